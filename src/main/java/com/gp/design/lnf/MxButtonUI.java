/*
 * Button delegate over Metal, with one shared instance serving every button because it keeps no
 * per-button state. update fills an opaque button with MxLookAndFeel's vertical gradient before
 * painting it. paintFocus draws nothing, so no focus ring appears.
 */
package com.gp.design.lnf;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

public class MxButtonUI extends MetalButtonUI{ 

    private static final MxButtonUI mxButtonUI=new MxButtonUI();

    public static ComponentUI createUI(JComponent c){
      return mxButtonUI;
    }

    protected void paintButtonPressed(Graphics g,AbstractButton b){
        super.paintButtonPressed(g,b);
    }

    protected void paintFocus(Graphics g,AbstractButton b,Rectangle viewRect,Rectangle textRect,Rectangle iconRect){

    }


    protected void paintText(Graphics g,JComponent c,Rectangle textRect,String text){
      super.paintText(g,c,textRect,text);
    }

    /**
     * This replaces the plain background fill, and a button that is not opaque gets no fill at
     * all.
     */
    public void update(Graphics g,JComponent c){
      if(c.isOpaque())
        MxLookAndFeel.update(g,0,0,c.getWidth(),c.getHeight(),c.getBackground());
      paint(g,c);
    }

}//public class MxButtonUI
