/**
 * Places a point on the line through origin with the given slope, at signed distance dist. The
 * constructor turns slope into a radian angle only once. update and the coordinate-based moves use
 * that stored angle, while the point-based moves recompute atan(slope) on each call. Moves only
 * rewrite the shared dist element, so the position changes only after update runs.
 */
class SlopePoint extends BasePoint{
    BasePoint origin;
    ArithElement slope, angle = new doubleconstant(), dist;
    public SlopePoint(BasePoint _origin, ArithElement _slope, ArithElement _dist){
        origin = _origin; slope = _slope; angle.setValue(Math.atan(slope.dvalue())); dist = _dist;
    }
    public SlopePoint(String _label, BasePoint _origin, ArithElement _slope, ArithElement _dist){
        label = _label; origin = _origin; slope = _slope; angle.setValue(Math.atan(slope.dvalue())); dist = _dist;
    }
    public void update(){
       // Polar offset from origin: for slope 0 the angle is 0, so dist 5 puts the point 5 units to
       // the right.
       x = origin.getX() + dist.dvalue()*Math.cos(angle.dvalue());
       y = origin.getY() + dist.dvalue()*Math.sin(angle.dvalue());
    }
    public void move(double newX, double newY){
        // dist is solved from the y coordinate, or from x when the direction is horizontal.
        if (Math.sin(angle.dvalue()) == 0) dist.setValue(newX - origin.getX());
        else dist.setValue((newY - origin.getY())/Math.sin(angle.dvalue()));
    }
    public void move(ArithElement _ax, ArithElement _ay){
        if (Math.sin(angle.dvalue()) == 0) dist.setValue(_ax.dvalue() - origin.getX());
        else dist.setValue((_ay.dvalue() - origin.getY())/Math.sin(angle.dvalue()));
    }
    /**
     * Adds the x-difference divided by cos to dist. For slope 1, cos is about 0.707, so a target
     * 10 units to the right adds about 14.14. When cos truncates to 0 at three decimals, the
     * y-difference is added instead.
     */
    public void move(BasePoint _p){
		double _ang = Math.atan(slope.dvalue());
		double _xdiff = _p.getX() - getX();
    	double _cos = Math.cos(_ang);
    	if((int)(_cos*1000) != 0){
    		dist.setValue(dist.dvalue() + (_xdiff/_cos));
    	}
    	else{
    		double _ydiff = _p.getY() - getY();
    		dist.setValue(dist.dvalue() + _ydiff);
    	}
    }
    /**
     * Computes the same end distance as move(BasePoint), then steps dist by 2 toward it with a
     * timer pause after each step before calling move(_p). When suppressTimer is set, the loops
     * are skipped.
     */
    public void slowMove(BasePoint _p){
		double _ang = Math.atan(slope.dvalue());
		double _xdiff = _p.getX() - getX();
    	double _cos = Math.cos(_ang);
    	double _endDist = 0.0;
    	if((int)(_cos*1000) != 0){
    		_endDist = dist.dvalue() + _xdiff/_cos;
    	}else{
    		double _ydiff = _p.getY() - getY();
    		_endDist = dist.dvalue() + _ydiff;
    	}
    	double _startDist = dist.value();
    	if(_startDist < _endDist){
    	while(_startDist < _endDist && !GlobalConstants.suppressTimer){
    		_startDist += 2.00;
    		dist.setValue(_startDist);
    		GlobalConstants.timer.colon("0.00001");
	   }
    	}
    	else{
    	while(_startDist > _endDist && !GlobalConstants.suppressTimer){
    		_startDist -= 2.00;
    		dist.setValue(_startDist);
    		GlobalConstants.timer.colon("0.00001");
	   }
    	}
	move(_p);
    }

}
