/*
 * Main window of a Swing viewer that opens Visio XML files through a VisioViewer and draws them on
 * a PaintPanel. Menu items and popup items forward their mouse releases through small adapter
 * classes to the package-private action methods here. The viewer and the panel are created lazily
 * on the first open. The viewer is created first because the panel registers it as a listener in
 * its constructor. clearAll drops both together. The frame is also the panel's mouse listener and
 * shows the popup on non-left releases, and closing the window ends the JVM.
 */
package Bravolio;

import com.xckx.Visio.Interface.VisioPanel;
import com.xckx.Visio.Viewer.VisioViewer;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class AppFrame extends JFrame implements VisioPanel 
{
	/**
	 * Null until the first open and again after clearAll; undo, redo and layout return early while
	 * it is null, and PaintPanel may read null through getViewer.
	 */
	private VisioViewer viewer = null;

	private JPanel contentPane;
	/**
	 * Created on the first open and placed in the CENTER region; it is cleared together with
	 * viewer.
	 */
	private PaintPanel        paintPanel = null;	
	private PopMenu           popMenu = null;	
	private String            userDir;
	/**
	 * Windows separator used only until init replaces it with the platform's file.separator
	 * property.
	 */
	private String            fileSeparator = "\\";
	private BorderLayout      borderLayout  = new BorderLayout();
	private Border            border;
	private JMenuBar          menuBar = new JMenuBar();
	private JMenu             fileMenu = new JMenu();
    private JMenu             helpMenu = new JMenu();
	private JMenuItem         newItem = new JMenuItem();
	private JMenuItem         clearAllItem = new JMenuItem();
	private JMenuItem         exitItem = new JMenuItem();
    private JMenuItem         helpItem = new JMenuItem();
    
    /**
     * Light gray handed out by getPanelBkColor as the PaintPanel's starting fill colour.
     */
    Color  panelBkColor = new Color(224,224,224);   
    
	//Construct this frame
	public AppFrame() 
	{
		// Any failure in init is only printed, so the frame can still be shown partly set up.
		try 
		{
			init();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}

	//Menu item "File->New" / popup menu item "open" has been selected 
	void open(MouseEvent e) 
	{
	    // FileDialog is modal, so show() blocks until the user picks or cancels; a cancel leaves
	    // file null and the method returns with nothing changed.
	    FileDialog dlg = new FileDialog(this, "Choose a converted Visio XML file", FileDialog.LOAD);
        // Pre-fills the dialog's file field with the extension pattern.
        dlg.setFile("*.XML;*.VDX");
        dlg.addNotify();
        dlg.show();
        String file = dlg.getFile();
        String dir = dlg.getDirectory();
        dlg.dispose();
        if (file == null || dir == null) return;
           
        // The viewer must exist before the PaintPanel is built, because the panel's constructor
        // registers getViewer() as its mouse and motion listener; a null viewer there would
        // register nothing.
        if(viewer == null) 
        {
            viewer = new VisioViewer(this);
            viewer.setLanguage("EN");
            // Temp directory under the working directory, e.g. user.dir /work gives
            // /work/tmpVisioDoc/ with a Unix separator.
            viewer.setTempDir(userDir + fileSeparator + "tmpVisioDoc" + fileSeparator);
        }
        
        if(paintPanel == null) 
        {
            paintPanel = new PaintPanel(this);
            contentPane.add(paintPanel, BorderLayout.CENTER);
        }
        
        // A fresh modal progress dialog is made for each document and handed to the viewer before
        // the document is added.
        ProcessDlg processDlg = new ProcessDlg(this,"",true);
        Rectangle rect = processDlg.getBounds();
        int screen_w = getToolkit().getScreenSize().width;
        int screen_h = getToolkit().getScreenSize().height;
        // Centres the packed dialog: a 400x250 dialog at 0,0 on a 1920x1080 screen lands at x =
        // (1920-400)/2 = 760, y = (1080-250)/2 = 415.
        processDlg.reshape(rect.x + (screen_w - rect.width)/2,rect.y + (screen_h - rect.height)/2,rect.width,rect.height);
        viewer.setProcessDlg(processDlg);        
        // The directory string is concatenated directly, so it is expected to end with a
        // separator.
        viewer.addDocument(dir + file);
        
        // Re-lays out the content pane so a newly added panel gets its CENTER bounds.
        validate();    
	}
	
	//Overridden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) 
	{
		// Default handling runs first, then the process ends on close instead of only hiding the
		// frame; these events arrive because init enables WINDOW_EVENT_MASK.
		super.processWindowEvent(e);
		if(e.getID() == WindowEvent.WINDOW_CLOSING) 
		{
			System.exit(0);
		}
	}

	//Menu item "File->Exit" has been selected 
	void exit(MouseEvent e) 
	{
		System.exit(0);
	}
	
	//Help->Help  Context-sensitive help
    void help(MouseEvent e) {   
        JOptionPane.showMessageDialog(this,
                 "Pls right click the panel to show the context-sensitive pop-up menu!",
                 "help", JOptionPane.INFORMATION_MESSAGE);
	}
	
	//Popup menu item "undo" has been selected 
	public void undo(MouseEvent e) 
	{
		if (viewer == null) return;
		viewer.unDo();		
	}

	//Popup menu item "redo" has been selected 
	public void redo(MouseEvent e) 
	{
		if (viewer == null) return;
		viewer.reDo();	
	}

	//Popup menu item "layout" has been selected 
	public void layout(MouseEvent e) 
	{
		if (viewer == null) return;        
		viewer.layoutObj();
	}	

	//Popup menu item "clearAll" / Menu item "File->Clear All" has been selected 
	public void clearAll(MouseEvent e) 
	{
		// Dropping both references makes the next open build a new viewer and panel.
		if(viewer != null) viewer = null;
		if(paintPanel != null)
		{
			contentPane.remove(paintPanel);
			paintPanel = null;
			// Repaint clears the area left by the removed panel.
			contentPane.repaint();
		}
		// Only a hint to the collector to reclaim the dropped viewer and panel.
		System.gc();
	}    
	
	//Component initialization
	private void init() throws Exception  
	{
		// Read first so open can build the temp path from the working directory.
		userDir = System.getProperty("user.dir");
		fileSeparator = System.getProperty("file.separator");
		
		contentPane = (JPanel) this.getContentPane();

		fileMenu.setBackground(SystemColor.control);
		helpMenu.setBackground(SystemColor.control);
		fileMenu.setText("File");	
        helpMenu.setText("Help");
		newItem.setText("New");
		clearAllItem.setText("Clear All");
		exitItem.setText("Exit");	
        helpItem.setText("Help");
		// The menu items react to mouse releases through adapters rather than through action
		// listeners.
		newItem.addMouseListener(new OpenItemAdapter(this));
		clearAllItem.addMouseListener(new CloseItemAdapter(this));
		exitItem.addMouseListener(new ExitItemAdapter(this));
        helpItem.addMouseListener(new HelpItemAdapter(this));
		fileMenu.add(newItem);
		fileMenu.add(clearAllItem);
		fileMenu.addSeparator();
		fileMenu.add(exitItem);
        helpMenu.add(helpItem);
		menuBar.setBackground(SystemColor.control);
		menuBar.setAlignmentX(0F);
		menuBar.setAlignmentY(0F);
		border = BorderFactory.createLineBorder(Color.white, 1);
		menuBar.setBorder(border);
		menuBar.setToolTipText("");
		menuBar.add(fileMenu);
        menuBar.add(helpMenu);
		this.setJMenuBar(menuBar);
		
		Toolkit kit = this.getToolkit();
		// The frame covers the middle three quarters of the screen: on 1600x1200 it starts at
		// 200,150 with size 1200x900, leaving equal margins.
		int xStart = kit.getScreenSize().width / 8;
		int yStart = kit.getScreenSize().height / 8;		
		this.setSize(new Dimension(kit.getScreenSize().width*3/4,kit.getScreenSize().height*3/4));
		this.setBounds(xStart, yStart, kit.getScreenSize().width*3/4,kit.getScreenSize().height*3/4);
		this.setState(Frame.NORMAL);
		
		this.setTitle("An example for the usage of VisioCom.jar in native application");
		this.setResizable(true);
		contentPane.setLayout(borderLayout);
		contentPane.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		
		contentPane.setActionMap(null);
		
		// The popup is built once and reused; mouseReleased shows it over the panel.
		popMenu = new PopMenu(this);		
	    
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}
	
	public VisioViewer  getViewer()
	{
		return viewer;
	}
	
	public Component getPanel()
	{
		return paintPanel;	
	}

	public void mouseClicked(MouseEvent e){}
	public void mousePressed(MouseEvent e){}
	/**
	 * Runs as the panel's mouse listener. A left-button release, or an event already consumed,
	 * hides the popup. Any other button shows it at the release point in panel coordinates and
	 * consumes the event.
	 */
	public void mouseReleased(MouseEvent e)
	{
		if(e.isConsumed() || e.getButton() == MouseEvent.BUTTON1)
		{
			popMenu.setVisible(false);
			return;
		}

		Point pt = e.getPoint();
		popMenu.show(paintPanel, pt.x, pt.y);
		e.consume();
	}
	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void actionPerformed(ActionEvent e) 	{}
	
	
	public Color getPanelBkColor()
	{
		return panelBkColor;
	}
	
	
}
