/*
 * Fills the inherited actions table with one action per command, all built around the same
 * QueryPanel2 and keyed by the string constants declared here.
 */
package com.qualavan.query.action;

import com.qualavan.design.action.ActionRegistry2;
import com.qualavan.query.QueryPanel2;

/**Registry of all of the panel's actions.
 * 
 */
public class QueryActionMap extends ActionRegistry2 {
	//########################## Class Constants #############################
	public static final String FILE_NEW = "fileNew";
	public static final String FILE_OPEN = "fileOpen";
	public static final String FILE_CLOSE = "fileClose";
	public static final String FILE_SAVE = "fileSave";
	public static final String FILE_SAVE_AS = "fileSaveAs";
	public static final String FILE_REVERT = "fileRevert";
	public static final String EXECUTE_QUERY = "executeQuery";
	public static final String EXECUTE_SQL = "executeSQL";
	public static final String ABOUT = "about";
	public static final String EXIT = "exit";
	public static final String MAXIMIZE = "maximize";
	
	/**Constructor */
	public QueryActionMap(QueryPanel2 frame) {
		// Each constructor call creates new action instances, so maps built for different frames
		// never share action objects.
		actions.put(FILE_NEW,new NewAction(frame));
		actions.put(FILE_OPEN,new OpenAction(frame));
		actions.put(FILE_CLOSE,new CloseAction(frame));
		actions.put(FILE_SAVE,new SaveAction(frame));
		actions.put(FILE_SAVE_AS,new SaveAsAction(frame));
		actions.put(FILE_REVERT,new RevertAction(frame));
		// EXECUTE_SQL is bound to RunSqlAction and ABOUT to HelpAction, so key names and class
		// names differ.
		actions.put(EXECUTE_QUERY,new ExecuteQueryAction(frame));
		actions.put(EXECUTE_SQL,new RunSqlAction(frame));
		actions.put(ABOUT,new HelpAction(frame));
		actions.put(MAXIMIZE,new MaximizeAction(frame));
	}
}
