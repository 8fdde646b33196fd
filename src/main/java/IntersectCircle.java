class IntersectCircle extends BasePoint {
    Circle o1, o2;
    String checkPoint = "point1";
    boolean point1 = false;

    public IntersectCircle(Circle o1, Circle o2, String point) {
        this.o1 = o1;
        this.o2 = o2;
        this.checkPoint = point;
        // point must not be null; only the exact text "point1" selects the first intersection, any
        // other text the second.
        if (point.equals("point1")) {
            point1 = true;
        } else {
            point1 = false;
        }
    }

    public IntersectCircle(String label, Circle o1, Circle o2, String point) {
        this.label = label;
        this.o1 = o1;
        this.o2 = o2;
        this.checkPoint = point;
        if (point.equals("point1")) {
            point1 = true;
        } else {
            point1 = false;
        }
    }

    /**
     * Works from the triangle of both centres and an intersection point. Heron gives its area s, h
     * = 2s/d is the half-chord, and a is the distance from o1's centre to the chord, negative when
     * the chord lies beyond o1's centre, away from o2. Example:
     * centres (0,0),(6,0), radii 5: d=6, s=12, h=4, a=3, points (3,-4) and (3,4).
     */
    public void update() {
        double r1, r2, d, p, s, h, a;
        int x0 = 0, x1 = 0, y0 = 0, y1 = 0;
        BasePoint ctr1 = new BasePoint(o1.getC().getX(), o1.getC().getY());
        BasePoint ctr2 = new BasePoint(o2.getC().getX(), o2.getC().getY());
        BaseLine l = new Line(ctr1, ctr2);
        l.update();
        d = l.length();
        p = (o1.getR() + o2.getR() + d) / 2;
        s = Math.sqrt((p - o2.getR()) * (p - o1.getR()) * (p - d) * p);
        h = 2 * s / d;
        a = (o1.getR() * o1.getR() - o2.getR() * o2.getR() + d * d) / (2 * d);
        if (o1.getC().getY() != o2.getC().getY()) {
            // r1 is reused as d - a, so r2 equals d and (x1,y1) becomes the point a along the
            // centre line from o1.
            r1 = d - a;
            r2 = a + r1;
            x1 = (int) ((ctr1.getX() * r1 + ctr2.getX() * a) / r2);
            y1 = (int) ((ctr1.getY() * r1 + ctr2.getY() * a) / r2);
            x0 = x1 + (int) (h * (ctr2.getY() - ctr1.getY()) / d);
            y0 = y1 - (int) (h * (ctr2.getX() - ctr1.getX()) / d);
            x1 = x1 - (int) (h * (ctr2.getY() - ctr1.getY()) / d);
            y1 = y1 + (int) (h * (ctr2.getX() - ctr1.getX()) / d);
        } else {
            x1 = x0 = (int) ctr1.getX() + (int) (a * (ctr2.getX() - ctr1.getX()) / d);
            y0 = (int) ctr2.getY() - (int) h;
            y1 = (int) ctr1.getY() + (int) h;
        }
        // Coordinates were truncated to int above, so the chosen point is whole-numbered.
        if (point1) {
            x = x0;
            y = y0;
        } else {
            x = x1;
            y = y1;
        }
    }
}
