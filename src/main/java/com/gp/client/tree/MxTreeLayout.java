package com.gp.client.tree;

import com.gp.api.model.MxTreeModel;
import com.gp.api.styles.chart.MxTreeStyle;
import com.gp.client.awt.MxRectangle;
import com.gp.client.text.MxTextRenderer;

import java.awt.Dimension;

/**
 * Various tree layouts and spacing inherit from this class.
 */
public abstract class MxTreeLayout
{
    /**
     * Tree model
     */
    protected final MxTreeModel     model;
    /**
     * Tree style
     */
    protected final MxTreeStyle     style;
    /**
     * Node renderer
     */
    protected final MxNodeRenderer  rndr;
    /**
     * Root node
     */
    protected final MxTreeNode      treeRoot;
// -----------------------------------------------------------( constructors )
    /**
     * Creates tree layouter
     * @param  model_ tree model
     * @param  style_ tree style
     * @param  rndr_ text renderer
     */
    public MxTreeLayout(MxTreeModel model_,
                        MxTreeStyle style_,
                        MxTextRenderer rndr_)
    {
        model = model_;
        style = style_;
        // One text renderer is shared by the layout and by painting, so its width and height
        // limits persist between calls.
        rndr = new MxNodeRenderer(rndr_);
        treeRoot = new MxTreeNode(model.getRoot(),null);
    }
// [ framework ]
// -----------------------------------------------------------( public )
    /**
     * Updates node dimensions from renderer.
     * @param  n0 affected node
     */
    public void setDimFromRenderer(MxTreeNode n0)
    {
        // dim is allocated once and then updated in place, so any object sharing it, such as the
        // root's max, changes too.
        if(n0.dim == null) n0.dim = new Dimension();

        n0.dim.width = rndr.nodeWidth;
        n0.dim.height = rndr.nodeHeight;
    }
    /**
     * Query max. node dimension.
     * @param  n0 affected node
     */
    public void setMaxSize(MxTreeNode n0)
    {
        // One Dimension is shared as max by all siblings. It holds the largest child width and
        // height, not those of one child.
        Dimension  dim0 = new Dimension();
        MxTreeNode n1;

        for(n1 = n0.son; n1 != null; n1 = n1.right)
        {
            dim0.width = Math.max(dim0.width,n1.dim.width);
            dim0.height = Math.max(dim0.height,n1.dim.height);
        }
        for(n1 = n0.son; n1 != null; n1 = n1.right) n1.max = dim0;
    }
    /**
     * Updates node width from max.
     * @param  n0 affected node
     */
    public void equalWidth(MxTreeNode n0)
    {
        // This reads max, so it must run after setMaxSize.
        for(MxTreeNode n1 = n0.son; n1 != null; n1 = n1.right) n1.dim.width = n1.max.width;
    }
    /**
     * Updates node height from max.
     * @param  n0 affected node
     */
    public void equalHeight(MxTreeNode n0)
    {
        for(MxTreeNode n1 = n0.son; n1 != null; n1 = n1.right) n1.dim.height = n1.max.height;
    }
// [ abstract ]
// -----------------------------------------------------------( abstract )
    /**
     * Lays out the tree.
     * @param  rect region in which to layout the nodes
     */
    abstract public void layout(MxRectangle rect);
// [ helper ]
// -----------------------------------------------------( inner classes )
    /**
     * Node renderer
     */
    protected final class MxNodeRenderer
    {
        /**
         * nodeWidth and nodeHeight hold only the last compute result, so callers read them
         * straight after computeW or computeH.
         */
        protected final MxTextRenderer     rndr;
        /**
         * Node width
         */
        protected       int                nodeWidth;
        /**
         * Node height
         */
        protected       int                nodeHeight;
        /**
         * Creates node renderer
         * @param  rndr_ target renderer
         */
        public MxNodeRenderer(MxTextRenderer rndr_)
        {
            rndr = rndr_;
        }
        /**
         * Computes node width
         * @param  n0 target node
         * @param  width_ layout width
         */
        public void computeW(MxTreeNode n0,
                             int        width_)
        {
            rndr.setMaximumWidth(width_);

            compute(n0.node);
        }
        /**
         * Computes node height
         * @param  n0 target node
         * @param  height_ layout height
         */
        public void computeH(MxTreeNode n0,
                             int        height_)
        {
            rndr.setMaximumHeight(height_);

            // A height limit of 0 lifts the width limit.
            if(height_ == 0) rndr.setMaximumWidth(Integer.MAX_VALUE);

            compute(n0.node);
        }
        /**
         * Computes text dimension.
         * @param  n0 target node
         */
        private void compute(MxTreeModel.Node n0)
        {
            rndr.setText(n0.getText());

            rndr.compute();

            // The node size is the text size plus decoration on both sides plus the margin once.
            // For example, text 50 with decoration 2 + 2 and hmargin 8 gives 62.
            nodeWidth = rndr.requiredWidth() +
                        style.nodeStyle.decoration.left() +
                        style.nodeStyle.decoration.right() +
                        style.nodeStyle.hmargin;

            nodeHeight = rndr.requiredHeight() +
                         style.nodeStyle.decoration.top() +
                         style.nodeStyle.decoration.bottom() +
                         style.nodeStyle.vmargin;
        }
    }
}
