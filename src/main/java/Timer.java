/**
 * The animation clock: each step of a slowMove, moveAC or slowRedraw calls colon. Animations run
 * on the event thread, so the window is painted at once instead of waiting for a repaint.
 */
public class Timer {
	private Framework framework;

	public Timer(Framework framework) {
		this.framework = framework;
	}

	/**
	 * Paints the window, which also updates every figure, then waits the given seconds unless the
	 * framework's suppressTimer is set. TrainPuzzle's moves read the updated positions, so a
	 * replay still paints.
	 */
	public void colon(String seconds) {
		javax.swing.JComponent root = framework.getRootPane();
		root.paintImmediately(0, 0, root.getWidth(), root.getHeight());
		if (framework.suppressTimer)
			return;
		try {
			Thread.sleep((long) (Double.parseDouble(seconds.trim()) * 1000));
		}
		catch (InterruptedException e) {
			Debug.write(1, e.toString());
		}
	}
}
