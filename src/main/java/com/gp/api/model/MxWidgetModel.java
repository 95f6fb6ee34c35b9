package com.gp.api.model;

/**
 * Base of the data models that widgets draw.
 */
public abstract class MxWidgetModel {
}
