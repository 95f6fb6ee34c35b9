package com.gp.api.styles.chart;

import com.gp.api.styles.MxDecoration;
import com.gp.api.styles.MxWidgetStyle;
import com.gp.api.styles.primitives.MxConstants;

import java.awt.Color;

import javax.swing.SwingConstants;

/**
 * Style of a tree chart.
 */
public class MxTreeStyle extends MxWidgetStyle {
	/**
	 * How nodes are placed: TREE is the greedy layout, EVEN shares each parent's room evenly among
	 * its children.
	 */
	public static class Placement extends MxConstants {
		public static final Placement TREE = new Placement(0, "Tree"), EVEN = new Placement(1, "Even");

		private Placement(int code_, String name_) {
			super(code_, name_);
		}
	}
	/**
	 * How a parent is joined to its children: over a bus, or by straight lines.
	 */
	public static class LineStyle extends MxConstants {
		public static final LineStyle BUS = new LineStyle(0, "Bus"), STRAIGHT = new LineStyle(1, "Straight");

		private LineStyle(int code_, String name_) {
			super(code_, name_);
		}
	}
	/**
	 * Style of a node box; the alignments are SwingConstants.
	 */
	public static class NodeStyle {
		public int halign = SwingConstants.CENTER;
		public int valign = SwingConstants.CENTER;
		public MxDecoration decoration = new MxDecoration(1, 1, 1, 1);
		public Color background = new Color(238, 245, 244);
		public int hmargin = 8;
		public int vmargin = 4;
	}

	public boolean isMultiline = true;
	public boolean isVertical = true;
	public boolean equalWidth = false;
	public boolean equalHeight = false;
	public int vspace = 20;
	public int hspace = 10;
	public Placement method = Placement.TREE;
	public LineStyle lineStyle = LineStyle.BUS;
	public Color lineColor;
	public NodeStyle nodeStyle = new NodeStyle();
}
