package com.qualavan.component;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;

import java.awt.event.ItemListener;

/**
 * A DbBoundComboBox is an implementation of a JComboBox which uses ColumnRelation
 * and DatabaseConnection to allow the user to select an item from the list and
 * have that selection's value loaded to a Value. Essentially DbBoundComboBox is
 * as much as enhancement of a ValueComboBox, as it is an implementation of a
 * select-execution style JComboBox.
 *
 */
public abstract class DbBoundComboBox extends ValueComboBox
implements ValueBinding, ItemListener
{
	/**
	 * description of the "To" and "From" columns to which this ComboBox
	 * correlates values and display.
	 */
	protected ColumnRelation boundColumn;

	/**
	 * the database connection that the selected columns will be queried against.
	 */
	protected DatabaseConnection database;

	public DbBoundComboBox()
	{
		super();
	}

	/**
	 * sets the DatabaseConnection for the combo box, and then reloads the
	 * columns from the table.
	 */
	public void setDatabase(DatabaseConnection d)
	{
		database = d;
		loadColumns();
		pullFromValue();
	}

	/**
	 * loads the columns from a DatabaseConnection into the combo box.
	 */
	protected abstract void loadColumns();

	/**
	 * called to fetch the selected item when the bound value is not among
	 * the loaded item values.
	 */
	public abstract void fetchSelected(Object value);

	public void pullFromValue()
	{
		int i = -1;
		Object value = null;

		if(bound != null)
		{
			value = bound.getObject();
			if(value != null)
			{
				i = itemValues.indexOf(value);
				if(i == -1)
				{
					fetchSelected(value);
					i = itemValues.indexOf(value);
				}
			}
		}
		this.setSelectedIndex(i);
	}

	public void setBoundColumn(ColumnRelation cr)
	{
		boundColumn = cr;
	}

	public ColumnRelation getBoundColumn()
	{
		return boundColumn;
	}

	/** clears out the connection in this combo box */
	public void clearDatabase() { database = null; }
}
