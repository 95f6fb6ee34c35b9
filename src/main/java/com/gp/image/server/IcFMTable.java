package com.gp.image.server;

/**
 * Font map: a font name and the font that replaces it.
 */
public class IcFMTable extends IcTable {
}
