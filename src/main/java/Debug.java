/**
 * Debug output on standard output. A message is printed when its level is at most priority, so
 * priority 0 keeps level 1 messages quiet.
 */
public class Debug {
	public static int priority = 0;

	public static void write(int level, String msg) {
		if (level <= priority)
			System.out.println(msg);
	}
}
