package com.tf.writefilter.xmlmodel;

/** An RGB colour; the constants are Word's 17 indexed colours (ico 0 to 16) in index order. */
public class Color extends ColorValue {

	public static final Color AUTO = new Color();
	public static final Color BLACK = new Color(0x000000);
	public static final Color BLUE = new Color(0x0000FF);
	public static final Color CYAN = new Color(0x00FFFF);
	public static final Color GREEN = new Color(0x00FF00);
	public static final Color MAGENTA = new Color(0xFF00FF);
	public static final Color RED = new Color(0xFF0000);
	public static final Color YELLOW = new Color(0xFFFF00);
	public static final Color WHITE = new Color(0xFFFFFF);
	public static final Color DARK_BLUE = new Color(0x000080);
	public static final Color DARK_CYAN = new Color(0x008080);
	public static final Color DARK_GREEN = new Color(0x008000);
	public static final Color DARK_MAGENTA = new Color(0x800080);
	public static final Color DARK_RED = new Color(0x800000);
	public static final Color DARK_YELLOW = new Color(0x808000);
	public static final Color DARK_GRAY = new Color(0x808080);
	public static final Color LIGHT_GRAY = new Color(0xC0C0C0);

	private static final Color[] INDEXED = { AUTO, BLACK, BLUE, CYAN, GREEN, MAGENTA, RED, YELLOW, WHITE,
			DARK_BLUE, DARK_CYAN, DARK_GREEN, DARK_MAGENTA, DARK_RED, DARK_YELLOW, DARK_GRAY, LIGHT_GRAY };

	private final int rgb;

	private Color() {
		super("auto");
		rgb = -1;
	}

	/** @param rgb packed 0xRRGGBB */
	public Color(int rgb) {
		super(String.format("%06X", rgb & 0xFFFFFF));
		this.rgb = rgb & 0xFFFFFF;
	}

	/** Packed 0xRRGGBB, -1 for AUTO. */
	public int getRgb() {
		return rgb;
	}

	/** The colour of an ico index; AUTO for indexes out of range. */
	static Color indexed(int ico) {
		return ico >= 0 && ico < INDEXED.length ? INDEXED[ico] : AUTO;
	}
}
