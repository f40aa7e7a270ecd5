/*
 * Builds a form for editing a list of Parameter objects: each parameter gets a prompt label and an
 * editing component chosen by its type code, laid out in label/component pairs. The components
 * vector is kept parallel to the parameters vector, and resetValues and commitValues pair the two
 * by index. Reset loads each parameter's default into its component, and commit copies each
 * component's bound value back into the parameter. showParameterDialog wraps the panel in a modal
 * JOptionPane and commits when it closes. Lookup combo boxes query the database connection, and
 * the first component gets the initial focus through a deferred request.
 */
package com.qualavan.util;

import com.qualavan.component.BoundCheckBox;
import com.qualavan.component.BoundRadioButton;
import com.qualavan.component.DateChooserPanel;
import com.qualavan.component.DateRangeField;
import com.qualavan.component.DateValuePanel;
import com.qualavan.component.DoubleField;
import com.qualavan.component.FileEditor;
import com.qualavan.component.NumberField;
import com.qualavan.component.NumberField2;
import com.qualavan.component.QueryComboBox;
import com.qualavan.component.TimeField;
import com.qualavan.component.ValueBinding;
import com.qualavan.component.ValueComboBox;
import com.qualavan.component.ValuePasswordField;
import com.qualavan.component.ValueTextField;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.util.layout.GridPairLayout;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.util.Collection;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ParameterPanel2 extends JPanel {
    protected JPanel buttonPanel = null;
    protected Vector parameters = null;
    /**
     * Holds one editing component per added parameter, in the same order; index i must belong to
     * parameters.get(i).
     */
    protected Vector components = new Vector(); //ValueBindings
    /**
     * Created for the first radio-button parameter and shared by all later ones.
     */
    protected ButtonGroup radioGroup;
    protected DatabaseConnection connection;
    /**
     * Set to true once the first parameter is added, so only the first component gets the focus
     * request.
     */
    protected boolean initialized = false;
    /* When set, the first component does not get focus requested.
     * Unless focusWorkaroundSet is true, it is decided by the
     * Java version (only set on 1.3).
     */
     boolean focusWorkaround = true;
     /**
      * When true, focusWorkaround is kept as set instead of being chosen from the Java version.
      */
     boolean focusWorkaroundSet = false;

    public ParameterPanel2(Vector params) {
        this(params,null);
    }
    /**
     * Parameters are added before resetValues so that every index in parameters has a component
     * for the reset loop.
     */
    public ParameterPanel2(Vector params, DatabaseConnection conn) {
        parameters = params;
        connection = conn;
        setLayout(new GridPairLayout(4,4));
        setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        addParameters(parameters);
        resetValues();
    }
    public void setConnection(DatabaseConnection conn) {
        connection = conn;
    }
    public DatabaseConnection getConnection() {
        return connection;
    }

    /**
     * Each call also appends to components; resetValues and commitValues read only as many
     * components as the parameters vector holds.
     */
    public void addParameters(Vector params) {
        int nParams = params.size();
        for(int i=0;i<nParams;i++) {
            addParameter((Parameter)params.get(i));
        }
    }
    protected void addParameter(Parameter param) {
        // A parameter with no value starts from its default.
        if(param.getValue() == null) {
            param.setValue(param.getDefaultValue());
        }

        JComponent binding;

        // The type code picks the component class; codes with no case, such as 1 and 5, fall back
        // to a plain ValueTextField like code 0.
        switch(param.getType()) {
            case 0 :
                binding = new ValueTextField();
                break;
            case 11 :
                binding = new ValuePasswordField();
                break;
            case 2 :
                binding = new NumberField();
                break;
            case 4 :
                binding = new NumberField2();
                break;
            case 3 :
                binding = new DoubleField();
                break;
            case 7 :
                binding = new TimeField();
                break;
            case 8 :
                binding = new DateValuePanel();
                break;
            case 6 :
                binding = new DateChooserPanel();
                break;
            case 9 :
                binding = new DateRangeField();
                break;
            case 10 :
                binding = new BoundCheckBox();
                break;
            case 12 :
                binding = new BoundRadioButton();
                break;
            case 13 :
                binding = new ValueComboBox();
                break;
            case 14 :
                binding = new QueryComboBox();
                break;
            case 15 :
                binding = new FileEditor();
                break;
            default :
                binding = new ValueTextField();
                break;
        }

        // Added before the type-specific setup below, so the index pairing holds even when the
        // lookup setup fails.
        components.add(binding);
        add(new JLabel(param.getPrompt()));
        add(binding);

        // radio buttons
        if(param.getType() == 12) {
            if(radioGroup == null) {
                radioGroup = new ButtonGroup();
            }
            // All radio parameters in one panel share this group, so selecting one deselects the
            // others.
            radioGroup.add((AbstractButton)binding);
        }

        // combo box: items come from the default value (a collection or a comma separated list)
        if(param.getType() == 13) {
            ValueComboBox vcb = (ValueComboBox) binding;
            Object list = param.getDefaultValue();
            // With a String default such as "a, b,,c" the tokenizer yields a, b and c: each item
            // is trimmed, and the empty field between the two commas is skipped.
            if(list instanceof Collection) {
                vcb.addItems((Collection)list);
            } else {
                Vector items = new Vector();
                StringTokenizer st = new StringTokenizer(list.toString(),",",false);
                while(st.hasMoreTokens()) {
                    items.add(st.nextToken().trim());
                }
                vcb.addItems(items);
            }
        }

        // database lookup
        if(param.getType() == 14 && connection != null) {
            try {
                QueryComboBox qcb = (QueryComboBox) binding;
                StringTokenizer st = new StringTokenizer(param.getDefaultValue().toString(),",",false);
                //The first three comma separated values give the bound column relation
                qcb.setBoundColumn(new ColumnRelation(st.nextToken().trim(),
                    st.nextToken().trim(), st.nextToken().trim()));
                // If the default has fewer than three tokens, nextToken throws
                // NoSuchElementException before this call; the catch below prints it and the combo
                // box stays without a database.
                qcb.setDatabase(connection);
                // The shared connection is opened on demand and left open for the panel's other
                // lookups.
                if(!connection.isOpen2()) {
                    connection.openConnection2("PP Lookup");
                }

                qcb.loadColumns();
                qcb.fetchSelected(null);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        if(!initialized) {
            //set focus to first component, delayed until it is showing
            initialized = true;
            // The version check applies only when focusWorkaround was not set explicitly; on a
            // version string starting with 1.3 no focus request is made.
            if(!focusWorkaroundSet) {
                if(System.getProperty("java.version").startsWith("1.3")) {
                    focusWorkaround = true;
                } else {
                    focusWorkaround = false;
                }
            }
            if(!focusWorkaround) {
                new FocusRequester(binding);
            }
        }
    }
    /**
     * Works index by index over the parameters vector: each parameter is reset, then its component
     * is given the parameter's default.
     */
    public void resetValues() {
        ValueBinding binding = null;
        Object value = null;
        Value val = null;
        int nParams = parameters.size();
        for(int i=0;i<nParams;i++) {
            Parameter param = (Parameter)parameters.get(i);
            param.reset();
            binding = (ValueBinding)components.get(i);
            val = binding.getBoundValue();
            // A combo box's default holds its item list rather than a value, so the first item is
            // selected instead; an empty list leaves the selection untouched.
            if(param.getType() == 13) {
                if(((JComboBox)binding).getItemCount() > 0) {
                    ((JComboBox)binding).setSelectedIndex(0);
                }
            } else {
                val.setObject(param.getDefaultValue());
            }
            binding.pushToValue();
            if(binding instanceof ValueTextField) {
                ((ValueTextField)binding).adjustColumns();
            }
        }
    }

    /**
     * Copies each component's bound value object into the matching parameter, index by index,
     * replacing what the parameter held before.
     */
    public void commitValues() {
        int nParams = parameters.size();
        Object value = null;
        for(int i=0;i<nParams;i++) {
            // The text still in a field (typed, then OK or Enter without Tab) counts too.
            ((ValueBinding)components.get(i)).pushToValue();
            value = ((ValueBinding)components.get(i)).getBoundValue().getObject();
            ((Parameter)parameters.get(i)).setValue(value);
        }
    }

    public static void showParameterDialog(Vector params, Component parent) {
        showParameterDialog(params,parent,(DatabaseConnection)null);
    }

    /**
     * A non-null ConnectionData gets a new DatabaseConnection for this dialog; with null, lookup
     * combo boxes stay unconnected.
     */
    public static void showParameterDialog(Vector params, Component parent, ConnectionData cd) {
        DatabaseConnection db = null;
        if(cd != null) {
            db  = new DatabaseConnection(cd);
        }
        showParameterDialog(params,parent,db);
    }

    /**
     * Blocks until the message dialog closes; it offers only OK, so the values are committed
     * however the dialog is dismissed.
     */
    public static void showParameterDialog(Vector params, Component parent, DatabaseConnection db) {
        //No parameters -- we're done
        if(params == null || params.size() <= 0) {
            return;
        }
        ParameterPanel2 pp = new ParameterPanel2(params, db);
        JOptionPane.showMessageDialog(parent,pp,
            LABundle.getLAString(46), JOptionPane.PLAIN_MESSAGE);
        pp.commitValues();
    }

    /**
     * Gives a component focus once it is on screen, without blocking the thread that builds the
     * panel.
     */
    private class FocusRequester implements FocusListener, Runnable {
        Component component;
        public FocusRequester(Component com) {
            component = com;
            //Request focus again the first time it is lost
            com.addFocusListener(this);
            SwingUtilities.invokeLater(this);
        }
        /**
         * Runs on the event thread after construction; a component not yet showing gets the focus
         * request once it shows.
         */
        public void run() {
            // A component already showing gets the request at once; otherwise a hierarchy listener
            // waits for it to become showing and then removes itself, so the request is made only
            // once.
            if(component.isShowing()) {
                component.requestFocus();
                return;
            }
            component.addHierarchyListener(new HierarchyListener() {
                public void hierarchyChanged(HierarchyEvent e) {
                    if((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0
                            && component.isShowing()) {
                        component.removeHierarchyListener(this);
                        component.requestFocus();
                    }
                }
            });
        }
        public void focusGained(FocusEvent e) {}
        /**
         * Takes focus back the first time it leaves and then unregisters, so every later focus
         * change goes through normally.
         */
        public void focusLost(FocusEvent e) {
            component.requestFocus();
            component.removeFocusListener(this);
        }
    }


}
