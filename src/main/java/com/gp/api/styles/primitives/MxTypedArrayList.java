package com.gp.api.styles.primitives;

import java.util.ArrayList;

/**
 * A list that knows the class of its elements, so that a reader can create them.
 */
public class MxTypedArrayList extends ArrayList {
	private final Class elementClass;

	public MxTypedArrayList(Class elementClass_) {
		elementClass = elementClass_;
	}
	public Class getElementClass() {
		return elementClass;
	}
}
