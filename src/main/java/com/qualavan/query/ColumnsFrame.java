/*
 * Internal frame showing one table's columns in a small plain-font list on a white background. The
 * frame title is the table alias, and the icon tells a query from a plain table. Selection
 * listeners are passed straight to the list.
 */
package com.qualavan.query;

import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.util.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.DefaultListModel;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionListener;

public class ColumnsFrame extends JInternalFrame
{
	JScrollPane scrollPane = null;
	
	JList list = null;
	
	private Table table;
	
	public ColumnsFrame()
	{
		super();
		
		setFrameIcon(null);
		
		setResizable(true);
		
		list = new JList();
		list.setFont(list.getFont().deriveFont(Font.PLAIN, 10.0F));
		// The list is transparent so the viewport's white background shows through.
		list.setOpaque(false);
		
		scrollPane = new JScrollPane(list);
		scrollPane.getViewport().setBackground(Color.white);
		
		this.getContentPane().add(scrollPane, BorderLayout.CENTER);
	}
	
	public ColumnsFrame(Table t)
	{
		this();
		setTable(t);
	}
	
	public void setTable(Table t)
	{
		table = t;
		
		if(t != null)
		{
			setTitle(t.getAlias());
			
			// The table's own column list becomes the model, so the frame displays that list
			// directly.
			list.setModel(t.getColumns());
			
			list.updateUI();
		}
		else
		{
			setTitle("");
			
			list.setModel(new DefaultListModel());
		}
		// set icon
		if(t instanceof Query)
		{
			setFrameIcon(SwingUtil.loadIconFrom("images/query.gif", getClass()));
		}
		else
		{
			// A null table also reaches this branch, since instanceof is false for null.
			setFrameIcon(SwingUtil.loadIconFrom("images/table.gif", getClass()));
		}
	}
	public Table getTable() { return table; }
	
	/**
	 * List Selection Support
	 * @param l
	 */
	public void addSelectionListener(ListSelectionListener l) { list.addListSelectionListener(l); }	
}
