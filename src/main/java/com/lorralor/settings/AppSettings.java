/*
 * Declares the default import settings as grouped entries. Each group is opened by setText with a
 * section key and a label. Each setEntry key is that section key plus a dotted suffix, followed by
 * a default value, a numeric code and a label. Labels come from Resettable.lookupCol by row index,
 * so the indices must match the row order of the label tables; index 39, for example, is "Type of
 * Import" in the English table. PurchaseEntryAction builds an AppSettings, calls load() and hands
 * it to a WizardDialog.
 */
package com.lorralor.settings;

import com.qualavan.dialog.Configuration;

public class AppSettings extends Configuration
{

  /**
   * Only registers defaults; the numeric third argument is chosen per entry, e.g. every boolean
   * import-type flag uses 12 and every file path uses 16.
   */
  @Override
  public void setDefaults()
  {
    //Containers
    setText("impType", Resettable.lookupCol(39));
    // Generic CSV is the only import type defaulting to TRUE; the other flags start FALSE.
    setEntry("impType.genericCSV", Boolean.TRUE, 12, Resettable.lookupCol(57));
    setEntry("impType.retailEdge", Boolean.FALSE, 12, Resettable.lookupCol(40));
    setEntry("impType.yahooXml", Boolean.FALSE, 12, Resettable.lookupCol(41));
    setEntry("impType.csv1", Boolean.FALSE, 12, Resettable.lookupCol(42));
    setEntry("impType.styleColor", Boolean.FALSE, 12, Resettable.lookupCol(56));
    setEntry("impType.pcva", Boolean.FALSE, 12, Resettable.lookupCol(62));
    setEntry("impType.vickyform", Boolean.FALSE, 12, Resettable.lookupCol(63));
    // The tax percentage defaults to 0.0 as a Double, unlike the boolean flags around it.
    setEntry("impType.taxperc", new Double(0D), 3, Resettable.lookupCol(64));

    setText("files", Resettable.lookupCol(43));
    setEntry("files.customers", "c:/Import/Customers.csv", 16, Resettable.lookupCol(44));
    setEntry("files.vendors", "c:/Import/Vendors.csv", 16, Resettable.lookupCol(45));
    setEntry("files.departments", "c:/Import/Departments.csv", 16, Resettable.lookupCol(46));
    setEntry("files.colors", "c:/Import/Colors.csv", 16, Resettable.lookupCol(65));
    setEntry("files.sizematrix", "c:/Import/SizeMatrix.csv", 16, Resettable.lookupCol(66));
    setEntry("files.sizes", "c:/Import/Sizes.csv", 16, Resettable.lookupCol(67));
    setEntry("files.styles", "c:/Import/Styles.csv", 16, Resettable.lookupCol(68));
    setEntry("files.inventory", "c:/Import/Inventory.csv", 16, Resettable.lookupCol(47));
    setEntry("files.inventory2", "c:/Import/Inventory2.csv", 16, Resettable.lookupCol(69));
    setEntry("files.pricelists", "c:/Import/Pricelists.csv", 16, Resettable.lookupCol(71));
    setEntry("files.stock", "c:/Import/stock.csv", 16, Resettable.lookupCol(70));
    setEntry("files.images", "c:/Import/Images/", 16, Resettable.lookupCol(58));
    setEntry("files.sales", "c:/Import/Sales.csv", 16, Resettable.lookupCol(48));

    // Label 5 serves both this section and the database.database entry, so both show the same
    // text.
    setText("database", Resettable.lookupCol(5));
    setEntry("database.name", "Main", 0, Resettable.lookupCol(6));
    setEntry("database.driver", "org.firebirdsql.jdbc.FBDriver", 0, Resettable.lookupCol(7));
    setEntry("database.database", "jdbc:firebirdsql://localhost/c:/main/main.gdb", 0, Resettable.lookupCol(5));
    setEntry("database.username", "SYSDBA", 0, Resettable.lookupCol(8));
    setEntry("database.password", "masterkey", 2, Resettable.lookupCol(9));
    setEntry("database.save_password", Boolean.TRUE, 11, Resettable.lookupCol(10));

    setText("descrip", Resettable.lookupCol(59));
    setEntry("descrip.notes", Boolean.TRUE, 12, Resettable.lookupCol(60));
    setEntry("descrip.desc", Boolean.FALSE, 12, Resettable.lookupCol(61));

    setText("yahooStyle", Resettable.lookupCol(49));
    setEntry("yahooStyle.id", Boolean.TRUE, 12, Resettable.lookupCol(50));
    setEntry("yahooStyle.description", Boolean.FALSE, 12, Resettable.lookupCol(51));

    setText("yahooVendorName", Resettable.lookupCol(52));
    setEntry("yahooVendorName.id", Boolean.FALSE, 12, Resettable.lookupCol(53));
    setEntry("yahooVendorName.code", Boolean.TRUE, 12, Resettable.lookupCol(54));
    setEntry("yahooVendorName.description", Boolean.FALSE, 12, Resettable.lookupCol(55));

  }
}
