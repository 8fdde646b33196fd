import java.awt.Color;
import java.awt.Graphics;

/**
 * Base of every figure. A Geometry panel calls update, which works out the figure's place from
 * the figures and numbers it is built on, and then draw.
 */
public class GeometryElement implements GeometryArithmeticElement {
	String label = "";
	Color color = Color.black;
	Color prevColor = Color.black;
	boolean hidden = false;
	boolean highlighted = false;
	boolean hideLabel = false;
	boolean firstDraw = false;

	public void update() {
	}
	public void draw(Graphics g) {
	}
	public String getclass() {
		return "GeometryElement";
	}
	public Class getCls() {
		Class c = null;
		try {
			c = Class.forName("GeometryElement");
		}catch (Exception e) {}
		return c;
	}
	public void hide() {
		hidden = true;
	}
	public void unhide() {
		hidden = false;
	}
	public void H() {
		highlighted = true;
	}
	public void U() {
		highlighted = false;
	}
	public void hideLabel() {
		hideLabel = true;
	}
	public void setColor(Color c) {
		prevColor = color;
		color = c;
	}
	public void setColor(String colorname) {
		setColor(MyColor.getColor(colorname));
	}
	/**
	 * Sets the colour used for drawing, leaving prevColor as it is.
	 */
	public void setDrawColor(Color c) {
		color = c;
	}
}
