/**
 * Adds two Groups element by element into a new Group of doubleconstants, indexing o2 by o1's
 * size. The result is an empty Group unless both operands are Groups.
 */
class Sum extends eval{
    public Sum(ArithElement _o1, ArithElement _o2){
        o1 = _o1; o2 = _o2; op = "+";
    }
    public Group gvalue(){
        Group _grp = new Group();
        if(o1 instanceof Group && o2 instanceof Group){
            for(int i=0;i<((Group)o1).size();i++){
            ((ArithElement)((Group)o1).get(i)).dvalue();
            _grp.add(new doubleconstant(((ArithElement)((Group)o1).get(i)).dvalue() + ((ArithElement)((Group)o2).get(i)).dvalue()));
        	}
        return _grp;
        }
        else return _grp;
    }
}
