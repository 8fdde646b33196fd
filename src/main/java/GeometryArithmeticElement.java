/**
 * Figures and numbers name the class under which ParsedInfo looks up the constructors and methods
 * that take them, since reflection needs the exact declared parameter class.
 */
public interface GeometryArithmeticElement {
	public Class getCls();
}
