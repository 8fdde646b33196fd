/**
 * Keeps a point on circle c at an angle in degrees, held in the shared element angle. update
 * recomputes the position from the centre and radius. move(x,y) does the reverse, picking an
 * arctangent offset for each quadrant and writing the result back into angle; it does nothing
 * while fixed. move(BasePoint) sets angle straight from the helper angle(), converted from
 * radians. slowMove raises the angle by 2 degrees per timer tick, adding 360 when the start is not
 * below the target, and moveAC lowers it, wrapping below 0. Both animations stop early when
 * suppressTimer is set, and both then call move(_p).
 */
class Slider extends BasePoint{
    Circle c;
    ArithElement angle;
    public Slider(Circle _c, ArithElement _angle){
        c = _c; angle = _angle;
    }
    public Slider(String _label, Circle _c, ArithElement _angle){
        label = _label; c = _c; angle = _angle;
    }
    public void update(){
        x = c.getR()*Math.cos(Math.toRadians(angle.dvalue())) + c.getC().getX();
        y = c.getC().getY() + c.getR()*Math.sin(Math.toRadians(angle.dvalue()));
    }
    public void move(double newX, double newY){
        if(!fixed){
            double x0 = c.getC().getX();
            double y0 = c.getC().getY();
            double xdiff = newX - x0, ydiff = newY - y0;
            if(newX >= x0 && newY >= y0)
                angle.setValue(Math.atan(ydiff/xdiff)*180.0/Math.PI);
            if(newX > x0 && newY < y0){
                angle.setValue(Math.atan(ydiff/xdiff)*180/Math.PI - 360);
            }
            if(newX < x0 && newY > y0)
                angle.setValue(Math.atan(ydiff/xdiff)*180/Math.PI - 180);
            if(newX < x0 && newY < y0)
                angle.setValue(Math.atan(ydiff/xdiff)*180/Math.PI + 180);
        }
    }
    public void move(BasePoint _p){
        double newAngle = Math.toDegrees(angle(c.getC(), _p));
        angle.setValue(newAngle);
    }
    public void slowMove(BasePoint _p){
    	double endAngle = Math.toDegrees(angle(c.getC(), _p));
        double startAngle = Math.toDegrees(angle(c.getC(), this));
        if(startAngle >= endAngle){endAngle += 360.0;}
    	while(startAngle < endAngle && !GlobalConstants.suppressTimer){
    		startAngle += 2.00;
    		angle.setValue(startAngle);
    		GlobalConstants.timer.colon("0.00001");
    	}
        move(_p);
    }
    public void moveAC(BasePoint _p){
    	double endAngle = Math.toDegrees(angle(c.getC(), _p));
        double startAngle = Math.toDegrees(angle(c.getC(), this));
    	while(Math.abs(startAngle - endAngle) > 2.0 && !GlobalConstants.suppressTimer){
		startAngle -= 2.00;
		if(startAngle < 0) startAngle += 360;
		angle.setValue(startAngle);
		GlobalConstants.timer.colon("0.00001");
    	}
        move(_p);
    }
}
