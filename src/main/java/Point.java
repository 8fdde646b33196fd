/**
 * A movable point whose coordinates are ArithElement values; update copies their current values
 * into the inherited x and y. The move and moveby methods write to those elements unless the point
 * is fixed, but move(BasePoint) writes even when fixed. slowMove heads from the start angle toward
 * the target in steps of 2 units, calling the shared timer each step unless suppressTimer is set.
 * Once within 2 units it lands on the target.
 */
public class Point extends BasePoint {
	ArithElement x1;
	ArithElement y1;

	public Point() {
	}
	public Point(ArithElement x, ArithElement y) {
		label = "";
		this.x1 = x;
		this.y1 = y;
	}

	public Point(String l, ArithElement x, ArithElement y) {
		label = l;
		this.x1 = x;
		this.y1 = y;
	}

	public void update() {
		x = x1.dvalue();
		y = y1.dvalue();
	}
	public void move(double X, double Y) {
		if (! (fixed)) {
			x1.setValue(X);
			y1.setValue(Y);
		}
	}

	public void move(ArithElement X, ArithElement Y) {
		move(X.dvalue(), Y.dvalue());
	}

	public void moveby(double dx, double dy) {
		if (! (fixed)) {
			x1.setValue(x1.dvalue() + dx);
			y1.setValue(y1.dvalue() + dy);
		}
	}

	public void moveby(ArithElement dx, ArithElement dy) {
		if (! (fixed)) {
			x1.setValue(x1.dvalue() + dx.dvalue());
			y1.setValue(y1.dvalue() + dy.dvalue());
		}
	}

	public void move(BasePoint a) {
		x1.setValue(a.getX());
		y1.setValue(a.getY());
	}

	public void slowMove(BasePoint a) {
		int d;
		double A;

		A = angle(this, a);
		d = (int)distance(a);
		while (d > 2 && ! (GlobalConstants.suppressTimer)) {

			double newx = x1.dvalue() +
						  2 * Math.cos(A);
			double newy = y1.dvalue() +
						  2 * Math.sin(A);
			x1.setValue(newx);
			y1.setValue(newy);
			d = (int)distance(a);

			GlobalConstants.timer.colon("0.00001");
		}
		this.move(a);
	}
}
