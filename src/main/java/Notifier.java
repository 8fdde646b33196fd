import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

    /**
     * <p>Notification display class.</p>
     * <p>This class contains some static method for displaying
     * certain kind of messages to user.
     * E.g. error messages, exceptional messages or validation messages.
     */
public class Notifier{
    /**
     * Static, so one error window and one dialog parent serve every framework in the JVM.
     */
    public static Component parent;
    public static JFrame win;
    public static boolean isErrorDisplayed = false;
    /**
     * At most one error window is open at a time; the flag is cleared when the user closes it or
     * exitwin runs. The window only points to the console, where showError prints the details.
     */
    public static void showmessage(){
	if(!isErrorDisplayed){  // only pop up an error window if none is shown
	            win = new JFrame("Error Window");
		    win.setBounds(0,0,300,100);
		    TextPanel tp = new TextPanel("0","0","300","100","red","white","black");
		    String msg =  "<br><font color=red>Error has occoured <br>See the shell window for error.<font>";
		    tp.setText(msg);
		    win.getContentPane().add(tp);
		    win.setVisible(true);
		    win.addWindowListener(
				    new WindowAdapter(){
			            public void windowClosing(WindowEvent we){
				     isErrorDisplayed = false;
				     win.dispose();
				     win.hide();
				      	        }
		   	         }
			);
		    isErrorDisplayed = true;
	          }
    	}
   public static void exitwin(){
	 if(isErrorDisplayed) { // only if the error window is shown
	   isErrorDisplayed = false;
 	   win.hide();
	   win.dispose();
	  }
   }
   /**
    * Adds file and line from parsedInfo and also logs to Debug, which the two-argument form does
    * not.
    */
   public static void showError(String msgType, ParsedInfo parsedInfo, String msg) {
	String errorMsg = "File: "+parsedInfo.getFileName()+"\nLine: "+
	parsedInfo.getLineNumber()+"\nError: "+msg;
	Notifier.showmessage();
       	System.out.println(msgType+"\n"+errorMsg+"\n");
	Debug.write(1,errorMsg);

   }
   public static void showError(String msgType, String msg) {
	Notifier.showmessage();
       	System.out.println(msgType+"\n"+msg+"\n");

   }
   /**
    * An answer of YES_OPTION closes this framework. The count is shared by all frameworks: a
    * standalone run exits the JVM only when the last one closes, while an applet is only hidden.
    */
   public static void showEnd (String msg,final Framework framework) {
      int option = JOptionPane.showConfirmDialog(parent,"Exit ?",msg,JOptionPane.YES_NO_OPTION);
      if (option == JOptionPane.YES_OPTION) {
         shikav.FrameworkCount--;
         if (framework.isFrameworkApplet == true) {
            if(framework.shikavApplet != null)
         	    framework.shikavApplet.destroy();
         	 framework.setVisible(false);
         } else {
         	if(shikav.FrameworkCount <= 0)
               System.exit(0);
            framework.setVisible(false);
	    framework.dispose();
         }
	 Debug.write(1,msg);
      }
   }
   public static void showMessage(String msg) {
      JOptionPane.showMessageDialog(parent,msg,"Message",JOptionPane.INFORMATION_MESSAGE);
	Debug.write(1,msg);
   }
   public static void showMessage(String title,String msg) {
      JOptionPane.showMessageDialog(parent,msg,title,JOptionPane.INFORMATION_MESSAGE);
	Debug.write(1,msg);
   }
   public static int showConfirm (String title, String msg) {
	Debug.write(1,msg);
      int option = JOptionPane.showConfirmDialog(parent,msg,title,JOptionPane.YES_NO_OPTION);
      return option;
   }
   /**
    * Non-modal and not tied to parent; every call opens a new dialog.
    */
   public static void showInformation(String title,String info){
       	 Debug.write(1,"Non-modal dialog titled " + title);
         JDialog dialog = new JDialog();
         dialog.setTitle(title);
	 dialog.setSize(400,150);
	 TextPanel tp = new TextPanel("0","0","400","150");
	 tp.setText(info);
	 dialog.getContentPane().add(tp);
         dialog.show();
 }
}
