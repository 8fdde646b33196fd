/**
 * A polynomial whose coefficient coeff[i] multiplies x to the power i, with values built from eval
 * expressions. derivative multiplies each coefficient by its power and shifts it down, giving the
 * constant 0 for a one-term polynomial. integral divides by the new power and picks the constant
 * so the result is zero at xlower, e.g. 2x with xlower 1 becomes x^2 - 1. Both copy the x range.
 * value(double) sums numerically, while value(ArithElement) builds an expression and forms each
 * power by repeated multiplication.
 */
class Polynomial extends Function {
	ArithElement [] coeff; // coeff[0] is the constant term & so on

	public Polynomial() {}
	public Polynomial(Group grp) {
		coeff = new ArithElement[grp.size()];
		for( int i=0;i<grp.size(); i++)
			coeff[i] = (ArithElement)grp.get(i);
	}

	public Polynomial(ArithElement[] coefficients) {
	    coeff= new ArithElement[coefficients.length];
	    for(int i=0; i<coefficients.length;i++)
	    	coeff[i] = coefficients[i];
	}

	public Polynomial(ArithElement c0, ArithElement c1,
					  ArithElement c2, ArithElement c3) {
		coeff = new ArithElement[4];
		coeff[0] = c0;
		coeff[1] = c1;
		coeff[2] = c2;
		coeff[3] = c3;
	}

	public void yshift(ArithElement shift) {  // translate in y-direction
		coeff[0] = new eval(coeff[0], "+", shift, true);
	}

	public Function derivative() {
		Polynomial Der = new Polynomial();

		if (coeff.length!=1) {
			Der.coeff = new ArithElement[coeff.length - 1];
			for (int n = 1; n < coeff.length; n++)
				Der.coeff[n - 1] = new eval(coeff[n], "*", new doubleconstant(n), true);
		}
		else {
			// derivative of a constant is zero
			Der.coeff = new ArithElement[1];
			Der.coeff[0] = new doubleconstant(0.0);
		}

		Der.xlower = xlower;
		Der.xupper = xupper;
		return Der;

	}
	public Function integral() {

		Polynomial Integral = new Polynomial();
		Integral.coeff = new ArithElement[coeff.length + 1];
		Integral.coeff[0] = new doubleconstant(0.0);
		ArithElement leftval = new doubleconstant(0.0);

		for (int n = 1; n < Integral.coeff.length; n++) { // shift all parameters
			Integral.coeff[n] = new eval(coeff[n - 1], "/", new doubleconstant(n), true);
			leftval = new eval(leftval, "+",
							   new eval( Integral.coeff[n], "*",
									    new doubleconstant(Math.pow(xlower.dvalue(), n)), true), true);

		}

		Integral.coeff[0] = new eval( new doubleconstant(0.0), "-", leftval, true);
		Integral.xlower = xlower;
		Integral.xupper = xupper;
		return Integral;
	}

	public double value(double x) {
		value=0;
		for( int i=0;i<coeff.length; i++)
			value += coeff[i].dvalue() * Math.pow(x, i);
		return value;
	}

	public ArithElement value(ArithElement x) {
		ArithElement Value = new doubleconstant(0.0);
		for( int i=0;i<coeff.length; i++)
			Value = new eval( Value, "+",
							  (new eval(coeff[i],"*",power(x,i),true )),true);
		return Value;
	}

	public ArithElement power(ArithElement base, int power) {
		if(power == 0) return new doubleconstant(1.0);
		else if(power == 1) return base;
		else {
			eval result = new eval(base,"*",base,true);
			 for(int j=2; j < power; j++) {
				result = new eval(result,"*",base,true);
			}
			return result;
		}
	}

}
