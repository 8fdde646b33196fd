import java.util.Vector;

/**
 * Holds the macros of a lesson. \macro(name, text) defines one, and every later line has each
 * defined name replaced by its text, in the order of definition.
 */
public class MacroProcessor {
	private Vector names;
	private Vector texts;

	public MacroProcessor() {
		names = new Vector();
		texts = new Vector();
	}

	/**
	 * params is split at its first comma, so the text may hold commas of its own.
	 */
	public void define(String params, Parser.Line line) {
		int comma = params.indexOf(",");
		if (comma == -1 || params.substring(0, comma).trim().equals("")) {
			Parser.showError("Malformed Macro Definition", line);
			return;
		}
		names.add(params.substring(0, comma).trim());
		texts.add(params.substring(comma + 1).trim());
	}

	public String expand(String s) {
		for (int i = 0; i < names.size(); i++)
			s = s.replace((String) names.get(i), (String) texts.get(i));
		return s;
	}
}
