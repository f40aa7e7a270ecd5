package com.qualavan.forms;

import com.qualavan.db.DatabaseConnection;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public abstract class ReportAction2 extends AbstractAction {

  protected DatabaseConnection database;
  public ReportAction2(DatabaseConnection database){
    super();
    this.database = database;
  }
  /**
   * Any exception from run is discarded, and the action gives no sign that it failed.
   */
  public void actionPerformed(ActionEvent e) {
      try {
			run();
      } catch(Exception x){
      }
    }

    protected abstract void run();
}
