package com.gp.xml;

import com.gp.api.styles.primitives.MxConstants;
import com.gp.api.styles.primitives.MxTypedArrayList;
import com.gp.api.support.MxRuntimeException;
import com.gp.xml.util.XmlInputStream;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads back what XmlWriter wrote: the root element fills a new object of the root class, and
 * each child element fills the typed list of the same name with new elements.
 */
public class XmlReader {
	/**
	 * Class name of the JDK's own SAX parser.
	 */
	public static String Builtin = builtinParser();

	private final Class root;

	public XmlReader(Class root_) {
		root = root_;
	}
	// -------------------------------------------------------------( public )
	/**
	 * Parses with the JDK's namespace-aware SAX parser; the path is the system id. Any failure is
	 * thrown as MxRuntimeException.
	 */
	public static void parse(XmlInputStream is_, DefaultHandler handler_, String path_) {
		try {
			is_.setSystemId(path_);
			newFactory().newSAXParser().parse(is_, handler_);
		} catch (Exception e) {
			throw new MxRuntimeException(e);
		}
	}
	public Object read(XmlInputStream is_, String path_) {
		ObjectHandler handler = new ObjectHandler();
		parse(is_, handler, path_);
		return handler.result;
	}
	// ------------------------------------------------------------( private )
	private static SAXParserFactory newFactory() {
		SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
		factory.setNamespaceAware(true);
		return factory;
	}
	private static String builtinParser() {
		try {
			return newFactory().newSAXParser().getXMLReader().getClass().getName();
		} catch (Exception e) {
			throw new MxRuntimeException(e);
		}
	}
	/**
	 * The value of a field of the given type from its attribute text.
	 */
	private static Object valueOf(Class type_, String s_) throws ReflectiveOperationException {
		if (type_ == String.class) return s_;
		if (MxConstants.class.isAssignableFrom(type_)) {
			for (Object c : MxConstants.getChoices(type_)) {
				if (c.toString().equals(s_)) return c;
			}
			throw new IllegalArgumentException("No " + type_.getName() + " named " + s_);
		}
		return MethodType.methodType(type_).wrap().returnType().getMethod("valueOf", String.class).invoke(null, s_);
	}

	private final class ObjectHandler extends DefaultHandler {
		private final Deque stack = new ArrayDeque();
		private Object result;

		public void startElement(String uri_, String localName_, String qName_, Attributes attributes_) throws SAXException {
			try {
				Object top = stack.peek();
				Object obj;

				if (top == null) {
					obj = result = root.getConstructor().newInstance();
				} else if (top instanceof MxTypedArrayList) {
					MxTypedArrayList list = (MxTypedArrayList)top;
					list.add(obj = list.getElementClass().getConstructor().newInstance());
				} else {
					MxTypedArrayList list = (MxTypedArrayList)top.getClass().getField(localName_).get(top);
					list.clear();
					stack.push(list);
					return;
				}
				for (int i = 0; i < attributes_.getLength(); i++) {
					Field f = obj.getClass().getField(attributes_.getLocalName(i));
					f.set(obj, valueOf(f.getType(), attributes_.getValue(i)));
				}
				stack.push(obj);
			} catch (ReflectiveOperationException | RuntimeException e) {
				throw new SAXException(e);
			}
		}
		public void endElement(String uri_, String localName_, String qName_) {
			stack.pop();
		}
	}
}
