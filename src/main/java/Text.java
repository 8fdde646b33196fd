public class Text extends GeometryElement{
	
    BasePoint p;
    String text = "";
    Group grp = null;
    int fontSize = 13;
    ArithElement x, y;
    
    public Text(String _text, ArithElement _x, ArithElement _y){
        text = _text; x = _x; y = _y;
        // Builds its own Point from the x and y elements and positions it once.
        p = new Point(x, y);
        p.update();
    }
    public Text(String _text, BasePoint _p){
        text = _text; p = _p;
    }
    public Text(String _label, String _text, BasePoint _p){
        label = _label; text = _text; p = _p;
    }
    public Text(Group _grp, BasePoint _p){
        grp = _grp; p = _p;
    }
    public void setText(String _s){text = _s;}
    public void setFontSize(String _size){fontSize = Integer.parseInt(_size);}
    public void setFontSize(int _size){fontSize = _size;}
    /**
     * With a group, the text is rebuilt on every call. ArithElements add their text(), and Strings
     * are decoded and followed by five spaces. Other objects are skipped.
     */
    public String getText(){
        if(grp != null){
            text = "";
            for(int i=0;i<grp.size();i++){
                Object o = grp.get(i);
                if(o instanceof ArithElement)
                	text += ((ArithElement)o).text();
                else if(o instanceof String)
                	text += Text.convertStringToUnicode((String)o) + "     ";
            }
        }
        return text;
    }
    
    public String getclass(){return "Text";} 
    
    /**
    * @param  str    a string with unicodes as 
    *                &#0065;&#0066; or &#123;&#125;.
    * @return output string with unicodes replaced with chars.
    */
    public static String convertStringToUnicode (String str) {
	if (str == null) {
	    return str;
	}
	String output = str;
	String strNum = null;

	try {
	    // Each "&#" is read as four decimal digits plus one closing character, so "&#0065;" gives
	    // 'A'. If that fails, three digits are tried, so "&#123;" gives '{'. If both fail,
	    // NumberFormatException propagates.
	    int i = 0, a = str.indexOf("&#");
	    StringBuffer sb;
	    char ch;
	    if(a >= 0){
		sb = new StringBuffer (str.length());
		// Trace for "x&#0065;y": "x" is copied, "0065" gives 'A', and a moves to 8. The next
		// search finds nothing, so the tail "y" is appended, giving "xAy".
		for(; a >= 0 && a < str.length(); a = str.indexOf("&#", a)) {
		    sb.append(str.substring(i, a));
		    i = a;
		    strNum = str.substring(a+2,a+6);
		    try { 
			ch = (char)Integer.parseInt(strNum,10);
			a += 7;
		    }
			// Fall back to a three-digit code.
		    catch (NumberFormatException nfe) {
			ch = (char)Integer.parseInt(str.substring(a+2,a+5),10);
			a += 6;
		    }
		    if (Character.isDefined(ch)) {
			sb.append(ch);
		    }
		    else {
			// Codes that are not defined characters are dropped from the output.
			System.out.println("'" + ch + "' was not defined as a unicode character");
		    }
		    i = a;
		}
		if(a < 0){
		    sb.append(str.substring(i));
		}
		output = sb.toString();
	    }
	}
	catch (StringIndexOutOfBoundsException sioob) {
	}
	// If a code runs past the end of the string, as in a trailing "&#65", the substring call
	// throws and the input is returned unchanged.
	return output;
    }
    
	public void draw(java.awt.Graphics g){
        if(hidden) return;
		int dx = (int)p.getX(), dy = (int)p.getY();
		g.setColor(color);
		String s = g.getFont().getName();
		// The text uses fontSize in the current font family and is drawn 10 pixels left of and 5
		// pixels above the point. The font is then reset to plain 13 for later drawing.
		g.setFont(new java.awt.Font(s, java.awt.Font.PLAIN, fontSize));
        g.drawString(getText(), dx - 10, dy - 5);
		g.setFont(new java.awt.Font(s, java.awt.Font.PLAIN, 13));
	}
}
