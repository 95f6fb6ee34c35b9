package com.gp.design.designer;

import com.gp.client.license.MxLicenseKey;
import com.gp.design.designer.options.DxServerOptionsPanel;
import com.gp.design.lnf.MxLookAndFeel;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The designer's start and its dialogs. Run with a server configuration: a ".xml" file, or an
 * archive (jar, ear) holding one.
 */
public class DxMainFrame {
	/**
	 * Options of the designer.
	 */
	public static class Options {
		/**
		 * The designer's licence: it has none.
		 */
		public final MxLicenseKey licenseKey = MxLicenseKey.newServerLicense(null);
	}

	private static final String TITLE = "Designer";

	public static final Options options = new Options();

	// -------------------------------------------------------------( public )
	public static void main(String[] args_) throws Exception {
		UIManager.setLookAndFeel(new MxLookAndFeel());
		try {
			if (args_[0].toLowerCase().endsWith(".xml")) DxServerOptionsPanel.CreateOrEdit(new File(args_[0]));
			else DxServerOptionsPanel.CreateOrEditInJar(args_[0]);
		} catch (Exception e) {
			report(e);
		}
		System.exit(0);
	}
	public static void showMessageDialog(String message_) {
		JOptionPane.showMessageDialog(null, message_, TITLE, JOptionPane.INFORMATION_MESSAGE);
	}
	/**
	 * Shows a failure in an error dialog.
	 */
	public static void report(Exception e_) {
		JOptionPane.showMessageDialog(null, String.valueOf(e_), TITLE, JOptionPane.ERROR_MESSAGE);
	}
	/**
	 * Shows the panel under its name as the title; true when OK is pressed.
	 */
	public static boolean showOkCancelDialog(JPanel panel_) {
		return JOptionPane.showConfirmDialog(null, panel_, panel_.getName(), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
	}
}
