/**
 * Places the point on curve p at the x of line l's first endpoint, recomputing both on each
 * update.
 */
class IntersectCurve extends BasePoint {
   BaseLine l;
   Function p;
   public IntersectCurve(Function p, BaseLine l) {
      this.p = p;
      this.l = l;
   }
   public IntersectCurve(String label,Function p, BaseLine l) {
      this.label=label;
      this.p = p;
      this.l = l;
   }
   public void update() {
      x = l.getX1();
      y = p.value(x);
   }
}
