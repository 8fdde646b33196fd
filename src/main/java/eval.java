/**
 * o1 op o2 for op one of + - * /. Built with recursive false it keeps the value of that moment.
 */
public class eval extends ArithElement {
	ArithElement o1, o2;
	String op;

	/**
	 * For subclasses that set o1, op and o2 themselves, so the value is always worked out afresh.
	 */
	public eval() {
		setRecursive();
	}

	public eval(ArithElement o1, String op, ArithElement o2, boolean recursive) {
		this.o1 = o1;
		this.op = op;
		this.o2 = o2;
		value = compute();
		if (recursive)
			setRecursive();
	}

	public double compute() {
		double a = o1.dvalue();
		double b = o2.dvalue();
		if (op.equals("+"))
			return a + b;
		else if (op.equals("-"))
			return a - b;
		else if (op.equals("*"))
			return a * b;
		else if (op.equals("/"))
			return a / b;
		Notifier.showError("Arithmetic Error", "Operator '" + op + "' is not supported");
		return 0;
	}
}
