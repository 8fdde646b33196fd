/**
 * The y of a point, as it was when built or, after setRecursive, as it is now.
 */
public class Ytracker extends ArithElement {
	BasePoint p;

	public Ytracker(BasePoint p) {
		this.p = p;
		value = compute();
	}
	public double compute() {
		return p.getY();
	}
}
