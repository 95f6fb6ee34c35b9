package com.gp.client.text;

import com.gp.api.styles.MxDecoration;
import com.gp.api.styles.MxWidgetStyle;
import com.gp.client.awt.MxRectangle;
import com.gp.client.graphics.MxGraphics;

import java.awt.FontMetrics;

/**
 * Lays out and draws a widget decoration: the title, one line centred at the top of the bounds.
 */
public class MxDecorationRenderer {
	private final MxWidgetStyle style;
	private final MxTextRenderer rndr = new MxTextRenderer();
	private final MxRectangle box = new MxRectangle();
	private MxDecoration insets;

	private MxDecorationRenderer(MxWidgetStyle style_) {
		style = style_;
		rndr.setText(style.title.text.toString());
	}
	public static MxDecorationRenderer getTitleRenderer(MxWidgetStyle style_) {
		return new MxDecorationRenderer(style_);
	}
	// -------------------------------------------------------------( public )
	/**
	 * Places the title at the top of the bounds, with hgap and vgap of room around it.
	 */
	public void layout(FontMetrics fm_, MxRectangle bounds_, int hgap_, int vgap_) {
		rndr.setFontMetrics(fm_);
		rndr.compute();
		box.setBounds(bounds_.x + hgap_, bounds_.y + vgap_, bounds_.width - 2 * hgap_, rndr.requiredHeight());
		insets = new MxDecoration(rndr.requiredHeight() + 2 * vgap_, 0, 0, 0);
	}
	/**
	 * The room the title takes off the top of the bounds.
	 */
	public MxDecoration getInsets() {
		return insets;
	}
	public void paint(MxGraphics g_) {
		rndr.draw(g_, box.x, box.y, box.width, box.height, style.foreground);
	}
}
