package com.gp.design.widget.frame;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row of a label and a component. Rows laid out together share the width of the widest label.
 */
public class GpLabeledComponent extends JPanel {
	private final JLabel label;
	private final JComponent component;
	/**
	 * Width of the label column.
	 */
	public int labelWidth;

	public GpLabeledComponent(String label_, JComponent component_) {
		super(null);
		label = new JLabel(label_);
		component = component_;
		labelWidth = label.getPreferredSize().width;
		add(label);
		add(component);
	}
	// -------------------------------------------------------------( public )
	public void doLayout() {
		label.setBounds(0, 0, labelWidth, getHeight());
		component.setBounds(labelWidth, 0, getWidth() - labelWidth, getHeight());
	}
	public Dimension getPreferredSize() {
		Dimension l = label.getPreferredSize(), c = component.getPreferredSize();
		return new Dimension(labelWidth + c.width, Math.max(l.height, c.height));
	}
	public static void addTo(Container container_, GpLabeledComponent[] rows_) {
		for (GpLabeledComponent row : rows_) container_.add(row);
	}
	/**
	 * Places the rows one under another from x, y, each w wide; returns the y below the last.
	 */
	public static int layout(GpLabeledComponent[] rows_, int x_, int y_, int w_, int h_) {
		alignLabels(rows_);
		for (GpLabeledComponent row : rows_) {
			int h = row.getPreferredSize().height;

			row.setBounds(x_, y_, w_, h);
			y_ += h;
		}
		return y_;
	}
	/**
	 * The widest row by the sum of the heights.
	 */
	public static Dimension getPreferredSize(GpLabeledComponent[] rows_) {
		Dimension ret = new Dimension();

		alignLabels(rows_);
		for (GpLabeledComponent row : rows_) {
			Dimension d = row.getPreferredSize();

			ret.width = Math.max(ret.width, d.width);
			ret.height += d.height;
		}
		return ret;
	}
	// ------------------------------------------------------------( private )
	private static void alignLabels(GpLabeledComponent[] rows_) {
		int w = 0;

		for (GpLabeledComponent row : rows_) w = Math.max(w, row.label.getPreferredSize().width);
		for (GpLabeledComponent row : rows_) row.labelWidth = w;
	}
}
