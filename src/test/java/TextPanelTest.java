/*
 * Checks text and table panels: dialogue lines, colours and fonts, highlighting, arrow-key paging,
 * links, selection, dialogs, hiding and images. tp must be called first in each test, since it
 * sets p, which doc, shown and at read.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.concurrent.Future;

import javax.swing.*;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.*;
import javax.swing.text.html.HTML;

import org.junit.Test;

public class TextPanelTest {
	static final String P = "<h2>Panel </h2><hr><br><m>one</m><br>a b<br><br>cd<br>";
	JTextPane p;

	TextPanel tp(Framework f) {
		TextPanel t = (TextPanel) f.store.get("tp");
		p = EngineTest.find(t, JTextPane.class);
		return t;
	}

	String doc() throws Exception {
		return p.getDocument().getText(0, p.getDocument().getLength());
	}

	String shown() throws Exception {
		return doc().trim();
	}

	/**
	 * Attributes of the first character of s in the shown document.
	 */
	AttributeSet at(String s) throws Exception {
		return p.getStyledDocument().getCharacterElement(doc().indexOf(s)).getAttributes();
	}

	@Test
	public void dialogueColorsFontAndHighlighting() throws Exception {
		// setColors gives the body background yellow and text blue, and puts green on the "tp-"
		// line. Font size 6 comes out as 24. H wraps m's text in a background font tag, and U
		// removes it.
		Framework f = Lessons.start("tp=TextPanel(0,0,300,300)\ntp.setColors(blue, yellow, green)\ntp.setFont(Serif, 6)\ntp! <m>one</m>\ntp: a\n- b\ntp:: c\ntp- d\n\ntp.H(m, red)\n\ntp.U(m)\n\ntp.h(m, red)\n\n");
		assertEquals(P, tp(f).writeContents(""));
		AttributeSet body = p.getDocument().getDefaultRootElement().getElement(1).getAttributes();
		assertEquals("yellow blue", body.getAttribute(HTML.Attribute.BGCOLOR) + " " + body.getAttribute(HTML.Attribute.COLOR));
		assertEquals(new Color(0, 128, 0), StyleConstants.getForeground(at("d")));
		assertEquals("Serif24", StyleConstants.getFontFamily(at("d")) + StyleConstants.getFontSize(at("d")));
		Lessons.click(f, "Next");
		assertEquals(P.replace("one", "<font bgcolor=#ff7f7f>one</font>"), tp(f).writeContents(""));
		Lessons.click(f, "Next");
		assertEquals(P, tp(f).writeContents(""));
		Lessons.click(f, "Next");
		assertEquals(P, tp(f).writeContents(""));
		// h leaves writeContents unchanged but marks the text with a FONT attribute.
		assertEquals("bgcolor=red ", at("one").getAttribute(HTML.Tag.FONT).toString());
		assertFalse(Notifier.isErrorDisplayed);
		f.dispose();
	}

	@Test
	public void arrowKeysWalkThePages() throws Exception {
		Framework f = Lessons.start("tp=TextPanel(0,0,200,200)\ntp! p1\ntp! p2\ntp! p3\n\n");
		TextPanel t = tp(f);
		Future<String> q = Lessons.answer(JOptionPane.OK_OPTION, null);
		String s = "";
		// Starting on the last page, LEFT goes back one page at a time, and a LEFT on p1 opens the
		// "Reached First Page" message. DOWN jumps to the last page and UP to the first.
		for (int k : new int[] {KeyEvent.VK_LEFT, KeyEvent.VK_LEFT, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN, KeyEvent.VK_UP}) {
			Lessons.onEdt(() -> t.keyReleased(new KeyEvent(p, KeyEvent.KEY_RELEASED, 0, 0, k, KeyEvent.CHAR_UNDEFINED)));
			s += shown() + ",";
		}
		assertEquals("p2,p1,p1,p2,p3,p1,", s);
		assertEquals("Message: Reached First Page", q.get());
		f.dispose();
	}

	@Test
	public void linksSelectionDialogsHideShowAndImages() throws Exception {
		Framework f = Lessons.start("tp=TextPanel(0,0,200,200)\ntp! A <a href=\"http:tq\">go</a>\ntq=TextPanel(0,0,50,50)\ng=Geometry(200,0,200,200)\nx=doubleconstant(5)\nA=Point(A, x, x)\ntp.displayInformation(Info, some text)\ntp.addImage(pic.png)\ntq.hide()\n\ntq.hide()\ntp.show()\ntp.displayMessage(Msg, hello)\n\n");
		TextPanel t = tp(f), tq = (TextPanel) f.store.get("tq");
		GeometryElement a = (GeometryElement) f.store.get("A");
		assertTrue(EngineTest.info("Info").contains("some text"));
		assertTrue(t.writeContents("").endsWith("<img src=" + f.path + "pic.png><br>"));
		assertNull(tq.getParent());
		// Activating the link to tq is expected to put panel tq first in the content pane.
		Lessons.onEdt(() -> p.fireHyperlinkUpdate(new HyperlinkEvent(p, HyperlinkEvent.EventType.ACTIVATED, url())));
		assertSame(tq, f.getContentPane().getComponent(0));
		int i = doc().indexOf('A');
		Lessons.onEdt(() -> {
			p.select(i, i + 1);
			t.mouseReleased(null);
		});
		assertTrue(a.highlighted);
		Lessons.onEdt(() -> t.mousePressed(null));
		assertFalse(a.highlighted);
		Future<String> q = Lessons.answer(JOptionPane.OK_OPTION, null);
		Lessons.click(f, "Next");
		assertEquals("Msg:  hello", q.get());
		assertNull(tq.getParent());
		assertSame(t, f.getContentPane().getComponent(0));
		f.dispose();
	}

	static URL url() {
		try {
			return new URL("http:tq");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void tableRowsAndColumns() throws Exception {
		// Quotes keep "c,d" as one cell. The "tab::" line adds x and y after the earlier rows'
		// cells.
		Framework f = Lessons.start("tab=TablePanel(0,0,200,100,Cap,white,black)\ntab: a,b,\"c,d\"\ntab: e,f\ntab:: x,y\n\n");
		Document d = EngineTest.find((TablePanel) f.store.get("tab"), JEditorPane.class).getDocument();
		assertEquals("Cap a b c,d x e f y", d.getText(0, d.getLength()).trim().replace('\n', ' '));
		f.dispose();
	}
}
