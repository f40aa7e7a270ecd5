/*
 * Passes a database connection and the name "Style" to Configuration. setDefaults calls
 * setCurrentStoreMode(2) first, then adds a styleDefine group of five flags and an itemDefine
 * group with one unique flag.
 */
package com.teldelix.config;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;

public class StyleConfig extends Configuration {

  public StyleConfig(DatabaseConnection dc) {
    super(dc, "Style");
  }

  @Override
  public void setDefaults() {
    setCurrentStoreMode(2);
    setText("styleDefine", LABundle.getLAString(1497));
    // Of the five styleDefine flags, only none starts true.
    setEntry("styleDefine.none", new Boolean(true), 12, LABundle.getLAString(1498));
    setEntry("styleDefine.Style", new Boolean(false), 12, LABundle.getLAString(1499));
    setEntry("styleDefine.StyleDept", new Boolean(false), 12, LABundle.getLAString(1500));
    setEntry("styleDefine.StyleSizeMatrix", new Boolean(false), 12, LABundle.getLAString(1501));
    setEntry("styleDefine.StyleDeptSizeMatrix", new Boolean(false), 12, LABundle.getLAString(1502));
    setText("itemDefine", LABundle.getLAString(1503));
    setEntry("itemDefine.unique", new Boolean(false), 11, LABundle.getLAString(1504));
  }

}
