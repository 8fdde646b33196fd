/*
 * Draws a labelled graph vertex as an unfilled circle of radius 10, with its centre taken from two
 * arithmetic expressions when update runs and with a list of the edges added to it.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.util.Vector;

class Vertex extends Point {
	int rad = 10;
	private Vector edgeList; 
	/**
	 * Leaves edgeList null, so addEdge throws NullPointerException and getEdges returns null.
	 */
	public Vertex() {}
	public Vertex(ArithElement px,ArithElement py){
		x1 = px;
		y1 = py;
		r = 10;
		edgeList = new Vector();
	}
	public Vertex(String l,ArithElement px,ArithElement py){
		label = l;
		x1 = px;
		y1 = py;
		r = 10;
		edgeList = new Vector();
	}
	public void update(){
		x = x1.dvalue();
		y = y1.dvalue();
	}
	public void addEdge(Edge e){
		edgeList.add(e);
	}
	/**
	 * Returns the live list, so changes made by callers show up in the vertex.
	 */
	public Vector getEdges(){
		return edgeList;
	}
	public int getR(){
		return rad;
	}
	public Class getCls(){
		Class c = null;
		try{
			c = Class.forName("Vertex");
		}catch (Exception e){}
		return c;
	}
	public void draw(Graphics g){
		if (!hidden){
			Graphics2D g2=(Graphics2D)g;
			double cx,cy;
			double crad = getR();
			cx=getX();
			cy=getY();
			g2.setColor(this.color);
			g2.draw( new Ellipse2D.Double(cx-crad, cy-crad, crad*2, crad*2));
			// The half-radius offsets place the label roughly inside the circle.
			g2.drawString(label,(int)(cx-crad/2),(int)(cy+crad/2));
		}
	}
}
