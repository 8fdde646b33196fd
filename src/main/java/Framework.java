import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The lesson window. It parses the lesson, keeps every object that the script builds in store,
 * places the panels in its content pane, and is the gui actor that the script talks to when no
 * other is named. The menu items of Lesson.developMenuBar, but for Topics and Glossary, come here.
 */
public class Framework extends JFrame implements Actor, ActionListener {
	public String path;
	public Framework gui;
	public Glossary glossary;
	public Hashtable store;
	public Lesson currentLesson;
	public boolean suppressTimer = false;
	public Object valueOfLastCommand;
	public boolean isFrameworkApplet;
	public shikav shikavApplet;
	private String startupfile;

	/**
	 * Starts at bookmark when one is given, else plays the first section.
	 */
	public Framework(String startupfile, String path, String bookmark, boolean applet, shikav app) {
		super("Shikav - " + startupfile);
		shikav.FrameworkCount++;
		this.startupfile = startupfile;
		this.path = path;
		isFrameworkApplet = applet;
		shikavApplet = app;
		gui = this;
		Notifier.parent = this;
		GlobalConstants.timer = new Timer(this);

		getContentPane().setLayout(null);
		setSize(800, 600);
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				Notifier.showEnd("Exit", Framework.this);
			}
		});
		load();
		super.show();
		if (bookmark != null)
			currentLesson.jumpToLineNo(currentLesson.getLineNo(bookmark));
		else
			currentLesson.play(0);
	}

	/**
	 * Reads the lesson file afresh, with a new store and glossary, and builds its menu bar.
	 */
	private void load() {
		glossary = new Glossary(this);
		store = new Hashtable();
		store.put("gui", this);
		store.put("glossary", glossary);
		currentLesson = new Parser(this).parse(startupfile);
		setJMenuBar(currentLesson.developMenuBar());
	}

	/**
	 * Stores o under name and tells every other actor about it, so that a Geometry takes the
	 * figures built after it. A failed build gives null, which is not stored.
	 */
	public void registerObject(String name, Object o) {
		if (o == null)
			return;
		store.put(name, o);
		if (o instanceof Actor)
			((Actor) o).setFramework(this);
		if (o instanceof Component)
			getContentPane().add((Component) o);
		for (Enumeration e = store.elements(); e.hasMoreElements(); ) {
			Object actor = e.nextElement();
			if (actor instanceof Actor && actor != this && actor != o)
				((Actor) actor).registerObject(name, o);
		}
	}

	public Object get(String tag) {
		Object o = store.get(tag.trim());
		if (o == null)
			return tag;
		return o;
	}

	public void broadcast(String[] message, Actor from) {
		for (Enumeration e = store.elements(); e.hasMoreElements(); ) {
			Object actor = e.nextElement();
			if (actor instanceof Actor && actor != this && actor != from)
				((Actor) actor).receiveBroadcast(message);
		}
	}

	public void receiveBroadcast(String[] message) {
	}

	public void setFramework(Framework framework) {
	}

	/**
	 * A hyperlink "http:NAME" in a TextPanel shows the panel stored under NAME.
	 */
	public void refer(String name) {
		Object o = store.get(name);
		if (o instanceof Component)
			show((Component) o);
		else
			Notifier.showError("Reference Error", "No panel named '" + name + "'");
	}

	public void hide(Component c) {
		getContentPane().remove(c);
		getContentPane().validate();
		repaint();
	}

	/**
	 * Puts c back into the content pane, in front of the other panels.
	 */
	public void show(Component c) {
		getContentPane().add(c, 0);
		getContentPane().validate();
		repaint();
	}

	/**
	 * Lesson.play calls this after each section. A window that Exit has hidden stays hidden, so
	 * this does not make the window visible; the constructor uses super.show() for that.
	 */
	public void show() {
		if (isVisible())
			super.show();
	}

	/**
	 * Lesson.reset clears the lesson's panels before it replays.
	 */
	public void reset() {
		getContentPane().removeAll();
		repaint();
	}

	/**
	 * The lesson has run out and no further lesson follows, so the window ends as Exit does.
	 */
	public void nextLesson() {
		Notifier.showEnd("End of lesson", this);
	}

	public void actionPerformed(ActionEvent evt) {
		String command = evt.getActionCommand();
		if (command.equals("Next"))
			currentLesson.play(0);
		else if (command.equals("Back"))
			currentLesson.jumpToLineNo(currentLesson.getDialogues().previousSection());
		else if (command.equals("Reload")) {
			reset();
			load();
			validate();
			currentLesson.play(0);
		}
		else if (command.equals("New File")) {
			String file = JOptionPane.showInputDialog(this, "Lesson file name", "New File", JOptionPane.QUESTION_MESSAGE);
			if (file != null && !file.trim().equals(""))
				shikav.makeFramework(file.trim(), path, null, isFrameworkApplet, shikavApplet);
		}
		else if (command.equals("Exit"))
			Notifier.showEnd("Exit", this);
		else if (command.equals("Print Seperate")) {
			Vector names = textPanelNames();
			for (int i = 0; i < names.size(); i++)
				((TextPanel) store.get(names.get(i))).createHTMLDoc((String) names.get(i));
		}
		else if (command.equals("Print All"))
			printAll(currentLesson.getName() + ".html");
		else if (command.equals("About Shikav"))
			Notifier.showMessage("About Shikav", "Shikav plays lessons written as scripts in lec_files:\n" +
					"text panels, tables and geometry figures, shown section by section.");
	}

	/**
	 * The names of the TextPanels in the store; \\lastval, which names the last object built a
	 * second time, is left out.
	 */
	private Vector textPanelNames() {
		Vector names = new Vector();
		for (Enumeration e = store.keys(); e.hasMoreElements(); ) {
			String name = (String) e.nextElement();
			if (store.get(name) instanceof TextPanel && !name.equals("\\lastval"))
				names.add(name);
		}
		return names;
	}

	/**
	 * Writes the contents of every TextPanel into one HTML file.
	 */
	private void printAll(String fileName) {
		try {
			FileWriter writer = new FileWriter(fileName);
			writer.write("<html><body>");
			Vector names = textPanelNames();
			for (int i = 0; i < names.size(); i++)
				writer.write(((TextPanel) store.get(names.get(i))).writeContents((String) names.get(i)));
			writer.write("</body></html>");
			writer.close();
		}
		catch (IOException ex) {
			Notifier.showError("Print Error", ex.toString());
		}
	}
}
