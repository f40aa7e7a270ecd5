package com.qualavan.security;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

public class PermissionTable extends JTable
{
// ===========================================================================

	/** Constructor. Sets column header listening for sorting. */
	public PermissionTable(PermissionTableModel model)
	{
		super(model);

		final SortHeaderRenderer header = new SortHeaderRenderer();
		final JTableHeader h = getTableHeader();
		h.setDefaultRenderer(header);
		h.addMouseListener(new MouseAdapter()
		{

		// when mouse button pressed, set column header as active column, toggle
		// order of sort, repaint the header, and set the sort order for the
		// model.
			@Override
			public void mousePressed(MouseEvent ev)
			{
				int column = h.columnAtPoint(ev.getPoint());
				// The renderer is keyed by view index, but the model needs the model index, since
				// columns can be reordered.
				int realColumn = h.getTable().convertColumnIndexToModel(column);
				header.setActiveColumn(column);
				header.toggleSort(column);
				h.repaint();

				// The first click on a column puts it in the descending state, so setRowAccess
				// gets true.
				boolean isAsc = false;
				if (header.SORT_DESCENDING == header.getSortState(column))
				{
					isAsc = true;
				}

				((PermissionTableModel) h.getTable().getModel()).
						setRowAccess(realColumn, isAsc);
			}

		// when mouse button released, clear the active column
			@Override
			public void mouseReleased(MouseEvent ev)
			{
				// Clears the pressed look drawn while the button was held.
				header.setActiveColumn(-1);
				h.repaint();
			}
		});
	}

// ===========================================================================
} // end of class PermissionTable
