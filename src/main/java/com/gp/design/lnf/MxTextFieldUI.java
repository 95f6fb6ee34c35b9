package com.gp.design.lnf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;

/**
 * The Metal text field UI of this look and feel.
 */
public class MxTextFieldUI extends MetalTextFieldUI{

    public static ComponentUI createUI(JComponent c){
        return new MxTextFieldUI();
    }

}//public class MxTextFieldUI
