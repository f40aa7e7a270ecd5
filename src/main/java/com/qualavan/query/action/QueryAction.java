package com.qualavan.query.action;

import com.qualavan.db.Query;
import com.qualavan.design.action.ToolbarAction;
import com.qualavan.query.QueryPanel2;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

/**Abstract superclass for all QueryPanel actions.
 * 
 */
public abstract class QueryAction extends ToolbarAction implements SwingConstants {
	//################### Members ####################
	protected QueryPanel2 frame;

	//################### Constructor ####################
	/**Constructor */
	public QueryAction(QueryPanel2 frame) {
		// Each action stays bound to this one panel for its lifetime.
		this.frame= frame;
	}
	
	/**Return the appropriate resource class.
	 */
	@Override
	protected Class getResourceClass() {
		// Resources resolve against the panel's runtime class, not the action's class.
		return frame.getClass();
	}
	
	/**Default query changed method.
	 */
	public void queryChanged(Query q) {}
	
	/**Return the file chooser.
	 */
	public JFileChooser getFileChooser() {
		// All actions share the panel's chooser, so its directory carries over between Open and
		// Save.
		return frame.getFileChooser();
	}
	
	//################### Utility Methods ####################
	/**Convenience error handling method.
	 */
	protected void showErrorDialog(String title, Exception ex) {
		// Only the exception message is shown, under the given title, with the panel as parent.
		JOptionPane.showMessageDialog(frame,
			ex.getMessage(), title,
			JOptionPane.ERROR_MESSAGE);
	}
}
