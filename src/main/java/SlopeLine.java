/**
 * A segment of the given length from a point, in the direction of the given slope towards larger
 * x.
 */
public class SlopeLine extends BaseLine {
	BasePoint from;
	ArithElement slope, length;

	public SlopeLine(String label, BasePoint from, ArithElement slope, ArithElement length) {
		this.label = label;
		this.from = from;
		this.slope = slope;
		this.length = length;
	}
	public void update() {
		angle = Math.atan(slope.dvalue());
		x1 = from.getX();
		y1 = from.getY();
		x2 = x1 + length.dvalue() * Math.cos(angle);
		y2 = y1 + length.dvalue() * Math.sin(angle);
	}
}
