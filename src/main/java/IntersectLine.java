/**
 * Recomputes, on each update, where the infinite lines through l1's and l2's endpoints cross,
 * working out x and y separately so a vertical or horizontal line gives its coordinate directly.
 */
class IntersectLine extends BasePoint {
   BaseLine l1;
   BaseLine l2;
   public IntersectLine(BaseLine l1,BaseLine l2) {
	 this.l1 = l1;
	 this.l2 = l2;
   }
   public IntersectLine(String label,BaseLine l1,BaseLine l2) {
	 this.label = label;
	 this.l1 = l1;
	 this.l2 = l2;
   }
   public void update() {
      double x1 = l1.getX1();
      double y1 = l1.getY1();
      double x2 = l1.getX2();
      double y2 = l1.getY2();
      double x3 = l2.getX1();
      double y3 = l2.getY1();
      double x4 = l2.getX2();
      double y4 = l2.getY2();
      // r/s is the fraction along l2 from its first endpoint to the crossing; e.g. l1 (0,0)-(4,4)
      // and l2 (0,4)-(4,0) give r=16 and s=32, so (2,2). An s of 0 means parallel lines and gives
      // 100000.0.
      double r = (y2-y1)*(x1-x3)-(x2-x1)*(y1-y3);
      double s = (y2-y1)*(x4-x3)-(x2-x1)*(y4-y3);
      if (x1 == x2) {
         x = x1;
      } else if ( x3 == x4) {
         x = x3;
      } else if (s != 0) {
         x = x3 + ((x4-x3) * r / s);
      } else {
         x = 100000.0;
      }
      if (y1 == y2) {
         y = y1;
      } else if ( y3 == y4) {
         y = y3;
      } else if (s != 0) {
         y = y3 + ((y4-y3) * r / s);
      } else {
         y = 100000.0;
      }
   }
}
