/*
 * Checks how lesson files are read: comments, includes, continuation lines, blank lines, glossary
 * and macro definitions.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ParserTest {
	@Test
	public void commentsIncludesContinuationsAndBlankLines() throws Exception {
		File dir = Files.createTempDirectory("lec").toFile();
		// "//" lines are skipped, and "#inc.txt" reads that file in place. A "- " line continues
		// the text line before it but is dropped after other statements. A run of blank lines,
		// even with spaces, makes one scene break. A quoted argument keeps its comma, and a
		// one-argument glossary adds no menu item and raises a notice.
		Lessons.write(dir, "t.txt", "// tp: comment\ntp=TextPanel(0,0,200,200)\n#inc.txt\ntp.addImage(p.png)\n- dropped\ntp: b\n\\glossary(one)\n\n\n  \n\ntp: c\n\n- dropped\ntp.displayInformation(\"x, y\", z)\n\n");
		Lessons.write(dir, "inc.txt", "tp: a\n- more\n");
		Framework f = Lessons.open("t.txt", dir.toURI().toString(), null, true);
		assertEquals("<br>a more<img src=" + f.path + "p.png><br>b", EngineTest.text(f));
		assertNull(Lessons.find(f.getJMenuBar(), "one"));
		assertTrue(Notifier.isErrorDisplayed);
		Notifier.exitwin();
		Lessons.click(f, "Next");
		assertEquals("<br>a more<img src=" + f.path + "p.png><br>b<br>c", EngineTest.text(f));
		Lessons.click(f, "Next");
		assertTrue(EngineTest.info("\"x, y\"").endsWith(" z<br>"));
		f.dispose();
	}

	@Test
	public void macrosExpandAndMalformedOnesAreReported() throws Exception {
		// RED and L are replaced in the text. BAD, which has no value, is reported as an error.
		Framework f = Lessons.start("\\macro(RED, <font color=red>)\n\\macro(L, x, y)\n\\macro(BAD)\ntp=TextPanel(0,0,200,200)\ntp: RED L\n\n");
		assertEquals("<br><font color=red> x, y", EngineTest.text(f));
		assertTrue(Notifier.isErrorDisplayed);
		Notifier.exitwin();
		f.dispose();
	}
}
