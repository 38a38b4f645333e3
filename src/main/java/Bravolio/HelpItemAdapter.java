/*
 * Forwards a mouse release on the Help item to AppFrame.help, which shows a message dialog.
 */
package Bravolio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HelpItemAdapter extends MouseAdapter 
{
    AppFrame adaptee;

    HelpItemAdapter(AppFrame adaptee) 
    {
        this.adaptee = adaptee;
    }
    public void mouseReleased(MouseEvent e) 
    {
        adaptee.help(e);
    }

}
