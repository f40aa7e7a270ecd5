/*
 * Edits one Parameter through name and prompt text fields, a combo box of types, and a CardLayout
 * panel showing the default-value editor for the chosen type. Selecting a type fires
 * itemStateChanged, which flips the card, so setParameter only loads the editor and selects its
 * index. getParameter reads the selected entry's editor back into a new Parameter. Each type keeps
 * one editor instance for the panel's life, so a value typed into an editor stays there when the
 * user switches away and back.
 */
package com.qualavan.util;

import com.qualavan.component.ValueBinding;
import com.qualavan.component.ValueTextField;
import com.qualavan.component.DoubleField;
import com.qualavan.component.NumberField;
import com.qualavan.component.NumberField2;
import com.qualavan.component.DateChooserPanel;
import com.qualavan.component.TimeField;
import com.qualavan.component.DateValuePanel;
import com.qualavan.component.DateRangeField;
import com.qualavan.component.ValuePasswordField;
import com.qualavan.component.BoundCheckBox;
import com.qualavan.component.BoundRadioButton;
import com.qualavan.component.FileEditor;
import com.qualavan.db.Parameter;
import com.qualavan.util.layout.GridPairLayout;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ParameterPanel extends JPanel implements ItemListener {
    /*
     * Fields and objects used by this GUI
     */
    protected TypeEntry types[] = {
            new TypeEntry(0, LABundle.getLAString(47), "defaultText", new ValueTextField() ),
            new TypeEntry(2, LABundle.getLAString(48), "defaultNumber", new DoubleField() ),
            new TypeEntry(3, LABundle.getLAString(49), "defaultCurrency", new NumberField()),
            new TypeEntry(4, LABundle.getLAString(50), "defaultPercent", new NumberField2()),
            new TypeEntry(6, LABundle.getLAString(34), "defaultDate", new DateChooserPanel() ),
            new TypeEntry(7, LABundle.getLAString(51), "defaultTime", new TimeField() ),
            new TypeEntry(8, LABundle.getLAString(52), "defaultDateTime", new DateValuePanel() ),
            new TypeEntry(9, LABundle.getLAString(53), "defaultDateRange", new DateRangeField() ),
            new TypeEntry(11, LABundle.getLAString(55), "defaultPassword", new ValuePasswordField() ),
            new TypeEntry(10, LABundle.getLAString(77), "defaultCheckBox", new BoundCheckBox() ),
            new TypeEntry(12, LABundle.getLAString(78), "defaultRadioButton", new BoundRadioButton() ),
            new TypeEntry(13, LABundle.getLAString(79), "defaultComboBox", new ValueTextField() ),
            new TypeEntry(14, LABundle.getLAString(80), "defaultLookup", new ValueTextField() ),
            new TypeEntry(15, LABundle.getLAString(85), "defaultPath", new FileEditor() ),
    };

    protected JTextField nameField, promptField;
    protected JComboBox typeCombo;
    protected CardLayout cardLayout;
    protected JPanel cardPanel;

    public ParameterPanel() {
        super();

        nameField = new JTextField();
        promptField = new JTextField();
        // The combo lists TypeEntry objects and displays each one's label through toString.
        typeCombo = new JComboBox(types);
        cardLayout = new CardLayout();
        cardPanel = new JPanel();

        cardPanel.setLayout(cardLayout);
        for (int i = 0; i < types.length; i++) {
            // Each editor becomes a card under its cardName; CardLayout shows the first card
            // added, which matches the combo's initial selection of index 0.
            cardPanel.add((Component) types[i].component, types[i].cardName);
        }

        setLayout(new GridPairLayout(4, 4));
        addLabeledRow(LABundle.getLAString(56), nameField);
        addLabeledRow(LABundle.getLAString(57), promptField);
        addLabeledRow(LABundle.getLAString(58), typeCombo);
        addLabeledRow(LABundle.getLAString(59), cardPanel);

        typeCombo.addItemListener(this);
    }

    protected void addLabeledRow( String label, Component comp) {
        add(new JLabel(label));
        add(comp);
    }

    /**
     * Returns the array index of the first entry whose code matches the parameter's type, or 0,
     * the text entry, when none does; a parameter of type 5, for instance, opens in the text
     * editor.
     */
    private int indexOfType(Parameter param) {
        int index = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i].typeCode == param.getType() ) {
                index = i;
                break;
            }
        }

        return index;
    }

    public void setParameter(Parameter value) {
        if (value != null) {
            int index = indexOfType(value);
            nameField.setText( value.getName() );
            promptField.setText( value.getPrompt() );
            ValueBinding comp = types[index].component;
            // The editor is loaded before the combo selection changes, so the card that
            // itemStateChanged brings up already holds the parameter's default.
            comp.getBoundValue().setObject( value.getDefaultValue() );
            comp.pushToValue();
            typeCombo.setSelectedIndex(index);
        }
        else {
            // With no parameter, the panel resets to empty name and prompt, an empty text default
            // and the first type.
            nameField.setText( "" );
            promptField.setText( "" );
            types[0].component.getBoundValue().setObject( "" );
            typeCombo.setSelectedIndex(0);
        }
    }

    public Parameter getParameter() {
        int index = typeCombo.getSelectedIndex();
        // getSelectedIndex returns -1 when nothing is selected; the text type is used then.
        if (index < 0) {
            index = 0;
        }
        int type = types[index].typeCode;
        ValueBinding comp = types[index].component;

        Object value = null;
        // the date range type is read from the field's range instead of its bound value
        if (type == 9) {
            value = new DateRange(((DateRangeField)comp).getRange());
        }
        else {
            value = comp.getBoundValue().getObject();
        }

        Parameter p = new Parameter( nameField.getText(), promptField.getText(), type, value );
        LatteOut.println("parameter: " + p);
        return p;
    }

    public void itemStateChanged(ItemEvent e) {
        // JComboBox also fires a DESELECTED event for the old item; only the SELECTED one switches
        // cards.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            int index = typeCombo.getSelectedIndex();
            if (index < 0) {
                index = 0;
            }
            cardLayout.show(cardPanel, types[index].cardName);
        }
    }

    /*
     * A Data Class holding descriptions and components for each Type.
     */
    class TypeEntry {
        protected int typeCode;      // the parameter type code
        protected String label;      // human-readable form of the type
        protected String cardName;   // the CardLayout card name
        protected ValueBinding component; // the editor shown for this type

        public TypeEntry( int typeCode, String label, String cardName, ValueBinding component) {
            this.typeCode = typeCode;
            this.label = label;
            this.cardName = cardName;
            this.component = component;
        }

        /**
         * Supplies the label the combo box displays.
         */
        public String toString() { return label; }
    }
}
