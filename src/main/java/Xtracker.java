/**
 * The x of a point, as it was when built or, after setRecursive, as it is now.
 */
public class Xtracker extends ArithElement {
	BasePoint p;

	public Xtracker(BasePoint p) {
		this.p = p;
		value = compute();
	}
	public double compute() {
		return p.getX();
	}
}
