/*
 * English labels, looked up by position. Row 0 is a placeholder, and rows 1 to 4 are the texts the
 * pages request for the confirm, edit, cancel and update buttons.
 */
package com.teldelix.servlets.clients;

public class EnglishMessages
  extends LabelBundle
{
  private Object[][] englishContents = { { "", "Zero not used" }, { "", "Confirm Account" }, { "", "Edit Account" }, { "", "Löschen" }, { "", "Update Account" }, { "", "Register Account" }, { "", "First Name" }, { "", "Last Name" }, { "", "Stadt" }, { "", "State" }, { "", "Required field" }, { "", "Reset Password" } };
  
  @Override
  protected Object[][] getContents()
  {
    return this.englishContents;
  }
}
