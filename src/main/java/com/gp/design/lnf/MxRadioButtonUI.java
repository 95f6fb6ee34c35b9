package com.gp.design.lnf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalRadioButtonUI;

/**
 * The Metal radio button UI of this look and feel.
 */
public class MxRadioButtonUI extends MetalRadioButtonUI{

    public static ComponentUI createUI(JComponent c){
        return new MxRadioButtonUI();
    }

}//public class MxRadioButtonUI
