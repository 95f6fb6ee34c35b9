package com.gp.api.support;

/**
 * Unchecked wrapper of a checked exception.
 */
public class MxRuntimeException extends RuntimeException {
	public MxRuntimeException(Throwable cause_) {
		super(cause_);
	}
}
