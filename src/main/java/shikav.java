/*
 * Starts a lesson viewer in one of two ways. As an applet it reads the lesson name and bookmark
 * from page parameters and loads files from lec_files under the code base. As a standalone program
 * it reads the lesson file and an optional second argument from the command line and loads from
 * lec_files under the working directory. Both paths require Java 1.3 or later and then pass
 * control to makeFramework.
 */
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class shikav extends JApplet{
	public static int FrameworkCount = 0;
	public void init(){
		if (testPlugin()){
			// Builds the framework only after the version check passes.
			makeFramework(getParameter("name"),getCodeBase().toString()+"lec_files/",getParameter("bookmark"), true, this);
		}
	}

	public static void makeFramework(final String startupfile,final String path,final String bookmark,final boolean applet, final shikav app) {
		// Swing is not thread-safe, so the window is built and the lesson started on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new Framework(startupfile, path, bookmark,applet,app);
			}
		});
	}
	public static void main(String args[]) {
		// The leading number with at most one decimal: "1.8.0_292" gives 1.8, "11.0.2" 11.0, "21-ea" 21.
		String javaVer = System.getProperty("java.version");
		double version = Double.parseDouble(javaVer.replaceFirst("^(\\d+(\\.\\d)?).*$", "$1"));
		if (version >= 1.3){
			String localfolder = "file:///" + System.getProperty("user.dir") + "/lec_files/";
			String bookmark = null;
			// The second argument is a debug priority if it parses as an integer and otherwise a
			// bookmark, with priority 0. Example: "intro.txt 3" sets priority 3, while "intro.txt
			// ch2" sets the bookmark ch2.
			if (args.length > 1) {
				try {
					Debug.priority = Integer.parseInt(args[1]);
				}
				catch (NumberFormatException nfe) {
					Debug.priority = 0;
					bookmark = args[1];
				}
			}
			else
				Debug.priority = 0;
			// args[0] is read unconditionally, so running without arguments throws
			// ArrayIndexOutOfBoundsException.
			makeFramework(args[0],localfolder,bookmark,false,null);
		}
		else{
			String title = "Java Plugin Error";
			String message = "The current version of java installed on your machine is "+javaVer+"\nYou will require java plugin 1.3+ to be installed on the machine to view the applets !"; 					
			System.out.println(message);
			JOptionPane.showMessageDialog(null,message,title,JOptionPane.INFORMATION_MESSAGE);
			System.exit(0);
		}
	}
	public void destroy(){
		// Asks the hosting page to close its window through a javascript: URL, and a
		// MalformedURLException is ignored.
		try{getAppletContext().showDocument(new URL("javascript:window.close()"));}catch (MalformedURLException url){}
	}
	public void openPluginURL(){
		try{getAppletContext().showDocument(new URL("javascript:openPluginPage()"));}catch (MalformedURLException url){}
	}
	public boolean testPlugin(){
		String javaVer = System.getProperty("java.version");
		double version = Double.parseDouble(javaVer.replaceFirst("^(\\d+(\\.\\d)?).*$", "$1"));
		if (version < 1.3){
			String message = "The current version of java installed on your machine is "+System.getProperty("java.version")+"\nYou will require java plugin 1.3+ to be installed on the machine to view the applets !"+"\n\n"+"Do you want to Download the plugin?"; 
			int value = JOptionPane.showConfirmDialog(this,message,"Java Plugin Error",JOptionPane.YES_NO_OPTION);
			// Only Yes opens the plugin page. No or closing the dialog calls destroy.
			if (value == JOptionPane.YES_OPTION){
				openPluginURL();
			}else
				destroy();
			return false;
		}
		else{
			return true;
		}
	}
}
