/*
 * Fills a toolbar with buttons for file, print, clipboard and insert actions, each built by
 * ToolbarAction from an action the DesignCanvas looks up by key. On the first addNotify it appends
 * horizontal glue after the buttons, pushing anything that follows toward the right edge.
 */
package com.qualavan.design;

import com.qualavan.design.action.ToolbarAction;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JToolBar;

/**************************************************************************
 * The main toolbar of the editor, with the icons from the toolbaraction
 */
public class MainToolBar extends JToolBar {
    public MainToolBar(DesignCanvas view) {
        this.view = view;

        add(createButton("fileNew")); 
        add(createButton("fileOpen")); 
        add(createButton("fileSave")); 
        addSeparator();
        add(createButton("print")); 
        add(createButton("printPreview")); 
        addSeparator();
        add(createButton("clipboardCut")); 
        add(createButton("clipboardCopy")); 
        add(createButton("clipboardPaste"));
        addSeparator();
        add(createButton("insertShape")); 
        add(createButton("insertText"));
        add(createButton("insertTextArea"));
        add(createButton("insertPicture"));
    }

    public void addNotify() {
        // addNotify runs again each time the toolbar is re-added to a displayed hierarchy; the
        // flag keeps the glue from being appended more than once.
        if (!toolsAdded) {
            toolsAdded = true;
            add(Box.createHorizontalGlue());
        }
        super.addNotify();
    }

    private JComponent createButton(Object key) {
        return ToolbarAction.createToolbarComponent(view.getAction(key));
    }


    protected DesignCanvas view;
    private boolean toolsAdded = false;
}
