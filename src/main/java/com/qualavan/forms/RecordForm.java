/*
 * Builds a Swing editing panel around an ExportForm controller. It places the controller's form
 * blocks in a FormPanel, ties toolbar buttons and keyboard shortcuts to inner action classes, and
 * keeps those actions enabled or disabled to match the controller's UpdatableQuery dataSet. The
 * controller constructor follows a fixed setup order: listen for property changes, build the
 * toolbar and status bar, build the detail panels and Tab order, call controller.onSetup, then
 * updateButtons. Query events of type 1 and every property change re-run updateButtons. Many
 * actions first pass through confirmChanges, which may run controller.doUpdate. LoadRecordsAction
 * opens a results window whose row selection feeds row-id values back into the controller and
 * requeries.
 */
package com.qualavan.forms;

import com.qualavan.autoemail.ComposeFrame;
import com.qualavan.component.ColumnSelectTableModel;
import com.qualavan.component.SortableTable2;
import com.qualavan.db.Column;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.QueryEvent;
import com.qualavan.db.event.QueryListener;
import com.qualavan.forms.gui.ComponentCellEditor;
import com.qualavan.forms.gui.DbFormComponent;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.query.QueryPanel2;
import com.qualavan.security.Permissions;
import com.qualavan.view.KeyBinding;
import com.qualavan.view.MenuPanel;
import com.qualavan.view.MetaButton;
import com.qualavan.view.latteJFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

/**
* RecordForm extents MenuPanel and is a  base for edit multiple table joint display on the form. The class defines all actions from toolbar and
* based methods for saving form controller data into database
*/
public class RecordForm extends MenuPanel implements QueryListener, PropertyChangeListener {

    protected static Insets defaultInsets = new Insets(2, 2, 2, 2);
    /**
     * One TabOrderFocusManager is shared by every RecordForm, and buildToolbars installs it as the
     * current Swing focus manager each time a form is built.
     */
    protected static FocusManager focusManager = new TabOrderFocusManager();
    /**
     * This 10-pixel padding goes around the detail panel in initDetailPanels.
     */
    static private Border emptyBorder = new EmptyBorder(10, 10, 10, 10);

    /**
     * The query panel is static, so all forms share it. initQueryPanel builds it lazily once, and
     * queryRecords and DeleteByQueryAction reload it with the current dataSet on every use.
     */
    private static QueryPanel2 queryPanel = null;
    /**
     * Maps each FormColumn to the DbFormComponent that takes part in the Tab order.
     * collectFocusable fills it, linkFocusOrder sorts its values, and requestFieldFocus looks
     * fields up here before falling back to detail tables.
     */
    private Hashtable componentsByField;
    /** Every field of the form, in or out of the Tab order. */
    private Vector fields;
    /**
     * Holds the component with the smallest column display width after the sort in linkFocusOrder.
     * It gets focus when the frame opens and after a confirmed change. It stays null when no
     * focusable field is found, and then the window listener is not added.
     */
    private DbFormComponent firstFocusComponent = null;
    /**
     * Added at the bottom of the panel by buildToolbars; initDetailPanels binds it to the
     * controller's dataSet.
     */
    private QueryStatusPanel statusBar = new QueryStatusPanel();
    /**
     * Each action is created once per form, and the toolbar buttons and key bindings share these
     * same instances. Enabling or disabling an action in updateButtons or EnterQueryAction
     * therefore changes both the button and the shortcut.
     */
    protected AbstractAction firstAction = new FirstAction();
    protected AbstractAction previousAction = new PreviousAction();
    protected AbstractAction nextAction = new NextAction();
    protected AbstractAction lastAction = new LastAction();
    protected AbstractAction reloadAction = new ReloadAction();
    protected AbstractAction updateAction = new UpdateAction();
    protected AbstractAction saveAction = new SaveAction();
    protected AbstractAction applyAction = new ApplyAction();
    protected AbstractAction reverseOrderAction = new ReverseOrderAction();
    protected AbstractAction loadAction = new LoadRecordsAction();
    protected AbstractAction resetAction = new ResetAction();
    protected AbstractAction commitAction = new CommitAction();
    protected AbstractAction enterQueryAction = new EnterQueryAction();
    protected AbstractAction deleteAction = new DeleteAction();
    protected AbstractAction deleteByQueryAction = new DeleteByQueryAction();
    protected AbstractAction copyAction = new CopyAction();
    /**
     * Stays null until buildToolbars creates it from the controller, which is why updateButtons
     * and initDetailPanels check it before use.
     */
    protected ReportAction printHandler = null;
    protected AbstractAction closeAction = new CloseAction();
    /**
     * Button background shades that group the toolbar: green for row navigation, white for reload,
     * red for the query and listing tools, blue for reset and commit, yellow for new/copy/delete,
     * orange for print, pink for delete-by-query and grey for close.
     */
    protected static Color greenColor = new Color(185, 250, 169);
    protected static Color blueColor = new Color(170, 240, 250);
    protected static Color whiteColor = new Color(255, 255, 255);
    protected static Color redColor = new Color(240, 90, 115);
    protected static Color yellowColor = new Color(250, 250, 150);
    protected static Color orangeColor = new Color(250, 155, 70);
    protected static Color pinkColor = new Color(250, 145, 250);
    protected static Color greyColor = new Color(200, 200, 200);
    /**
     * May be null. In that case the constructor makes the controller read-only, no title or window
     * listener is set, and CloseAction hides dialog instead.
     */
    protected JFrame frame2;
    /**
     * Hidden by CloseAction only when frame2 is null.
     */
    protected JDialog dialog;

    /**
     * Orders components by their column's display width, smallest first, so the Tab order follows
     * that width and not the position on screen; widths 10, 3 and 5 give the order 3, 5, 10.
     */
    class ComponentOrderComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            return ((DbFormComponent) o1).getColumn().getDisplayWidth() - ((DbFormComponent) o2).getColumn().getDisplayWidth();
        }
    }
    /**
     * Root FormPanel built from the first form block; the other blocks are nested inside it.
     */
    protected FormPanel detailPanel;
    protected ExportForm controller;
    /**
     * Read by removeNotify: when true, the controller is reloaded and afterRemove runs.
     */
    protected boolean closeOnRemove = true;
    /**
     * Static and so shared by all forms; each updateButtons call overwrites it from
     * controller.isEnabled(), and it only gates lastAction.
     */
    protected static boolean updatable = true;

    /**
     * Leaves controller, frame and panels unset; removeNotify and updateButtons read controller,
     * so it has to be in place before those run.
     */
    public RecordForm() {
    }

    /**
     * Keeps the frame but builds no toolbar, panels or controller link.
     */
    public RecordForm(JFrame frame2) {
        super(frame2);
        this.frame2 = frame2;
    }

    /**
     * Passes a null frame, so the controller ends up read-only and no window listener is added.
     */
    public RecordForm(ExportForm controller) {
        this(controller, null);
    }

    public RecordForm(ExportForm controller, JFrame frame2) {
        super(frame2);
        this.controller = controller;
        this.frame2 = frame2;
        // Registered before the setup below so property changes fired during setup already trigger
        // updateButtons.
        controller.addPropertyChangeListener(this);
        // Has to run before initDetailPanels, because buildToolbars creates printHandler and
        // initDetailPanels then calls its loadConnection.
        this.buildToolbars();
        initDetailPanels(controller.nodes);
        controller.onSetup(this);
        // A form without a frame is always made read-only.
        controller.setReadOnly(frame2 == null);
        if (controller.isEditable()) {
            controller.validateRoot();
        }
        // Sets the first enable state of every action from the dataSet and the permissions.
        updateButtons();
    }

    /**
     * Closes the results window; unless switched off with setCloseOnRemove, the controller
     * is notified before the panel is removed.
     */
    @Override
    public void removeNotify() {
        // The results window is closed in both branches, so it never outlives the form.
        closeResultsFrame();
        if (closeOnRemove) {
            // reloadAll runs while the panel is still attached, before the Swing removal, and
            // afterRemove runs only after it.
            controller.reloadAll();
            super.removeNotify();
            afterRemove();
        } else {
            super.removeNotify();
        }
    }

    /**
     * Passing false makes removeNotify skip the controller reload and afterRemove.
     */
    public void setCloseOnRemove(boolean close) {
        closeOnRemove = close;
    }

    /**
     * Builds the toolbar and the key bindings when the controller asks for them, and adds the status bar.
     */
    protected void buildToolbars() {
        // Created here so that the print button below and updateButtons have a handler to enable.
        printHandler = new ReportAction(this.controller);
        // install the focus manager used for tabbing between fields.
        FocusManager.setCurrentManager(focusManager);
        // The title is set only when there is a frame and the controller supplies a title.
        if (frame2 != null && controller.title != null) {
            frame2.setTitle(controller.title);
        }
        if (controller.color != null) {
            setBackground(controller.color);
        }
        // When visible is set, the toolbar uses the darker shade of controller.color, if any.
        if (controller.visible) {
            // Eighteen buttons in a fixed order. The icon lookup class comes from
            // findResourceClass for the datareplace image, and the toolbar colour is the darker
            // shade of controller.color when that is set.
            addToolBar(new MetaButton[]{
                        new MetaButton(null, greenColor, "images/primreg.gif", firstAction, null, LABundle.getLAString(11), null, false),
                        new MetaButton(null, greenColor, "images/prevreg.gif", previousAction, null, LABundle.getLAString(12), null, false),
                        new MetaButton(null, greenColor, "images/nextreg.gif", nextAction, null, LABundle.getLAString(13), null, false),
                        new MetaButton(null, greenColor, "images/ultreg.gif", lastAction, null, LABundle.getLAString(14), null, true),
                        new MetaButton(null, whiteColor, "images/document.gif", reloadAction, null, LABundle.getLAString(15), null, true),
                        new MetaButton(null, redColor, "images/documentmag.gif", updateAction, null, LABundle.getLAString(16), null, false),
                        new MetaButton(null, redColor, "images/dataextract.gif", saveAction, null, LABundle.getLAString(17), null, false),
                        new MetaButton(null, redColor, "images/reverseorder.gif", reverseOrderAction, null, LABundle.getLAString(79), null, false),
                        new MetaButton(null, redColor, "images/lineal.gif", loadAction, null, LABundle.getLAString(18), null, false),
                        new MetaButton(null, redColor, "images/seeall.gif", applyAction, null, LABundle.getLAString(19), null, true),
                        new MetaButton(null, blueColor, "images/documentin.gif", resetAction, null, LABundle.getLAString(20), null, false),
                        new MetaButton(null, blueColor, "images/documentout.gif", commitAction, null, LABundle.getLAString(77), null, true),
                        new MetaButton(null, yellowColor, "images/new.gif", enterQueryAction, null, LABundle.getLAString(78), null, false),
                        new MetaButton(null, yellowColor, "images/copy.gif", copyAction, null, LABundle.getLAString(23), null, false),
                        new MetaButton(null, yellowColor, "images/delete.gif", deleteAction, null, LABundle.getLAString(24), null, true),
                        new MetaButton(null, orangeColor, "images/printer.gif", printHandler, null, LABundle.getLAString(25), null, true),
                        new MetaButton(null, pinkColor, "images/datareplace.gif", deleteByQueryAction,
                        null, LABundle.getLAString(26), null, true),
                        new MetaButton(null, greyColor, "images/exit.gif", closeAction, null, LABundle.getLAString(28), null, true)
                    },
                    findResourceClass("images/datareplace.gif"), "North",
                    controller.color != null ? controller.color.darker() : null);
        }
        // Thirteen shortcuts are bound only when controller.sortable is set. Reverse order, load,
        // delete-by-query, print and close get no key.
        if (controller.sortable) {
            bindKeys(new KeyBinding[]{
                        new KeyBinding(previousAction, KeyEvent.VK_PAGE_UP, InputEvent.CTRL_MASK),
                        new KeyBinding(nextAction, KeyEvent.VK_PAGE_DOWN, InputEvent.CTRL_MASK),
                        new KeyBinding(firstAction, KeyEvent.VK_HOME, InputEvent.CTRL_MASK),
                        new KeyBinding(lastAction, KeyEvent.VK_END, InputEvent.CTRL_MASK),
                        new KeyBinding(reloadAction, KeyEvent.VK_DELETE, InputEvent.ALT_MASK),
                        new KeyBinding(updateAction, KeyEvent.VK_HOME, InputEvent.ALT_MASK),
                        new KeyBinding(saveAction, KeyEvent.VK_HOME, InputEvent.ALT_GRAPH_MASK),
                        new KeyBinding(applyAction, KeyEvent.VK_END, InputEvent.ALT_MASK),
                        new KeyBinding(resetAction, KeyEvent.VK_END, InputEvent.ALT_GRAPH_MASK),
                        new KeyBinding(commitAction, KeyEvent.VK_INSERT, InputEvent.ALT_MASK),
                        new KeyBinding(enterQueryAction, KeyEvent.VK_INSERT, InputEvent.CTRL_MASK),
                        new KeyBinding(copyAction, KeyEvent.VK_INSERT, InputEvent.ALT_GRAPH_MASK),
                        new KeyBinding(deleteAction, KeyEvent.VK_DELETE, InputEvent.CTRL_MASK)
                    });
        }
        // The status bar is added even when the toolbar is hidden.
        add(statusBar, "South");
    }

    /**
     * Only the select, sort, query and result tabs are enabled; connection, table, link and column
     * editing are switched off. These settings are applied once for the shared panel.
     */
    private void initQueryPanel() {
        if (queryPanel == null) {
            queryPanel = new QueryPanel2();
            queryPanel.setLinkEnabled(false);
            queryPanel.setHeaderVisible(true);
            queryPanel.setConnectTabEnabled(false);
            queryPanel.setTableTabEnabled(false);
            queryPanel.setLinkTabEnabled(false);
            queryPanel.setColumnTabEnabled(false);
            queryPanel.setSelectTabEnabled(true);
            queryPanel.setSortTabEnabled(true);
            queryPanel.setQueryTabEnabled(true);
            queryPanel.setResultTabEnabled(true);
        }
    }

    /**
     * The query panel opens in a dialog when the <emp>Query</em>toolbar button pressed. Loads copy of the query make possible modify query
     * conditions for now. It loads dialog with two general predefined button <emp>ok</em>,<emp> calcel</em>. After filling query panel the
     * query panel conditions applied to the current query and the results of the query are loaded
     *
     */
    public boolean queryRecords() {
        // The panel is loaded from the live dataSet, so it shows the current order and conditions
        // as its starting point.
        this.initQueryPanel();
        queryPanel.loadQuery(this.controller.dataSet);
        queryPanel.selectTab(QueryPanel2.TAB_SELECT);
        // Cancelling or closing the dialog returns false and leaves dataSet unchanged.
        if (JOptionPane.showConfirmDialog(this, queryPanel, LABundle.getLAString(29),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) {
            // Only the edited order and conditions are copied back into dataSet, and no query runs
            // here. Callers such as SaveAction run selectWithRetry afterwards.
            Query q = queryPanel.getQuery();
            controller.dataSet.setOrder(q.getOrder());
            controller.dataSet.setConditions(q.getConditions());
            return true;
        }
        return false;
    }

    /**
     * Treats formViews[0] as the root block, so the array must not be empty. It adds the panels,
     * links the status bar and query listener, and then builds the Tab order.
     */
    public void initDetailPanels(FormBlock[] formViews) {
        this.detailPanel = new FormPanel(formViews[0]);
        this.detailPanel.setBorder(emptyBorder);
        this.detailPanel.setBackground(this.getBackground());
        this.detailPanel.addNodes(formViews, true);
        this.add(this.detailPanel, "Center");
        controller.dataSet.addQueryChangeListener(this);
        statusBar.setQuery(controller.dataSet);
        statusBar.addFocusListeners(this);
        componentsByField = new Hashtable();
        fields = new Vector();
        // The first pass admits only visible fields with a display width above zero, and it
        // records every field component in fields. If that finds nothing, the second pass admits
        // any visible field regardless of width without adding to fields again.
        collectFocusable(this, true);
        if (componentsByField.size() == 0) {
            collectFocusable(this, false);
        }
        // Chains the collected components into a circular Tab order and picks the first focus
        // component.
        linkFocusOrder();
        // Without a focusable field or a frame, no focus request or close-time reload is hooked to
        // the window.
        if (firstFocusComponent != null && frame2 != null) {
            frame2.addWindowListener(new WindowAdapter() {

                @Override
                public void windowOpened(WindowEvent e) {
                    ((JComponent) firstFocusComponent).requestFocus();
                }

                @Override
                public void windowClosing(WindowEvent e) {
                    // Closing the window reloads the controller, the same call removeNotify makes.
                    controller.reloadAll();
                }
            });
        }
        // printHandler exists only once buildToolbars has run.
        if (printHandler != null) {
            printHandler.loadConnection();
        }
    }

    /**
     * Checks the root panel, then only its direct FormPanel children without descending further,
     * and returns null when no panel holds the block.
     */
    public FormPanel findDetailPanel(FormBlock n) {
        FormPanel fp = null;

        if (detailPanel.node == n) {
            fp = detailPanel;
        } else {
            for (int i = 0; i < detailPanel.getComponentCount(); i++) {
                Component c = detailPanel.getComponent(i);
                if (c instanceof FormPanel && ((FormPanel) c).node == n) {
                    return (FormPanel) c;
                }
            }
        }
        return fp;
    }

    /**
     * Walks the component tree depth first, recursing into any container that is not itself a
     * DbFormComponent. It marks each field component in or out of the Tab order and fills
     * componentsByField with the ones that are in.
     */
    private synchronized void collectFocusable(Container top, boolean forEdit) {
        int max = top.getComponentCount();
        for (int i = 0; i < max; i++) {
            Component c = top.getComponent(i);
            if (c instanceof DbFormComponent) {
                DbFormComponent jc = (DbFormComponent) c;
                FormColumn f = jc.getColumn();
                if (forEdit) {
                    fields.add(jc);
                }
                // For example, a visible field with width 0 is rejected in the edit pass but
                // accepted in the fallback pass.
                if (f != null && f.isVisible() && (!forEdit || f.getDisplayWidth() > 0)) {
                    jc.setFocusTraversable(true);
                    componentsByField.put(f, jc);
                } else if (supported) {
                    jc.setFocusTraversable(false);
                } else {
                    if (f != null && f.isVisible()) {
                        jc.setFocusTraversable(true);
                    }
                }
            } else if (c instanceof Container) {
                collectFocusable((Container) c, forEdit);
            }
        }
    }

    /**
     * Sorts the mapped components by display width and links each to the next one's edit
     * component, wrapping at the end. For widths 4, 8 and 12 on A, B and C, Tab goes A to B, B to
     * C, and C back to A.
     */
    private void linkFocusOrder() {
        if (componentsByField.size() > 0) {
            DbFormComponent components[] = new DbFormComponent[componentsByField.size()];
            Enumeration e = componentsByField.elements();
            int i = 0;
            while (e.hasMoreElements()) {
                components[i] = (DbFormComponent) e.nextElement();
                i++;
            }
            java.util.Arrays.sort(components, new ComponentOrderComparator());
            firstFocusComponent = components[0];
            for (i = 0; i < components.length; i++) {
                // Only components that are JComponents get a next-focus link; others keep the
                // default traversal.
                if (components[i] instanceof JComponent) {
                    Component last = null;
                    if (i < components.length - 1) {
                        last = components[i + 1].getEditComponent();
                    } else {// wrap back to first component
                        last = components[0].getEditComponent();
                    }
                    ((JComponent) components[i]).setNextFocusableComponent(last);
                }
            }
        }
    }

    /**
     * Fields in the main form are focused directly. Otherwise each subform is cast to
     * DetailTablePanel and asked to focus the column, stopping at the first one that accepts.
     */
    public void requestFieldFocus(FormColumn f) {
        Object tc = componentsByField.get(f);
        if (tc instanceof java.awt.Component) {
            ((java.awt.Component) tc).requestFocus();
        } else {
            Vector detailTables = detailPanel.getSubForms();
            for (int i = 0; i < detailTables.size(); i++) {
                DetailTablePanel tp = (DetailTablePanel) detailTables.get(i);
                if (tp.focusColumn(f)) {
                    break;
                }
            }
        }
    }

    /**
     * Searches the whole panel tree, including table cell editors, and returns null when no
     * component edits the column.
     */
    public JComponent findFieldComponent(FormColumn f) {
        return findComponentFor(this, f);
    }

    /**
     * Inside a JTable only the column cell editors are checked, never the table's child
     * components. The result is the first match in depth-first order.
     */
    private JComponent findComponentFor(Container parent, FormColumn f) {
        if (parent instanceof JTable) {
            TableColumnModel cm = ((JTable) parent).getColumnModel();
            int max = cm.getColumnCount();
            for (int i = 0; i < max; i++) {
                TableCellEditor tce = cm.getColumn(i).getCellEditor();
                if (tce instanceof ComponentCellEditor) {
                    ComponentCellEditor cce = (ComponentCellEditor) tce;
                    Component c = cce.getComponent();

                    // Columns are matched by identity, not equals, so the component must hold the
                    // same FormColumn instance.
                    if (cce.getColumn() == f) {
                        if (c instanceof JComponent) {
                            return (JComponent) c;
                        }
                    }
                }
            }
        } else {
            int max = parent.getComponentCount();
            for (int i = 0; i < max; i++) {
                Component c = parent.getComponent(i);
                if (c instanceof DbFormComponent) {
                    if (((DbFormComponent) c).getColumn() == f) {
                        if (c instanceof JComponent) {
                            return (JComponent) c;
                        }
                    }
                } else if (c instanceof Container) {
                    JComponent jc = findComponentFor((Container) c, f);
                    if (jc != null) {
                        return jc;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Hook for subclasses; removeNotify calls it after the panel is removed, unless
     * close-on-remove is switched off.
     */
    public void afterRemove() {
    }

    /**
     * Only events of type 1 refresh the buttons, and the method returns true for every event.
     */
    public boolean handleQuery(QueryEvent qe) {
        if (qe.getType() == 1) {
            updateButtons();
        }
        return true;
    }

    /**
     * Recomputes every action's enabled state from the cursor position, the row-changed flag,
     * update permission and the controller's Permissions, where a null Permissions means no
     * restriction. Without a database connection every action except close is disabled.
     */
    public void updateButtons() {
        Permissions permissions = controller.getPermissions();
        UpdatableQuery currentQuery = controller.dataSet;
        updatable = controller.isEnabled();
        if (currentQuery != null && currentQuery.canAccessDatabase()) {
            // At or before the first row only First is enabled. For example, with the cursor on
            // row 3 of 10 and no pending edits, First, Previous and Next are enabled, and Last is
            // too when the controller is enabled.
            if (currentQuery.getCursorPos() <= 0) {
                firstAction.setEnabled(true);
                previousAction.setEnabled(false);
                nextAction.setEnabled(false);
                lastAction.setEnabled(false);
            } else {
                firstAction.setEnabled(!currentQuery.isEmpty());
                previousAction.setEnabled(!currentQuery.isFirstRow() && !currentQuery.isEmpty());
                nextAction.setEnabled(!currentQuery.isLastRow() && !currentQuery.isEmpty());
                lastAction.setEnabled(!currentQuery.isLastRow() && !currentQuery.isEmpty() && updatable);
            }

            // New and Copy are blocked while the current row has unsaved edits, and also when the
            // user may not use the form.
            enterQueryAction.setEnabled(!currentQuery.isRowChanged() && (permissions == null || permissions.getCanUse()));
            copyAction.setEnabled(!currentQuery.isRowChanged() && (permissions == null || permissions.getCanUse()));
            commitAction.setEnabled(currentQuery.isUpdateAllowed() && (permissions == null || permissions.getCanEdit()));
            deleteByQueryAction.setEnabled(!currentQuery.isRowChanged() && !currentQuery.isEmpty()
                    && (permissions == null || permissions.getCanMakeGlobalChanges()));
            deleteAction.setEnabled(!currentQuery.isEmpty() && (permissions == null || permissions.getCanDelete()));
            // While the row has unsaved edits, reload, query, listing, reset and close are all
            // blocked, so the user has to commit or confirm first.
            reloadAction.setEnabled(!currentQuery.isRowChanged());
            updateAction.setEnabled(!currentQuery.isRowChanged());
            saveAction.setEnabled(!currentQuery.isRowChanged());
            applyAction.setEnabled(!currentQuery.isRowChanged());
            loadAction.setEnabled(!currentQuery.isRowChanged());
            closeAction.setEnabled(!currentQuery.isRowChanged());
            resetAction.setEnabled(!currentQuery.isRowChanged());

            if (printHandler != null) {
                printHandler.setEnabled(permissions == null || permissions.getCanRunReports());
            }
        } else {
            /* disable all toolbar and menu items if no database
            connected */
            firstAction.setEnabled(false);
            // This branch leaves closeAction in whatever state it already had.
            previousAction.setEnabled(false);
            nextAction.setEnabled(false);
            lastAction.setEnabled(false);
            enterQueryAction.setEnabled(false);
            copyAction.setEnabled(false);
            commitAction.setEnabled(false);
            deleteByQueryAction.setEnabled(false);
            deleteAction.setEnabled(false);
            reloadAction.setEnabled(false);
            updateAction.setEnabled(false);
            saveAction.setEnabled(false);
            applyAction.setEnabled(false);
            loadAction.setEnabled(false);
            resetAction.setEnabled(false);
            if (printHandler != null) {
                printHandler.setEnabled(false);
            }
        }
    }

    /**
     * This is the handler for property change events to modify the toolbar and menu options based on changes to the query.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Any property change from the controller re-evaluates every button, without looking at
        // which property changed.
        updateButtons();
    }

    /**
     * Looks at the root dataSet first, and only when that has no changed columns does it check the
     * MultiTableForm nodes. Other node types are not consulted.
     */
    public boolean hasUnsavedChanges() {
        boolean changes = controller.dataSet.isColumnsChanged();
        if (!changes) {
            for (int i = 0; i < controller.nodes.length; i++) {
                if (controller.nodes[i] instanceof MultiTableForm) {
                    changes |= controller.nodes[i].getQuery().isColumnsChanged();
                }
            }
        }
        return changes;
    }

    private boolean confirmChanges() {
        boolean doCommit = true;
        Permissions permissions = controller.getPermissions();
        // A user without edit permission is never asked and never gets a save.
        boolean readOnly = permissions != null && !permissions.getCanEdit();
        if (!readOnly && hasUnsavedChanges()) {
            // Yes saves through doUpdate and goes on only if that succeeds; No goes on without
            // saving; Cancel or closing the dialog stops the calling action.
            switch (JOptionPane.showConfirmDialog(this, LABundle.getLAString(30),
                    LABundle.getLAString(31), JOptionPane.YES_NO_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE)) {
                case JOptionPane.YES_OPTION:
                    doCommit = true;
                    try {
                        controller.doUpdate();
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(this, ex.getMessage(), LABundle.getLAString(32), JOptionPane.ERROR_MESSAGE);
                        doCommit = false;
                    }
                    break;
                case JOptionPane.NO_OPTION:
                    doCommit = true;
                    break;
                case JOptionPane.CANCEL_OPTION:
                    doCommit = false;
                    break;
                default:
                    doCommit = false;
                    break;
            }
        }

        // After a confirmed change, focus goes back to the first field except on Mac OS X.
        if (!System.getProperty("os.name").equals("Mac OS X") && doCommit && firstFocusComponent != null) {
            ((JComponent) firstFocusComponent).requestFocus();
        }
        return doCommit;
    }

    /**
     * Treats an exception as a duplicate-key error only when it is an SQLException whose chained
     * exception carries exactly this message text.
     */
    private boolean isDuplicateKey(Exception ex) {
        boolean retVal = false;
        if (ex instanceof SQLException) {
            SQLException sqlex = (SQLException) ex;
            if (sqlex.getNextException() != null) {
                retVal = "XMX_UNIQUE_VIOLATION".equals(
                        sqlex.getNextException().getMessage());
            }
        }
        return retVal;
    }

    /**
     * Walks up from the runtime class through its superclasses and returns the first class that
     * can load the named resource, or null once the top of the hierarchy is passed. A subclass
     * without its own image therefore falls back to RecordForm's.
     */
    public Class findResourceClass(String fileName) {
        Class c = this.getClass();
        while (c.getResource(fileName) == null) {
            c = c.getSuperclass();
            if (c == null) {
                return null;
            }
        }
        return c;
    }

    /**
     * Hides and disposes the results window and clears the field, so LoadRecordsAction starts a
     * fresh one.
     */
    void closeResultsFrame() {
        if (resultsFrame != null) {
            resultsFrame.setVisible(false);
            resultsFrame.dispose();
            resultsFrame = null;
        }
    }

    /**
     * Bound to the third green button and Ctrl+Page Down; after a confirmed change it calls
     * controller.saveIfValid.
     */
    class NextAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (confirmChanges()) {
                controller.saveIfValid();
            }
        }
    }

    /**
     * Bound to the second green button and Ctrl+Page Up; after a confirmed change it calls
     * controller.discardChanges.
     */
    class PreviousAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (confirmChanges()) {
                controller.discardChanges();
            }
        }
    }

    /**
     * Bound to the first green button and Ctrl+Home; after a confirmed change it calls
     * controller.save.
     */
    class FirstAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (confirmChanges()) {
                controller.save();
            }
        }
    }

    /**
     * Bound to the fourth green button and Ctrl+End; after a confirmed change it calls
     * controller.sync.
     */
    class LastAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (confirmChanges()) {
                controller.sync();
            }
        }
    }

    /**
     * Calls controller.activate without asking about unsaved changes; updateButtons disables it
     * while the row has edits.
     */
    class ReloadAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            controller.activate();
        }
    }

    /**
     * Releases every field component first, then calls controller.requery and shows a notice when
     * that returns false.
     */
    class UpdateAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            resetFieldStates();
            if (!controller.requery()) {
                JOptionPane.showMessageDialog(RecordForm.this,
                        LABundle.getLAString(33),
                        LABundle.getLAString(34),
                        JOptionPane.PLAIN_MESSAGE);
            }
        }
    }

    /**
     * Copies the current conditions, clears them and lets the user build new ones in the shared
     * query panel. After OK it calls updateWhere with the dataSet's conditions at that point and
     * reports the changed count. The saved conditions are put back after OK, Cancel or a failure.
     */
    class DeleteByQueryAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            resetFieldStates();
            if (controller.dataSet != null && controller.dataSet.canAccessDatabase()) {
                Vector conds = new Vector();
                conds.addAll(controller.dataSet.getConditions());
                controller.dataSet.clearConditions();

                initQueryPanel();
                queryPanel.loadQuery(controller.dataSet);
                queryPanel.selectTab(QueryPanel2.TAB_SELECT);
                long changed = 0;
                if (JOptionPane.showConfirmDialog(RecordForm.this,
                        queryPanel, LABundle.getLAString(29),
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {

                    try {
                        changed = controller.dataSet.
                                updateWhere(controller.dataSet.getConditions());
                        JOptionPane.showMessageDialog(RecordForm.this,
                                Long.toString(changed) + LABundle.getLAString(35),
                                LABundle.getLAString(36),
                                JOptionPane.PLAIN_MESSAGE);
                        // The dataSet is reselected and moved to its first row only when at least
                        // one row changed.
                        if (changed > 0) {
                            controller.dataSet.selectWithRetry();
                            controller.dataSet.next();
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(RecordForm.this,
                                ex.getMessage(),
                                LABundle.getLAString(37),
                                JOptionPane.ERROR_MESSAGE);
                    }
                }
                // Restoring here, outside the try, means a failed updateWhere still leaves the
                // original filter in place.
                controller.dataSet.clearConditions();
                controller.dataSet.addConditions(conds);
            }
        }
    }

    /**
     * After a confirmed change it calls controller.open. On success only Commit and Delete stay
     * enabled, until the next updateButtons call recomputes the states.
     */
    class EnterQueryAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (confirmChanges()) {
                if (!controller.open()) {
                    JOptionPane.showMessageDialog(RecordForm.this,
                            LABundle.getLAString(38), LABundle.getLAString(39),
                            JOptionPane.ERROR_MESSAGE);
                } else {
                    firstAction.setEnabled(false);
                    previousAction.setEnabled(false);
                    nextAction.setEnabled(false);
                    lastAction.setEnabled(false);
                    enterQueryAction.setEnabled(false);
                    copyAction.setEnabled(false);
                    commitAction.setEnabled(true);

                    deleteByQueryAction.setEnabled(false);
                    deleteAction.setEnabled(true);

                    reloadAction.setEnabled(false);
                    updateAction.setEnabled(false);
                    saveAction.setEnabled(false);
                    applyAction.setEnabled(false);
                    loadAction.setEnabled(false);
                    resetAction.setEnabled(false);

                    if (printHandler != null) {
                        printHandler.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Releases the field components and runs controller.doUpdate. Any result other than exactly
     * one changed row writes an error log and shows a warning with the count.
     */
    class CommitAction extends AbstractAction {

        /**
         * Kept on the action and cleared at the start of each commit, so a successful commit that
         * changes zero or several rows logs a null exception.
         */
        Exception lastException = null;

        public void actionPerformed(ActionEvent e) {
            int changed = 0;
            lastException = null;
            resetFieldStates();
            try {
                changed = controller.doUpdate();
            } catch (Exception ex) {
                // The exception is kept on the action until the next commit starts, so the log
                // written below records the exception of this call only.
                lastException = ex;
                String msgText = ex.getMessage();
                if (isDuplicateKey(ex)) {
                    msgText = LABundle.getLAString(40);
                }
                JOptionPane.showMessageDialog(RecordForm.this,
                        msgText, LABundle.getLAString(42),
                        JOptionPane.ERROR_MESSAGE);
            }
            // A failed doUpdate leaves changed at 0. For example, a duplicate-key failure shows
            // the duplicate message, then writes a log holding that exception, then warns that 0
            // rows were changed.
            if (changed != 1) {
                writeErrorLog(controller, lastException);
                JOptionPane.showMessageDialog(RecordForm.this,
                        LABundle.getLAString(43) + " " +
                        Long.toString(changed) + " " +
                        LABundle.getLAString(44),
                        LABundle.getLAString(45), JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * After a confirmed change it calls saveAndRefresh on the dataSet, then controller.onOpened
     * and onClosed. Failures are reported, with the duplicate-key text when that matches.
     */
    class CopyAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (confirmChanges()) {
                try {
                    // Copies the row under new keys; the form stays open.
                    controller.dataSet.saveAndRefresh();
                    controller.onOpened();
                    controller.onClosed();
                } catch (Exception ex) {
                    String msgText = ex.getMessage();
                    if (isDuplicateKey(ex)) {
                        msgText = LABundle.getLAString(40);
                    }
                    JOptionPane.showMessageDialog(RecordForm.this,
                            msgText, LABundle.getLAString(41),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Works only with a database connection. It confirms changes, lets the user edit conditions
     * and order, runs the query, and resets the filters when no row comes back.
     */
    class SaveAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            UpdatableQuery currentQuery = controller.dataSet;
            if (currentQuery != null && currentQuery.canAccessDatabase()) {
                if (confirmChanges()) {
                    try {
                        if (queryRecords()) {
                            currentQuery.selectWithRetry();
                            if (!currentQuery.next()) {
                                // nothing found, do reset atomatically
                                JOptionPane.showMessageDialog(RecordForm.this,
                                        LABundle.getLAString(33),
                                        LABundle.getLAString(34),
                                        JOptionPane.PLAIN_MESSAGE);
                                controller.resetFilters();
                            }
                        }
                    } catch (Exception ex) {
                        JOptionPane.showMessageDialog(RecordForm.this,
                                ex.getMessage(),
                                LABundle.getLAString(47),
                                JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
    }

    /**
     * Reverses the dataSet order and calls controller.save, without asking about unsaved changes.
     */
    class ReverseOrderAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            controller.dataSet.reverseOrder();
            controller.save();
        }
    }

    /**
     * After a confirmed change it calls controller.resetFilters, the same reset SaveAction uses
     * when a query finds nothing.
     */
    class ApplyAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (confirmChanges()) {
                controller.resetFilters();
            }
        }
    }

    /**
     * Calls controller.cancelEdit directly with no confirmation.
     */
    class ResetAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            controller.cancelEdit();
        }
    }

    /**
     * On its first use it builds resultQuery: a copy of the dataSet keeping only the editable and
     * row-id columns that can be listed, with integer fields replaced by looked-up display
     * columns. Every use reruns that query with the current conditions and opens a new sortable
     * results window.
     */
    class LoadRecordsAction extends AbstractAction {

        /**
         * Number of listable columns; it sizes resultColumns.
         */
        int rowCount = 0;

        public void actionPerformed(ActionEvent e) {
            if (!rowsLoaded) {
                // fieldList is never cleared, so it is filled only on this first pass, guarded by
                // rowsLoaded.
                collectFieldList(rootContainer);
                // add forced rowId columns to field list.
                Vector forcedFields = controller.getRootNode().getRowIdColumns();
                // Row-id columns that are not editable are added so the listing can carry the keys
                // that RowSelectAction needs.
                for (int i = 0; i < forcedFields.size(); i++) {
                    FormColumn ffield = (FormColumn) forcedFields.elementAt(i);
                    if (!ffield.isEditable()) {
                        fieldList.add(forcedFields.elementAt(i));
                    }
                }
                int max = fieldList.size();
                FormColumn f = null;
                rowCount = 0;
                // Counts editable or row-id, non-virtual fields except memo, password and blob.
                // For example, an editable text field, an editable memo and a row-id give 2.
                for (int i = 0; i < max; i++) {
                    f = (FormColumn) fieldList.elementAt(i);
                    if ((f.isEditable() || f.isRowId()) && !f.isVirtual()) {
                        FieldType ft = f.getFormType();
                        if (ft != FieldType.MEMO_TEXT && ft != FieldType.PASSWORD && ft != FieldType.BLOB_FIELD) {
                            rowCount++;
                        }
                    }
                }
                int fieldCount = 0;
                resultColumns = new FormColumn[rowCount];
                resultQuery = new UpdatableQuery(controller.dataSet.getDatabase(),
                        controller.dataSet.getTableName3(), true);

                resultQuery.copyColumnsAndLinks(controller.dataSet);
                resultColumnList = resultQuery.getColumns();
                int i = 0;
                int size = resultColumnList.size();
                int numberRemoved = 0;
                // numberRemoved shifts the read index after each removal. With columns A, B, C and
                // B removed at i=1, the step at i=2 reads index 1, which now holds C.
                for (i = 0; i < size; i++) {
                    Column col = (Column) resultColumnList.elementAt(i - numberRemoved);
                    boolean remove = true;
                    for (int j = 0; j < max; j++) {
                        FormColumn field = (FormColumn) fieldList.elementAt(j);
                        if (field.equals(col)) {
                            if (field.isEditable() || (field.isRowId())) {
                                remove = false;
                                break;
                            }
                        }
                    }
                    if (remove) {
                        resultQuery.removeColumn(((Column) resultColumnList.
                                elementAt(i - numberRemoved)));
                        //update count for removed item
                        numberRemoved++;
                    }
                }
                resultColumnList = resultQuery.getColumns();
                // Second pass over the remaining columns: it drops memo, password and blob types,
                // replaces editable integer fields with a lookup copy, and records the other kept
                // fields in resultColumns. Each i-- after a removal makes the next step read the
                // column that moved into slot i.
                for (i = 0; i < resultColumnList.size(); i++) {
                    resultColumnList = resultQuery.getColumns();
                    boolean add = false;
                    Column col = (Column) resultColumnList.elementAt(i);
                    for (int j = 0; j < fieldList.size(); j++) {
                        FormColumn field = (FormColumn) fieldList.elementAt(j);
                        if (field.equals(col)) {
                            if ((field.isEditable() || field.isRowId()) && !field.isVirtual()) {
                                FieldType ft = field.getFormType();
                                if (ft == FieldType.MEMO_TEXT || ft == FieldType.PASSWORD ||
                                        ft == FieldType.BLOB_FIELD) {
                                    // remove these fields
                                    add = false;
                                } else if ((ft == FieldType.INTEGER_FIELD || FieldType.INTEGER_LOOKUP == ft) && field.isEditable()) {
                                    // allows get display values from lookup database table
                                    FormColumn lookupField = field.copy2();
                                    // The copy is bound to a Table named after its own table name,
                                    // and a link is added only when resultQuery does not already
                                    // contain that table, so several lookups on one table share a
                                    // single join.
                                    Table displayTable = new Table(lookupField.getTableName());
                                    lookupField.setTable(displayTable);
                                    if (resultQuery.getTable(lookupField.getTableName()) == null) {
                                        // The link joins the field to the column named by its
                                        // database's getToColumn in the display table, with join
                                        // type 6.
                                        Column table_link = new Column(field.getDatabase().getToColumn());
                                        table_link.setTable(displayTable);
                                        com.qualavan.db.Link l = new com.qualavan.db.Link(field, table_link);
                                        l.setJoinType(6);
                                        resultQuery.addLink(l);
                                    }
                                    resultQuery.removeColumn((Column) resultColumnList.elementAt(i));
                                    i--;
                                    add = true;
                                    // The lookup copy is appended to the query and to fieldList,
                                    // so later steps of this loop can reach it as a column.
                                    resultQuery.addColumn(lookupField);
                                    fieldList.add(lookupField);
                                } else if (ft != FieldType.INTEGER_FIELD && ft != FieldType.INTEGER_LOOKUP) {
                                    add = true;
                                    resultColumns[fieldCount++] = field;
                                }
                            }
                            break;
                        }
                    }
                    if (!add) {
                        resultQuery.removeColumn((Column) resultColumnList.elementAt(i));
                        i--;
                    }
                }
                resultColumnList = resultQuery.getColumns();
                rowsLoaded = true;
            }
            // Rows are rebuilt on each call, and conditions are copied from the dataSet each time,
            // so the listing follows the current filter.
            Vector rows = new Vector();
            resultQuery.clearConditions();
            resultQuery.addConditions(controller.dataSet.getConditions());
            try {
                resultQuery.selectWithRetry();
                ResultSet rawData = resultQuery.getResultSet();
                int i = 0;
                int size = resultColumnList.size();
                // Each row holds one value per result column, read by JDBC's 1-based column index.
                while (rawData.next()) {
                    Vector row = new Vector();
                    for (i = 0; i < size; i++) {
                        row.addElement(rawData.getObject(i + 1));
                    }
                    rows.addElement(row);
                }
                rawData.close();
                rawData = null;
            } catch (SQLException sqle) {
                com.qualavan.util.LatteOut.println("sqle = " + sqle);
                sqle.printStackTrace();
                JOptionPane.showMessageDialog(RecordForm.this,
                        sqle.getMessage(), null, JOptionPane.ERROR_MESSAGE);
                return;
            }
            ColumnSelectTableModel rsModel = new ColumnSelectTableModel(resultColumns,
                    new com.qualavan.util.LatteMatrix(rows));
            // Only one results window exists per form; the previous one is disposed first.
            closeResultsFrame();
            resultsPanel = new SortableTable2(rsModel);
            resultsPanel.setRowListener(new RowSelectAction());
            resultsFrame = new latteJFrame(controller.getTitle());
            resultsFrame.getContentPane().add(new JScrollPane(resultsPanel), "Center");
            resultsFrame.pack();
            resultsFrame.setVisible(true);
        }
    } boolean rowsLoaded = false;
    /**
     * Root of the component walk in LoadRecordsAction; it defaults to this panel.
     */
    Container rootContainer = this;
    /**
     * Columns gathered by collectFieldList plus forced row-id and lookup columns. It persists
     * across calls to LoadRecordsAction.
     */
    protected Vector fieldList = new Vector();
    SortableTable2 resultsPanel = null;
    /**
     * Ordered like the columns shown in the results table; RowSelectAction reads row values by the
     * same index.
     */
    FormColumn resultColumns[];
    UpdatableQuery resultQuery = null;
    Vector resultColumnList;
    latteJFrame resultsFrame = null;

    /**
     * The action command carries the selected row's id. Values at row-id positions are copied into
     * the controller's fields of the same name, then the controller requeries, which shows the
     * chosen record.
     */
    class RowSelectAction extends AbstractAction {

        public void actionPerformed(ActionEvent ae) {
            String rowIdStr = null;
            // activate form if needed
            controller.activate();
            rowIdStr = ae.getActionCommand();
            Vector rowValues = resultsPanel.getRowValues(rowIdStr);
            for (int i = 0; i < rowValues.size(); i++) {
                if (resultColumns[i].isRowId()) {
                    controller.getField(resultColumns[i].getName()).setValue(rowValues.elementAt(i));
                }
            }
            controller.requery();
            if (frame2 != null) {
                frame2.toFront();
            }
        }
    }

    /**
     * After the user confirms, it calls controller.commitAll.
     */
    class DeleteAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (JOptionPane.showConfirmDialog(RecordForm.this,
                    LABundle.getLAString(46), LABundle.getLAString(24),
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) {
                controller.commitAll();
            }
        }
    }

    /**
     * Opens a ComposeFrame built from the controller's footer, second title and output directory.
     */
    class EmailAction extends AbstractAction {

        public void actionPerformed(ActionEvent ae) {
            new ComposeFrame(controller.getFooter(), controller.getTitle2(),
                    controller.getOutputDirectory()).show();
        }
    }
    /** email action */
    protected AbstractAction emailAction = new EmailAction();
    /** email button */
    public MetaButton emailButton = new MetaButton(null, Color.white, "images/atsign.gif", emailAction, null, LABundle.getLAString(48), null, true);

    /**
     * Every field component, also one out of the Tab order, is released before an update, a
     * delete-by-query, a commit or a transaction screen's Print.
     */
    void resetFieldStates() {
        // Calls release on every component found in the first collectFocusable pass, including
        // those outside the Tab order; an empty list does nothing.
        if (fields.size() > 0) {
            Enumeration e = fields.elements();
            int i = 0;
            while (e.hasMoreElements()) {
                DbFormComponent jc = (DbFormComponent) e.nextElement();
                jc.release();
                i++;
            }
        }
    }

    /**
     * Disposes the frame when there is one. Otherwise it only hides the dialog, and with neither
     * it does nothing.
     */
    class CloseAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (frame2 != null) {
                frame2.dispose();
            } else if (dialog != null) {
                dialog.setVisible(false);
            }
        }
    }

    /**
     * Creates a new update_err*.log file in the working directory. It records the time,
     * controller, database and exception, and for a non-null exception both its stack trace and
     * the trace of the logging call. Failures while writing are only printed to standard error.
     */
    private String writeErrorLog(ExportForm cat, Exception exn) {
        String fileName = new String();
        FileOutputStream fos = null;
        try {
            File tempFile = File.createTempFile("update_err", ".log", new File("."));
            fos = new FileOutputStream(tempFile);
            PrintWriter pw = new PrintWriter(fos);
            pw.println();
            pw.println("Local Time = " + new Date(System.currentTimeMillis()));
            pw.println("Catalog = " + cat);
            pw.println("Database = " + controller.dataSet.getDatabase());
            pw.println("Exception  = " + exn);
            pw.println();
            if (exn != null) {
                pw.println("Exception Stack Trace:");
                exn.printStackTrace(pw);
                pw.println();
                pw.println("Log Caller Stack Trace:");
                Exception e = new Exception();
                e.printStackTrace(pw);
                pw.println();
            }
            pw.flush();
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fileName;
    }

    /**
     * Appends each DbFormComponent's column, which may be null, in depth-first order without
     * clearing fieldList first.
     */
    private synchronized void collectFieldList(Container top) {
        int max = top.getComponentCount();
        for (int i = 0; i < max; i++) {
            Component c = top.getComponent(i);
            if (c instanceof DbFormComponent) {
                FormColumn f = ((DbFormComponent) c).getColumn();
                fieldList.add(f);
            } else if (c instanceof Container) {
                collectFieldList((Container) c);
            }
        }
    }
}
