/*
 * Resizes the window that contains the panel to start at the screen's top-left corner and span its
 * full width, using label entry 26. Nothing happens when the panel is not inside a window.
 */
package com.qualavan.report.multi;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Maximizes the window containing the panel
 *
 */
public class MaximizeAction extends MultiReportAction {

    public MaximizeAction(MultiReportPanel panel) {
        super(panel);
        putValue("Name", LABundle.getLAString(26));
        putValue("ShortDescription", LABundle.getLAString(26));
        putValue("SmallIcon", loadIcon("images/maximize.gif"));
    }

    @Override
    public void performAction() {
        Window window = SwingUtilities.getWindowAncestor(panel);
        if (window != null) {
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            // keep a small margin at the bottom of the screen
            window.setBounds(0, 0, d.width, d.height - (int)(d.height * 0.035));
            // validate lays out the window's components again for the new size.
            window.validate();
        }
    }
}
