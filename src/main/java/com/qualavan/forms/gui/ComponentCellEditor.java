/*
 * Adapts a form editing component to Swing's table and tree cell editor interfaces. The
 * constructor picks one of three setup methods by the viewer's runtime type. Each one stores the
 * component, builds an anonymous DefaultEditor that converts values to and from that component,
 * and registers that editor as the component's action listener. Every public editor method
 * delegates to the shared editor field, which each constructor branch sets. An action from the
 * component ends the edit through the inner editor, which fires AbstractCellEditor's stopped
 * event.
 */
package com.qualavan.forms.gui;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.util.LatteOut;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.TreeCellEditor;

/**
 * A table and tree editor that uses a DbFormComponent to edit the cell values.
 * Text fields, check boxes and combo boxes are supported; any other component
 * is replaced by a plain BoundTextField.
 **/
public class ComponentCellEditor
    extends AbstractCellEditor
    implements TableCellEditor, TreeCellEditor
{
    
    /**
     * the column during the editing/rendering process.
     */
    protected FormColumn column;
    
    /**
     * The actual component used to edit the value.
     */
    protected JComponent component;
    
    /**
     * The generic editor to keep track of values.
     */
    protected DefaultEditor editor;
    
    /**
     * the number of clicks needed to start editing
     */
    protected int clickCountToStart = 2;
    
    /**
     * Create the component that will be used with this cell editor.
     */
    public ComponentCellEditor( FormColumn column, DbFormComponent viewer, DatabaseConnection connection )
    {
        super();
    	this.column = column;
        // The BoundTextField test comes first, so a subclass such as NumberField gets the text
        // field editor and keeps its own toText and parseText conversions.
        if ( viewer instanceof BoundTextField )
        {
            useTextField( (BoundTextField)viewer );
        } else if ( viewer instanceof CheckBoxField )
        {
            useCheckBox( (CheckBoxField)viewer );
        } else if ( viewer instanceof DbComboBox )
        {
            DbComboBox comboBox = (DbComboBox)viewer;
            try
            {
                // The connection is set before addMissingValue, because
                // QueryComboBox.addMissingValue does nothing unless a connection is present and
                // open. A failure is printed and construction goes on.
                comboBox.setConnection( connection );
            }
            catch ( Exception ex )
            {
                ex.printStackTrace();
            }
            
            // QueryComboBox.addMissingValue ignores its argument and reloads every value/label
            // pair whose value and label are both non-null, so passing null just fills the list.
            if ( comboBox instanceof QueryComboBox )
            {
                comboBox.addMissingValue( null );
            }
            
            useComboBox( comboBox );
        }
        else
        {
            // use this as the default
            useTextField( new BoundTextField() );
        }		
    }
    
    public JComponent getEditorComponent()
    {
    	return component;
    }
    
    public FormColumn getColumn()
    {
    	return column;
    }
    
    
    /**
     * Use a textfield to edit the content.
     */
    private void useTextField( final BoundTextField textField )
    {
        component = textField;
        // setValue shows the value through toText. getValue parses the current text and yields
        // null when parseText throws. stopEditing refuses to end the edit while the text does not
        // parse. With NumberField, unparseable text becomes zero instead of an exception, so
        // stopEditing goes ahead.
        editor = new DefaultEditor() {
            
            public void setValue( Object value )
            {
                textField.setText( textField.toText( value ) );
            }
            
            public Object getValue()
            {
                Object value = null;
                try
                {
                    value = textField.parseText( textField.getText() );
                }
                catch ( Exception ex )
                {
                }
                return value;
            }
            
            public boolean stopEditing()
            {
                try
                {
                    textField.parseText( textField.getText() );
                }
                catch ( Exception ex )
                {
                    return false;
                }
                return super.stopEditing();
            }
            
        };
        
        // BoundTextField fires its action only after a successful commit when it has a column.
        // That action reaches actionPerformed and ends the cell edit.
        textField.addActionListener( editor );
    }
    
    /**
     * Use a checkbox to edit the content
     */
    private void useCheckBox( final CheckBoxField checkBox )
    {
        component = checkBox;
        // setValue maps Boolean directly, String only when it is exactly "true", and Number when
        // intValue() is 1. Anything else, such as null, "TRUE" or 2, leaves the box unchecked.
        // getValue always returns a Boolean.
        editor = new DefaultEditor() {
            
            public void setValue( Object value )
            {
                boolean selected = false;
                if ( value instanceof Boolean )
                {
                    selected = ((Boolean)value).booleanValue();
                }
                else if ( value instanceof String )
                {
                    selected = value.equals( "true" );
                }
                else if ( value instanceof Number )
                {
                    // intValue() truncates, so 1.7 becomes 1 and checks the box, while 0.9 becomes
                    // 0 and leaves it unchecked.
                    selected = ((Number)value).intValue() == 1;
                }
                checkBox.setSelected( selected );
            }
            
            public Object getValue()
            {
                return new Boolean( checkBox.isSelected() );
            }
            
        };
        // A click fires an action, which ends the edit at once so the table reads the new Boolean.
        checkBox.addActionListener( editor );
    }
    
    /**
     * Use a combo box to edit the content
     */
    private void useComboBox( final DbComboBox comboBox )
    {
        component = comboBox;
        // Combo boxes start editing on a single click, unlike the default of two.
        clickCountToStart = 1;
        // These client properties are read by Swing's basic combo box UI to change its keyboard
        // and popup handling when it is embedded as a table cell editor.
        comboBox.putClientProperty( "JComboBox.lightweightKeyboardNavigation", "Lightweight" );
        comboBox.putClientProperty( "JComboBox.isTableCellEditor", Boolean.TRUE );
        
        comboBox.setForeground( FormColumn.SELECTED_FOREGROUND );
        comboBox.setBackground( FormColumn.SELECTED_BACKGROUND );
        
        editor = new DefaultEditor() {
            
            public void setValue( Object value )
            {
                comboBox.setValue( value );
            }
            
            public Object getValue()
            {
                return comboBox.getValue();
            }
            
        };
        
        // Each action from the combo, such as picking an item, stops the cell edit.
        comboBox.addActionListener( editor );
        
    }
    
    public Component getComponent()
    {
        return component;
    }
    
    public void setClickCountToStart( int clickCountToStart )
    {
        this.clickCountToStart = clickCountToStart;
    }
    
    public int getClickCountToStart()
    {
        return clickCountToStart;
    }
    
    public Object getCellEditorValue()
    {
        // The result depends on the editor that was built: parsed text (or null), a Boolean, or
        // the combo's value.
        return editor.getValue();
    }
    
    public boolean isCellEditable( EventObject evt )
    {
        // A mouse event needs clickCountToStart clicks. Any other event, including the null that
        // JTable.editCellAt(row, column) passes, starts editing at once.
        return editor.isEditable( evt );
    }
    
    public boolean shouldSelectCell( EventObject evt )
    { 
        return editor.shouldSelect( evt );
    }
    
    public boolean stopCellEditing()
    {
        // Only the text field editor can return false here, when its text does not parse. JTable
        // then keeps the cell in edit.
        return editor.stopEditing();
    }
    
    public void cancelCellEditing()
    {
        editor.cancelEditing();
    }
    
    public Component getTreeCellEditorComponent( JTree tree, Object value,
        boolean selected,
        boolean expanded,
        boolean leaf, int row )
    {
        // The tree node is turned into its display string, so the editor receives a String rather
        // than the node object.
        String text = tree.convertValueToText( value, selected,
            expanded, leaf, row, false );
        editor.setValue( text );
        return component;
    }
    
    public Component getTableCellEditorComponent( JTable table, Object value,
        boolean isSelected,
        int row, int column )
    {
        
        editor.setValue( value );
        // Selecting all the text and taking focus lets the first keystroke replace the old value.
        if ( component instanceof JTextField )
        {
            ((JTextField)component).selectAll();
            ((JTextField)component).requestFocus();
        }
        return component;
    }
    
    
    /**  
     * Holds the edited value and forwards the events of the
     * editing component to this cell editor.
     */
    protected class DefaultEditor
        implements ActionListener, ItemListener, Serializable
    {
        protected Object value;
        
        public Object getValue() { return value; }
        public void setValue( Object value ) { this.value = value; }
        
        public boolean isEditable( EventObject evt )
        {
            if ( evt instanceof MouseEvent )
            {
                // With the default of 2, a single click (count 1) returns false and a double click
                // returns true.
                return ((MouseEvent)evt).getClickCount() >= clickCountToStart;
            }
            return true;
        }
        
        public boolean shouldSelect( EventObject evt ) { return true; }
        
        public boolean startEditing( EventObject evt )
        {
            LatteOut.println( "startCellEditing: " + evt );
            return true;
            
        }
        public boolean stopEditing()
        {
            // This base stop always succeeds. The value is not checked here; the text field
            // editor checks its text before calling it.
            ComponentCellEditor.this.fireEditingStopped();
            return true;
        }
        
        public void cancelEditing()
        {
            // The component's value is not restored here. The next getTableCellEditorComponent
            // call overwrites it through setValue.
            ComponentCellEditor.this.fireEditingCanceled();
        }
        
        public void actionPerformed( ActionEvent ev )
        {
            // Routing through the outer stopCellEditing means the text field's parse check runs
            // before editingStopped is fired.
            ComponentCellEditor.this.stopCellEditing();
        }
        
        public void itemStateChanged( ItemEvent ev )
        {
            ComponentCellEditor.this.stopCellEditing();
        }
    }
}
