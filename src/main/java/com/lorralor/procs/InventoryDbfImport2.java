/*
 * All setup happens in attachHelp. It stores the caller's context, opens the DBF named by
 * "files.inventory2" and opens three size catalogs. hasNextRecord and getItem then work as a pair
 * through shared fields: needsRecord decides whether a new DBF row is read, and sizeList with
 * sizeIndex track the position among that row's sizes. getItem sets needsRecord again after the
 * last size. start only prints, and stop closes the stream.
 */
package com.lorralor.procs;

import com.linuxense.javadbf.DBFReader;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.OrderItem;

import java.awt.Color;
import java.io.FileInputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * Reads items from a DBF file and yields one OrderItem per size: each DBF row is expanded over
 * the sizes of the matrix matched by its item code.
 */
public class InventoryDbfImport2 extends ItemImportBase
{
  public InventoryDbfImport2()
  {
  }

  // ------------------------------------------------------------------------
  FileInputStream inputStream = null;
  /**
   * Stays null if opening the file fails, and hasNextRecord then returns false.
   */
  DBFReader dbfReader = null;

  // ------------------------------------------------------------------------
  com.teldelix.cats.Sizes.m.SizesCatalog        sizesEditor = null;
  com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog      sizesMatrix = null;
  com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm sizesToMatrix = null;

  /**
   * recordIndex counts rows parsed successfully, and hasNextRecord stops reading once it reaches
   * recordCount.
   */
  int recordCount = 0;
  int recordIndex = 0;
  int fieldCount = 0;
  Object[] record = null;
  // ------------------------------------------------------------------------
  @Override
  public void start()
  {
    System.out.println("open()");
  }

  // ------------------------------------------------------------------------
  @Override
  public void stop()
  {
    try
    {
      // If attachHelp never opened the file, inputStream is null and the resulting exception is
      // caught and printed here.
      inputStream.close();
    }
    catch (Exception x)
    {
      System.out.println("x = "+x);
      x.printStackTrace();
    }
  }

  // ------------------------------------------------------------------------
   com.qualavan.db.DatabaseConnection connection = null;
   int storeId = 0;
   HelpBroker helpBroker = null;
   com.teldelix.config.LicensedAction config = null;
   int accessLevel = 0;
   Color highlightColor = null;
   @Override
   public void attachHelp(com.qualavan.db.DatabaseConnection c, int storeicd, HelpBroker hb, com.teldelix.config.LicensedAction conf, int accessLev, Color highlight)
   {
      connection = c;
      storeId = storeicd;
      helpBroker = hb;
      config = conf;
      accessLevel = accessLev;
      highlightColor = highlight;

    com.qualavan.dialog.Configuration prop = new AppSettings();
    prop.load();
    String fileName = (String)prop.getEntry("files.inventory2");

    try
    {
      // Any failure here is printed and leaves dbfReader null, but the catalogs below are still
      // opened.
      inputStream = new FileInputStream(fileName);
      dbfReader = new DBFReader(inputStream);
      recordCount = dbfReader.getRecordCount();
      fieldCount = dbfReader.getFieldCount();

      System.out.println("\tRecord count="+dbfReader.getRecordCount());
      System.out.println("\tField count="+dbfReader.getFieldCount());

      // Prints field names by position; hasNextRecord relies on the first six columns in this
      // order.
      for (int i = 0; i < fieldCount; i++)
          System.out.println(i + " Name = " + dbfReader.getField(i).getName());

      System.out.println(" OK.");
    }
    catch (Exception x)
    {
      System.out.println("x = "+x);
      x.printStackTrace();
    }

    try
    {
      sizesMatrix = new com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog(connection, storeId, helpBroker, config, accessLevel, Color.yellow);
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Size..");
      x.printStackTrace();
      // Leaves the other two catalogs unopened; later hasNextRecord calls then fail inside their
      // try and return false.
      return;
    }

    sizesMatrix.setAttached(false);
    sizesMatrix.refreshRoot();

    try                { sizesToMatrix = new com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm(connection, storeId, helpBroker, config, accessLevel, Color.yellow);            }
    catch (Exception x)  { System.out.println("Exception opening Size.."); }

    sizesToMatrix.setAttached(false);
    sizesToMatrix.refreshRoot();

    try                { sizesEditor  = new com.teldelix.cats.Sizes.m.SizesCatalog(connection, storeId, helpBroker, config, accessLevel, Color.yellow);          }
    catch (Exception x)  { System.out.println("Exception opening Size.."); }

    sizesEditor.setAttached(false);
    sizesEditor.refreshRoot();
  }

  // ------------------------------------------------------------------------
  SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
  /**
   * needsRecord stays false while the current DBF row still has sizes left to hand out.
   */
  Vector sizeList = null;
  boolean needsRecord = true;

  /**
   * These and the other fields not read from the DBF keep their initial values and are passed
   * unchanged into every OrderItem.
   */
  String description = "";
  String brand = "";
  String season = "";
  String material = "";
  String sizeCode = "";
  String sizeGroup = "";

  String styleCode = "";
  String color = "";
  String colorName = "";
  String category = "";
  String subcategory = "";
  String gender = "";

  String lineCode = "";
  String collection = "";
  String model = "";
  String composition = "";
  String origin = "";

  String notes = "";
  String colorCode = "";
  String itemCode = "";

  Date startDate = null;
  Date endDate = null;

  int qtyOnHand = 0;
  int qtyOrdered = 0;
  int qtySold = 0;
  int department = 0;
  int sizeMatrixId = 0;

  double unitCost = 0.0;
  double retailPrice = 0.0;
  double wholesalePrice = 0.0;
  double taxRate = 0.0;
  double discount = 0.0;

  // ------------------------------------------------------------------------
  @Override
  public boolean hasNextRecord()
  {
    // When false, the current row still has sizes left, so the method returns true without
    // reading.
    if (needsRecord)
    {
        if (dbfReader == null) return false;
        if (recordIndex >= recordCount) return false;

        try
        {
          record = dbfReader.nextRecord();

          // Columns are taken by position: style, item code, colour code, then three prices parsed
          // as doubles. A non-numeric price throws, and the method returns false.
          styleCode        = record[0].toString().trim();
          itemCode         = record[1].toString().trim();
          colorCode        = record[2].toString().trim();
          unitCost         = new Double(record[3].toString()).doubleValue();
          retailPrice      = new Double(record[4].toString()).doubleValue();
          wholesalePrice   = new Double(record[5].toString()).doubleValue();
          // Incremented only after all six columns have parsed.
          recordIndex++;

          // find matching record in sizes-matrix
          sizeMatrixId = sizesMatrix.findId(itemCode);
          // The matrix is found by item code and its numeric id is turned into a string for the
          // size lookup.
          sizeList = sizesToMatrix.getSizesForMatrix(new Integer(sizeMatrixId).toString());
          // Reset so that getItem starts at the row's first size.
          sizeIndex = 0;
          needsRecord = false;
        }
        catch (Exception x)
        {
          System.out.println("x = "+x);
          x.printStackTrace();
          return false;
        }
    }

    return true;
  }

  // ------------------------------------------------------------------------
  int sizeIndex = 0;
  @Override
  public OrderItem getItem()
  {
     OrderItem retVal = null;
     Object sizeExtra = null;
     com.teldelix.tools.ItemClassification vendorExtra = null;
     Inventory vendorItemExtra = null;

     // Takes the next size and advances the index. A matrix with sizes S, M and L yields three
     // items from one DBF row, and the third call sets needsRecord. An empty size list makes
     // elementAt throw.
     sizeCode = (String) sizeList.elementAt(sizeIndex++);
     if (sizeIndex==sizeList.size()) needsRecord = true;

     retVal = new OrderItem(department, description, brand, startDate, endDate, unitCost, retailPrice, wholesalePrice, taxRate, season, material, sizeCode, sizeGroup, qtyOnHand, qtyOrdered, qtySold, styleCode, color, colorName, category, subcategory, gender, lineCode, collection, model, composition, origin, notes, discount, colorCode, itemCode, sizeMatrixId);
     // vendorExtra and vendorItemExtra are still null at this point and are passed on as null.
     retVal.setPricing(vendorExtra);
     retVal.setInventory(vendorItemExtra);

     return retVal;
  }
}
