package com.gp.design.lnf;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The arrow of the combo box button: a small triangle pointing down.
 */
public class MxComboBoxIcon implements Icon{

    public void paintIcon(Component c,Graphics g,int x,int y){
        g.setColor(c.isEnabled()?c.getForeground():c.getBackground().darker());
        g.fillPolygon(new int[]{x,x+getIconWidth(),x+getIconWidth()/2},new int[]{y,y,y+getIconHeight()},3);
    }

    public int getIconWidth(){
        return 8;
    }

    public int getIconHeight(){
        return 4;
    }

}//public class MxComboBoxIcon
