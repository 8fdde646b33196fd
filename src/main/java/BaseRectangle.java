import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * An upright rectangle with its top left corner at (x1, y1), as the pool of a TrainPuzzle.
 */
public class BaseRectangle extends GeometryElement {
	ArithElement x1, y1, w, h;

	public BaseRectangle() {}
	public BaseRectangle(ArithElement x1, ArithElement y1, ArithElement w, ArithElement h) {
		this.x1 = x1;
		this.y1 = y1;
		this.w = w;
		this.h = h;
	}
	public double getX1() {
		return x1.dvalue();
	}
	public double getY1() {
		return y1.dvalue();
	}
	public String getclass() {
		return "BaseRectangle";
	}
	public Class getCls() {
		Class c = null;
		try {
			c = Class.forName("BaseRectangle");
		}catch (Exception e) {}
		return c;
	}
	public void draw(Graphics g) {
		if (hidden) return;
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(color);
		Rectangle2D.Double r = new Rectangle2D.Double(getX1(), getY1(), w.dvalue(), h.dvalue());
		// Highlighted rectangles are filled.
		if (highlighted)
			g2.fill(r);
		else
			g2.draw(r);
	}
}
