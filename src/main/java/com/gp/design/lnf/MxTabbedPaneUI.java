package com.gp.design.lnf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/**
 * The Metal tabbed pane UI of this look and feel.
 */
public class MxTabbedPaneUI extends MetalTabbedPaneUI{

    public static ComponentUI createUI(JComponent c){
        return new MxTabbedPaneUI();
    }

}//public class MxTabbedPaneUI
