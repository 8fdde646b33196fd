/*
 * Runs a train-shunting puzzle on a geometry canvas, where an engine slides along one of two track
 * curves in 10-unit steps and drags every joined bogie point with it. The movers step from the
 * engine's x and probe the next track point, and canMoveLeft and canMoveRight reject steps that
 * would pass the track ends, meet an unjoined bogie A or B, or enter a zone near the pool. Each
 * probe stores the leading x in ex, which canMoveCenter and the joining methods read afterwards.
 * The setters must all run before any move or switch, because those read the tracks, shapes,
 * trackers and bounds they fill. switchE moves the whole train onto the other track by swapping
 * each shape with its twin.
 */
import java.util.Vector;

public class TrainPuzzle extends Geometry{
	/**
	 * Each current/prev or current/copy pair holds the shape shown now and its twin on the other
	 * track, and switchE exchanges them.
	 */
	SlantedRectangle selectedRect = null,currentEngine=null, prevEngine, copyOfBogie1, copyOfBogie2,currentBogie1, currentBogie2;
	BaseRectangle pool;
	Function currentTrack, prevTrack;
	/**
	 * Points that move by the same step as the engine on every move.
	 */
	Vector joined = new Vector();
	/**
	 * track1 flips on each successful switch and chooses which tests canMoveCenter applies.
	 */
	boolean joinA=false,joinB=false,track1=true;
	/**
	 * b1x and b1y mark the pool zone, lb and ub cache the current track's limits, and ex and ey
	 * hold the leading position from the last probe.
	 */
	double b1x=0,b1y=0,lb,ub,ex,ey;
	ArithElement xa, ya,xb,yb,c1,c2,c3;
	BasePoint pointA,pointB,pointE;
	Text txtA,txtB,txtE,txtAdash,txtBdash,txtEdash;
	/**
	 * Bounds arrive as strings and are trimmed and parsed, so a non-numeric value throws
	 * NumberFormatException before init runs.
	 */
	public TrainPuzzle(String x, String y, String w, String h){
		setBounds(Integer.parseInt(x.trim()), Integer.parseInt(y.trim()), Integer.parseInt(w.trim()), Integer.parseInt(h.trim()));
		init();
	}
	public boolean canMoveLeft(BasePoint p){
		boolean flag = true;
		ex=p.getX();
		ey=p.getY();
		// A joined bogie to the left of the probe becomes the leading edge, so the track-end test
		// below applies to the whole train.
		if (joinA)
			if (xa.dvalue()<ex)
				ex = xa.dvalue();
		if (joinB)
			if (xb.dvalue()<ex)
				ex = xb.dvalue();
		// An unjoined bogie less than 40 to the left and within 30 vertically blocks the step.
		if (!joinA)
			if ((xa.dvalue()-ex)<0 && (xa.dvalue()-ex)>-40 && Math.abs(p.getY()-ya.dvalue())<30)
				flag = false;
		if (!joinB)
			if ((xb.dvalue()-ex)<0 && (xb.dvalue()-ex)>-40 && Math.abs(p.getY()-yb.dvalue())<30)
				flag = false;
		// Example: lb=0 with bogie A joined at x=15 gives ex=15, which passes because 15 > 10,
		// while a bogie at 5 would stop the train.
		if (ex<=(lb+10))
			flag = false;
		if (Math.abs(p.getX()-b1x)<50 && Math.abs(ey-b1y)<20)
			flag = false;
		return flag;
	}
	public boolean canMoveRight(BasePoint p){
		boolean flag = true;
		ex=p.getX();
		ey=p.getY();
		// Here the leading edge is a joined bogie's x plus 10. Example: ub=500 with a joined bogie
		// at 485 gives ex=495, which is at least 490, so the step is refused.
		if (joinA)
			if (xa.dvalue()>ex)
				ex = xa.dvalue()+10;
		if (joinB)
			if (xb.dvalue()>ex)
				ex = xb.dvalue()+10;
		if (!joinA)
			if ((xa.dvalue()-ex)>0 && (xa.dvalue()-ex)<40 && Math.abs(p.getY()-ya.dvalue())<30)
				flag = false;
		if (!joinB)
			if ((xb.dvalue()-ex)>0 && (xb.dvalue()-ex)<40 && Math.abs(p.getY()-yb.dvalue())<30)
				flag = false;
		if (ex>=(ub-10))
			flag = false;
		if (Math.abs(p.getX()-b1x)<50 && Math.abs(p.getY()-b1y)<20)
			flag = false;
		return flag;
	}
	/**
	 * Each pass places the engine at the current x and only then moves on, so the joined points
	 * get d=0 on the first pass and -10 after that, staying in step with the engine. Example:
	 * engine at 200 with 180 blocked: probe 190 passes and the engine is set again at 200, then
	 * probe 180 fails and nothing moves.
	 */
	public void moveLeft(){
		BasePoint actual = currentEngine.getP();
		int x = (int)actual.getX();
		int d=0;
		int llimit=(int)currentTrack.getLlimit();
		while (x>=llimit){
			BasePoint p = new CurvePoint(currentTrack,new doubleconstant(x-10));
			p.update();
			if (!canMoveLeft(p))
				break;
			actual.move(x, 0);
			for (int i=0;i<joined.size();i++){
				BasePoint bp = (BasePoint)joined.get(i);
				bp.move(bp.getX()+d,0);
			}
			d=-10;
			GlobalConstants.timer.colon("0");
			x=x-10;
		}
	}
	public void moveRight(){
		BasePoint actual = currentEngine.getP();
		int x = (int)actual.getX();
		int d=0;
		int ulimit=(int)currentTrack.getUlimit();
		while (x<=ulimit){
			BasePoint p = new CurvePoint(currentTrack,new doubleconstant(x+10));
			p.update();
			if (!canMoveRight(p))
				break;
			actual.move(x, 0);
			for (int i=0;i<joined.size();i++){
				BasePoint bp = (BasePoint)joined.get(i);
				bp.move(bp.getX()+d,0);
			}
			d=10;
			GlobalConstants.timer.colon("0");
			x=x+10;
		}
	}
	/**
	 * Like moveLeft, but it also stops as soon as canMoveCenter returns true. Because of
	 * short-circuiting, canMoveCenter runs only after canMoveLeft has refreshed ex.
	 */
	public void moveLCenter(){
		BasePoint actual = currentEngine.getP();
		int x = (int)actual.getX();
		int d=0;
		int llimit=(int)currentTrack.getLlimit();
		while (x>=llimit){
			BasePoint p = new CurvePoint(currentTrack,new doubleconstant(x-10));
			p.update();
			if (!canMoveLeft(p) || canMoveCenter("left"))
				break;
			actual.move(x, 0);
			for (int i=0;i<joined.size();i++){
				BasePoint bp = (BasePoint)joined.get(i);
				bp.move(bp.getX()+d,0);
			}
			d=-10;
			GlobalConstants.timer.colon("0");
			x=x-10;
		}
	}
	public void moveRCenter(){
		BasePoint actual = currentEngine.getP();
		int x = (int)actual.getX();
		int d=0;
		int ulimit=(int)currentTrack.getUlimit();
		while (x<=ulimit){
			BasePoint p = new CurvePoint(currentTrack,new doubleconstant(x+10));
			p.update();
			if (!canMoveRight(p) || canMoveCenter("right"))
				break;
			actual.move(x, 0);
			for (int i=0;i<joined.size();i++){
				BasePoint bp = (BasePoint)joined.get(i);
				bp.move(bp.getX()+d,0);
			}
			d=10;
			GlobalConstants.timer.colon("0");
			x=x+10;
		}
	}
	/**
	 * Returns false while one of the position tests for the current track holds, and the centre
	 * moves keep stepping only while it is false. Example on track1, moving right with nothing
	 * joined and c1=250: ex=230 gives -20 < 10, so the move goes on, and ex=260 gives 10, which is
	 * not below 10, so it stops. On track1 with A or B joined, no test can clear the flag, so
	 * these moves stop before the first step.
	 */
	public boolean canMoveCenter(String dir){
		boolean flag=true;
		if (dir.equals("right")){
			if (!track1 && (ex<b1x && (ex-c2.dvalue())<-30) )
				flag = false;
			if (!track1 && (ex-30>(b1x-30) && (ex-50-c3.dvalue())<20) )
				flag = false;
			if (track1 && ((ex-c1.dvalue())<10 && !joinA && !joinB)  )
				flag = false;
		}else if (dir.equals("left")){
			if ( !track1 && ex>b1x && (ex-c3.dvalue())>20)
				flag = false;
			if ( !track1 && ex<b1x+30 && (ex+50-c2.dvalue())>-10 )
				flag = false;
			if (track1 && ((ex-c1.dvalue())>10 && !joinA && !joinB)  )
				flag = false;
		}
		return flag;
	}

	/**
	 * Joins only when the last probed leading x lies within 70 of q's point and that point is not
	 * yet in joined, so a repeated call adds nothing.
	 */
	public void joinA(SlantedRectangle q){
		double qx = q.getP().getX();
		if ( Math.abs(ex-qx)<70 && !joined.contains(q.getP()) ){
			joined.add(q.getP());
			joinA = true;
			currentBogie1.getP().unhide();
			currentBogie1.getP().H();
		}
	}
	public void joinB(SlantedRectangle q){
		double qx = q.getP().getX();
		if ( Math.abs(ex-qx)<70 && !joined.contains(q.getP()) ){
			joined.add(q.getP());
			joinB = true;
			currentBogie2.getP().unhide();
			currentBogie2.getP().H();
		}
	}
	/**
	 * Sets the flag alone: nothing is added to joined, so moves do not drag any point.
	 */
	public void joinA(){
		joinA = true;
	}
	public void joinB(){
		joinB = true;
	}
	/**
	 * Leaves the point in joined, so it keeps moving with the engine until release removes it.
	 */
	public void releaseA(){
		joinA = false;
		pointA.hide();
	}
	public void releaseB(){
		joinB = false;
		pointB.hide();
	}
	/**
	 * Removes only q2's point, and q1 is not read.
	 */
	public void release(SlantedRectangle q1, SlantedRectangle q2){
		joined.remove(q2.getP());
	}
	public void switchE(){
		double engx=currentEngine.getP().getX();
		lb=currentTrack.getLlimit();
		ub=currentTrack.getUlimit();
		// Switching is allowed only within 150 of either track limit. Example: limits 0 and 600
		// with the engine at 300 are 300 away from both ends, so the message is shown and nothing
		// changes.
		if (!(Math.abs(engx-lb)<150) && !(Math.abs(engx-ub)<150) ){
			Notifier.showMessage("Switching Alert","To Switch the tracks bring the train to right or left");
			return;
		}
		SlantedRectangle temp = prevEngine;
		prevEngine=currentEngine;
		currentEngine=temp;
		prevEngine.hide();
		currentEngine.unhide();
		// The new engine takes the old engine's x so that the train keeps its position after the
		// switch.
		currentEngine.getP().move(engx, 0);
		Text tempText = txtE;
		txtE = txtEdash;
		txtEdash = tempText;
		txtE.unhide();
		txtEdash.hide();
		pointE=currentEngine.getP();
		if (track1) track1=false;
		else track1 = true;
		Function tempFunc = prevTrack;
		prevTrack=currentTrack;
		currentTrack=tempFunc;
		// The bounds are read again from the new track, because the canMove checks compare against
		// lb and ub.
		lb=currentTrack.getLlimit();
		ub=currentTrack.getUlimit();
		currentTrack.H();
		prevTrack.U();
		fg(currentTrack);
		// A bogie changes track with the engine when it is joined or when its tracker reads beyond
		// ±300. xa and xb were built once in setBogieAB and are not rebuilt here.
		if (joinA || xa.value()>300 || xa.value() <-300){
			temp=currentBogie1;
			currentBogie1 = copyOfBogie1;
			copyOfBogie1 = temp;
			currentBogie1.unhide();
			temp.hide();
			tempText = txtA;
			txtA = txtAdash;
			txtAdash = tempText;
			txtA.unhide();
			txtAdash.hide();
			if (joinA){
				currentBogie1.getP().unhide();
				temp.getP().hide();
				pointA=currentBogie1.getP();
			}
		}
		if (joinB || xb.value()>300 || xb.value() < -300){
			temp=currentBogie2;
			currentBogie2 = copyOfBogie2;
			copyOfBogie2 = temp;
			currentBogie2.unhide();
			temp.hide();
			tempText = txtB;
			txtB = txtBdash;
			txtBdash = tempText;
			txtB.unhide();
			txtBdash.hide();
			if (joinB){
				currentBogie2.getP().unhide();
				temp.getP().hide();
				pointB=currentBogie2.getP();
			}
		}
	}

	public void setEngines(SlantedRectangle cE,SlantedRectangle pE){
		currentEngine=cE;
		prevEngine=pE;
		// ex and ey start at the engine's position, so joinA and joinB have a reference point
		// before any probe.
		ex=currentEngine.getP().getX();
		ey=currentEngine.getP().getY();
		pointE=currentEngine.getP();
		framework.registerObject("pointE",pointE);
		txtE = new Text("E",pointE);
		txtEdash = new Text("E",prevEngine.getP());
		txtEdash.hide();
		framework.registerObject("txtE",txtE);
		framework.registerObject("txtEdash",txtEdash);
	}
	public void setBogieAB(SlantedRectangle cB1,SlantedRectangle cB2){
		currentBogie1=cB1;
		currentBogie2=cB2;
		// Trackers follow the two bogie points and feed the distance tests in canMoveLeft and
		// canMoveRight.
		xa=new Xtracker(currentBogie1.getP());
		ya=new Ytracker(currentBogie1.getP());
		xb=new Xtracker(currentBogie2.getP());
		yb=new Ytracker(currentBogie2.getP());
		xa.setRecursive();
		ya.setRecursive();
		xb.setRecursive();
		yb.setRecursive();
		pointA=currentBogie1.getP();
		pointB=currentBogie2.getP();
		txtA = new Text("A",pointA);
		txtB = new Text("B",pointB);
		framework.registerObject("pointA",pointA);
		framework.registerObject("pointB",pointB);
		framework.registerObject("txtA",txtA);
		framework.registerObject("txtB",txtB);
	}
	public void setCopyOfBogieAB(SlantedRectangle c1,SlantedRectangle c2){
		copyOfBogie1=c1;
		copyOfBogie2=c2;
		txtAdash = new Text("A",copyOfBogie1.getP());
		txtBdash = new Text("B",copyOfBogie2.getP());
		txtAdash.hide();
		txtBdash.hide();
		framework.registerObject("txtAdash",txtAdash);
		framework.registerObject("txtBdash",txtBdash);	
	}
	public void setPool(BaseRectangle pool){
		this.pool=pool;
		// Offsets the pool corner by 10 and 30 to give the centre of the zone that blocks moves
		// within 50 across and 20 down.
		b1x=this.pool.getX1()+10;
		b1y=this.pool.getY1()+30;
	}
	/**
	 * Must run before any move, since canMoveLeft and canMoveRight read lb and ub.
	 */
	public void setTrack(Function c,Function p){
		currentTrack=c;
		prevTrack=p;
		currentTrack.H();
		fg(currentTrack);
		lb=currentTrack.getLlimit();
		ub=currentTrack.getUlimit();
	}
	public void setCenterPts(ArithElement a1,ArithElement a2,ArithElement a3){
		c1=a1;c2=a2;c3=a3;
	}
}
