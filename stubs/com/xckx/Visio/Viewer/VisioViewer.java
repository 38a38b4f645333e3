//Stand-in for VisioCom.jar, which can't be had here: only what Bravolio calls.
//It reads the shapes of a Visio XML drawing (.vdx) and draws each as a box with its text.
package com.xckx.Visio.Viewer;

import com.xckx.Visio.Interface.VisioPanel;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

import javax.swing.JDialog;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VisioViewer implements MouseListener, MouseMotionListener
{
    private static final int SCALE = 72;    //pixels an inch
    private static final int GAP = 20;

    private VisioPanel panel;
    private JDialog    processDlg;
    private String     language;
    private String     tempDir;

    private ArrayList<Figure> shapes = new ArrayList<Figure>();
    private Stack<Point[]>    undos = new Stack<Point[]>();
    private Stack<Point[]>    redos = new Stack<Point[]>();
    private Figure            moving = null;
    private Point             last;
    private Point[]           before;

    static class Figure extends Rectangle
    {
        String text;
    }

    public VisioViewer(VisioPanel panel)
    {
        this.panel = panel;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void setTempDir(String tempDir)
    {
        this.tempDir = tempDir;
    }

    public void setProcessDlg(JDialog dlg)
    {
        processDlg = dlg;
    }

    //Reads the drawing on a worker thread while the modal process dialog shows
    public void addDocument(String path)
    {
        new Thread(() -> read(path)).start();
        processDlg.setVisible(true);
    }

    private void read(String path)
    {
        ArrayList<Figure> list = new ArrayList<Figure>();
        try
        {
            NodeList pages = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path)).getElementsByTagName("Page");
            for (int i = 0; i < pages.getLength(); i++)
            {
                Element page = (Element) pages.item(i);
                double top = value(page, "PageHeight");
                NodeList nodes = page.getElementsByTagName("Shape");
                for (int j = 0; j < nodes.getLength(); j++)
                {
                    Element e = (Element) nodes.item(j);
                    double w = value(e, "Width");
                    double h = value(e, "Height");
                    Figure s = new Figure();
                    s.setBounds((int) ((value(e, "PinX") - w / 2) * SCALE), (int) ((top - value(e, "PinY") - h / 2) * SCALE), (int) (w * SCALE), (int) (h * SCALE));
                    NodeList text = e.getElementsByTagName("Text");
                    s.text = text.getLength() > 0 ? text.item(0).getTextContent().trim() : "";
                    list.add(s);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        EventQueue.invokeLater(() ->
        {
            shapes.addAll(list);
            processDlg.dispose();
            panel.getPanel().repaint();
        });
    }

    private static double value(Element e, String tag)
    {
        return Double.parseDouble(e.getElementsByTagName(tag).item(0).getTextContent());
    }

    public void draw(Graphics2D g)
    {
        FontMetrics fm = g.getFontMetrics();
        for (Figure s : shapes)
        {
            g.setColor(Color.white);
            g.fill(s);
            g.setColor(Color.black);
            g.draw(s);
            g.drawString(s.text, s.x + (s.width - fm.stringWidth(s.text)) / 2, s.y + (s.height + fm.getAscent()) / 2);
        }
    }

    private Point[] places()
    {
        Point[] p = new Point[shapes.size()];
        for (int i = 0; i < p.length; i++) p[i] = shapes.get(i).getLocation();
        return p;
    }

    //A move or a layout has been done: it can be undone, and nothing redone
    private void step(Point[] p)
    {
        undos.push(p);
        redos.clear();
    }

    private void back(Stack<Point[]> from, Stack<Point[]> to)
    {
        if (from.isEmpty()) return;
        to.push(places());
        Point[] p = from.pop();
        for (int i = 0; i < p.length; i++) shapes.get(i).setLocation(p[i]);
        panel.getPanel().repaint();
    }

    public void unDo()
    {
        back(undos, redos);
    }

    public void reDo()
    {
        back(redos, undos);
    }

    //Lays the shapes out in rows, in the order they were added
    public void layoutObj()
    {
        step(places());
        int x = GAP, y = GAP, row = 0;
        for (Figure s : shapes)
        {
            if (x > GAP && x + s.width > panel.getPanel().getWidth())
            {
                x = GAP;
                y += row + GAP;
                row = 0;
            }
            s.setLocation(x, y);
            x += s.width + GAP;
            row = Math.max(row, s.height);
        }
        panel.getPanel().repaint();
    }

    public void mousePressed(MouseEvent e)
    {
        if (e.getButton() != MouseEvent.BUTTON1) return;
        for (int i = shapes.size() - 1; i >= 0 && moving == null; i--)
        {
            if (shapes.get(i).contains(e.getPoint())) moving = shapes.get(i);
        }
        before = places();
        last = e.getPoint();
    }

    public void mouseDragged(MouseEvent e)
    {
        if (moving == null) return;
        moving.translate(e.getX() - last.x, e.getY() - last.y);
        last = e.getPoint();
        panel.getPanel().repaint();
    }

    public void mouseReleased(MouseEvent e)
    {
        if (moving == null || e.getButton() != MouseEvent.BUTTON1) return;
        if (!Arrays.equals(before, places())) step(before);
        moving = null;
    }

    public void mouseClicked(MouseEvent e){}
    public void mouseEntered(MouseEvent e){}
    public void mouseExited(MouseEvent e){}
    public void mouseMoved(MouseEvent e){}
}
