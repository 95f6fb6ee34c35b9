package com.gp.api.styles;

import com.gp.client.graphics.MxGraphics;

import java.awt.Color;
import java.awt.Rectangle;

/**
 * A rectangular border with a width on each side.
 */
public class MxDecoration {
	private final int top, left, bottom, right;

	public MxDecoration(int top_, int left_, int bottom_, int right_) {
		top = top_;
		left = left_;
		bottom = bottom_;
		right = right_;
	}
	// -------------------------------------------------------------( public )
	public int top() {
		return top;
	}
	public int left() {
		return left;
	}
	public int bottom() {
		return bottom;
	}
	public int right() {
		return right;
	}
	/**
	 * Shrinks the rectangle by the border.
	 */
	public void inset(Rectangle r_) {
		r_.setBounds(r_.x + left, r_.y + top, r_.width - left - right, r_.height - top - bottom);
	}
	/**
	 * Undoes inset.
	 */
	public void unset(Rectangle r_) {
		r_.setBounds(r_.x - left, r_.y - top, r_.width + left + right, r_.height + top + bottom);
	}
	/**
	 * Draws the border inside the box; a highlight, when given, colours the top and left sides.
	 */
	public void paint(MxGraphics g_, int x_, int y_, int w_, int h_, Color color_, Color highlight_) {
		Color hl = highlight_ == null ? color_ : highlight_;

		g_.fillRect(x_, y_ + h_ - bottom, w_, bottom, color_);
		g_.fillRect(x_ + w_ - right, y_, right, h_, color_);
		g_.fillRect(x_, y_, w_, top, hl);
		g_.fillRect(x_, y_, left, h_, hl);
	}
}
