/**
 * Turns Arc into a circle whose radius comes from ArithElement ae1: update copies ae1 into both
 * radii and resets start to 0 and extent to 360, so draw shows a full outline only after update
 * runs.
 */
class Circle extends Arc{
    ArithElement ae1;
    public Circle(){
        super();
    }
    public Circle(BasePoint c, ArithElement ae1){
        this.c = c;
        this.ae1 = ae1;
    }
    public Circle(String label, BasePoint c, ArithElement ae1){
        this.label = label;
        this.c = c;
        this.ae1 = ae1;
    }
    public double getR(){
        return getR1();
    }
    public void update(){
        radius1 = ae1.dvalue();
        radius2 = radius1;
        sa = 0; // default for circle
        ea = 360; // default for circle
    }
    public Class getCls(){
        Class c = null;
        try{
            c = Class.forName( "Circle");
        }catch( Exception e ){}
        return c;
    } 
}
