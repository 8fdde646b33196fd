/**
 * A full circle around c whose radius, recomputed by update, is the distance from c to the point
 * temp.
 */
class PointCircle extends Circle {
	BasePoint temp;

	public PointCircle(BasePoint c, BasePoint ad){ this.c=c;temp=ad;}
	public PointCircle(String l, BasePoint c, BasePoint ad){ this.label=l;this.c=c;temp=ad;}

	public void update() {

		double R = Math.sqrt( (temp.getX() - c.getX()) * (temp.getX() - c.getX()) +
							 (temp.getY() - c.getY()) * (temp.getY() - c.getY()));

		radius1=R;
		radius2=R;
		sa=0;
		ea=360;
	}
}
