/**
 * Places a point at a polar offset from base point p: update sets x and y to p's position plus
 * dist along the direction angle, in degrees. The move methods work backwards and never set x or y
 * directly. They rewrite dist so that the next update lands the point on its ray nearest the
 * target, while angle stays as it is. slowMove walks dist toward that value in steps of 2, one
 * timer tick per step, then settles it with move(BasePoint).
 */
class AnglePoint extends BasePoint{
    BasePoint p;
    ArithElement angle;
    ArithElement dist;
    
    public AnglePoint(BasePoint p, ArithElement angle, ArithElement dist){
        this.p = p;
        this.angle = angle;
        this.dist = dist;   
    }
    public AnglePoint(String label, BasePoint p, ArithElement angle, ArithElement dist){
        this.label = label;
        this.p = p;
        this.angle = angle;
        this.dist = dist;   
    }
    public void update(){
        // Example: p at (10,10), angle 90 and dist 5 give y = 15, and x = 10 plus the rounding
        // residue of cos 90°.
        x = p.getX() + dist.dvalue() * Math.cos ( Math.toRadians(angle.dvalue()) );
        y = p.getY() + dist.dvalue() * Math.sin ( Math.toRadians(angle.dvalue()) );
    }    
    public void move (double x, double y){
        if (fixed) return;
        // At axis-aligned angles, compared as whole numbers, dist is the signed gap along that
        // axis; for angle 180 with p.x 10 and target x 4, dist becomes 6.
        if (angle.value() == 0 || angle.value() == 360){
            dist.setValue(x - p.getX());
        } else if (angle.value () == 180){
            dist.setValue(p.getX() - x);
        } else if (angle.value() == 90){
            dist.setValue(y - p.getY());
        } else if (angle.value() == 270){
            dist.setValue(p.getY() - y);
        } else {
            // Any other angle uses only the target's y: with angle 30 and a y gap of 5, dist
            // becomes 5 / 0.5 = 10.
            dist.setValue(( y - p.getY() ) / Math.sin ( Math.toRadians(angle.dvalue()) ));
        }
    }
    public void move(ArithElement x, ArithElement y){
        if (fixed) return;
        if (angle.value() == 0 || angle.value() == 360){
            dist.setValue(x.dvalue() - p.getX());
        } else if (angle.value () == 180){
            dist.setValue(p.getX() - x.dvalue());
        } else if (angle.value() == 90){
            dist.setValue(y.dvalue() - p.getY());
        } else if (angle.value() == 270){
            dist.setValue(p.getY() - y.dvalue());
        } else {
            dist.setValue(( y.dvalue() - p.getY() ) / Math.sin ( Math.toRadians(angle.dvalue()) ));
        }
    }
    public void move(BasePoint p){
        // Unlike the coordinate moves, this adds to the current dist and does not check fixed; it
        // relies on x and y being current from the last update.
        double xdist = p.getX() - getX();
        double cosx = Math.cos(Math.toRadians(angle.dvalue()));
        // The cosine truncated to thousandths is zero within about 0.06 degrees of 90 or 270.
        // There the y gap over the sine (1 or -1) is used instead of dividing by a near-zero cosine.
        if( ((int)(cosx*1000)) != 0 )
            dist.setValue(dist.dvalue()+xdist/cosx);
        else {
            double ydist = p.getY() - getY();
            dist.setValue(dist.dvalue()+ydist/Math.sin(Math.toRadians(angle.dvalue())));
        }
    }
    public void slowMove(BasePoint p){
        double xdist = p.getX() - this.getX();
        double cosx = Math.cos(Math.toRadians(angle.dvalue()));
        double desired_dist;
        if( ((int)(cosx*1000)) != 0 )
            desired_dist = dist.dvalue()+xdist/cosx;
        else {
            double ydist = p.getY() - this.getY();
            desired_dist = dist.dvalue()+ydist/Math.sin(Math.toRadians(angle.dvalue()));
        }
        
        // Stepping starts from dist truncated to a whole number and can overshoot by up to 2. The
        // loop also stops once suppressTimer is set, and the closing move(p) then adjusts dist
        // from the point's current x and y.
        double c = dist.value();
        if (c < desired_dist){
            while(c<desired_dist && !GlobalConstants.suppressTimer){
                c += 2;
                dist.setValue(c);
                GlobalConstants.timer.colon("0.00001");
            }
        } else {
            while(c>desired_dist && !GlobalConstants.suppressTimer){
                c -= 2;
                dist.setValue(c);
                GlobalConstants.timer.colon("0.00001");
            }                   
        }  
        move(p);
    }
}
