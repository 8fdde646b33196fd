/*
 * Keeps one lesson's queue of parsed script entries and its bookmarks, and builds the framework
 * menu bar that drives it. Choosing a topic calls actionPerformed, which looks up the bookmark's
 * entry count and passes it to jumpToLineNo. That resets the shared framework store and the queue,
 * then play replays that many entries with timer delays suppressed. play with 0 instead runs
 * entries up to the next blank line, or moves to the next lesson when the queue ends. setDialogues
 * must be called before reset or play.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * \ Lesson class creates the menubar for the Framework and is the root
 *	of execution through which the ExecutionQueue contents are run.
 *	Bookmarks chosen from the Topics menu are looked up and executed
 *	by this class. The other menu actions (reload, new file, exit,
 *	printing, next and back) are passed on to the Framework.
 */
public class Lesson implements ActionListener {
	public String name;
	/**
	 * Bookmark ids in the order added; a repeated id appears twice here but keeps only its latest
	 * count in bookmarkStore.
	 */
	private Vector bookmarks;
	public ExecutionQueue dialogues;
	/**
	 * Maps each bookmark id to the number of queue entries to replay, stored as an Integer.
	 */
	public Hashtable bookmarkStore;
	private Framework framework;
	/**
     * <b>initialize the lesson</b>
       	 * @param name, name of the lesson
         * @param framework, object of current framework
     */
       	public Lesson(String name ,Framework framework) {
		this.name = name;
		this.framework = framework;
		bookmarks = new Vector();
		bookmarkStore = new Hashtable();
  	}
	/**
	 * Rebuilds framework.store holding only the gui and glossary, dropping objects made by earlier
	 * entries, and rewinds the queue so a replay starts from the first entry.
	 */
	public void reset() {
		Debug.write(1,"Lesson resetted");
		if ( framework.gui != null)
			framework.gui.reset();
		framework.store = new Hashtable();
		framework.store.put("gui",framework.gui);
		framework.store.put("glossary",framework.glossary);
		dialogues.reset();
	}
	/**
	 * A count of 0, as returned for an unknown bookmark, resets and then runs only up to the first
	 * blank line.
	 */
	public void jumpToLineNo(int lineNo) {
		this.reset();
		this.play(lineNo);
	}
	/**
	 * Every entry taken counts against lineNo, including ones named "null" or "blank line", which
	 * are not run; e.g. lineNo 3 over A, blank line, B runs A and B.
	 */
	public void play(int lineNo) {
	      this.framework.currentLesson = this;
	      ParsedInfo p = null;
	      if(lineNo != 0) {
			// replay the first lineNo entries without timer delays
			framework.suppressTimer = true;
			// The global flag is set too because OnlinePoint.slowMove checks it to skip its
			// stepped animation.
			GlobalConstants.suppressTimer = true;
			while((lineNo >0) && ((p = dialogues.getNext()) != null)) {
				lineNo--;
				if (p.getObjectName().equals("null"))
					continue;
		 		if(!p.getObjectName().equals("blank line")){
		 			p.processParsedInfo(framework.store, framework);
				}
			}
		        framework.suppressTimer = false;
		        GlobalConstants.suppressTimer = false;
	      } else {
			// run up to the next blank line
			while(true) {
				p = dialogues.getNext();
				// An exhausted queue ends this lesson and hands over to the framework's next
				// lesson.
				if (p == null) {
					framework.nextLesson();
					break;
				}
				if (p.getObjectName().equals("null"))
					continue;
		 		if(p.getObjectName().equals("blank line")) {
					break;
				} else {
					p.processParsedInfo(framework.store,framework);
		 		}
			}
		}
		// Runs after either branch, so the framework's gui must exist by then.
		framework.gui.show();
	}

      public JMenuBar developMenuBar() {
      	  // A copy of the bookmark ids, iterated below.
      	  Vector bks = this.getBookmarkNames();
	   	JMenuBar mb = new JMenuBar();
	   	/////////TOPICS ////////////////
	   	JMenu tpcs = new JMenu("Topics");
	   	// Starts at 1, so the first bookmark added gets no Topics item.
	   	for(int i=1;i<bks.size();i++){
			String bookmark = (String)bks.get(i);
			JMenuItem mi = new JMenuItem(bookmark);
                  	mi.addActionListener(this);
			tpcs.add(mi);
		    }
		    /////////GLOSSARY ///////////////
	   	Vector items = framework.glossary.getGlossaryItems();

	   	JMenu glssr = new JMenu("Glossary");
	   	for(int i=0;i<items.size();i++){
			String word = (String)items.get(i);
			JMenuItem mi = new JMenuItem(word);
                  	// Glossary words are handled by the glossary object, not by this lesson.
                  	mi.addActionListener(framework.glossary);
			glssr.add(mi);
		    }
	   	////////FILE////////   ///////////
	   	JMenu file = new JMenu("File");
	   	JMenuItem reload = new JMenuItem("Reload");
	   	JMenuItem nfile = new JMenuItem("New File");
	   	JMenuItem clos  = new JMenuItem("Exit");
	   	 file.add(nfile);
	   	 file.add(reload);
	   	 file.addSeparator();
	   	 file.add(clos);
	   	////////END OF FILE////////////////////
	    	//////////PRINT//////////////////
	   JMenu printr = new JMenu("Print Options");
	   JMenuItem prsep = new JMenuItem("Print Seperate");
	   JMenuItem prall = new JMenuItem("Print All");
	   printr.add(prsep);
	   printr.add(prall);
	   ////////////END PRINT ///////////////

	   ///////NEXT&BACK/////////////////
	   JMenuItem nxt = new JMenuItem("Next");
	   JMenuItem pv = new JMenuItem("Back");
	   ///////////end of next and back////////////

           ///////////About //////////////
           JMenu about = new JMenu("शिकव");
	   about.setFont(new Font("Courier",Font.ITALIC,18));
	   about.setForeground(Color.red);
    	   ///////////end of About//////////////

           JMenuItem mi = new JMenuItem("About Shikav");
           about.add(mi);

	   nxt.setBackground(Color.lightGray);
	   printr.setBackground(Color.lightGray);
           // All non-topic items go to the framework; only Topics items reach actionPerformed
           // here.
           nxt.addActionListener(framework);
	   pv.addActionListener(framework);
	   clos.addActionListener(framework);
	   reload.addActionListener(framework);
	   nfile.addActionListener(framework);
	   prall.addActionListener(framework);
	   prsep.addActionListener(framework);
           mi.addActionListener(framework);
           // Enter triggers Next and Ctrl+X triggers Exit.
           nxt.setAccelerator(KeyStroke.getKeyStroke('\n',0));
	   clos.setAccelerator(KeyStroke.getKeyStroke('X',Event.CTRL_MASK));
	   mb.add(tpcs);
	   // The Glossary menu appears only when there are words, and Print Options only outside an
	   // applet.
	   if (!items.isEmpty())
		   mb.add(glssr);
           mb.add(file);
	   mb.add(nxt);
	   mb.add(pv);
	   if (framework.isFrameworkApplet == false)
		   mb.add(printr);
	   mb.add(about);
	   return(mb);
   }
   /**
    * The action command is the item's text, which is a bookmark id because only Topics items use
    * this listener.
    */
   public void actionPerformed(ActionEvent evt) {
      String bookmark = evt.getActionCommand();
      int lineNo = this.getLineNo(bookmark);
      this.jumpToLineNo(lineNo);
   }
   public void addBookmark(String id,int lineNo){
	bookmarks.add(id);
	bookmarkStore.put(id,Integer.valueOf(lineNo));
   }
   /**
    * An unknown bookmark shows an error and yields 0.
    */
   public int getLineNo(String bookmark) {
	int lineNo=0;
	Integer lineNumber = (Integer)bookmarkStore.get(bookmark);
	if (lineNumber == null) {
		Notifier.showError("Execution Error", "The Specified BookMark is not present");
	} else {
		lineNo = lineNumber.intValue();
	}
	return lineNo;
   }
   /**
    * Copies into a new Vector so the caller iterates a list separate from bookmarks.
    */
   private Vector getBookmarkNames(){
	   Vector out = new Vector();
	   for(int i=0;i<bookmarks.size();i++){
	   	  out.add(bookmarks.get(i));
	     }
	   return(out);
  	}
	public void setDialogues(ExecutionQueue dialogues) {
		this.dialogues = dialogues;
	}
	public ExecutionQueue getDialogues() {
		return dialogues;
	}
	public String getName() {
		return name;
	}
}
