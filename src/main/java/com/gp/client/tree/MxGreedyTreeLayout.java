/*
 * Lays out tree nodes so the tree fills the whole frame, with children side by side under their
 * parent in vertical mode or stacked to its right in horizontal mode. A bottom-up pass
 * (computeLayerW/H) measures each node's text and the space its subtree needs, letting a subtree
 * reach into half of a neighbouring leaf's slot. A top-down pass then assigns bounds and, through
 * adjust, centres each group of children in any space left over. The layout is first tried with no
 * text limit and redone with a limit of 0 if the last node overflows the frame, and the root is
 * measured last and centred in the frame.
 */
package com.gp.client.tree;

import com.gp.api.model.MxTreeModel;
import com.gp.api.styles.chart.MxTreeStyle;
import com.gp.client.awt.MxRectangle;
import com.gp.client.text.MxTextRenderer;

import java.awt.Dimension;

/**
 * Greedy tree layout utilizes the full frame dimensions, both vertically
 * and horizontally. In horizontal mode, the root is rendered in its natural
 * height, instead of being stretched proportionally with leaves.
 */
public class MxGreedyTreeLayout extends MxTreeLayout
{
    /**
     * Initalizes
     * @param  model_ tree model
     * @param  style_ tree style
     * @param  rndr_ text renderer
     */
    public MxGreedyTreeLayout(MxTreeModel model_,
                              MxTreeStyle style_,
                              MxTextRenderer rndr_)
    {
        super     (model_,
                   style_,
                   rndr_);
    }
// -----------------------------------------------------------------( public )
    /**
     * Performs the layout
     * @param  rect rectangle in which to layout the tree
     * @see    MxTreeLayout#layout(MxRectangle)
     */
    public void layout(MxRectangle rect)
    {
        // isVertical selects the pass that puts children left to right below their parent;
        // otherwise children run top to bottom to the right of it.
        if(style.isVertical) layoutW(rect);
        else                 layoutH(rect);
    }
// ---------------------------------------------------------------( private )
    /**
     * Horizontal layout
     * @param  rect rectangle in which to layout the tree
     */
    private void layoutH(MxRectangle rect)
    {
        // First try measures every node with an unlimited maximum height.
        layoutH(rect,
                Integer.MAX_VALUE);

        // The node reached by following last links down from the root is the overflow probe; if
        // its bottom lies below the frame, everything is laid out again with limit 0, which
        // computeH pairs with an unlimited width.
        MxTreeNode n0 = getFinalNode();

        if(n0.bounds.y + n0.bounds.height > rect.y + rect.height)
        {
            layoutH(rect,
                    0);
        }
        // The root is re-measured against the full frame height and centred vertically, replacing
        // the bounds the layer pass gave it; frame y 0, height 400 and root height 60 give y 170.
        rndr.computeH(treeRoot,rect.height);
        
        treeRoot.bounds.height = rndr.nodeHeight;
        treeRoot.bounds.y = rect.y + ((rect.height - rndr.nodeHeight) >> 1);
    }
    /**
     * Vertical layout
     * @param  rect rectangle in which to layout the tree
     */
    private void layoutW(MxRectangle rect)
    {
        // Same two-try scheme as layoutH: unlimited width first, then limit 0 when the
        // last-reached node crosses the frame's right edge.
        layoutW(rect,
                Integer.MAX_VALUE);

        MxTreeNode n0 = getFinalNode();

        if(n0.bounds.x + n0.bounds.width > rect.x + rect.width)
        {
            layoutW(rect,
                    0);
        }
        layoutRootW(rect);
    }
    private void layoutW(MxRectangle rect,
                         int         spread)
    {
        // computeLayerW must run first, since the positioning pass reads the dim, size and max it
        // fills in.
        computeLayerW(treeRoot,
                      spread);

        // The root's layer is widened to the full frame, and max becomes the root's own dim
        // object, so its children start at y plus the root's height plus vspace.
        treeRoot.dim.width = treeRoot.size.width = rect.width;
        treeRoot.max = treeRoot.dim;

        layoutW(treeRoot,
                rect.x,
                rect.y,
                rect.width,
                0,
                0);
    }
    private void layoutH(MxRectangle rect,
                         int         spread)
    {
        computeLayerH(treeRoot,
                      spread);

        // This mirrors layoutW: the root layer is forced to the full frame height, and max shares
        // the dim object.
        treeRoot.dim.height = treeRoot.size.height = rect.height;
        treeRoot.max = treeRoot.dim;

        layoutH(treeRoot,
                rect.x,
                rect.y,
                rect.height,
                0,
                0);
    }
    private void layoutRootW(MxRectangle rect)
    {
        // The root may use up to three quarters of the frame width, e.g. 600 of 800; if its text
        // still measures wider, it is re-measured with limit 0.
        int w = rect.width * 3 / 4;

        rndr.computeW(treeRoot,w);
        
        if(rndr.nodeWidth > w) rndr.computeW(treeRoot,0);

        treeRoot.bounds.width = rndr.nodeWidth;
        // Centres the root: frame x 0, width 800 and root width 200 give x 300.
        treeRoot.bounds.x = rect.x + ((rect.width - rndr.nodeWidth) >> 1);
        treeRoot.bounds.height = rndr.nodeHeight;

        // Moves every descendant vertically so the first child's top lands vspace below the root's
        // new bottom; root y 10, height 20, vspace 8 and first child y 50 give dy -12.
        if(treeRoot.son != null) adjust(treeRoot,
                                        0,
                                        treeRoot.bounds.y +
                                        treeRoot.bounds.height +
                                        style.vspace -
                                        treeRoot.son.bounds.y);
    }
    private void layoutW(MxTreeNode n0,
                         int        x,
                         int        y,
                         int        w,
                         int        ladjust,
                         int        radjust)
    {
        // layout node
        n0.bounds.x = x;
        n0.bounds.y = y;

        // The node may be narrower than its subtree by the amounts borrowed by leaf neighbours,
        // but never narrower than its measured dim width.
        n0.bounds.width = Math.max(n0.dim.width,
                                   n0.size.width - ladjust - radjust);

        rndr.computeW(n0,n0.bounds.width);

        // Without equalWidth the node takes its re-measured text width and is centred in slot w;
        // with equalWidth it keeps the shared dim width and is centred within the width it was
        // offered.
        if(!style.equalWidth)
        {
            n0.bounds.width = rndr.nodeWidth;

            if(n0.bounds.width < w) n0.bounds.x += (w - n0.bounds.width) >> 1;
        }
        else
        {
            if(n0.bounds.width > n0.dim.width) n0.bounds.x += (n0.bounds.width - n0.dim.width) >> 1;

            n0.bounds.width = n0.dim.width;
        }
        // Measured again at the final width so the height taken below matches the text wrapped at
        // that width.
        rndr.computeW(n0,n0.bounds.width);

        if(!style.equalHeight) n0.bounds.height = rndr.nodeHeight;
        else                   n0.bounds.height = n0.dim.height;

        if(n0.son == null) return;

        // layout children
        int          inset,y1,x0 = 0,w1;
        int          rloss1 = 0,rloss2,w2 = x + w;
        MxTreeNode n1;

        // Children start ladjust to the left, reclaiming the half of a leaf neighbour's slot that
        // this subtree may overlap.
        x  -= ladjust;
        // Except at the root, n0.max is the object shared by n0 and all its siblings, so children
        // of one row of parents start at the same y below the tallest sibling.
        y1  = y + (n0.max.height + style.vspace);
        inset = style.hspace;

        for(n1 = n0.son; n1 != null; n1 = n1.right)
        {
            rloss2 = 0;

            // If the next sibling is a leaf, this child may spread into half its width; rloss1
            // carries the same allowance from a leaf on the left.
            if(n1.right != null && n1.right.son == null) rloss2 = n1.right.dim.width >> 1;

            w1 = Math.max(n1.dim.width,
                          n1.size.width - rloss1 - rloss2);

            layoutW(n1,
                    x + x0,
                    y1,
                    w1,
                    rloss1,
                    rloss2);

            // Example: w1 120 and hspace 10 move the next child's offset on by 130.
            x0 += w1 + inset;
            rloss1 = n1.son == null ? (n1.dim.width >> 1) : 0;
        }
        // spread
        w1 = x0 - inset;
        
        // Shift binds looser than + and -, so the offset is half the unused width; the width
        // offered is w + ladjust + radjust because x was moved left. With w 100, ladjust 10,
        // radjust 0 and children using 80, descendants move right by 15.
        if(w1 < w2 - x + radjust) adjust(n0,
                                         w2 - x + radjust - w1 >> 1,
                                         0);
    }
    private void layoutH(MxTreeNode n0,
                         int        x,
                         int        y,
                         int        h,
                         int        tadjust,
                         int        badjust)
    {
        // layout node
        n0.bounds.x = x;
        n0.bounds.y = y;

        // Mirror of layoutW on the other axis: tadjust and badjust are the halves of leaf
        // neighbours above and below that this subtree may use.
        n0.bounds.height = Math.max(n0.dim.height,
                                    n0.size.height - tadjust - badjust);

        rndr.computeH(n0,n0.bounds.height);

        if(!style.equalWidth) n0.bounds.width = rndr.nodeWidth;
        else                  n0.bounds.width = n0.dim.width;

        if(!style.equalHeight)
        {
            n0.bounds.height = rndr.nodeHeight;

            if(n0.bounds.height < h) n0.bounds.y += (h - n0.bounds.height) >> 1;
        }
        else
        {
            if(n0.bounds.height > n0.dim.height) n0.bounds.y += (n0.bounds.height - n0.dim.height) >> 1;

            n0.bounds.height = n0.dim.height;
        }
        if(n0.son == null) return;

        // layout children
        int          inset,x1,y1,y0 = 0,h1;
        int          bloss1 = 0,bloss2,h2;
        MxTreeNode n1;

        x1 = x + (n0.max.width + style.hspace);
        // Children start tadjust above the node, and the height they may fill grows by both
        // adjustments.
        y1 = y - tadjust;
        h2 = h + (tadjust + badjust);
        inset = style.vspace;

        for(n1 = n0.son; n1 != null; n1 = n1.right)
        {
            bloss2 = 0;

            if(n1.right != null && n1.right.son == null) bloss2 = n1.right.dim.height >> 1;

            h1 = Math.max(n1.dim.height,
                          n1.size.height - bloss1 - bloss2);

            layoutH(n1,
                    x1,
                    y1 + y0,
                    h1,
                    bloss1,
                    bloss2);

            y0 += h1 + inset;
            bloss1 = n1.son == null ? (n1.dim.height >> 1) : 0;
        }
        // spread
        h1 = y0 - inset;

        // Centres the children in unused height: h2 120 and children using 80 give a downward
        // shift of 20.
        if(h1 < h2) adjust(n0,
                           0,
                           h2 - h1 >> 1);
    }
    /**
     * Post-order pass: children are measured first so setMaxSize and equalWidth/equalHeight can
     * align them before this node's layer width is summed.
     */
    private void computeLayerW(MxTreeNode n0,
                               int        spread)
    {
        MxTreeNode n1;
        int       w = 0,wl;

        // compute children
        for(n1 = n0.son; n1 != null; n1 = n1.right) computeLayerW(n1,
                                                                  spread);

        // compute node
        setMaxSize(n0);

        if(style.equalWidth) equalWidth(n0);
        if(style.equalHeight) equalHeight(n0);

        // The node's own text is measured with the pass's spread as maximum width.
        rndr.computeW(n0,spread);

        setDimFromRenderer(n0);
        // compute layer
        for(n1 = n0.son; n1 != null; n1 = n1.right)
        {
            wl = 0;

            // A child with children counts its subtree width minus half of each leaf neighbour,
            // since it may overlap those halves; a leaf counts only its dim. A subtree of 200 with
            // a leaf of width 40 on its left counts 180.
            if(n1.son != null)
            {
                wl = n1.size.width;

                if(n1.left  != null && n1.left.isLeaf())  wl -= n1.left.dim.width >> 1;
                if(n1.right != null && n1.right.isLeaf()) wl -= n1.right.dim.width >> 1;
            }
            w += Math.max(n1.dim.width,wl);
        }
        // A fresh Dimension on every pass; its height becomes the children's shared maximum height
        // and stays 0 for a leaf.
        n0.size = new Dimension();
        // Children counting 40 and 180 with hspace 10 give 230, unless the node's own text is
        // wider.
        n0.size.width = Math.max(n0.dim.width,
                                 w + (n0.childCount - 1) * style.hspace);

        if(n0.son != null) n0.size.height += n0.son.max.height;

        // Re-measured at the layer width so dim reflects the text wrapped to that width.
        rndr.computeW(n0,n0.size.width);
        setDimFromRenderer(n0);
    }
    /**
     * Height twin of computeLayerW; here the node's own text is measured before setMaxSize and the
     * equal-size steps.
     */
    private void computeLayerH(MxTreeNode n0,
                               int        spread)
    {
        MxTreeNode n1;
        int       h = 0,hl;

        // compute children
        for(n1 = n0.son; n1 != null; n1 = n1.right) computeLayerH(n1,
                                                                  spread);

        // compute node
        rndr.computeH(n0,spread);
        setDimFromRenderer(n0);
        setMaxSize(n0);

        if(style.equalWidth) equalWidth(n0);
        if(style.equalHeight) equalHeight(n0);

        // compute layer
        for(n1 = n0.son; n1 != null; n1 = n1.right)
        {
            hl = 0;

            if(n1.son != null)
            {
                hl = n1.size.height;

                if(n1.left  != null && n1.left.isLeaf())  hl -= n1.left.dim.height >> 1;
                if(n1.right != null && n1.right.isLeaf()) hl -= n1.right.dim.height >> 1;
            }
            h += Math.max(n1.dim.height,hl);
        }
        n0.size = new Dimension();
        n0.size.height = Math.max(n0.dim.height,
                                  h + (n0.childCount - 1) * style.vspace);
        if(n0.son != null) n0.size.width += n0.son.max.width;

        rndr.computeH(n0,n0.size.height);
        setDimFromRenderer(n0);
    }
    /**
     * Moves all descendants of n0, but not n0 itself, by dx and dy.
     */
    private void adjust(MxTreeNode n0,
                        int        dx,
                        int        dy)
    {
        for(MxTreeNode n1 = n0.son; n1 != null; n1 = n1.right)
        {
            n1.bounds.x += dx;
            n1.bounds.y += dy;

            adjust(n1,
                   dx,
                   dy);
        }
    }
    /**
     * Follows last links from the root down to a node with no children; returns the root itself
     * when it has none.
     */
    private MxTreeNode getFinalNode()
    {
        MxTreeNode n0 = treeRoot;

        for(; n0.last != null; n0 = n0.last) ;

        return n0;
    }
}
