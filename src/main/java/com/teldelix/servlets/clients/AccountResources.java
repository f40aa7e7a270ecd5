/*
 * Supplies a fixed table of account-form label pairs through getContents; every pair has an empty
 * first element, and the first entry is marked as not used.
 */
package com.teldelix.servlets.clients;

public class AccountResources extends LabelBundle
{

  private Object[][] labels = { { "", "Zero not used" }, { "", "Confirm Account" }, { "", "Edit Account" }, { "", "キャンセル" }, { "", "Update Account" }, { "", "Register Account" }, { "", "First Name" }, { "", "Last Name" }, { "", "City" }, { "", "State" }, { "", "Required field" }, { "", "Reset Password" } };

  @Override
  protected Object[][] getContents()
  {
    return this.labels;
  }
}
