/*
 * Turns a lesson script into a Lesson holding an ExecutionQueue of ParsedInfo statements. parse
 * first loads every line into scriptStore through readIntoScriptStore, which opens each file as a
 * URL under framework.path, skips lines starting with //, follows # includes recursively and drops
 * repeated empty lines; a default scene line is placed first. It then walks the stored lines and
 * expands macros in each. Backslash lines go to parseDirective, lines starting with "-" are joined
 * to the previous dialogue statement, and all other lines go to parseCommand. parse resets all
 * per-run state, so one Parser can parse several files in turn.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class Parser {
	private String dialogue;
	/**
	 * Line objects in reading order, with included files spliced in at their include lines;
	 * scriptStoreIndex is the read cursor used by getLine.
	 */
	private Vector scriptStore;
	private int scriptStoreIndex;
	/**
	 * Shared across recursive include reads, so an empty line at the end of one file and another
	 * at the start of the next still collapse into one.
	 */
	private boolean blankLineAdded;

	private MacroProcessor macroProcessor;
	private Framework framework;

	// recursively read in next line from script file and included files
	// lines that begin with // are ignored, lines that begin with # name a file to include

	private void readIntoScriptStore(String file) {
		try {
			// The path is joined by plain concatenation, so framework.path must already end with a
			// separator and form a valid URL prefix.
			String fullfilename = framework.path + file;
			URL url = new URL(fullfilename);

			InputStream in = url.openStream();

			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String s;
			// i counts every physical line, including comments and include lines, so stored line
			// numbers match the source file.
			int i = 1;

			while ( (s = reader.readLine()) != null) {
				if (s.indexOf("//") != 0) { // // as first characters implies comment
					// The included file is read in place, so its lines appear exactly where the
					// include line stood.
					if (s.indexOf("#") == 0)
						readIntoScriptStore(s.substring(1).trim());
					else {
						if (! (blankLineAdded && s.equals(""))) { // disallow two successive blank lines
							scriptStore.add(new Line(s, file, i));
							blankLineAdded =s.equals("");
						}
					}
				}
				i++;
			}
			reader.close();
		}
		catch (Exception e) {
			Debug.write(1, e.toString());
			Notifier.showError("While reading scriptfile", e.toString());
		}
	}

	public Parser( Framework framework) {
		this.framework = framework;
	}

	/**
	 * Returns the next stored line and advances; past the end Vector.get throws
	 * ArrayIndexOutOfBoundsException, which becomes null and ends the parse loop.
	 */
	private Line getLine() {
		Line s = null;
		try {
			s = (Line) scriptStore.get(scriptStoreIndex++);
		}
		catch (java.lang.ArrayIndexOutOfBoundsException e) {
			Debug.write(1, e.getMessage());
			s = null;
		}
		return s;
	}

	public Lesson parse(String file) {

		scriptStore = new Vector();
		scriptStoreIndex = 0;
		blankLineAdded = false;
		macroProcessor = new MacroProcessor();

		// Seeds a "Default" scene bookmark at statement 0, so every lesson has a scene before any
		// script content.
		scriptStore.add(new Line("\\scene(Default)", "none", 0));
		readIntoScriptStore(file);

		Lesson lesson = new Lesson(file, framework);
		String s;
		Line sourceLine;
		boolean prevLineWasBlank = false;
		ExecutionQueue statements = new ExecutionQueue();

		while ( (sourceLine = getLine()) != null) {
			// expand any macros in this line
			sourceLine.setLine(macroProcessor.expand(sourceLine.contents()));
			s = sourceLine.contents();
			// Whitespace-only lines count as blank here, while reading only collapsed lines that
			// were exactly empty.
			if (s.trim().equals("")) {
				if (! (prevLineWasBlank)) { // two successive blank lines cause only one to be added
					statements.add(new ParsedInfo("", "blank line", "null", null, sourceLine.file(), sourceLine.number()) );
					// add a dummy blank statement to execution queue
				}
			}
			else if (s.substring(0, 1).equals("\\"))
				parseDirective(sourceLine, statements, lesson);
			else if (s.substring(0, 1).equals("-")) { // if first character is "-" (dialogue continuation) then strip it off
				// Continuation text is joined only after a dialogue statement (":", "::", "!" or
				// "-"); after anything else the line is dropped.
				String prevSymbol = statements.getPrev().getSymbol();
				if (prevSymbol.equals(":") || prevSymbol.equals("::") || prevSymbol.equals("!") || prevSymbol.equals("-")) {
					s = s.substring(1);
					statements.appendToLast(s, sourceLine);
					// add to previous statement
				}
			}
			else
				statements.add( parseCommand(s, sourceLine) );
			prevLineWasBlank = s.trim().equals("");
		} // end of while

		lesson.setDialogues(statements);
		return lesson;
	} // end of main parsing method

	// these are control lines: \macro, \scene, \glossary
	private void parseDirective(Line line, ExecutionQueue statements, Lesson lesson) {
		String s = line.contents();
		int firstp = s.indexOf("(");
		// e.g. "\glossary(f(x), a function)" gives controlWord "glossary" and params "f(x), a
		// function", because the first and last parentheses are used.
		int lastp = s.lastIndexOf(")"); // first & last parens are significant
		String controlWord;
		String params;

		if (firstp != -1 && lastp != -1) {
			controlWord = s.substring(1, firstp);
			params = s.substring(firstp + 1, lastp);
		}
		else {
			showError("Missing parenthesis", line);
			return;
		}

		if (controlWord.equals("scene")) {
			// The bookmark records the index the next statement will get, so jumping to the scene
			// starts at its first statement.
			lesson.addBookmark(params, statements.size());
		}
		else if (controlWord.equals("macro")) {
			macroProcessor.define(params, line);
		}
		else if (controlWord.equals("glossary")) {
			// Expects word, definition and an optional file name; any further fields are ignored.
			Vector pv = parseParameters(params, line);
			if (pv.size() < 2) {
				showError("Malformed Glossary Definition", line);
				return;
			}
			else {
				String word = (String) pv.get(0);
				String def = (String) pv.get(1);
				String fileName = null;
				if (pv.size() > 2)
					fileName = (String) pv.get(2);
				framework.glossary.define(word, def, fileName);
			}
		}
		else {
			showError("Unknown Control Word: " + controlWord, line);
		}
	}

	private ParsedInfo parseCommand(String commandText, Line line) {
		ParsedInfo p = null;
		String who = null;
		String what = null;
		try {
			// Delimiters are returned as tokens, so the second token is the operator: "p =
			// Point(a, b)" gives who "p" and what "=", "Bob: Hello" gives who "Bob" and what ":".
			String delimiters = ".=(!:-";
			StringTokenizer tokenizer = new StringTokenizer(commandText, delimiters,
															true);
			if (tokenizer.hasMoreTokens()) {
				who = tokenizer.nextToken().trim();
				// A line with no delimiter has only one token, so this throws and the handler
				// below reports a parsing error.
				what = tokenizer.nextToken().trim();
			}

			int foundIndex = commandText.indexOf(what);
			String rest = commandText.substring(foundIndex + 1);

			if (what.equals("=") || what.equals(".")) {
				p = parseMethodNameAndParams(rest, line, who, what);
			}
			else if (what.equals("(")) { // special case of no object name
				// Bare call form: "repaint(x)" gives who "repaint", which is invoked on the object
				// "gui" with parameter "x".
				Vector pv = parseParameters(rest.substring(0, rest.lastIndexOf(")")), line);
				p = new ParsedInfo(".", "gui", who, pv);
			}
			else {
				String dialog;
				// One space after the symbol is dropped: "Bob: Hello" and "Bob:Hello" both give
				// "Hello".
				if (commandText.length() > foundIndex + 2
					&& commandText.substring(foundIndex + 1, foundIndex + 2).equals(" "))
					dialog = commandText.substring(foundIndex + 2);
				else
					dialog = commandText.substring(foundIndex + 1);

				Vector pv = new Vector();

				// An empty dialogue gives an empty parameter list, so a later "-" continuation
				// becomes the whole text.
				if (! (dialog.equals("")))
					pv.add(dialog);
				if (what.equals("-"))
					p = new ParsedInfo("-", who, "hyphen", pv);
				else if (what.equals("!"))
					p = new ParsedInfo("!", who, "bang", pv);
				else if (what.equals(":")) {
					if(foundIndex < commandText.length() - 1) {
						// "Bob:: Hi" has a second colon right after the first; dialog is then ":
						// Hi" and its first element is replaced by "Hi".
						if (commandText.substring(foundIndex + 1, foundIndex + 2).equals(":")) {
							pv.setElementAt(dialog.substring(1).trim(),0);
							p = new ParsedInfo("::", who, "doubleColon", pv);
						}
						else
							p = new ParsedInfo(":", who, "colon", pv);
					}
					else
						p = new ParsedInfo(":", who, "colon", pv);
				}
				else
					Notifier.showError("Symbol Error", "File: " + line.file() + "\nLine: " +
									   line.number() + "\nError: Symbol " + what + " is not supported");
			}

			// Position is set here because the constructors used above do not take it, so later
			// error reports can show where the statement came from.
			p.setFileName(line.file());
			p.setLineNumber(line.number());
		}

		catch (Exception e) {
			Notifier.showError("Parsing Error", "File: " + line.file() + "\nLine: " +
							   line.number() + "\nError: " + e.getMessage());
		}
		return p;
	}

	private ParsedInfo parseMethodNameAndParams(String str, Line line, String who, String action) {

		// e.g. " move(a, b)" gives methodName "move" and parameter text "a, b"; missing
		// parentheses throw, and parseCommand reports it.
		int i = str.indexOf("(");
		int j = str.lastIndexOf(")"); // first and last parens are significant
		String methodName = str.substring(0, i).trim();
		Vector paramVector = parseParameters(str.substring(i + 1, j), line);
		return new ParsedInfo(action, who, methodName, paramVector);
	}

	// issue error message based on parse position

	public static void showError(String error, Line line) {
		Notifier.showError(error, "File: " + line.file() + "\nLine: " + line.number());
	}

	// splits the parameters at commas, keeping commas inside quoted strings

	public static Vector parseParameters(String parametersAsString, Line line) {
		// Splits at commas, then rejoins pieces while a piece opens a quote without closing it:
		// "\"a, b\", c" gives "\"a, b\"" and " c". Quotes and spaces are kept, empty fields
		// between commas vanish, and an unclosed quote is added at the end with a trailing comma.
		Vector params = new Vector();
		Vector tokens = new Vector();
		for (StringTokenizer tokenizer = new StringTokenizer(parametersAsString, ",");
			 tokenizer.hasMoreTokens(); ) {
			String token = tokenizer.nextToken();
			tokens.add(token);
			Debug.write(1, "next Token='" + token + "'");
		}

		String pending = "";
		for (int i = 0; i < tokens.size(); i++) {
			String next = pending + tokens.get(i);
			if (next.trim().startsWith("\"") && ! (next.trim().endsWith("\"")))
				pending = next + ",";
			else {
				params.add(next);
				pending = "";
			}
		} // for

		if (! (pending.equals("")))
			params.add(pending);

		return params;
	}

	// stores source script lines together with name of file & line #
	public class Line {
		/**
		 * scriptLine is replaced by setLine after macro expansion; file and lineNumber keep the
		 * original source position for error messages.
		 */
		String scriptLine, file;
		int lineNumber;

		public Line(String s, String f, int n) {
			scriptLine = s;
			file = f;
			lineNumber = n;
		}

		public void setLine(String s) {
			scriptLine = s;
		}

		public String contents() {
			return scriptLine;
		}

		public String file() {
			return file;
		}

		public int number() {
			return lineNumber;
		}
	}
}
