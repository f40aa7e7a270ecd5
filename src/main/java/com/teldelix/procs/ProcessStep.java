/*
 * Abstract step in a processing run, with an empty initialize hook. Subclasses supply the work,
 * cleanup, pending-work test, output item and message.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.OrderItem;

import java.awt.Color;

import javax.help.HelpBroker;

public abstract class ProcessStep
{

  public void initialize(DatabaseConnection connection, int retryCount, HelpBroker helpBroker,

  LicensedAction config, int stationNumber, Color color)
  {
  	
  }
  
  public abstract void runStep();
  public abstract void cleanup();
  public abstract boolean hasPendingWork();
  public abstract OrderItem getOutput();
  public abstract void setMessage(String string);

}
