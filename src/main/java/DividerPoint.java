/**
 * The point a + r(b - a): r 0.5 is the midpoint, and r outside 0..1 lies beyond a or b.
 */
public class DividerPoint extends BasePoint {
	BasePoint a, b;
	ArithElement r;

	public DividerPoint(BasePoint a, BasePoint b, ArithElement r) {
		this.a = a;
		this.b = b;
		this.r = r;
	}
	public void update() {
		x = a.getX() + r.dvalue() * (b.getX() - a.getX());
		y = a.getY() + r.dvalue() * (b.getY() - a.getY());
	}
}
