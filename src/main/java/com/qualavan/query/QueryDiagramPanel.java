package com.qualavan.query;

import com.qualavan.db.Column;
import com.qualavan.db.Link;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.util.VectorListModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Draws the tables of a <code>Query</code> and the join links between them.
 */
public class QueryDiagramPanel extends JPanel implements ListDataListener {

    /**
     * Links sit on layer 0 and tables on layer 1, so the desktop pane paints the join lines
     * underneath the table frames.
     */
    protected static final Integer LINK_LAYER  = new Integer( 0 );
    protected static final Integer TABLE_LAYER = new Integer( 1 );

    protected Query query;
        // The presentation and interaction panels
    protected JoinEditorPanel linkEditor = new JoinEditorPanel();
    protected JScrollPane   tableScroll  = new JScrollPane();
    protected JDesktopPane  desktop      = new JDesktopPane();
    protected BorderLayout  layout       = new BorderLayout();
    protected JPanel        buttonPanel  = new JPanel();
    protected JButton       linkButton   = new JButton( LABundle.getLAString(38) );
    protected JButton       deleteButton = new JButton( LABundle.getLAString(39) );
    protected JButton       autoLinkButton  = new JButton( LABundle.getLAString(40) );
        // The model (list of joins)
    protected VectorListModel linkModel;
        // The tables participating in the SQL query
    protected Vector tablePanels = new Vector();
        // All the graphical parts showing the joins
    protected Vector linkViews = new Vector();
        // Handle notifications
    protected TableSelectionListener tableSelectionListener = new TableSelectionListener();
        // Handle link component mouse events
    protected LinkClickHandler linkClickListener = new LinkClickHandler();
        // Handle table component move events
    protected TableMoveListener tableMoveListener = new TableMoveListener();
        // Link that is currently marked as selected (to edit or delete)
    protected RelationLinkComponent selectedLink;
        // A join is automatically created or not when a table is added
    protected boolean autoLink = true;

    // ==========
    // Public API
    // ==========

    /**
     * <code>QueryDiagramPanel</code> constructor.
     */
    public QueryDiagramPanel() {

        // The Delete button and the Delete key share one action instance, so both run the same
        // removal code.
        DeleteLinkAction deleteAction =  new DeleteLinkAction();
        linkButton.addActionListener( new EditLinkListener() );
        autoLinkButton.addActionListener( new AutoLinkListener() );
        deleteButton.addActionListener( deleteAction );

        // Desktop pane and button panel
        desktop.setOpaque( false );
        // Bind activation of delete links function to 'Delete' key
        bindKey( deleteAction, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,
                                                      0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // The desktop is the scrolled view, so growDesktop enlarges it to extend the scrollable
        // area.
        tableScroll.getViewport().add(desktop, null);
        buttonPanel.add(linkButton, null);
        buttonPanel.add(deleteButton, null);
        buttonPanel.add(autoLinkButton, null);

        // Let this panel have BorderLayout
        setLayout (layout);
        add(tableScroll, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
    }


   /**
    * Initializes this component with the passed <code>Query</code>: its
    * tables are shown and its links are drawn between them.
    * @param q The Query object to show.
    */

    public void setQuery (Query q) {
        // Detach from the previous query so its table changes stop reaching this panel.
        if ( query != null ) {
            query.removeTablesListener(this);
        }
        query = q;
        // q must not be null; it is dereferenced here.
        query.addTablesListener(this);
        // Set up the tables
        setTables ( q.getTables() );
        // Set up the links
        linkModel = q.getLinks();
        // Tables are set up first because each link view is built from tablePanels. The links are
        // already in the model, so their views are added directly; addLinkIfAbsent would skip
        // every one of them.
        int count = linkModel.size();
        for ( int i = 0; i < count; i++ ) {
            addLinkView( (Link)linkModel.get(i) );
        }

    }

   /**
    * Set if an automatic join is created when a table is added
    *
    */

    public void setAutoLink (boolean autoLinkOn) {
        autoLink = autoLinkOn;
    }

   /**
    * Get if an automatic join is created when a table is added
    *
    */

    public boolean getAutoLink() {
        return (autoLink);
    }



    // ===============
    // Private methods
    // ===============

    private void bindKey (Action a, KeyStroke ks, int condition) {
        JComponent p = this;
        InputMap im = p.getInputMap(condition);
        if (im != null) {
            ActionMap am = p.getActionMap();
            // An existing binding name for the key is reused; otherwise the Action object itself
            // is the key in both maps.
            Object name = getInputMap().get(ks);
            if (name == null) {
                name = a;
            }
            im.put(ks, name);
            if (am != null) {
                am.put(name, a);
            }
        }
    }

    /**
     * Enlarge (if necessary) the desktop using the location of the rectangle
     * composed of a table we are attempting to move.
     *
     * @param r the rectangle composed of the table's current bounds.
     */
    private void growDesktop (Rectangle r) {
        boolean changed = false;
        Dimension d = desktop.getSize();
        // Grow horizontally if the table goes past the right edge
        if ( (r.x + r.width) > d.width ) {
            // Grow with a 20-pixel margin past the far edge. A table at x=400 with width 120 on a
            // 500-wide desktop makes the width 540. The desktop never shrinks here.
            d.width = (r.x + r.width) + 20;
            changed = true;
        }
        // Grow vertically if the table goes past the bottom edge
        if ( (r.y + r.height) > d.height ) {
            d.height = (r.y + r.height) + 20;
            changed = true;
        }
        // Did we change a dimension?
        if ( changed == true ) {
            // The viewport sizes its scroll bars from the view's preferred size, so setSize alone
            // would not extend scrolling.
            desktop.setPreferredSize(d);
            desktop.setSize(d);
            desktop.setMinimumSize(d);
            tableScroll.invalidate();
            tableScroll.repaint();
        }
    }

    /**
     * Replace the tables shown in this panel
     */
    public void setTables (Vector newTables) {
        // Remove tables in the panels Vector
        tablePanels.clear();
        // Link views hold frames from the old table set, so they are dropped with them. linkModel
        // itself is left untouched.
        linkViews.clear();
        desktop.removeAll();
        // Add tables from the list
        int count = newTables.size();
        for (int i=0; i < count; i++) {
            addTable((Table)newTables.get(i));
        }
    }

    /**
     * Add a view representing the passed table, and its associated view
     *
     * @param table The table to included in the browser
     */
    public void addTable(Table table) {
        // The columns panel for this table
        ColumnsFrame columnsFrame = new ColumnsFrame(table);
        int count = tablePanels.size();
        // A table without stored bounds goes into a grid four across, 150 pixels apart
        // horizontally and 180 vertically, by the number already shown. With count 6 the table
        // goes to (300, 180). The bounds are written back into the table.
        if (table.getBounds() == null) {
            // Place the table in a readable place
            table.setBounds(new Rectangle(150 * (count % 4), 180 * (count / 4), 120, 160));
        }
        columnsFrame.setBounds(table.getBounds());
        columnsFrame.addSelectionListener(tableSelectionListener);
        // Keeps the table's stored bounds in step with its frame when the user drags or resizes
        // it.
        columnsFrame.addComponentListener(tableMoveListener);
        desktop.add(columnsFrame, TABLE_LAYER);
        tablePanels.add( columnsFrame );
        columnsFrame.setVisible(true);
        // A table placed beyond the current desktop size must still be reachable by scrolling.
        growDesktop (columnsFrame.getBounds());
    }
    public void removeTable(Table table) {
        // Remove links associated with this table
        int linkCount = linkViews.size();
        // Every link that touches the table is taken off the desktop and out of the link model
        // before its frame is removed.
        for (int i=linkCount-1; i>=0; i-- ) {
            RelationLinkComponent view = (RelationLinkComponent)linkViews.get(i);
            Link link = (Link) view.getLink();
            if (link.contains(table)) {
                desktop.remove (view);
                linkViews.remove(i);
                if (view == selectedLink) {
                    selectedLink = null;
                }
                linkModel.remove(link);
            }
        }
        desktop.repaint();
        // Remove this table in the panels Vector
        for (int i=0; i<tablePanels.size(); i++) {
            ColumnsFrame frame = (ColumnsFrame)tablePanels.get(i);
            if (table.equals(frame.getTable())) {
                desktop.remove(frame);
                tablePanels.removeElement(frame);
            }
        }
    }
    public void updateTable(Table table) {
        // Update the table in the panels Vector
        for (int i=0; i<tablePanels.size(); i++) {
            ColumnsFrame frame = (ColumnsFrame)tablePanels.get(i);
            if (table.equals(frame.getTable())) {
                frame.setTable(table);
            }
        }
        // Remove links associated with this table
        int linkCount = linkViews.size();
        for (int i=linkCount-1; i>=0; i-- ) {
            RelationLinkComponent view = (RelationLinkComponent)linkViews.get(i);
            Link link = (Link) view.getLink();
            // A link is dropped when it still refers to the table but the updated table no longer
            // contains it.
            if (link.contains(table) && !table.contains(link)) {
                desktop.remove (view);
                linkViews.remove(i);
                if (view == selectedLink) {
                    selectedLink = null;
                }
                linkModel.remove(link);
            }
        }
        desktop.repaint();
    }
    public void intervalAdded(ListDataEvent e) {
        VectorListModel model = (VectorListModel)e.getSource();
        // Only Table items among the affected entries are handled; anything else in the change is
        // ignored.
        Vector affected = model.getAffected();
        int count = affected.size();
        for (int i=0; i<count; i++) {
            Object o = affected.get(i);
            if (o instanceof Table) {
                addTable((Table)o);
            }
        }
        // With autoLink on, every added batch triggers a join search over all tables shown.
        if (autoLink) {
            linkAllTables();
        }
    }
    public void intervalRemoved(ListDataEvent e) {
        VectorListModel model = (VectorListModel)e.getSource();
        Vector affected = model.getAffected();
        int count = affected.size();
        for (int i=0; i<count; i++) {
            Object o = affected.get(i);
            if (o instanceof Table) {
                removeTable((Table)o);
            }
        }
    }
    public void contentsChanged(ListDataEvent e) {
        VectorListModel model = (VectorListModel)e.getSource();
        Vector affected = model.getAffected();
        int count = affected.size();
        for (int i=0; i<count; i++) {
            Object o = affected.get(i);
            if (o instanceof Table) {
                updateTable((Table)o);
            }
        }
    }

    public void linkAllTables() {
        int count = tablePanels.size();
        for (int i=0; i < count; i++) {
            Table table1 = ((ColumnsFrame)tablePanels.get(i)).getTable();
            // j starts at i+1, so each unordered pair is checked once. Four tables give 6 checks.
            // A null smart link means the pair has no join, and duplicates are skipped by
            // addLinkIfAbsent.
            for (int j=i+1; j < count; j++) {
                Table table2 = ((ColumnsFrame)tablePanels.get(j)).getTable();
                Link newJoin = table1.getSmartLink(table2);
                if (newJoin != null) {
                    addLinkIfAbsent(newJoin);
                }
            }
        }
    }

    /**
     * Let the user edit the operator and join type of the currently
     * selected link.
     */
    public void editSelectedLink () {
        // Does nothing when no link is selected.
        if ( selectedLink != null ) {
            Link link = (Link) selectedLink.getLink();
            linkEditor.setLink( link );
            int result = JOptionPane.showConfirmDialog(this,
                           linkEditor,
                           LABundle.getLAString(41),
                           JOptionPane.OK_CANCEL_OPTION,
                           JOptionPane.PLAIN_MESSAGE);
            // Operator and join type change only on OK. reload notifies the model's listeners of
            // the edited link.
            if (result == JOptionPane.OK_OPTION) {
                link.setOperator(linkEditor.getOperator());
                link.setJoinType(linkEditor.getJoinType());
                linkModel.reload(link);
            }
        }
    }

   /**
    * Add links to this panel.
    *
    * @param links Link objects to be added to this panel.
    */
    public void addLinks (Vector links) {
        int count = links.size();
        for (int i=0; i<count; i++) {
            addLinkIfAbsent( (Link)links.get(i));
        }
    }
    /**
     * Add the passed link
     *
     * @param join The link to add
     */
    public void addLinkIfAbsent (Link join) {
        // Duplicates are decided by the model's contains.
        if (!linkModel.contains(join)) {
            addLinkView(join);
            linkModel.add(join);
        }
    }

    /**
     * Add the passed link.
     *
     * @param join The query join object.
     */
    public void addLinkView (Link join) {
        // The tables at both ends must already be in tablePanels when the view is built.
        RelationLinkComponent linkView = new RelationLinkComponent( tablePanels, join);
        linkView.addMouseListener(linkClickListener);
        desktop.add (linkView, LINK_LAYER);
        linkViews.add( linkView );
    }

    /**
     * setQuery must have run first; linkModel is null until then.
     */
    public void addListDataListener (ListDataListener l) {
        linkModel.addListDataListener(l);
    }

    // ===============
    // LISTENER CLASSES
    // ===============

   /**
    * Handle table selection changes. The first column selected is
    * remembered; when a column of another table is then selected, a link
    * between both columns is added and both selections are cleared.
    */
    class TableSelectionListener implements ListSelectionListener {

        /**
         * Two-step state: the first non-adjusting selection is remembered, and the next one either
         * creates a link or cancels.
         */
        private boolean awaitingSecond = false;
        private JList firstList;
        private boolean containsLink (Link l) {
            int count = linkModel.size();
            for (int i=0; i<count; i++) {
                Link m = (Link)linkModel.get(i);
                if (l.equals(m)) {
                    return(true);
                }
            }
            return (false);
        }
        public void valueChanged(ListSelectionEvent e) {
            // Intermediate events during a drag selection are ignored.
            if (e.getValueIsAdjusting() == false) {
                JList source = (JList)e.getSource();
                if (awaitingSecond == false) {
                    firstList = source;
                    awaitingSecond = true;
                }
                else {
                    if (firstList != source) {
                        Column srcCol = (Column) firstList.getSelectedValue();
                        Column trgCol = (Column) source.getSelectedValue();
                        // The link runs from the column picked first to the column picked second,
                        // following click order.
                        Link newLink = new Link(srcCol, trgCol);
                        if (containsLink(newLink) == false) {
                            addLinkIfAbsent(newLink);
                        }
                        firstList.clearSelection();
                        source.clearSelection();
                    }
                    else {
                        source.clearSelection();    // Same list clicked twice, clear it
                    }
                    // The state resets after the second selection whether or not a link was made.
                    awaitingSecond = false;
                }
            }
        }
    }

    class EditLinkListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            editSelectedLink();
        }
    }

    class AutoLinkListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            linkAllTables();
        }
    }

    /**
     * Delete a join link.
     */
    class DeleteLinkAction extends AbstractAction {
        public void actionPerformed(ActionEvent evt) {
            // only operate on selected link
            if (selectedLink != null) {
                // remove the view from displayed components
                desktop.remove(selectedLink);
                // Removing a child does not repaint the container, so the line would stay visible
                // without this.
                desktop.repaint();
                // remove links from views vector
                linkViews.removeElement(selectedLink);
                // remove the link from model
                linkModel.remove((Link)selectedLink.getLink());
                // Clearing the selection makes a second Delete press do nothing.
                selectedLink = null;
            }
        }
    }

   /**
    * Figure out if the first click on item indicates we hit a link
    *
    */
    class LinkClickHandler extends MouseAdapter {
        private Point clickPoint = new Point();
        public void mouseClicked (MouseEvent evt) {
            RelationLinkComponent src = (RelationLinkComponent)evt.getSource();
            // Click point in desktop coordinates
            clickPoint.x = evt.getX() + src.getX();
            clickPoint.y = evt.getY() + src.getY();
            int count = linkViews.size();
            for (int i=0; i<count; i++) {
                RelationLinkComponent link = (RelationLinkComponent) linkViews.get(i);
                // The link that is already selected is skipped, so clicking it again changes
                // nothing.
                if (selectedLink != link) {
                    // Did we select this link?
                    if (link.isPointOnLink(clickPoint)) {
                        if (selectedLink != null) {
                            // Reset coloring on the previously selected link
                            selectedLink.setHighlighted( false );
                        }
                        selectedLink = link;
                        selectedLink.setHighlighted(true);
                        // Any click other than a plain left click opens the editor, including a
                        // left click with Shift or Ctrl held, because the modifiers must match
                        // exactly.
                        if (evt.getModifiers() != InputEvent.BUTTON1_MASK) {
                            editSelectedLink();
                        }
                        // The first link under the point wins.
                        break;
                    }
                }
            }
        }
    }
    /**
     * A class handling resize and move events on tables in this panel
     */
    class TableMoveListener implements ComponentListener {
        public void componentHidden(ComponentEvent ev) { }
        public void componentShown(ComponentEvent ev) { }
        public void componentMoved(ComponentEvent ev) {
            ColumnsFrame src = (ColumnsFrame)ev.getSource();
            // Remember the move in the table
            src.getTable().setBounds(src.getBounds());
            growDesktop (src.getBounds());
        }
        public void componentResized(ComponentEvent ev) {
            ColumnsFrame src = (ColumnsFrame)ev.getSource();
            // Remember the move in the table
            src.getTable().setBounds(src.getBounds());
            growDesktop (src.getBounds());
        }
    }
}
