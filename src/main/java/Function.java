import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * The graph of y = value(x) for x from xlower to xupper, which setLimits gives. It is not drawn
 * before its limits are set.
 */
public abstract class Function extends GeometryElement {
	ArithElement xlower, xupper;
	double value;

	public abstract double value(double x);
	public abstract Function derivative();

	public void setLimits(ArithElement xlower, ArithElement xupper) {
		this.xlower = xlower;
		this.xupper = xupper;
	}
	public double getLlimit() {
		return xlower.dvalue();
	}
	public double getUlimit() {
		return xupper.dvalue();
	}
	public String getclass() {
		return "Function";
	}
	public Class getCls() {
		Class c = null;
		try {
			c = Class.forName("Function");
		}catch (Exception e) {}
		return c;
	}
	/**
	 * One segment per pixel of x. Highlighted graphs are drawn thicker.
	 */
	public void draw(Graphics g) {
		if (hidden || xlower == null) return;
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(color);
		GeneralPath path = new GeneralPath();
		path.moveTo((float) getLlimit(), (float) value(getLlimit()));
		for (double x = getLlimit() + 1; x <= getUlimit(); x++)
			path.lineTo((float) x, (float) value(x));
		if (highlighted)
			g2.setStroke(new BasicStroke(3));
		g2.draw(path);
		g2.setStroke(new BasicStroke(1));
	}
}
