/*
 * Figs holds the script and assertion helpers that the figure tests extend. GeometryPanelTest uses
 * it to check panel layout, timer-driven animation, mouse dragging, and highlighting through a
 * text panel's selection.
 */
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.JTextPane;

import org.junit.Test;

class Figs {
	static final String G = "g=Geometry(0, 0, 400, 400)\n";

	/**
	 * Rewrites each name=value token as its own doubleconstant line, and swallows one following
	 * space. For example, "a=0 b=100" becomes "a=doubleconstant(0)\nb=doubleconstant(100)\n".
	 */
	static String n(String s) {
		return s.replaceAll("(\\w+)=(\\S+) ?", "$1=doubleconstant($2)\n");
	}

	/**
	 * Appends a blank line so the script's last scene is closed, because blank lines separate
	 * scenes in these scripts.
	 */
	static Framework go(String script) throws Exception {
		Notifier.exitwin();
		return Lessons.start(script + "\n\n");
	}

	/**
	 * Calls update before reading so that a point derived from other figures reports its current
	 * place. The name is passed as the assertion message.
	 */
	static void at(Framework f, String name, double x, double y) {
		BasePoint p = (BasePoint) f.store.get(name);
		p.update();
		assertEquals(name, x, p.getX(), 0.01);
		assertEquals(name, y, p.getY(), 0.01);
	}

	static void done(Framework f) {
		assertFalse(Notifier.isErrorDisplayed);
		f.dispose();
	}

	/**
	 * Paints panel g on the event thread into an RGB image the size of G. Tests also call it to
	 * bring derived figures up to date before reading them.
	 */
	static BufferedImage paint(Framework f) throws Exception {
		Geometry g = (Geometry) f.store.get("g");
		BufferedImage i = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
		Lessons.onEdt(() -> g.paint(i.getGraphics()));
		return i;
	}

	static void mouse(java.awt.Component c, int id, int x, int y) throws Exception {
		Lessons.onEdt(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false)));
	}

	/**
	 * Compares the 3 by 3 block around (x,y) with the colour, masking off alpha. x and y must be
	 * at least 1 inside the image, or getRGB throws.
	 */
	static boolean near(BufferedImage i, int x, int y, int rgb) {
		for (int dx = -1; dx < 2; dx++)
			for (int dy = -1; dy < 2; dy++)
				if ((i.getRGB(x + dx, y + dy) & 0xffffff) == rgb)
					return true;
		return false;
	}
}

public class GeometryPanelTest extends Figs {
	@Test
	public void aPanelDrawsTheFiguresBuiltAfterItUntilTheNextPanel() throws Exception {
		Framework f = go("g=Geometry(10, 20, 300, 200)\n" + n("a=10 b=20 c=50 d=20")
				+ "A=Point(A, a, b)\nB=Point(B, c, d)\nM=MidPoint(M, A, B)\nh=Geometry(320, 20, 90, 90)\nC=Point(C, a, c)");
		Geometry g = (Geometry) f.store.get("g");
		assertEquals(new Rectangle(10, 20, 300, 200), g.getBounds());
		assertSame(f.getContentPane(), g.getParent());
		assertEquals(Arrays.asList(f.store.get("A"), f.store.get("B"), f.store.get("M")), g.elements);
		assertEquals(Arrays.asList(f.store.get("C")), ((Geometry) f.store.get("h")).elements);
		((BasePoint) f.store.get("A")).move(70.0, 60.0);
		// A was moved to (70,60), so the midpoint of A and B(50,20) is expected at (60,40).
		paint(f);
		BasePoint m = (BasePoint) f.store.get("M");
		assertEquals(60, m.getX(), 0);
		assertEquals(40, m.getY(), 0);
		done(f);
	}

	@Test
	public void animationsStepThroughTheTimerAndAJumpReplaysThemAtOnce() throws Exception {
		Framework f = go(G + n("a=0 b=0 c=100 d=0 e=200 r=50 z=0 q=150 w=250")
				+ "A=Point(a, b)\nB=Point(c, d)\nO=Point(e, e)\nk=Circle(O, r)\nL=Slider(k, z)\nQ=Point(q, w)\n\n"
				+ "A.slowMove(B)\nL.moveAC(Q)\nk.slowRedraw()\n\n\\scene(end)\nA.hide()");
		// A one-element array lets the anonymous Timer subclass count its colon calls.
		int[] n = {0};
		GlobalConstants.timer = new Timer(f) {
			public void colon(String s) {
				n[0]++;
				super.colon(s);
			}
		};
		Lessons.click(f, "Next");
		int steps = n[0];
		assertTrue(steps > 400);
		at(f, "A", 100, 0);
		// The slider moves on circle k, centred (200,200) with radius 50, toward Q(150,250). It
		// ends 50/√2 ≈ 35.36 left of and below the centre.
		at(f, "L", 164.64, 235.36);
		Lessons.click(f, "end");
		// Jumping to the end scene adds no colon calls, yet the figures are still in their final
		// places.
		assertEquals(steps, n[0]);
		at(f, "A", 100, 0);
		at(f, "L", 164.64, 235.36);
		done(f);
	}

	@Test
	public void theMouseDragsPointsRectanglesAndTrainsAndWhatIsBuiltOnThem() throws Exception {
		Framework f = go(G + n("a=300 b=300 c=380 z=0 o=200 p=100 w=40 h=20 t=2 u=3 e=100 q=300 s=270 d=30 k=30")
				+ "A=Point(a, b)\nC=Point(c, c)\nM=MidPoint(A, C)\nO=Point(o, p)\nR=SlantedRectangle(O, z, w, h)\n"
				+ "tg=Group(t, u)\nT=Train(tg, red)\nN=Point(e, q)\nP=AnglePoint(N, s, d)\nS=SlopePoint(N, z, k)");
		Geometry g = (Geometry) f.store.get("g");
		// Each row is press x, press y, release x, release y. The press near O at (200,100) moves
		// O by the drag's offset, to (300,150). Moving A to (320,320) puts M, its midpoint with C,
		// at (350,350).
		int[][] drags = {{300, 300, 320, 320}, {205, 110, 305, 160}, {50, 10, 150, 60}, {100, 270, 100, 250}, {130, 300, 150, 300}};
		for (int[] d : drags) {
			mouse(g, MouseEvent.MOUSE_PRESSED, d[0], d[1]);
			mouse(g, MouseEvent.MOUSE_DRAGGED, d[2], d[3]);
			mouse(g, MouseEvent.MOUSE_RELEASED, d[2], d[3]);
		}
		paint(f);
		at(f, "M", 350, 350);
		at(f, "O", 300, 150);
		at(f, "P", 100, 250);
		at(f, "S", 150, 300);
		BasePoint p1 = ((SlantedRectangle) f.store.get("R")).p1;
		assertEquals(310, p1.getX(), 0.01);
		assertEquals(130, p1.getY(), 0.01);
		Train t = (Train) f.store.get("T");
		assertEquals(200, t.getX(1), 0);
		assertEquals(70, t.getY(1), 0);
		done(f);
	}

	@Test
	public void selectingALabelInATextPanelHighlightsThatFigure() throws Exception {
		Framework f = go("tp=TextPanel(0, 0, 200, 200)\ntp: The point M\ng=Geometry(200, 0, 300, 300)\n"
				+ n("a=10") + "M=Point(M, a, a)\nN=Point(N, a, a)");
		Field fl = TextPanel.class.getDeclaredField("textArea");
		fl.setAccessible(true);
		JTextPane t = (JTextPane) fl.get(f.store.get("tp"));
		BasePoint m = (BasePoint) f.store.get("M");
		Lessons.onEdt(() -> {
			try {
				int i = t.getDocument().getText(0, t.getDocument().getLength()).indexOf('M');
				t.select(i, i + 1);
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		mouse(t, MouseEvent.MOUSE_RELEASED, 5, 5);
		assertTrue(m.highlighted);
		assertFalse(((BasePoint) f.store.get("N")).highlighted);
		mouse(t, MouseEvent.MOUSE_PRESSED, 5, 5);
		assertFalse(m.highlighted);
		done(f);
	}
}
