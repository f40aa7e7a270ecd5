/*
 * Defaults one documents section holding the purchase number entry, initially the text "0" with
 * code 3.
 */
package com.lorralor.settings;

import com.qualavan.dialog.Configuration;

public class DocumentDefaults extends Configuration
{
  @Override
  public void setDefaults()
  {
    setText("documents", Resettable.lookupCol(17));
    setEntry("documents.purchase", "0", 3, Resettable.lookupCol(18));
  }
}
