/*
 * Holds an elliptical arc about centre point c, with horizontal radius radius1, vertical radius
 * radius2, start angle sa and extent ea in degrees, drawn through Java2D's Arc2D as an open curve.
 * draw rebuilds the one Arc2D from c's current position on every call, so the arc follows its
 * centre. slowRedraw and draw share tempea and firstDraw to show a growing arc during animation.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

public class Arc extends  GeometryElement{
    BasePoint c;
    double radius1;
    double radius2;
    double sa;
    double ea;
    Arc2D.Double arc;
    double tempea;
    public Arc(){
        arc = new Arc2D.Double();
        tempea = 0;
    }
    public Arc(BasePoint c, double r1, double r2, double sa, double ea){
        this();
        this.c = c;
        radius1 = r1;
        radius2 = r2;
        this.sa = sa;
        this.ea = ea;
    }
    public Arc(String label, BasePoint c, double r1, double r2, double sa, double ea){
        this();
        this.label = label;
        this.c = c;
        radius1 = r1;
        radius2 = r2;
        this.sa = sa;
        this.ea = ea;
    }    
    public BasePoint getC(){return c;}
    public double getR1(){return radius1;}
    public double getR2(){return radius2;}
    public double getSA(){return sa;}
    public double getEA(){return ea;}
    public String getclass() {
        return "Arc";
    }    
    /**
     * Looks the class up by its simple name; any lookup failure is swallowed and null is returned.
     */
    public Class getCls(){
        Class c = null;
        try{
            c = Class.forName( "Arc");
        }catch( Exception e ){}
        return c;
    }     
    public void setColor(Color c){
        prevColor= color;
        color = MyColor.transparentColor(c);
    }
    /**
     * Animates the arc: tempea rises from 0 by 1.5 degrees per timer tick until it reaches ea or
     * suppressTimer is set. While firstDraw is true, draw uses tempea as the extent.
     */
    public void slowRedraw(){
        tempea = 0;
        firstDraw = true;
        while (tempea < getEA() && !GlobalConstants.suppressTimer){
            tempea += 1.5;
            GlobalConstants.timer.colon("0.00001");
        }
        firstDraw = false;
    }
    public void draw(Graphics g){
        if(hidden) return;
        Graphics2D g2 = (Graphics2D) g;
        g2.setColor(color);
        double r1 = getR1();
        double r2 = getR2();
        double x = getC().getX();
        double y = getC().getY();
        double sa = getSA();
        double ea = getEA();
        // Arc2D takes the bounding box's corner and size: centre (100,50) with radii 30 and 20
        // gives the box (70,30,60,40).
        if (firstDraw) arc.setArc(x-r1,y-r2 ,2*r1, 2*r2, sa, tempea, Arc2D.OPEN);
        else arc.setArc(x-r1,y-r2 ,2*r1, 2*r2, sa, ea, Arc2D.OPEN);
        // Filling an open arc closes its ends with a straight chord, so a highlighted arc shows as
        // a solid segment.
        if (highlighted)            
            g2.fill(arc);
        else
            g2.draw(arc);
    }      

}
