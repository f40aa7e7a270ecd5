/*
 * Binds the out slip form to the proposed slip tables. Both constructors pass the PROPSLIPS table
 * and column names and a localized title to OutSlipForm2, then set isProposed.
 */
package com.teldelix.trans.OutSlips.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

// Out slip form bound to the proposed slip tables
public class ProposedSlips
        extends OutSlipForm2 {
  /**
   * Both constructors set this to true after the superclass constructor returns.
   */
  protected boolean isProposed;

    public ProposedSlips(DatabaseConnection dbAgent, int userID, HelpBroker helpBroker, LicensedAction au, int shopID,
                         Color aColor, Permissions aPermissions) throws Exception {
        // Passes false where the other constructor passes showProposedButton, so this form never
        // asks for that button.
        super(dbAgent, userID, helpBroker, au, shopID, aColor, aPermissions, LABundle.getLAString(117), false,
              "PROPSLIPS", "PROPSLIPS_ID", "PROPSLIPDET", "PROPSLIPPPDET", "PROPSLIPNUM");
        isProposed = true;
    }

    /**
     * Lets the caller choose the proposed-button flag.
     */
    public ProposedSlips(DatabaseConnection dbAgent, int userID, HelpBroker helpBroker, LicensedAction au, int shopID,
                         Color aColor, Permissions aPermissions, boolean showProposedButton) throws Exception {
        super(dbAgent, userID, helpBroker, au, shopID, aColor, aPermissions, LABundle.getLAString(117),
              showProposedButton, "PROPSLIPS", "PROPSLIPS_ID", "PROPSLIPDET", "PROPSLIPPPDET", "PROPSLIPNUM");
        isProposed = true;
    }
}
