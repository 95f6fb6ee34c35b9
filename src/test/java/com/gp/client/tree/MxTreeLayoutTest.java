/*
 * Checks tree layouts measured on an offscreen Graphics2D: every child lies inside the frame,
 * after its parent along the layer axis and before its next sibling, and every parent sits over
 * its children. Further cases check that even placement spaces siblings equally, an overflowing
 * layout is redone narrower, a lone root is placed, and a drawn tree keeps its node boxes inside
 * its bounds and below its title. The layout helper picks the layout class from the style's
 * placement, and parents collects every non-leaf node for the rule checks.
 */
package com.gp.client.tree;

import static org.junit.jupiter.api.Assertions.*;

import com.gp.api.model.MxGanttModel;
import com.gp.api.model.MxTreeModel;
import com.gp.api.styles.chart.MxTreeStyle;
import com.gp.api.styles.support.MxString;
import com.gp.client.awt.MxRectangle;
import com.gp.client.license.MxLicenseKey;
import com.gp.client.text.MxTextRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MxTreeLayoutTest {
	/**
	 * A 1x1 image is enough because the graphics is only used for font metrics.
	 */
	static final Graphics2D G = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

	static MxTreeStyle style(boolean vertical, MxTreeStyle.Placement method) {
		MxTreeStyle s = new MxTreeStyle();
		s.isVertical = vertical;
		s.method = method;
		return s;
	}

	static MxTreeLayout layout(MxTreeStyle s, MxTreeModel m, Rectangle frame) {
		// The font is set first because the renderer takes its metrics from G and measures node
		// text with them.
		G.setFont(s.font);
		MxTextRenderer r = new MxTextRenderer();
		r.setMultiline(true);
		r.setFontMetrics(G.getFontMetrics());
		// TREE placement uses the greedy layout; every other placement uses the other one.
		MxTreeLayout l = s.method == MxTreeStyle.Placement.TREE ? new MxGreedyTreeLayout(m, s, r) : new MxStupidTreeLayout(m, s, r);
		l.layout(new MxRectangle(frame));
		return l;
	}

	static List<MxTreeNode> parents(MxTreeNode n, List<MxTreeNode> out) {
		if (!n.isLeaf()) out.add(n);
		// Children form a linked list from son along right, walked here depth first.
		for (MxTreeNode c = n.son; c != null; c = c.right) parents(c, out);
		return out;
	}

	/** A tree whose subtrees have no leaf neighbours: root, A (A1, A2), B (B1, B2). */
	static MxTreeModel balanced() {
		MxTreeModel.Node root = new MxTreeModel.Node("Root");
		for (String p : new String[] {"Alpha", "Beta"}) {
			MxTreeModel.Node n = new MxTreeModel.Node(root, p);
			new MxTreeModel.Node(n, p + " one");
			new MxTreeModel.Node(n, p + " two and more");
		}
		return new MxTreeModel(root);
	}

	/** Checks the tree rules along one axis: v is the layer axis, the other one the siblings'. */
	static void assertTree(MxTreeNode root, Rectangle frame, boolean vertical) {
		for (MxTreeNode p : parents(root, new ArrayList<>())) {
			Rectangle b = p.bounds;
			// pEnd is the parent's far edge along the layer axis and pMid its centre across it;
			// vertical trees stack layers down y and siblings along x.
			int pEnd = vertical ? b.y + b.height : b.x + b.width;
			int pMid = vertical ? b.x + b.width / 2 : b.y + b.height / 2;
			int from = vertical ? p.son.bounds.x : p.son.bounds.y;
			int to = vertical ? p.last.bounds.x + p.last.bounds.width : p.last.bounds.y + p.last.bounds.height;
			// The parent's centre must fall between the first child's start and the last child's
			// end.
			assertTrue(from <= pMid && pMid <= to, p.node.getText() + " over its children");
			for (MxTreeNode c = p.son; c != null; c = c.right) {
				assertTrue(frame.contains(c.bounds), c.node.getText() + " inside " + c.bounds);
				// Strictly greater, so a child may not even touch its parent's far edge.
				assertTrue((vertical ? c.bounds.y : c.bounds.x) > pEnd, c.node.getText() + " after its parent");
				// Strictly less, so neighbouring siblings keep a gap between them.
				if (c.right != null) assertTrue(vertical ? c.bounds.x + c.bounds.width < c.right.bounds.x
						: c.bounds.y + c.bounds.height < c.right.bounds.y, c.node.getText() + " before its sibling");
			}
		}
		assertTrue(frame.contains(root.bounds));
	}

	@Test
	void treeDrawsInsideItsBoundsBelowTheTitle() {
		MxTree tree = new MxTree(MxLicenseKey.newServerLicense(null));
		MxTreeStyle s = style(true, MxTreeStyle.Placement.TREE);
		s.title.text = new MxString("Title");
		s.nodeStyle.background = new Color(0, 200, 0);
		tree.style = s;
		tree.bounds.setBounds(10, 10, 500, 250);
		// setModel takes a Gantt model, yet getModel must return a tree model afterwards.
		tree.setModel(new MxGanttModel());
		assertTrue(tree.getModel() instanceof MxTreeModel);

		BufferedImage img = new BufferedImage(520, 270, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		tree.draw(g);
		// The title takes one line of the style font from the bounds' top at y=10, so node pixels
		// must start at or below titleBottom.
		int titleBottom = 10 + g.getFontMetrics(s.font).getHeight();
		int boxes = 0;
		// Every pixel in the node background colour must lie below the title and inside the
		// bounds; more than 1000 of them shows that boxes were actually drawn.
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				if (img.getRGB(x, y) == s.nodeStyle.background.getRGB()) {
					boxes++;
					assertTrue(y >= titleBottom && tree.bounds.contains(x, y), "node pixel at " + x + "," + y);
				}
		assertTrue(boxes > 1000);
		// Drawing must leave the tree's bounds as they were set.
		assertEquals(new Rectangle(10, 10, 500, 250), tree.bounds);
	}

	@Test
	void verticalTreeKeepsTheTreeRules() {
		Rectangle frame = new Rectangle(0, 20, 600, 300);
		assertTree(layout(style(true, MxTreeStyle.Placement.TREE), MxTreeModel.sample(), frame).treeRoot, frame, true);
	}

	@Test
	void horizontalTreeKeepsTheTreeRulesAndCentresEqualHeightParents() {
		Rectangle frame = new Rectangle(0, 20, 600, 300);
		assertTree(layout(style(false, MxTreeStyle.Placement.TREE), MxTreeModel.sample(), frame).treeRoot, frame, false);

		MxTreeStyle s = style(false, MxTreeStyle.Placement.TREE);
		s.equalHeight = true;
		for (MxTreeNode p : parents(layout(s, balanced(), frame).treeRoot, new ArrayList<>())) {
			// span is the first child's top plus the last child's bottom, twice the children's
			// middle; the parent's centre must lie within one pixel of span/2.
			int span = p.son.bounds.y + p.last.bounds.y + p.last.bounds.height;
			assertEquals(span / 2.0, p.bounds.y + p.bounds.height / 2.0, 1.0, p.node.getText());
		}
	}

	@Test
	void evenPlacementSharesTheRoomEvenly() {
		for (boolean vertical : new boolean[] {true, false}) {
			MxTreeStyle s = style(vertical, MxTreeStyle.Placement.EVEN);
			s.lineStyle = MxTreeStyle.LineStyle.STRAIGHT;
			MxTreeNode root = layout(s, MxTreeModel.sample(), new Rectangle(0, 0, 600, 300)).treeRoot;
			List<Double> mids = new ArrayList<>();
			for (MxTreeNode c = root.son; c != null; c = c.right)
				mids.add(vertical ? c.bounds.getCenterX() : c.bounds.getCenterY());
			assertEquals(3, mids.size());
			// Gaps between consecutive child centres must match within one pixel.
			assertEquals(mids.get(1) - mids.get(0), mids.get(2) - mids.get(1), 1.0);
			// Gaps above 150 across 600 pixels, or 60 across 300, show the room is shared out
			// rather than the children packed together.
			assertTrue(mids.get(1) - mids.get(0) > (vertical ? 150 : 60));
		}
	}

	@Test
	void tooWideTreeIsLaidOutAgainNarrowerAndLoneRootStands() throws Exception {
		Rectangle frame = new Rectangle(0, 0, 300, 250);
		MxGreedyTreeLayout l = (MxGreedyTreeLayout)layout(style(true, MxTreeStyle.Placement.TREE), MxTreeModel.sample(), frame);
		MxTreeNode last = l.treeRoot.last;
		int secondPass = last.bounds.x + last.bounds.width;
		// Calling the private layoutW with Integer.MAX_VALUE lays the same nodes out again; that
		// result must overflow the 300-wide frame and end further right than the normal one.
		Method first = MxGreedyTreeLayout.class.getDeclaredMethod("layoutW", MxRectangle.class, int.class);
		first.setAccessible(true);
		first.invoke(l, new MxRectangle(frame), Integer.MAX_VALUE);
		assertTrue(last.bounds.x + last.bounds.width > frame.width);
		assertTrue(secondPass < last.bounds.x + last.bounds.width);

		// A tree with only a root must still get a box of positive width inside the frame.
		MxTreeNode root = layout(style(true, MxTreeStyle.Placement.TREE), new MxTreeModel(new MxTreeModel.Node("Alone")), frame).treeRoot;
		assertTrue(root.isLeaf() && frame.contains(root.bounds) && root.bounds.width > 0);
	}
}
