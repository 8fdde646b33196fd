import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The drawing panel. It takes the figures registered after it, until another Geometry is
 * registered, and updates and draws them in that order, so a figure follows those it is built on.
 * Figures whose label is selected in a TextPanel are highlighted, and the mouse drags points,
 * SlantedRectangles and Trains.
 */
public class Geometry extends JPanel implements Actor, MouseListener, MouseMotionListener {
	Framework framework;
	Vector elements;
	Function top;
	GeometryElement selected;
	boolean taking;

	/**
	 * For subclasses, which set their bounds and call init themselves.
	 */
	public Geometry() {
	}

	public Geometry(String x, String y, String width, String height) {
		setBounds(Integer.parseInt(x.trim()), Integer.parseInt(y.trim()),
				Integer.parseInt(width.trim()), Integer.parseInt(height.trim()));
		init();
	}

	public void init() {
		elements = new Vector();
		taking = true;
		setLayout(null);
		setBackground(Color.white);
		setBorder(BorderFactory.createLineBorder(Color.gray));
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	/**
	 * Draws f after every other figure.
	 */
	public void fg(Function f) {
		top = f;
		repaint();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		for (int i = 0; i < elements.size(); i++) {
			GeometryElement e = (GeometryElement) elements.get(i);
			e.update();
			e.draw(g);
		}
		if (top != null)
			top.draw(g);
	}

	/**
	 * A figure is updated as it is taken, so the script can read its place at once.
	 */
	public void registerObject(String name, Object o) {
		if (o instanceof Geometry)
			taking = false;
		else if (taking && o instanceof GeometryElement && !elements.contains(o)) {
			((GeometryElement) o).update();
			elements.add(o);
		}
	}

	public void receiveBroadcast(String[] message) {
		for (int i = 0; i < elements.size(); i++) {
			GeometryElement e = (GeometryElement) elements.get(i);
			if (e.label.equals(message[1])) {
				if (message[0].equals("activate"))
					e.H();
				else if (message[0].equals("deActivate"))
					e.U();
			}
		}
		repaint();
	}

	public Object get(String tag) {
		return tag;
	}

	public void setFramework(Framework framework) {
		this.framework = framework;
	}

	/**
	 * Picks the topmost shown figure under the pointer: a point within 5 pixels, or a
	 * SlantedRectangle or Train that contains it.
	 */
	public void mousePressed(MouseEvent e) {
		selected = null;
		BasePoint m = new BasePoint(e.getX(), e.getY());
		for (int i = elements.size() - 1; i >= 0 && selected == null; i--) {
			GeometryElement g = (GeometryElement) elements.get(i);
			if (g.hidden)
				continue;
			if (g instanceof BasePoint && ((BasePoint) g).distance(m) <= 5)
				selected = g;
			else if (g instanceof SlantedRectangle && ((SlantedRectangle) g).isContaining(e.getX(), e.getY())) {
				selected = g;
				((SlantedRectangle) g).setMovePoints(e.getX(), e.getY());
			}
			else if (g instanceof Train && ((Train) g).isContainingPoint(m)) {
				selected = g;
				((Train) g).setMovePoints(e.getX(), e.getY());
			}
		}
	}

	public void mouseDragged(MouseEvent e) {
		if (selected instanceof BasePoint)
			((BasePoint) selected).move(e.getX(), e.getY());
		else if (selected instanceof SlantedRectangle)
			((SlantedRectangle) selected).move(e.getX(), e.getY());
		else if (selected instanceof Train)
			((Train) selected).move(e.getX(), e.getY());
		repaint();
	}

	public void mouseReleased(MouseEvent e) {
		selected = null;
	}

	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mouseMoved(MouseEvent e) {}
}
