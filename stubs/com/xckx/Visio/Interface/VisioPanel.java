//Stand-in for VisioCom.jar, which can't be had here: only what Bravolio calls.
package com.xckx.Visio.Interface;

import java.awt.Component;
import java.awt.event.MouseListener;

public interface VisioPanel extends MouseListener
{
    //The panel the viewer draws on and repaints
    public Component getPanel();
}
