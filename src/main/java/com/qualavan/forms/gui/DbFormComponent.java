package com.qualavan.forms.gui;

import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.forms.FormColumn;

import java.awt.Component;

/**
 * The interface for components that can be bound to a column in a form.
 */
public interface DbFormComponent extends ColumnChangeListener {
	/**
	 * Turn focus traversal on or off. This component only sets flags since it does
	 * not know when the child components are created.
	 */
	public void setFocusTraversable(boolean focusTraversable);

	/**
	 * Return the component to use when forcing focus.
	 */
	public Component getEditComponent();

	/**
	 * Set the column I am bound to.
	 * 
	 * @param column the column
	 */
	public void setColumn(FormColumn column);

	/**
	 * Get the column associated with this component.
	 * @return the bound FormColumn or null
	 */
	public FormColumn getColumn();

	/**
	 * Represent the value; should be sub-classed.
	 */
	public String toText(Object value);
	
	/**
	 * Release database connection for this component if any.
	 */
	public void release();
}
