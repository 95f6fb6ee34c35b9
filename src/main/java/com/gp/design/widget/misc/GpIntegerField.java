package com.gp.design.widget.misc;

import javax.swing.JTextField;

/**
 * A text field holding a whole number.
 */
public class GpIntegerField extends JTextField {
	public GpIntegerField(int columns_) {
		super(columns_);
	}
	/**
	 * The number, or 0 when the field is empty or holds no number.
	 */
	public int getInteger() {
		try {
			return Integer.parseInt(getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	public void setInteger(int value_) {
		setText(String.valueOf(value_));
	}
}
