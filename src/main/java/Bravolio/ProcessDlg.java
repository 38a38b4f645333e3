/*
 * Small progress dialog showing a wait animation, a message label and a Cancel button. AppFrame
 * creates a modal instance for each open, centres it and gives it to the viewer. The label text
 * can be changed through setLabelText. Pressing Cancel disposes the dialog through a separate
 * mouse adapter.
 */
package Bravolio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ProcessDlg extends JDialog
{
    AppFrame mainFrm = null;

    JPanel processPanel = new JPanel();
    JButton processBtn = new JButton();
    JLabel  illusLabel = new JLabel();
    JLabel  iconLabel = new JLabel();    

    BorderLayout borderLayout1 = new BorderLayout();

    public ProcessDlg(AppFrame parent, String title, boolean modal)
    {
        super(parent, title, modal);
        mainFrm = parent;
        // If init throws, the trace is printed and pack() is skipped, leaving the dialog without a
        // computed size.
        try
        {
            init();
            pack();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
   }

   /**
    * Ownerless, untitled, non-modal variant; mainFrm stays null.
    */
   public ProcessDlg()
   {
      this(null, "", false);
   }

   private void init() throws Exception  
   {       
       // Loaded from the classpath relative to this class's package, so the image must sit beside
       // the class.
       ImageIcon waitIcon = new  ImageIcon(ProcessDlg.class.getResource("Image/wait.gif"));             
       
       processPanel.setBorder(BorderFactory.createRaisedBevelBorder());
       // The panel is pinned to 350x191 for both its maximum and minimum size.
       processPanel.setMaximumSize(new Dimension(350, 191));
       processPanel.setMinimumSize(new Dimension(350, 191));
       processPanel.setLayout(borderLayout1);
       processPanel.setFont(new Font("Dialog", Font.PLAIN, 14));
       processPanel.setAlignmentY((float) 0.5);
       
       processBtn.setFont(new Font("Dialog", Font.PLAIN, 14));
       processBtn.setAlignmentX((float) 0.5);
       processBtn.setActionCommand("OK");
       processBtn.setText("Cancel");
       // Clicks are handled by a mouse adapter rather than an action listener, and they reach
       // processBtn_mouseClicked.
       processBtn.addMouseListener(new processDialog_processBtn_mouseAdapter(this));
       
       illusLabel.setText("Please wait...");
       illusLabel.setRequestFocusEnabled(true);
       illusLabel.setFont(new Font("Dialog", Font.PLAIN, 14));
       illusLabel.setMaximumSize(new Dimension(123, 19));
       illusLabel.setMinimumSize(new Dimension(123, 19));
       illusLabel.setPreferredSize(new Dimension(123, 19));
       
       iconLabel.setAlignmentX((float) 0.5);
       iconLabel.setAlignmentY((float) 0.5);
       iconLabel.setMaximumSize(new Dimension(120, 100));
       iconLabel.setMinimumSize(new Dimension(120, 100));
       iconLabel.setPreferredSize(new Dimension(120, 100));
       iconLabel.setIcon(waitIcon);
       iconLabel.setText("");
       
       // The message sits on the left, the animation in the centre and the button along the
       // bottom.
       processPanel.add(illusLabel, BorderLayout.WEST);
       processPanel.add(iconLabel,  BorderLayout.CENTER);       
       processPanel.add(processBtn, BorderLayout.SOUTH);
               
       this.setResizable(false);
       this.setTitle("Conversion in process");        
       // A null constraint puts the panel in the content pane's BorderLayout CENTER.
       this.getContentPane().add(processPanel, null);       
   }    
      
  void processBtn_mouseClicked(MouseEvent e)
  {
      // Dispose closes and releases the dialog, which also returns from a blocking modal show().
      this.dispose();
  }
  
  public void update(Graphics g)
  {
      super.update(g);
  }
  
  public void setLabelText(String s)
  {
      illusLabel.setText(s);
  }

}
