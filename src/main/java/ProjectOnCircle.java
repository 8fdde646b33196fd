/**
 * The point on circle c in the direction of p from the centre; update finds that angle with a
 * temporary Line and steps out by the radius.
 */
class ProjectOnCircle extends BasePoint {
	Circle c;
	BasePoint p;

	public ProjectOnCircle(){}
	public ProjectOnCircle(Circle c, BasePoint p){ this.c=c;this.p=p;}
	public ProjectOnCircle(String l, Circle c, BasePoint p){this.label=l; this.c=c;this.p=p;}

	public void update() {
		Line tempLine = new Line(c.getC(), p);
		tempLine.update();
		double angle = Math.toDegrees( tempLine.angle());
		x = c.getR()* Math.cos(Math.toRadians( angle)) + c.getC().getX();
		y = c.getC().getY() + c.getR()* Math.sin(Math.toRadians( angle));
	}
}
