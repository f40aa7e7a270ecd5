package com.qualavan.util;

/**
 * The one-button message dialog under the name used where com.qualavan.component.MessageDialog
 * is imported too: shows the message modally with an OK button.
 */
public class MessageBox extends MessageDialog {

    public MessageBox(String str) {
        super(str);
    }

    public void showMessage() {
        show();
    }
}
