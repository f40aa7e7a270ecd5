/*
 * A JTable over a ResultTableModel whose header cells act as sort buttons. Pressing a header cell
 * advances that column's sort state in the renderer, redraws the header and asks the model to sort
 * by the column. Releasing the mouse clears the pressed-column highlight.
 */
package com.qualavan.component;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

////////////////////////////////////////////////////////////////////////////////
//
// SortableTable
//
////////////////////////////////////////////////////////////////////////////////
//
public class SortableTable extends JTable
{
	//////////////////////////////////////////////////////////////////////////// 
	//
	// SortableTable
	//
	//	
	public SortableTable (ResultTableModel rtm)
	{
		super(rtm);
		
		final SortButtonRenderer buttonRenderer = new SortButtonRenderer();
		final JTableHeader header = getTableHeader();
		
		header.setDefaultRenderer(buttonRenderer);
		header.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed (MouseEvent e)
			{
				// The renderer is keyed by view column, but the model needs the model index,
				// because the user may have reordered the columns.
				int column = header.columnAtPoint(e.getPoint());
				int index = header.getTable().convertColumnIndexToModel(column);
				boolean isDescending = false;

				buttonRenderer.setSelectedColumn(column);
				buttonRenderer.toggleSort(column);
				header.repaint();

				// sort state 2 means descending
				if (2 == buttonRenderer.getSortState(column))
				{
					// Any other sort state value sorts ascending.
					isDescending = true;
				}

				// The table's current model is used rather than the constructor argument, so it
				// must still be a ResultTableModel for the cast.
				ResultTableModel model = (ResultTableModel)header.getTable().getModel();

				model.sortByColumn(index, isDescending);
			}
			
			@Override
			public void mouseReleased (MouseEvent e)
			{
				// -1 means no column is drawn as pressed.
				buttonRenderer.setSelectedColumn(-1);
				header.repaint();
			}
		});
	}
}
