/**
 * An arc around centre c running from point start toward point end. update takes both radii from
 * the centre-to-start distance and sets sa to the negated, rounded angle of start in degrees. It
 * derives ea as the end angle plus getSA(), adds 360 when that is negative, then negates it.
 */
class PointArc extends Arc {
	BasePoint start,  end;

	public PointArc(){}
	public PointArc(BasePoint c, BasePoint a, BasePoint b) {
		this.c = c;
		start = a;
		end = b;
	}

	public PointArc(String l, BasePoint c, BasePoint a, BasePoint b) {
		this.label = l;
		this.c = c;
		start=a;
		end=b;
	}
	
	public double getR() {
		return getR1();
	}
	
	public void H(String colorName) {
		this.setColor(colorName);
	}

	public void update() {
		double R = Math.sqrt( (c.getX() - start.getX()) * (c.getX() - start.getX()) +
					 (c.getY() - start.getY()) * (c.getY() - start.getY()));
		radius1 = R;
		radius2 = R;
		sa = - Math.round((Math.toDegrees(Math.atan2(start.getY() -c.getY(),start.getX() - c.getX()))));
		double angle = (int)Math.round((Math.toDegrees(Math.atan2(end.getY() -c.getY(),end.getX() - c.getX()))));
		angle = angle - (-getSA());
		if(angle < 0) angle += 360;
		ea = -angle;
	}
}
