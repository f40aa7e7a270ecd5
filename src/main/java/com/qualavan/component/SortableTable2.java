/*
 * A table over a ColumnSelectTableModel. Pressing a header column toggles that column's sort state
 * in the SortButtonRenderer and has the model sort on it. Double-clicked rows are reported to a
 * single row listener. Each column's minimum width is its GridBagConstraints gridwidth times
 * charWidth, and the sum plus 15% becomes totalWidth.
 */
package com.qualavan.component;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * SortableTable2 is a JTable that uses a header mouse adapter to sort the
 * table on column clicks, and reports double-clicked rows to a row listener.
 *
 */
public class SortableTable2 extends JTable implements MouseListener
{
	static final long serialVersionUID = 1L;

	/** specifies the amount of pixels per individual character space */
	private int charWidth = 30;
	private int totalWidth = 0;

	private ActionListener rowListener = null;

	public SortableTable2(ColumnSelectTableModel m)
	{
		super(m);

		// Auto-resize is off so that the minimum widths hold and the table can grow wider than its
		// viewport.
		this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		final SortButtonRenderer renderer = new SortButtonRenderer();

		JTableHeader header = this.getTableHeader();
		header.setDefaultRenderer(renderer);
		header.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e)
			{
				// The renderer works with the view index, but the model needs the model index,
				// which toModelColumn then maps to the column it sorts on.
				int vc = header.columnAtPoint(e.getPoint());
				int mc = header.getTable().convertColumnIndexToModel(vc);
				renderer.setSelectedColumn(vc);
				renderer.toggleSort(vc);
				header.repaint();

				boolean ascending = false;
				// Sort state 2 means ascending; every other state sorts descending.
				if(2 == renderer.getSortState(vc)) ascending = true;

				ColumnSelectTableModel tm =
					(ColumnSelectTableModel) header.getTable().getModel();
				tm.sortByColumn(tm.toModelColumn(mc), ascending);
			}
			public void mouseReleased(MouseEvent e)
			{
				// Releasing the mouse clears the pressed look on the header.
				renderer.setSelectedColumn(-1);
				header.repaint();
			}
		});

		totalWidth = 0;
		for(int i = 0; i < this.getColumnModel().getColumnCount(); i++)
		{
			GridBagConstraints gbc = (GridBagConstraints) m.getColumn(i).getLayoutConstraints();
			// For example, gridwidth 4 with charWidth 30 gives a minimum width of 120 pixels.
			this.getColumnModel().getColumn(i).setMinWidth(gbc.gridwidth * charWidth);
			totalWidth += gbc.gridwidth * charWidth;
		}
		// Adds 15%; a 300-pixel sum becomes 345.
		totalWidth =(int)(totalWidth * 1.15);
	}

	public int getTotalWidth() { return totalWidth; }
	/**
	 * Affects only later width calculations, because the constructor has already set the column
	 * widths.
	 */
	public void setCharWidth(int i) { charWidth = i; }

	/** a special method to easy-return a Vector containing row values per
	 * string query index. */
	public Vector getRowValues(String i)
	{
		// Expects the row number as text, such as the action command sent by mouseClicked; a
		// non-numeric string throws NumberFormatException.
		return ((ColumnSelectTableModel)this.getModel()).getRowValues(Integer.parseInt(i));
	}

	public void setRowListener(ActionListener l)
	{
		rowListener = l;
		// The table listens to its own mouse clicks only once a row listener is set.
		this.addMouseListener(this);
	}

	public void mouseClicked(MouseEvent e)
	{
		if(rowListener == null) return;
		else if(e.getClickCount() != 2) return;
		// The view-order selected row, or -1 when nothing is selected, travels as the action
		// command string.
		String i = Integer.toString(this.getSelectedRow());
		ActionEvent a = new ActionEvent(this, ActionEvent.ACTION_FIRST, i);
		rowListener.actionPerformed(a);
	}

	public void mouseExited(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
}
