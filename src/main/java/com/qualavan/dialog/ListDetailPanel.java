/*
 * Shows configuration groups as a list of titles beside a card panel of forms, inside a horizontal
 * split pane. Each added group appends its title to the list model and its form to the card panel
 * in the same order, so a list index is also a card index, and selecting a title shows the
 * matching card. The list, model and card panel exist only after buildControls runs, so item calls
 * made before then throw NullPointerException.
 */
package com.qualavan.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ListDetailPanel extends FormPanel implements ListSelectionListener {

    protected com.qualavan.util.CardPanel cardPanel;
    protected DefaultListModel listModel;
    protected JList list;
    Dimension screenSize;

    public ListDetailPanel(Configuration catalog) {
        super(catalog);
    }

    @Override
    public void buildControls() {
        // Sizes are fractions of the screen. On a 1920x1080 screen the list pane is held at 384
        // pixels wide, since 20% is both its minimum and its maximum. The detail pane prefers
        // 1344x756 and stays within 1056x324 and 1536x864.
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        listModel = new DefaultListModel();
        list = new JList(listModel);
        list.addListSelectionListener(this);

        JScrollPane scroll = new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.setMinimumSize(new Dimension((int) (screenSize.width * 0.20), (int) (screenSize.height * 0.20)));
        scroll.setMaximumSize(new Dimension((int) (screenSize.width * 0.20), (int) (screenSize.height * 3.00)));

        cardPanel = new com.qualavan.util.CardPanel();
        cardPanel.setMinimumSize(new Dimension((int) (screenSize.width * 0.40), (int) (screenSize.height * 0.20)));
        cardPanel.setMaximumSize(new Dimension((int) (screenSize.width * 0.40), (int) (screenSize.height * 3.00)));

        JScrollPane scroll2 = new JScrollPane(cardPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroll2.setMinimumSize(new Dimension((int) (screenSize.width * 0.55), (int) (screenSize.height * 0.30)));
        scroll2.setPreferredSize(new Dimension((int) (screenSize.width * 0.70), (int) (screenSize.height * 0.70)));
        scroll2.setMaximumSize(new Dimension((int) (screenSize.width * 0.80), (int) (screenSize.height * 0.80)));

        // The true argument asks for continuous layout while the divider is dragged.
        JSplitPane sp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, scroll, scroll2);

        setLayout(new BorderLayout());
        this.add(sp, BorderLayout.CENTER);
    }

    @Override
    public int getItemCount() {
        return listModel.getSize();
    }

    @Override
    public FormPanel2 getItem(int index) {
        return (FormPanel2) cardPanel.getComponent(index);
    }

    @Override
    public void addGroup(String id, String title, FormPanel2 p) {
        // The id is unused, and the title is padded with one leading and two trailing spaces for
        // display.
        listModel.add(listModel.size(), " " + title + "  ");
        cardPanel.add(p);
        // Selecting index 0 fires valueChanged only when the selection actually changes, which is
        // on the first add; later adds keep the first group selected.
        list.setSelectedIndex(0);
    }

    public void valueChanged(ListSelectionEvent e) {
        // The selected list position is passed straight to showCard as the card index.
        cardPanel.showCard(list.getSelectedIndex());
    }
}
