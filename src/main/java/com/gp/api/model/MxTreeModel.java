package com.gp.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree data: a root node and its children.
 */
public class MxTreeModel extends MxWidgetModel {
	/**
	 * A node with its text and children.
	 */
	public static class Node {
		private final String text;
		private final List children = new ArrayList();

		public Node(String text_) {
			text = text_;
		}
		/**
		 * A node added as the last child of its parent.
		 */
		public Node(Node parent_, String text_) {
			this(text_);
			parent_.children.add(this);
		}
		public String getText() {
			return text;
		}
		public List getChildren() {
			return children;
		}
	}

	private final Node root;

	public MxTreeModel(Node root_) {
		root = root_;
	}
	public Node getRoot() {
		return root;
	}
	public static MxTreeModel sample() {
		Node root = new Node("Board of Directors");
		Node sales = new Node(root, "Sales");
		Node dev = new Node(root, "Development");

		new Node(sales, "North Region");
		new Node(sales, "South Region");
		new Node(dev, "Research");
		new Node(dev, "Quality Assurance");
		new Node(root, "Finance");
		return new MxTreeModel(root);
	}
}
