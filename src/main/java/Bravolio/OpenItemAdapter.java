/*
 * Forwards a mouse release on the File->New item to AppFrame.open, which loads a chosen file.
 */
package Bravolio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class OpenItemAdapter extends MouseAdapter 
{
    AppFrame adaptee;

    OpenItemAdapter(AppFrame adaptee) 
    {
        this.adaptee = adaptee;
    }
    public void mouseReleased(MouseEvent e) 
    {
        adaptee.open(e);
    }

}
