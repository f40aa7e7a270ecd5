/*
 * Shows a legal notice whose title and text come from the legalmenu.name and legalmenu.content
 * keys of a GeneralConfig.
 */
package com.teldelix.config;

import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class LegalInfoAction extends BaseConfigAction
{

  JComponent parentComponent = null;
  com.qualavan.dialog.Configuration config = null;
  String title = null;
  String content = null;

  public LegalInfoAction(
      JComponent c, int m, HelpBroker b, final LicensedAction appContext, final int u)
  {
    super(c, m, b, appContext, u);
    parentComponent = c;
    config = new GeneralConfig();
    // Loaded once, at construction. Every click reuses the cached strings, so later edits to that
    // configuration appear only in actions created afterwards.
    config.load();
    title = config.getString("legalmenu.name");
    content = config.getString("legalmenu.content");
  }

  public void actionPerformed(ActionEvent e)
  {
    JOptionPane.showMessageDialog(parentComponent, content, title, JOptionPane.INFORMATION_MESSAGE);
  }

}
