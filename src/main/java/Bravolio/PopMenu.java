/*
 * Right-click popup for the frame, offering undo, redo, open, layout and clear-all. Each item gets
 * its own PopMenuItemsAdapter carrying an item code, and that adapter routes the mouse release to
 * the matching AppFrame method. AppFrame builds one instance and shows or hides it from its
 * mouseReleased handler.
 */
package Bravolio;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PopMenu extends JPopupMenu
{
    /**
     * Item codes are shared with PopMenuItemsAdapter's switch, whose case labels must stay
     * distinct for it to compile.
     */
    protected static final int POPMENUITEM_UNDO   = 1 ;   
    protected static final int POPMENUITEM_REDO   = 2 ; 
    protected static final int POPMENUITEM_OPEN   = 3 ;          
    protected static final int POPMENUITEM_LAYOUT = 4 ;
    protected static final int POPMENUITEM_SAVE   = 5 ;
    protected static final int POPMENUITEM_CLEAR  = 6 ;
    
    private JMenuItem undoItem = new JMenuItem();
    private JMenuItem redoItem = new JMenuItem();
    private JMenuItem openItem = new JMenuItem();
    private JMenuItem layoutItem = new JMenuItem();
    private JMenuItem clearAllItem = new JMenuItem();
    
    private AppFrame frame;

    public PopMenu(AppFrame frame)
    {
        this.frame  = frame;
        
        undoItem.setText("undo");
        redoItem.setText("redo");
        openItem.setText("open");
        layoutItem.setText("layout");
        clearAllItem.setText("clearAll");

        // Registration uses mouse releases, matching the main menu's adapters.
        undoItem.addMouseListener(new PopMenuItemsAdapter(frame,POPMENUITEM_UNDO));
        redoItem.addMouseListener(new PopMenuItemsAdapter(frame,POPMENUITEM_REDO));
        openItem.addMouseListener(new PopMenuItemsAdapter(frame,POPMENUITEM_OPEN));
        layoutItem.addMouseListener(new PopMenuItemsAdapter(frame,POPMENUITEM_LAYOUT));
        clearAllItem.addMouseListener(new PopMenuItemsAdapter(frame,POPMENUITEM_CLEAR));

        // Separators group the history commands, the document commands and clear-all.
        this.add(undoItem);
        this.add(redoItem);
        this.addSeparator();
        this.add(openItem);
        this.add(layoutItem);
        this.addSeparator();
        this.add(clearAllItem);
    }
    
}
