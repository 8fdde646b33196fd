import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * A segment from (x1,y1) to (x2,y2). angle is its direction from end 1 to end 2 in radians, set by
 * update in each kind of line.
 */
public class BaseLine extends GeometryElement {
	double x1, y1, x2, y2;
	double angle;

	public double getX1() {return x1;}
	public double getY1() {return y1;}
	public double getX2() {return x2;}
	public double getY2() {return y2;}

	/**
	 * A vertical line gives 100000.0, the value that OnlinePoint treats as vertical.
	 */
	public double slope() {
		if (x2 == x1)
			return 100000.0;
		return (y2 - y1) / (x2 - x1);
	}
	public double angle() {
		return angle;
	}
	public double length() {
		return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}
	public String getclass() {
		return "Line";
	}
	public Class getCls() {
		Class c = null;
		try {
			c = Class.forName("BaseLine");
		}catch (Exception e) {}
		return c;
	}
	public void draw(Graphics g) {
		if (hidden) return;
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(color);
		// Highlighted lines are drawn thicker.
		if (highlighted)
			g2.setStroke(new BasicStroke(3));
		g2.draw(new Line2D.Double(x1, y1, x2, y2));
		g2.setStroke(new BasicStroke(1));
	}
}
