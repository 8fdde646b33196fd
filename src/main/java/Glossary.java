import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The words that \glossary(word, definition, file) defines. Each is an item of the Glossary menu,
 * and choosing it shows the definition, followed by the text of the file when one was named.
 */
public class Glossary implements ActionListener {
	private Vector words;
	private Hashtable definitions;
	private Hashtable files;
	private Framework framework;

	public Glossary(Framework framework) {
		this.framework = framework;
		words = new Vector();
		definitions = new Hashtable();
		files = new Hashtable();
	}

	public void define(String word, String definition, String fileName) {
		word = word.trim();
		if (!words.contains(word))
			words.add(word);
		definitions.put(word, definition.trim());
		if (fileName != null)
			files.put(word, fileName.trim());
	}

	public Vector getGlossaryItems() {
		return words;
	}

	/**
	 * The file is read from the lesson folder, as the lesson itself is.
	 */
	public void actionPerformed(ActionEvent evt) {
		String word = evt.getActionCommand();
		String info = (String) definitions.get(word);
		String fileName = (String) files.get(word);
		if (fileName != null) {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(
						new URL(framework.path + fileName).openStream()));
				String s;
				info = info + "<hr>";
				while ((s = in.readLine()) != null)
					info = info + s + "\n";
				in.close();
			}
			catch (Exception e) {
				Notifier.showError("While reading glossary file", e.toString());
			}
		}
		Notifier.showInformation(word, info);
	}
}
