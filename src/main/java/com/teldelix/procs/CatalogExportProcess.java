/*
 * Writes fixed literal records to an XML export file while a vendor form is open. execute() opens
 * a VendorForm and shows the inherited frame, then runs five export blocks in order: three
 * accounts, one store category and one inventory item. Each block creates its own XmlExporter2,
 * opens the same NetLedgerExport.xml path with the same arguments, writes one row and closes it.
 * Each block catches and logs its own exception, so a failure in one does not stop the later ones.
 * The form is closed at the end.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.export.XmlExporter2;
import com.qualavan.forms.ExportForm;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Vendors.m.VendorForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.help.HelpBroker;

public class CatalogExportProcess extends SqlThread {

  /**
   * Set at the start of execute() and closed and nulled at its end. It stays null if the
   * VendorForm constructor throws, so the final closeForm() is skipped; if only open() throws, the
   * form still exists and is still closed.
   */
  ExportForm catalogBuilder = null;
  FileOutputStream exportStream;

  /**
   * Passes a fixed 0 as the second SqlThread argument and a LABundle string chosen by index 293.
   */
  public CatalogExportProcess(DatabaseConnection xpconnection, int locationId,HelpBroker helpbroker2,LicensedAction config1,int cat) {
    super(xpconnection,0,locationId, helpbroker2,config1,cat,LABundle.getLAString(293));
  }

  @Override
  void execute() {
    try {
      // Built from state inherited from SqlThread (connection, retryCount, helpBroker, config,
      // stationNumber), so the superclass must have set these before execute() runs.
      catalogBuilder = new VendorForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
      catalogBuilder.open();
    }catch(Exception ex) {
      LatteOut.println("createCatalog exception");
      ex.printStackTrace();
    }
    // Runs even when building or opening the form failed, because the catch above only logs.
    frame.setVisible(true);


  // Creating the file
    File fileDestination = new File("NetLedgerExport.xml");

    //export accounts
    Vector <String> v = new Vector<String>();
    // Each path in this vector pairs by index with the value at the same index in data1: the
    // accountTypeRef name gets "Cost of Goods Sold" and the account name gets "COGS".
    v.add("request/addOrUpdate/account/accountTypeRef/name");
    v.add("request/addOrUpdate/account/name");

    Vector <Object> data1 = new Vector<Object>();
    data1.add("Cost of Goods Sold");
    data1.add("COGS");

    try {
      XmlExporter2 ex2In = new XmlExporter2();
      // Every export block opens the same relative file with the same 3 and false arguments.
      // Blocks run one after another, and each exporter is closed before the next one opens.
      ex2In.open(v,fileDestination,3,false);
      ex2In.writeAll(data1);
      ex2In.close();
    }catch(Exception exx) {
      LatteOut.println("export accounts exception");
      exx.printStackTrace();
    }


    // Raw Vector types are used from here on; the exporter receives the same Vector values either
    // way.
    Vector v6 = new Vector();
    v6.add("request/addOrUpdate/account/accountTypeRef/name");
    v6.add("request/addOrUpdate/account/name");

    Vector data6 = new Vector();
    data6.add("Other Asset");
    data6.add("INV");

    try {
      XmlExporter2 ex6In = new XmlExporter2();
      ex6In.open(v6,fileDestination,3,false);
      ex6In.writeAll(data6);
      ex6In.close();
    }catch(Exception exx) {
      LatteOut.println("export accounts exception");
      exx.printStackTrace();
    }


    Vector vi = new Vector();
    vi.add("request/addOrUpdate/account/accountTypeRef/name");
    vi.add("request/addOrUpdate/account/name");

    Vector datai1 = new Vector();
    datai1.add("Income");
    datai1.add("SALES");

    try {
      XmlExporter2 ex2Ini = new XmlExporter2();
      ex2Ini.open(vi,fileDestination,3,false);
      ex2Ini.writeAll(datai1);
      ex2Ini.close();
    }catch(Exception exx) {
      LatteOut.println("export accounts exception");
      exx.printStackTrace();
    }

    //export store category

    Vector vc = new Vector();
    // Five paths pair with the five values below, in the same order. This creates category "Mens"
    // under parent "Catalog", with isInactive set to "false".
    vc.add("request/addOrUpdate/storeCategory/name");
    vc.add("request/addOrUpdate/storeCategory/parentRef/name");
    vc.add("request/addOrUpdate/storeCategory/description");
    vc.add("request/addOrUpdate/storeCategory/detailedDescription");
    vc.add("request/addOrUpdate/storeCategory/isInactive");

    Vector datac = new Vector();
    datac.add("Mens");
    datac.add("Catalog");
    datac.add("This is the place for all Men!");
    datac.add("This is the place for all Men! you really want to buy here");
    datac.add("false");


    try {
      XmlExporter2 ex2In = new XmlExporter2();
      ex2In.open(vc,fileDestination,3,false);
      ex2In.writeAll(datac);
      ex2In.close();
    }catch(Exception exx) {
      LatteOut.println("export store category exception");
      exx.printStackTrace();
    }

    //export inventory items

    Vector vii = new Vector();
    // This list and viii each hold 28 entries and line up by index. Tracing index 11: the sixth
    // inventoryItem path is cost, and the value at the same place is "9.9". Index 13 pairs
    // salesPrice with "99.99".
    vii.add("request/addOrUpdate/storeCategory/name");
    vii.add("request/addOrUpdate/storeCategory/parentRef/parentName");
    vii.add("request/addOrUpdate/storeCategory/parentRef/name");
    vii.add("request/addOrUpdate/storeCategory/description");
    vii.add("request/addOrUpdate/storeCategory/detailedDescription");
    vii.add("request/addOrUpdate/storeCategory/isInactive");

    vii.add("request/addOrUpdate/inventoryItem/name");
    vii.add("request/addOrUpdate/inventoryItem/displayName");
    vii.add("request/addOrUpdate/inventoryItem/vendorName"); //vendor
    vii.add("request/addOrUpdate/inventoryItem/isOnline"); //true/false
    vii.add("request/addOrUpdate/inventoryItem/purchaseDescription"); //desc
    vii.add("request/addOrUpdate/inventoryItem/cost"); //cost
    // The three account refs in this row use the names exported above: cogsAccountRef "COGS",
    // incomeAccountRef "SALES" and assetAccountRef "INV".
    vii.add("request/addOrUpdate/inventoryItem/cogsAccountRef/name");

    vii.add("request/addOrUpdate/inventoryItem/salesDescription");//desc2
    vii.add("request/addOrUpdate/inventoryItem/incomeAccountRef/name");//incomeacct SALES
    vii.add("request/addOrUpdate/inventoryItem/salesPrice");//price
    vii.add("request/addOrUpdate/inventoryItem/assetAccountRef/name");//assetacct INV
    vii.add("request/addOrUpdate/inventoryItem/quantityOnHand");//qty
    vii.add("request/addOrUpdate/inventoryItem/isTaxable");//taxable
    vii.add("request/addOrUpdate/inventoryItem/isInactive");//false

    vii.add("request/addOrUpdate/inventoryItem/storeDisplayName");//displaynam
    // The two identical parentName paths pair with "Catalog" and "Mens", and the name path with
    // "Shoes". These match the category chain written in the row's first six fields.
    vii.add("request/addOrUpdate/inventoryItem/storeCategoryList/storeCategoryRef/parentName");
    vii.add("request/addOrUpdate/inventoryItem/storeCategoryList/storeCategoryRef/parentName");
    vii.add("request/addOrUpdate/inventoryItem/storeCategoryList/storeCategoryRef/name");
    vii.add("request/addOrUpdate/inventoryItem/storeDescription");

    vii.add("request/addOrUpdate/inventoryItem/storeDisplayThumbnailRef/name");//thumbnail
    vii.add("request/addOrUpdate/inventoryItem/storeDisplayDisplayImageRef/name");//image
    vii.add("request/addOrUpdate/inventoryItem/onSpecial");//sale


    Vector viii = new Vector();
    viii.add("Shoes");
    viii.add("Catalog");
    viii.add("Mens");
    viii.add("This is the place for all Men!");
    viii.add("This is the place for all Men! you really want to buy here");
    viii.add("false");

    viii.add("33");
    viii.add("New Test Item 33 display name");
    viii.add("New Test Item 33 Vendor Name");
    viii.add("true");
    viii.add("New Test Item 33 Purchase Description");
    viii.add("9.9"); //cost
    viii.add("COGS");

    viii.add("New Test Item 33 Sales Description");//desc2
    viii.add("SALES");//incomeacct
    viii.add("99.99");//price
    viii.add("INV");//assetacct
    viii.add("9");//qty
    viii.add("true");//taxable
    viii.add("false");//false

    viii.add("New Test Item Store Display Name");
    viii.add("Catalog");
    viii.add("Mens");
    viii.add("Shoes");
    viii.add("New Test Item Store Description");

    viii.add("sample-thumbnail.jpg");
    viii.add("sample-image.jpg");
    viii.add("false");

    try {
      XmlExporter2 ex2In = new XmlExporter2();
      ex2In.open(vii,fileDestination,3,false);
      ex2In.writeAll(viii);
      ex2In.close();
    }catch(Exception exx) {
      LatteOut.println("export inventory items exception");
      exx.printStackTrace();
    }

    // Closes the vendor form opened at the start, and nulls the field so a second execute() would
    // not close it again.
    if(catalogBuilder != null) {
      catalogBuilder.closeForm();
      catalogBuilder = null;
    }
  }
}
