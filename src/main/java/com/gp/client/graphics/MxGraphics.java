package com.gp.client.graphics;

import com.gp.api.styles.MxDecoration;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Drawing operations of the widgets over a Graphics2D, each with its colour.
 */
public class MxGraphics {
	private final Graphics2D g;

	public MxGraphics(Graphics2D g_) {
		g = g_;
	}
	// -------------------------------------------------------------( public )
	public void setAntialiasing(boolean on_) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, on_ ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, on_ ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
	}
	public void setFont(Font font_) {
		g.setFont(font_);
	}
	public FontMetrics getFontMetrics() {
		return g.getFontMetrics();
	}
	public FontMetrics getFontMetrics(Font font_) {
		return g.getFontMetrics(font_);
	}
	public void drawLine(int x1_, int y1_, int x2_, int y2_, Color color_) {
		g.setColor(color_);
		g.drawLine(x1_, y1_, x2_, y2_);
	}
	public void drawString(String s_, int x_, int y_, Color color_) {
		g.setColor(color_);
		g.drawString(s_, x_, y_);
	}
	public void fillRect(int x_, int y_, int w_, int h_, Color color_) {
		g.setColor(color_);
		g.fillRect(x_, y_, w_, h_);
	}
	/**
	 * Fills the box that runs from (x1, y1) down to (x2, y2) and is width wide; no colour fills
	 * nothing. This plain fill does not use the depth and the decoration.
	 */
	public void drawBackground(int x1_, int y1_, int x2_, int y2_, int width_, int depth_, Color background_, MxDecoration decoration_) {
		if (background_ != null) fillRect(x1_, y1_, width_, y2_ - y1_, background_);
	}
}
