package com.gp.xml.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import org.xml.sax.InputSource;

/**
 * The input of an XML parse: a character or byte stream.
 */
public class XmlInputStream extends InputSource {
	private final Closeable source;

	public XmlInputStream(Reader reader_) {
		super(reader_);
		source = reader_;
	}
	public XmlInputStream(InputStream is_) {
		super(is_);
		source = is_;
	}
	/**
	 * Closes the stream; a failure to close is ignored.
	 */
	public void close() {
		try {
			source.close();
		} catch (IOException e) {
		}
	}
}
