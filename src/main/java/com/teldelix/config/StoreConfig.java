/*
 * Sets up a stores heading and one stores.store entry that defaults to Integer 1, both labelled
 * from LABundle.
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;

public class StoreConfig extends Configuration {
  @Override
  public void setDefaults() {
    setText("stores", LABundle.getLAString(1494));
    setEntry("stores.store", new Integer(1), 3, LABundle.getLAString(1495));
  }
}
