/**
 * The segment between two points.
 */
public class Line extends BaseLine {
	BasePoint p1, p2;

	public Line(BasePoint p1, BasePoint p2) {
		this.p1 = p1;
		this.p2 = p2;
	}
	public void update() {
		x1 = p1.getX();
		y1 = p1.getY();
		x2 = p2.getX();
		y2 = p2.getY();
		// atan2 gives the direction from p1 to p2 in any quadrant; Edge moves both ends in along
		// it.
		angle = Math.atan2(y2 - y1, x2 - x1);
	}
}
