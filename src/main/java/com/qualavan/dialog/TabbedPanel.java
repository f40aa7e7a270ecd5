/*
 * Shows configuration groups as tabs, one FormPanel2 per tab, with the tab position serving as the
 * item index. The tab pane exists only after buildControls runs, so item calls made before then
 * throw NullPointerException.
 */
package com.qualavan.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JTabbedPane;

public class TabbedPanel extends FormPanel {

    protected JTabbedPane tabs;
    Dimension screenSize;

    public TabbedPanel(Configuration catalog) {
        super(catalog);
    }

    @Override
    public void buildControls() {
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        tabs = new JTabbedPane();
        // On a 1920x1080 screen the tabs prefer 1440x540, within a 1152x378 minimum and a 1632x918
        // maximum.
        tabs.setMinimumSize(new Dimension((int) (screenSize.width * 0.60), (int) (screenSize.height * 0.35)));
        tabs.setPreferredSize(new Dimension((int) (screenSize.width * 0.75), (int) (screenSize.height * 0.50)));
        tabs.setMaximumSize(new Dimension((int) (screenSize.width * 0.85), (int) (screenSize.height * 0.85)));

        this.setLayout(new BorderLayout());
        this.add(tabs, BorderLayout.CENTER);
    }

    @Override
    public int getItemCount() {
        return tabs.getTabCount();
    }

    @Override
    public FormPanel2 getItem(int index) {
        return (FormPanel2) tabs.getComponentAt(index);
    }

    /**
     * The id is unused, and the cast in getItem assumes every tab holds a FormPanel2.
     */
    @Override
    public void addGroup(String id, String title, FormPanel2 p) {
        tabs.addTab(title, p);
    }
}
