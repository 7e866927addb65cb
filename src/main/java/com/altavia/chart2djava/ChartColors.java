package com.altavia.chart2djava;

import java.awt.Color;

/**
 * ChartColors names the java.awt.Color values used for chart backgrounds, lines and symbols,
 * using the standard web (X11) colour names and values, e.g. LIGHTGOLDENRODYELLOW is
 * (250, 250, 210). GRAY and GREEN are the web colours (128, 128, 128) and (0, 128, 0); LIGHTGRAY
 * and LIGHTGREY are the same colour.
 */
public class ChartColors extends ChartObj {

	/** aliceblue, RGB (240, 248, 255). */
	public static final Color ALICEBLUE = new Color(240, 248, 255);
	/** beige, RGB (245, 245, 220). */
	public static final Color BEIGE = new Color(245, 245, 220);
	/** bisque, RGB (255, 228, 196). */
	public static final Color BISQUE = new Color(255, 228, 196);
	/** black, RGB (0, 0, 0). */
	public static final Color BLACK = new Color(0, 0, 0);
	/** blue, RGB (0, 0, 255). */
	public static final Color BLUE = new Color(0, 0, 255);
	/** blueviolet, RGB (138, 43, 226). */
	public static final Color BLUEVIOLET = new Color(138, 43, 226);
	/** darkmagenta, RGB (139, 0, 139). */
	public static final Color DARKMAGENTA = new Color(139, 0, 139);
	/** darkorange, RGB (255, 140, 0). */
	public static final Color DARKORANGE = new Color(255, 140, 0);
	/** gray, RGB (128, 128, 128). */
	public static final Color GRAY = new Color(128, 128, 128);
	/** green, RGB (0, 128, 0). */
	public static final Color GREEN = new Color(0, 128, 0);
	/** lavenderblush, RGB (255, 240, 245). */
	public static final Color LAVENDERBLUSH = new Color(255, 240, 245);
	/** lightblue, RGB (173, 216, 230). */
	public static final Color LIGHTBLUE = new Color(173, 216, 230);
	/** lightgoldenrodyellow, RGB (250, 250, 210). */
	public static final Color LIGHTGOLDENRODYELLOW = new Color(250, 250, 210);
	/** lightgray, RGB (211, 211, 211). */
	public static final Color LIGHTGRAY = new Color(211, 211, 211);
	/** lightgreen, RGB (144, 238, 144). */
	public static final Color LIGHTGREEN = new Color(144, 238, 144);
	/** lightgrey, RGB (211, 211, 211). */
	public static final Color LIGHTGREY = new Color(211, 211, 211);
	/** lightpink, RGB (255, 182, 193). */
	public static final Color LIGHTPINK = new Color(255, 182, 193);
	/** lightskyblue, RGB (135, 206, 250). */
	public static final Color LIGHTSKYBLUE = new Color(135, 206, 250);
	/** orange, RGB (255, 165, 0). */
	public static final Color ORANGE = new Color(255, 165, 0);
	/** orangered, RGB (255, 69, 0). */
	public static final Color ORANGERED = new Color(255, 69, 0);
	/** purple, RGB (128, 0, 128). */
	public static final Color PURPLE = new Color(128, 0, 128);
	/** red, RGB (255, 0, 0). */
	public static final Color RED = new Color(255, 0, 0);
	/** salmon, RGB (250, 128, 114). */
	public static final Color SALMON = new Color(250, 128, 114);
	/** skyblue, RGB (135, 206, 235). */
	public static final Color SKYBLUE = new Color(135, 206, 235);
	/** tan, RGB (210, 180, 140). */
	public static final Color TAN = new Color(210, 180, 140);
	/** white, RGB (255, 255, 255). */
	public static final Color WHITE = new Color(255, 255, 255);
	/** yellow, RGB (255, 255, 0). */
	public static final Color YELLOW = new Color(255, 255, 0);
}
