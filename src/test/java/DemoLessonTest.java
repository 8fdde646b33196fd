/*
 * Plays the demo lesson from lec_files through three Next clicks and checks that point C ends on
 * point M, with no error shown.
 */
import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

/**
 * The example lesson that the README starts.
 */
public class DemoLessonTest {
	@Test
	public void theExampleLessonRunsToItsLastSection() throws Exception {
		Framework f = Lessons.open("demo.txt", new File("lec_files").toURI().toString(), null, true);
		assertTrue(f.store.get("tp") instanceof TextPanel);
		Lessons.click(f, "Next");
		Lessons.click(f, "Next");
		Lessons.click(f, "Next");
		BasePoint c = (BasePoint) f.store.get("C");
		BasePoint m = (BasePoint) f.store.get("M");
		// update works out C's place afresh before it is compared.
		c.update();
		assertEquals(m.getX(), c.getX(), 0.001);
		assertEquals(m.getY(), c.getY(), 0.001);
		assertFalse(Notifier.isErrorDisplayed);
		f.dispose();
	}
}
