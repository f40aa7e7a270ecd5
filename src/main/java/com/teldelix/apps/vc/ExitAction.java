package com.teldelix.apps.vc;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu action that ends the program.
 */
public class ExitAction extends AbstractAction {

    public ExitAction() {
    }

    public void actionPerformed(ActionEvent e) {
        System.exit(0);
    }
}
