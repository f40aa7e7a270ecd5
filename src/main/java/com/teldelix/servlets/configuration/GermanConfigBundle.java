/*
 * Supplies German login labels to LabelBundle by handing back a fixed table of text pairs from
 * getContents.
 */
package com.teldelix.servlets.configuration;

import com.teldelix.servlets.clients.LabelBundle;

public class GermanConfigBundle extends LabelBundle {
  private Object[][] labels = {
    {"", "Zero not used"},

    { "", "Login" },
    { "", "Login Name" },
    { "", "Login Passwort" },
    { "", "Name" },
    { "", "Passwort" }
  };

  @Override
  protected Object[][] getContents() {
    // Returns the same array every call, so changes made by callers persist.
    return labels;
  }
}
