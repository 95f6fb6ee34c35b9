package com.gp.design.lnf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalCheckBoxUI;

/**
 * The Metal check box UI of this look and feel.
 */
public class MxCheckBoxUI extends MetalCheckBoxUI{

    public static ComponentUI createUI(JComponent c){
        return new MxCheckBoxUI();
    }

}//public class MxCheckBoxUI
