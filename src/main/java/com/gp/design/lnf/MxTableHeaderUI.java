package com.gp.design.lnf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;

/**
 * The Basic table header UI of this look and feel; Metal has none of its own.
 */
public class MxTableHeaderUI extends BasicTableHeaderUI{

    public static ComponentUI createUI(JComponent c){
        return new MxTableHeaderUI();
    }

}//public class MxTableHeaderUI
