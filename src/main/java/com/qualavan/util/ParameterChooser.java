package com.qualavan.util;

import com.qualavan.db.Parameter;
import com.qualavan.report.editors.ParameterNameEditor;

import java.awt.BorderLayout;
import java.awt.event.MouseListener;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lists the parameters of a report for picking one. When bound to a ParameterNameEditor, the name
 * of each parameter picked is passed to it.
 */
public class ParameterChooser extends JPanel implements ListSelectionListener {

    protected JList list = new JList();
    protected ParameterNameEditor nameEditor;

    public ParameterChooser() {
        super(new BorderLayout());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addListSelectionListener(this);
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    /** Shows the parameters of the model; null shows none. */
    public void setModel(VectorListModel model) {
        list.setModel(model != null ? (ListModel) model : new VectorListModel(false));
    }

    public void setParameters(VectorListModel parameters) {
        setModel(parameters);
    }

    /** The selected parameter, or null. */
    public Parameter getSelectedParameter() {
        Object o = list.getSelectedValue();
        return (o instanceof Parameter) ? (Parameter) o : null;
    }

    public void addListMouseListener(MouseListener listener) {
        list.addMouseListener(listener);
    }

    public void setNameEditor(ParameterNameEditor nameEditor) {
        this.nameEditor = nameEditor;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (nameEditor != null && !e.getValueIsAdjusting()) {
            Parameter p = getSelectedParameter();
            if (p != null)
                nameEditor.setValue(p.getName());
        }
    }
}
