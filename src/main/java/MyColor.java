import java.awt.Color;

/**
 * Colours by name: any of java.awt.Color's names (red, lightGray, ...) or #RRGGBB. An unknown
 * name gives black.
 */
public class MyColor {
	public static Color getColor(String name) {
		name = name.trim();
		try {
			if (name.startsWith("#"))
				return Color.decode(name);
			return (Color) Color.class.getField(name).get(null);
		}
		catch (Exception e) {
			Debug.write(1, "Unknown colour " + name);
			return Color.black;
		}
	}

	/**
	 * The same colour, see-through, so that filled figures leave what is behind them visible.
	 */
	public static Color transparentColor(Color c) {
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), 150);
	}

	public static Color transparentColor(String name) {
		return transparentColor(getColor(name));
	}

	/**
	 * The colour mixed half and half with white, as #RRGGBB for an HTML background.
	 */
	public static String getTransparentColor(String name) {
		Color c = getColor(name);
		Color light = new Color((c.getRed() + 255) / 2, (c.getGreen() + 255) / 2, (c.getBlue() + 255) / 2);
		return "#" + Integer.toHexString(light.getRGB() & 0xffffff);
	}
}
