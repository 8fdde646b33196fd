/*
 * Represents a free point that other elements read through getX and getY. move and moveby set or
 * shift it only while fixed is false; fix and free toggle that flag, and move(BasePoint) copies
 * another point regardless of it. Its label is drawn at offset lx, ly from the point. The angle
 * helpers give directions in radians, and distance gives the Euclidean length. moveAC and slowMove
 * are empty here, and AnglePoint overrides slowMove.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

public class BasePoint extends GeometryElement{
    double x;
    double y;
    int lx = -5; // label x
    int ly = -5; // label y 
    static int r=2;
    boolean fixed;
    public BasePoint(){
        fixed = false;
    }
    public BasePoint(double x, double y){
        this.x = x;
        this.y = y;
        fixed = false;
    }
    public BasePoint(String label, double x, double y){
        this.label = label;
        this.x = x;
        this.y = y;
        fixed = false;
    }

    public double getX(){
        return x;
    }
    public double getY(){
        return y;
    }
    public void move(double x, double y){
        if (fixed) return;
        this.x=x;
        this.y=y;
    }
    public void moveby(double x, double y){
        if (fixed) return;
        this.x+=x;
        this.y+=y;
    }    
    public void move(ArithElement x, ArithElement y){
        if (fixed) return;
        this.x=x.dvalue();
        this.y=y.dvalue();
    }
    public void moveby(ArithElement x, ArithElement y){
        if (fixed) return;
        this.x+=x.dvalue();
        this.y+=y.dvalue();
    }    
    public void moveLabel(double x, double y){
        lx=(int)x;
        ly=(int)y;
    }
    public void moveLabel(ArithElement x, ArithElement y){
        lx=x.value();
        ly=y.value();
    }    
    public void move(BasePoint p){
        x = p.getX();
        y = p.getY();
    }
    public void moveAC(BasePoint p){
    }
    public void slowMove(BasePoint p){ // for AnglePoint
    }    
    /**
     * Uses the slope through atan only, so results lie between -π/2 and π/2 and opposite
     * directions coincide; equal points give NaN.
     */
    public double angle(BasePoint p){
        double x = getX();
        double y = getY();
        double px = p.getX();
        return Math.atan ( (y-p.getY()) / (x-px) );
    }
    
    public double angle(BasePoint a, BasePoint b){
        double x = a.getX();
        double y = a.getY();
        double bx = b.getX();
        double by = b.getY();        
        // Extends atan's range to a full turn for the direction from a to b: a (0,10) and b (10,0)
        // give -45°, raised to 315°; equal points fall through as NaN.
        double theta = Math.atan ( (y-by) / (x-bx) );
        if (x > bx) theta += Math.toRadians(180);
        else if (x < bx && y > by) theta += Math.toRadians(360);
        else if (x == bx && y > by) theta = Math.toRadians(270);
        else if (x == bx && y < by) theta = Math.toRadians(90);
        return theta;
    }
    
    public double distance(BasePoint p){
        double x = getX();
        double y = getY();
        double px =  p.getX();
        double py = p.getY();
        return Math.sqrt ( (x-px) * (x-px) + (y-py) * (y-py) );
    }
    public void free(){
        fixed = false;
    }
    public void fix(){
        fixed = true;
    }
    
    public String getclass() {
        return "Point";
    }    
    public Class getCls(){
        Class c = null;
        try{
            c = Class.forName( "BasePoint");
        }catch( Exception e ){}
        return c;
    }     

    public void draw(Graphics g){
        if(hidden) return;
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(color);
        double x = getX();
        double y = getY();
        int ix = (int) x;
        int iy = (int) y;
        // A highlighted point is drawn as a 4-pixel dot instead of a 2-pixel one.
        if (!highlighted) g2.fill(new Ellipse2D.Double(x-1,y-1,2,2));
        else g2.fill(new Ellipse2D.Double(x-2,y-2,4,4));
        // The label sits at the truncated position plus lx, ly, by default 5 less on each axis.
        if (!hideLabel) g2.drawString(label, ix+lx, iy+ly);
    }    
}
