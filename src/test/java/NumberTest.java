/*
 * Checks numeric elements, line and circle intersections, slopes, angles, polynomials, eval, and
 * entity decoding. Several tests build figures directly, without a framework, and call update
 * themselves.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class NumberTest extends Figs {
	static double v(Framework f, String name) {
		return ((ArithElement) f.store.get(name)).dvalue();
	}

	static doubleconstant dc(double d) {
		return new doubleconstant(d);
	}

	static Line line(double... c) {
		Line l = new Line(new BasePoint(c[0], c[1]), new BasePoint(c[2], c[3]));
		l.update();
		return l;
	}

	static Circle circle(double x, double y) {
		Circle c = new Circle(new BasePoint(x, y), dc(5));
		c.update();
		return c;
	}

	static void at(BasePoint p, double x, double y) {
		p.update();
		assertEquals(x, p.getX(), 1e-9);
		assertEquals(y, p.getY(), 1e-9);
	}

	@Test
	public void numbersFeedFiguresAndFollowThemOnceRecursive() throws Exception {
		Framework f = go(G + n("a=120 b=2.345 c=-2.7") + "gr=Group(a, b)\nP=Point(a, b)\nxt=Xtracker(P)\nyt=Ytracker(P)\n"
				+ "s=Sum(a, b)\nh=Group(c, c)\n\nP.moveby(c, c)\nxt.setRecursive()");
		ArithElement b = (ArithElement) f.store.get("b"), c = (ArithElement) f.store.get("c");
		Group gr = (Group) f.store.get("gr");
		assertEquals(120, ((ArithElement) gr.get(0)).value());
		assertSame(b, gr.get(1));
		// 2.345 is shown with two decimals, and value() of -2.7 gives -2.
		assertEquals("2.35", b.text());
		assertEquals(-2, c.value());
		at(f, "P", 120, 2.345);
		assertEquals(122.345, v(f, "s"), 1e-9);
		// Adds the groups element by element: (120 − 2.7, 2.345 − 2.7) = (117.3, −0.355).
		Group sum = new Sum(gr, (Group) f.store.get("h")).gvalue();
		assertEquals(117.3, ((ArithElement) sum.get(0)).dvalue(), 1e-9);
		assertEquals(-0.355, ((ArithElement) sum.get(1)).dvalue(), 1e-9);
		// The move changes P's coordinates a and b, so s becomes 117.3 − 0.355 = 116.945. xt
		// follows P once it is recursive, while yt keeps 2.345.
		Lessons.click(f, "Next");
		at(f, "P", 117.3, -0.355);
		assertEquals(117.3, v(f, "xt"), 1e-9);
		assertEquals(2.345, v(f, "yt"), 1e-9);
		assertEquals(116.945, v(f, "s"), 1e-9);
		done(f);
	}

	@Test
	public void intersectionsSlopesAndAngles() {
		Line l1 = line(0, 0, 4, 4), l2 = line(0, 4, 4, 0), v = line(2, -5, 2, 5);
		at(new IntersectLine(l1, l2), 2, 2);
		at(new IntersectLine(v, l2), 2, 2);
		at(new IntersectLine(l1, line(-5, 1, 5, 1)), 1, 1);
		// Parallel lines are expected to meet at (100000, 100000), and a vertical line reports
		// slope 100000.
		at(new IntersectLine(l1, line(0, 1, 4, 5)), 100000, 100000);
		assertEquals(100000.0, v.slope(), 0);
		assertEquals(-1, l2.slope(), 0);
		assertEquals(Math.PI / 2, v.angle(), 1e-9);
		assertEquals(-Math.PI / 4, l2.angle(), 1e-9);
		Circle o = circle(0, 0), r = circle(6, 0), d = circle(0, 6);
		// Circles of radius 5 around (0,0) and (6,0) meet at x 3, y ±4. point1 is the lower one
		// whichever circle comes first, and for centres one above the other point1 is (4,3).
		at(new IntersectCircle(o, r, "point1"), 3, -4);
		at(new IntersectCircle(o, r, "point2"), 3, 4);
		at(new IntersectCircle(r, o, "point1"), 3, -4);
		at(new IntersectCircle(o, d, "point1"), 4, 3);
		at(new IntersectCircle(o, d, "point2"), -4, 3);
		BasePoint c = new BasePoint(0, 0);
		assertEquals(Math.PI / 2, c.angle(c, new BasePoint(0, 10)), 1e-9);
		assertEquals(Math.PI * 1.5, c.angle(c, new BasePoint(0, -10)), 1e-9);
	}

	@Test
	public void polynomialDerivativeAndIntegral() {
		// p = 3 + 2x + 5x², so its derivative 2 + 10x gives 12 at 1. The integral of q = 2 + 6x
		// from 1 to 2 is 2 + 3·(4 − 1) = 11.
		Polynomial p = new Polynomial(new ArithElement[] {dc(3), dc(2), dc(5)}), q = new Polynomial(new ArithElement[] {dc(2), dc(6)});
		q.setLimits(dc(1), dc(3));
		assertEquals(12, p.derivative().value(1), 1e-9);
		assertEquals(0, new Polynomial(new ArithElement[] {dc(7)}).derivative().value(3), 0);
		Function i = ((Polynomial) q).integral();
		assertEquals(0, i.value(1), 1e-9);
		assertEquals(11, i.value(2), 1e-9);
	}

	@Test
	public void evalOperatorsAndFixedOrRecursiveValues() {
		doubleconstant a = dc(6), b = dc(3);
		double[] want = {9, 3, 18, 2};
		for (int i = 0; i < 4; i++)
			assertEquals(want[i], new eval(a, "+-*/".substring(i, i + 1), b, false).dvalue(), 0);
		// With false the sum is kept from construction and stays 9. With true it is recomputed
		// after a becomes 10, giving 13.
		eval fixed = new eval(a, "+", b, false), live = new eval(a, "+", b, true);
		a.setValue(10);
		assertEquals(9, fixed.dvalue(), 0);
		assertEquals(13, live.dvalue(), 0);
		Notifier.exitwin();
		// An operator other than the four yields 0 and raises the error notice.
		assertEquals(0, new eval(a, "%", b, false).dvalue(), 0);
		assertTrue(Notifier.isErrorDisplayed);
		Notifier.exitwin();
	}

	@Test
	public void unicodeCodesInText() {
		assertEquals("xAy{z", Text.convertStringToUnicode("x&#0065;y&#123;z"));
		assertEquals("a&#12", Text.convertStringToUnicode("a&#12"));
		assertEquals("plain", Text.convertStringToUnicode("plain"));
	}
}
