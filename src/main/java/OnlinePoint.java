/**
 * Keeps a point on line l at signed distance dist from its first endpoint: update turns dist into
 * x and y, and the move methods turn a wanted position back into dist, so the point follows l when
 * l changes. A slope of 0 puts dist on x, a slope of 100000.0 puts it on y, and any other slope
 * uses the line's angle. Fixed points ignore move(x,y) and moveby.
 */
class OnlinePoint extends BasePoint {
   BaseLine l;
   ArithElement dist;
   public OnlinePoint(BaseLine l, ArithElement dist) {
      this.l = l;
      this.dist = dist;
   }
   public OnlinePoint(String label, BaseLine l, ArithElement dist) {
      this.label=label;
      this.l = l;
      this.dist = dist;
   }
   public void update() {
      if (l.slope() == 0.0) {
         x=l.getX1()+dist.dvalue();
         y=l.getY1();
      } else if ( l.slope() == 100000.0) {
         x=l.getX1();
         y=l.getY1() + dist.dvalue();
      } else {
         double ang = l.angle();
         x =l.getX1()+ dist.dvalue()*Math.cos(ang);
         y =l.getY1()+ dist.dvalue()*Math.sin(ang);
      }
   }
   /**
    * Solves x1 = X1 + dist·cos(angle) for dist; e.g. a cosine of 0.5 and an x offset of 3 give
    * dist 6, and y1 is used only for the 100000.0 slope.
    */
   public void move(double x1,double y1) {
      if (this.fixed == true)
         return;
      if (l.slope() == 0.0) {
         dist.setValue(x1 - l.getX1());
      } else if ( l.slope() == 100000.0) {
         dist.setValue(y1 - l.getY1());
      } else {
         double ang = l.angle();
         dist.setValue((x1-l.getX1())/Math.cos(ang));
      }
   }
   public void moveby(ArithElement x1, ArithElement y1) {
      if (this.fixed == true)
         return;
      if (l.slope() == 0.0) {
         dist.setValue(x1.dvalue() - l.getX1());
      } else if ( l.slope() == 100000.0) {
         dist.setValue(y1.dvalue() - l.getY1());
      } else {
         double ang = l.angle();
         dist.setValue((x1.dvalue()-l.getX1())/Math.cos(ang));
      }
   }
   public void move(BasePoint p) {
      double ang = l.angle();
      double xdist = p.getX() - getX();
      // When the cosine rounds to zero at three decimals the line is nearly vertical, so the y
      // difference is added instead of dividing by a near-zero cosine.
      if ((int)(1000*Math.cos(ang)) != 0) {
         dist.setValue(dist.dvalue() + (xdist/Math.cos(ang)));
      } else {
         double ydist = p.getY() - getY();
         dist.setValue(dist.dvalue() + ydist);
      }
   }
   public void slowMove(BasePoint p) {
      double ang = l.angle();
      double xdist = p.getX() - getX();
      double ydist ;
      double distFinal ;
      if ((int) (1000*Math.cos(ang)) != 0) {
         distFinal = dist.dvalue() + (xdist/Math.cos(ang));
      } else {
         ydist = p.getY() - getY();
         distFinal = dist.dvalue() + ydist;
      }
      double distInitial = dist.value();
      // dist moves in steps of 2, one timer call each, and may pass the target by less than 2;
      // with the timer suppressed no step is taken.
      double step = 2.0;
      if (distInitial < distFinal) {
        while(distInitial < distFinal) {
          if(GlobalConstants.suppressTimer)
             break;
          distInitial = distInitial + step;
          dist.setValue(distInitial );
          GlobalConstants.timer.colon("0.00001");
        }
      } else {
        while(distInitial > distFinal) {
          if(GlobalConstants.suppressTimer)
             break;
         distInitial = distInitial - step;
         dist.setValue(distInitial);
         GlobalConstants.timer.colon("0.00001");
        }
      }
      // Finishes with the direct move toward p from wherever the steps left the point.
      this.move(p);
   }
}
