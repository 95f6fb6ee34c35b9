package com.gp.client.awt;

import java.awt.Rectangle;

/**
 * A rectangle that can be copied back into another.
 */
public class MxRectangle extends Rectangle {
	public MxRectangle() {
	}
	public MxRectangle(Rectangle r_) {
		super(r_);
	}
	/**
	 * Sets the target to this rectangle's location and size.
	 */
	public void copyInto(Rectangle r_) {
		r_.setBounds(this);
	}
}
