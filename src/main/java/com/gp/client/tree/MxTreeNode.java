package com.gp.client.tree;

import com.gp.api.model.MxTreeModel;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * Layout state of a model node, linked to its parent's other children.
 */
public class MxTreeNode {
	public final MxTreeModel.Node node;
	public final Rectangle bounds = new Rectangle();
	/**
	 * Own size, subtree size and the largest size among the siblings.
	 */
	public Dimension dim, size, max;
	/**
	 * First and last child, previous and next sibling.
	 */
	public MxTreeNode son, last, left, right;
	public int childCount;

	/**
	 * Builds the node and its subtree, and adds it as the last child of the parent.
	 */
	public MxTreeNode(MxTreeModel.Node node_, MxTreeNode parent_) {
		node = node_;
		if (parent_ != null) {
			left = parent_.last;
			if (left != null) left.right = this;
			else parent_.son = this;
			parent_.last = this;
			parent_.childCount++;
		}
		for (Object child : node_.getChildren()) new MxTreeNode((MxTreeModel.Node)child, this);
	}
	public boolean isLeaf() {
		return son == null;
	}
}
