package com.gp.design.help.url;

import com.gp.design.help.JpHelpModel;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * The factory of the "help" protocol, whose URLs read the pages of the model.
 */
public class JpHelpURLFactory implements URLStreamHandlerFactory {
	public static final String PROTOCOL = "help";
	/**
	 * The pages that help URLs read.
	 */
	public static JpHelpModel model;

	/**
	 * The handler of the help protocol; null for any other, which keeps the JDK's own.
	 */
	public URLStreamHandler createURLStreamHandler(String protocol_) {
		if (!PROTOCOL.equals(protocol_)) return null;
		return new URLStreamHandler() {
			protected URLConnection openConnection(URL url_) {
				return new JpHelpURLConnection(url_);
			}
		};
	}
}
