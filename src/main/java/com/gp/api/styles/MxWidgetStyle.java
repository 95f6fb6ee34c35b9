package com.gp.api.styles;

import com.gp.api.styles.support.MxString;

import java.awt.Color;
import java.awt.Font;

/**
 * Style of a widget: its font, colours and title.
 */
public class MxWidgetStyle {
	/**
	 * Title of a widget; a null font is the widget's font.
	 */
	public static class Title {
		public Font font;
		public MxString text = new MxString("");
	}

	public Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
	public Color foreground = Color.black;
	public Color background = Color.white;
	public Title title = new Title();
}
