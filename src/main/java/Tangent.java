/**
 * Builds a line starting at point1 in the direction whose slope is the derivative's value at
 * point1's x. The derivative is taken once, at construction. update sets angle to atan of that
 * slope and puts the second endpoint 500 units along it.
 */
public class Tangent extends BaseLine{

    Function derivative;
    double dist = 500.0;
    BasePoint point1;
    public Tangent(Function f, BasePoint pt1){
        point1 = pt1; derivative = f.derivative();
    }
    public Tangent(String _label, Function f, BasePoint pt1){
        label = _label;
        point1 = pt1; derivative = f.derivative();
    }
    public double getSlope(Function f, BasePoint P){
        return f.value(P.getX());
    }

    public void update(){
        angle = Math.atan(getSlope(derivative, point1));
        x1 = point1.getX(); y1 = point1.getY();
        x2 = point1.getX() + dist*Math.cos(angle); y2 = point1.getY() + dist*Math.sin(angle);

    }

}
