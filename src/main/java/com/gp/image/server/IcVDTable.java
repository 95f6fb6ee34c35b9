package com.gp.image.server;

/**
 * Virtual folders: a folder name and its path. Empty by default.
 */
public class IcVDTable extends IcTable {
}
