import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

// The TablePanel class is a panel that displays a 2-D matrix of strings
// in a grid-like HTML table.  Rows and columns can be added (similar to a
// spreadsheet) and the display will be updated to reflect the data.
//
// This display has no capability for a user to actually change any values;
// the data is not expected to come from the user entering text directly
// into the display.
public class TablePanel extends JPanel {

  // Display related private member data...
  private JEditorPane textArea;
  private Matrix matrix;
  private JScrollPane scroll;
  private String contents;
  private String color;
  private String bgcolor;
  private String hStart, hEnd;
  private String header, footer;

  public TablePanel(String x, String y, String w, String h, String caption, String bgc, String lc){
	// Bounds arrive as strings and are trimmed; a non-numeric value throws NumberFormatException.
	this.setBounds(Integer.parseInt(x.trim()), Integer.parseInt(y.trim()), Integer.parseInt(w.trim()),Integer.parseInt(h.trim()));
	this.setLayout(new BorderLayout());
	bgcolor = bgc;
	// The caption and background color are placed into the HTML as given, so markup in them is
	// rendered.
	header = "<table align=\"center\" bgcolor=\"" + 
			    bgcolor + "\" border=2><caption>" + caption + "</caption>";
	footer = "</table>";
	matrix = new Matrix();
    contents = header + footer;
	textArea = new JEditorPane("text/html", "");
	// Disabling the pane keeps the table read-only, as the class comment describes.
	textArea.setEnabled(false);
	scroll = new JScrollPane(textArea);
	add(scroll, BorderLayout.CENTER);
  }

	
  // Add a row of data to the data set and refresh the display.
  public void addRow(String ro) {
      matrix.addRow(ro);
	  display();
  }

  // Add a column of data to the data set and refresh the display.
  public void addColumn(String co) {
      matrix.addColumn(co);
	  display();
  }
  /**
   * These are aliases for addRow and addColumn.
   */
  public void colon(String r){addRow(r);}
  public void doubleColon(String c){addColumn(c);}

  // Builds the html for the display and sets it into the editor pane
  private void display() {
      // The whole table is rebuilt from matrix on every change. Each row writes as many cells as
      // it holds, so rows may differ in length.
      contents = header;
      for(int i=0;i<matrix.getMatrix().size();i++){
		  contents = contents + "<tr>";
	      for(int j=0;j<matrix.getRow(i).size();j++){
			  contents = contents + "<td>" + matrix.get(i,j) + "</td>";
		  }
		  contents = contents + "</tr>";
	  }
      contents = contents + footer;
	  textArea.setText(contents);
  }

}
