/*
 * Metal-based look and feel that maps ten Swing UI class IDs to the Mx delegates in its own
 * package. It also has static gradient helpers that the delegates call: update paints an opaque
 * component's background with a vertical gradient, and getPaint gives a diagonal gradient.
 */
package com.gp.design.lnf;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class MxLookAndFeel extends MetalLookAndFeel{

    public String getName(){
      return "GreenPoint Look and Feel";
    }

    public String getID(){
      return "GreenpointLookAndFeel";
    }

    public boolean isSupportedLookAndFeel(){
      return true;
    }

    public boolean isNativeLookAndFeel(){
      return false;
    }

    public String getDescription(){
      return "WebCharts3D Look and Feel";
    }

    protected void initClassDefaults(UIDefaults table){
        super.initClassDefaults(table);
        // The mapped names follow this class's package.
        String packageName=MxLookAndFeel.class.getPackage().getName();
        // When a component is created, UIManager looks up these class names by the component's UI
        // class ID and calls that class's static createUI.
        table.putDefaults(
          new Object[]{
            "ButtonUI",packageName+".MxButtonUI",
            "ToggleButtonUI",packageName+".MxToggleButtonUI",
            "CheckBoxUI",packageName+".MxCheckBoxUI",
            "RadioButtonUI",packageName+".MxRadioButtonUI",
            "TabbedPaneUI",packageName+".MxTabbedPaneUI",
            "ComboBoxUI",packageName+".MxComboBoxUI",
            "TableHeaderUI",packageName+".MxTableHeaderUI",
            "TextFieldUI",packageName+".MxTextFieldUI",
            "LabelUI",packageName+".MxLabelUI",
            "ScrollBarUI",packageName+".MxScrollBarUI"
          }
        );
    }


    public UIDefaults getDefaults(){
        return super.getDefaults();
    }

  /**
   * Runs from the background color at the top-left corner to white at the bottom-right, sized to
   * the component's current bounds.
   */
  public static Paint getPaint(JComponent jcomp){
    return new GradientPaint(0,0,jcomp.getBackground(),jcomp.getWidth(),jcomp.getHeight(),Color.white);
  }//public static Paint getPaint

  public static void update(Graphics g,JComponent jComp){
        if(jComp.isOpaque())
            update(g,0,0,jComp.getWidth(),jComp.getHeight(),jComp.getBackground());
  }//public static void update

  /**
   * g must be a Graphics2D. With a height of 90, dx is 30: rows y to y+29 shade from bkg to its
   * brighter tone, and rows y+30 to y+89 shade back to bkg. A height under 3 gives a dx of 0, so
   * only the second band is drawn.
   */
  public static void update(Graphics g,int x,int y,int width,int height,Color bkg){
        // vertical gradient: darker at the edges, brighter at one third of the height
        int dx=height/3;
        Color ubkg=bkg.brighter();
        Paint paint=new GradientPaint(x,y,bkg,x,y+dx,ubkg);
        ((Graphics2D)g).setPaint(paint);
        g.fillRect(x,y,width,dx);
        paint=new GradientPaint(x,y+dx,ubkg,x,y+height,bkg);
        ((Graphics2D)g).setPaint(paint);
        g.fillRect(x,y+dx,width,height-dx);
  }//public static void update
}//public class MxLookAndFeel
