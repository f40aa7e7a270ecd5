package com.qualavan.component;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseUtils;
import com.qualavan.db.Query;
import com.qualavan.db.Table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTextField;

/**
 * A LookupComboBox is a DbBoundComboBox whose list is filled from the
 * database as the user types. This is implemented through a filtering scheme by which
 * the user can filter for records by only typing in partial strings, similar to a
 * fixed completion text field or "live lookup" combo box.
 *
 */
public class LookupComboBox extends DbBoundComboBox implements java.awt.event.ActionListener
{

	protected Query listQuery;
	protected Condition listCondition;
	protected Query completeQuery;
	protected Condition completeCondition;
	/* JComboBox fires action event even when popup is opened, which, as a
	 * LookupComboBox, gets interpreted as typing. Therefore, I use the
	 * lastActionCommand to check that two succesive actionPerformed events have
	 * occurred with the same action command, and thus determine that 1) the
	 * user is obviously not typing new entries, since the would have changed the
	 * action command, and 2)the combo box popup menu has not even been opened.
	 */
	protected String lastActionCommand = null;

	public LookupComboBox()
	{
		JTextField tf = (JTextField) (this.getEditor().getEditorComponent());
		tf.setForeground(foreground);
		tf.setBackground(background);
		tf.setCaretColor(invalidColor);
		tf.setSelectedTextColor(selectedTextColor);
		tf.setSelectionColor(invalidColor);

		this.setEditable(true);
		this.getEditor().addActionListener(this);
	}

	/** Reacts to editor actions: filters the list when the typed text changes. */
	public void actionPerformed(ActionEvent e)
	{
		String actionCommand = e.getActionCommand();
		if(actionCommand != null)
		{
			Object value = getSelectedItem();
			if(value != null && actionCommand.equals(value.toString()))
				this.hidePopup();
			else if(lastActionCommand != null && lastActionCommand.equals(actionCommand))
			{
				switch(this.getItemCount())
				{
					case 0: break;
					case 1:
						this.setSelectedIndex(0);
						break;
					default:
						try { this.showPopup(); }
						catch (Exception ee) { }
				}
			}
			else
			{
				lastActionCommand = actionCommand;
				filterItems(actionCommand);
			}
		}
	}

	protected void loadColumns()
	{
		if(boundColumn == null || database == null || !database.isOpen2())
		return;

		displayItems.clear();
		itemValues.clear();

		Table tbl = DatabaseUtils.findTable(
			database.getConnection(),
			boundColumn.getTable());

		Column fromColumn = tbl.getColumn(boundColumn.getFromColumn());
		Column toColumn = tbl.getColumn(boundColumn.getToColumn());

		listQuery = new Query();
		listQuery.setDatabase(database);
		listQuery.setDistinct(true);
		listQuery.addColumn(toColumn);
		listQuery.addColumn(fromColumn);
		listCondition = new Condition(toColumn);
		listCondition.setOperator("=");
		listQuery.addCondition(listCondition);

		completeQuery = new Query();
		listQuery.setDatabase(database);
		completeQuery.setDistinct(true);
		completeQuery.addColumn(toColumn);
		completeQuery.addColumn(fromColumn);
		completeCondition = new Condition(fromColumn);
		completeCondition.setOperator("LIKE");
		completeQuery.addCondition(completeCondition);
		completeQuery.addOrder(fromColumn);
	}

	/** The main method for bound field participation - in cases of a lookup combo
	 * box, if the bound Value is not in the list - instead of loading all the
	 * values as in the case of ValueComboBox, it performs a query looking for just
	 * the current selection and loads the result in the list. */
	public void fetchSelected(Object value)
	{
		if(database == null || !database.isOpen2() || value == null)
			return;
		else
		{
			displayItems.clear();
			itemValues.clear();

			ResultSet rs = null;
			Statement stmt = null;
			try
			{
				listCondition.setExpression(value);
				stmt = database.createStatement();
				rs = stmt.executeQuery(listQuery.parseQuery());
				if(rs.next())
				{
					Object val = rs.getObject(1);
					Object dspl = rs.getObject(2);
					if(val != null && dspl != null)
					{
						itemValues.add(val);
						displayItems.add(dspl);
					}
				}
				rs.close();
				rs = null;
				stmt.close();
				stmt = null;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				try { if(rs != null) rs.close(); } catch(Exception ce) { }
				try { if(stmt != null) stmt.close(); } catch(Exception ce) { }
			}

			DefaultComboBoxModel m2 = new DefaultComboBoxModel(displayItems);
			this.setModel(m2);

			switch(m2.getSize())
			{
				case 0: this.setSelectedIndex(-1); break;
				case 1: this.setSelectedIndex(0); break;
			}
		}
	}

	/** This is the filtering scheme, which loads the items in the list that start
	 * with the string value passed as a parameter. */
	public void filterItems(String begin)
	{
		if(database == null || !database.isOpen2() || begin == null)
			return;
		else
		{
			displayItems.clear();
			itemValues.clear();

			ResultSet rs = null;
			Statement stmt = null;
			try
			{
				completeCondition.setExpression(begin+"%");
				stmt = database.createStatement();
				rs = stmt.executeQuery(completeQuery.parseQuery());
				while(rs.next())
				{
					itemValues.add(rs.getObject(1));
					displayItems.add(rs.getObject(2));
				}
				rs.close();
				rs = null;
				stmt.close();
				stmt = null;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				try { if(rs != null) rs.close(); } catch(Exception ce) { }
				try { if(stmt != null) stmt.close(); } catch(Exception ce) { }
			}

			DefaultComboBoxModel m2 = new DefaultComboBoxModel(displayItems);
			this.setModel(m2);
			this.setSelectedIndex(-1);

			switch(m2.getSize())
			{
				case 0: this.setSelectedIndex(-1); break;
				case 1: this.setSelectedIndex(0); break;
				default:
					try { this.showPopup(); }
					catch (Exception ee) { }
			}
		}
	}

	public void pullFromValue()
	{
		super.pullFromValue();
		lastActionCommand = null;
	}
}
