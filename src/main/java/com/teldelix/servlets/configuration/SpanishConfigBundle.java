/*
 * Supplies Spanish login labels to LabelBundle by handing back a fixed table of text pairs from
 * getContents.
 */
package com.teldelix.servlets.configuration;

import com.teldelix.servlets.clients.LabelBundle;

public class SpanishConfigBundle extends LabelBundle {

  /**
   * The first row is a placeholder, so real labels start at index one.
   */
  private Object[][] labels = {
    {"", "Zero not used"},

    { "", "Login" },
    { "", "Nombre Login" },
    { "", "Clave Login" },
    { "", "Nombre" },
    { "", "Clave" }
  };

  @Override
  protected Object[][] getContents() {
    return labels;
  }
  
}
