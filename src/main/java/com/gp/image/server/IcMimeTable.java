package com.gp.image.server;

/**
 * MIME types: a type and its extensions, such as "image/jpeg" and ".jpg;.jpeg".
 */
public class IcMimeTable extends IcTable {
	/**
	 * Defines a type from "type=.ext;.ext".
	 */
	public void define(String definition_) {
		int eq = definition_.indexOf('=');
		define(definition_.substring(0, eq), definition_.substring(eq + 1));
	}
}
