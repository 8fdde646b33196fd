/**
 * Keeps a point on the graph of Function f: update reads x from xdist and sets y to f.value(x).
 * move writes x into xdist only within f's limits, so limits 0 to 10 ignore x = 12. moveby tests
 * the current x before shifting, and move(ArithElement) rebinds xdist itself.
 */
class CurvePoint extends BasePoint{
    Function f;
    ArithElement xdist; // xdist is any dependent arithelement
    public CurvePoint(){
        super();
    }
    public CurvePoint(Function f, ArithElement x){
        this.f = f;
        xdist = x;
    }
    public CurvePoint(String label, Function f, ArithElement x){
        this.label = label;
        this.f = f;
        xdist = x;
    }
    public void update(){
        x = xdist.dvalue();
        y = f.value(x);
    }
    public void move (double x, double y){ // only x will be used
        if (fixed) return;
        double llimit = f.getLlimit();
        double ulimit = f.getUlimit();
        if (x>=llimit && x<=ulimit) xdist.setValue(x);
    }
    public void moveby(double x, double y){
        if (fixed) return;
        double llimit = f.getLlimit();
        double ulimit = f.getUlimit();
        if (this.x>=llimit && this.x<=ulimit) xdist.setValue(x+xdist.dvalue());        
    }
    public void move(ArithElement x, ArithElement y){ // only x will be used
        if (fixed) return;
        xdist = x;
    }
}
