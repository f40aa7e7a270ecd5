package com.qualavan.forms.gui;

import com.qualavan.component.validation.FormattedInputVerifier;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.forms.FormColumn;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Combo box bound to a form column.
 */
public abstract class DbComboBox extends JComboBox implements DbFormComponent, ItemListener, FocusListener {
	/**
	 * Force a uniform display font in plain style.
	 */
	protected static Font font = null;

	/**
	 * Text to display in the list.
	 */
	protected Vector labels = new Vector();

	/**
	 * Value associated with each label. These are cross indexed by position. In
	 * this use, the value should be an object compatible with FormColumn
	 * setValue.
	 */
	protected Vector values = new Vector();

	protected DatabaseConnection connection;

	/**
	 * Column I am bound to.
	 */
	protected FormColumn column;

	protected ColumnRelation format;

	/**
	 * Flag to ignore update notifications while updating.
	 */
	protected boolean updating = false;

	/**
	 * This component set the "focus traversable" status of its child components,
	 * so it needs to hold the status until the child components are created or
	 * exposed.
	 */
	protected boolean focusTraversable = true;

	protected Component editor = null;

	boolean loaded = false;

	/**
	 * Constructor
	 */
	public DbComboBox() {
		setInputVerifier(FormattedInputVerifier.anyVerifier);
		if (font == null)
			font = getFont().deriveFont(Font.PLAIN);
		setFont(font);
		addItemListener(this);
	}

	/**
	 * 
	 * @param column
	 */
	public void setColumn(FormColumn column) {
		// Stop listening to the previous column first; otherwise its changes would keep driving
		// this box after rebinding.
		if (this.column != null)
			this.column.removeColumnChangeListener(this);

		// The format is cleared on every rebind and is taken from the new column, so it stays null
		// while unbound.
		this.format = null;
		this.column = column;
		Object value = null;

		if (this.column != null) {
			this.column.addColumnChangeListener(this);
			format = this.column.getDatabase();

			if (this.column.getValue() != null)
				value = this.column.getValue().getObject();
		}

		// With no column, or a column holding no value, this passes null and clears the selection.
		selectValue(value);
	}

	public FormColumn getColumn() {
		return this.column;
	}

	public void setConnection(DatabaseConnection connection) throws Exception {
		this.connection = connection;
		loadItems();
		refreshSelection();
	}

	/**
	 * Translate value to a displayed string.
	 */
	public String toText(Object value) {
		return toLabel(value).toString();
	}

	/**
	 * Load (reload) items from table.
	 * 
	 * @throws Exception
	 */
	protected abstract void loadItems() throws Exception;

	/**
	 * Add a value that is missing from the list. The value will display as
	 * passed.
	 */
	public abstract void addMissingValue(Object value);

	/**
	 * Update the selected item based on the value in the column.
	 */
	public void refreshSelection() {
		// This assumes a bound column always returns a value object; unlike setColumn, getValue()
		// is not checked for null here.
		if (column != null)
			selectValue(column.getValue().getObject());
	}

	/**
	 * Show the passed value. The value should be an object suitable for passing
	 * to a FormColumn setValue or setSearch.
	 */
	protected void selectValue(Object value) {
		int index = -1;

		if (value != null) {
			index = indexOfValue(values, value);

			// A value not yet in the list is handed to the subclass and looked up again. If the
			// subclass does not add it, the index stays -1 and the selection is cleared.
			if (index == -1) {
				addMissingValue(value);
				index = indexOfValue(values, value);
			}
		}

		setSelectedIndex(index);
	}

	/**
	 * Convert value to a user friendly representation. For a list, this is
	 * simply the label associated with the item. For a table, it could be 
	 * the "name" associated with an value.
	 */
	public Object toLabel(Object value) {
		Object result = value;
		// Converting a value to a label can grow the list as a side effect, through
		// addMissingValue.
		int index = indexOfValue(values, value);

		if (index == -1) {
			addMissingValue(value);
			index = indexOfValue(values, value);
		}

		if (index != -1)
			result = labels.get(index);

		return result;
	}
	
	/**
	 * Convert label to an underlying value. For a list, this would be the value
	 * associated with the item. For a table, this could be the "id" associated 
	 * with the value.
	 */
	public Object toValue(Object value) {
		Object result = value;
		// This searches labels and never adds anything. An unknown label comes back unchanged.
		int index = indexOfValue(labels , value);
		if (index != -1)
			result = values.get(index);
		return result;
	}

	/**
	 * Find a value within a list of values, such as a column of keys. Numbers
	 * are also matched by their int value.
	 * 
	 * @return -1 if the value is not found.
	 */
	protected int indexOfValue(Vector vector, Object value) {
		// equals() does not match Long 7 with Integer 7, so numbers are compared again by
		// intValue. That truncates: Double 7.9 matches 7. The first match wins.
		int i = vector.indexOf(value);
		
		if (i == -1 && value instanceof Number) {
			int iv = ((Number) value).intValue();
			for (int j = 0; j < vector.size(); j++) {
				Object item = vector.get(j);
				if (item instanceof Number && iv == ((Number) item).intValue())
					return j;
			}
		}
		return i;
	}

	/**
	 * An item in the drop down list was selected by the user. Update the column
	 * value.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			int index = getSelectedIndex();
			if (index != -1 && column != null) {
				// While updating is set, the type 3 change event raised by setValue is ignored.
				// The selection is then refreshed once, explicitly, below.
				updating = true;
				column.setValue(values.get(index), true, true);
				column.setSearch(true);
				updating = false;

				// This may be an incremental list where the values are newly
				// added.
				//
				refreshSelection();
			}
		}
	}

	/**
	 * The column has changed. Update the list.
	 */
	public void changed(ColumnChangeEvent changeEvent) {
		// Type 3 reselects from the column unless this box caused the change. Type 5 makes enabled
		// and traversable follow isVisible. Type 6 makes visibility follow isEditable.
		switch (changeEvent.getChangeType()) {
		case 3:
			if (!updating)
				refreshSelection();
			break;
		case 5:
			setEnabled(((FormColumn) changeEvent.getColumn()).isVisible());
			setFocusTraversable(((FormColumn) changeEvent.getColumn()).isVisible());
			break;
		case 6:
			setVisible(((FormColumn) changeEvent.getColumn()).isEditable());
			break;
		default:
			break;
		}
	}

	/**
	 * The field has been changed by calling code. Update the column, refresh the
	 * list and select the value.
	 */
	public void setValue(Object value) {
		// While set, value change notifications from the column do not reselect. If the column is
		// unbound, the value is selected directly.
		updating = true;
		
		if (column != null) {
			column.setValue(value, true, true);
			column.setSearch(true);
		} else {
			selectValue(value);
		}
		
		updating = false;
		refreshSelection();
	}

	/**
	 * Get the underlying value. Must be compatible with FormColumn setValue
	 * method.
	 */
	public Object getValue() {
		int i = getSelectedIndex();
		// Returns null when nothing is selected, for example after selectValue(null).
		return i != -1 ? values.get(i) : null;
	}

	public void setFormat(ColumnRelation format) {
		this.format = format;
	}

	/**
	 * Set default colors and register for the focus events
	 * that trigger color changes.
	 */
	protected void initColors() {
		// Must run after the UI has created the child components. The editor field is only set on
		// the editable path, and focusGained and focusLost use it when the box is editable.
		if (isEditable()) {
			editor = getEditor().getEditorComponent();
			editor.addFocusListener(this);
			editor.setForeground(FormColumn.DEFAULT_FOREGROUND);
			editor.setBackground(FormColumn.DEFAULT_BACKGROUND);
		} else {
			getComponent(0).addFocusListener(this);
			setForeground(FormColumn.DEFAULT_FOREGROUND);
			setBackground(FormColumn.DEFAULT_BACKGROUND);
		}
	}

	/**
	 * Turn focus traversal on or off. This component only sets flags since
	 * it does not know when the child components are created.
	 */
	public void setFocusTraversable(boolean focusTraversable) {
		this.focusTraversable = focusTraversable;
	}

	/**
	 * Get the focus traversable flag.
	 */
	@Override
	public boolean isFocusTraversable() {
		return focusTraversable;
	}

	public void focusGained(FocusEvent fe) {
		// Forwards the child's focus event to this box's own focus listeners before recolouring.
		super.processFocusEvent(fe);
		if (isEditable()) {
			editor.setForeground(FormColumn.SELECTED_FOREGROUND);
			editor.setBackground(FormColumn.SELECTED_BACKGROUND);
		} else {
			setForeground(FormColumn.SELECTED_FOREGROUND);
			setBackground(FormColumn.SELECTED_BACKGROUND);
		}
	}

	public void focusLost(FocusEvent fe) {
		super.processFocusEvent(fe);
		if (isEditable()) {
			editor.setForeground(FormColumn.DEFAULT_FOREGROUND);
			editor.setBackground(FormColumn.DEFAULT_BACKGROUND);
		} else {
			setForeground(FormColumn.DEFAULT_FOREGROUND);
			setBackground(FormColumn.DEFAULT_BACKGROUND);
		}
	}


	public void release() {
	}

}
