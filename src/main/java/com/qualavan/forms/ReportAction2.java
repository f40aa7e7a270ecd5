/*
 * Swing action that calls a subclass's run directly inside actionPerformed, then prints and
 * reports any exception instead of letting it escape to the caller.
 */
package com.qualavan.forms;

import com.qualavan.db.DatabaseConnection;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public abstract class ReportAction2 extends AbstractAction {

  protected DatabaseConnection database;
  public ReportAction2(DatabaseConnection database){
    super();
    this.database = database;
  }
  /**
   * Any exception from run is shown to the user in an error dialog.
   */
  public void actionPerformed(ActionEvent e) {
      try {
			// run executes on the thread that called actionPerformed, so a long run blocks that
			// thread until it returns.
			run();
      } catch(Exception x){
        x.printStackTrace();
        JOptionPane.showMessageDialog(null, x.toString(), "Error", JOptionPane.ERROR_MESSAGE);
      }
    }

    protected abstract void run();
}
