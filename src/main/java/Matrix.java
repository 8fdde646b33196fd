/*
 * Holds a table of text cells, each row a Vector, filled from comma-separated text either as a new
 * row or as a new column across existing rows; a double-quoted field may hold commas.
 */
import java.util.StringTokenizer;
import java.util.Vector;

class Matrix {
   private Vector matrix;
   public Matrix() {
      matrix = new Vector();
   }
   public void reset() {
   	matrix.clear();
   }
   /**
    * Splits on commas, then re-joins pieces from one that starts with a quote until one ends with
    * it, restoring the commas and stripping the quotes: a,"b,c",d gives a, b,c and d. Empty fields
    * vanish and unquoted fields keep their spaces.
    */
   private Vector parseParameters(String data) {
      String st;
      Vector tokens = new Vector();
      Vector result = new Vector();
      StringTokenizer t = new StringTokenizer(data,",");
      while (t.hasMoreTokens()){
         st = t.nextToken();
         tokens.add(st);
         Debug.write(1,"next Token='"+st+"'");
      }
      st = "";
      for(int i=0;i<tokens.size();i++) {
         st+=((String)tokens.get(i));
         if(st.trim().startsWith("\"")) {
            if(!st.trim().endsWith("\"")) {
            st+=",";
            continue;
            }else {
               st = st.trim().substring(1,st.trim().length()-1);
            }
         }
         result.add(st);
         st = "";
      }
      Debug.write(1,"token ending="+st);
      // Only an unclosed quote leaves text here; it is kept with its quote and a trailing comma,
      // so a,"b gives a and "b,.
      if (!st.equals("")) {
         result.add(st);
      }
      return result;
   }
   public void addRow(String data) {
      matrix.add(parseParameters(data));
   }
   /**
    * An empty matrix gets one new row per value; otherwise value i joins row i, and a value past
    * the last row throws, which is logged after the earlier values have been added.
    */
   public void addColumn(String data) {
      boolean noMatrixFlag = false;
      if(matrix.size() == 0) {
         noMatrixFlag = true;
      }
      Vector temp = parseParameters(data);
      try {
         for(int i=0; i<temp.size(); i++) {
            if (noMatrixFlag == true) {
               matrix.add(new Vector());
            }
            this.getRow(i).add(temp.get(i));
         }
      }catch(Exception e) {
         Debug.write(1,e.getMessage());
      }
   }
   public Object get(int i, int j) {
      return ((Vector)this.matrix.get(i)).get(j);
   }
   public Vector getMatrix() {
      return this.matrix;
   }
   public Vector getRow(int i) {
      return (Vector)this.matrix.get(i);
   }
   /**
    * Each row must have an element at index i, or get throws.
    */
   public Vector getColumn(int i) {
      Vector result = new Vector();
      for(int j=0;j<this.matrix.size();j++) {
         result.add(get(j,i));
      }
      return result;
   }
   public void print() {
      for (int a = 0; a < this.matrix.size(); a++){
         for (int b = 0; b < this.getRow(a).size(); b++){
           Debug.write(1,"a["+a+"]["+b+"] = "+this.get(a,b));
         }
      }
   }
}
