/*
 * Lays out a tree by splitting the frame into equal slots: the root is measured in the full frame,
 * then each parent's slot is divided evenly among its children, side by side in vertical mode or
 * one above another in horizontal mode. Each row of siblings is measured in its slots by
 * setBounds, the row's largest size sets where the next layer begins, and each child's subtree is
 * then laid out recursively inside that child's slot. The rectangle passed to layout serves as a
 * moving cursor and is changed in place.
 */
package com.gp.client.tree;

import com.gp.api.model.MxTreeModel;
import com.gp.api.styles.chart.MxTreeStyle;
import com.gp.client.awt.MxRectangle;
import com.gp.client.text.MxTextRenderer;

import java.awt.Dimension;

/**
 * Stupid tree layout. It consumes lots of space.
 */
public class MxStupidTreeLayout extends MxTreeLayout
{
    /**
     * Creates
     * @param  model_ tree model
     * @param  style_ tree style
     * @param  rndr_ text renderer
     */
    public MxStupidTreeLayout(MxTreeModel model_,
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
        Dimension dim = new Dimension();

        setBounds(treeRoot,
                  rect,
                  rndr.rndr,
                  style);

        // What remains below (vertical) or to the right of (horizontal) the root, minus one gap,
        // is shared by all other layers.
        if(style.isVertical)
        {
            rect.y += treeRoot.bounds.height + style.vspace;
            rect.height -= treeRoot.bounds.height + style.vspace;
        }else
        {
            rect.x += treeRoot.bounds.width + style.hspace;
            rect.width -= treeRoot.bounds.width + style.hspace;
        }
        computeBounds(treeRoot,rect,dim);
    }
// ---------------------------------------------------------------( private )
    private void computeBounds(MxTreeNode n0,
                               MxRectangle rect,
                               Dimension dim)
    {
        // Leaves end the recursion.
        if(n0.isLeaf()) return;
        
        if(style.isVertical) // stack horizontally
        {
            // Each child gets an equal slot after the gaps are removed: width 300, 3 children and
            // hspace 15 give (300 - 30) / 3 = 90.
            rect.width -= (n0.childCount - 1) * style.hspace;
            rect.width /= n0.childCount;
        }else // stack vertically
        {
            rect.height -= (n0.childCount - 1) * style.vspace;
            rect.height /= n0.childCount;
        }
        // Slot origin and size are saved because the first loop advances rect and each recursive
        // call changes it.
        int         rx = rect.x,rw = rect.width;
        int         ry = rect.y,rh = rect.height;
        MxTreeNode n1;
        int         maxw = 0,maxh = 0;
        // bounds: next peer
        for(n1 = n0.son; n1 != null; n1 = n1.right)
        {
            setBounds(n1,rect,rndr.rndr,style);

            if(style.isVertical) // stack horizontally
            {
                rect.x += rect.width + style.hspace;
            }else // stack vertically
            {
                rect.y += rect.height + style.vspace;
            }
            maxw = Math.max(maxw,
                            n1.bounds.width);

            dim.width = Math.max(dim.width,maxw);

            maxh = Math.max(maxh,
                            n1.bounds.height);

            dim.height = Math.max(dim.height,maxh);
        }
        // downsize
        for(n1 = n0.son; n1 != null; n1 = n1.right)
        {
            // With equalWidth or equalHeight every sibling takes the row's largest size; positions
            // from setBounds are kept.
            if(style.equalWidth) n1.bounds.width = maxw;

            if(style.equalHeight) n1.bounds.height = maxh;
        }
        // bounds: next layer
        if(style.isVertical) // stack horizontally
        {
            // The next layer starts one gap past the tallest (or widest) child, the same for every
            // child of n0.
            ry += maxh + style.vspace;
        }else // stack vertically
        {
            rx += maxw + style.hspace;
        }
        for(n1 = n0.son; n1 != null; n1 = n1.right)
        {
            // Each child's subtree gets that child's slot, restored from the saved values since
            // the previous call changed rect.
            rect.x = rx;
            rect.y = ry;
            
            rect.width = rw;
            rect.height = rh;

            computeBounds(n1,rect,dim); // next layer

            if(style.isVertical) // stack horizontally
            {
                rx += rw + style.hspace;
            }else // stack vertically
            {
                ry += rh + style.vspace;
            }
        }
    }
    /**
     * Sets node bounds
     * @param  n0 tree node
     * @param  rect target avaliable rectangle
     * @param  rndr text renderer
     * @param  style tree style
     */
    public static void setBounds(MxTreeNode n0,
                                 MxRectangle rect,
                                 MxTextRenderer rndr,
                                 MxTreeStyle style)
    {
        // Only the stacking axis limits the text: width in vertical mode, height in horizontal
        // mode.
        if(style.isVertical) // stack horizontally
        {
            rndr.setMaximumWidth(rect.width);
        }else // stack vertically
        {
            rndr.setMaximumHeight(rect.height);
        }
        rndr.setText(n0.node.getText());
        rndr.compute();

        n0.bounds.width = rndr.requiredWidth() +
                          style.nodeStyle.decoration.left() +
                          style.nodeStyle.decoration.right() +
                          style.nodeStyle.hmargin;

        n0.bounds.height = rndr.requiredHeight() +
                           style.nodeStyle.decoration.top() +
                           style.nodeStyle.decoration.bottom() +
                           style.nodeStyle.vmargin;

        n0.bounds.x = rect.x;
        n0.bounds.y = rect.y;
        // realign
        if(style.isVertical) // stack horizontally
        {
            // Nodes narrower than the slot are centred in it; wider ones keep their width and the
            // slot's x.
            if(rect.width > n0.bounds.width)
            {
                n0.bounds.width = Math.min(rect.width,n0.bounds.width);
                n0.bounds.x += (rect.width - n0.bounds.width)>>1;
            }
        }else // stack vertically
        {
            // Horizontal mode clamps the height to the slot and centres it: slot height 100 and
            // node height 40 give an offset of 30.
            n0.bounds.height = Math.min(rect.height,n0.bounds.height);
            n0.bounds.y += (rect.height - n0.bounds.height)>>1;
        }
    }
}
