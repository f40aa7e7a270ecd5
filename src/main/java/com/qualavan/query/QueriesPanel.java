/*
 * Shows a list of Query objects beside a column of add, rename, edit and remove buttons, and keeps
 * two collections in step: queryModel, which the list displays, and the queries vector given to
 * setQueries, which each action changes at the same row index. Add and edit show the shared
 * QueryPanel2 editor in a dialog, while rename asks only for a new name. Every accepted change
 * must first pass promptForDescription, which requires a non-empty description not used by any
 * other query. updateButtons runs after each selection change, each action and each setQueries
 * call, so the row buttons work only with a selection and add works only once a vector has been
 * set.
 */
package com.qualavan.query;

import com.qualavan.db.Query;
import com.qualavan.util.LatteOut;
import com.qualavan.util.VectorListModel;
import com.qualavan.util.layout.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A panel showing a list of queries and entry
 * buttons.
 *
 */
public class QueriesPanel extends JPanel
    implements ListSelectionListener, ActionListener
{
    protected QueryPanel2                 queryEditor;
    /**
     * Holds the vector passed to setQueries by reference, so add, edit, rename and remove write
     * straight into the caller's vector. It stays null until a non-null vector is set, and while
     * it is null the add button is disabled.
     */
    protected Vector                      queries = null;
    protected VectorListModel             queryModel = new VectorListModel(false);
    /**
     * The selected index of this list is the row that edit, rename and remove read from queryModel
     * and write to queries.
     */
    protected JList                       queryList  = new JList((ListModel)queryModel);
    protected JButton                     addButton;
    protected JButton                     renameButton;
    protected JButton                     editButton;
    protected JButton                     removeButton;

    public QueriesPanel() {

        setLayout(new BorderLayout());
        // Create buttons
        queryEditor = new QueryPanel2();
        addButton       = new JButton(LABundle.getLAString(113));
        renameButton    = new JButton(LABundle.getLAString(114));
        editButton      = new JButton(LABundle.getLAString(115));
        removeButton    = new JButton(LABundle.getLAString(39));
        // Listen for button actions
        editButton.addActionListener(      this );
        addButton.addActionListener(       this );
        renameButton.addActionListener(    this );
        removeButton.addActionListener(    this );
        // Add buttons
        JPanel buttonPanel = new JPanel(new VerticalLayout(0));
        buttonPanel.add(addButton);
        buttonPanel.add(renameButton);
        buttonPanel.add(editButton);
        buttonPanel.add(removeButton);
        // Create box...
        Box box = new Box(BoxLayout.Y_AXIS);
        box.add(buttonPanel);
        box.add(Box.createGlue());
        add(box, BorderLayout.EAST);
        // Add query list
        queryList.addListSelectionListener(this);
        queryList.setCellRenderer(new QueryItemRenderer(QueryItemRenderer.MODE_SOURCE));
        add(new JScrollPane(queryList), BorderLayout.CENTER);
        // Update the buttons
        updateButtons();
    }

    public void valueChanged(ListSelectionEvent e) {
        updateButtons();
    }
    /**
     * Because edit, rename and remove are disabled while nothing is selected, their handlers can
     * use getSelectedIndex as a row without checking for -1.
     */
    public void updateButtons() {
        if (queryList.getSelectedIndex() == -1) {
            editButton.setEnabled(false);
            renameButton.setEnabled(false);
            removeButton.setEnabled(false);
        } else {
            editButton.setEnabled(true);
            renameButton.setEnabled(true);
            removeButton.setEnabled(true);
        }
        // Add stores into queries, so it needs a vector from setQueries.
        addButton.setEnabled(queries != null);
    }

    /**
     * Skips the query itself by reference identity and compares case-insensitively. For example,
     * "SALES" clashes with another query named "sales" but not with the query's own current name.
     * It iterates queries, so that vector must be non-null.
     */
    private boolean isDescriptionTaken(Query selectedQuery, String description) {
        boolean taken = false;
        int count = queries.size();
        for (int i=0; i<count; i++) {
            Query existingQuery = (Query)queries.get(i);
            if (existingQuery != selectedQuery) {
                if (description.equalsIgnoreCase(existingQuery.getDescription())) {
                    // Another query already has this name
                    taken = true;
                }
            }
        }
        return (taken);
    }

    /**
     * Takes one of three paths. A non-empty, unique description returns true without any dialog. A
     * non-empty description already used by another query returns false, also without a dialog,
     * and callers then leave both collections unchanged. Only a null or empty description opens
     * the prompt.
     */
    private boolean promptForDescription(Query query) {
        boolean valid = false;
        if (query != null) {
            String description = query.getDescription();
            if (description != null && !description.equals("") && !isDescriptionTaken(query, description)) {
                // No need to prompt at all because has a valid description
                valid = true;
            } else if (description == null || description.equals("")) {
                // Prompt until a unique name is entered
                boolean stillTaken = true;
                int messageType = JOptionPane.QUESTION_MESSAGE;
                String response;
                // Only a non-empty response that no other query uses ends the loop. After a clash,
                // the next dialog shows the error icon and offers the rejected name as its
                // starting text.
                while (stillTaken) {
                    response = (String)JOptionPane.showInputDialog(
                        this,
                        LABundle.getLAString(116)+":",
                        LABundle.getLAString(117),
                        messageType,
                        null,
                        null,
                        description);
                    if (response != null && !response.equals("")) {
                        description = response;
                        stillTaken = isDescriptionTaken(query, description);
                        if (stillTaken) {
                            messageType = JOptionPane.ERROR_MESSAGE;
                        } else {
                            query.setDescription(response);
                            valid = true;
                        }
                    }
                }
            }
        }
        return(valid);
    }

    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        if (src == addButton) {
            // A fresh Query opens on the connect tab. Nothing is stored unless the dialog is
            // confirmed and the description check passes.
            queryEditor.loadQuery(new Query());
            queryEditor.selectTab(QueryPanel2.TAB_CONNECT);
            int response = JOptionPane.showConfirmDialog(
                this,
                queryEditor,
                LABundle.getLAString(33),
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE);
            if (response == JOptionPane.OK_OPTION) {
                Query query = queryEditor.getQuery();
                if (promptForDescription(query)) {
                    // New query
                    queryModel.add(query);
                    // Both collections are appended at the end so their indexes stay aligned.
                    // setSelectedValue then selects the new entry and scrolls it into view.
                    queries.add(query);
                    queryList.setSelectedValue(query, true);
                }
            }
        } else if (src == editButton) {
            // Edit selected query
            int row = queryList.getSelectedIndex();
            Query query = (Query)queryModel.get(row);
            queryEditor.loadQuery(query);
            queryEditor.selectTab(QueryPanel2.TAB_QUERY);
            // A message dialog has no cancel choice, so the editor's query is always read back and
            // checked afterwards.
            JOptionPane.showMessageDialog(
                this, queryEditor, LABundle.getLAString(34),
                JOptionPane.PLAIN_MESSAGE);
            query = queryEditor.getQuery();
            if (promptForDescription(query)) {
                queryModel.set(row, query);
                queries.set(row, query);
            }
        } else if (src == renameButton) {
            // Rename selected query
            int row = queryList.getSelectedIndex();
            Query query = (Query)queryModel.get(row);
            String response = (String)JOptionPane.showInputDialog(
                this, LABundle.getLAString(35), LABundle.getLAString(36),
                JOptionPane.PLAIN_MESSAGE, null, null,
                query.getDescription());
            if (response != null && !response.equals("")) {
                // The new name is stored on the query before the uniqueness check. When it
                // clashes, the model entries are not re-set and the old name is restored.
                String oldDescription = query.getDescription();
                query.setDescription(response);
                if (promptForDescription(query)) {
                    queryModel.set(row, query);
                    queries.set(row, query);
                } else {
                    query.setDescription(oldDescription);
                }
            }
        } else if (src == removeButton) {
            // Remove selected query
            int row = queryList.getSelectedIndex();
            // Removing the same row from both collections keeps the remaining indexes matching.
            queryModel.remove(row);
            queries.remove(row);
        }
        // Button states are refreshed because the action may have changed the selection or the
        // number of rows.
        updateButtons();
    }
    public void showQueryTables (Query query) {
        if (query != null) {
            // A null query leaves the current list and vector untouched.
            setQueries(query.getTables());
        }
    }
    public void setQueries(Vector v) {
        LatteOut.println("QueriesPanel setQueries: "+v);
        // The old rows and selection are cleared before the new vector is installed, so no index
        // from the previous list can carry over.
        queryModel.clear();
        queryList.clearSelection();
        queries = v;
        if (queries != null) {
            // The model rows are filled from the same vector, which the index-based edit, rename
            // and remove steps rely on to stay aligned.
            queryModel.addAll(queries);
        }
        updateButtons();
    }

    /**
     * Get the list of queries.
     *
     * @return queryModel Vector of queries
     */

    public Vector getQueryModel() {
        return (queryModel);
    }

    /**
     * Get selected Query, if any.
     *
     * @return Object
     */

    public Object getSelectedQuery() {
        return (queryList.getSelectedValue());
    }

    /**
     * Add a mouse listener to the query list.
     *
     * @param l the listener to add
     */
    public void addQueryMouseListener(MouseListener l) {
        queryList.addMouseListener(l);
    }
}
