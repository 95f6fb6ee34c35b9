/*
 * Installs MxLookAndFeel and checks that each of ten plain Swing components comes out with its
 * matching Mx UI class, then puts the previous look and feel back.
 */
package com.gp.design.lnf;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class MxLookAndFeelTest {
	@Test
	void everyComponentGetsItsMxUi() throws Exception {
		LookAndFeel old = UIManager.getLookAndFeel();
		UIManager.setLookAndFeel(new MxLookAndFeel());
		try {
			// The components and the UI classes are matched by index, so both arrays must keep the
			// same order.
			JComponent[] components = {new JToggleButton(), new JCheckBox(), new JRadioButton(), new JTabbedPane(),
					new JTable().getTableHeader(), new JTextField(), new JLabel(), new JButton(), new JComboBox(), new JScrollBar()};
			Class[] uis = {MxToggleButtonUI.class, MxCheckBoxUI.class, MxRadioButtonUI.class, MxTabbedPaneUI.class,
					MxTableHeaderUI.class, MxTextFieldUI.class, MxLabelUI.class, MxButtonUI.class, MxComboBoxUI.class, MxScrollBarUI.class};
			for (int i = 0; i < uis.length; i++) assertSame(uis[i], components[i].getUI().getClass());
		} finally {
			// The look and feel is global to UIManager, so it is restored even when an assertion
			// fails, to leave other tests unaffected.
			UIManager.setLookAndFeel(old);
		}
	}
}
