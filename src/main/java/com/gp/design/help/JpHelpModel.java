package com.gp.design.help;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The help pages of a folder.
 */
public class JpHelpModel {
	private final File folder;

	public JpHelpModel(File folder_) {
		folder = folder_;
	}
	/**
	 * Opens the page of that path in the folder; a missing page is an IOException.
	 */
	public InputStream getInputStream(String path_) throws IOException {
		return new FileInputStream(new File(folder, path_));
	}
}
