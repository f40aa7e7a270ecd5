/*
 * Builds the licence key for this installation and shows it in a one-field parameter panel. The
 * key is made from the key id, the two serial readings and a date code, all supplied by the
 * licensing context.
 */
package com.teldelix.config;

import com.qualavan.db.Parameter;
import com.licensing.NumberConverter;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class ShowHaspCodeAction extends BaseConfigAction
{

  JComponent parentComponent = null;

  public ShowHaspCodeAction(
      JComponent c, int m, HelpBroker b, final LicensedAction appContext, final int u)
  {
    super(c, m, b, appContext, u);
    parentComponent = c;
  }

  public void actionPerformed(ActionEvent e)
  {
    NumberConverter n2s = new NumberConverter();
    // n2s.num2str(7, ...) converts the numeric key id before buildKey receives it. All five
    // licensing calls run again on every click, so nothing is cached between clicks.
    String addy = appContext.buildKey(n2s.num2str(7, appContext.getKeyId()), appContext.readSerial(), appContext.readSerialShort(), appContext.buildDateCode());

    Vector params = new Vector();
    params.addElement(new Parameter("HaspCode", LABundle.getLAString(455), 0, 
        addy));
    com.qualavan.util.ParameterPanel2 newPP = new com.qualavan.util.ParameterPanel2(params);
    // The dialog's answer is not read and no commitValues call follows, so nothing typed into the
    // panel is read back.
    JOptionPane.showConfirmDialog(null, newPP, LABundle.getLAString(456), JOptionPane.YES_NO_OPTION, 
                                  JOptionPane.PLAIN_MESSAGE);
  }

}
