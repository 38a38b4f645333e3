/*
 * A single mouse adapter type serves every popup item. The code fixed at construction picks which
 * AppFrame action a release triggers, and the event is passed on unchanged.
 */
package Bravolio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopMenuItemsAdapter extends MouseAdapter 
{
    int selectedItem;
    AppFrame adaptee;

    PopMenuItemsAdapter(AppFrame adaptee, int item) 
    {
        this.adaptee = adaptee;
        selectedItem = item;
    }

    public void mouseReleased(MouseEvent e) 
    {
        switch(selectedItem) 
        {
        case PopMenu.POPMENUITEM_UNDO:
            adaptee.undo(e);
            break;
        case PopMenu.POPMENUITEM_REDO:
            adaptee.redo(e);
            break;
        case PopMenu.POPMENUITEM_OPEN:
            adaptee.open(e);
            break;
        case PopMenu.POPMENUITEM_LAYOUT:
            adaptee.layout(e);
            break;
        case PopMenu.POPMENUITEM_CLEAR:
            adaptee.clearAll(e);
            break;
        // A code with no matching case does nothing.
        default:
            break;
        }
    }
}
