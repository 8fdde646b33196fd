/*
 * Drives the menu bar by its item texts and checks the results: glossary entries, Reload, New
 * File, Exit and window closing, printing to HTML, and About. Dialogs are answered in the
 * background by Lessons.answer, which must be started before the click that opens them.
 */
import static org.junit.Assert.*;

import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.Future;

import javax.swing.JOptionPane;

import org.junit.Test;

public class MenuTest {
	/**
	 * The trailing blank line ends the first scene, leaving the panel showing "a".
	 */
	static final String T = "tp=TextPanel(0,0,200,200)\ntp: a\n\n";

	static File dir(Framework f) throws Exception {
		return new File(new URI(f.path));
	}

	/**
	 * Reads an output file from the working directory and deletes it, so a later run cannot pass
	 * on a stale copy.
	 */
	static String read(String name) throws Exception {
		File x = new File(name);
		String s = Files.readString(x.toPath());
		x.delete();
		return s;
	}

	@Test
	public void glossaryShowsDefinitionAndFile() throws Exception {
		Framework f = Lessons.start("\\glossary(mid, half way)\n\\glossary(end, last point, g.txt)\n\n");
		// g.txt is written after start but before the click, and its text is expected after <hr>
		// in the definition.
		Lessons.write(dir(f), "g.txt", "more text");
		Lessons.click(f, "mid");
		assertTrue(EngineTest.info("mid").endsWith("<br>half way<br>"));
		Lessons.click(f, "end");
		assertTrue(EngineTest.info("end").endsWith("<br>last point<hr>more text\n<br>"));
		f.dispose();
	}

	@Test
	public void reloadReadsTheFileAgain() throws Exception {
		Framework f = Lessons.start(T + "tp: b\n\n");
		Lessons.click(f, "Next");
		Lessons.write(dir(f), "t.txt", "\\scene(X)\ntp=TextPanel(0,0,200,200)\ntp: new\n\n");
		Lessons.click(f, "Reload");
		assertEquals("<br>new", EngineTest.text(f));
		assertNotNull(Lessons.find(f.getJMenuBar(), "X"));
		f.dispose();
	}

	@Test
	public void newFileOpensASecondWindowAndExitOrClosingAsks() throws Exception {
		Framework f = Lessons.start(T, null, false);
		Lessons.write(dir(f), "u.txt", "tu=TextPanel(0,0,9,9)\n\n");
		// Started before the click because the dialog holds the click until it is answered.
		Future<String> q = Lessons.answer(JOptionPane.OK_OPTION, "u.txt");
		Lessons.click(f, "New File");
		Framework g = EngineTest.latest();
		assertEquals("New File: Lesson file name", q.get());
		assertNotNull(g.store.get("tu"));
		int n = shikav.FrameworkCount;
		q = Lessons.answer(JOptionPane.YES_OPTION, null);
		Lessons.click(g, "Exit");
		assertEquals("Exit: Exit ?", q.get());
		assertFalse(g.isDisplayable());
		assertEquals(n - 1, shikav.FrameworkCount);
		assertTrue(f.isVisible());
		f.dispose();
		// In applet mode, confirming Exit on window closing only hides the window: a stays
		// displayable.
		Framework a = Lessons.start(T);
		q = Lessons.answer(JOptionPane.YES_OPTION, null);
		Lessons.onEdt(() -> a.dispatchEvent(new WindowEvent(a, WindowEvent.WINDOW_CLOSING)));
		assertEquals("Exit: Exit ?", q.get());
		assertFalse(a.isVisible());
		assertTrue(a.isDisplayable());
		assertEquals(n - 1, shikav.FrameworkCount);
		a.dispose();
	}

	@Test
	public void printOptionsWriteHtmlAndAboutShowsAMessage() throws Exception {
		Framework f = Lessons.start(T + "tq=TextPanel(0,0,9,9)\ntq! b\n\n", null, false);
		Lessons.click(f, "Next");
		Lessons.click(f, "Print Seperate");
		Lessons.click(f, "Print All");
		String tp = read("tp.html"), tq = read("tq.html"), all = read("t.txt.html");
		assertFalse(new File("\\lastval.html").delete() || all.contains("lastval"));
		assertEquals("<html><body><br>a</body></html>", tp);
		assertEquals("<html><body><br><hr><br>b</body></html>", tq);
		assertTrue(all.contains("<h2>Panel tp</h2><br>a<br>") && all.contains("<h2>Panel tq</h2><hr><br>b<br>"));
		Future<String> q = Lessons.answer(JOptionPane.OK_OPTION, null);
		Lessons.click(f, "About Shikav");
		assertTrue(q.get().startsWith("About Shikav: Shikav plays"));
		f.dispose();
		f = Lessons.start(T);
		// Applet mode offers no Print All item.
		assertNull(Lessons.find(f.getJMenuBar(), "Print All"));
		f.dispose();
	}
}
