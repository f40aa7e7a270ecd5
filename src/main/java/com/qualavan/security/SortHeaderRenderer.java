/*
 * Draws table column headers as buttons that show which single column is sorted and in which
 * direction, and keeps that state for the table's mouse handler. toggleSort records a state for
 * one column and getSortState reads it back. The renderer picks a button according to that state
 * and shows it pressed while its column is the active one.
 */
package com.qualavan.security;

import com.qualavan.util.LatteOut;

import java.awt.Component;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class SortHeaderRenderer extends JButton implements TableCellRenderer
{
	public static final int SORT_NONE = 0;
	public static final int SORT_ASCENDING = 1;
	public static final int SORT_DESCENDING = 2;

	private int activeColumn = -1;
	/**
	 * Maps a column Integer to its sort state; toggleSort keeps at most one entry, so sorting one
	 * column resets every other column to SORT_NONE.
	 */
	private Hashtable sortStates = new Hashtable();

	private JButton upButton;
	private JButton downButton;

// ===========================================================================

	/** Constructor. */
	public SortHeaderRenderer()
	{
		setHorizontalTextPosition(LEFT);
		setMargin(new Insets(0, 0, 0, 0));

		downButton = new JButton();
		downButton.setHorizontalTextPosition(LEFT);
		downButton.setMargin(new Insets(0, 0, 0, 0));
		downButton.setIcon(loadIcon("images/down.gif"));

		upButton = new JButton();
		upButton.setHorizontalTextPosition(LEFT);
		upButton.setMargin(new Insets(0, 0, 0, 0));
		upButton.setIcon(loadIcon("images/up.gif"));
	}

// ===========================================================================

	/** Returns the proper cell component. */
	public Component getTableCellRendererComponent(JTable table, Object value,
												boolean isSelected,
												boolean hasFocus, int row,
												int column)
	{
		// The same three button objects serve every header cell, so text and pressed state are
		// reset on each call. Unsorted columns use this button, ascending ones the up icon and
		// descending ones the down icon.
		JButton b = this;
		switch (getSortState(column))
		{
			case SORT_ASCENDING:
				b = upButton;
				break;
			case SORT_DESCENDING:
				b = downButton;
				break;
		}

		boolean isActive = (activeColumn == column);
		b.setText((value == null) ? "" : value.toString());
		b.getModel().setPressed(isActive);
		b.getModel().setArmed(isActive);

		return b;
	} // end of method getTableCellRendererComponent

// ===========================================================================

	public void setActiveColumn(int column)
	{
		activeColumn = column;
	}

// ===========================================================================

	public void toggleSort(int column)
	{
		if (column < 0)
		{
			return;
		}

		// The first click on a column gives SORT_DESCENDING, the next SORT_ASCENDING, and then
		// they alternate: none, then 2, then 1, then 2.
		int state = (getSortState(column) == SORT_DESCENDING)
			? SORT_ASCENDING
			: SORT_DESCENDING;

		sortStates.clear();
		sortStates.put(new Integer(column), new Integer(state));
	}

// ===========================================================================

	public int getSortState(int column)
	{
		Object obj = sortStates.get(new Integer(column));
		if (obj == null)
		{
			return SORT_NONE;
		}
		else
		{
			// Any stored value other than SORT_ASCENDING reads back as SORT_DESCENDING.
			return ((Integer) obj).intValue() == SORT_ASCENDING
				? SORT_ASCENDING
				: SORT_DESCENDING;
		}
	}

// ===========================================================================

	protected Class findResourceOwner(String name)
	{
		Class ownerClass = this.getClass();
		// Walks up from the runtime class through its superclasses until one of them resolves the
		// name. A relative name resolves against each class's own package, and the walk returns
		// null when no class finds it.
		while (ownerClass.getResource(name) == null)
		{
			if ((ownerClass = ownerClass.getSuperclass()) == null)
			{
				return null;
			}
		}
		return ownerClass;
	}

// ===========================================================================

	protected ImageIcon loadIcon(String name)
	{
		Class ownerClass = findResourceOwner(name);
		if (ownerClass == null)
		{
			// When the image isn't found this returns null, and the button is left without an
			// icon.
			LatteOut.println("Can't find the image: " + name);
			return null;
		}

		return new ImageIcon(ownerClass.getResource(name));
	}

} // end of class SortHeaderRenderer
