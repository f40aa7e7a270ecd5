/*
 * Shows a full query designer in a yes/no dialog. The designer is built once, around a new query
 * bound to the database given to the constructor, with every tab but connect enabled.
 */
package com.qualavan.query;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;

import java.io.FileOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class QueryOptionsDialog
{
	public QueryOptionsDialog(DatabaseConnection db)
	{
		database = db;
	}
	
	private QueryPanel2 designer = null;
	
	private Query query;
	
	private void initDesigner()
	{
		// Created only on the first call and reused after that, so edits survive between openings.
		if(designer == null)
		{
			designer = new QueryPanel2();
			
			Query q = new Query();
			q.setDatabase(database);
			
			designer.loadQuery(q);
			
			designer.setLinkEnabled(true);
			
			designer.setHeaderVisible(true);
			
			designer.setConnectTabEnabled(false);
			designer.setTableTabEnabled(true);
			designer.setLinkTabEnabled(true);
			designer.setColumnTabEnabled(true);
			designer.setSelectTabEnabled(true);
			designer.setSortTabEnabled(true);
			designer.setQueryTabEnabled(true);
			designer.setResultTabEnabled(true);
			
			designer.setExecuteEnabled(true);
		}
	}
	
	public boolean showDialog()
	{
		initDesigner();
		
		designer.selectTab(QueryPanel2.TAB_TABLE);
		
		// The chosen button is not read, and true is returned whichever is pressed.
		JOptionPane.showConfirmDialog(
				null,
				designer,
				LABundle.getLAString(152),
				JOptionPane.YES_NO_OPTION,
	            JOptionPane.QUESTION_MESSAGE);
		
		return true;
	}
	
	JFileChooser fileChooser;
	
	FileOutputStream outputStream;
	
	DatabaseConnection database;
}
