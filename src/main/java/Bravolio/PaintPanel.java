/*
 * Drawing surface for the loaded document: it fills itself with the frame's background colour,
 * then asks the frame's viewer, if any, to draw over it. Its constructor wires the viewer in for
 * mouse and motion events and the frame for popup handling, so the viewer must exist when the
 * panel is built.
 */
package Bravolio;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class PaintPanel extends JPanel
{
    private  AppFrame frame = null;
    private  Color    bkColor;

    public PaintPanel(AppFrame frame)
    {
        this.frame  = frame;
        
        // An init failure is only printed; listener registration below still runs.
        try
        {
            init();
        }
        catch(Exception e)
        {
            e.printStackTrace();              
        }
        
        // getViewer() is read once here, so a viewer created later would not be registered on this
        // panel.
        addMouseListener(this.frame.getViewer());
        addMouseMotionListener(this.frame.getViewer());
        addMouseListener(this.frame);
    }
    
    private void init() throws Exception  
    {            
        bkColor = frame.getPanelBkColor();        
        this.setBackground(bkColor);
        this.setForeground(bkColor);
    }
    
    public void paint(Graphics g)
    {
        Graphics2D g2 = (Graphics2D)g;        
        g.setColor(bkColor);
        // A full fill on every paint, so nothing from the previous drawing remains under the
        // viewer's output.
        g.fillRect(0,0,this.getWidth(),this.getHeight());
        
        // With no viewer only the background is drawn.
        if (frame.getViewer() != null)  frame.getViewer().draw(g2);
    }
    
    public void update(Graphics g)
    {
        // Skips the default clear-before-paint, since paint fills the whole area itself.
        this.paint(g);
    }
    
    public void setBkColor(Color c)
    {                
        bkColor = c;
        this.setBackground(bkColor);
        this.setForeground(bkColor);
        // Repaint so the new colour shows at once.
        this.repaint();
    }
}
