/**
 * A number that changes only through setValue, as a point does when it is dragged.
 */
public class doubleconstant extends ArithElement {
	public doubleconstant() {
	}
	public doubleconstant(double value) {
		this.value = value;
	}
	public doubleconstant(String value) {
		this.value = Double.parseDouble(value.trim());
	}
}
