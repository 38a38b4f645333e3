/*
 * Forwards a mouse release on the File->Exit item to AppFrame.exit, which ends the process.
 */
package Bravolio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ExitItemAdapter extends MouseAdapter 
{
    AppFrame adaptee;

    ExitItemAdapter(AppFrame adaptee) 
    {
        this.adaptee = adaptee;
    }
    public void mouseReleased(MouseEvent e) 
    {
        adaptee.exit(e);
    }

}
