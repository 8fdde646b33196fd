/**
 * Moves, on each update, to the average of p1 and p2; e.g. (0,0) and (4,2) give (2,1).
 */
class MidPoint extends BasePoint {
   BasePoint p1,p2;
   public MidPoint(BasePoint p1,BasePoint p2){
	 this.p1 = p1;
	 this.p2 = p2;
   }
   public MidPoint(String label,BasePoint p1,BasePoint p2){
      this.label = label;
      this.p1 = p1;
      this.p2 = p2;
   }
   public void update() {
      x = (p1.getX()+p2.getX())/2;
      y = (p1.getY()+p2.getY())/2;
   }
}
