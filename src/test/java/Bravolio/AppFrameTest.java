/*
 * Drives the application's main frame end to end with JUnit. Each test starts the program through
 * App.main, picks up the frame that shows, and sends mouse events on the event thread to menu
 * items, popup items and the drawing panel. Helpers poll for dialogs, answer the file dialog, and
 * paint the panel into an image. Tests then compare single pixels or whole pictures before and
 * after opening, clearing, dragging, layout, undo and redo. Every window is disposed after each
 * test, so the next one starts from a fresh frame.
 */
package Bravolio;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class AppFrameTest
{
    AppFrame frame;

    @BeforeClass
    public static void load()
    {
        //MouseEvent is loaded before any window shows: loaded by two threads at once, it can deadlock the toolkit
        MouseEvent.getMouseModifiersText(0);
    }

    @Before
    public void start()
    {
        App.main(new String[0]);
        // Frame.getFrames can still list frames that earlier tests disposed, so only the one that
        // is showing is taken.
        for (Frame f : Frame.getFrames())
        {
            if (f.isShowing()) frame = (AppFrame) f;
        }
    }

    @After
    public void stop()
    {
        // Disposes the frame and any dialog or popup window left behind, so the next start finds
        // only its own frame showing.
        for (Window w : Window.getWindows()) w.dispose();
    }

    //Sends a mouse event to c on the event thread, as a click would
    FutureTask<Void> fire(Component c, int id, int x, int y, int button)
    {
        // dispatchEvent runs the listeners on the event thread; the FutureTask lets the caller
        // wait for them, or skip waiting where a modal dialog blocks the dispatch.
        FutureTask<Void> task = new FutureTask<Void>(() -> c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, button)), null);
        EventQueue.invokeLater(task);
        return task;
    }

    void click(Component c, int button) throws Exception
    {
        // A release at (5,5), inside the component, is enough for a Swing menu item to fire its
        // action; get throws TimeoutException after 20 seconds.
        fire(c, MouseEvent.MOUSE_RELEASED, 5, 5, button).get(20, TimeUnit.SECONDS);
    }

    JMenuItem item(int menu, int index)
    {
        return frame.getJMenuBar().getMenu(menu).getItem(index);
    }

    //Waits for a dialog of that kind to show
    Dialog await(Class<? extends Dialog> kind) throws Exception
    {
        // Polls 200 times every 50 ms, about ten seconds, then gives up with null.
        for (int i = 0; i < 200; i++)
        {
            for (Window w : Window.getWindows())
            {
                // Returns the first showing window of that class; with Dialog.class that is any
                // dialog, a FileDialog included.
                if (kind.isInstance(w) && w.isShowing()) return (Dialog) w;
            }
            Thread.sleep(50);
        }
        return null;
    }

    void open(String file) throws Exception
    {
        open(item(0, 0), file);
    }

    //Answers the file dialog of File->New or popup "open" with a file under src/test/resources, or cancels it with null
    void open(Component c, String file) throws Exception
    {
        // This task is not waited on here, because the dispatch stays blocked in the modal file
        // dialog until the dialog is hidden below.
        FutureTask<Void> task = fire(c, MouseEvent.MOUSE_RELEASED, 5, 5, MouseEvent.BUTTON1);
        FileDialog dlg = (FileDialog) await(FileDialog.class);
        //AWT's own file dialog keeps its directory, GTK's takes the one set: the working directory suits both
        dlg.setDirectory(new File("").getAbsolutePath() + File.separator);
        // A null file makes the dialog's getFile return null, just as a cancel does.
        dlg.setFile(file == null ? null : "src/test/resources/" + file);
        // Hiding the modal dialog lets its show call return, so the menu action goes on with the
        // chosen file and the task can finish.
        dlg.setVisible(false);
        task.get(20, TimeUnit.SECONDS);
    }

    JPopupMenu popup() throws Exception
    {
        click(frame.getPanel(), MouseEvent.BUTTON3);
        // This expects the right click to have left a popup open: the path then starts with the
        // popup, and an empty path would throw.
        return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
    }

    //Popup menu item "undo", "redo", "open", "layout" or "clearAll"
    Component popItem(String text) throws Exception
    {
        for (Component c : popup().getComponents())
        {
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text)) return c;
        }
        return null;
    }

    void pop(String text) throws Exception
    {
        click(popItem(text), MouseEvent.BUTTON1);
    }

    BufferedImage image()
    {
        Component p = frame.getPanel();
        // The image takes the panel's current size, so the panel must be laid out; a zero width or
        // height makes BufferedImage throw.
        BufferedImage img = new BufferedImage(p.getWidth(), p.getHeight(), BufferedImage.TYPE_INT_RGB);
        p.paint(img.getGraphics());
        return img;
    }

    int[] picture()
    {
        BufferedImage img = image();
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    //Drags the shape "Start" (36,54 72x36 in drawing.vdx) by dx, dy
    void drag(int dx, int dy) throws Exception
    {
        Component p = frame.getPanel();
        // (40,60) lies inside Start's box, which spans x 36 to 108 and y 54 to 90. The press and
        // drag are queued ahead of the release, so waiting on the release covers all three.
        fire(p, MouseEvent.MOUSE_PRESSED, 40, 60, MouseEvent.BUTTON1);
        fire(p, MouseEvent.MOUSE_DRAGGED, 40 + dx, 60 + dy, 0);
        fire(p, MouseEvent.MOUSE_RELEASED, 40 + dx, 60 + dy, MouseEvent.BUTTON1).get(20, TimeUnit.SECONDS);
    }

    @Test
    public void startShowsFrameAndMenus()
    {
        assertTrue(frame.isShowing());
        assertEquals("An example for the usage of VisioCom.jar in native application", frame.getTitle());
        JMenuBar bar = frame.getJMenuBar();
        assertEquals("File", bar.getMenu(0).getText());
        assertEquals("New", item(0, 0).getText());
        assertEquals("Clear All", item(0, 1).getText());
        assertEquals("Exit", item(0, 3).getText());
        assertEquals("Help", bar.getMenu(1).getText());
        assertEquals("Help", item(1, 0).getText());
    }

    @Test
    public void newOpensAndPaintsTheDrawing() throws Exception
    {
        open("drawing.vdx");
        assertTrue(frame.getPanel() instanceof PaintPanel);
        assertSame(frame.getContentPane(), frame.getPanel().getParent());
        //the process dialog, with its wait icon, came and went
        assertTrue(Arrays.stream(frame.getOwnedWindows()).anyMatch(w -> w instanceof ProcessDlg && !w.isShowing() && ((ProcessDlg) w).iconLabel.getIcon() != null));
        BufferedImage img = image();
        //inside "Start", "Work" and "End", with y flipped from the page's height
        assertEquals(0xffffff, img.getRGB(40, 58) & 0xffffff);
        assertEquals(0xffffff, img.getRGB(166, 40) & 0xffffff);
        assertEquals(0xffffff, img.getRGB(112, 166) & 0xffffff);
        assertEquals(0xe0e0e0, img.getRGB(40, 166) & 0xffffff);
    }

    @Test
    public void cancelledOrWrongFileThenOpenFromPopup() throws Exception
    {
        open(null);
        assertNull(frame.getViewer());
        assertNull(frame.getPanel());

        open("plain.vdx");
        // A single distinct color means the whole panel is plain, with no shape drawn for this
        // file.
        assertEquals(1, Arrays.stream(picture()).distinct().count());
        open(popItem("open"), "drawing.vdx");
        assertEquals(0xffffff, image().getRGB(40, 58) & 0xffffff);
    }

    @Test
    public void rightClickShowsPopupAndLeftClickHidesIt() throws Exception
    {
        open("drawing.vdx");
        JPopupMenu menu = popup();
        assertTrue(menu.isShowing());
        assertEquals("undo", ((JMenuItem) menu.getComponent(0)).getText());
        click(frame.getPanel(), MouseEvent.BUTTON1);
        assertFalse(menu.isVisible());
    }

    @Test
    public void clearAllFromMenuAndPopup() throws Exception
    {
        open("drawing.vdx");
        Component panel = frame.getPanel();
        click(item(0, 1), MouseEvent.BUTTON1);
        assertNull(frame.getViewer());
        assertNull(frame.getPanel());
        assertNull(panel.getParent());

        open("drawing.vdx");
        assertEquals(0xffffff, image().getRGB(40, 58) & 0xffffff);
        pop("clearAll");
        assertNull(frame.getViewer());
        assertNull(frame.getPanel());
    }

    @Test
    public void helpShowsMessage() throws Exception
    {
        FutureTask<Void> task = fire(item(1, 0), MouseEvent.MOUSE_RELEASED, 5, 5, MouseEvent.BUTTON1);
        // Dialog.class matches any dialog, so the first one showing is taken as the help message;
        // disposing it ends its modal loop.
        Dialog dlg = await(Dialog.class);
        assertEquals("help", dlg.getTitle());
        dlg.dispose();
        task.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void dragThenUndoAndRedo() throws Exception
    {
        open("drawing.vdx");
        int[] first = picture();
        drag(300, 300);
        int[] moved = picture();
        assertFalse(Arrays.equals(first, moved));
        // Start moves from 36,54 to 336,354, so (340,360) falls inside it.
        assertEquals(0xffffff, image().getRGB(340, 360) & 0xffffff);
        pop("undo");
        assertArrayEquals(first, picture());
        pop("redo");
        assertArrayEquals(moved, picture());
    }

    @Test
    public void layoutThenUndo() throws Exception
    {
        open("drawing.vdx");
        int[] first = picture();
        pop("layout");
        assertFalse(Arrays.equals(first, picture()));
        pop("undo");
        assertArrayEquals(first, picture());
    }

    @Test
    public void undoRedoRules() throws Exception
    {
        open("drawing.vdx");
        int[] first = picture();
        pop("undo");
        assertArrayEquals(first, picture());

        drag(300, 300);
        pop("undo");
        // A new drag after an undo empties the redo history, so the redo below changes nothing.
        drag(100, 200);
        int[] last = picture();
        pop("redo");
        assertArrayEquals(last, picture());
    }
}
