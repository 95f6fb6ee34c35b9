package com.gp.design.lnf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * The Metal toggle button UI of this look and feel.
 */
public class MxToggleButtonUI extends MetalToggleButtonUI{

    public static ComponentUI createUI(JComponent c){
        return new MxToggleButtonUI();
    }

}//public class MxToggleButtonUI
