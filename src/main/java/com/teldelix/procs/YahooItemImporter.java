/*
 * Thread that asks for an item file path, shows a small status window, and feeds each OrderItem
 * produced by a YahooItemImport step into the catalogs, looking up or adding departments, styles,
 * colors, sizes and second sizes before adding the item record. Catalog forms are opened on first
 * need and kept in fields for the rest of the run; run() closes the ones that were opened and
 * disposes the window once the import ends. Closing the window sets a volatile cancel flag that
 * the import loop checks before each item. Failures on one item are printed and that item is
 * skipped.
 */
package com.teldelix.procs;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.query.QueryPanel2;
import com.qualavan.security.Permissions;
import com.qualavan.util.DateRange;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.Brands.m.BrandForm;
import com.teldelix.cats.Classes.m.ClassCatalog;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.Colors.m.ColorCatalog;
import com.teldelix.cats.Departments.m.DepartmentsForm;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.cats.Lines.m.LineEditor;
import com.teldelix.cats.Materials.m.MaterialsCatalog;
import com.teldelix.cats.Payments.m.PaymentCatalog;
import com.teldelix.cats.Seasons.m.SeasonsCatalog;
import com.teldelix.cats.Sizes.m.SizesCatalog;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.cats.Subclasses.m.SubclassEditor;
import com.teldelix.cats.Types.m.TypesCatalog;
import com.teldelix.cats.Vendors.m.VendorForm;
import com.teldelix.config.WebStoreConfig;
import com.teldelix.tools.PayObject;

import java.awt.BorderLayout;
import java.sql.Date;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Imports items from a Yahoo XML item file into the catalogs.
 */
public class YahooItemImporter extends Thread
{

  private Query itemQuery;
  private Query exportQuery;
  private QueryPanel2 queryBuilder = null;
  private Query summaryQuery;
  private DateRange dateRange = null;
  private java.sql.Date startDate = null;
  private java.sql.Date endDate = null;
  private Condition startCondition = null;
  private Condition endCondition = null;
  private Query countQuery = null;
  /**
   * storeNumber and companyId are passed unchanged to every catalog constructor, together with
   * helpBroker and config.
   */
  int storeNumber = 0;
  HelpBroker helpBroker = null;
  com.teldelix.config.LicensedAction config = null;
  int companyId = 0;
  /**
   * rowCount counts loop passes since the last status refresh and rolls over at commitInterval;
   * processedCount is the running total shown, growing in steps of commitInterval.
   */
  int rowCount = 0;
  int processedCount = 0;
  int commitInterval = 25;
  Table itemTable = null;
  Table exportTable = null;
  LineEditor lineCatalog = null;
  ClassCatalog classCatalog = null;
  SubclassEditor subclassCatalog = null;
  TypesCatalog typeCatalog = null;
  DepartmentsForm departmentCatalog = null;
  VendorForm vendorCatalog = null;
  StyleEditor styleCatalog = null;
  BrandForm brandCatalog = null;
  com.teldelix.cats.Collections.m.CollectionsForm collectionCatalog = null;
  SeasonsCatalog seasonCatalog = null;
  MaterialsCatalog materialCatalog = null;
  ColorCatalog colorCatalog = null;
  SizesCatalog sizeCatalog = null;
  com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog sizesMatrixCatalog = null;
  com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm sizesToMatrixCatalog = null;
  com.teldelix.cats.SecSizes.m.SecSizesCatalog secondSizeCatalog = null;
  ItemForm itemCatalog = null;
  ClientsCatalog clientCatalog = null;
  PaymentCatalog paymentCatalog = null;
  /**
   * Full-permission context built in the constructor; openStyles and openItems each hand their
   * form a clone() of it rather than this object.
   */
  Permissions securityContext = null;

  private javax.swing.JComponent panel = null;
  /**
   * Volatile because the window-closing listener writes it on the Swing event thread while the
   * import loop reads it on this thread.
   */
  volatile boolean cancelled = false;
  boolean skipRecords = false;
  boolean importMode = false;
  boolean verbose = false;
  boolean fromCatalog = false;
  boolean dirty = false;
  boolean sizeEnabled = false;
  boolean departmentSet = false;
  boolean started = false;
  private java.lang.String itemsFile;
  WebStoreConfig webConfig = null;
  /**
   * Both flags are overwritten from the web-store configuration at the start of
   * loadConfigAndImport; yahooBased is passed on to every addStyle call.
   */
  boolean useYahooType = true;
  boolean yahooBased = false;

  /**
   * Status window; its close button cancels the import, and run() disposes it at the end.
   */
  final latteJFrame frame = new latteJFrame(LABundle.getLAString(303));
  DatabaseConnection db;

  JLabel statusLabel = new JLabel();
  long startTime = 0;
  long lastTime = 0;
  //
  // common object IDs
  //
  int lineId = 0;
  /**
   * These fields carry results between calls: resolveLineId sets lineId, classId, subclassId,
   * typeId, styleSet and itemId, and resolveSizeId stores a size ID in colorId and a size-matrix
   * ID in materialId. importItem declares locals with the same names, which hide these fields
   * inside it.
   */
  int classId = 0;
  int subclassId = 0;
  int typeId = 0;
  int itemId = 0;
  boolean styleSet = false;
  int vendorId = 0;
  int colorId = 0;
  int materialId = 0;

  /**
   * Only stores its arguments and builds the full-permission context; the file prompt and the
   * import happen in run() after start().
   */
  public YahooItemImporter(DatabaseConnection db, int storeNumber, HelpBroker helpBroker, com.teldelix.config.LicensedAction config, int companyId)
  {
    this.db = db;
    this.storeNumber = storeNumber;
    this.companyId = companyId;
    this.config = config;
    this.helpBroker = helpBroker;
    securityContext = new com.qualavan.security.Permissions();
    securityContext.grantAll();

    // importMode is assigned only here, so loadConfigAndImport always takes its import branch;
    // started is passed on to addStyle.
    importMode = true;
    started = true;
  }

  private void clearState()
  {}

  /**
   * <code>loadConfigAndImport</code> loads configuration information
   * and then performs the work that is at hand.
   */
  public void loadConfigAndImport()
  {
    // The configuration is loaded, read for the two flags, then dropped by nulling the field.
    webConfig = new WebStoreConfig(db);
    webConfig.load();
    useYahooType = webConfig.getBoolean("yahootype.xpertmartbased");
    yahooBased = webConfig.getBoolean("yahootype.yahoobased");
    webConfig = null;

    ProcessStep step;
    com.teldelix.tools.OrderItem obj;
    Object pressOn = null;

    statusLabel.setText(LABundle.getLAString(393));
    frame.setVisible(true);

    if (importMode)
    {
      LatteOut.println("Opening - YahooXMLItemImport");

      step = new YahooItemImport(db);

      // runStep() is called before setMessage hands over the file path; the loop then pulls
      // outputs until hasPendingWork() is false, getOutput() returns null, or the user closes the
      // window.
      step.runStep();
      step.setMessage(itemsFile);

      rowCount = 0;
      processedCount = 0;
      statusLabel.setText(LABundle.getLAString(393) + " " + LABundle.getLAString(411));

      LatteOut.println("Starting");

      while (!cancelled && step.hasPendingWork())
      {
        rowCount = rowCount + 1;

        // With commitInterval 25, after the 25th pass processedCount becomes 25 and rowCount
        // resets to 0, after the 50th it becomes 50, and so on; passes after the last full block
        // are not added to the shown total.
        if (rowCount == commitInterval)
        {
          processedCount = processedCount + commitInterval;
          statusLabel.setText(LABundle.getLAString(2));
          System.gc();
          statusLabel.setText(LABundle.getLAString(393) + " : " + processedCount);
          rowCount = 0;
        }

        try
        {
          obj = step.getOutput();

          // A null output ends the loop even while hasPendingWork() is still true.
          if (obj == null)
          {
            break;
          }
          importItem(obj);
        }
        catch (Exception x)
        {
          System.out.println("x = " + x);
          x.printStackTrace();
        }
      }
      // cleanup() runs however the loop ended: no pending work, null output or cancel.
      step.cleanup();
    }
  }

  /**
   * Called upon <code>start()</code>
   */
  public void run()
  {
    // The dialog offers one parameter with a default path; the value committed from the panel is
    // used as the items file whichever way the dialog is closed.
    Vector params = new Vector();
    params.addElement(new Parameter("Inventory", LABundle.getLAString(412), 15, "/Main/webexport/objinfo.xml"));
    ParameterPanel2 paramPanel = new ParameterPanel2(params);
    JOptionPane.showConfirmDialog(null, paramPanel, LABundle.getLAString(305), JOptionPane.OK_OPTION, -1);

    paramPanel.commitValues();

    itemsFile = ((Parameter)params.elementAt(0)).getValue(0).toString();
    LatteOut.println("itemsFile = " + itemsFile);
    // Closing the window only sets cancelled; the loop stops before the next item, and the rest of
    // run() still closes the catalogs and disposes the frame.
    frame.addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowClosing(java.awt.event.WindowEvent e)
      {
        cancelled = true;
      }
    }
    );

    statusLabel.setFont(new java.awt.Font("Dialog", 1, 14));
    statusLabel.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
    frame.getContentPane().setLayout(new java.awt.BorderLayout());
    frame.getContentPane().add(statusLabel, BorderLayout.CENTER);
    frame.setSize(500, 60);
    frame.setLocation(new java.awt.Point(150, 380));
    frame.setVisible(true);

    // When the importer is started with start(), this runs on the importer's own thread and
    // returns after the import loop finishes.
    loadConfigAndImport();

    // Each catalog opened by importItem, updateItemStyle or a resolve method is closed and its
    // field cleared here; catalogs that were never opened are still null and are skipped.
    if (lineCatalog != null)
    {
      lineCatalog.closeForm();
      lineCatalog = null;
    }
    if (classCatalog != null)
    {
      classCatalog.closeForm();
      classCatalog = null;
    }
    if (subclassCatalog != null)
    {
      subclassCatalog.closeForm();
      subclassCatalog = null;
    }
    if (typeCatalog != null)
    {
      typeCatalog.closeForm();
      typeCatalog = null;
    }
    if (departmentCatalog != null)
    {
      departmentCatalog.closeForm();
      departmentCatalog = null;
    }
    if (vendorCatalog != null)
    {
      vendorCatalog.closeForm();
      vendorCatalog = null;
    }
    if (clientCatalog != null)
    {
      clientCatalog.closeForm();
      clientCatalog = null;
    }
    if (paymentCatalog != null)
    {
      paymentCatalog.closeForm();
      paymentCatalog = null;
    }
    if (itemCatalog != null)
    {
      itemCatalog.closeForm();
      itemCatalog = null;
    }
    if (styleCatalog != null)
    {
      styleCatalog.closeForm();
      styleCatalog = null;
    }
    if (colorCatalog != null)
    {
      colorCatalog.closeForm();
      colorCatalog = null;
    }
    if (sizeCatalog != null)
    {
      sizeCatalog.closeForm();
      sizeCatalog = null;
    }
    if (secondSizeCatalog != null)
    {
      secondSizeCatalog.closeForm();
      secondSizeCatalog = null;
    }
    if (sizesMatrixCatalog != null)
    {
      sizesMatrixCatalog.closeForm();
      sizesMatrixCatalog = null;
    }
    if (sizesToMatrixCatalog != null)
    {
      sizesToMatrixCatalog.closeForm();
      sizesToMatrixCatalog = null;
    }
    // The frame is disposed last, so the status window stays up while the catalogs close.
    frame.dispose();
  } // run()

  //
  //================= Method Functions ===============================

  /**
   * Executes the given SQL update and commits it, showing the message
   * in the status label.
   */
  void executeSql(String sql, String message)
  {
    int status = 0;
    java.sql.PreparedStatement updateStatement = null;

    // The message is shown before the update runs and replaced with an "ERROR: " version if
    // preparing, executing or committing fails; the failure is printed and not rethrown.
    statusLabel.setText(message);

    try
    {
      updateStatement = db.prepareStatement(sql);
      status = updateStatement.executeUpdate();
      db.commit();
    }
    catch (Exception x)
    {
      statusLabel.setText("ERROR: " + message);
      System.out.println("ERROR: " + message);
      System.out.println("sql = " + sql);
      System.out.println("ex = " + x);
    }
    finally
    {
      // Reached whether or not the update succeeded, so the statement is closed on both paths.
      DatabaseConnection.closeStatement(updateStatement);
    }
  }

  /**
   * Resolves the department ID for the passed-in classification through the
   * Lines, Classes, Subclasses, Types and Departments catalogs.
   */
  int resolveLineId(com.teldelix.tools.ItemClassification i)
  {
    // Each of the five catalogs is created and opened once, on first use, with editing turned off,
    // and is then reused by later calls.
    if (lineCatalog == null)
    {
      statusLabel.setText(LABundle.getLAString(393) + " " + LABundle.getLAString(413));
      try
      {
        lineCatalog = new LineEditor(db, storeNumber, helpBroker, config, companyId, java.awt.Color.yellow);
      }
      catch (Exception x)
      {
        System.out.println("Exception opening Lines..");
      }
      lineCatalog.setEditingState(false);
      lineCatalog.open();
    }
    if (classCatalog == null)
    {
      statusLabel.setText(LABundle.getLAString(393) + " " + LABundle.getLAString(414));
      try
      {
        classCatalog = new ClassCatalog(db, storeNumber, helpBroker, config, companyId, java.awt.Color.yellow);
      }
      catch (Exception x)
      {
        System.out.println("Exception opening Classes..");
      }
      classCatalog.setEditingState(false);
      classCatalog.open();
    }
    if (subclassCatalog == null)
    {
      statusLabel.setText(LABundle.getLAString(393) + " " + LABundle.getLAString(415));
      try
      {
        subclassCatalog = new SubclassEditor(db, storeNumber, helpBroker, config, companyId, java.awt.Color.yellow);
      }
      catch (Exception x)
      {
        System.out.println("Exception opening Subclasses..");
      }
      subclassCatalog.setEditingState(false);
      subclassCatalog.open();
    }
    if (typeCatalog == null)
    {
      statusLabel.setText(LABundle.getLAString(393) + " " + LABundle.getLAString(416));
      try
      {
        typeCatalog = new TypesCatalog(db, storeNumber, helpBroker, config, companyId, java.awt.Color.yellow);
      }
      catch (Exception x)
      {
        System.out.println("Exception opening Types..");
      }
      typeCatalog.setEditingState(false);
      typeCatalog.open();
    }
    if (departmentCatalog == null)
    {
      statusLabel.setText(LABundle.getLAString(393) + " " + LABundle.getLAString(417));
      try
      {
        departmentCatalog = new DepartmentsForm(db, storeNumber, helpBroker, config, companyId, java.awt.Color.yellow);
      }
      catch (Exception x)
      {
        System.out.println("Exception opening Departments..");
      }
      departmentCatalog.setEditingState(false);
      departmentCatalog.open();
    }
    try
    {
      // With a null classification, classId, subclassId and typeId keep their values from the
      // previous call; only lineId and the returned itemId are reset.
      lineId = 0;
      if (i != null)
      {
        // Line and class are looked up or added when either their name or code is non-empty,
        // subclass and type only when their name is; otherwise that ID stays 0 and 0 goes to
        // addDepartment.
        if ((i.getLine().length() > 0) || (i.getLineCode().length() > 0))
        {
          lineId = lineCatalog.addLineWithCode(i.getLine(), i.getLineCode());
        }
        classId = 0;
        if ((i.getClassName().length() > 0) || (i.getClassCode().length() > 0))
        {
          classId = classCatalog.findOrAddClass(i.getClassName(), i.getClassCode());
        }

        subclassId = 0;
        if (i.getSubClassName().length() > 0)
        {
          subclassId = subclassCatalog.findOrAddId(i.getSubClassName(), i.getSubClassCode());
        }
        typeId = 0;
        if (i.getTypeName().length() > 0)
        {
          typeId = typeCatalog.findOrAddType(i.getTypeName(), i.getTypeCode());
        }
        // styleSet copies departmentSet and is passed as addDepartment's last argument.
        if (departmentSet)
        {
          styleSet = true;
        }
        else
        {
          styleSet = false;
        }

        // Only active classifications reach the departments catalog; inactive ones return 0.
        if (i.isActive())
        {
          itemId = departmentCatalog.addDepartment(lineId, classId, subclassId, typeId, i.getExtraCode(), styleSet);
        }
        else
        {
          itemId = 0;
        }
      }
      else
      {
        itemId = 0;
      }
    }
    catch (Exception x)
    {
      System.out.println("x = " + x);
      x.printStackTrace();
      itemId = 0;
    }

    // The result is stored in the itemId field as well as returned; importItem passes it to
    // addStyle as the style's line ID.
    return itemId;
  }

  /**
   * Resolves the Vendor ID corresponding to this Vendor Criteria
   * through the Vendors catalog.
   */
  int resolveVendorId(com.teldelix.tools.Inventory i)
  {
    // The vendors catalog is opened on first call and reused; a null criteria or any exception
    // from findOrSaveVendor gives 0, which is also stored in the vendorId field.
    if (vendorCatalog == null)
    {
      try
      {
        vendorCatalog = new VendorForm(db, storeNumber, helpBroker, config, companyId, java.awt.Color.yellow);
      }
      catch (Exception x)
      {
        System.out.println("Exception opening Vendors..");
      }
      vendorCatalog.setEditingState(false);
      vendorCatalog.open();
    }

    try
    {
      if (i != null)
      {
        vendorId = vendorCatalog.findOrSaveVendor(i);
      }
      else
      {
        vendorId = 0;
      }
    }
    catch (Exception x)
    {
      System.out.println("x = " + x);
      x.printStackTrace();
      vendorId = 0;
    }

    return vendorId;
  }

  /**
   * Imports the specified item into the catalog database.
   */
  int importItem(com.teldelix.tools.OrderItem i)
  {
    // These locals hide the same-named fields, so the assignments below do not change the shared
    // IDs.
    int closeYear = 0;
    int closeAmt = 0;
    int numCount = 0;
    int itemId = 0;
    int lineId = 0;
    int classId = 0;
    int subclassId = 0;
    int typeId = 0;
    int styleId = 0;
    int colorId = 0;
    int sizeId = 0;
    int secondSizeId = 0;

    if (itemCatalog == null)
    {
      statusLabel.setText(LABundle.getLAString(393) + " " + LABundle.getLAString(418));
      openItems();
    }

    // When the group name already matches an item code, the existing non-zero ID is returned and
    // no style, color, size or item record is created, so importing the same group again adds
    // nothing new.
    if ((i.getGroupName() != null) && (i.getGroupName().length() > 0))
    {
      itemId = itemCatalog.findItemByCode(i.getGroupName());
      if (itemId != 0)
      {
        return itemId;
      }
    }
    // ------- style catalog ----------
    if (styleCatalog == null)
    {
      statusLabel.setText(LABundle.getLAString(393) + " " + LABundle.getLAString(419));
      openStyles();
    }
    if (colorCatalog == null)
    {
      statusLabel.setText(LABundle.getLAString(393) + " " + LABundle.getLAString(420));
      LatteOut.println("Opening Colors Catalog");
      openColors();
    }
    if (sizeCatalog == null)
    {
      statusLabel.setText(LABundle.getLAString(393) + " " + LABundle.getLAString(421));
      LatteOut.println("Opening Sizes Catalog");
      openSizes();
    }
    if (secondSizeCatalog == null)
    {
      statusLabel.setText(LABundle.getLAString(393) + " " + LABundle.getLAString(422));
      LatteOut.println("Opening Second Sizes Catalog");
      openSecondSizes();
    }
    // The pricing classification is resolved first because the department ID it yields is passed
    // to addStyle as the line ID; a 0 is passed through unchanged.
    lineId = resolveLineId(i.getPricing());
    // The returned style ID becomes part of the item record below; started and yahooBased are
    // passed among the last arguments.
    styleId =
    styleCatalog.addStyle(i.getStyle(),
			  i.getVendor(),
			  lineId,
			  0,
			  0,
			  0,
			  0,
			  1,
			  closeAmt,
			  i.getListPrice(),
			  i.getCost(),
			  i.getDepartment(),
			  i.getCategory(),
			  this.started,
			  i.getSizeMatrixId(),
			  i.getSizeMatrix(),
			  i.getLineCode(),
			  yahooBased);

    colorId = colorCatalog.findOrAddColor(i.getDescription(), i.getColorCode());

    // getDetails() supplies both the size name and code, and getColorName() both second-size arguments
    // below; the color itself comes from getDescription().
    sizeId = sizeCatalog.addSize(i.getDetails(), i.getDetails());

    secondSizeId = secondSizeCatalog.addSize(i.getColorName(), i.getColorName());

    // The record ties together the style, color, size and second-size IDs found above; new Date(0)
    // passes the epoch, zero milliseconds, as one of its dates.
    itemId =
      itemCatalog.addItemRecord(i.getItemsId(), styleId, colorId, sizeId, secondSizeId, i.getItemName(), i.getListPrice(), i.getCost(), new Date(0), i.getStartDate(), i.getEndDate(), i.getGroupName(), false, i.getPrice());

    return itemId;
  } // importItem

  /**
   * Opens the styles catalog if needed, then passes the item's style, department and category to
   * updateNotesAndPhoto; nothing is returned.
   */
  void updateItemStyle(com.teldelix.tools.OrderItem i)
  {
    if (styleCatalog == null)
    {
      openStyles();
    }

    styleCatalog.updateNotesAndPhoto(i.getStyle(), i.getDepartment(), i.getCategory());
  }

  /**
   * Opens the colors catalog on first use and returns the ID that findOrAddColor gives for the
   * color and its code.
   */
  int resolveColorId(com.teldelix.tools.ItemColor i)
  {
    if (colorCatalog == null)
    {
      openColors();
    }

    return colorCatalog.findOrAddColor(i.getColor(), i.getColorCode());
  } // resolveColorId

  int resolveSizeId(com.teldelix.tools.SizeDetail i)
  {
    // Here colorId holds the size ID and materialId the size-matrix ID; both are reset so values
    // from a previous call cannot reach the link below.
    colorId = 0;
    materialId = 0;

    // A matrix is looked up or added only when getMatrix() is non-null and either it or
    // getRemarks() is non-empty; matrix "" with remarks "x" still triggers the lookup.
    if ((i.getMatrix() != null) && ((i.getMatrix().length() > 0) || (i.getRemarks().length() > 0)))
    {
      if (sizesMatrixCatalog == null)
      {
        openSizesMatrix();
      }
      materialId = sizesMatrixCatalog.findOrAddByNameAndCode(i.getMatrix(), i.getRemarks());
    }
    // ------- sizes catalog ----------
    if (!i.isActive())
    {
      if (sizeCatalog == null)
      {
        openSizes();
      }
      colorId = sizeCatalog.addSize(i.getTheSize(), i.getSizeCode());

      // The link is written only when both IDs are non-zero, e.g. size 7 with matrix 3 links 7 to
      // 3; a size with no matrix gets no link.
      if ((colorId != 0) && (materialId != 0))
      {
        // add to sizeToMatrix table
        if (sizesToMatrixCatalog == null)
        {
          openSizesToMatrix();
        }

        sizesToMatrixCatalog.addSizesToMatrixById(colorId, materialId);
      }
    }

    // Returns the size ID, or 0 when the detail is active and no size was added.
    return colorId;
  } // resolveSizeId

  /**
   * Opens the payments catalog on first use and returns the ID findOrAddPayment gives for the
   * payment's type.
   */
  int resolvePaymentId(PayObject p)
  {
    int paymentId = 0;

    if (paymentCatalog == null)
    {
      openPayments();
    }

    paymentId = paymentCatalog.findOrAddPayment(p.getPayType());

    return paymentId;
  } // resolvePaymentId

  /**
   * Each open method builds one catalog form with the shared connection, store number, help
   * broker, config and company ID, turns editing off and opens it. Callers check the field for
   * null first, so each catalog is built once per run.
   */
  void openStyles()
  {
    try
    {
      styleCatalog = new StyleEditor(db,
				  storeNumber,
				  helpBroker,
				  config,
				  companyId,
				  java.awt.Color.yellow,
				  (Permissions)securityContext.clone());
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Styles..");
      System.out.println("ex = " + x);
      x.printStackTrace();
    }
    styleCatalog.setEditingState(false);
    styleCatalog.open();
  }

  /**
   * Builds and opens the collections catalog the same way, without a permission context.
   */
  void openCollections()
  {
    try
    {
      collectionCatalog = new com.teldelix.cats.Collections.m.CollectionsForm(db,
			storeNumber,
			helpBroker,
			config,
			companyId,
			java.awt.Color.yellow);
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Collections..");
      System.out.println("ex = " + x);
      x.printStackTrace();
    }
    collectionCatalog.setEditingState(false);
    collectionCatalog.open();
  }

  void openBrands()
  {
    try
    {
      brandCatalog = new BrandForm(db,
				   storeNumber,
				   helpBroker,
				   config,
				   companyId,
				   java.awt.Color.yellow);
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Brands..");
      System.out.println("ex = " + x);
      x.printStackTrace();
    }
    brandCatalog.setEditingState(false);
    brandCatalog.open();
  }

  void openMaterials()
  {
    try
    {
      materialCatalog = new MaterialsCatalog(db,
			  storeNumber,
			  helpBroker,
			  config,
			  companyId,
			  java.awt.Color.yellow);
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Materials..");
      System.out.println("ex = " + x);
      x.printStackTrace();
    }
    materialCatalog.setEditingState(false);
    materialCatalog.open();
  }

  void openSeasons()
  {
    try
    {
      seasonCatalog = new SeasonsCatalog(db,
				  storeNumber,
				  helpBroker,
				  config,
				  companyId,
				  java.awt.Color.yellow);
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Seasons..");
      System.out.println("ex = " + x);
      x.printStackTrace();
    }
    seasonCatalog.setEditingState(false);
    seasonCatalog.open();
  }

  void openColors()
  {
    try
    {
      colorCatalog = new com.teldelix.cats.Colors.m.ColorCatalog(db,
				    storeNumber,
				    helpBroker,
				    config,
				    companyId,
				    java.awt.Color.yellow);
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Colors..");
    }
    colorCatalog.setEditingState(false);
    colorCatalog.open();
  }

  void openSizes()
  {
    try
    {
      sizeCatalog = new com.teldelix.cats.Sizes.m.SizesCatalog(db,
				  storeNumber,
				  helpBroker,
				  config,
				  companyId,
				  java.awt.Color.yellow);
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Size..");
    }
    sizeCatalog.setEditingState(false);
    sizeCatalog.open();
  }

  void openSecondSizes()
  {
    try
    {
      secondSizeCatalog = new com.teldelix.cats.SecSizes.m.SecSizesCatalog(db,
			storeNumber,
			helpBroker,
			config,
			companyId,
			java.awt.Color.yellow);
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Second Sizes..");
    }
    secondSizeCatalog.setEditingState(false);
    secondSizeCatalog.open();
  }

  void openSizesMatrix()
  {
    try
    {
      sizesMatrixCatalog = new com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog(db,
				    storeNumber,
				    helpBroker,
				    config,
				    companyId,
				    java.awt.Color.yellow);
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Size..");
    }
    sizesMatrixCatalog.setEditingState(false);
    sizesMatrixCatalog.open();
  }

  void openSizesToMatrix()
  {
    try
    {
      sizesToMatrixCatalog = new com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm(db,
				    storeNumber,
				    helpBroker,
				    config,
				    companyId,
				    java.awt.Color.yellow);
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Size..");
    }
    sizesToMatrixCatalog.setEditingState(false);
    sizesToMatrixCatalog.open();
  }

  /**
   * The item catalog gets its own clone of the full-permission context, as the styles catalog
   * does.
   */
  void openItems()
  {
    try
    {
      itemCatalog = new ItemForm(db,
				 storeNumber,
				 helpBroker,
				 config,
				 companyId,
				 java.awt.Color.yellow,
				 (Permissions)securityContext.clone());
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Departments..");
    }
    itemCatalog.setEditingState(false);
    itemCatalog.open();
  }

  void openClients()
  {
    try
    {
      clientCatalog = new ClientsCatalog(db,
				 storeNumber,
				 helpBroker,
				 config,
				 companyId,
				 java.awt.Color.yellow);
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Clients..");
    }
    clientCatalog.setEditingState(false);
    clientCatalog.open();
  }

  void openPayments()
  {
    try
    {
      paymentCatalog = new PaymentCatalog(db,
				  storeNumber,
				  helpBroker,
				  config,
				  companyId,
				  java.awt.Color.yellow);
    }
    catch (Exception x)
    {
      System.out.println("Exception opening Payments..");
    }
    paymentCatalog.setEditingState(false);
    paymentCatalog.open();
  }
}
