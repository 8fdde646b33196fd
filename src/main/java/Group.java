import java.util.Vector;

/**
 * A list of objects given together: numbers for Polynomial and Train, numbers and strings for
 * Text, points for Freehand.
 */
public class Group extends ArithElement {
	Vector elements;

	public Group() {
		elements = new Vector();
	}
	public Group(Vector elements) {
		this.elements = elements;
	}
	public int size() {
		return elements.size();
	}
	public Object get(int i) {
		return elements.get(i);
	}
	public void add(Object o) {
		elements.add(o);
	}
	public Class getCls() {
		Class c = null;
		try {
			c = Class.forName("Group");
		}catch (Exception e) {}
		return c;
	}
}
