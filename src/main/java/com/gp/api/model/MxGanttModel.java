/*
 * Keeps Gantt chart rows as GanttElement entries, each with a name, an optional type and start and
 * end times in epoch milliseconds. toXML writes an "xml" root, carrying the date pattern and
 * locale, followed by one item element per entry, with dates formatted by the per-thread short
 * format. fromXML parses that document with GanttParserHandler, which rebuilds the date format
 * from the root's attributes and regroups items by name in order of first appearance. The query
 * methods then read the list: row names, distinct types, lookup by name and type, and the earliest
 * start and latest end.
 */
package com.gp.api.model;

import com.gp.api.styles.MxStructure;
import com.gp.api.support.MxRuntimeException;
import com.gp.xml.XmlReader;
import com.gp.xml.XmlWriter;
import com.gp.xml.util.XmlInputStream;
import com.gp.xml.util.XmlOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class MxGanttModel extends MxWidgetModel {
	/**
	 * Short date-time format in the default locale, one per thread since a DateFormat is not safe
	 * to share. toXML writes its pattern and locale so that fromXML can parse the dates back.
	 */
	private static final ThreadLocal<DateFormat> dateFormat = ThreadLocal.withInitial(() -> DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.SHORT));
	/**
	 * fromDate and toDate are passed to new Date(long), so they are milliseconds since the epoch;
	 * the handler uses the public constructor and sample uses the private one.
	 */
	public static class GanttElement extends MxStructure {
		public String name, type;
		public long fromDate, toDate;

		public GanttElement() {
		}
		private GanttElement(String name,String type,long fromDate,long toDate) {
			this.name = name;
			this.type = type;
			this.fromDate = fromDate;
			this.toDate = toDate;
		}

		public void setName(String name) {
			this.name = name;
		}
		public void setType(String type) {
			this.type = type;
		}
		public void setFromDate(long fromDate) {
			this.fromDate = fromDate;
		}
		public void setToDate(long toDate) {
			this.toDate = toDate;
		}

		public String getName() {
			return this.name;
		}
		public String getType() {
			return this.type;
		}
		public long getFromDate() {
			return this.fromDate;
		}
		public long getToDate() {
			return this.toDate;
		}
	}

	/**
	 * Written as the element name by toXML and matched by the parser handler.
	 */
	private static final String ITEM = "item";

	/**
	 * Holds GanttElement objects; the constructor keeps the given list itself, without copying it.
	 */
	private final List list;

	private MxGanttModel(List list) {
		this.list = list;
	}
	public MxGanttModel() {
		this(new ArrayList());
	}
	/**
	 * The short time style usually has no seconds, so a round trip through fromXML can truncate
	 * start and end times. With a null encoding, the bytes are decoded with the platform default
	 * charset.
	 */
	public String toXML(String encoding) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DateFormat dateFormat = MxGanttModel.dateFormat.get();
		try {
			XmlOutputStream os = new XmlOutputStream.Expanded(baos,encoding);

			os.write("\n<xml");
			// Pattern and locale are written only for a SimpleDateFormat. Otherwise the parser
			// keeps using the same short format.
			if (dateFormat instanceof SimpleDateFormat) {
				os.write(" pattern=\"");
				os.write(((SimpleDateFormat)dateFormat).toPattern());
				os.write('\"');

				os.write(" locale=\"");
				// Written as language-country, for example "en-US"; a locale with no country gives
				// "en-", which the handler ignores because it is not five characters long.
				os.write(Locale.getDefault().getLanguage());
				os.write('-');
				os.write(Locale.getDefault().getCountry());
				os.write('\"');
			}
			os.write('>');
			for(int i=0;i<list.size();i++) {
				GanttElement elem = getItem(i);

				os.write("\n<");
				os.write(ITEM);
				os.write(" name=\"");
				os.write(XmlWriter.escape(elem.name));
				os.write("\" ");

				if (elem.type != null) {
					os.write("type=\"");
					os.write(XmlWriter.escape(elem.type));
					os.write("\" ");
				}
				os.write("from=\"");
				os.write(dateFormat.format(new Date(elem.fromDate)));
				os.write("\" ");

				os.write("to=\"");
				os.write(dateFormat.format(new Date(elem.toDate)));
				os.write("\"");
				os.write("/>");
			}
			os.write("\n</xml>");

			os.close();
			// An unknown encoding becomes MxRuntimeException; other I/O failures are wrapped in a
			// plain RuntimeException.
			return encoding == null? baos.toString() : baos.toString(encoding);
		} catch (UnsupportedEncodingException e) {
			throw new MxRuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	public MxWidgetModel newInstance(String xml,String path) {
		return MxGanttModel.fromXML(xml,path);
	}

	/**
	 * The returned list is grouped by name, so its order can differ from the document's.
	 */
	public static MxWidgetModel fromXML(String xml,String path) {
		XmlInputStream is = new XmlInputStream(new StringReader(xml));

		GanttParserHandler handler = new GanttParserHandler();
		XmlReader.parse(is,handler,path);

		return new MxGanttModel(handler.getList());
	}
	/**
	 * All four tasks end now; the first three start 24 hours earlier and Task D starts 48 hours
	 * earlier.
	 */
	public static MxGanttModel sample() {
		long from = System.currentTimeMillis()-24*3600*1000;
		long to = System.currentTimeMillis();

		ArrayList list = new ArrayList();
		list.add(new GanttElement("Task A","type1",from,to));
		list.add(new GanttElement("Task B","type1",from,to));
		list.add(new GanttElement("Task C","type1",from,to));
		list.add(new GanttElement("Task D","type1",System.currentTimeMillis()-48*3600*1000,to));
		return new MxGanttModel(list);
	}
	public int getItemCount() {
		return list.size();
	}
	public GanttElement getItem(int index) {
		return (GanttElement)list.get(index);
	}
	/**
	 * With names A, B, A in that order the result is [A, B, A], because only neighbouring repeats
	 * are dropped.
	 */
	public List getNames() {
		List ret = new ArrayList();
		String last = null;

		// only consecutive duplicates are skipped, so items are expected to be grouped by name
		for(int i=0,imax=list.size();i<imax;i++) {
			String s = ((GanttElement)list.get(i)).getName();

			if ((last == null) || (!last.equals(s))) ret.add(s);
			last = s;
		}
		return ret;
	}
	/**
	 * Collects distinct non-null types in first-seen order; contains is a linear scan.
	 */
	public List getTypes() {
		List ret = new ArrayList();
		
		for(int i=0,imax=list.size();i<imax;i++) {
			String s = ((GanttElement)list.get(i)).getType();

			if ((s != null) && (!ret.contains(s))) ret.add(s);
		}
		return ret;
	}
	/**
	 * A null argument matches only a null field, and the first matching element in list order is
	 * returned, or null if none matches.
	 */
	public GanttElement getElement(String name,String type) {
		for(int i=0,imax=list.size();i<imax;i++) {
			GanttElement ret = (GanttElement)list.get(i);

			boolean matches = true;

			if (type == null) {
				matches &= ret.getType() == null;
			} else {
				matches &= ret.getType() != null && type.equals(ret.getType());
			}
			if (name == null) {
				matches &= ret.getName() == null;
			} else {
				matches &= ret.getName() != null && name.equals(ret.getName());
			}
			if (matches) return ret;
		}
		return null;
	}
	/**
	 * On an empty list this returns Long.MAX_VALUE.
	 */
	public long min() {
		long ret = Long.MAX_VALUE;

		for(int i=0,imax=list.size();i<imax;i++) {
			ret = Math.min(ret,getItem(i).getFromDate());
		}
		return ret;
	}
	/**
	 * On an empty list this returns -Long.MAX_VALUE, which is one more than Long.MIN_VALUE.
	 */
	public long max() {
		long ret = -Long.MAX_VALUE;

		for(int i=0,imax=list.size();i<imax;i++) {
			ret = Math.max(ret,getItem(i).getToDate());
		}
		return ret;
	}

	private static final class GanttParserHandler extends DefaultHandler {
		/**
		 * Starts from the thread's format and is replaced by the root element's pattern, if it has
		 * one.
		 */
		private DateFormat dateFormat = MxGanttModel.dateFormat.get();
		/**
		 * Maps each name to its elements in document order; names records the first-appearance
		 * order, since a HashMap keeps none.
		 */
		private Map map = new HashMap();
		private List names = new ArrayList();
		private Locator locator;

		public void setDocumentLocator(Locator locator) {
			this.locator = locator;
		}
		/**
		 * Only the root element's pattern and locale attributes change the format, and they must
		 * come before any item for those items to use it.
		 */
		public void startElement(String uri,String localName,String qName,Attributes attributes) throws SAXException {
			if (localName.equals("xml")) {
				String pattern = attributes.getValue("pattern");

				if (pattern != null) {
					String locale = attributes.getValue("locale");

					if (locale != null && locale.length() == 5) {
						// For "en-US", substring(0,2) gives "en" and substring(3) gives "US".
						dateFormat = new SimpleDateFormat(pattern,new Locale(locale.substring(0,2),locale.substring(3)));
					} else {
						dateFormat = new SimpleDateFormat(pattern);
					}
				}
			} else if (localName.equals(ITEM)) {
				GanttElement elem = new GanttElement();
				elem.name = attributes.getValue("name");
				elem.type = attributes.getValue("type");
				elem.fromDate = getDate(attributes.getValue("from"));
				elem.toDate = getDate(attributes.getValue("to"));

				// A missing name attribute gives a null key, which HashMap accepts, so unnamed
				// items form one group.
				ArrayList al = (ArrayList)map.get(elem.name);

				if (al == null) {
					names.add(elem.name);
					map.put(elem.name,al = new ArrayList());
				}
				al.add(elem);
			}
		}
		private long getDate(String s) throws SAXParseException {
			try {
				return dateFormat.parse(s).getTime();
			} catch(ParseException e) {
				// An unparseable date fails the parse at its place in the document.
				throw new SAXParseException(e.getMessage(),locator);
			}
		}
		/**
		 * For items A1, B1, A2 in the document this returns A1, A2, B1.
		 */
		public ArrayList getList() {
			ArrayList ret = new ArrayList();

			for(int i=0;i<names.size();i++) {
				ret.addAll((ArrayList)map.get(names.get(i)));
			}
			return ret;
		}
	}
}
