/*
 * Combo box delegate over Metal, with a new instance for each combo box. installUI sets a white
 * background after the Metal setup, and createEditor gives a plain BasicComboBoxEditor.
 * _createArrowButton builds a MetalComboBoxButton with an MxComboBoxIcon and no border.
 */
package com.gp.design.lnf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class MxComboBoxUI extends MetalComboBoxUI{

    public static ComponentUI createUI(JComponent c){
        return new MxComboBoxUI();
    }

    protected JButton _createArrowButton(){
        
        JButton btn=new MetalComboBoxButton(comboBox,new MxComboBoxIcon(),comboBox.isEditable(),
                currentValuePane,listBox){
            // Keeps the arrow button out of the Tab order, so keyboard focus passes over it to the
            // next component.
            public boolean isFocusTraversable(){
                return false;
            }
            public void setBorder(Border b) {
                return;
            }
            public void paint(Graphics g){
                super.paint(g);
            }
        };

        // Leaves one pixel below the arrow icon and three pixels to its right.
        btn.setMargin(new Insets(0,0,1,3));
        btn.setBorder(new EmptyBorder(0,0,0,0));
        return btn;
    }//protected JButton _createArrowButton()

    public void installUI(JComponent c){
        super.installUI(c);
        c.setBackground(Color.white);
    }

    protected ComboBoxEditor createEditor(){
        return new BasicComboBoxEditor();
    }


}//public class MxComboBoxUI
