/*
 * Runs a bulk data import on a background thread. run() asks the user which of six categories to
 * load, shows a small progress window and then calls the matching import methods in a fixed order.
 * Each import method picks a reader class from the import-type flags that the constructor loads
 * from settings, reads records until the reader runs out or the progress window is closed, and
 * hands each record to a lookup or save helper. The helpers write through catalog editor objects
 * that are opened on first use, cached in fields and shared by every import method, so ids created
 * in one step are found again in later ones. All writes go through the connection field and are
 * committed every batchSize records and after each loop while a partial batch is pending; a
 * failure on a single record is printed and the loop moves on.
 */
package com.lorralor.procs;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.dialog.Configuration;
import com.qualavan.query.QueryPanel2;
import com.qualavan.security.Permissions;
import com.qualavan.util.DateRange;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.latteJFrame;
import com.lorralor.settings.AppSettings;
import com.teldelix.cats.Brands.m.BrandForm;
import com.teldelix.cats.Classes.m.ClassCatalog;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.Collections.m.CollectionsForm;
import com.teldelix.cats.Colors.m.ColorCatalog;
import com.teldelix.cats.Departments.m.DepartmentsForm;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.cats.Lines.m.LineEditor;
import com.teldelix.cats.Materials.m.MaterialsCatalog;
import com.teldelix.cats.Payments.m.PaymentCatalog;
import com.teldelix.cats.Prices.m.PriceEditor;
import com.teldelix.cats.Seasons.m.SeasonsCatalog;
import com.teldelix.cats.SecSizes.m.SecSizesCatalog;
import com.teldelix.cats.Sizes.m.SizesCatalog;
import com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog;
import com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm;
import com.teldelix.cats.Stock.m.StockItemForm;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.cats.Subclasses.m.SubclassEditor;
import com.teldelix.cats.Types.m.TypesCatalog;
import com.teldelix.cats.Vendors.m.VendorForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.ArDocument;
import com.teldelix.tools.ClientRecord;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.ItemAndList;
import com.teldelix.tools.ItemClassification;
import com.teldelix.tools.ItemColor;
import com.teldelix.tools.OrderItem;
import com.teldelix.tools.PayObject;
import com.teldelix.tools.PriceRecord;
import com.teldelix.tools.SizeDetail;
import com.teldelix.trans.Invoices.m.InvoiceTransaction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Extends Thread so that start() runs the whole session (dialog, imports and cleanup) away from
 * the caller's thread. A Thread can be started only once, so each import session needs a new
 * runner.
 */
public class ImportRunner extends Thread {

   private Query query;
   private Query subQuery;

   private QueryPanel2 queryPanel = null;
   private Query mainQuery;
   private DateRange dateRange = null;
   private Date startDate = null;
   private Date endDate = null;
   private Condition condition = null;
   private Condition extraCondition = null;
   private Query lastQuery = null;
   /**
    * Store, help broker, license config and company id are only passed on, with the connection,
    * into each catalog and form constructor and into the readers' attachHelp calls.
    */
   int storeId = 0;
   HelpBroker helpBroker = null;
   LicensedAction config = null;
   int companyId = 0;

//  simple counters
   int recordCount = 0;
   /**
    * recordCount counts records since the last batch commit, and totalProcessed grows by batchSize
    * at each commit, so the progress label only shows multiples of batchSize; every import method
    * resets both before its loop.
    */
   int totalProcessed = 0;

   /**
    * Number of records between commits. The counter is raised before a record is handled and the
    * commit runs when it reaches 100. With 250 records, the commit at the 100th record covers
    * records 1-99 and the one at the 200th covers 100-199. The commit after the loop, with
    * recordCount at 50, covers 200-250, and the label shows 100 and then 200.
    */
   int batchSize = 100;

//  Tables
   Table sourceTable = null;
   Table targetTable = null;

//  Utility objects
   LineEditor linesCatalog = null;
   /**
    * This and the catalog fields around it hold editor objects created on first use, either by the
    * open...Catalog methods or inline in lookupLineIds and lookupVendorId. Null means not yet
    * opened; once opened, an editor is reused for every later record and import method until run()
    * releases it.
    */
   ClassCatalog classesCatalog = null;
   SubclassEditor subclassesCatalog = null;
   TypesCatalog typesCatalog = null;
   DepartmentsForm departmentsCatalog = null;
   VendorForm vendorsCatalog = null;
   StyleEditor stylesCatalog = null;
   PriceEditor pricesCatalog = null;
   BrandForm brandsCatalog = null;
   CollectionsForm collectionsCatalog = null;
   SeasonsCatalog seasonsCatalog = null;
   MaterialsCatalog materialsCatalog = null;
   ColorCatalog colorsCatalog = null;
   SizesCatalog sizesCatalog = null;
   SizesMatrixCatalog sizesMatrixCatalog = null;
   SizesToMatrixForm sizesToMatrixCatalog = null;
   SecSizesCatalog secondSizesCatalog = null;
   ItemForm itemsCatalog = null;
   ClientsCatalog clientsCatalog = null;
   PaymentCatalog paymentsCatalog = null;
   /**
    * Created in the constructor with every permission granted, then handed to the style, item,
    * stock, price and invoice forms that take permissions.
    */
   Permissions security = null;

   private JComponent panel = null;
   /**
    * Set by the progress window's closing listener on the AWT thread and read by the import thread
    * in every loop condition, so it must stay volatile. Closing the window stops the current loop
    * before the next record is read. Later import methods still open their readers, but their
    * loops end before the first record.
    */
   volatile boolean closed = false;

   /**
    * Import-type flags loaded from settings in the constructor. More than one may be true, and
    * each import method tests them in its own order, so the flag that wins differs from method to
    * method.
    */
   boolean retailEdgeType = false;
   boolean yahooXmlType = false;
   boolean csv1Type = false;
   boolean genericCsvType = false;
   boolean styleColorType = false;
   boolean pcvaType = false;
   boolean customFormType = false;
   boolean includeDescription = false;

   /**
    * Single progress window shared by every import method. Each method makes it visible again,
    * run() lays it out and listens for its closing, and it is disposed at the end of run().
    */
   final latteJFrame progressFrame = new latteJFrame(ImportLabels.getLabelOrError(0x23));
   /**
    * Set only in the constructor, to a separate connection with auto-commit off. Every catalog,
    * form, commit and rollback in this class uses it.
    */
   DatabaseConnection connection;

   /**
    * Each import method writes its own heading here. During a batch commit it shows label 18, and
    * after the commit it shows the heading followed by " : " and the running total.
    */
   JLabel progressLabel = new JLabel();
   long startMillis = 0;
   long lastMillis = 0;


   /**
    * Fixed at true here. With the generic CSV type it makes importPriceLists take the item-import
    * branch that sets a list-1 discount, instead of the price-file branch.
    */
   boolean genericPrices = true;

//  Inventory
   int lineId = 0;
   int classId = 0;
   int subclassId = 0;
   int typeId = 0;
   int itemClassId = 0;

   /**
    * Copy of customFormType, refreshed on each lookupLineIds call and passed to addDepartment.
    */
   boolean customFormFlag = false;
   int vendorId = 0;
   /**
    * Counters kept by saveInventoryRecord. itemCount counts every call and matchedCount counts
    * items already found by code. noCodeCount counts a null code or a non-empty code with no
    * match; an empty code raises neither.
    */
   int itemCount = 0;
   int noCodeCount = 0;
   int matchedCount = 0;
   /**
    * Reset to 0 at the start of each saveInventoryRecord call and set from the styles catalog
    * after a style is added. It stays 0 when the item was matched by code. importInvoices reads it
    * right after saving each line's item.
    */
   int taxTypeId = 0;
   /**
    * Results of the latest lookupSizeIds call; both are reset to 0 at its start.
    */
   int sizeId = 0;
   boolean initialized = true;
   int sizesMatrixId = 0;

   /**
    * Becomes true after loadCatalogs has opened the nine catalogs that saveInventoryRecord uses,
    * so later calls skip the null checks.
    */
   boolean catalogsLoaded = false;
   
   /**
    * Sets up the connection, a full-permission security object and the import-type flags; no
    * catalog is opened here, and nothing is imported until the thread is started.
    */
   public ImportRunner(DatabaseConnection conn, int storeId, HelpBroker helpBroker, LicensedAction config, int companyId) 
   {
     super();
         
//  Use a separate connection
      if ( conn.isAutoCommit() )
      {
        try
        {
          connection = conn.openSeparateConnection("Import Inv");
          connection.setAutoCommit(false);
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        } 
      }
      
      this.storeId = storeId;
      this.companyId = companyId;
      this.config = config;
      this.helpBroker = helpBroker;
      
      // grantAll gives this object every right, so the forms that check permissions accept the
      // import's writes.
      security = new Permissions();
      security.grantAll();
      
//  Get the settings.      
      Configuration settings = new AppSettings();
      settings.load();
      
//  Get the type of import data from here.  
      retailEdgeType = settings.getBoolean("impType.retailEdge");
      yahooXmlType = settings.getBoolean("impType.yahooXml");
      csv1Type = settings.getBoolean("impType.csv1");
      styleColorType = settings.getBoolean("impType.styleColor");
      genericCsvType = settings.getBoolean("impType.genericCSV");
      
      pcvaType = settings.getBoolean("impType.pcva");
      customFormType = settings.getBoolean("impType.vickyform");
      
//  If we have a desription, we'll use it.
      includeDescription = settings.getBoolean("descrip.desc");
   }

   private void initPlaceholder()
   {
   }

   /**
    * Imports customers, as run() calls it for the Customers option. Each record is added to the
    * clients catalog, and the first ship-to client is added as a second customer when its address
    * differs. The yahooXml, csv1, pcva and styleColor types return at once. When more than one
    * other flag is set, genericCsv wins over retailEdge and both win over customForm.
    */
   public void importInventoryFile()
   {
      AbstractClientImport importer = null;

      // These four types have no customer importer; the method returns before showing the
      // progress frame.
      if ( yahooXmlType == true ) return;
      if ( csv1Type == true ) return;
      if ( pcvaType == true ) return;
      if ( styleColorType == true ) return;
      
      if ( customFormType == true )
      {
        importer = new CustomerImport3();
      }

      // Tested after the customForm branch, so with both flags set the generic CSV importer
      // replaces the one created above.
      if ( genericCsvType == true )
      {
        importer = new CustomerImport2();
      }
      else
      if ( retailEdgeType == true )
      {
        importer = new CustomerImport();
      }

      progressFrame.setVisible(true);
      progressLabel.setText (ImportLabels.getLabelOrError(17));

      // Opened once and used for the whole loop. It is released after the loop, so a later call
      // opens a fresh one.
      if ( clientsCatalog == null )
      {
        openClientsCatalog();
      }

//  Open the prime input file
      importer.open();

      recordCount = 0;
      totalProcessed = 0;

      ClientRecord thisRecord = null;
      ClientRecord shipRecord = null;

      // closed is tested first, so once the window is closed no further record is read from the
      // importer.
      while ( !closed && importer.getNextRecord() )
      {
        recordCount ++;
        // Batch boundary; see batchSize for how 250 records split into commits.
        if ( recordCount == batchSize )
        {
        //  show progress
          totalProcessed += batchSize;
          progressLabel.setText(ImportLabels.getLabelOrError(18));
          System.gc();

        //  Show our current status
          progressLabel.setText(ImportLabels.getLabelOrError(17) + " : " + String.valueOf(totalProcessed));

          // Commits the records handled since the previous commit; the record that reached the
          // boundary is handled after the commit and falls into the next batch.
          commitChanges();
          recordCount = 0;
        }

        // A failure here is printed and the loop continues with the next record. Rows already
        // written for the failed record stay in the transaction and are committed with the batch.
        try
        {
          thisRecord = importer.getClient();

          clientsCatalog.addCustomer(thisRecord);

          // Only the first ship-to client is considered.
          if ( thisRecord.hasShipClient() )
          {
            shipRecord = thisRecord.getShipClient(0);
            // A ship-to with the same first address line as the billing record is not stored.
            // Otherwise it is linked to the billing customer through the CLTNUM value the catalog
            // holds after that customer was added, and stored only if its first address line is
            // longer than one character.
            if ( ! thisRecord.getAddress1().equals (shipRecord.getAddress1()) )
            {
              shipRecord.setBillingClientNumber(clientsCatalog.getField("CLTNUM").getString());
              if ( shipRecord.getAddress1().length() > 1 ) clientsCatalog.addCustomer(shipRecord);
            }
          }
        }
        catch  (Exception x)
        {
          System.out.println ("x = "+x);
          x.printStackTrace();
        }
      }

      // Commits what is left after the last batch boundary, e.g. records 200-250 in the 250-record
      // case.
      if ( recordCount > 0 ) commitChanges();

      // reloadAll runs before the field is cleared. The catalog is set to null here, so the
      // cleanup in run() skips it and the next customer or invoice import reopens it.
      clientsCatalog.reloadAll();
      clientsCatalog = null;

      // The importer is closed only after the commit and the catalog release.
      importer.close();
   }

   /**
    * Imports vendors: each record is turned into an Inventory and passed to lookupVendorId, which
    * finds or saves the vendor. yahooXml, csv1 and styleColor return at once. Otherwise
    * genericCsv, retailEdge, pcva and customForm are tried in that order, and the first one set
    * picks the reader.
    */
   public void importSalesRecords()
   {
     RecordImporter importer = null;

      if ( yahooXmlType == true ) return;
      if ( csv1Type == true ) return;
      if ( styleColorType == true ) return;

      if ( genericCsvType == true )
      {
        importer = new VendorImport();
      }
      else
      if ( retailEdgeType == true )
      {
        importer = new VendorListImporter();
      }
      else
      if ( pcvaType == true )
      {
        importer = new VendorsImport();
      }
      else
      if ( customFormType == true )
      {
        importer = new VendorFilterImporter();
      }

//  Set the initial informational strings.
      progressFrame.setVisible(true);
      progressLabel.setText (ImportLabels.getLabelOrError(13));

//  Open the prime input file.
      importer.open();

      recordCount = 0;
      totalProcessed = 0;
      // load() both advances the reader and reports whether a record is there; buildRecord then
      // builds the Inventory from that record.
      while ( !closed && importer.load() )
      {
        recordCount ++;
        if ( recordCount == batchSize )
        {
        //  show progress
          totalProcessed += batchSize;
          progressLabel.setText(ImportLabels.getLabelOrError(18));
          System.gc();

        //  Show our current status
          progressLabel.setText(ImportLabels.getLabelOrError(13) + " : " + String.valueOf(totalProcessed));

          commitChanges();
          recordCount = 0;
        }

        try
        {
          // Only the side effect matters. The vendor id is dropped, and the vendors catalog stays
          // open for the item saves later in run().
          lookupVendorId (importer.buildRecord());
        }
        catch  (Exception x)
        {
          System.out.println ("x = "+x);
          x.printStackTrace();
        }
      }

      if ( recordCount > 0 ) commitChanges();

      importer.close();
   }


   /**
    * Imports the department hierarchy: each product's classification goes to lookupLineIds, which
    * finds or adds line, class, subclass and type, then adds the department. yahooXml, csv1,
    * styleColor and genericCsv return at once. Otherwise retailEdge, pcva and customForm are tried
    * in that order.
    */
   public void importRetailRecords()
   {
     AbstractProductParser importer = null;

      if ( yahooXmlType == true ) return;
      if ( csv1Type == true ) return;
      if ( styleColorType == true ) return;

      if ( genericCsvType == true ) return;

      if ( retailEdgeType == true )
      {
        importer = new DepartmentsImport();
      }
      else
      if ( pcvaType == true )
      {
        importer = new DepartmentImport();
      }
      else
      if ( customFormType == true )
      {
        importer = new DepartmentImporter();
      }

//  Set the initial informational strings.
      progressFrame.setVisible(true);
      progressLabel.setText (ImportLabels.getLabelOrError(12));

//  Open the prime input file.
      importer.start();

      recordCount = 0;
      totalProcessed = 0;

      // hasNext() is asked before each record; readProduct() then returns the ItemClassification
      // for it.
      while ( !closed && importer.hasNext() )
      {
        recordCount ++;
        if ( recordCount == batchSize )
        {
        //  show progress
          totalProcessed += batchSize;
          progressLabel.setText(ImportLabels.getLabelOrError(18));
          System.gc();

        //  Show our current status
          progressLabel.setText(ImportLabels.getLabelOrError(12) + " : " + String.valueOf(totalProcessed));

          commitChanges();
          recordCount = 0;
        }

        try
        {
          // The returned department id is dropped; the five catalogs opened inside lookupLineIds
          // stay open for later item saves.
          lookupLineIds (importer.readProduct());
        }
        catch  (Exception x)
        {
          System.out.println ("x = "+x);
          x.printStackTrace();
        }
      }

      if ( recordCount > 0 ) commitChanges();

      importer.finish();
   }


   /**
    * Imports colors for the pcva and customForm types only; every other flag returns before the
    * progress window is shown. Each record read is passed to lookupColorId.
    */
   public void importVendorRecords()
   {
     AbstractRecordParser importer = null;

      if ( yahooXmlType == true ) return;
      if ( csv1Type == true ) return;
      if ( styleColorType == true ) return;

      if ( genericCsvType == true ) return;
      if ( retailEdgeType == true ) return;

      if ( pcvaType == true )
      {
        importer = new ColorDbfImporter();
      }
      else
      if ( customFormType == true )
      {
        importer = new ColorImport();
      }

//  Set the initial informational strings.
      progressFrame.setVisible(true);
      progressLabel.setText (ImportLabels.getLabelOrError(39));

//  Open the prime input file.
      importer.start();

      recordCount = 0;
      totalProcessed = 0;

      while ( !closed && importer.hasNext() )
      {
        recordCount ++;
        if ( recordCount == batchSize )
        {
        //  show progress
          totalProcessed += batchSize;
          progressLabel.setText(ImportLabels.getLabelOrError(18));
          System.gc();

        //  Show our current status
          progressLabel.setText(ImportLabels.getLabelOrError(39) + " : " + String.valueOf(totalProcessed));

          commitChanges();
          recordCount = 0;
        }

        try
        {
          // lookupColorId opens the colors catalog on first use and finds or adds the color from
          // its name and notes; the id is dropped.
          lookupColorId (importer.readRecord());
        }
        catch  (Exception x)
        {
          System.out.println ("x = "+x);
          x.printStackTrace();
        }
      }

      if ( recordCount > 0 ) commitChanges();

      importer.finish();
   }


   /**
    * Runs only for the customForm type. It updates existing styles' notes and photo data from each
    * record through saveStyleRecord.
    */
   public void importFormRecords()
   {
     StyleImportBase importer = null;

      // Every type other than customForm returns before anything is shown.
      if ( customFormType != true ) return;

      importer = new DepartmentImportTask ();

//  Set the initial informational strings.
      progressFrame.setVisible(true);
      progressLabel.setText (ImportLabels.getLabelOrError(40));

//  Open the prime input file.
       importer.open();

      recordCount = 0;
      totalProcessed = 0;

      while ( !closed && importer.hasNext() )
      {
        recordCount ++;
        if ( recordCount == batchSize )
        {
        //  show progress
          totalProcessed += batchSize;
          progressLabel.setText(ImportLabels.getLabelOrError(18));
          System.gc();

        //  Show our current status
          progressLabel.setText(ImportLabels.getLabelOrError(40) + " : " + String.valueOf(totalProcessed));

          commitChanges();
          recordCount = 0;
        }

        try
        {
          // saveStyleRecord opens the styles catalog on first use, so later item saves reuse it.
          saveStyleRecord (importer.readItem());
        }
        catch  (Exception x)
        {
          System.out.println ("x = "+x);
          x.printStackTrace();
        }
      }

      if ( recordCount > 0 ) commitChanges();

      importer.close();
   }


   /**
    * Imports sizes and size matrices for the pcva and customForm types only; every other flag
    * returns first. Each record goes to lookupSizeIds.
    */
   public void importPcvaRecords()
   {
     SizeImportBase importer = null;

      if ( yahooXmlType == true ) return;
      if ( csv1Type == true ) return;
      if ( styleColorType == true ) return;

      if ( genericCsvType == true ) return;
      if ( retailEdgeType == true ) return;

      if ( pcvaType == true )
      {
        importer = new SizesReader();
      }
      else
      if ( customFormType == true )
      {
        importer = new SizeImport();
      }

//  Set the initial informational strings.
      progressFrame.setVisible(true);
      progressLabel.setText (ImportLabels.getLabelOrError(41));

//  Open the prime input file.
      importer.start();

      recordCount = 0;
      totalProcessed = 0;

      while ( !closed && importer.hasNextRecord() )
      {
        recordCount ++;
        if ( recordCount == batchSize )
        {
        //  show progress
          totalProcessed += batchSize;
          progressLabel.setText(ImportLabels.getLabelOrError(18));
          System.gc();

        //  Show our current status
          progressLabel.setText(ImportLabels.getLabelOrError(41) + " : " + String.valueOf(totalProcessed));

          commitChanges();
          recordCount = 0;
        }

        try
        {
          SizeDetail size = importer.getSizeRecord();
          // A null size record is skipped but still counts toward the batch.
          if ( size != null ) lookupSizeIds (size);
        }
        catch  (Exception x)
        {
          System.out.println ("x = "+x);
          x.printStackTrace();
        }
      }

      if ( recordCount > 0 ) commitChanges();

      importer.stop();
   }


   /**
    * Imports inventory items: every record read goes through saveInventoryRecord, which builds the
    * supporting catalog entries, the style and the item. The flags are tried in the order
    * retailEdge, yahooXml, csv1, styleColor, genericCsv, pcva, customForm, and the first one set
    * picks the reader.
    */
   public void importPriceRecords()
   {
     ItemImportBase importer = null;

      // The heading and the window are shown before the type check, so they appear even when no
      // flag is set and the method returns.
      progressLabel.setText (ImportLabels.getLabelOrError(36));
      progressFrame.setVisible(true);

      if ( retailEdgeType == true )
      {
         importer = new ItemLoader();
      }
      else
      if ( yahooXmlType == true )
      {
        importer = new XmlProductLoader();
      }
      else
      if ( csv1Type == true )
      {
        importer = new InventoryLegacyImporter();
      }
      else
      if ( styleColorType == true )
      {
        importer = new InventoryImporter();
      }
      else
      if ( genericCsvType == true )
      {
        importer = new ItemImport();
      }
      else
      if ( pcvaType == true )
      {
        importer = new InventoryImport();
      }
      else
      if ( customFormType == true )
      {
        importer = new FixedWidthItemLoader();
      }
      else
        return;


      // The pcva reader is set up through attachHelp with the connection and the same context the
      // catalogs get, and start() is not called for it; every other reader is started with
      // start().
      if ( pcvaType == true )
      {
        importer.attachHelp(connection, storeId, helpBroker, config, companyId, Color.yellow);
      }
      else
      {
        importer.start();
      }

      recordCount = 0;
      totalProcessed = 0;
      while (!closed && importer.hasNextRecord())
      {
        recordCount ++;
        if ( recordCount == batchSize )
        {
        //  show progress
          totalProcessed += batchSize;
          progressLabel.setText(ImportLabels.getLabelOrError(18));
          System.gc();

        //  Show our current status
          progressLabel.setText(ImportLabels.getLabelOrError(36) + " : " + String.valueOf(totalProcessed));

          commitChanges();
          recordCount = 0;
        }

        try
        {
          // The returned item id is not used here; the point is the item and its catalog entries
          // being written.
          saveInventoryRecord (importer.getItem());
        }
        catch  (Exception x)
        {
          System.out.println ("x = "+x);
          x.printStackTrace();
        }
      }

//  If records left
      if ( recordCount > 0 ) commitChanges();

      importer.stop();
   }


   /**
    * Reads pcva item records and, for each, stores the department id in the item's classification
    * and the vendor id in its inventory, then applies the item to the styles catalog. Every type
    * except pcva returns before any record is read, though the heading and window are already
    * shown.
    */
   public void importPcvaStock()
   {
     ItemImportBase importer = null;
     OrderItem item = null;

     ItemClassification itemInfo = null;

     // Shown before the type checks, so the window appears even for the types that return below.
     progressLabel.setText (ImportLabels.getLabelOrError(36));
     progressFrame.setVisible(true);


      if ( retailEdgeType == true ) return;
      if ( yahooXmlType == true ) return;
      if ( csv1Type == true ) return;
      if ( styleColorType == true ) return;

      if ( genericCsvType == true ) return;

      if ( pcvaType == true )
      {
        // Only the pcva type gets a reader here; the customForm and fallback branches both return.
        importer = new InventoryDbfImport();
      }
      else
      if ( customFormType == true )
      {
        return;
      }
      else
      {
        return;
      }


      if ( pcvaType == true )
      {
        importer.attachHelp(connection, storeId, helpBroker, config, companyId, Color.yellow);
      }
      else
      {
        importer.start();
      }


      recordCount = 0;
      totalProcessed = 0;
      while (!closed && importer.hasNextRecord())
      {
        recordCount ++;
        if ( recordCount == batchSize )
        {
        //  show progress
          totalProcessed += batchSize;
          progressLabel.setText(ImportLabels.getLabelOrError(18));
          System.gc();

        //  Show our current status
          progressLabel.setText(ImportLabels.getLabelOrError(36) + " : " + String.valueOf(totalProcessed));

          commitChanges();
          recordCount = 0;
        }

        try
        {
          // Always true at this point, since only pcva reaches the loop.
          if (pcvaType == true)
          {
//  Make sure the styles catalog is loaded for local use.
            if ( stylesCatalog == null ) openStylesCatalog();

            item = importer.getItem();

            // The department id from lookupLineIds is written back into the classification with
            // setIndex, and the vendor id into the inventory, so applyOrderItem sees both ids.
            itemInfo = item.getPricing();
            itemInfo.setIndex(lookupLineIds(itemInfo));

            Inventory inventory = item.getInventory();
            inventory.setVendorId(lookupVendorId(inventory));

            stylesCatalog.applyOrderItem(item);
          }
        }
        catch  (Exception x)
        {
          System.out.println ("x = "+x);
          x.printStackTrace();
        }
      }

//  If records left
      if ( recordCount > 0 ) commitChanges();

      importer.stop();

   }


   /**
    * Imports stock quantities through a StockItemForm opened for this call only. retailEdge
    * records are registered directly by their item id. For the other types, the item is saved
    * first and its quantity applied with changeStock. Flags are tried in the order customForm,
    * retailEdge, pcva, genericCsv; yahooXml returns first.
    */
   public void importStockLevels()
   {
     ItemImportBase importer = null;
     StockItemForm stockForm = null;

     int itemId = 0;
     OrderItem item = null;

      if ( yahooXmlType == true ) return;

      if ( customFormType == true )
      {
        importer = new StockImporter();
      }
      else
      if ( retailEdgeType == true )
      {
        importer = new StockImport();
      }
      else
      if ( pcvaType == true )
      {
        importer = new InventoryDbfImport2();
      }
      else
      if ( genericCsvType == true )
      {
        importer = new ItemImport();
      }
      else
        return;

      // As in importPriceRecords, the pcva reader is set up through attachHelp and the others
      // through start().
      if ( pcvaType == true )
      {
        importer.attachHelp(connection, storeId, helpBroker, config, companyId, Color.yellow);
      }
      else
      {
        importer.start();
      }


     // The stock form is built here on every call; it is not cached in a field and is not released
     // by run().
     try
     {
       stockForm = new StockItemForm(connection, storeId, helpBroker, config, companyId, Color.yellow, false);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Departments..");
     }
     // Detached, given the full-permission security object and refreshed before the first stock
     // change.
     stockForm.setAttached(false);
     stockForm.setPermissions(security);
     stockForm.refreshRoot();

//  Set the initial informational strings.
      progressFrame.setVisible(true);
      progressLabel.setText (ImportLabels.getLabelOrError(28));

      itemId = 0;

      recordCount = 0;
      totalProcessed = 0;
      while (!closed && importer.hasNextRecord())
      {
        recordCount ++;

        if ( recordCount == batchSize )
        {
        //  show progress
          totalProcessed += batchSize;
          progressLabel.setText(ImportLabels.getLabelOrError(18));
          System.gc();

        //  Show our current status
          progressLabel.setText(ImportLabels.getLabelOrError(28)+" : "+String.valueOf(totalProcessed));

          commitChanges();
          recordCount = 0;
        }

        try
        {
          item = importer.getItem();
          // retailEdge records carry the item id already. Each one gets a stock registration with
          // the literal 1 as the second argument and the file's quantity, minimum and maximum
          // order.
          if ( retailEdgeType == true )
          {
            stockForm.addStockReg(item.getItemsId(), 1, item.getQuantity(), item.getMinOrder(), item.getMaxOrder());
          }
          else
          {
            // saveInventoryRecord either returns the id of an item matched by code or creates the
            // item. changeStock then gets that id and the file's quantity, with 1 as its first
            // argument and zeros for the remaining ones.
            itemId = saveInventoryRecord (item);
            stockForm.changeStock(1, itemId, item.getQuantity(), 0, 0L, 0);
          }
        }
        catch  (Exception x)
        {
          System.out.println ("x = "+x);
          x.printStackTrace();
        }
      }

//  If records left
      if ( recordCount > 0 ) commitChanges();

      importer.stop();

   }


   /**
    * Loads prices. With customForm, or with genericCsv while genericPrices is false, a price-file
    * importer yields an item plus its price records. With genericCsv while genericPrices is true,
    * items are read again and a list-1 discount is set per item. Any other type returns before the
    * window is shown.
    */
   public void importPriceLists()
   {
     WizardPage importer = null;
     ItemImportBase importerB = null;

     int itemId = 0;

     ItemAndList itemAndList = null;
     Vector priceList = null;

//  Two ways to load prices: whole price lists per item from a price file,
//  or a discount on list 1 taken from the item import (genericPrices).
      if ( customFormType == true )
      {
        importer = new VickyCsvPricesImport();
      }
      else
      if ( ! genericPrices && genericCsvType == true )
      {
        // Unreachable while genericPrices stays true; the next branch is the one taken for
        // genericCsv.
        importer = new GenericCsvPricesImport();
      }
      else
      if ( genericPrices && genericCsvType == true )
      {
        importerB = new ItemImport();
      }
      else
        return;

      // Both branches use the prices catalog, so it is opened before either loop.
      if ( pricesCatalog == null ) openPricesCatalog();

//  Set the initial informational strings.
      progressFrame.setVisible(true);
      progressLabel.setText (ImportLabels.getLabelOrError(42));

      itemId = 0;

      recordCount = 0;
      totalProcessed = 0;

      // importerB stays null only when a price-file importer was created above, which picks the
      // first branch.
      if ( importerB == null )
      {
        importer.start();
        while (!closed && importer.isReady())
        {
          recordCount ++;
          if ( recordCount == batchSize )
          {
          //  show progress
            totalProcessed += batchSize;
            progressLabel.setText(ImportLabels.getLabelOrError(18));
            System.gc();

          //  Show our current status
            progressLabel.setText(ImportLabels.getLabelOrError(42)+" : "+String.valueOf(totalProcessed));

            commitChanges();
            recordCount = 0;
          }

          try
          {
            // buildView() returns the item together with a Vector of PriceRecord. The item is
            // saved or matched by code first, because each price needs its item id.
            itemAndList = importer.buildView();
            itemId = saveInventoryRecord (itemAndList.getItem());

            priceList = itemAndList.getList();
            // An empty list saves no prices, but the item is still saved.
            for ( int n = 0; n < priceList.size(); n++)
            {
              pricesCatalog.savePriceForItem(itemId, (PriceRecord)priceList.elementAt(n));
            }
          }
          catch  (Exception x)
          {
            System.out.println ("x = "+x);
            x.printStackTrace();
          }
        }
        
//  If records left
        if ( recordCount > 0 ) commitChanges();
        importer.run();

      }
      else
      {
        importerB.start();
        while (!closed && importerB.hasNextRecord())
        {
          recordCount ++;
          if ( recordCount == batchSize )
          {
          //  show progress
            totalProcessed += batchSize;
            progressLabel.setText(ImportLabels.getLabelOrError(18));
            System.gc();

          //  Show our current status
            progressLabel.setText(ImportLabels.getLabelOrError(42) + " : " + String.valueOf(totalProcessed));

            commitChanges();
            recordCount = 0;
          }

          try
          {
            // A zero id skips the discount. getDiscount() is a percentage: a file value of 15 is
            // stored as 0.15 on price list 1.
            itemId = saveInventoryRecord (importerB.getItem());

//  Now is when we need to add the discount from the inventory form.
            if ( itemId != 0 )
            {
//  Adding the discount for list 1
              pricesCatalog.setDiscount(itemId, 1, importerB.getItem().getDiscount() / 100.0);
            }
          }
          catch  (Exception x)
          {
            System.out.println ("x = "+x);
            x.printStackTrace();
          }
        }

//  If records left
        if ( recordCount > 0 ) commitChanges();

        importerB.stop();
      }
   }


   /**
    * Runs for the Update option. It re-reads items with the same reader choice as
    * importPriceRecords and saves or matches each one. It then overwrites the item's costs from
    * the file and resets the list-1 discount to zero.
    */
   public void importClients()
   {
     ItemImportBase importer = null;

     OrderItem item = null;
     int itemId = 0;

//  Set the initial informational strings.
      progressLabel.setText (ImportLabels.getLabelOrError(44));
      progressFrame.setVisible(true);

      if ( retailEdgeType == true )
      {
         importer = new ItemLoader();
      }
      else
      if ( yahooXmlType == true )
      {
        importer = new XmlProductLoader();
      }
      else
      if ( csv1Type == true )
      {
        importer = new InventoryLegacyImporter();
      }
      else
      if ( styleColorType == true )
      {
        importer = new InventoryImporter();
      }
      else
      if ( genericCsvType == true )
      {
        importer = new ItemImport();
      }
      else
      if ( pcvaType == true )
      {
        importer = new InventoryImport();
      }
      else
      if ( customFormType == true )
      {
        importer = new FixedWidthItemLoader();
      }
      else
        return;

      if ( pcvaType == true )
      {
        importer.attachHelp(connection, storeId, helpBroker, config, companyId, Color.yellow);
      }
      else
      {
        importer.start();
      }

      // Only the prices catalog is opened here. itemsCatalog is opened by loadCatalogs inside
      // saveInventoryRecord, which must therefore run before changeCosts on the first record.
      if ( pricesCatalog == null ) openPricesCatalog();

      recordCount = 0;
      totalProcessed = 0;
      itemId = 0;

      while (!closed && importer.hasNextRecord())
      {
        recordCount ++;
        if ( recordCount == batchSize )
        {
        //  show progress
          totalProcessed += batchSize;
          progressLabel.setText(ImportLabels.getLabelOrError(18));
          System.gc();

        //  Show our current status
          progressLabel.setText(ImportLabels.getLabelOrError(44) + " : " + String.valueOf(totalProcessed));

          commitChanges();
          recordCount = 0;
        }

        try
        {
          item = importer.getItem();

//  Start by getting the item saved.
          itemId = saveInventoryRecord (item);

          // The file's price is passed with true, and the file's cost is passed in all three cost
          // positions. The discount on list 1 is then set to 0.0 for the same id.
          itemsCatalog.changeCosts(itemId, item.getPrice(), true, item.getCost(), item.getCost(), item.getCost());

//  Now is when we need to add the discount from the inventory form.
          pricesCatalog.setDiscount(itemId, 1, 0.0);
        }
        catch  (Exception x)
        {
          System.out.println ("x = "+x);
          x.printStackTrace();
        }
      }

//  If records left
      if ( recordCount > 0 ) commitChanges();

      importer.stop();
   }


   /**
    * Imports sales documents as invoices. One InvoiceTransaction form is built once and reused:
    * for each account it saves the previous form state, clears the form, then fills client, dates,
    * reference, item lines and payment lines, recalculates and posts. pcva, yahooXml and
    * customForm return before anything is shown; every other type uses the same SalesImport
    * reader.
    */
   public void importInvoices()
   {
     ImportTaskBase importer = null;
     InvoiceTransaction invoiceForm = null;

     ArDocument account = null;
     ClientRecord record = null;
     int clientId = 0;
     int itemId = 0;


      if ( pcvaType == true ) return;
      if ( yahooXmlType == true ) return;

      if ( customFormType == true )
      {
        return;
      }
      else
      {
        importer = null;
      }

//  Set the initial informational strings.
      progressFrame.setVisible(true);
      progressLabel.setText (ImportLabels.getLabelOrError(37));

      // The reader is the same for every type that gets this far.
      importer = new SalesImport();
      importer.start();

        try
        {
          // Built once for the whole import with the full-permission security object; the literal
          // label 23 is passed as its last argument.
          invoiceForm = new InvoiceTransaction(
                    connection,
                    storeId,
                    helpBroker,
                    config,
                    companyId,
                    Color.yellow,
                    security,
                    false,
                    ImportLabels.getLabelOrError(23));
        }
        catch (Exception ex)
        {
          System.out.println("Exception opening DoInvoice..");
        }
        invoiceForm.setAttached(false);
        invoiceForm.refreshRoot();


      int rowIndex = 0;

      recordCount = 0;
      totalProcessed = 0;
      itemId = 0;

      ItemClassification info = null;
      Vector items = null;
      Vector payments = null;

      OrderItem item = null;
      PayObject payment = null;

      // getAccount() both reads the next document and ends the loop by returning null; each
      // account counts as one record toward the batch.
      while (!closed && (account = importer.getAccount()) != null )
      {
        recordCount ++;
        if ( recordCount == batchSize )
        {
        //  show progress
          totalProcessed += batchSize;
          progressLabel.setText(ImportLabels.getLabelOrError(18));
          System.gc();

        //  Show our current status
          progressLabel.setText(ImportLabels.getLabelOrError(37) + " : " + String.valueOf(totalProcessed));

          commitChanges();
          recordCount = 0;
        }

        // The same invoice form is reused: each account gets a new invoice header, as the invoice
        // form's own prepareData saves one for the next sale, and the form is reset.
        try
        {
          invoiceForm.getDataSet().save2(true, true, true);
        }
        catch (Exception ex)
        {
          System.out.println("Exception x = " + ex);
        }
        invoiceForm.clearForm();

        // Opened on the first account and kept for the rest of the loop.
        if ( clientsCatalog == null ) openClientsCatalog();

        record = account.getHeader();
        // An account with no header leaves the client id at 0.
        clientId = 0;
        if ( record != null )
        {
          clientId = clientsCatalog.findOrAddClient(record);
        }
        // The file's customer is the invoice's client (bill-to) and its customer (ship-to).
        invoiceForm.setSecondaryId(clientId);
        invoiceForm.setSelectedItem(clientId);
        // The literal 1 is set as the sale type for every imported account.
        invoiceForm.setSaleType(1);

        invoiceForm.setStartDate(account.getDocDate());
        invoiceForm.setDueDate(account.getDueDate());

        invoiceForm.setReference(account.getReference());

//  Add invoice line items here...
        items = account.getItems();
        // Each line item is saved or matched through saveInventoryRecord first, since addItemLine
        // needs the item id.
        itemId = 0;

        for (int n = 0; n < items.size(); n++)
        {
          item = (OrderItem) items.elementAt(n);

          itemId = saveInventoryRecord(item);
          // Lines whose item id comes back 0 are left off the invoice. taxTypeId is the value set
          // by the saveInventoryRecord call just made, so it is 0 for an item matched by code.
          if ( itemId != 0 )
          {
            invoiceForm.addItemLine(
                                new Integer(itemId),
                                item.getQuantity(),
                                item.getPrice(),
                                item.getVatP(),
                                taxTypeId);
            }
          }

//  Now create the payments
          payments = account.getPayments();
          // Each payment becomes one line whose type id comes from lookupPayType; its amount is
          // passed in both amount positions, followed by fixed literals.
          for (int n = 0; n < payments.size(); n++)
          {
            payment = (PayObject) payments.elementAt(n);
            invoiceForm.addLine(
                              new Integer(lookupPayType(payment)),
                              payment.getAmount(),
                              payment.getAmount(),
                              0,
                              1,
                              "",
                              "",
                              0.00);
          }

          // Totals are recalculated after all lines are in and before runAll posts the invoice.
          invoiceForm.recalcTotals();
          // Posted once per account, moving the stock (doInvoice's isDR); the commit still waits for
          // the batch boundary.
          invoiceForm.runAll(false, false, true, false, false);
      }

//  If records left
      if ( recordCount > 0 ) commitChanges();

      importer.stop();
   }


   /**
    * Thread entry point. It shows a yes/no dialog with six checkboxes, sets up the progress
    * window, runs the chosen imports in a fixed order, then reloads and releases the hierarchy,
    * vendor, client and payment catalogs and disposes the window.
    */
   public void run()
   {
//  Vector variables initialized
     Vector parameters = new Vector();

     ParameterPanel2 importOptions = null;

//  Add the controls
     parameters.addElement (new Parameter("Customers", ImportLabels.getLabelOrError(29), 10, new Boolean (false)));
     // Each option starts unticked; the list order matters, because the values are read back by
     // position below.
     parameters.addElement (new Parameter("Inventory", ImportLabels.getLabelOrError(30), 10, new Boolean (false)));
     parameters.addElement (new Parameter("Stock", ImportLabels.getLabelOrError(31), 10, new Boolean (false)));

//  Special importer for prices
     parameters.addElement (new Parameter("PriceLists", ImportLabels.getLabelOrError(43), 10, new Boolean (false)));

     parameters.addElement (new Parameter("Sales", ImportLabels.getLabelOrError(38), 10, new Boolean (false)));

     parameters.addElement (new Parameter("Update", ImportLabels.getLabelOrError(45), 10, new Boolean (false)));

     // commitValues() is called before the values are read back from these same Parameter objects.
     importOptions = new ParameterPanel2 (parameters);
     // Any answer other than Yes, including closing the dialog, ends the thread before the
     // progress window is laid out or anything is imported.
     if ( JOptionPane.showConfirmDialog (null, importOptions, ImportLabels.getLabelOrError(33), JOptionPane.YES_NO_OPTION,  JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION )
       return;

     importOptions.commitValues();
     // Read back by position: the PriceLists box sets importMisc, which runs importPriceLists, and
     // the Update box sets updatePriceLists, which runs importClients.
     Parameter param1,param2,param3,param4,param5,param6;
     boolean importCustomers,
               importParts,
               importStock,
               importMisc,
               importSales,
               updatePriceLists;

//  Cast all the parameters.
     param1 = (Parameter) parameters.elementAt(0);              //  Customers
        // Each value is turned into text and parsed with the Boolean constructor, so only a
        // case-insensitive "true" counts as ticked.
        importCustomers = (new Boolean(param1.getValue(0).toString())).booleanValue();
     param2 = (Parameter) parameters.elementAt(1);              //  Inventory
        importParts = (new Boolean(param2.getValue(0).toString())).booleanValue();
     param3 = (Parameter) parameters.elementAt(2);              //  Stock
        importStock = (new Boolean (param3.getValue(0).toString())).booleanValue();
     param4 = (Parameter) parameters.elementAt(3);              //  Price Lists
        importMisc = (new Boolean(param4.getValue(0).toString())).booleanValue();
     param5 = (Parameter) parameters.elementAt(4);              //  Sales
        importSales = (new Boolean(param5.getValue(0).toString())).booleanValue();
     param6 = (Parameter) parameters.elementAt(5);              //  Update
        updatePriceLists = (new Boolean(param6.getValue(0).toString())).booleanValue();

     // Closing the progress window only sets the flag; the running loop sees it before its next
     // record.
     progressFrame.addWindowListener(new WindowAdapter()
     {
        @Override
        public void windowClosing(WindowEvent e)
        {
          closed = true;
        }
     }
     );

     // Style 1 is bold in java.awt.Font, at size 14; the wait cursor shows while the pointer is
     // over the label.
     progressLabel.setFont (new Font("Dialog", 1, 14));
     progressLabel.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
     progressFrame.getContentPane().setLayout(new BorderLayout());
     progressFrame.getContentPane().add(progressLabel, "Center");
     progressFrame.setSize(500, 60);
     progressFrame.setLocation(new Point(150, 380));
     progressFrame.setVisible(true);

     // importInventoryFile loads customers here; it runs before the item imports.
     if (importCustomers)
     {
       importInventoryFile();
     }

//  Load in this order.
     if (importParts)
     {
         // These seven calls fill, in turn, departments, vendors, colors, style notes, sizes,
         // items and pcva stock styles. Each call returns on its own for the types it does not
         // handle.
         importRetailRecords();
         importSalesRecords();
         importVendorRecords();

         importFormRecords();

         importPcvaRecords();
     
         importPriceRecords();

         importPcvaStock();
     }

     // Runs after the item imports, so it can match the items they created by code.
     if (updatePriceLists)
     {
       importClients();
     }

     if (importStock)
     {
       importStockLevels();
     }

     if (importMisc)
     {
       importPriceLists();
     }

     if (importSales)
     {
       importInvoices();
     }
     

//  Garbage Collection
     if ( linesCatalog != null )
     {
       // reloadAll is called before each of these eight catalogs is released. The items, styles,
       // prices and other catalogs opened by loadCatalogs are not released here.
       linesCatalog.reloadAll();
       linesCatalog = null;
     }
     if ( classesCatalog != null )
     {
       classesCatalog.reloadAll();
       classesCatalog = null;
     }
     if ( subclassesCatalog != null )
     {
       subclassesCatalog.reloadAll();
       subclassesCatalog = null;
     }
     if ( typesCatalog != null )
     {
       typesCatalog.reloadAll();
       typesCatalog = null;
     }
     if ( departmentsCatalog != null )
     {
       departmentsCatalog.reloadAll();
       departmentsCatalog = null;
     }
     if ( vendorsCatalog != null )
     {
       vendorsCatalog.reloadAll();
       vendorsCatalog = null;
     }
     if ( clientsCatalog != null )
     {
       clientsCatalog.reloadAll();
       clientsCatalog = null;
     }
     if ( paymentsCatalog != null )
     {
       paymentsCatalog.reloadAll();
       paymentsCatalog = null;
     }

     // Disposed after all imports and the catalog cleanup have finished.
     progressFrame.dispose();
   }

   /**
    * Runs one SQL update and commits at once. The commit also covers any uncommitted batch work on
    * the same connection. On failure the label shows "ERROR: " plus the label, and the SQL and
    * exception are printed.
    */
   void executeSql(String query, String label)
   {
      progressLabel.setText(label);

      try
      {
        // The statement is prepared from the raw query text, with no parameters bound.
        connection.prepareStatement(query).executeUpdate();
        connection.commit();
      }
      catch (Exception ex)
      {
        progressLabel.setText("ERROR: "+label);
        System.out.println ("ERROR: "+label);
        System.out.println ("sql = "+query);
        System.out.println ("ex = "+ex);
        return;
      }
   }


   /**
    * Turns one classification into a department id. On first use it opens the lines, classes,
    * subclasses, types and departments catalogs. Line and class are looked up when their name or
    * code is non-empty, subclass and type only when their name is. Each id is 0 when skipped. It
    * returns 0 for a null item or an inactive one.
    */
   int lookupLineIds(ItemClassification item)
   {
     // Each of the five catalogs is opened only while its field is null, detached and refreshed,
     // then reused by every later call.
     if ( linesCatalog == null )
     {
       try
       {
         linesCatalog = new LineEditor(connection, storeId, helpBroker, config, companyId, Color.yellow);
       }
       catch (Exception ex)
       {
         System.out.println("Exception opening Lines..");
       }
       linesCatalog.setAttached(false);
       linesCatalog.refreshRoot();
     }

     if ( classesCatalog == null )
     {
       try
       {
         classesCatalog = new ClassCatalog(connection, storeId, helpBroker, config, companyId, Color.yellow);
       }
       catch (Exception ex)
       {
         System.out.println("Exception opening Classes..");
       }
       classesCatalog.setAttached(false);
       classesCatalog.refreshRoot();
     }

     if ( subclassesCatalog == null )
     {
       try
       {
         subclassesCatalog = new SubclassEditor(connection, storeId, helpBroker, config, companyId, Color.yellow);
       }
       catch (Exception ex)
       {
         System.out.println("Exception opening Subclasses..");
       }
       subclassesCatalog.setAttached(false);
       subclassesCatalog.refreshRoot();
     }

     if ( typesCatalog == null )
     {
       try
       {
         typesCatalog = new TypesCatalog(connection, storeId, helpBroker, config, companyId, Color.yellow);
       }
       catch (Exception ex)
       {
         System.out.println("Exception opening Types..");
       }
       typesCatalog.setAttached(false);
       typesCatalog.refreshRoot();
     }

     if ( departmentsCatalog == null )
     {
       try
       {
         departmentsCatalog = new DepartmentsForm(connection, storeId, helpBroker, config, companyId, Color.yellow);
       }
       catch (Exception ex)
       {
         System.out.println("Exception opening Departments..");
       }
       departmentsCatalog.setAttached(false);
       departmentsCatalog.refreshRoot();
     }

     try
     {
       // lineId is reset even for a null item, so a stale line id is never reused for the next
       // record.
       lineId = 0;
       if (item != null)
       {
         // Either a name or a code is enough for a line; the catalog receives both.
         if ( item.getLine().length() > 0 || item.getLineCode().length() > 0 )
         {
           lineId = linesCatalog.addLineWithCode (item.getLine(), item.getLineCode());
         }

         classId = 0;
         if ( item.getClassName().length() > 0 || item.getClassCode().length() > 0 )
         {
           classId = classesCatalog.findOrAddClass (item.getClassName(), item.getClassCode());
         }

         subclassId = 0;
         // Subclass and type need a non-empty name; a code alone is not enough.
         if ( item.getSubClassName().length() > 0 )
         {
           subclassId = subclassesCatalog.findOrAddId(item.getSubClassName(), item.getSubClassCode());
         }

         typeId = 0;
         if ( item.getTypeName().length() > 0 )
         {
           typeId = typesCatalog.findOrAddType(item.getTypeName(), item.getTypeCode());
         }

         if (customFormType == true)
         {
           customFormFlag = true;
         }
         else
         {
           customFormFlag = false;
         }

         // A department is added only for an active classification, from the four ids, the extra
         // code and customFormFlag. An inactive one yields 0 and adds nothing.
         if ( item.isActive() )
         {
           itemClassId = departmentsCatalog.addDepartment (lineId, classId, subclassId, typeId, item.getExtraCode(), customFormFlag);
         }
         else
         {
           itemClassId = 0;
         }
       }
       else
       {
         itemClassId = 0;
       }

     }
     catch  (Exception x)
     {
       System.out.println ("x = "+x);
       x.printStackTrace();
     }

     // Returned from the field, so callers and the side fields agree on the last department id.
     return itemClassId;
   }

   /**
    * Finds or saves the vendor described by an Inventory and returns its id, or 0 for null. On
    * first use it opens the vendors catalog, detached and refreshed; the result is also kept in
    * vendorId.
    */
   int lookupVendorId(Inventory inventory)
   {
     if ( vendorsCatalog == null )
     {
       try
       {
         vendorsCatalog = new VendorForm(connection, storeId, helpBroker, config, companyId, Color.yellow);
       }
       catch (Exception ex)
       {
         System.out.println("Exception opening Vendors..");
       }
       vendorsCatalog.setAttached(false);
       vendorsCatalog.refreshRoot();
     }

     try
     {
       if (inventory != null)
       {
         // The whole Inventory is handed to the catalog, which both looks the vendor up and saves
         // it when missing.
         vendorId = vendorsCatalog.findOrSaveVendor(inventory);
       }
       else
       {
         vendorId = 0;
       }
     }
     catch  (Exception x)
     {
       System.out.println ("x = "+x);
       x.printStackTrace();
     }
     return vendorId;
   }

//  Returns the id of an item already known by its code; otherwise fills the
//  catalogs, creates the style and then the item.
   int saveInventoryRecord(OrderItem item)
   {
     int secondSizeId = 0;

     // Reset first so a matched item leaves 0 for importInvoices rather than the previous item's
     // tax type.
     taxTypeId = 0;
     // Ensures every catalog used below is open before any of them is called.
     if ( ! catalogsLoaded ) loadCatalogs();

     // Counted before the code check, so it includes items matched by code.
     itemCount ++;
     // The group name acts as the item code. A non-empty code that matches an existing item
     // returns that id at once, without touching style, color, size or prices; an empty code falls
     // through to creating a new item.
     if ( item.getGroupName() != null )
     {
       if ( item.getGroupName().length() > 0 )
       {
         int existingId = itemsCatalog.findItemByCode(item.getGroupName());
         if ( existingId != 0 )
         {
           matchedCount ++;
           return existingId;
         }
         noCodeCount ++;
       }
     }
     else
     {
       noCodeCount ++;
     }

     if ( customFormType == true ) lookupLineIds(item.getPricing());

     // The department comes from the classification and the vendor from the inventory part; both
     // lookups can add new catalog rows.
     int departmentId = lookupLineIds(item.getPricing());
     int itemVendorId = lookupVendorId(item.getInventory());

     int brandId;
     // Each optional attribute below maps to id 0 when its text is empty; otherwise the catalog
     // finds or adds it from a pair: brand with fabric, collection with line, material with
     // edition, season with finish.
     if ( item.getBrand().length() > 0 )
     {
       brandId = brandsCatalog.findOrAddBrand(item.getBrand(), item.getFabric());
     }
     else
     {
       brandId = 0;
     }

     int collectionId;
     if ( item.getCollection().length() > 0 )
     {
       collectionId = collectionsCatalog.findOrAddCollection(item.getCollection(), item.getLine());
     }
     else
     {
       collectionId = 0;
     }

     int materialId;
     if ( item.getMaterial().length() > 0 )
     {
       materialId = materialsCatalog.findOrAddMaterial(item.getMaterial(), item.getEdition());
     }
     else
     {
       materialId = 0;
     }

     int seasonId;
     if ( item.getSeason().length() > 0 )
     {
       seasonId = seasonsCatalog.addSeason(item.getSeason(), item.getFinish());
     }
     else
     {
       seasonId = 0;
     }

     // The style is found or added from the style code, the vendor text, the ids above, price,
     // cost, description and category, with size matrix data and line code. The literal 1 passed
     // after the brand id is the same for every item.
     int styleId = stylesCatalog.addStyle(item.getStyle(), item.getVendor(), departmentId, seasonId, collectionId, materialId, brandId, 1, itemVendorId,
                                          item.getPrice(), item.getCost(), item.getDescription(), item.getCategory(), includeDescription,
                                          item.getSizeMatrixId(), item.getSizeMatrix(), item.getLineCode());
     // Read right after addStyle, so it belongs to this item's style.
     taxTypeId = stylesCatalog.getTaxTypeId();

     // The color is keyed by the item description and color code, and the primary size by the
     // details text, passed as both name and code.
     int colorId = colorsCatalog.findOrAddColor(item.getDescription(), item.getColorCode());
     int itemSizeId = sizesCatalog.addSize(item.getDetails(), item.getDetails());
     if ( item.getColorName().length() > 0 || item.getColorName().length() > 0 )
     {
       // The second size is taken from the color name, passed as both name and code; it stays 0
       // when that name is empty.
       secondSizeId = secondSizesCatalog.addSize(item.getColorName(), item.getColorName());
     }

     // Creates the item from the file's item id, the style, color and both size ids, name, price,
     // cost and dates. The code is stored as the item's code, so a later import can match it.
     // Date(0L) is the epoch instant; the returned id is what every caller uses.
     return itemsCatalog.addItemRecord(item.getItemsId(), styleId, colorId, itemSizeId, secondSizeId, item.getItemName(), item.getPrice(), item.getCost(),
                                 new Date(0L), item.getStartDate(), item.getEndDate(), item.getGroupName(), false, item.getDiscount());
   }

   /**
    * Opens the styles catalog on first use, then updates the notes and photo data of the style
    * named in the record from its description and category.
    */
   void saveStyleRecord(OrderItem item)
   {
     if ( stylesCatalog == null ) openStylesCatalog();
     stylesCatalog.updateNotesAndPhoto(item.getStyle(), item.getDescription(), item.getCategory());
   }

   /**
    * Finds or adds a color from its name and notes, opening the colors catalog on first use, and
    * returns its id.
    */
   int lookupColorId(ItemColor itemColor)
   {
     if ( colorsCatalog == null ) openColorsCatalog();
    return colorsCatalog.findOrAddColor(itemColor.getColor(), itemColor.getNotes());

   }


   /**
    * Registers a size matrix and, for inactive records, a size, then links the two when both ids
    * are set. It returns the size id, which is 0 for active records or when no size was stored.
    */
   int lookupSizeIds(SizeDetail itemSize)
   {
     sizeId = 0;
     sizesMatrixId = 0;

     // A matrix is looked up only when the matrix text is non-null and either it or the remarks
     // are non-empty; the matrix text is the name and the remarks the code.
     if ( itemSize.getMatrix() != null && (itemSize.getMatrix().length() > 0 || itemSize.getRemarks().length() > 0) )
     {
       if ( sizesMatrixCatalog == null ) openSizesMatrixCatalog();
       sizesMatrixId = sizesMatrixCatalog.findOrAddByNameAndCode(
                                                                   itemSize.getMatrix(),
                                                                   itemSize.getRemarks());
     }

//  Now we're going to create the link between them
     if ( ! itemSize.isActive() )
     {
       // Sizes are added only for records whose isActive() is false.
       if ( sizesCatalog == null ) openSizesCatalog();

       sizeId = sizesCatalog.addSize(itemSize.getTheSize(), itemSize.getSizeCode());
       // The link is made only when both a size and a matrix were found or added in this call.
       if ( sizeId != 0 && sizesMatrixId != 0 )
       {
         if ( sizesToMatrixCatalog == null ) openSizesToMatrixCatalog();
         sizesToMatrixCatalog.addSizesToMatrixById(sizeId, sizesMatrixId);
       }
     }

     return sizeId;
   }


   /**
    * Finds or adds the payment type by its name, opening the payments catalog on first use, and
    * returns its id for the invoice payment line.
    */
   int lookupPayType(PayObject payment)
   {
     if ( paymentsCatalog == null ) openPaymentsCatalog();
     return paymentsCatalog.findOrAddPayment(payment.getPayType());
   }


   /**
    * Opens the nine catalogs that saveInventoryRecord needs. A catalog already opened by another
    * path, such as styles, colors or sizes, is reused rather than replaced.
    */
   void loadCatalogs()
   {
     if ( itemsCatalog == null ) openItemsCatalog();
     if ( stylesCatalog == null ) openStylesCatalog();
     if ( brandsCatalog == null ) openBrandsCatalog();
     if ( collectionsCatalog == null ) openCollectionsCatalog();
     if ( materialsCatalog == null ) openMaterialsCatalog();
     if ( seasonsCatalog == null ) openSeasonsCatalog();
     if ( colorsCatalog == null ) openColorsCatalog();
     if ( sizesCatalog == null ) openSizesCatalog();
     if ( secondSizesCatalog == null ) openSecondSizesCatalog();

     // Set only after all nine have been tried; saveInventoryRecord never calls this again.
     catalogsLoaded = true;
   }

   /**
    * Each open...Catalog method follows the same three steps: build the form on the shared
    * connection with store, help, config, company and Color.yellow, detach it, then refreshRoot()
    * to load its data. A constructor failure is only printed. Styles and items also receive the
    * security object.
    */
   void openStylesCatalog()
   {
     try
     {
       // Unlike most catalogs, the style editor takes the permissions object in its constructor.
       stylesCatalog = new StyleEditor(connection, storeId, helpBroker, config, companyId, Color.yellow, security);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Styles..");
       System.out.println("ex = "+ex);
       ex.printStackTrace();
     }

     stylesCatalog.setAttached(false);

     stylesCatalog.refreshRoot();
   }

   void openCollectionsCatalog()
   {
     try
     {
       collectionsCatalog = new CollectionsForm(connection, storeId, helpBroker, config, companyId, Color.yellow);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Collections..");
       System.out.println("ex = "+ex);
       ex.printStackTrace();
     }

     collectionsCatalog.setAttached(false);

     collectionsCatalog.refreshRoot();
   }

   void openBrandsCatalog()
   {
     try
     {
       brandsCatalog = new BrandForm(connection, storeId, helpBroker, config, companyId, Color.yellow);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Brands..");
       System.out.println("ex = "+ex);
       ex.printStackTrace();
     }

     brandsCatalog.setAttached(false);

     brandsCatalog.refreshRoot();
   }

   void openMaterialsCatalog()
   {
     try
     {
       materialsCatalog = new MaterialsCatalog(connection, storeId, helpBroker, config, companyId, Color.yellow);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Materials..");
       System.out.println("ex = "+ex);
       ex.printStackTrace();
     }
     materialsCatalog.setAttached(false);
     materialsCatalog.refreshRoot();
   }

   void openSeasonsCatalog()
   {
     try
     {
       seasonsCatalog = new SeasonsCatalog(connection, storeId, helpBroker, config, companyId, Color.yellow);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Seasons..");
       System.out.println("ex = "+ex);
       ex.printStackTrace();
     }
     seasonsCatalog.setAttached(false);
     seasonsCatalog.refreshRoot();
   }

   void openColorsCatalog()
   {
     try
     {
       colorsCatalog = new ColorCatalog(connection, storeId, helpBroker, config, companyId, Color.yellow);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Colors..");
     }
     colorsCatalog.setAttached(false);

     colorsCatalog.refreshRoot();
   }

   void openSizesCatalog()
   {
     try
     {
       sizesCatalog = new SizesCatalog(connection, storeId, helpBroker, config, companyId, Color.yellow);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Size..");
     }
     sizesCatalog.setAttached(false);
     sizesCatalog.refreshRoot();
   }

   void openSecondSizesCatalog()
   {
     try
     {
       secondSizesCatalog = new SecSizesCatalog(connection, storeId, helpBroker, config, companyId, Color.yellow);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Second Sizes..");
     }

      secondSizesCatalog.setAttached(false);
      secondSizesCatalog.refreshRoot();
   }

   void openSizesMatrixCatalog()
   {
     try
     {
       sizesMatrixCatalog = new SizesMatrixCatalog(connection, storeId, helpBroker, config, companyId, Color.yellow);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Size..");
     }
     sizesMatrixCatalog.setAttached(false);
     sizesMatrixCatalog.refreshRoot();
   }

   void openSizesToMatrixCatalog()
   {
     try
     {
       sizesToMatrixCatalog = new SizesToMatrixForm(connection, storeId, helpBroker, config, companyId, Color.yellow);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Size..");
     }
     sizesToMatrixCatalog.setAttached(false);
     sizesToMatrixCatalog.refreshRoot();
   }

   /**
    * Opens the items catalog with the full-permission security object passed in its constructor;
    * loadCatalogs opens it first among the nine.
    */
   void openItemsCatalog()
   {
     try
     {
       itemsCatalog = new ItemForm(connection, storeId, helpBroker, config, companyId, Color.yellow, security);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Departments..");
     }
     itemsCatalog.setAttached(false);
     itemsCatalog.refreshRoot();
   }

   /**
    * Used by both the customer and the invoice imports; run() reloads and releases it afterwards.
    */
   void openClientsCatalog()
   {
     try
     {
       clientsCatalog = new ClientsCatalog(connection, storeId, helpBroker, config, companyId, Color.yellow);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Clients..");
     }
     clientsCatalog.setAttached(false);
     clientsCatalog.refreshRoot();
   }

   void openPaymentsCatalog()
   {
     try
     {
       paymentsCatalog = new PaymentCatalog(connection, storeId, helpBroker, config, companyId, Color.yellow);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Payments..");
     }

      paymentsCatalog.setAttached(false);
      paymentsCatalog.refreshRoot();
   }

   /**
    * The price editor gets its permissions through setPermissions after construction, before its
    * first refresh.
    */
   void openPricesCatalog()
   {
     try
     {
       pricesCatalog = new PriceEditor(connection, storeId, helpBroker, config, companyId, Color.yellow);
     }
     catch (Exception ex)
     {
       System.out.println("Exception opening Prices..");
     }

     pricesCatalog.setAttached(false);
     pricesCatalog.setPermissions(security);
     pricesCatalog.refreshRoot();
   }


   /**
    * Commits everything on the connection since the last commit, including rows written by the
    * catalogs. It returns false and prints through LatteOut on failure; the import loops do not
    * look at the result and carry on.
    */
   protected boolean commitChanges()
   {
     try
     {
       connection.commit();
     }
     catch  (Exception x)
     {
       LatteOut.println(" >>+++<<  Commit() Exception x = " + x);
       x.printStackTrace();
       return false;
     }

     return true;
   }

   /**
    * Discards all uncommitted work on the connection and returns false if the rollback throws; the
    * exception is not printed.
    */
   protected boolean rollbackChanges()
   {
      try
      {
        connection.rollback();
      }
      catch  (Exception x)
      {
        return false;
      }

      return true;
   }

}
