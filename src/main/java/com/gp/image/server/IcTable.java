package com.gp.image.server;

import com.gp.api.styles.MxStructure;
import com.gp.api.styles.primitives.MxTypedArrayList;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the server tables: a list of key and value entries.
 */
public class IcTable extends MxTypedArrayList {
	/**
	 * One table entry.
	 */
	public static class Entry extends MxStructure {
		public String key, value;
	}

	public IcTable() {
		super(Entry.class);
	}
	// -------------------------------------------------------------( public )
	public void define(String key_, String value_) {
		Entry e = new Entry();
		e.key = key_;
		e.value = value_;
		add(e);
	}
	/**
	 * Keeps one entry per key, at the place of its first define, with the value of its last.
	 */
	public void contract() {
		Map map = new LinkedHashMap();

		for (Iterator it = iterator(); it.hasNext();) {
			Entry e = (Entry)it.next();
			map.put(e.key, e);
		}
		clear();
		addAll(map.values());
	}
}
