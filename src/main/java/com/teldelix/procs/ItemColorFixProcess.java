/*
 * Background job that fills in missing item colors. On a separate connection it opens a color
 * catalog and an item form, then filters the items to those without a color. For each item whose
 * code has 11 characters, it looks up the color by the code's last three characters and updates
 * the item. Progress is shown every 100 items, and the separate connection is freed in the outer
 * finally block, including when building either form fails.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Colors.m.ColorCatalog;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class ItemColorFixProcess extends SqlThread {

  DatabaseConnection specialDb = null;

  public ItemColorFixProcess(DatabaseConnection db, int key,
    HelpBroker hb, LicensedAction config, int stationnumber) {
    super(db, 0, key, hb, config, stationnumber, LABundle.getLAString(391));
  }

  @Override
  void execute() {
    int batchSize = 100;
    int counter = 0;

    Permissions roleEditor = new Permissions();
    roleEditor.grantAll();

    showMessage(LABundle.getLAString(392));

    try {
      // If the "SpecialT" connection cannot be opened, the job ends before any form is created.
      specialDb = connection.openSeparateConnection("SpecialT");
    } catch (Exception e) {
      LatteOut.println("Exception = " + e);
      return;
    }

    try {
    ColorCatalog colors;
    try {
      colors = new ColorCatalog(specialDb, retryCount, helpBroker,
        config, stationNumber, Color.yellow);
    } catch (Exception e) {
      colors = null;
      LatteOut.println("Exception = " + e);
      return;
    }
    colors.refreshRoot();

    ItemForm items;
    try {
      items = new ItemForm(specialDb, retryCount, helpBroker,
        config, stationNumber, Color.yellow, roleEditor);
    } catch (Exception e) {
      items = null;
      LatteOut.println("Exception = " + e);
      return;
    }
    Object itemId = null;
    int nextloc = 0;
    int numberCaught = 0;
    items.refreshRoot();
    
    items.filterNoColor(); 
    items.save(); 
    // The body handles the current item first and repeats while saveIfValid returns true.
    do {
      numberCaught++;
      // Shows 100, 200 and so on; a final partial batch is not shown.
      if (numberCaught == batchSize) {
        nextloc += batchSize;
        showMessage("Fixing Item Colors : " + nextloc);
        numberCaught = 0;
      }

      // the color code is held in the last three characters of an 11-character item code
      String itemCode = items.getItemCode();
      if (itemCode != null) {
        // Example: the code "ABCDEFGHRED" gives "RED" from substring(8,11). Null codes and codes
        // of any other length are left without an update.
        if (itemCode.length() == 11) {
          items.setColorId(colors.findByCode(itemCode.substring(8,11)));
          items.tryUpdate();
        }
      }
    } while (items.saveIfValid());
    
    // Both forms are reloaded before the finally block frees the connection they were built on.
    if (items != null) {
      items.reloadAll();
      items  = null;
    }

     if (colors != null) {
      colors.reloadAll();
      colors  = null;
    }
    
    } finally {
    if (specialDb != null) {
      specialDb.freeConnection2();
      specialDb = null;
    }
    }
  }

}
