/*
 * Declares default interface colors as Configuration entries, in sections opened by setText and
 * filled by setEntry. Each setEntry passes a dotted key, a java.awt.Color default, the code 14 and
 * a label row from Resettable.lookupCol. The components section holds the six general colors.
 * Every entry in the catalog and document sections defaults to the same RGB value (120, 180, 240).
 */
package com.lorralor.settings;

import com.qualavan.dialog.Configuration;

import java.awt.Color;

public class ColorDefaults extends Configuration
{

  @Override
  public void setDefaults()
  {
    this.setText("components", Resettable.lookupCol(19));
    this.setEntry("components.background", Color.white, 14, Resettable.lookupCol(20));
    this.setEntry("components.foreground", Color.black, 14, Resettable.lookupCol(21));
    // Focused colors swap the normal pair (black background, white foreground), while selection
    // colors repeat it.
    this.setEntry("components.focusedBackground", Color.black, 14, Resettable.lookupCol(22));
    this.setEntry("components.focusedForeground", Color.white, 14, Resettable.lookupCol(23));
    this.setEntry("components.selectionBackground", Color.white, 14, Resettable.lookupCol(24));
    this.setEntry("components.selectionForeground", Color.black, 14, Resettable.lookupCol(25));
    this.setText("vendcatalogs", Resettable.lookupCol(26));
    this.setEntry("vendcatalogs.Vendors", new Color(120, 180, 240), 14, Resettable.lookupCol(27));
    this.setText("storecatalogs", Resettable.lookupCol(28));
    this.setEntry("storecatalogs.Stores", new Color(120, 180, 240), 14, Resettable.lookupCol(29));
    this.setText("receiptscatalogs", Resettable.lookupCol(30));
    this.setEntry("receiptscatalogs.Receipts", new Color(120, 180, 240), 14, Resettable.lookupCol(31));
    this.setText("paymentscatalogs", Resettable.lookupCol(32));
    this.setEntry("paymentscatalogs.ARINTP", new Color(120, 180, 240), 14, Resettable.lookupCol(33));
    this.setText("systemcatalogs", Resettable.lookupCol(34));
    // The five entries from here share label row 35, so they show identical labels in the dialog;
    // the last entry of the section uses row 36.
    this.setEntry("systemcatalogs.COR_ARTICULOS", new Color(120, 180, 240), 14, Resettable.lookupCol(35));
    this.setEntry("systemcatalogs.ARFAFE", new Color(120, 180, 240), 14, Resettable.lookupCol(35));
    this.setEntry("systemcatalogs.ARFAFL", new Color(120, 180, 240), 14, Resettable.lookupCol(35));
    this.setEntry("systemcatalogs.FAC_PEDIDOS", new Color(120, 180, 240), 14, Resettable.lookupCol(35));
    this.setEntry("systemcatalogs.FAC_DETALLE_PEDIDOS", new Color(120, 180, 240), 14, Resettable.lookupCol(35));
    this.setEntry("systemcatalogs.INV_ARTICULOS_CUALIDADES", new Color(120, 180, 240), 14, Resettable.lookupCol(36));
    // Label row 17 also names the documents section in DocumentDefaults.
    this.setText("documents", Resettable.lookupCol(17));
    this.setEntry("documents.Purchases", new Color(120, 180, 240), 14, Resettable.lookupCol(37));
    this.setEntry("documents.IOUs", new Color(120, 180, 240), 14, Resettable.lookupCol(38));
  }

}
