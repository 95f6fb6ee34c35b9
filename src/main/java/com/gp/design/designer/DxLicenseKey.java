package com.gp.design.designer;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Licence editing of the designer.
 */
public class DxLicenseKey {
	/**
	 * A licence text field.
	 */
	public static class Panel extends JPanel {
		private final JTextField field = new JTextField(20);

		public Panel() {
			super(new BorderLayout());
			add(field);
		}
		/**
		 * The licence text, null when empty, as setText takes it.
		 */
		public String getText() {
			return field.getText().isEmpty() ? null : field.getText();
		}
		public void setText(String text_, boolean enabled_) {
			field.setText(text_);
			setEnabled(enabled_);
		}
		public void setEnabled(boolean enabled_) {
			super.setEnabled(enabled_);
			field.setEnabled(enabled_);
		}
	}
}
