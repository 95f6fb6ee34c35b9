package com.gp.client;

import com.gp.api.styles.MxWidgetStyle;
import com.gp.client.awt.MxRectangle;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.license.MxLicenseKey;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * Base of the widgets. The caller sets bounds and style, then draws.
 */
public abstract class MxWidget {
	public MxRectangle bounds = new MxRectangle();
	public MxWidgetStyle style;
	protected final MxLicenseKey licenseKey;

	public MxWidget(MxLicenseKey licenseKey_) {
		licenseKey = licenseKey_;
	}
	// -------------------------------------------------------------( public )
	/**
	 * Draws the widget in its bounds.
	 */
	public void draw(Graphics g_) {
		paint(new MxGraphics((Graphics2D)g_));
	}
	public abstract void mouseDragged(Point point1_, Point point2_, boolean contains_);

	public abstract String getHtmlDescription();
	// ----------------------------------------------------------( protected )
	protected abstract void paint(MxGraphics graphics_);

	/**
	 * Fills the bounds with the style's background.
	 */
	protected void paintBackground(MxGraphics graphics_) {
		graphics_.fillRect(bounds.x, bounds.y, bounds.width, bounds.height, style.background);
	}
}
