/*
 * Checks the train puzzle on two flat tracks, t1 at y 100 and t2 at y 200, from 0 to 600. The
 * engine E sits at 300 and bogies A and B at 50 and 500, with copies on t2. run builds the shared
 * f and tp, and step clicks Next and compares E's and A's x exactly.
 */
import static org.junit.Assert.*;

import java.util.concurrent.Future;

import javax.swing.JOptionPane;

import org.junit.Test;

public class TrainPuzzleTest {
	/**
	 * A one-coefficient polynomial is a flat track. Every rectangle is 20 wide and 40 high, with
	 * rotation 0.
	 */
	static final String S = "tp=TrainPuzzle(0, 0, 700, 400)\ny1=doubleconstant(100)\ny2=doubleconstant(200)\ng1=Group(y1)\ng2=Group(y2)\n"
			+ "t1=Polynomial(g1)\nt2=Polynomial(g2)\nlo=doubleconstant(0)\nhi=doubleconstant(600)\nt1.setLimits(lo, hi)\nt2.setLimits(lo, hi)\n"
			+ "tp.setTrack(t1, t2)\nex=doubleconstant(300)\nfx=doubleconstant(550)\nxa=doubleconstant(50)\nxb=doubleconstant(500)\n"
			+ "E=CurvePoint(t1, ex)\nF=CurvePoint(t2, fx)\nA=CurvePoint(t1, xa)\nB=CurvePoint(t1, xb)\nA2=CurvePoint(t2, xa)\nB2=CurvePoint(t2, xb)\n"
			+ "r=doubleconstant(0)\nw=doubleconstant(20)\nh=doubleconstant(40)\ne1=SlantedRectangle(E, r, w, h)\ne2=SlantedRectangle(F, r, w, h)\n"
			+ "b1=SlantedRectangle(A, r, w, h)\nb2=SlantedRectangle(B, r, w, h)\nc1=SlantedRectangle(A2, r, w, h)\nc2=SlantedRectangle(B2, r, w, h)\n"
			+ "tp.setEngines(e1, e2)\ntp.setBogieAB(b1, b2)\ntp.setCopyOfBogieAB(c1, c2)\npx=doubleconstant(290)\npy=doubleconstant(170)\n"
			+ "pool=BaseRectangle(px, py, w, h)\ntp.setPool(pool)\nk1=doubleconstant(400)\nk2=doubleconstant(150)\nk3=doubleconstant(450)\n"
			+ "tp.setCenterPts(k1, k2, k3)\n\n";
	/**
	 * Set by each run and read by all the helpers.
	 */
	static Framework f;
	static TrainPuzzle tp;

	static void run(String more) throws Exception {
		f = Lessons.start(S + more + "\n");
		tp = (TrainPuzzle) o("tp");
		assertFalse(Notifier.isErrorDisplayed);
	}

	static Object o(String n) {
		return f.store.get(n);
	}

	static GeometryElement g(String n) {
		return (GeometryElement) o(n);
	}

	static double x(String n) {
		g(n).update();
		return ((BasePoint) o(n)).getX();
	}

	static void step(double e, double a) throws Exception {
		Lessons.click(f, "Next");
		assertEquals(e, x("E"), 0);
		assertEquals(a, x("A"), 0);
	}

	/**
	 * Asks tp whether the train could move left from a new point at (x,y).
	 */
	static boolean L(double x, double y) {
		return tp.canMoveLeft(new BasePoint(x, y));
	}

	static boolean R(double x, double y) {
		return tp.canMoveRight(new BasePoint(x, y));
	}

	@Test
	public void setupPutsTheMarkersOnThePuzzle() throws Exception {
		run("");
		for (String n : "pointE txtE txtEdash pointA pointB txtA txtB txtAdash txtBdash t1 pool".split(" "))
			assertTrue(n, tp.elements.contains(o(n)));
		assertSame(o("E"), o("pointE"));
		assertSame(o("B"), o("pointB"));
		assertSame(o("E"), ((Text) o("txtE")).p);
		assertTrue(g("txtAdash").hidden);
		assertTrue(g("t1").highlighted);
		assertArrayEquals(new double[] {300, 200, 0, 600}, new double[] {tp.b1x, tp.b1y, tp.lb, tp.ub}, 0);
		f.dispose();
	}

	@Test
	public void movesStopAtLooseBogiesCentresAndWalls() throws Exception {
		// E stops at 390, then at 450 short of B, at 430, and at 100 short of A. After joinA, E
		// goes left to 60 with A at 10, and then right to 450 with A at 400.
		run("tp.moveRCenter()\n\ntp.moveRight()\n\ntp.moveLCenter()\n\ntp.moveLeft()\n\ntp.joinA(b1)\ntp.moveLeft()\n\ntp.moveRight()\n");
		step(390, 50);
		step(450, 50);
		step(430, 50);
		step(100, 50);
		step(60, 10);
		step(450, 400);
		f.dispose();
	}

	@Test
	public void bogiesCoupleAndUncouple() throws Exception {
		run("tp.moveRight()\ntp.joinB(b2)\n\ntp.moveLeft()\ntp.joinA(b1)\n\ntp.release(b1, b2)\ntp.releaseB()\ntp.moveLeft()\n\n"
				+ "tp.releaseA()\ntp.moveRight()\n\ntp.joinA()\ntp.joinB()\ntp.moveRight()\n");
		step(450, 50);
		assertTrue(g("B").highlighted);
		assertFalse(g("A").highlighted);
		step(100, 50);
		// B moved with E by −350, from 500 to 150, while it was joined.
		assertEquals(150, x("B"), 0);
		assertTrue(g("A").highlighted);
		step(60, 10);
		assertEquals(150, x("B"), 0);
		assertTrue(g("B").hidden);
		step(100, 50);
		assertTrue(g("A").hidden);
		step(570, 520);
		assertEquals(150, x("B"), 0);
		f.dispose();
	}

	@Test
	public void switchNeedsAnEndAndTakesTheCoupledBogie() throws Exception {
		run("tp.switchE()\n\ntp.moveLeft()\ntp.joinA(b1)\ntp.switchE()\n\ntp.moveRight()\n");
		Future<String> alert = Lessons.answer(JOptionPane.OK_OPTION, null);
		step(300, 50);
		// Switching away from either end only shows this alert and keeps track1.
		assertEquals("Switching Alert: To Switch the tracks bring the train to right or left", alert.get());
		assertTrue(tp.track1);
		// The switch carries E's x of 100 over to F on t2, and swaps the current track, points,
		// labels and bogie to their t2 copies.
		step(100, 50);
		assertEquals(100, x("F"), 0);
		assertFalse(tp.track1);
		assertTrue(g("e1").hidden && !g("e2").hidden && g("t2").highlighted && !g("t1").highlighted && g("A").hidden);
		assertSame(o("t2"), tp.currentTrack);
		assertSame(o("A2"), tp.pointA);
		assertSame(o("F"), tp.pointE);
		assertSame(o("txtAdash"), tp.txtA);
		assertSame(o("txtEdash"), tp.txtE);
		assertSame(o("c2"), tp.currentBogie2);
		Lessons.click(f, "Next");
		assertEquals(240, x("F"), 0);
		assertEquals(190, x("A2"), 0);
		f.dispose();
	}

	@Test
	public void aSwitchTakesTheWallsOfTheNewTrack() throws Exception {
		run("t2.setLimits(xa, hi)\ntp.moveLeft()\ntp.switchE()\n\ntp.moveLeft()\n");
		Lessons.click(f, "Next");
		assertEquals(100, x("F"), 0);
		Lessons.click(f, "Next");
		// After the switch, F stops at 80, a bound that comes from t2's limits of 50 to 600.
		assertEquals(80, x("F"), 0);
		f.dispose();
	}

	@Test
	public void blockingRules() throws Exception {
		run("");
		tp.joinB((SlantedRectangle) o("b2"));
		assertTrue(tp.joined.isEmpty());
		// Each pair of probes brackets where a move becomes blocked: the left wall below x 11, A
		// below x 90 at height 100, and B above x 460.
		assertFalse(L(10, 100));
		assertTrue(L(11, 100));
		assertFalse(R(590, 100));
		assertTrue(R(589, 100));
		assertFalse(L(89, 100));
		assertTrue(L(90, 100));
		assertTrue(L(89, 130));
		assertFalse(R(461, 100));
		assertTrue(R(460, 100));
		assertFalse(L(251, 200));
		assertTrue(L(250, 200));
		assertTrue(L(300, 180));
		assertFalse(L(300, 181));
		assertFalse(R(349, 200));
		assertTrue(R(350, 200));
		// These results are ignored. The probe matters only for the state it leaves, which
		// canMoveCenter reads next, since the same call answers differently after 409 and 410.
		R(409, 100);
		assertFalse(tp.canMoveCenter("right"));
		R(410, 100);
		assertTrue(tp.canMoveCenter("right"));
		L(411, 100);
		assertFalse(tp.canMoveCenter("left"));
		L(410, 100);
		assertTrue(tp.canMoveCenter("left"));
		((BasePoint) o("A")).move(10, 0);
		((BasePoint) o("B")).move(580, 0);
		x("A");
		x("B");
		assertTrue(L(200, 100));
		assertTrue(R(300, 100));
		tp.joinA();
		tp.joinB();
		// Once A and B at the ends are joined, probes that were allowed before are refused.
		assertFalse(L(200, 100));
		assertFalse(R(300, 100));
		assertTrue(tp.canMoveCenter("right"));
		f.dispose();
	}
}
