package com.gp.design.widget.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A modal dialog around a panel, with OK and Cancel buttons chosen by a mask.
 */
public class GpDialog extends JDialog {
	public static final int OK = 256;
	public static final int CANCEL = 512;

	private int pressed;

	private GpDialog(Window owner_, String title_) {
		super(owner_, title_, ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}
	/**
	 * A dialog showing the panel with its top left corner at x, y on the screen, gap pixels of
	 * room around it and the buttons of the mask: 256 OK, 512 Cancel, 768 both.
	 */
	public static GpDialog newDialog(Window owner_, JComponent panel_, String title_, int buttons_, int x_, int y_, int gap_) {
		GpDialog ret = new GpDialog(owner_, title_);
		JPanel content = new JPanel(new BorderLayout(gap_, gap_));
		JPanel row = new JPanel(new FlowLayout(FlowLayout.RIGHT, gap_, 0));

		content.setBorder(BorderFactory.createEmptyBorder(gap_, gap_, gap_, gap_));
		content.add(panel_);
		if ((buttons_ & OK) != 0) row.add(ret.newButton("OK", OK));
		if ((buttons_ & CANCEL) != 0) row.add(ret.newButton("Cancel", CANCEL));
		content.add(row, BorderLayout.SOUTH);
		ret.setContentPane(content);
		ret.pack();

		Point p = SwingUtilities.convertPoint(panel_, 0, 0, ret);
		ret.setLocation(x_ - p.x, y_ - p.y);
		return ret;
	}
	/**
	 * The mask of the button that closed the dialog, 0 when none did.
	 */
	public int getPressedButton() {
		return pressed;
	}
	// ------------------------------------------------------------( private )
	private JButton newButton(String text_, int mask_) {
		JButton ret = new JButton(text_);
		ret.addActionListener(e -> {
			pressed = mask_;
			dispose();
		});
		return ret;
	}
}
