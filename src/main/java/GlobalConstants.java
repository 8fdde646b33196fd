public class GlobalConstants {
	/**
	 * Set while a jump replays the lesson, so animations skip their steps.
	 */
	public static boolean suppressTimer = false;
	public static Timer timer;
}
