/*
 * Green scroll bar over Metal. installUI sets a white background, and both arrow buttons get a
 * light green background. paintThumb fills the thumb dark green, then draws one-pixel stripes
 * across it that step from light green toward dark green.
 */
package com.gp.design.lnf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollBarUI;
import javax.swing.plaf.metal.MetalScrollButton;

public class MxScrollBarUI extends MetalScrollBarUI{

    private static Color lightGreenBackground=new Color(238, 245, 244);  //light green
    private static Color panelBorderColor=new Color(81, 106, 105);//dark green
    private static Color arrowColor=lightGreenBackground;

    /**
     * These are the start and end RGB values of the thumb stripes, and each stripe moves one step
     * from the s values toward the e values.
     */
    int sr=238, sg=245, sb=244; //light green
    int er=86, eg=105, eb=110; //dark green

  public static ComponentUI createUI(JComponent c){
    return new MxScrollBarUI();
  }//public static ComponentUI createUI


    public void installUI(JComponent c){
        super.installUI(c);
        c.setBackground(Color.white);
    }//public void installUI

    protected JButton createDecreaseButton(int orientation){
        decreaseButton=new MetalScrollButton(orientation,scrollBarWidth,isFreeStanding);
        decreaseButton.setBackground(arrowColor);
        return decreaseButton;
    }//protected JButton createDecreaseButton

    protected JButton createIncreaseButton(int orientation){
        increaseButton=new MetalScrollButton(orientation,scrollBarWidth,isFreeStanding);
        increaseButton.setBackground(arrowColor);
        return increaseButton;
    }//protected JButton createIncreaseButton


    protected void paintThumb(Graphics g,JComponent c,Rectangle b)
    {
        if (!c.isEnabled())
        {
            return;
        }
        // Moves the origin to the thumb's corner so the drawing uses local coordinates; the
        // reverse translate at the end undoes this.
        g.translate(b.x,b.y);
        if (scrollbar.getOrientation() == JScrollBar.VERTICAL){
            // Widens the painted area by two pixels when the bar is not free standing. The width
            // is restored afterwards because b is the caller's rectangle.
            if (!isFreeStanding) b.width += 2;

            g.setColor(panelBorderColor);
            g.fillRect(0,0,b.width,b.height);
            
            // The steps use integer division, so the last stripe stops short of the end color.
            // With a width of 17, div is 12 and red drops by 152/12 = 12 each stripe, ending at 94
            // instead of 86.
            int div=b.width-5;
            for (int i = 0; i <= div; i++){
                g.setColor(new Color(sr - ((sr-er)/div)*i, sg - ((sg-eg)/div)*i, sb - ((sb-eb)/div)*i));
                g.drawRect(i+1,1,1,b.height-3);
            }

            if (!isFreeStanding) b.width -= 2;
        }else{
            if (!isFreeStanding) b.height += 2;

            g.setColor(panelBorderColor);
            g.fillRect(0,0,b.width,b.height);

            g.setColor(lightGreenBackground);

            int div=b.height-5;
            for (int i = 0; i <= div; i++){
                g.setColor(new Color(sr - ((sr-er)/div)*i, sg - ((sg-eg)/div)*i, sb - ((sb-eb)/div)*i));
                g.drawRect(1,i+1,b.width-3,1);
            }

            if (!isFreeStanding) b.height -= 2;
        }
        g.translate(-b.x,-b.y);
    }

}//public class MxScrollBarUI
