/**
 * A number of a lesson. It keeps the value it was built with until setRecursive is called; from
 * then on every read works the value out afresh, so it follows the elements it is made of.
 */
public abstract class ArithElement implements GeometryArithmeticElement {
	double value;
	boolean recursive = false;

	/**
	 * Works the value out from what the element is made of; a plain number is its own value.
	 */
	public double compute() {
		return value;
	}

	public double dvalue() {
		if (recursive)
			value = compute();
		return value;
	}

	public int value() {
		return (int) dvalue();
	}

	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * The value rounded to two decimals, as Text shows it.
	 */
	public String text() {
		return String.valueOf(Math.round(dvalue() * 100) / 100.0);
	}

	public void setRecursive() {
		recursive = true;
	}

	public Class getCls() {
		Class c = null;
		try {
			c = Class.forName("ArithElement");
		}catch (Exception e) {}
		return c;
	}
}
