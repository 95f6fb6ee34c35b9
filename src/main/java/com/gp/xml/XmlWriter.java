package com.gp.xml;

import com.gp.api.styles.primitives.MxTypedArrayList;
import com.gp.api.support.MxRuntimeException;
import com.gp.xml.util.XmlOutputStream;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes an object as XML: its public fields that are neither static nor transient. Strings,
 * primitives and constants are attributes; each typed list is a child element named after its
 * field, holding one "item" element per entry, written the same way.
 */
public class XmlWriter {
	private final Object object;
	private final String rootName;
	private final boolean declaration;
	private final String encoding;

	private XmlWriter(Object object_, String rootName_, boolean declaration_, String encoding_) {
		object = object_;
		rootName = rootName_;
		declaration = declaration_;
		encoding = encoding_;
	}
	/**
	 * A writer of the object under the root element. The declaration flag writes the XML
	 * declaration; no DOCTYPE is written, so the public and system ids are not used. A null
	 * encoding is the platform default.
	 */
	public static XmlWriter forObject(Object object_, String rootName_, boolean declaration_, String publicId_, String systemId_, String encoding_) {
		return new XmlWriter(object_, rootName_, declaration_, encoding_);
	}
	// -------------------------------------------------------------( public )
	public void write(String path_) throws FileNotFoundException {
		write(new FileOutputStream(path_), true);
	}
	/**
	 * Without autoClose the stream is only flushed, so that more can be written to it.
	 */
	public void write(OutputStream os_, boolean autoClose_) {
		try {
			XmlOutputStream os = new XmlOutputStream.Expanded(os_, encoding);

			if (declaration) {
				os.write("<?xml version=\"1.0\" encoding=\"" + (encoding == null ? Charset.defaultCharset().name() : encoding) + "\"?>\n");
			}
			writeElement(os, rootName, object, "");
			if (autoClose_) os.close();
			else os.flush();
		} catch (IOException | IllegalAccessException e) {
			throw new MxRuntimeException(e);
		}
	}
	// ------------------------------------------------------------( private )
	private static void writeElement(XmlOutputStream os_, String name_, Object object_, String indent_) throws IOException, IllegalAccessException {
		os_.write(indent_ + "<" + name_);

		List<Field> lists = new ArrayList<>();

		for (Field f : object_.getClass().getFields()) {
			int mod = f.getModifiers();
			Object value = f.get(object_);

			if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || value == null) continue;

			if (value instanceof MxTypedArrayList) lists.add(f);
			else os_.write(" " + f.getName() + "=\"" + escape(String.valueOf(value)) + "\"");
		}
		if (lists.isEmpty()) {
			os_.write("/>\n");
			return;
		}
		os_.write(">\n");
		for (Field f : lists) {
			os_.write(indent_ + "\t<" + f.getName() + ">\n");
			for (Object item : (List)f.get(object_)) writeElement(os_, "item", item, indent_ + "\t\t");
			os_.write(indent_ + "\t</" + f.getName() + ">\n");
		}
		os_.write(indent_ + "</" + name_ + ">\n");
	}
	/**
	 * Markup characters and control characters become references, so the value reads back as it
	 * was.
	 */
	public static String escape(String s_) {
		StringBuilder ret = new StringBuilder();

		for (int i = 0; i < s_.length(); i++) {
			char c = s_.charAt(i);

			if (c == '&') ret.append("&amp;");
			else if (c == '<') ret.append("&lt;");
			else if (c == '"') ret.append("&quot;");
			else if (c < ' ') ret.append("&#").append((int)c).append(';');
			else ret.append(c);
		}
		return ret.toString();
	}
}
