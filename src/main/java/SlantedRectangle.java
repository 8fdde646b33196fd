/*
 * Models a rectangle of width w and height h, rotated by angle around the centre point origin.
 * update derives the four corners from those elements. isContaining and draw both trace the
 * corners as a polygon, so update must have run first or p1 to p4 are still null. Dragging moves
 * only origin, keeping the grab offset recorded by setMovePoints.
 */
import java.awt.Color;
import java.awt.Polygon;

public class SlantedRectangle extends BaseRectangle{
    BasePoint origin;
    BasePoint p1, p2, p3, p4;
    double xdiff = 0.0, ydiff = 0.0;
    ArithElement angle, w, h;
    public SlantedRectangle(){}
    public SlantedRectangle(BasePoint origin, ArithElement angle, ArithElement w, ArithElement h){
        this.origin = origin; this.angle = angle; this.h = h; this.w = w;
    }
    public BasePoint getP(){return origin;}
    /**
     * Two helper points are placed from origin along the directions angle+90 and angle-90, each
     * with distance -w/2. Each corner then offsets one helper by +h/2 or -h/2 along angle. New
     * AnglePoint objects are made on every call, so the corners change only when update runs
     * again.
     */
    public void update(){
        eval perp = new eval(angle, "+", new doubleconstant(90), true);
        eval opp_perp = new eval(angle, "+", new doubleconstant(-90), true);
        BasePoint temp = new AnglePoint(origin, perp, new doubleconstant(-w.dvalue()/2.0));
        temp.update();
        BasePoint temp2 = new AnglePoint(origin, opp_perp, new doubleconstant(-w.dvalue()/2.0));
        temp2.update();
        p1 = new AnglePoint("p1", temp, angle, new doubleconstant(h.dvalue()/2.0));
        p1.update();
        p2 = new AnglePoint("p2", temp2, angle, new doubleconstant(h.dvalue()/2.0));
        p2.update();
        p3 = new AnglePoint("p3", temp, angle, new doubleconstant(-h.dvalue()/2.0));
        p3.update();
        p4 = new AnglePoint("p4", temp2, angle, new doubleconstant(-h.dvalue()/2.0));
        p4.update();
    }
    /**
     * Records the offset from the grab point to origin. For example, origin (100,50) grabbed at
     * (110,60) gives xdiff=-10 and ydiff=-10, so a later move(130,80) puts origin at (120,70).
     * Before this is called, both offsets are 0.
     */
    public void setMovePoints(double x1, double y1){
        xdiff = origin.getX() - x1; ydiff = origin.getY() - y1;
    }
    public void move(double x1, double y1){
    	double newX = x1 + xdiff; double newY = y1 + ydiff;
        origin.move(newX, newY);		
    }
	public boolean isContaining(int x, int y){
        double _p1x = p1.getX();double _p1y = p1.getY();
        double _p2x = p2.getX();double _p2y = p2.getY();
        double _p3x = p3.getX();double _p3y = p3.getY();
        double _p4x = p4.getX();double _p4y = p4.getY();
        Polygon pg = new Polygon();
        // The corners go in the order p1, p2, p4, p3 so the outline walks around the rectangle. p1
        // and p3 share one helper and p2 and p4 the other, so the order p1, p2, p3, p4 would cross
        // itself. Coordinates are truncated to int.
        pg.addPoint((int)_p1x, (int)_p1y);pg.addPoint((int)_p2x, (int)_p2y);
        pg.addPoint((int)_p4x, (int)_p4y);pg.addPoint((int)_p3x, (int)_p3y);
        return pg.contains(x, y);
	}
    public String getclass(){return "SlantedRectangle";}
    public Class getCls(){
        Class c = null;
        // Returns null if the lookup by name throws.
        try{c = Class.forName("SlantedRectangle");
        }catch(Exception e){}
        return c;
    }
    public void setColor(Color c){prevColor = color; color = MyColor.transparentColor(c);}
	public void draw(java.awt.Graphics g){
        if(hidden) return;
		java.awt.Graphics2D g2 = (java.awt.Graphics2D)g; g2.setColor(color);
        double _p1x = p1.getX();double _p1y = p1.getY();
        double _p2x = p2.getX();double _p2y = p2.getY();
        double _p3x = p3.getX();double _p3y = p3.getY();
        double _p4x = p4.getX();double _p4y = p4.getY();
        Polygon pg = new Polygon();
        pg.addPoint((int)_p1x, (int)_p1y);pg.addPoint((int)_p2x, (int)_p2y);
        pg.addPoint((int)_p4x, (int)_p4y);pg.addPoint((int)_p3x, (int)_p3y);
        // A highlighted rectangle is filled; otherwise only its outline is drawn.
        if(highlighted)
            g2.fillPolygon(pg);
        else
            g2.drawPolygon(pg);
	}

}
