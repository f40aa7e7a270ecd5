/*
 * Saves the document to a file chosen through the inherited saveAs. It is bound to Ctrl+Shift+S
 * and labelled with entry 25. An IOException from saving goes to reportError instead of
 * propagating.
 */
package com.qualavan.report.multi;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.KeyStroke;

/**
 * Save the document in a specified file
 *
 */
public class SaveAsAction extends BaseSaveAction {

    public SaveAsAction(MultiReportPanel panel) {
        super(panel);
        putValue("Name", LABundle.getLAString(25));
        putValue("ShortDescription", LABundle.getLAString(25));
        putValue("SmallIcon", loadIcon("images/saveas.gif"));
        // CTRL_MASK and SHIFT_MASK are separate bits, so adding them gives the same result as
        // OR-ing them.
        putValue("AcceleratorKey",
								KeyStroke.getKeyStroke(KeyEvent.VK_S,
													InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
    }

    @Override
    public void performAction() {
        try {
            saveAs();
        } catch (IOException e) {
            reportError(e);
        }
    }
}
