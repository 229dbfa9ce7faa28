/*
 * Stand-in for the host program's URFingerDragScrollMouseListener: scrolls a list inside a scroll
 * pane when a finger (the mouse) drags it up or down.
 */
package com.ur.swing;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JViewport;

public class URFingerDragScrollMouseListener extends MouseAdapter {

    private final JList<?> list;
    private int lastY;

    public URFingerDragScrollMouseListener(JList<?> list) {
        this.list = list;
        list.addMouseListener(this);
        list.addMouseMotionListener(this);
    }

    @Override
    public void mousePressed(MouseEvent event) {
        lastY = event.getYOnScreen();
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        if (list.getParent() instanceof JViewport) {
            JViewport viewport = (JViewport) list.getParent();
            int maxY = Math.max(0, list.getHeight() - viewport.getHeight());
            int y = viewport.getViewPosition().y + lastY - event.getYOnScreen();
            viewport.setViewPosition(new Point(0, Math.max(0, Math.min(maxY, y))));
        }
        lastY = event.getYOnScreen();
    }
}
