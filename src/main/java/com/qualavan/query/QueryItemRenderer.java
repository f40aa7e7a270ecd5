/*
 * Renders list cells with a single reused label whose text and icon depend on the value's type and
 * the chosen mode. Queries and sub-query tables get the query icon, plain tables the table icon,
 * and columns their alias. Total and order modes change how columns are shown.
 */
package com.qualavan.query;

import com.qualavan.db.Column;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.util.SwingUtil;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class QueryItemRenderer extends JLabel implements ListCellRenderer 
{
	/**
	 * Only MODE_TOTAL and MODE_ORDER change the output; every other mode renders the same way.
	 */
	public static final int MODE_NAME = 0;
	public static final int MODE_SOURCE = 1;
	public static final int MODE_TYPE = 2;
	public static final int MODE_PLAIN = 3;
	public static final int MODE_TOTAL = 4;
	public static final int MODE_ORDER = 5;
	public static final int MODE_FULL = 6;
	
	private final ImageIcon queryIcon = SwingUtil.loadIconFrom("images/query.gif", getClass());
	private final ImageIcon tableIcon = SwingUtil.loadIconFrom("images/table.gif", getClass());
	private final ImageIcon columnIcon = SwingUtil.loadIconFrom("images/column.gif", getClass());
	private final ImageIcon emptyIcon = SwingUtil.loadIconFrom("images/empty.gif", getClass());
	private final ImageIcon upArrowIcon = SwingUtil.loadIconFrom("images/up_arrow.gif", getClass());
	private final ImageIcon downArrowIcon = SwingUtil.loadIconFrom("images/down_arrow.gif", getClass());
	
	protected int mode;
	protected ImageIcon icon;
	protected Border defaultBorder = new EmptyBorder(1, 1, 1, 1);
	
	public QueryItemRenderer(int mode)
	{
		super();
		setOpaque(true);
		setBorder(defaultBorder);
		this.mode = mode;
	}
	
	public Component getListCellRendererComponent(JList list, Object value,
	                                              int index, boolean isSelected,
	                                              boolean cellHasFocus)
	{
		// use specified colors according to selection state
		if(isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		}
		else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
		
		// add a default value
		setText((value == null) ? "" : value.toString());
		setIcon(null);
		
		if(value instanceof Query)
		{
			setText(((Query)value).getName());
			setIcon(queryIcon);
		}
		else if(value instanceof Table)
		{
			Table t = (Table)value;
			// A table with a source query is a sub-query and gets the query icon.
			if(t.getSource() != null) setIcon(queryIcon);
			else setIcon(tableIcon);
			setText(t.getAlias());
		}
		
		if(value instanceof Column)
		{
			Column c = (Column)value;
			setIcon(columnIcon);
			setText(c.getAlias());
			
			// In total mode, expression columns keep their alias and all other columns show their
			// total string.
			if(mode == MODE_TOTAL && c.getTotal() != Column.EXPRESSION)
			{
				setText(c.getTotalString(true));
			}
			else if(mode == MODE_ORDER)
			{
				// Shown as table alias, a dot, then the column alias, so the column must have a
				// table. The icon marks ascending, descending or no sort.
				setText(c.getTable().getAlias()+"."+c.getAlias());
				if(c.getOrder() == Column.ASCENDING_SORT)
				{
					setIcon(upArrowIcon);
				}
				else if(c.getOrder() == Column.DESCENDING_SORT)
				{
					setIcon(downArrowIcon);
				}
				else
				{
					setIcon(emptyIcon);
				}
			}
		}
		
		setEnabled(list.isEnabled());
		setFont(list.getFont());
	
		// Only the focused cell gets the look-and-feel focus border; all other cells return to the
		// plain one-pixel border.
		if(cellHasFocus) {
			setBorder(UIManager.getBorder("List.focusCellHighlightBorder"));
		}
		else {
			setBorder(defaultBorder);
		}
	
		return this;
	}
}
