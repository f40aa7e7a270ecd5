/*
 * Asks the user for a licence code in a one-field parameter panel. It then passes the code through
 * four licensing calls in order: key check, date-code check, storing the date key and storing the
 * code key. A message box reports whether all four succeeded and echoes the entered code either
 * way.
 */
package com.teldelix.config;

import com.qualavan.db.Parameter;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class EnterHaspCodeAction extends BaseConfigAction
{

  JComponent parentComponent = null;

  public EnterHaspCodeAction(
      JComponent c, int m, HelpBroker b, final LicensedAction appContext, final int u)
  {
    super(c, m, b, appContext, u);
    parentComponent = c;
  }

  public void actionPerformed(ActionEvent e)
  {

    Vector params = new Vector();
    params.addElement(new Parameter("HaspCode", LABundle.getLAString(16), 0, 
        new String("")));
    com.qualavan.util.ParameterPanel2 newPP = new com.qualavan.util.ParameterPanel2(params);
    JOptionPane.showConfirmDialog(null, newPP, LABundle.getLAString(17), JOptionPane.YES_NO_OPTION, 
                                  JOptionPane.PLAIN_MESSAGE);
    // Copies the typed text into the Parameter, so the getValue call below returns the user's
    // entry rather than the value the panel was built with.
    newPP.commitValues();

    String code = 
      ((Parameter) params.elementAt(0)).getValue(
          0).toString();

    // The nested ifs short-circuit: each step runs only if every earlier one returned true. A code
    // that fails verifyKey or isValidDateCode is therefore never stored.
    boolean enteredOk = false;
    if (appContext.verifyKey(code))
    {
      if (appContext.isValidDateCode(code))
      {
        if (appContext.storeDateKey(code))
        {
          if (appContext.storeCodeKey(code))
          {
            enteredOk = true;
          }
        }

      }
    }

    if (enteredOk == true)
    {
      JOptionPane.showMessageDialog(parentComponent, code, "TeldeLix HASP code applied", 
                                    JOptionPane.INFORMATION_MESSAGE);
    }
    else
    {
      JOptionPane.showMessageDialog(parentComponent, code, "TeldeLix HASP code NOT applied", 
                                    JOptionPane.INFORMATION_MESSAGE);
    }

  }

}
