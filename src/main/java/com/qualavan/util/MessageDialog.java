package com.qualavan.util;

import javax.swing.JOptionPane;

// A simple class for displaying a message with a single button.
public class MessageDialog {
    String message;

    // constructor
    public MessageDialog(String str) {
        message = str;
    }

    // method used to show the MessageDialog
    public void show() {
        Object options[] =
            {
            LABundle.getLAString(1)
        };
        // The dialog is modal, so show() blocks until it is closed; which option was chosen is not
        // used.
        JOptionPane.showOptionDialog(null,
            message,
            LABundle.getLAString(2),
            JOptionPane.DEFAULT_OPTION,
            JOptionPane.INFORMATION_MESSAGE,
            null,
            options,
            options[0]);
    }
}
