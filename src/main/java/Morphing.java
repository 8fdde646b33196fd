/**
 * Moves the points of one freehand shape toward those of another by a factor r, pairing points
 * when the shapes have different counts. Each new position comes from a DividerPoint built from a
 * point's starting position, its paired target and r, so morph can be called again with a new r.
 * The pairing uses x, the count ratio rounded to a whole number, as a run length, and interval to
 * move an extra point in some runs, sharing the longer shape's points over the shorter one's. The
 * two-argument constructor must be used before morph.
 */
public class Morphing {
   Freehand free1, free2;
   /**
    * Copies of free1's positions taken at construction; every morph starts from these, not from
    * already-moved points.
    */
   BasePoint[] p1dash;
   BasePoint[] q1dash;
   BasePoint[] tempP;
   double n = 1;
   public Morphing () {
   }
   public Morphing (Freehand free1, Freehand free2) {
      this.free1 = free1;
      this.free2 = free2;
      p1dash = new BasePoint[this.free1.getSize()];
      for (int i = 0; i < this.free1.getSize(); i++) {
         BasePoint p = this.free1.getP(i);
         p1dash[i] = new BasePoint(p.x, p.y);
      }
   }
   /**
    * The script form: r arrives as text.
    */
   public void morph (String r) {
      morph(Double.parseDouble(r.trim()));
   }
   public void morph (double r) {
      int i1 = free1.size, i2 = free2.size;
      double f = 0.0;
      if (i1 > i2) {
         f = (double) i1 / (double) i2;
      } else {
         f = (double) i2 / (double) i1;
      }
      // Rounds the ratio to one decimal and then to a whole run length; e.g. sizes 10 and 4 give
      // f=2.5, x=3, R=2 and interval=5.
      double temp = Math.round( f * 10 );
      int x = (int) Math.round(temp/10);
      int R = Math.round(i2 * x - i1);
      temp = (double) i1 / (double) R;
      int interval = Math.abs((int) Math.round(temp));
      int k = 0;
      if (i1 > i2) {
         int p = 0;
         // With sizes 10 and 4 (x=3, interval=5), free1 points 0-2 go to target 0, 3-6 to target 1
         // (6 is the extra since 5%5 is 0), 7-9 to target 2, and run 3 starts past the end, so
         // point 9 is moved again toward the last target.
         for (int i = 0; i < i2; i++) {
            int j;
            for (j = p; j < p+x; j++) {
               if(j<i1){
               BasePoint b = free1.getP(j);
               BasePoint tar1 = p1dash[j];
               BasePoint tar2 = free2.getP(i);
               BasePoint c = new DividerPoint(tar1, tar2,new doubleconstant(r));
               c.update();
               b.move(c);
               if ((j % interval) == 0) {
                  if(j<i1-1)j++;
                  b = free1.getP(j);
                  tar1 = p1dash[j];
                  c = new DividerPoint(tar1, tar2,new doubleconstant(r));
                  c.update();
                  b.move(c);
               }
               if (i == i2-1 && j < i1-1 ) {
                  for(int l=j; l<i1; l++) {
                     b = free1.getP(l);
                     tar1 = p1dash[l];
                     tar2 = free2.getP(i);
                     c = new DividerPoint(tar1, tar2,new doubleconstant(r));
                     c.update();
                     b.move(c);
                  }
               }
            }else{
               BasePoint b = free1.getP(i1-1);
               BasePoint tar1 = p1dash[i1-1];
               BasePoint tar2 = free2.getP(i2-1);
               BasePoint c = new DividerPoint(tar1, tar2,new doubleconstant(r));
               c.update();
               b.move(c);
               break;
               }
            }
            p = j;
         }
      } else {
         // free2 is larger or equal: each free1 point is moved once per free2 point in its run of
         // x, so the last target decides where it ends; the final free1 point also walks the rest
         // of free2. A run that reaches past the end of free2 takes its last point.
         int p = 0;
         // Keeps j%interval from dividing by zero.
         if (interval==0) {
            interval=1;
         }
         for (int i = 0; i < i1; i++) {
            for (int j = p; j < p+x; j++) {
               BasePoint b = free1.getP(i);
               BasePoint tar1 = p1dash[i];
               BasePoint tar2 = free2.getP(Math.min(j, i2-1));
               BasePoint c = new DividerPoint(tar1, tar2,new doubleconstant(r));
               c.update();
               b.move(c);
               if ((j%interval)==0) {
                  b = free1.getP(i);
                  tar1 = p1dash[i];
                  tar2 = free2.getP(Math.min(j, i2-1));
                  c = new DividerPoint(tar1, tar2,new doubleconstant(r));
                  c.update();
                  b.move(c);
               }
               if ( i == i1-1 && j < i2 ) {
                  for(int l=j; l<i2; l++ ) {
                     b = free1.getP(i);
                     tar1 = p1dash[i];
                     tar2 = free2.getP(l);
                     c = new DividerPoint(tar1, tar2,new doubleconstant(r));
                     c.update();
                     b.move(c);
                  }
               }
            }
            p = p + x;
         }
      }
   }
}
