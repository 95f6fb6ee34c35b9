package com.gp.xml.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Writes XML text to a byte stream in an encoding; a null encoding is the platform default.
 */
public class XmlOutputStream extends Writer {
	protected final OutputStreamWriter out;

	public XmlOutputStream(OutputStream os_, String encoding_) throws UnsupportedEncodingException {
		out = encoding_ == null ? new OutputStreamWriter(os_) : new OutputStreamWriter(os_, encoding_);
	}
	// -------------------------------------------------------------( Writer )
	public void write(char[] buf_, int off_, int len_) throws IOException {
		out.write(buf_, off_, len_);
	}
	public void flush() throws IOException {
		out.flush();
	}
	public void close() throws IOException {
		out.close();
	}

	/**
	 * Writes a character that the encoding cannot hold as the character reference "&#N;".
	 */
	public static class Expanded extends XmlOutputStream {
		private final CharsetEncoder encoder;

		public Expanded(OutputStream os_, String encoding_) throws UnsupportedEncodingException {
			super(os_, encoding_);
			encoder = Charset.forName(out.getEncoding()).newEncoder();
		}
		public void write(char[] buf_, int off_, int len_) throws IOException {
			for (int i = off_, end = off_ + len_; i < end;) {
				int cp = Character.codePointAt(buf_, i, end);
				int n = Character.charCount(cp);

				if (encoder.canEncode(new String(buf_, i, n))) out.write(buf_, i, n);
				else out.write("&#" + cp + ";");
				i += n;
			}
		}
	}
}
