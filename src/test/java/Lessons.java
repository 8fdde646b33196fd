import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Test support: runs lesson scripts through Framework as shikav does, clicks its menu items and
 * answers the dialogs that they open.
 */
public class Lessons {
	/**
	 * Writes script to t.txt in a new lesson folder and starts a Framework on it. In applet mode
	 * Exit only hides the window, so no test ends the JVM.
	 */
	public static Framework start(String script, String bookmark, boolean applet) throws Exception {
		File dir = Files.createTempDirectory("lec_files").toFile();
		write(dir, "t.txt", script);
		return open("t.txt", dir.toURI().toString(), bookmark, applet);
	}

	/**
	 * Builds the Framework on the event thread, as shikav.makeFramework does.
	 */
	public static Framework open(final String file, final String path, final String bookmark, final boolean applet) throws Exception {
		final Framework[] f = new Framework[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				f[0] = new Framework(file, path, bookmark, applet, null);
			}
		});
		return f[0];
	}

	/**
	 * Runs r on the event thread, where the program's own menu actions run.
	 */
	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	public static Framework start(String script) throws Exception {
		return start(script, null, true);
	}

	public static void write(File dir, String name, String text) throws Exception {
		Files.write(new File(dir, name).toPath(), text.getBytes("UTF-8"));
	}

	/**
	 * Clicks the menu item with this text, as a user does.
	 */
	public static void click(Framework f, String text) throws Exception {
		final JMenuItem item = find(f.getJMenuBar(), text);
		if (item == null)
			throw new AssertionError("no menu item " + text);
		onEdt(new Runnable() {
			public void run() {
				item.doClick(0);
			}
		});
	}

	public static JMenuItem find(MenuElement e, String text) {
		if (e instanceof JMenuItem && ((JMenuItem) e).getText().equals(text))
			return (JMenuItem) e;
		for (MenuElement child : e.getSubElements()) {
			JMenuItem found = find(child, text);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Waits in the background for the next option pane dialog, answers it with value (and input,
	 * for an input dialog) and gives back its title and message.
	 */
	public static Future<String> answer(final Object value, final String input) {
		return Executors.newSingleThreadExecutor().submit(new Callable<String>() {
			public String call() throws Exception {
				for (int i = 0; i < 200; i++) {
					for (Window w : Window.getWindows()) {
						JOptionPane pane = w instanceof JDialog && w.isShowing() ? pane(w) : null;
						if (pane != null) {
							// Answered on the event thread, inside the dialog's own loop, until it closes:
							// the pane resets its value when its shown event arrives.
							for (int j = 0; j < 100 && w.isShowing(); j++) {
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										if (input != null)
											pane.setInputValue(input);
										pane.setValue(value);
									}
								});
								Thread.sleep(50);
							}
							return ((JDialog) w).getTitle() + ": " + pane.getMessage();
						}
					}
					Thread.sleep(50);
				}
				return null;
			}
		});
	}

	private static JOptionPane pane(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JOptionPane)
				return (JOptionPane) child;
			if (child instanceof Container && pane((Container) child) != null)
				return pane((Container) child);
		}
		return null;
	}
}
