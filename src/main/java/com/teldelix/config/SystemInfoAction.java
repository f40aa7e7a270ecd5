/*
 * Shows the running Java version and the default locale in an information box titled from the
 * language bundle.
 */
package com.teldelix.config;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class SystemInfoAction extends BaseConfigAction
{

  String locale = null;
  String javaVersion = null;

  public SystemInfoAction(
      JComponent c, int m, HelpBroker b, final LicensedAction appContext, final int u)
  {
    super(c, m, b, appContext, u);
  }

  public void actionPerformed(ActionEvent e)
  {
    try
    {
      // If getProperty throws, javaVersion keeps its prior value, which is null on the first
      // click, and the message then reads "Java: null".
      javaVersion = System.getProperty("java.version");
    }
    catch (Exception ex)
    {
    }

    Locale defaultLocale = Locale.getDefault();
    // Read again on every click, so any change to the default locale since startup is what gets
    // shown.
    locale = defaultLocale.toString();

    JOptionPane.showMessageDialog(component, "Java: " + javaVersion + " Locale: " + locale,
                                  LABundle.getLAString(484), JOptionPane.INFORMATION_MESSAGE);
  }

}
