package com.gp.design.lnf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLabelUI;

/**
 * The Metal label UI of this look and feel.
 */
public class MxLabelUI extends MetalLabelUI{

    public static ComponentUI createUI(JComponent c){
        return new MxLabelUI();
    }

}//public class MxLabelUI
