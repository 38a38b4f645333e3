/*
 * Forwards a mouse release on a Clear All menu item to AppFrame.clearAll, dropping the current
 * viewer and panel.
 */
package Bravolio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CloseItemAdapter extends MouseAdapter 
{
    AppFrame adaptee;

    CloseItemAdapter(AppFrame adaptee) 
    {
        this.adaptee = adaptee;
    }
    public void mouseReleased(MouseEvent e) 
    {
        adaptee.clearAll(e);
    }

}
