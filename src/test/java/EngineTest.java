/*
 * Runs whole lessons end to end: each test starts a Framework from a script or from shikav.main,
 * presses menu items through Lessons.click, and reads the result back from the store, the text
 * panel tp or standard output. The shared script S and Probe show which sections ran and whether a
 * jump replayed them with animation suppressed.
 */
import static org.junit.Assert.*;

import java.awt.*;
import java.io.*;
import java.util.concurrent.Future;

import javax.swing.*;

import org.junit.Test;

public class EngineTest {
	/**
	 * Three sections, each ended by a blank line: the first builds tp and writes a, and the
	 * others, titled Two and Three by \scene, write b and c; the second also builds a Probe.
	 */
	static final String S = "tp=TextPanel(0,0,200,200)\ntp: a\n\n\\scene(Two)\ntp: b\nq=EngineTest$Probe()\n\n\\scene(Three)\ntp: c\n\n";
	static String seen = "";

	/**
	 * The script builds this by its binary name EngineTest$Probe; each construction appends the
	 * global suppressTimer flag and then the framework's to seen.
	 */
	public static class Probe {
		public Probe() {
			seen += GlobalConstants.suppressTimer + "" + ((Framework) Notifier.parent).suppressTimer + ",";
		}
	}

	/**
	 * Keeps only what the script wrote to tp, such as <br>a<br>b.
	 */
	static String text(Framework f) {
		String s = ((TextPanel) f.store.get("tp")).writeContents("");
		return s.substring(15, s.length() - 4);
	}

	/**
	 * Each Framework constructor sets Notifier.parent to itself, so after the round trip through
	 * the event thread this gives the newest window.
	 */
	static Framework latest() throws Exception {
		Lessons.onEdt(() -> {});
		return (Framework) Notifier.parent;
	}

	static <T> T find(Container c, Class<T> k) {
		for (Component x : c.getComponents()) {
			Object o = k.isInstance(x) ? x : x instanceof Container ? find((Container) x, k) : null;
			if (o != null)
				return k.cast(o);
		}
		return null;
	}

	static String info(String title) {
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().equals(title)) {
				w.dispose();
				return find(w, TextPanel.class).writeContents("");
			}
		return null;
	}

	@Test
	public void mainOpensAtBookmarkOrSetsDebugPriority() throws Exception {
		// The second argument is a bookmark: the lesson plays up to Table, so M exists but tab
		// does not yet.
		shikav.main(new String[] {"demo.txt", "Table"});
		Framework f = latest();
		assertTrue(f.isShowing());
		assertNotNull(f.store.get("M"));
		assertNull(f.store.get("tab"));
		f.dispose();
		// A numeric second argument sets the debug priority instead, and the lesson starts at its
		// first section.
		shikav.main(new String[] {"demo.txt", "2"});
		f = latest();
		assertEquals(2, Debug.priority);
		Debug.priority = 0;
		assertNotNull(Lessons.find(f.getJMenuBar(), "Table"));
		assertTrue(f.store.get("tp") instanceof TextPanel);
		assertNull(f.store.get("g"));
		assertFalse(Notifier.isErrorDisplayed);
		f.dispose();
	}

	@Test
	public void nextRunsSectionsThenAsksToExit() throws Exception {
		Framework f = Lessons.start(S);
		assertEquals("<br>a", text(f));
		Lessons.click(f, "Next");
		Lessons.click(f, "Next");
		assertEquals("<br>a<br>b<br>c", text(f));
		// Queues a No for the exit question that a click past the last section raises; the future
		// gives the question's text.
		Future<String> q = Lessons.answer(JOptionPane.NO_OPTION, null);
		Lessons.click(f, "Next");
		assertEquals("End of lesson: Exit ?", q.get());
		assertTrue(f.isVisible());
		f.dispose();
	}

	@Test
	public void backShowsTheSectionBefore() throws Exception {
		Framework f = Lessons.start(S);
		Lessons.click(f, "Next");
		Lessons.click(f, "Next");
		Lessons.click(f, "Back");
		assertEquals("<br>a<br>b", text(f));
		Lessons.click(f, "Back");
		assertEquals("<br>a", text(f));
		// At the first section previousSection gives 0, so the text stays the first section's.
		Lessons.click(f, "Back");
		assertEquals("<br>a", text(f));
		f.dispose();
	}

	@Test
	public void topicsReplayToTheSceneWithoutAnimation() throws Exception {
		seen = "";
		Framework f = Lessons.start(S);
		assertNull(Lessons.find(f.getJMenuBar(), "Default"));
		Lessons.click(f, "Next");
		Lessons.click(f, "Two");
		assertEquals("<br>a", text(f));
		Lessons.click(f, "Three");
		assertEquals("<br>a<br>b", text(f));
		// Jumping to Three replays section two, so a second Probe is built with both flags set;
		// the jump to Two stopped before it.
		assertEquals("falsefalse,truetrue,", seen);
		Lessons.click(f, "Next");
		assertEquals("<br>a<br>b<br>c", text(f));
		f.dispose();
	}

	@Test
	public void scriptErrorsAreReportedWithFileAndLineAndTheLessonGoesOn() throws Exception {
		// Standard output is captured, and restored in finally even if start fails, since each
		// error report is written there.
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b));
		Framework f;
		try {
			f = Lessons.start("tp=TextPanel(0,0,200,200)\nx=Nope(1)\ntp.nope(1)\n\\scene Foo\n\\foo(x)\ntp: after\n\n");
		} finally {
			System.setOut(out);
		}
		for (String e : new String[] {"t.txt\nLine: 2\nError: Class 'Nope' not found", "t.txt\nLine: 3\nError: Either there is no method like 'nope'",
				"Missing parenthesis\nFile: t.txt\nLine: 4", "Unknown Control Word: foo\nFile: t.txt\nLine: 5"})
			assertTrue(e, b.toString().contains(e));
		assertEquals("<br>after", text(f));
		assertTrue(Notifier.isErrorDisplayed);
		Notifier.exitwin();
		f.dispose();
	}

	@Test
	public void failedStatementKeepsItsPlaceAndBookmarksJump() throws Exception {
		String s = "tp=TextPanel(0,0,200,200)\ntp.oops\ntp: a\n\\scene(S)\ntp: b\n\n";
		Framework f = Lessons.start(s, "S", false);
		// The failed tp.oops stays as a placeholder, so it is still counted.
		assertEquals(5, f.currentLesson.getDialogues().size());
		assertEquals("<br>a", text(f));
		Lessons.click(f, "Next");
		assertEquals("<br>a<br>b", text(f));
		f.dispose();
		Notifier.exitwin();
		// An unknown bookmark shows an error, yet the lesson still runs through both writes.
		f = Lessons.start(s, "Nope", false);
		assertTrue(Notifier.isErrorDisplayed);
		assertEquals("<br>a<br>b", text(f));
		Notifier.exitwin();
		f.dispose();
	}
}
