package com.gp.design.help.build;

/**
 * File rules of the help pages.
 */
public class JpHelpIO {
	/**
	 * True for a ".htm" or ".html" page, in any case.
	 */
	public static boolean isHtml(String path_) {
		String p = path_.toLowerCase();
		return p.endsWith(".htm") || p.endsWith(".html");
	}
}
