import java.util.Vector;

/**
 * The statements of a lesson in script order, read one at a time by Lesson.play.
 */
public class ExecutionQueue {
	private Vector statements;
	private int index;

	public ExecutionQueue() {
		statements = new Vector();
		index = 0;
	}

	/**
	 * A statement that failed to parse arrives as null and is kept as a placeholder named "null",
	 * so the statement numbers of bookmarks stay right.
	 */
	public void add(ParsedInfo p) {
		if (p == null)
			p = new ParsedInfo("", "null", "null", new Vector());
		statements.add(p);
	}

	public ParsedInfo getNext() {
		if (index >= statements.size())
			return null;
		return (ParsedInfo) statements.get(index++);
	}

	public ParsedInfo getPrev() {
		return (ParsedInfo) statements.lastElement();
	}

	public void appendToLast(String s, Parser.Line line) {
		getPrev().add(s);
	}

	public int size() {
		return statements.size();
	}

	public void reset() {
		index = 0;
	}

	/**
	 * The number of statements that were run when the section before the current one ended: the
	 * place after the last blank line before the one that ended the current section. 0 when the
	 * current section is the first.
	 */
	public int previousSection() {
		int i = index - 2;
		while (i >= 0 && !((ParsedInfo) statements.get(i)).getObjectName().equals("blank line"))
			i--;
		return i + 1;
	}
}
