package com.qualavan.query;

import com.qualavan.design.action.ToolbarAction;
import com.qualavan.design.property.PropertySheet;
import com.qualavan.util.VectorListModel;
import com.qualavan.util.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyDescriptor;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * A split pane showing a source tree and a property sheet
 * holding the items added from the tree.
 */
public class SourceBrowserPane extends JSplitPane {

    private JLabel               statusLabel   = new JLabel();
    // make the initial tree model an empty tree
    protected QueryTreeModel     treeModel = new QueryTreeModel( new DefaultMutableTreeNode("Source") );
    protected VectorListModel    listModel;
    private   JToolBar           toolBar       = new JToolBar();
    private   JTree              tree          = new JTree( treeModel );
    private   PropertySheet      propertyPanel = new PropertySheet( false );
    private   JScrollPane        treeScroll    = new JScrollPane( tree );
    private   boolean            treeSelectable = true;
    /**
     * The default Object accepts every tree item.
     */
    private   Class              itemClass      = Object.class;
    // object to perform extra duties upon selection
    private   Copier             selectionHandler = null;

    public SourceBrowserPane() {
        super( JSplitPane.HORIZONTAL_SPLIT );

        tree.setRootVisible ( false );
        tree.setBorder(new EmptyBorder( 0, 3, 0, 3 ));

        // Add the tool bar
        AddSelectionAction     addItem       = new AddSelectionAction();
        RemoveSelectionAction  removeItem    = new RemoveSelectionAction();
        // Set our status bar and remove action
        propertyPanel.getStatusBar().setVisible(false);
        propertyPanel.getTable().setShowGrid(false);
        propertyPanel.getActionFor("remove").setVisible2(false);
        statusLabel.setFont(statusLabel.getFont().deriveFont(Font.PLAIN));
        // Add the toolbar
        toolBar.setFloatable(false);
        toolBar.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
        toolBar.addSeparator();
        toolBar.add(statusLabel);
        toolBar.addSeparator();
        toolBar.add( Box.createHorizontalGlue() );

        // Organize the GUI: tree
        JPanel leftPane = new JPanel(new BorderLayout());
        leftPane.add(toolBar,   BorderLayout.NORTH);
        leftPane.add(treeScroll, BorderLayout.CENTER);
        leftPane.setPreferredSize(new Dimension(200,200));
        // Organize the GUI: properties
        propertyPanel.setPreferredSize(new Dimension(300,200));
        // Set up the layout
        setUI(new QuerySplitPaneUI());
        setLeftComponent(leftPane);
        setRightComponent(propertyPanel);
        setContinuousLayout(true);

            // Add buttons to the divider to make operations more
            // clear... The tricky part is associating these
            // buttons with Actions.
            JButton addButton    = (JButton)ToolbarAction.createToolbarComponent(addItem);
            JButton removeButton = (JButton)ToolbarAction.createToolbarComponent(removeItem);

            Insets buttonMargin = new Insets(5, 5, 5, 5);
            addButton.setMargin(buttonMargin);
            removeButton.setMargin(buttonMargin);

            // Add buttons to the divider
            getDividerComponent().add(Box.createVerticalStrut(30));
            getDividerComponent().add(addButton);
            getDividerComponent().add(Box.createVerticalStrut(3));
            getDividerComponent().add(removeButton);

            // Adjust the border
            Border oldBorder = getDividerComponent().getBorder();
            // Any existing divider border is kept, with 5-pixel padding inside it.
            if (oldBorder == null) {
                getDividerComponent().setBorder(
                    BorderFactory.createEmptyBorder(5, 5, 5, 5));
            }
            else {
                getDividerComponent().setBorder(
                    new CompoundBorder(
                        oldBorder,
                        BorderFactory.createEmptyBorder(5, 5, 5, 5)));
            }
    }

    /**
     * Returns the divider of this split pane.
     */
    protected QuerySplitPaneUI.QuerySplitPaneDivider getDividerComponent() {
        return((QuerySplitPaneUI.QuerySplitPaneDivider)((QuerySplitPaneUI)getUI()).getDivider());
    }

    /**
     * Add an 'Action' item to the tool bar.
     */
    public void addToolAction (Action action) {
        toolBar.add( ToolbarAction.createToolbarComponent(action));
    }
    /**
     * Add an 'Action' item to the property sheet header.
     */
    public void addPropertyAction (Action action) {
        propertyPanel.getHeader().addAction(action);
    }

    /**
     * Set the object that copies selected items before they are shown.
     */
    public void setSelectionHandler (Copier handler) {
        selectionHandler = handler;
    }

    protected boolean showProperties( Object space ) {
        propertyPanel.appendObject( space );
        return true;
    }

    /**
     * The add button adds the currently selected item(s) to the property panel.
     */
    protected void handleSelection() {
        // Nothing happens without a selection.
        int selCount = tree.getSelectionCount();
        if (selCount > 0) {
            TreePath[] selectedPaths = tree.getSelectionPaths();
            for (int i=0; i<selectedPaths.length; i++) {
                // Ignore selection on items that are not of the item class
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)selectedPaths[i].getLastPathComponent();
                Object item = node.getUserObject();
                // Nodes whose user object is not of itemClass are skipped without notice.
                if (itemClass.isInstance(item)) {
                    if (selectionHandler != null) {
                        item = selectionHandler.copy( item );
                        // Only show the item if a copy was made
                        if (item != null) {
                            showProperties( item );
                        }
                    } else {
                            showProperties( item );
                    }
                }
            }
            // Try to move to the next object in the node
            if (selCount == 1) {
                TreePath path = tree.getSelectionPath();
                if (path != null) {
                    DefaultMutableTreeNode oldNode = (DefaultMutableTreeNode)path.getLastPathComponent();
                    DefaultMutableTreeNode parent = (DefaultMutableTreeNode)oldNode.getParent();
                    if (parent != null) {
                        int index = parent.getIndex(oldNode);
                        if (index < parent.getChildCount() - 1) {
                            index = index + 1;
                            DefaultMutableTreeNode newNode = (DefaultMutableTreeNode)parent.getChildAt(index);
                            tree.setSelectionPath(new TreePath(newNode.getPath()));
                        } else {
                            // Deselect object
                            tree.clearSelection();
                        }
                    }
                }
            } else {
                // Deselect objects
                tree.clearSelection();
            }
        }
    }

    /**
     * The remove button removes the currently selected item(s)from the property panel.
     */
    protected void removeSelected() {
        // Runs the sheet's hidden remove action, which acts on the sheet's current selection.
        propertyPanel.getActionFor("remove").performAction();
    }

    /**
     * Get the model for this dialog box
     *
     * @return QueryTreeModel
     */

    public QueryTreeModel getTreeModel() {
        return((QueryTreeModel)tree.getModel());
    }
    public ListModel getListModel() {
        return(listModel);
    }

    /**
     * Set the model for this dialog box
     *
     * @param m the new tree model
     */
    public void setTreeModel (QueryTreeModel m) {
        treeModel = m;
        tree.setModel(treeModel);
        // The tree is reloaded so it redraws from the new model's root.
        treeModel.reload();
    }
    public void setListModel (VectorListModel m) {
        listModel = m;
        propertyPanel.setObjects(listModel, true);
    }
    public void setProperties(PropertyDescriptor[] p) {
        propertyPanel.setProperties(p);
    }

    /**
     * This method returns the object selected in the tree, or null unless
     * exactly one node is selected.
     */
    public Object getSelectedObject() {
        Object o;
        // Returns null for no selection and for multiple selections alike.
        if (tree.getSelectionCount() == 1) {
            o = ((DefaultMutableTreeNode)tree.getSelectionPath().getLastPathComponent()).getUserObject();
        } else {
            o = null;
        }
        return (o);
    }
    /**
     * This method returns the object being edited in the property sheet.
     *
     * @return Object
     */

    public Object getEditedObject() {
        return (propertyPanel.getSelectedObject());
    }

    /**
     * This method returns the property index being edited in the property sheet.
     *
     * @return int
     */

    public int getPropertyIndex() {
        return (propertyPanel.getSelectedRow());
    }

    /**
     * This method changes the visibility of the push up / down buttons.
     *
     * @param enabled true to show the buttons
     */

    public void setMoveEnabled(boolean enabled) {
        propertyPanel.getActionFor("move_up").setVisible2( enabled );
        propertyPanel.getActionFor("move_down").setVisible2( enabled );
    }

    /**
     * This method displays a message on the tool bar
     *
     * @param message the text to show
     */

    public void setStatusText(String message) {
        statusLabel.setText(message);
    }

    /**
     * Set the header text of the property sheet.
     *
     * @param filter the text to show
     */
    public void setPropertyFilter(String filter) {
        propertyPanel.setHeaderText(filter);
    }

    /**
     * Set the class of the tree items. Filters selections to this class type
     * and it's subclasses.
     *
     * @param itemClass the accepted class
     */
    public void setItemClass(Class itemClass) {
        this.itemClass = itemClass;
    }

    /**
     * Set the cell renderer to the JTree
     *
     * @param renderer the tree cell renderer
     */
    public void setTreeCellRenderer (TreeCellRenderer renderer) {
        tree.setCellRenderer(renderer);
    }
    public void setListCellRenderer (ListCellRenderer renderer) {
    }

    public void addPropertySelectionListener(ListSelectionListener l) {
        propertyPanel.addSelectionListener(l);
    }
    /**
     * setListModel must have been called first; listModel is null until then.
     */
    public void addListModelListener(ListDataListener l) {
        listModel.addListDataListener(l);
    }

    public JTree getTree() {
        return(this.tree);
    }

    public PropertySheet getPropertyPanel() {
        return(this.propertyPanel);
    }

    /**
     * Adds the selected tree items to the PropertyPanel as objects to choose properties
     * from.
     */
    class AddSelectionAction extends ToolbarAction {

        public AddSelectionAction() {
            // Get the localized strings
            putValue( NAME,              LABundle.getLAString(3));
            putValue( SHORT_DESCRIPTION, LABundle.getLAString(3));
            // Load small icon
            putValue( SMALL_ICON, SwingUtil.loadIconFrom("images/addselection.gif", SourceBrowserPane.this.getClass()));
            // Set the accelerator
            putValue( ACCELERATOR_KEY, KeyStroke.getKeyStroke( KeyEvent.VK_RIGHT, ActionEvent.CTRL_MASK));
        }
        @Override
        public void performAction() {
            handleSelection();
        }
    }

    /**
     * Removes the selected property items from the PropertyPanel.
     */
    class RemoveSelectionAction extends ToolbarAction {

        public RemoveSelectionAction() {
            // Get the localized strings
            putValue( NAME,              LABundle.getLAString(4));
            putValue( SHORT_DESCRIPTION, LABundle.getLAString(4));
            // Load small icon
            putValue( SMALL_ICON, SwingUtil.loadIconFrom( "images/removeselection.gif", SourceBrowserPane.this.getClass()));
            // Set the accelerator
            putValue( ACCELERATOR_KEY, KeyStroke.getKeyStroke( KeyEvent.VK_LEFT, ActionEvent.CTRL_MASK));
        }

        @Override
        public void performAction () {
            removeSelected();
        }
    }

}
