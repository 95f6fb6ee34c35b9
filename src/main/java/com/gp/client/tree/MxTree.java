/*
 * Widget that paints a tree chart: it draws the background and an optional title, then gives the
 * remaining area to a new MxTreeImpl built from the current style and model on every paint.
 */
package com.gp.client.tree;

import com.gp.api.model.MxTreeModel;
import com.gp.api.model.MxWidgetModel;
import com.gp.api.styles.chart.MxTreeStyle;
import com.gp.client.MxWidget;
import com.gp.client.awt.MxRectangle;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.license.MxLicenseKey;
import com.gp.client.text.MxDecorationRenderer;

import java.awt.Font;
import java.awt.Point;

/**
 * Class responsible for rendering a tree chart.
 */
public class MxTree extends MxWidget {
	/**
	 * Tree data model
	 */
	public MxTreeModel model = MxTreeModel.sample();
	/**
	 * Title font
	 */
	private Font titleFont;
	/**
	 * Title renderer
	 */
	private MxDecorationRenderer title = null;

	/**
	 * Creates tree.
	 * 
	 * @param licenseKey_
	 *            license
	 */
	public MxTree(MxLicenseKey licenseKey_) {
		super(licenseKey_);
	}

	public MxWidgetModel getModel() {
		return model;
	}

	public void setModel(MxWidgetModel m0) {
		// Models of any other type are ignored and the current model stays.
		if (m0 instanceof MxTreeModel)
			model = (MxTreeModel) m0;
	}
	// ------------------------------------------------------------( MxWidget )

	protected void paint(MxGraphics graphics_) {
		// bounds is changed in place by the title inset and may be changed by the layout; this
		// copy is written back at the end so the widget keeps its full bounds.
		MxRectangle rect = new MxRectangle(bounds);

		graphics_.setAntialiasing(true);

		paintBackground(graphics_);

		titleFont = style.title.font != null ? style.title.font : style.font;

		if (style.title.text.isDefined())
			title = MxDecorationRenderer.getTitleRenderer(style);
		else
			title = null;

		if (title != null) {
			// Laying out the title and insetting bounds first leaves the tree only the space the
			// title does not use.
			title.layout(graphics_.getFontMetrics(titleFont), bounds, 0, 0);
			title.getInsets().inset(bounds);
		}

		// The widget style must be an MxTreeStyle, or this cast throws ClassCastException.
		MxTreeImpl impl = new MxTreeImpl((MxTreeStyle) style, model);

		if (title != null) {
			graphics_.setFont(titleFont);
			title.paint(graphics_);
		}

		// Font is reset after the title so the tree is measured and drawn with the chart font.
		graphics_.setFont(style.font);
		impl.paint(graphics_, bounds);
		rect.copyInto(bounds);
	}

	/**
	 * Dragging has no effect on this chart.
	 */
	@Override
	public void mouseDragged(Point point1, Point point2, boolean contains) {		
	}
	
	@Override
	public String getHtmlDescription() {
		return "";
	}
}
