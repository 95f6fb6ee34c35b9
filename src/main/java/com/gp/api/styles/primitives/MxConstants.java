package com.gp.api.styles.primitives;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of named constants. Each constant is a public static field of its own class.
 */
public abstract class MxConstants {
	private final int code;
	private final String name;

	protected MxConstants(int code_, String name_) {
		code = code_;
		name = name_;
	}
	// -------------------------------------------------------------( public )
	public String toString() {
		return name;
	}
	/**
	 * The constants of a class: its public static fields of that same class, in declaration order.
	 */
	public static Object[] getChoices(Class class_) {
		List ret = new ArrayList();

		try {
			for (Field f : class_.getDeclaredFields()) {
				if (Modifier.isPublic(f.getModifiers()) && Modifier.isStatic(f.getModifiers()) && f.getType() == class_)
					ret.add(f.get(null));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return ret.toArray();
	}
}
