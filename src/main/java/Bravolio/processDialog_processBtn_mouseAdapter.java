/*
 * Routes a click on the progress dialog's Cancel button to ProcessDlg.processBtn_mouseClicked;
 * unlike the menu adapters it reacts to clicks, not releases.
 */
package Bravolio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class processDialog_processBtn_mouseAdapter extends MouseAdapter
{
     ProcessDlg adaptee;
     processDialog_processBtn_mouseAdapter(ProcessDlg adaptee)
     {
         this.adaptee = adaptee;
     }
     public void mouseClicked(MouseEvent e)
     {
         adaptee.processBtn_mouseClicked(e);
     }
}
