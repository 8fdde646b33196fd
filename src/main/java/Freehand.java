/*
 * Draws a shape through a Group of points. draw reads each point's current place through getP and
 * joins the points in group order, so a point that is dragged or morphed reshapes the figure at
 * the next paint.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * A shape drawn as a line through a group of points in order. Morphing moves the points.
 */
public class Freehand extends GeometryElement {
	Group points;
	int size;

	public Freehand(Group points) {
		this.points = points;
		// The count is taken once here, so points added to the group later are not drawn.
		size = points.size();
	}
	public int getSize() {
		return size;
	}
	public BasePoint getP(int i) {
		return (BasePoint) points.get(i);
	}
	public Class getCls() {
		Class c = null;
		try {
			c = Class.forName("Freehand");
		}catch (Exception e) {}
		return c;
	}
	public void draw(Graphics g) {
		if (hidden) return;
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(color);
		GeneralPath path = new GeneralPath();
		path.moveTo((float) getP(0).getX(), (float) getP(0).getY());
		for (int i = 1; i < size; i++)
			path.lineTo((float) getP(i).getX(), (float) getP(i).getY());
		// Filling closes the path back to the first point.
		if (highlighted)
			g2.fill(path);
		else
			g2.draw(path);
	}
}
