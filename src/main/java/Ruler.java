/*
 * Draws a ruler as a green line set beside the segment from start to end, with short and long
 * ticks across it.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class Ruler extends GeometryElement {
	BasePoint start, end;

	public Ruler(){}
	public Ruler(BasePoint s, BasePoint e) {start=s; end=e;}
	public Ruler(String l, BasePoint s, BasePoint e) {label=l;start=s; end=e;}

	public String getclass() {return "Ruler";}
	/**
	 * Returns the Ruler class looked up by name, or null if that lookup throws.
	 */
	public Class getCls() {
		Class cc=null;
		try {
			cc=Class.forName("Ruler");
		}
		catch (Exception ex) {}
		return cc;
	}

	public void draw(Graphics g) {
		if(hidden) return;
		Graphics2D g2 = (Graphics2D)g;

		BasePoint pa,pb;
		BasePoint pe,pf;
		Line l1 = new Line(start, end);
		l1.update();
		// The negative reciprocal gives the slope across the segment; a horizontal segment (slope
		// 0) makes this infinite rather than throwing.
		double slope = -1 / (l1.slope());
		// The endpoints are built with factors -0.2 and 1.2 along start to end, then offset
		// sideways with SlopePoint to place the ruler line.
		pa = new DividerPoint(start, end, new doubleconstant(-0.2));
		pb = new DividerPoint(start, end, new doubleconstant(1.2));

		pe = new SlopePoint(pa, new doubleconstant( slope), new doubleconstant(3.0));
		pf = new SlopePoint(pb, new doubleconstant( slope), new doubleconstant(3.0));
		pa.update();pb.update();pe.update();pf.update();
		BaseLine l2 = new Line(pe,pf);
		l2.update();l2.setColor(Color.green);l2.draw(g2);

		// long tick every 20 units, short tick 10 units before it
		int divider = 10;
		// One pass per 20 units of ruler length: a length of 100 gives 5 passes, with long ticks
		// at offsets 10, 30, 50, 70 and 90 and short ticks at 0, 20, 40, 60 and 80.
		for(int i =1; i<= (int)(l2.length()/20);i++) {
			BasePoint pi = new OnlinePoint("pi", l2, new doubleconstant(divider));
			BasePoint pi1 = new OnlinePoint("pi1", l2, new doubleconstant(divider-10));
			pi.update();pi1.update();
			BaseLine l3 = new SlopeLine("sl",pi, new doubleconstant(slope), new doubleconstant(20.0));
			BaseLine l4 = new SlopeLine("sl",pi1, new doubleconstant(slope), new doubleconstant(8.0));
			l3.update(); l4.update();
			l3.setColor(Color.green); l4.setColor(Color.green);
			l3.draw(g2); l4.draw(g2);
			divider+=20;
		}
	}
}
