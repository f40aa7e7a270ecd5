/*
 * Holds the context shared by the Swing menu actions in this package: an optional database
 * connection, the owning component, a mode, a JavaHelp broker, the licensing context and the
 * user's role. Subclasses read these protected fields in actionPerformed. For example, they pass
 * userRole to appContext.checkAccess before opening a dialog.
 */
package com.teldelix.config;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JComponent;

public abstract class BaseConfigAction extends AbstractAction
{
  /** View type of a catalog opened by a config action for plain use, outside any sync run. */
  protected static final int MS_NONE = 0;
  protected com.qualavan.db.DatabaseConnection database = null;
  protected JComponent component = null;
  protected int mode = 0;
  protected HelpBroker helpBroker = null;
  protected LicensedAction appContext = null;
  protected int userRole = 0;

  public BaseConfigAction(
      JComponent c, int m, HelpBroker b, final LicensedAction appC, final int u)
  {
    // Delegates with a null connection, so database stays null for every action built through this
    // constructor.
    this(null, c, m, b, appC, u);
  }

  public BaseConfigAction(
      com.qualavan.db.DatabaseConnection d, JComponent c, int m, HelpBroker b, 
      final LicensedAction appContext, final int u)
  {
    database = d;
    component = c;
    mode = m;
    helpBroker = b;
    this.appContext = appContext;
    userRole = u;

  }

  public abstract void actionPerformed(ActionEvent e);
}
