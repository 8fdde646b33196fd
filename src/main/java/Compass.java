/*
 * Draws a compass figure between the point center and the point start, building fresh temporary
 * points, lines and a circle on every draw call and keeping none of them. Each part needs update
 * before draw, because its coordinates or radius are computed there from the parts it depends on.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class Compass extends GeometryElement{
    BasePoint center;
    BasePoint start;
    public Compass(){
        super();
    }
    public Compass(BasePoint center, BasePoint start){
        this.center = center;
        this.start = start;
    }
    public Compass(String label, BasePoint center, BasePoint start){
        this.label = label;
        this.center = center;
        this.start = start;
    }
    public String getclass() {
        return "Compass";
    }    
    public Class getCls(){
        Class c = null;
        try{
            c = Class.forName( "Compass");
        }catch( Exception e ){}
        return c;
    }     
    public void draw(Graphics g){
        if(hidden) return;
        Graphics2D  g2 = (Graphics2D) g;
        BaseLine line = new Line(center,start);
        line.update();
        double angle = Math.toDegrees(line.angle());
        double length = line.length();
        length = (length * 3)/4; // 3/4 of the length
        double angle2 = angle + 90;

        // The hinge sits three quarters of the centre-to-start distance from center, turned 50
        // degrees off that direction.
        BasePoint sliding = new AnglePoint(center, new doubleconstant(angle+50), new doubleconstant(length));
        sliding.update();
        
        // The handle is a dot 20 units from the hinge, perpendicular to the centre-to-start
        // direction, joined to the hinge by a blue line.
        BasePoint handle = new AnglePoint(sliding, new doubleconstant(angle2), new doubleconstant(20.0));
        handle.update();
        handle.hideLabel();
        handle.setDrawColor(Color.blue);
        handle.draw(g2);
        
        BaseLine line2 = new Line(handle,sliding);
        line2.update();
        line2.setColor(Color.blue);
        line2.draw(g2);
        
        // Each axis line runs from the hinge toward one end point, through a DividerPoint with
        // ratio 0.75.
        BasePoint axis = new DividerPoint(sliding, center, new doubleconstant(0.75));
        axis.update();
        BaseLine axisLine = new Line(sliding, axis);
        axisLine.update();
        axisLine.setDrawColor(Color.blue);
        axisLine.draw(g2);
        
        BasePoint axis2 = new DividerPoint(sliding, start, new doubleconstant(0.75));
        axis2.update();
        BaseLine axisLine2 = new Line(sliding, axis2);
        axisLine2.update();
        axisLine2.setDrawColor(Color.blue);
        axisLine2.draw(g2);
        
        BaseLine l1 = new Line(center, sliding);
        BaseLine l2 = new Line(sliding, start);
        l1.update();
        l2.update();
        // The two legs are not coloured blue, unlike the handle and axes.
        l1.draw(g2);
        l2.draw(g2);
        
        // A blue circle of radius 8 rings the start point.
        Arc c1 = new Circle("c1",start,new doubleconstant(8.0));
        c1.update();
        c1.setColor(Color.blue);
        c1.draw(g2);

    }    
}
