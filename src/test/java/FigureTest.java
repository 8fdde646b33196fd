/*
 * Runs geometry lesson scripts on a 400 by 400 panel and checks where points, lines, circles,
 * curves and morphs end up, and what a painted image shows. Each test calls go, steps through
 * scenes with the Next menu item, reads figures from the framework's store by their script names,
 * and ends with done. done fails if an error notice was raised.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class FigureTest extends Figs {
	@Test
	public void pointsAndConstructionsArePlaced() throws Exception {
		Framework f = go(G + n("a=0 b=100 q=0.25 d=30 r=50 s=60 t=90 u=1 v=10 w=40 m=-10 c=0.01 k=20 h=120 e=66 p=104")
				+ "A=Point(A, a, a)\nB=Point(B, b, a)\nM=MidPoint(M, A, B)\nD=DividerPoint(A, B, q)\nab=Line(A, B)\n"
				+ "O=OnlinePoint(O, ab, d)\nP=AnglePoint(P, A, t, d)\nS=SlopePoint(S, A, u, v)\nc1=Circle(A, r)\n"
				+ "L=Slider(L, c1, t)\nJ=ProjectOnCircle(J, c1, B)\nE=Point(w, m)\nF=Point(w, v)\nef=Line(E, F)\n"
				+ "I=IntersectLine(I, ab, ef)\nC=Point(s, a)\nc2=Circle(C, r)\nX=IntersectCircle(X, c1, c2,point1)\n"
				+ "Y=IntersectCircle(Y, c1, c2, point2)\ncs=Group(v, a, c)\nf=Polynomial(cs)\nf.setLimits(a, h)\n"
				+ "K=CurvePoint(K, f, k)\nZ=IntersectCurve(Z, f, ef)\nH=Point(e, a)\nc3=Circle(H, p)\nW=IntersectCircle(W, c1, c3,point1)");
		assertEquals("M", ((BasePoint) f.store.get("M")).label);
		// Holds an x,y pair for each letter of names, in order. X and Y lie where circles of
		// radius 50 around (0,0) and (60,0) meet, at x 30 and y ∓40. K is on f = 10 + 0x + 0.01x²
		// at x 20, so y is 10 + 4 = 14. S is 10 along slope 1 from A, so 10/√2 ≈ 7.07 each way.
		double[] want = {50, 0, 25, 0, 30, 0, 0, 30, 7.07, 7.07, 0, 50, 50, 0, 40, 0, 30, -40, 30, 40, 20, 14, 40, 26, -30, -40};
		String names = "MDOPSLJIXYKZW";
		for (int i = 0; i < names.length(); i++)
			at(f, names.substring(i, i + 1), want[2 * i], want[2 * i + 1]);
		done(f);
	}

	@Test
	public void pointsSetAlongADirectionSolveTheirDistanceFromAMove() throws Exception {
		// P and S keep their direction line from A and change only their distance. P starts 30 up
		// the screen at (100,70), and moving it onto B at (100,150) carries it to the other side
		// of A.
		Framework f = go(G + n("a=100 s=270 z=0 d=30 k=30 x=150 y=50")
				+ "A=Point(a, a)\nP=AnglePoint(A, s, d)\nS=SlopePoint(A, z, k)\nB=Point(a, x)\n\nP.move(a, y)\nS.move(x, a)\n\nP.move(B)");
		at(f, "P", 100, 70);
		at(f, "S", 130, 100);
		Lessons.click(f, "Next");
		at(f, "P", 100, 50);
		at(f, "S", 150, 100);
		Lessons.click(f, "Next");
		at(f, "P", 100, 150);
		done(f);
	}

	@Test
	public void linesCirclesArcsTextAndEdgesAreDrawnWhereTheirPointsAre() throws Exception {
		Framework f = go(G + n("a=100 b=200 r=30 p=300 q=380")
				+ "A=Point(A, a, a)\nB=Point(B, b, a)\nC=Point(C, a, b)\nl=Line(A, B)\nk=Circle(A, r)\npc=PointCircle(A, C)\n"
				+ "pa=PointArc(A, B, C)\ncp=Compass(A, C)\nru=Ruler(A, B)\ntg=Group(r, &#0065;&#946;)\nt=Text(tg, C)\n"
				+ "V=Vertex(V, p, p)\nW=Vertex(W, q, p)\ne=Edge(V, W)");
		BaseLine l = (BaseLine) f.store.get("l"), e = (BaseLine) f.store.get("e");
		assertEquals(100, l.length(), 0);
		assertEquals(30, ((Circle) f.store.get("k")).getR(), 0);
		assertEquals(100, ((Circle) f.store.get("pc")).getR(), 0);
		PointArc pa = (PointArc) f.store.get("pa");
		assertEquals(100, pa.getR(), 0);
		// pa has radius 100, the distance from A to B. Its end angle lies 90 below its start
		// angle, a quarter turn.
		assertEquals(-90, pa.getEA() - pa.getSA(), 0);
		assertEquals("30.0 A\u03b2     ", ((Text) f.store.get("t")).getText());
		// The edge between V at x 300 and W at x 380 is expected to stop 10 short of each vertex.
		assertEquals(310, e.getX1(), 1e-9);
		assertEquals(370, e.getX2(), 1e-9);
		assertTrue(((Vertex) f.store.get("V")).getEdges().contains(e));
		assertTrue(((Vertex) f.store.get("W")).getEdges().contains(e));
		BufferedImage i = paint(f);
		assertTrue(near(i, 150, 97, 0x00ff00));
		assertTrue(near(i, 32, 148, 0x0000ff));
		done(f);
	}

	@Test
	public void aPolynomialIsDrawnBetweenItsLimitsWithItsDerivativeIntegralAndTangent() throws Exception {
		// f = 100 + 0x + 0.01x² is drawn from 20 to 100. Its derivative 0.02x is 1 at 50. The
		// integral, counted from the lower limit, is 100·30 + 0.01·(50³ − 20³)/3 = 3390 at 50.
		Framework f = go(G + n("a=100 b=0 c=0.01 lo=20 hi=100 s=10 x=50")
				+ "cs=Group(a, b, c)\nf=Polynomial(cs)\nf.setLimits(lo, hi)\nd=derivative(f)\ni=integral(f)\n"
				+ "K=CurvePoint(f, x)\nT=Tangent(f, K)\nf.yshift(s)");
		assertEquals(1, ((Function) f.store.get("d")).value(50), 1e-9);
		Function i = (Function) f.store.get("i");
		assertEquals(0, i.value(20), 1e-9);
		assertEquals(3390, i.value(50), 1e-9);
		BufferedImage img = paint(f);
		at(f, "K", 50, 135);
		BaseLine t = (BaseLine) f.store.get("T");
		assertEquals(Math.PI / 4, t.angle(), 1e-9);
		assertEquals(135 + 500 / Math.sqrt(2), t.getY2(), 1e-9);
		// With the shift of 10, the curve passes (90, 191) and is drawn black there. It would pass
		// (110, 231) and (10, 111), but those lie outside the limits, so they stay white.
		assertTrue(near(img, 90, 191, 0));
		assertEquals(0xffffff, img.getRGB(110, 231) & 0xffffff);
		assertEquals(0xffffff, img.getRGB(10, 111) & 0xffffff);
		done(f);
	}

	@Test
	public void scriptCallsChangeHowAndWhereFiguresAreShown() throws Exception {
		Framework f = go(G + n("a=10 b=20 c=50 d=60 t=3")
				+ "A=Point(A, a, b)\nB=Point(B, c, d)\nA.setColor(red)\nA.hide()\nB.H()\nB.hideLabel()\nA.moveLabel(t, t)\n"
				+ "B.fix()\nB.move(t, t)\nB.moveby(t, t)\n\nA.unhide()\nB.U()\nB.free()\nA.move(t, t)\nB.moveby(t, t)\n\nA.move(B)");
		BasePoint a = (BasePoint) f.store.get("A"), b = (BasePoint) f.store.get("B");
		assertEquals(Color.red, a.color);
		assertTrue(a.hidden && b.highlighted && b.hideLabel);
		assertEquals(3, a.lx);
		at(f, "B", 50, 60);
		Lessons.click(f, "Next");
		assertFalse(a.hidden || b.highlighted);
		at(f, "A", 3, 3);
		at(f, "B", 53, 63);
		Lessons.click(f, "Next");
		at(f, "A", 53, 63);
		done(f);
	}

	@Test
	public void morphingMovesAFreehandShapeTowardsAnother() throws Exception {
		Framework f = go(G + n("a=0 b=0 c=100 d=0 e=0 h=100")
				+ "P=Point(a, b)\nR=Point(c, d)\nQ=Point(e, h)\nS=Point(h, h)\np1=Group(P, R)\np2=Group(Q, S)\n"
				+ "f1=Freehand(p1)\nf2=Freehand(p2)\nm=Morphing(f1, f2)\nT=Point(c, e)\np3=Group(Q, S, T)\nf3=Freehand(p3)\n"
				+ "n=Morphing(f1, f3)\n\nm.morph(0.5)\n\nn.morph(1)");
		Lessons.click(f, "Next");
		at(f, "P", 0, 50);
		at(f, "R", 100, 50);
		Lessons.click(f, "Next");
		at(f, "P", 100, 100);
		at(f, "R", 100, 0);
		done(f);
	}
}
