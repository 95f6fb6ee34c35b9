package com.gp.api.styles;

/**
 * Base of the structures whose public fields XmlWriter writes and XmlReader reads back.
 */
public abstract class MxStructure {
}
