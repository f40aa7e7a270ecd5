/*
 * Closes the panel's document. Once confirmClose agrees, it clears both the document and the file;
 * if it refuses, nothing changes. The label and tooltip come from bundle entry 15.
 */
package com.qualavan.report.multi;

import java.io.File;

/**
 * Closes the current document
 *
 */
public class CloseAction extends BaseSaveAction {

    public CloseAction(MultiReportPanel panel) {
        super(panel);
        putValue("Name", LABundle.getLAString(15));
        putValue("ShortDescription", LABundle.getLAString(15));
        putValue("SmallIcon", loadIcon("images/close.gif"));
    }

    @Override
    public void performAction() {
        if (panel.confirmClose()) {
            panel.setDocument(null);
            panel.setFile((File)null);
        }
    }
}
