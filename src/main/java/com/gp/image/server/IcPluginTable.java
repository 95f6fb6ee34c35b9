package com.gp.image.server;

/**
 * Plugins: a name and its class. This code has no built-in plugins.
 */
public class IcPluginTable extends IcTable {
	/**
	 * Puts the table in its default state, which has no plugins.
	 */
	public void init() {
		clear();
	}
}
