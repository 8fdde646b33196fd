/*
 * Builds a scene from a script with two trains over one group, U stacked on T and recoloured, then
 * checks their geometry and colours. It then simulates a mouse drag on the geometry and checks
 * that T's coordinates shift and no error is shown.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class TrainTest {
	@Test
	public void trainsStackRecolourAndDrag() throws Exception {
		Framework f = Lessons.start("g=Geometry(0, 0, 600, 400)\nn2=doubleconstant(2)\nn3=doubleconstant(3)\nG=Group(n2, n3)\n"
				+ "T=Train(G, red)\nd=doubleconstant(50)\nT.setDist(d)\nU=Train(G, blue)\nU.setDist(d)\nU.setTrain(T)\nU.setColor(green)\n\n");
		Train t = (Train) f.store.get("T"), u = (Train) f.store.get("U");
		t.update();
		u.update();
		assertArrayEquals(new double[] {0, 50, 0, 20, 20, 30}, new double[] {t.x[0], t.x[1], t.y[0], t.y[1], t.h[0], t.h[1]}, 0);
		assertArrayEquals(new double[] {30, 50}, u.y, 0);
		// Colours carry alpha 150, and after setColor the earlier blue is kept as prevColor.
		assertEquals(new Color(0, 255, 0, 150), u.color);
		assertEquals(new Color(0, 0, 255, 150), u.prevColor);
		Geometry g = (Geometry) f.store.get("g");
		int[] ids = {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED};
		// Press at (60, 25), then drag and release at (160, 125), an offset of 100 on each axis,
		// dispatched on the event thread.
		Lessons.onEdt(() -> {
			for (int i = 0; i < 3; i++)
				g.dispatchEvent(new MouseEvent(g, ids[i], 0, 0, i > 0 ? 160 : 60, i > 0 ? 125 : 25, 1, false, 1));
		});
		t.update();
		// Both of T's coordinates moved by exactly the 100-pixel drag offset.
		assertArrayEquals(new double[] {100, 150, 100, 120}, new double[] {t.x[0], t.x[1], t.y[0], t.y[1]}, 0);
		assertFalse(Notifier.isErrorDisplayed);
		f.dispose();
	}
}
