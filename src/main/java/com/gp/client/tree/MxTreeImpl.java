/*
 * Draws a tree chart: one text renderer is set up, handed to a layout that computes every node's
 * bounds, and then used again while walking the laid-out nodes to draw boxes, text and connector
 * lines. Because layout and painting measure text through the same renderer, its font metrics and
 * alignment are set before the layout runs.
 */
package com.gp.client.tree;

import com.gp.api.model.MxTreeModel;
import com.gp.api.styles.chart.MxTreeStyle;
import com.gp.client.awt.MxRectangle;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.text.MxTextRenderer;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * Class doing the actual graphic work for rendering a tree.
 */
public class MxTreeImpl {
	/**
	 * Implementation style
	 */
	private MxTreeStyle style;
	/**
	 * Implementation model
	 */
	private MxTreeModel model;
	/**
	 * Text renderer
	 */
	private MxTextRenderer rndr = new MxTextRenderer();

	/**
	 * Creates new tree.
	 * 
	 * @param style_
	 *            tree style
	 * @param model_
	 *            tree model
	 */
	public MxTreeImpl(MxTreeStyle style_, MxTreeModel model_) {
		style = style_;
		model = model_;

		rndr.setMultiline(style.isMultiline);
	}
	// -------------------------------------------------------------( public )
	/**
	 * Renders entire tree.
	 * 
	 * @param graphics_
	 *            graphics
	 * @param bounds_
	 *            bounding rectangle
	 */
	public void paint(MxGraphics graphics_, MxRectangle bounds_) {
		graphics_.setFont(style.font);

		// Metrics come from the graphics after the font is set, because the layout measures node
		// text through this renderer.
		rndr.setFontMetrics(graphics_.getFontMetrics());
		rndr.setAlignH(style.nodeStyle.halign);
		rndr.setAlignV(style.nodeStyle.valign);

		MxTreeLayout layout;

		// TREE placement uses the greedy layout. Every other placement uses the stupid one.
		if (style.method == MxTreeStyle.Placement.TREE)
			layout = new MxGreedyTreeLayout(model, style, rndr);
		else
			layout = new MxStupidTreeLayout(model, style, rndr);

		// Fills in every node's bounds; painting then reads them from the layout's root node.
		layout.layout(bounds_);

		if (style.isVertical)
			paintV(graphics_, layout.treeRoot);
		else
			paintH(graphics_, layout.treeRoot);
	}
	// ---------------------------------------------------------------( private )
	private void paintV(MxGraphics graphics_, MxTreeNode n0) {
		paintBox(graphics_, n0);

		// Text is re-measured at the node's final width and drawn inside the area the decoration
		// leaves.
		rndr.setMaximumWidth(n0.bounds.width);
		rndr.setText(n0.node.getText());

		rndr.compute();

		rndr.draw(graphics_, n0.bounds.x + style.nodeStyle.decoration.left(),
				n0.bounds.y + style.nodeStyle.decoration.top(), n0.bounds.width - (style.nodeStyle.decoration.left() + style.nodeStyle.decoration.right()),
				n0.bounds.height - (style.nodeStyle.decoration.top() + style.nodeStyle.decoration.bottom()), style.foreground);

		if (n0.isLeaf())
			return;

		// Connectors meet at x0, the parent's bottom centre, and at y0, halfway into the gap above
		// the first child.
		int x0 = n0.bounds.x + (n0.bounds.width >> 1);
		int y0 = n0.son.bounds.y - (style.vspace >> 1);
		Color clr0 = style.lineColor == null ? style.foreground : style.lineColor;

		// BUS style draws a drop from the parent to y0, a drop from y0 to each child and one bar
		// along y0; any other line style draws a straight line from each child's top centre to the
		// parent's bottom centre.
		if (style.lineStyle == MxTreeStyle.LineStyle.BUS) {
			graphics_.drawLine(x0, n0.bounds.y + n0.bounds.height, x0, y0, clr0);
		}

		for (MxTreeNode n1 = n0.son; n1 != null; n1 = n1.right) {
			int xc = n1.bounds.width >> 1;

			if (style.lineStyle == MxTreeStyle.LineStyle.BUS) {
				graphics_.drawLine(n1.bounds.x + xc, y0, n1.bounds.x + xc, n1.bounds.y, clr0);
			} else {
				graphics_.drawLine(n1.bounds.x + xc, n1.bounds.y, x0, n0.bounds.y + n0.bounds.height, clr0);
			}
			paintV(graphics_, n1);
		}
		if (style.lineStyle == MxTreeStyle.LineStyle.BUS) {
			Rectangle r = n0.son.bounds;
			// The bar spans x0 and the centres of the first and last children, so it still reaches
			// the parent when all children lie on one side; a zero-length bar is skipped.
			int x1 = Math.min(x0, r.x + (r.width >> 1));

			r = n0.last.bounds;
			int x2 = Math.max(x0, r.x + (r.width >> 1));

			if (x1 != x2) {
				graphics_.drawLine(x1, y0, x2, y0, clr0);
			}
		}
	}
	private void paintH(MxGraphics graphics_, MxTreeNode n0) {
		paintBox(graphics_, n0);

		rndr.setMaximumHeight(n0.bounds.height);
		rndr.setText(n0.node.getText());
		rndr.compute();

		rndr.draw(graphics_, n0.bounds.x + style.nodeStyle.decoration.left(),
				n0.bounds.y + style.nodeStyle.decoration.top(), n0.bounds.width - (style.nodeStyle.decoration.left() + style.nodeStyle.decoration.right()),
				n0.bounds.height - (style.nodeStyle.decoration.top() + style.nodeStyle.decoration.bottom()), style.foreground);

		if (n0.isLeaf())
			return;

		// Horizontal mirror: x0 sits halfway into the gap left of the first child and y0 at the
		// parent's vertical centre.
		int x0 = n0.son.bounds.x - (style.hspace >> 1);
		int y0 = n0.bounds.y + (n0.bounds.height >> 1);
		Color clr0 = style.lineColor == null ? style.foreground : style.lineColor;

		if (style.lineStyle == MxTreeStyle.LineStyle.BUS) {
			graphics_.drawLine(n0.bounds.x + n0.bounds.width, y0, x0, y0, clr0);
		}

		for (MxTreeNode n1 = n0.son; n1 != null; n1 = n1.right) {
			int yc = n1.bounds.height >> 1;

			if (style.lineStyle == MxTreeStyle.LineStyle.BUS) {
				graphics_.drawLine(x0, n1.bounds.y + yc, n1.bounds.x, n1.bounds.y + yc, clr0);
			} else {
				graphics_.drawLine(n1.bounds.x, n1.bounds.y + yc, n0.bounds.x + n0.bounds.width, y0, clr0);
			}
			paintH(graphics_, n1);
		}
		if (style.lineStyle == MxTreeStyle.LineStyle.BUS) {
			Rectangle r1 = n0.son.bounds;
			Rectangle r2 = n0.last.bounds;

			int y1 = Math.min(y0, r1.y + (r1.height >> 1));
			int y2 = Math.max(y0, r2.y + (r2.height >> 1));

			if (y1 != y2) {
				graphics_.drawLine(x0, y1, x0, y2, clr0);
			}
		}
	}
	private void paintBox(MxGraphics g,
			MxTreeNode n) {
		// The background call is bracketed by inset and unset on the node's own bounds object, so
		// the pair must stay around it; the border is then painted in the line colour, or the
		// foreground when none is set.
		style.nodeStyle.decoration.inset(n.bounds);

		g.drawBackground(n.bounds.x,
				n.bounds.y,
				n.bounds.x,
				n.bounds.y + n.bounds.height,
				n.bounds.width,
				0,
				style.nodeStyle.background,
				style.nodeStyle.decoration);
		style.nodeStyle.decoration.unset(n.bounds);
		style.nodeStyle.decoration.paint(g,
				n.bounds.x,
				n.bounds.y,
				n.bounds.width,
				n.bounds.height,
				style.lineColor == null ? style.foreground : style.lineColor,
						null);
	}
}
