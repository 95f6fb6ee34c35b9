package com.gp.api.styles.support;

import com.gp.api.styles.MxStructure;

/**
 * A structure holding one string.
 */
public class MxString extends MxStructure {
	public String value;

	public MxString() {
	}
	public MxString(String value_) {
		value = value_;
	}
	/**
	 * True when the string is not empty.
	 */
	public boolean isDefined() {
		return value != null && value.length() > 0;
	}
	public String toString() {
		return value;
	}
}
