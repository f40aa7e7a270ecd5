/*
 * Exports the stock rows the user selects as five XML feed files in the marketplace envelope
 * format: products, parent–child relationships, prices, main images and inventory. execute reads
 * the options from the store configuration and asks the user for a stock selection. It builds one
 * joined query over items, styles, colors, sizes, department levels, brands, materials, stock and
 * prices, then opens all five SAX writers and writes the same header to each. It walks the result
 * rows in style order: the first row of a style writes a parent product and possibly an image
 * message, and every row writes a child product, a relationship, a price and an inventory message.
 * Message numbers come from per-feed counters that are loaded, incremented and saved around each
 * message, and the small helper methods print any failed write and let the export go on.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Link;
import com.qualavan.db.DatabaseUtils;
import com.qualavan.query.QueryPanel2;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.AmazonConfigDefaults;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.WebStoreConfig;
import com.teldelix.tools.StockQueryBuilder;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.helpers.AttributesImpl;

/**
 * Runs as a SqlThread whose execute does all the export work. The fields below hold option values,
 * query objects and the values of the current row. They are shared between the parent and child
 * parts of the row loop, so a child row uses the title, brand and classification text stored when
 * its style's parent was written.
 */
public class AmazonExportProcess extends SqlThread {

   /**
    * Holds the store configuration only while execute copies its values into the fields below;
    * execute sets it back to null right afterwards.
    */
   protected static com.qualavan.dialog.Configuration config6 = null;
   /**
    * Message-number store for the five feeds, created in execute before the files are opened and
    * set to null at the end. Each message reloads it, increments one named counter, stores it and
    * saves it.
    */
   protected static com.qualavan.dialog.Configuration counters = null;
   protected static String pendingText = null;

   /**
    * Style editor opened in execute and used only to resolve a style id and save that style's
    * image into the photo folder.
    */
   com.teldelix.cats.Styles.m.StyleEditor catalog = null;

   String xmlVersion = "1.0";
   String encoding = "utf-8";
   /**
    * Written as the noNamespaceSchemaLocation attribute on the envelope root of every output file.
    */
   String schemaLocation = "amzn-envelope.xsd";
   /**
    * The standard XML Schema instance namespace, bound to the xsi prefix on each root element so
    * that the schema-location attribute above has a declared prefix.
    */
   String schemaInstanceNamespace = "http://www.w3.org/2001/XMLSchema-instance";
   /**
    * Embedded in the version comment at the top of every file; writeComment drops the last
    * character of the whole comment text, and the caller adds a spare space for that.
    */
   String releaseVersion = " 1.3 April 16, 2009 ";

   /**
    * Cleared when any parent product lacks a clothing type, department or style keywords; if it is
    * still false after the loop, one summary dialog is shown before the files are closed.
    */
   private boolean complete = true;
   /**
    * These three flags are reset for each parent and set only when the matching element is
    * actually written. A flag that is still false after ClassificationData brings up the warning
    * dialog for that style.
    */
   private boolean styleKeywordsSet = false;
   private boolean departmentSet = false;
   private boolean clothingTypeSet = false;

   /**
    * Row cap used only when the thread was created with retryCount 8; with the value 8 here, nine
    * rows are processed before the loop stops, as traced in execute.
    */
   private static int maxRetries = 8;
   /**
    * Tested after rs.next() in the loop condition, so once it is set the next iteration does not
    * run, even though rs has already moved to the next row.
    */
   private boolean stopRequested = false;
   /**
    * Counts rows handled in the capped mode, compared with maxRetries at the start of each row.
    */
   private int retryCount2 = 0;

   /**
    * Last number drawn from the product counter; parent and child messages in the product file
    * both take their MessageID from it.
    */
   Integer productMessageId = null;
   /**
    * Last number drawn from the relationship counter, used as the MessageID of the relationship
    * message for the current row.
    */
   Integer relationshipMessageId = null;
   /**
    * These strings are copied from the configuration in execute; merchantId and documentVersion go
    * into every file header, and exportFolder is where the five output files are created.
    */
   String merchantId = "";
   String documentVersion = "";
   String exportFolder = "";
   /**
    * Option switches read from the configuration. Within each group (clothing type, department,
    * style keywords) they are tested as an if-else chain, so only the first switched-on option of
    * a group is tried.
    */
   boolean usePurchaseDesc = false;
   boolean useBrand = false;
   boolean useMaterial = false;
   boolean useNotes = false;
   boolean useDescription = false;
   boolean useTaxText = false;
   /**
    * Written as ProductTaxCode on parent products only; child products get a fixed code instead.
    */
   String productTaxCode = "";
   boolean useTaxTypeCode = false;
   boolean useDepartmentLine = false;
   boolean useDepartmentLineCode = false;
   boolean useDepartmentClass = false;
   boolean useDepartmentClassCode = false;
   boolean useDepartmentFixed = false;
   String departmentFixedText = "";
   boolean useClothingLine = false;
   boolean useClothingLineCode = false;
   boolean useClothingClass = false;
   boolean useClothingClassCode = false;
   boolean useClothingSubclass = false;
   boolean useClothingSubclassCode = false;
   boolean useClothingFixed = false;
   String clothingFixedText = "";
   boolean useStyleLine = false;
   boolean useStyleLineCode = false;
   boolean useStyleClass = false;
   boolean useStyleClassCode = false;
   boolean useStyleSubclass = false;
   boolean useStyleSubclassCode = false;
   boolean useStyleType = false;
   boolean useStyleTypeCode = false;
   /**
    * Folder the catalog saves style images into; execute appends a separator if needed and creates
    * the folder.
    */
   String photoFolder = "";
   /**
    * Prefix of the ImageLocation value. The file name S<style id>.jpg is appended directly, so any
    * separator has to be part of this text.
    */
   String photoUrlText = "";
   /**
    * Store whose stock rows and price list whose prices are matched in the query conditions; both
    * literals are replaced by configuration values in execute.
    */
   String stockStoreId = "0";
   String priceListId = "1";
   

   /**
    * Dialog in which the user picks the stock to export; its query is merged into exportQuery only
    * when it reports conditions.
    */
   com.teldelix.tools.StockQueryBuilder queryDialog = null;

   private com.qualavan.query.QueryPanel2 queryBuilder = null;
   private com.qualavan.util.DateRange dateRange = null;
   private java.sql.Date startDate = null;
   private java.sql.Date endDate = null;
   private com.qualavan.db.Condition startCondition = null;
   private com.qualavan.db.Condition endCondition = null;
   /**
    * selectionQuery is what the user built in the dialog; exportQuery is the query actually run,
    * holding the tables, joins, order and fixed conditions added in execute.
    */
   private com.qualavan.db.Query selectionQuery;
   private com.qualavan.db.Query exportQuery;

   // table definitions
   com.qualavan.db.Table stockTable = null;
   /**
    * Table handles added to exportQuery in execute; each column field below is bound to one of
    * them with setTable before use.
    */
   com.qualavan.db.Table itemsTable = null;
   com.qualavan.db.Table colorsTable = null;
   com.qualavan.db.Table sizesTable = null;
   com.qualavan.db.Table secSizesTable = null;
   com.qualavan.db.Table stylesTable = null;
   com.qualavan.db.Table departmentsTable = null;
   com.qualavan.db.Table linesTable = null;
   com.qualavan.db.Table classesTable = null;
   com.qualavan.db.Table subclassesTable = null;
   com.qualavan.db.Table typesTable = null;
   com.qualavan.db.Table brandsTable = null;
   com.qualavan.db.Table materialsTable = null;
   com.qualavan.db.Table pricesTable = null;
   
   // columns
   com.qualavan.db.Column qtyColumn = null;
   com.qualavan.db.Column spareColumnA = null;
   com.qualavan.db.Column spareColumnB = null;
   /**
    * Column handles, all created and bound in execute. Several names recur across tables, such as
    * CODE in LINES, CLASSES, SUBCLASSES and TYPES, so each column carries its own table to keep
    * the selected fields apart.
    */
   com.qualavan.db.Column linesIdColumn = null;
   com.qualavan.db.Column lineColumn = null;
   com.qualavan.db.Column linesCodeColumn = null;
   com.qualavan.db.Column classesIdColumn = null;
   com.qualavan.db.Column classColumn = null;
   com.qualavan.db.Column classesCodeColumn = null;
   com.qualavan.db.Column subclassesIdColumn = null;
   com.qualavan.db.Column subclassColumn = null;
   com.qualavan.db.Column subclassesCodeColumn = null;
   com.qualavan.db.Column typesIdColumn = null;
   com.qualavan.db.Column typeColumn = null;
   com.qualavan.db.Column typesCodeColumn = null;
   com.qualavan.db.Column brandsIdColumn = null;
   com.qualavan.db.Column brandColumn = null;
   com.qualavan.db.Column materialsIdColumn = null;
   com.qualavan.db.Column materialColumn = null;
   com.qualavan.db.Column itemsIdColumn = null;
   com.qualavan.db.Column itemsStylesIdColumn = null;
   com.qualavan.db.Column itemsColorsIdColumn = null;
   com.qualavan.db.Column itemsSizesIdColumn = null;
   com.qualavan.db.Column itemsSecSizesIdColumn = null;
   com.qualavan.db.Column eanUpcColumn = null;
   com.qualavan.db.Column colorsIdColumn = null;
   com.qualavan.db.Column colorColumn = null;
   com.qualavan.db.Column sizesIdColumn = null;
   com.qualavan.db.Column sizeColumn = null;
   com.qualavan.db.Column secSizesIdColumn = null;
   com.qualavan.db.Column secSizeColumn = null;
   com.qualavan.db.Column departmentsIdColumn = null;
   com.qualavan.db.Column departmentsLinesIdColumn = null;
   com.qualavan.db.Column departmentsClassesIdColumn = null;
   com.qualavan.db.Column departmentsSubclassesIdColumn = null;
   com.qualavan.db.Column departmentsTypesIdColumn = null;
   com.qualavan.db.Column stylesIdColumn = null;
   com.qualavan.db.Column styleColumn = null;
   com.qualavan.db.Column vendorNameColumn = null;
   com.qualavan.db.Column notesColumn = null;
   com.qualavan.db.Column descriptionColumn = null;
   com.qualavan.db.Column stylesDepartmentsIdColumn = null;
   com.qualavan.db.Column stylesBrandsIdColumn = null;
   com.qualavan.db.Column stylesMaterialsIdColumn = null;
   com.qualavan.db.Column stylePriceColumn = null;
   com.qualavan.db.Column priceColumn = null;
   com.qualavan.db.Column priceListsIdColumn = null;
   com.qualavan.db.Column pricesItemsIdColumn = null;
   
   com.qualavan.forms.ExportForm form = null;

   FileOutputStream outputStream;

   boolean reservedFlagA = false;
   boolean reservedFlagB = false;
   double reservedAmount = 0.0;
   /**
    * Price of the current row from result column 22; reset to 0.0 before parsing, so a missing or
    * unparsable price is exported as 0.0.
    */
   double standardPrice = 0.0;
   /**
    * Style id of the last parent written; a row whose style id differs from it starts a new parent
    * product.
    */
   int lastProductNumber = 0;
   /**
    * Stock quantity of the current row from result column 23, raised to zero when negative.
    */
   int inventoryQuantity = 0;
   /**
    * Style id read from result column 1 of each row. On a style's first row it is replaced by the
    * id that catalog.setStyleId returns, and the relationship message of that row then uses the
    * replaced value.
    */
   int productNumber = 0;
   /**
    * Item id from result column 20, written as the child SKU in the product, relationship, price
    * and inventory files.
    */
   int childNumber = 0;
   String brand = null;
   /**
    * CLASS text of the current style, from result column 12; it is the value used by the options
    * named after the class.
    */
   String department = null;
   /**
    * Fixed text written whenever a class-code option is chosen; no row value is assigned to it.
    */
   String classCodeFallback = "CLASS_CODE_NOT_IMPLEMENTED";
   String reservedText01 = null;
   /**
    * COLOR text of the current row from result column 7.
    */
   String color = null;
   String reservedText02 = null;
   String reservedText03 = "";
   String reservedText04 = "";
   String reservedText05 = "";
   String reservedText06 = "";
   String reservedText07 = "";
   String reservedText08 = "";
   String reservedText09 = "";
   String reservedText10 = "";
   String reservedText11 = null;
   /**
    * LINE text of the current style, from result column 10; it is the value used by the options
    * named after the line.
    */
   String category = null;
   /**
    * Fixed text written whenever a line-code option is chosen; no row value is assigned to it.
    */
   String categoryCodeFallback = "LINE_CODE_NOT_IMPLEMENTED";
   /**
    * MATERIAL text of the current style from result column 19.
    */
   String materialValue = null;
   String reservedText12 = "";
   String reservedText13 = "";
   String reservedText14 = "";
   String reservedText15 = "";
   String reservedText16 = "";
   String reservedText17 = "";
   String reservedText18 = null;
   String reservedText19 = "";
   String reservedText20 = "";
   String reservedText21 = null;
   String reservedText22 = null;
   String reservedText23 = null;
   String reservedText24 = null;
   /**
    * Size text of the current row from result column 8.
    */
   String sizeValue = null;
   String reservedText25 = null;
   /**
    * Path returned by the catalog when it saves a style image; an empty path means no image
    * message is written.
    */
   String imagePath = null;
   String reservedText26 = null;
   /**
    * Set for each parent from result column 4, which by the order of the addColumn calls is NOTES.
    */
   String description = "";
   /**
    * STYLE text of the current style from result column 2, used as Title for the parent and its
    * children.
    */
   String title = null;
   /**
    * VENDNAME text from result column 3, written as an extra StyleKeywords element when
    * usePurchaseDesc is on.
    */
   String purchaseDescValue = null;
   String subclassValue = null;
   /**
    * Fixed texts written whenever a subclass-code or type-code option is chosen; no row value is
    * assigned to them.
    */
   String subclassCodeFallback = "SUBCLASS_CODE_NOT_IMPLEMENTED";
   String reservedText27 = "";
   String reservedText28 = "";
   String reservedText29 = "";
   String reservedText30 = "";
   String reservedText31 = "";
   String reservedText32 = null;
   String reservedText33 = "";
   String reservedText34 = "";
   String reservedText35 = "";
   String typeValue = null;
   String typeCodeFallback = "TYPE_CODE_NOT_IMPLEMENTED";
   /**
    * Read from result column 21 for each row; a length of 12 writes a UPC, 13 an EAN, and any
    * other length marks the child as private label.
    */
   String standardProductId = ""; // UPC or EAN
   Vector reservedVectorA = new Vector();
   Vector reservedVectorB = new Vector();
   Vector reservedVectorC = new Vector();

   /**
    * Creates a new AmazonExportProcess
    *
    * @param connection DatabaseConnection established between this process and
    * the database
    * @param helpBroker the help broker used in this process's help window
    */
   public AmazonExportProcess(DatabaseConnection connection, int stationNumber, HelpBroker helpBroker, LicensedAction config, int retryCount) {
      // The second SqlThread argument is passed as 0 and the process title comes from the bundle;
      // the export itself is done in execute.
      super(connection, 0, stationNumber, helpBroker, config, retryCount, LABundle.getLAString(537));
   }

   /**
    * Runs the whole export in one pass. The order matters: options are read first, the user's
    * selection must exist before the query is built, all five writers must be opened and headed
    * before the row loop, and every envelope and stream is closed after it. A cancelled selection
    * returns before any file is created, and a file that cannot be opened shows an error dialog
    * and returns.
    */
   @Override
   void execute() {

      // Points JAXP at the JDK's internal Xerces and XSLTC implementations for the whole JVM, so
      // the SAXTransformerFactory created further down is one that takes the indent-number
      // attribute.
      System.setProperty("javax.xml.parsers.DocumentBuilderFactory", "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");
      System.setProperty("org.xml.sax.parser", "com.sun.org.apache.xerces.internal.jaxp.SAXParserFactoryImpl");
      System.setProperty("javax.xml.transform.TransformerFactory", "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl");

      // load the export options
      config6 = new WebStoreConfig(connection);
      config6.load();

      // Every option key is read once here; each later decision uses these field copies, not the
      // configuration object.
      merchantId = config6.getString("amazonGeneral.merchantIdentifier");
      documentVersion = config6.getString("amazonGeneral.documentVersion");
      exportFolder = config6.getString("amazonGeneral.exportfolder");
      usePurchaseDesc = config6.getBoolean("amazonGeneral.purchaseDesc");
      useBrand = config6.getBoolean("amazonGeneral.brand");
      useMaterial = config6.getBoolean("amazonGeneral.material");
      useNotes = config6.getBoolean("amazonGeneral.notes");
      useDescription = config6.getBoolean("amazonGeneral.desc");
      useTaxText = config6.getBoolean("amazonTaxCode.useText");
      productTaxCode = config6.getString("amazonTaxCode.productTaxCode");
      useTaxTypeCode = config6.getBoolean("amazonTaxCode.useTaxTypeCode");
      useDepartmentLine = config6.getBoolean("amazonDepartment.line");
      useDepartmentLineCode = config6.getBoolean("amazonDepartment.lineCode");
      useDepartmentClass = config6.getBoolean("amazonDepartment.class");
      useDepartmentClassCode = config6.getBoolean("amazonDepartment.classCode");
      useDepartmentFixed = config6.getBoolean("amazonDepartment.fixed");
      departmentFixedText = config6.getString("amazonDepartment.fixedText");
      useClothingLine = config6.getBoolean("amazonClothingType.line");
      useClothingLineCode = config6.getBoolean("amazonClothingType.lineCode");
      useClothingClass = config6.getBoolean("amazonClothingType.class");
      useClothingClassCode = config6.getBoolean("amazonClothingType.classCode");
      useClothingSubclass = config6.getBoolean("amazonClothingType.subclass");
      useClothingSubclassCode = config6.getBoolean("amazonClothingType.subclassCode");
      useClothingFixed = config6.getBoolean("amazonClothingType.fixed");
      clothingFixedText = config6.getString("amazonClothingType.fixedText");
      useStyleLine = config6.getBoolean("amazonStyleKeywords.line");
      useStyleLineCode = config6.getBoolean("amazonStyleKeywords.lineCode");
      useStyleClass = config6.getBoolean("amazonStyleKeywords.class");
      useStyleClassCode = config6.getBoolean("amazonStyleKeywords.classCode");
      useStyleSubclass= config6.getBoolean("amazonStyleKeywords.subclass");
      useStyleSubclassCode = config6.getBoolean("amazonStyleKeywords.subclassCode");
      useStyleType = config6.getBoolean("amazonStyleKeywords.type");
      useStyleTypeCode = config6.getBoolean("amazonStyleKeywords.typeCode");
      photoFolder = config6.getString("amazonPhotos.exportfolder");
      photoUrlText = config6.getString("amazonPhotos.urlText");
      // These two strings go straight into the query conditions below as the store and price list
      // to match.
      stockStoreId = config6.getString("webstock.stockofstore");
      priceListId = config6.getString("webgeneral.pricelist");

      // The configuration object is dropped once its values are copied; the message counters use a
      // separate object created later.
      config6 = null;

      // Appends a separator when it is missing, so photos becomes photos/ where the separator is a
      // slash; mkdirs then creates any missing folder levels and does nothing if the folder
      // already exists.
      if(!photoFolder.endsWith(File.separator)) photoFolder += File.separator;
      (new File(photoFolder)).mkdirs();

      // create a catalog for image name lookup
      Permissions permissions = new Permissions();
      permissions.grantAll();
      // If creating or opening the editor throws, the error is printed and the export carries on
      // without stopping.
      try {
         catalog = new com.teldelix.cats.Styles.m.StyleEditor(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, permissions);
         catalog.open();
      } catch(Exception e) {
         LatteOut.println("createCatalog exception");
         e.printStackTrace();
      }

      // The status frame shows the first stage text while the selection dialog is created, and is
      // hidden again before buildQuery is called.
      statusLabel.setText("   " + LABundle.getLAString(247));
      frame.setVisible(true);

      // let the user select the stock to export
      queryDialog = new StockQueryBuilder(connection, retryCount, helpBroker, config, stationNumber, false, false, LABundle.getLAString(410));

      frame.setVisible(false);
      // buildQuery returning null ends execute here, before the query is built and before any file
      // is written.
      selectionQuery = queryDialog.buildQuery();
      if(selectionQuery == null) {
         return;
      }
      statusLabel.setText("   " + LABundle.getLAString(248));
      frame.setVisible(true);
      // A new query panel is connected to the same database connection; the query it holds becomes
      // the export query that the tables, joins and conditions below are added to.
      queryBuilder = new QueryPanel2();
      try {
         queryBuilder.connect(connection);
      } catch(Exception e) {
         // A failed connect is printed and execution continues with the query taken from the
         // panel.
         LatteOut.println("Exception = " + e);
         e.printStackTrace();
      }

      exportQuery = queryBuilder.getQuery();
      queryBuilder.setLinkEnabled(true);

      // The user's selection is merged only when the dialog reports conditions; otherwise every
      // row that satisfies the fixed joins and conditions below is exported.
      if(queryDialog.hasConditions()) {
         exportQuery.addQuery(selectionQuery);
      }

      // add the joins and other clauses here...
      itemsTable = new com.qualavan.db.Table("ITEMS");
      exportQuery.addTable(itemsTable);
      colorsTable = new com.qualavan.db.Table("COLORS");
      exportQuery.addTable(colorsTable);
      sizesTable = new com.qualavan.db.Table("SIZES");
      exportQuery.addTable(sizesTable);
      secSizesTable = new com.qualavan.db.Table("SECSIZES");
      exportQuery.addTable(secSizesTable);
      stylesTable = new com.qualavan.db.Table("STYLES");
      exportQuery.addTable(stylesTable);
      departmentsTable = new com.qualavan.db.Table("DEPARTMENTS");
      exportQuery.addTable(departmentsTable);
      linesTable = new com.qualavan.db.Table("LINES");
      exportQuery.addTable(linesTable);
      classesTable = new com.qualavan.db.Table("CLASSES");
      exportQuery.addTable(classesTable);
      subclassesTable = new com.qualavan.db.Table("SUBCLASSES");
      exportQuery.addTable(subclassesTable);
      typesTable = new com.qualavan.db.Table("TYPES");
      exportQuery.addTable(typesTable);
      brandsTable = new com.qualavan.db.Table("BRANDS");
      exportQuery.addTable(brandsTable);
      materialsTable = new com.qualavan.db.Table("MATERIALS");
      exportQuery.addTable(materialsTable);
      stockTable = new com.qualavan.db.Table("STOCK");
      exportQuery.addTable(stockTable);
      pricesTable = new com.qualavan.db.Table("PRICES");
      exportQuery.addTable(pricesTable);

      // Columns are created and bound to their tables before they are selected, linked or ordered;
      // only the ones passed to addColumn come back in the result.
      itemsIdColumn = new com.qualavan.db.Column("ITEMS_ID");
      itemsIdColumn.setTable(itemsTable);
      eanUpcColumn = new com.qualavan.db.Column("EANUPC");
      eanUpcColumn.setTable(itemsTable);
      itemsStylesIdColumn = new com.qualavan.db.Column("STYLES_ID");
      itemsStylesIdColumn.setTable(itemsTable);
      itemsColorsIdColumn = new com.qualavan.db.Column("COLORS_ID");
      itemsColorsIdColumn.setTable(itemsTable);
      itemsSizesIdColumn = new com.qualavan.db.Column("SIZES_ID");
      itemsSizesIdColumn.setTable(itemsTable);
      itemsSecSizesIdColumn = new com.qualavan.db.Column("SECSIZES_ID");
      itemsSecSizesIdColumn.setTable(itemsTable);
      stylesIdColumn = new com.qualavan.db.Column("STYLES_ID");
      stylesIdColumn.setTable(stylesTable);
      styleColumn = new com.qualavan.db.Column("STYLE");
      styleColumn.setTable(stylesTable);
      vendorNameColumn = new com.qualavan.db.Column("VENDNAME");
      vendorNameColumn.setTable(stylesTable);
      notesColumn = new com.qualavan.db.Column("NOTES");
      notesColumn.setTable(stylesTable);
      descriptionColumn = new com.qualavan.db.Column("DESCRIP");
      descriptionColumn.setTable(stylesTable);
      stylesDepartmentsIdColumn = new com.qualavan.db.Column("DEPARTMENTS_ID");
      stylesDepartmentsIdColumn.setTable(stylesTable);
      stylesBrandsIdColumn = new com.qualavan.db.Column("BRANDS_ID");
      stylesBrandsIdColumn.setTable(stylesTable);
      stylesMaterialsIdColumn = new com.qualavan.db.Column("MATERIALS_ID");
      stylesMaterialsIdColumn.setTable(stylesTable);
      stylePriceColumn = new com.qualavan.db.Column("STYLPRICE");
      stylePriceColumn.setTable(stylesTable);
      colorsIdColumn = new com.qualavan.db.Column("COLORS_ID");
      colorsIdColumn.setTable(colorsTable);
      colorColumn = new com.qualavan.db.Column("COLOR");
      colorColumn.setTable(colorsTable);
      sizesIdColumn = new com.qualavan.db.Column("SIZES_ID");
      sizesIdColumn.setTable(sizesTable);
      sizeColumn = new com.qualavan.db.Column("SSIZE");
      sizeColumn.setTable(sizesTable);
      secSizesIdColumn = new com.qualavan.db.Column("SECSIZES_ID");
      secSizesIdColumn.setTable(secSizesTable);
      secSizeColumn = new com.qualavan.db.Column("SECSIZE");
      secSizeColumn.setTable(secSizesTable);
      departmentsIdColumn = new com.qualavan.db.Column("DEPARTMENTS_ID");
      departmentsIdColumn.setTable(departmentsTable);
      departmentsLinesIdColumn = new com.qualavan.db.Column("LINES_ID");
      departmentsLinesIdColumn.setTable(departmentsTable);
      departmentsClassesIdColumn = new com.qualavan.db.Column("CLASSES_ID");
      departmentsClassesIdColumn.setTable(departmentsTable);
      departmentsSubclassesIdColumn = new com.qualavan.db.Column("SUBCLASSES_ID");
      departmentsSubclassesIdColumn.setTable(departmentsTable);
      departmentsTypesIdColumn = new com.qualavan.db.Column("TYPES_ID");
      departmentsTypesIdColumn.setTable(departmentsTable);
      brandsIdColumn = new com.qualavan.db.Column("BRANDS_ID");
      brandsIdColumn.setTable(brandsTable);
      brandColumn = new com.qualavan.db.Column("BRAND");
      brandColumn.setTable(brandsTable);
      materialsIdColumn = new com.qualavan.db.Column("MATERIALS_ID");
      materialsIdColumn.setTable(materialsTable);
      materialColumn = new com.qualavan.db.Column("MATERIAL");
      materialColumn.setTable(materialsTable);
      linesIdColumn = new com.qualavan.db.Column("LINES_ID");
      linesIdColumn.setTable(linesTable);
      lineColumn = new com.qualavan.db.Column("LINE");
      lineColumn.setTable(linesTable);
      // CODE exists in four of the tables; setTable is what keeps these four columns distinct in
      // the query.
      linesCodeColumn = new com.qualavan.db.Column("CODE");
      linesCodeColumn.setTable(linesTable);
      classesIdColumn = new com.qualavan.db.Column("CLASSES_ID");
      classesIdColumn.setTable(classesTable);
      classColumn = new com.qualavan.db.Column("CLASS");
      classColumn.setTable(classesTable);
      classesCodeColumn = new com.qualavan.db.Column("CODE");
      classesCodeColumn.setTable(classesTable);
      subclassesIdColumn = new com.qualavan.db.Column("SUBCLASSES_ID");
      subclassesIdColumn.setTable(subclassesTable);
      subclassColumn = new com.qualavan.db.Column("SUBCLASS");
      subclassColumn.setTable(subclassesTable);
      subclassesCodeColumn = new com.qualavan.db.Column("CODE");
      subclassesCodeColumn.setTable(subclassesTable);
      typesIdColumn = new com.qualavan.db.Column("TYPES_ID");
      typesIdColumn.setTable(typesTable);
      typeColumn = new com.qualavan.db.Column("ATYPE");
      typeColumn.setTable(typesTable);
      typesCodeColumn = new com.qualavan.db.Column("CODE");
      typesCodeColumn.setTable(typesTable);
      priceColumn = new com.qualavan.db.Column("PRICE");
      priceColumn.setTable(pricesTable);
      pricesItemsIdColumn = new com.qualavan.db.Column("ITEMS_ID");
      pricesItemsIdColumn.setTable(pricesTable);
      priceListsIdColumn = new com.qualavan.db.Column("PRICELISTS_ID");
      priceListsIdColumn.setTable(pricesTable);

      // don't forget stock for inventory
      com.qualavan.db.Column stockItemsIdColumn = new com.qualavan.db.Column("ITEMS_ID");
      stockItemsIdColumn.setTable(stockTable);
      // The STOCK columns for item and store are locals because they serve only the stock link and
      // the store condition below.
      com.qualavan.db.Column storesIdColumn = new com.qualavan.db.Column("STORES_ID");
      storesIdColumn.setTable(stockTable);
      qtyColumn = new com.qualavan.db.Column("QTY");
      qtyColumn.setTable(stockTable);

      // add the returns columns
      exportQuery.addColumn(stylesIdColumn);
      exportQuery.addColumn(styleColumn);
      exportQuery.addColumn(vendorNameColumn);
      exportQuery.addColumn(notesColumn);
      exportQuery.addColumn(descriptionColumn);
      exportQuery.addColumn(stylePriceColumn);
      exportQuery.addColumn(colorColumn);
      exportQuery.addColumn(sizeColumn);
      exportQuery.addColumn(secSizeColumn);
      exportQuery.addColumn(lineColumn);
      exportQuery.addColumn(linesCodeColumn);
      exportQuery.addColumn(classColumn);
      exportQuery.addColumn(classesCodeColumn);
      exportQuery.addColumn(subclassColumn);
      exportQuery.addColumn(subclassesCodeColumn);
      exportQuery.addColumn(typeColumn);
      exportQuery.addColumn(typesCodeColumn);
      exportQuery.addColumn(brandColumn);
      exportQuery.addColumn(materialColumn);
      exportQuery.addColumn(itemsIdColumn);
      exportQuery.addColumn(eanUpcColumn);
      exportQuery.addColumn(priceColumn);
      exportQuery.addColumn(qtyColumn);

      // add the links
      Link stylesLink = new Link(stylesIdColumn, itemsStylesIdColumn);
      stylesLink.setOperator("=");
      exportQuery.addLink(stylesLink);
      Link colorLink = new Link(itemsColorsIdColumn, colorsIdColumn);
      colorLink.setOperator("=");
      exportQuery.addLink(colorLink);
      Link sizeLink = new Link(itemsSizesIdColumn, sizesIdColumn);
      sizeLink.setOperator("=");
      exportQuery.addLink(sizeLink);
      Link secSizeLink = new Link(itemsSecSizesIdColumn, secSizesIdColumn);
      secSizeLink.setOperator("=");
      exportQuery.addLink(secSizeLink);
      Link itemsStylesLink = new Link(itemsStylesIdColumn, stylesIdColumn);
      itemsStylesLink.setOperator("=");
      exportQuery.addLink(itemsStylesLink);
      Link styleDepartmentLink = new Link(stylesDepartmentsIdColumn, departmentsIdColumn);
      styleDepartmentLink.setOperator("=");
      exportQuery.addLink(styleDepartmentLink);
      Link departmentLinesLink = new Link(departmentsLinesIdColumn, linesIdColumn);
      departmentLinesLink.setOperator("=");
      exportQuery.addLink(departmentLinesLink);
      Link departmentClassesLink = new Link(departmentsClassesIdColumn, classesIdColumn);
      departmentClassesLink.setOperator("=");
      exportQuery.addLink(departmentClassesLink);
      Link departmentSubclassesLink = new Link(departmentsSubclassesIdColumn, subclassesIdColumn);
      departmentSubclassesLink.setOperator("=");
      exportQuery.addLink(departmentSubclassesLink);
      Link departmentTypesLink = new Link(departmentsTypesIdColumn, typesIdColumn);
      departmentTypesLink.setOperator("=");
      exportQuery.addLink(departmentTypesLink);
      Link brandLink = new Link(stylesBrandsIdColumn, brandsIdColumn);
      brandLink.setOperator("=");
      exportQuery.addLink(brandLink);
      Link materialLink = new Link(stylesMaterialsIdColumn, materialsIdColumn );
      brandLink.setOperator("=");
      exportQuery.addLink(materialLink);
      Link stockMaterialLink = null;
      Link stockItemsLink = new Link(stockItemsIdColumn, itemsIdColumn);
      stockItemsLink.setOperator("=");
      exportQuery.addLink(stockItemsLink);
      Link priceListLink = null;
      Link pricesItemsLink = new Link(pricesItemsIdColumn, itemsIdColumn);
      pricesItemsLink.setOperator("=");
      exportQuery.addLink(pricesItemsLink);

      // add the order clauses
      exportQuery.addOrder(styleColumn);
      exportQuery.addOrder(lineColumn);
      exportQuery.addOrder(classColumn);
      exportQuery.addOrder(subclassColumn);
      exportQuery.addOrder(typeColumn);
      exportQuery.addOrder(brandColumn);
      exportQuery.addOrder(materialColumn);
      exportQuery.addOrder(colorColumn);
      exportQuery.addOrder(sizeColumn);
      exportQuery.addOrder(secSizeColumn);

      // and the conditions (style > 0, item >0 )
      exportQuery.addCondition(itemsIdColumn, "!=", "0");
      exportQuery.addCondition(stylesIdColumn, "!=", "0");
      // Only the configured price list and store are kept, and the stock quantity must be above
      // zero, so items without stock in that store are left out of every file.
      exportQuery.addCondition(priceListsIdColumn, "=", priceListId);
      exportQuery.addCondition(storesIdColumn, "=", stockStoreId);
      exportQuery.addCondition(qtyColumn, ">", "0");


      // execute the query
      ResultSet rs = null;
      try {
         rs = DatabaseUtils.executeQuery2(connection.getConnection(), exportQuery);
      } catch(SQLException e) {
         LatteOut.println("export sqle = " + e);
         e.printStackTrace();
      }

      // The status text switches to the writing stage before the output files are created.
      statusLabel.setText("   " + LABundle.getLAString(250));

         // a SAXTransformerFactory allows setting the indent amount
         SAXTransformerFactory tf = null;
         try {
            // The factory is cast to SAXTransformerFactory so that newTransformerHandler can be
            // used; a failure while creating it or setting the indent is printed and not rethrown.
            tf=(SAXTransformerFactory)SAXTransformerFactory.newInstance();
            tf.setAttribute("indent-number", new Integer(3));
         } catch(Exception xxx) {
            System.out.println("Exception **** x = " + xxx);
         }

      // Same separator and folder handling as for the photo folder, so the five file names can be
      // appended directly.
      if(!exportFolder.endsWith(File.separator)) exportFolder += File.separator;
      (new File(exportFolder)).mkdirs();
      // The counters object is created once per run before any message is written; since every use
      // below loads it first, its stored values are the starting point of this run's message ids.
      counters = new AmazonConfigDefaults();

// Product File
         File productFile = new File(exportFolder + "AmazonProductExport" + ".xml");
         FileOutputStream productStream = null;
         if(productFile != null) {
            try {
               productStream = new FileOutputStream(productFile);
            } catch(Exception ex) {
               JOptionPane.showMessageDialog(null, ex.getMessage(), LABundle.getLAString(249), JOptionPane.ERROR_MESSAGE);
               return;
            }
         }
         if(productStream == null) {
            JOptionPane.showMessageDialog(null, LABundle.getLAString(249), LABundle.getLAString(249), JOptionPane.ERROR_MESSAGE);
            return;
         }

         // The writer objects are declared outside the try so that the row loop and the closing
         // block can reach them; if setup throws, the error is only printed.
         StreamResult resultStream = null;
         TransformerHandler th2 = null;
         Transformer serializer2 = null;
         AttributesImpl atts2 = null;
      try {
         resultStream = new StreamResult(productStream);
         // Each file gets its own TransformerHandler; the identity transformer behind it
         // serializes the SAX events sent to it through the helper methods.
         th2 = tf.newTransformerHandler();
         serializer2 = th2.getTransformer();
         atts2 = new AttributesImpl();

         // Encoding and indentation are set on the transformer before setResult and startDocument,
         // ahead of any output.
         serializer2.setOutputProperty(OutputKeys.ENCODING, encoding);
         serializer2.setOutputProperty(OutputKeys.INDENT, "yes");
         th2.setResult(resultStream);
       th2.startDocument();
         atts2.clear();
         // Attributes are collected in atts2 and passed to the next startElement; clearing them
         // right after keeps the schema attributes off every following element.
         atts2.addAttribute("", "", "xsi:noNamespaceSchemaLocation", "CDATA", schemaLocation);
         atts2.addAttribute("", "", "xmlns:xsi", "CDATA", schemaInstanceNamespace);

         // The envelope stays open through the whole row loop and is closed only in the final
         // block of execute.
         newAmazonElement(th2, "AmazonEnvelope", atts2);

         atts2.clear();
         // writeComment drops the last character, which here is the trailing space added after the
         // version text.
         writeComment(th2, "TeldeLix(tm) export version: " + releaseVersion + " ");

         // The Header is the same in all five files, holding the configured document version and
         // merchant id.
         newAmazonElement(th2, "Header", atts2);
         writeElement(th2, "DocumentVersion", documentVersion, atts2);
         writeElement(th2, "MerchantIdentifier", merchantId, atts2);
         closeAmazonElement(th2, "Header");

         atts2.clear();
         // MessageType names what the following Message elements hold, here Product; the other
         // four files use Relationship, Price, ProductImage and Inventory.
         writeElement(th2, "MessageType", "Product", atts2);

      } catch(Exception xx) {
         System.out.println("Exception **** x = " + xx);
      }
// Relationship File
         File relationshipFile = new File(exportFolder + "AmazonRelationshipExport" + ".xml");
         FileOutputStream relationshipStream = null;
         if(relationshipFile != null) {
            try {
               relationshipStream = new FileOutputStream(relationshipFile);
            } catch(Exception ex) {
               JOptionPane.showMessageDialog(null, ex.getMessage(), LABundle.getLAString(249), JOptionPane.ERROR_MESSAGE);
               return;
            }
         }
         if(relationshipStream == null) {
            JOptionPane.showMessageDialog(null, LABundle.getLAString(249), LABundle.getLAString(249), JOptionPane.ERROR_MESSAGE);
            return;
         }

         // Nulling resultStream does not affect th2, which keeps the StreamResult object it was
         // given; the variable is simply reused for the next file.
         resultStream = null;

         TransformerHandler th3 = null;
         Transformer serializer3 = null;
         AttributesImpl atts3 = null;
      try {
         resultStream = new StreamResult(relationshipStream);
         th3 = tf.newTransformerHandler();
         serializer3 = th3.getTransformer();
         atts3 = new AttributesImpl();

         serializer3.setOutputProperty(OutputKeys.ENCODING, encoding);
         serializer3.setOutputProperty(OutputKeys.INDENT, "yes");
         th3.setResult(resultStream);
       th3.startDocument();
         atts3.clear();
         atts3.addAttribute("", "", "xsi:noNamespaceSchemaLocation", "CDATA", schemaLocation);
         atts3.addAttribute("", "", "xmlns:xsi", "CDATA", schemaInstanceNamespace);

         newAmazonElement(th3, "AmazonEnvelope", atts3);

         atts3.clear();
         writeComment(th3, "TeldeLix(tm) export version: " + releaseVersion + " ");

         newAmazonElement(th3, "Header", atts3);
         writeElement(th3, "DocumentVersion", documentVersion, atts3);
         writeElement(th3, "MerchantIdentifier", merchantId, atts3);
         closeAmazonElement(th3, "Header");

         atts3.clear();
         writeElement(th3, "MessageType", "Relationship", atts3);

      } catch(Exception xx) {
         System.out.println("Exception **** x = " + xx);
      }
// Price File
         File priceFile = new File(exportFolder + "AmazonPriceExport" + ".xml");
         FileOutputStream priceStream = null;
         if(priceFile != null) {
            try {
               priceStream = new FileOutputStream(priceFile);
            } catch(Exception ex) {
               JOptionPane.showMessageDialog(null, ex.getMessage(), LABundle.getLAString(249), JOptionPane.ERROR_MESSAGE);
               return;
            }
         }
         if(priceStream == null) {
            JOptionPane.showMessageDialog(null, LABundle.getLAString(249), LABundle.getLAString(249), JOptionPane.ERROR_MESSAGE);
            return;
         }

         resultStream = null;

         TransformerHandler th4 = null;
         Transformer serializer4 = null;
         AttributesImpl atts4 = null;
      try {
         resultStream = new StreamResult(priceStream);
         th4 = tf.newTransformerHandler();
         serializer4 = th4.getTransformer();
         atts4 = new AttributesImpl();

         serializer4.setOutputProperty(OutputKeys.ENCODING, encoding);
         serializer4.setOutputProperty(OutputKeys.INDENT, "yes");
         th4.setResult(resultStream);
       th4.startDocument();
         atts4.clear();
         atts4.addAttribute("", "", "xsi:noNamespaceSchemaLocation", "CDATA", schemaLocation);
         atts4.addAttribute("", "", "xmlns:xsi", "CDATA", schemaInstanceNamespace);

         newAmazonElement(th4, "AmazonEnvelope", atts4);

         atts4.clear();
         writeComment(th4, "TeldeLix(tm) export version: " + releaseVersion + " ");

         newAmazonElement(th4, "Header", atts4);
         writeElement(th4, "DocumentVersion", documentVersion, atts4);
         writeElement(th4, "MerchantIdentifier", merchantId, atts4);
         closeAmazonElement(th4, "Header");

         atts4.clear();
         writeElement(th4, "MessageType", "Price", atts4);

      } catch(Exception xx) {
         System.out.println("Exception **** x = " + xx);
      }
// Image File
         File imageFile = new File(exportFolder + "AmazonImageExport" + ".xml");
         FileOutputStream imageStream = null;
         if(imageFile != null) {
            try {
               imageStream = new FileOutputStream(imageFile);
            } catch(Exception ex) {
               JOptionPane.showMessageDialog(null, ex.getMessage(), LABundle.getLAString(249), JOptionPane.ERROR_MESSAGE);
               return;
            }
         }
         if(imageStream == null) {
            JOptionPane.showMessageDialog(null, LABundle.getLAString(249), LABundle.getLAString(249), JOptionPane.ERROR_MESSAGE);
            return;
         }

         resultStream = null;

         TransformerHandler th5 = null;
         Transformer serializer5 = null;
         AttributesImpl atts5 = null;
      try {
         resultStream = new StreamResult(imageStream);
         th5 = tf.newTransformerHandler();
         serializer5 = th5.getTransformer();
         atts5 = new AttributesImpl();

         serializer5.setOutputProperty(OutputKeys.ENCODING, encoding);
         serializer5.setOutputProperty(OutputKeys.INDENT, "yes");
         th5.setResult(resultStream);
       th5.startDocument();
         atts5.clear();
         atts5.addAttribute("", "", "xsi:noNamespaceSchemaLocation", "CDATA", schemaLocation);
         atts5.addAttribute("", "", "xmlns:xsi", "CDATA", schemaInstanceNamespace);

         newAmazonElement(th5, "AmazonEnvelope", atts5);

         atts5.clear();
         writeComment(th5, "TeldeLix(tm) export version: " + releaseVersion + " ");

         newAmazonElement(th5, "Header", atts5);
         writeElement(th5, "DocumentVersion", documentVersion, atts5);
         writeElement(th5, "MerchantIdentifier", merchantId, atts5);
         closeAmazonElement(th5, "Header");

         atts5.clear();
         writeElement(th5, "MessageType", "ProductImage", atts5);
         atts5.clear();

      } catch(Exception xx) {
         System.out.println("Exception **** x = " + xx);
      }
      


// Inventory File
         File inventoryFile = new File(exportFolder + "AmazonInventoryExport" + ".xml");
         FileOutputStream inventoryStream = null;
         if(inventoryFile != null) {
            try {
               inventoryStream = new FileOutputStream(inventoryFile);
            } catch(Exception ex) {
               JOptionPane.showMessageDialog(null, ex.getMessage(), LABundle.getLAString(249), JOptionPane.ERROR_MESSAGE);
               return;
            }
         }
         if(inventoryStream == null) {
            JOptionPane.showMessageDialog(null, LABundle.getLAString(249), LABundle.getLAString(249), JOptionPane.ERROR_MESSAGE);
            return;
         }

         resultStream = null;

         TransformerHandler th6 = null;
         Transformer serializer6 = null;
         AttributesImpl atts6 = null;
      try {
         resultStream = new StreamResult(inventoryStream);
         th6 = tf.newTransformerHandler();
         serializer6 = th6.getTransformer();
         atts6 = new AttributesImpl();

         serializer6.setOutputProperty(OutputKeys.ENCODING, encoding);
         serializer6.setOutputProperty(OutputKeys.INDENT, "yes");
         th6.setResult(resultStream);
       th6.startDocument();
         atts6.clear();
         atts6.addAttribute("", "", "xsi:noNamespaceSchemaLocation", "CDATA", schemaLocation);
         atts6.addAttribute("", "", "xmlns:xsi", "CDATA", schemaInstanceNamespace);

         newAmazonElement(th6, "AmazonEnvelope", atts6);

         atts6.clear();
         writeComment(th6, "TeldeLix(tm) export version: " + releaseVersion + " ");

         newAmazonElement(th6, "Header", atts6);
         writeElement(th6, "DocumentVersion", documentVersion, atts6);
         writeElement(th6, "MerchantIdentifier", merchantId, atts6);
         closeAmazonElement(th6, "Header");

         atts6.clear();
         writeElement(th6, "MessageType", "Inventory", atts6);
         atts6.clear();


      } catch(Exception xx) {
         System.out.println("Exception **** x = " + xx);
      }      
      

      // Each iteration handles one result row. When the style id differs from the last parent, the
      // parent block runs first; the child block then runs for every row, including the one that
      // started the parent.
      try {
         while(rs.next() && !stopRequested) {
            // with retryCount 8 only a limited number of records is exported
            if(retryCount == 8) {
               // With retryCount 8 and maxRetries 8, rows one to eight raise retryCount2 to 8. Row
               // nine sets stopRequested yet is still exported in full, and the next loop test
               // ends the run, so at most nine rows are written.
               if(retryCount2 == maxRetries) {
                  stopRequested = true;
               } else {
                  retryCount2++;
               }
            }

            // Reset before parsing, so a null or non-numeric first column leaves 0, which skips
            // the parent block below.
            productNumber = 0;
            try {
               productNumber = new Integer(rs.getObject(1).toString()).intValue();
            } catch(Exception e) {
               System.out.println("1 Exception x = " + e);
               e.printStackTrace();
            }
            // a new style starts: write its parent product
            if(productNumber != 0 && productNumber != lastProductNumber) {
               // Recorded before anything is written, so the following rows of this style skip the
               // parent block.
               lastProductNumber = productNumber;

               // Each value is reset to empty before it is read, so a null column, whose toString
               // throws, leaves an empty string after the exception is printed.
               title = "";
               try {
                  title = rs.getObject(2).toString();
               } catch(Exception e) {
                  System.out.println("12 Exception x = " + e);
                  e.printStackTrace();
               }
               brand = "";
               try {
                  // Column 18 is BRAND.
                  brand = rs.getObject(18).toString();
               } catch(Exception e) {
                  System.out.println("4 Exception x = " + e);
                  e.printStackTrace();
               }
               description = "";
               try {
                  // Column 4 is NOTES; DESCRIP in column 5 is not read.
                  description = rs.getObject(4).toString();
               } catch(Exception e) {
                  System.out.println("7 Exception x = " + e);
                  e.printStackTrace();
               }
               department = "";
               try {
                  // Column 12 is the CLASS text, used wherever a class option is chosen.
                  department = rs.getObject(12).toString();
               } catch(Exception e) {
                  System.out.println("4 Exception x = " + e);
                  e.printStackTrace();
               }
               category = "";
               try {
                  // Column 10 is the LINE text, used wherever a line option is chosen.
                  category = rs.getObject(10).toString();
               } catch(Exception e) {
                  System.out.println("5 Exception x = " + e);
                  e.printStackTrace();
               }
               materialValue = "";
               try {
                  // Column 19 is MATERIAL.
                  materialValue = rs.getObject(19).toString();
               } catch(Exception e) {
                  System.out.println("4 Exception x = " + e);
                  e.printStackTrace();
               }
               purchaseDescValue = "";
               try {
                  // Column 3 is VENDNAME, later used as an extra StyleKeywords element.
                  purchaseDescValue = rs.getObject(3).toString();
               } catch(Exception e) {
                  System.out.println("4 Exception x = " + e);
                  e.printStackTrace();
               }

  // everytime we open an element, make sure to close it

               // parent: next product message id
               try {
                  // Load, increment, store, save and reload keep the stored counter equal to the
                  // id just used: if it held 41, this message gets 42 and 42 is saved. A failure
                  // is printed and productMessageId keeps its previous value.
                  counters.load();
                  int aInt = counters.getInt("amazon.productCounter");
                  aInt++;
                  productMessageId = new Integer(aInt);
                  counters.setEntry("amazon.productCounter", productMessageId);
                  counters.save();
                  counters.load();
               } catch (Exception xx) {
                  System.out.println("10 Exception x = " + xx);
                  xx.printStackTrace();
               }
               
               
                  // The Message opens here and is closed after ProductData and Product; its
                  // MessageID is written first inside it.
                  newAmazonElement(th2, "Message", atts2);
                  atts2.clear();
                  writeElement(th2, "MessageID", productMessageId.toString(), atts2);
                  atts2.clear();
                  newAmazonElement(th2, "Product", atts2);
                  atts2.clear();
                  // The parent SKU is S followed by the style id, so style 42 gives S42; the
                  // relationship file uses the same form for ParentSKU.
                  writeElement(th2, "SKU", "S" + productNumber, atts2);

 
               atts2.clear();
               writeElement(th2, "ProductTaxCode", productTaxCode, atts2);

  // The Product Description Data
  newAmazonElement(th2, "DescriptionData", atts2);
  // Title and brand need at least two characters, so a one-letter value is left out, while the
  // description needs only one. The brand is written here only when useBrand is on.
  if(title.length()>1) {
     atts2.clear();
     writeElement(th2, "Title", title, atts2);
  }
  if(useBrand) {
     if(brand.length()>1) {
        atts2.clear();
        writeElement(th2, "Brand", brand, atts2);
     }
  }
  if(description.length()>0) {
     atts2.clear();
     writeElement(th2, "Description", description, atts2);
  }
  closeAmazonElement(th2, "DescriptionData");

  atts2.clear();
 newAmazonElement(th2, "ProductData", atts2);
         // The flags are reset for this parent; each one is set only when its element is actually
         // written below.
         styleKeywordsSet = false;
         departmentSet = false;
         clothingTypeSet = false;

            atts2.clear();  // Product category...
           // Clothing wraps VariationData and ClassificationData, and it is closed before
           // ProductData.
           newAmazonElement(th2, "Clothing", atts2);

           atts2.clear();
           // The parent declares itself a parent with the SizeColor theme; each child later
           // repeats the theme with Parentage child and its own size and color.
           newAmazonElement(th2, "VariationData", atts2);
           writeElement(th2, "Parentage", "parent", atts2);
          writeElement(th2, "VariationTheme", "SizeColor", atts2);
           closeAmazonElement(th2, "VariationData");

           atts2.clear();
 newAmazonElement(th2, "ClassificationData", atts2);
atts2.clear();
               // Only the first enabled option in this chain is tried. If its value is empty
               // nothing is written, even when a later option is enabled: useClothingLine with an
               // empty line text and useClothingFixed on still leave clothingTypeSet false.
               if(useClothingLine) {
                  if(category.length()>0) {
                     writeElement(th2, "ClothingType", category, atts2);
                     clothingTypeSet = true;
                  }
               } else if(useClothingLineCode) {
                  // The code options write their fixed text fields, which are not empty, so
                  // choosing one of them always sets the flag.
                  if(categoryCodeFallback.length()>0) {
                     writeElement(th2, "ClothingType", categoryCodeFallback, atts2);
                     clothingTypeSet = true;
                  }
               } else  if(useClothingClass) {
                  if(department.length()>0) {
                     writeElement(th2, "ClothingType", department, atts2);
                     clothingTypeSet = true;
                  }
               } else if(useClothingClassCode) {
                  if(classCodeFallback.length()>0) {
                     writeElement(th2, "ClothingType", classCodeFallback, atts2);
                     clothingTypeSet = true;
                  }
               } else if(useClothingSubclass) {
                  if(subclassValue.length()>0) {
                     writeElement(th2, "ClothingType", subclassValue, atts2);
                     clothingTypeSet = true;
                  }
               } else if(useClothingSubclassCode) {
                  if(subclassCodeFallback.length()>0) {
                     writeElement(th2, "ClothingType", subclassCodeFallback, atts2);
                     clothingTypeSet = true;
                  }
               } else if(useClothingFixed) {
                  if(clothingFixedText.length()>0) {
                     writeElement(th2, "ClothingType", clothingFixedText, atts2);
                     clothingTypeSet = true;
                  }
               }
               // The same first-match rule picks the Department value; this chain has no subclass
               // or type options.
               if(useDepartmentLine) {
                  if(category.length()>0) {
                     atts2.clear();
                     writeElement(th2, "Department", category, atts2);
                     departmentSet = true;
                  }
               } else if(useDepartmentLineCode) {
                  if(categoryCodeFallback.length()>0) {
                     atts2.clear();
                     writeElement(th2, "Department", categoryCodeFallback, atts2);
                     departmentSet = true;
                  }
               } else if(useDepartmentClass) {
                  if(department.length()>0) {
                     atts2.clear();
                     writeElement(th2, "Department", department, atts2);
                     departmentSet = true;
                  }
               } else if(useDepartmentClassCode) {
                  if(classCodeFallback.length()>0) {
                     atts2.clear();
                     writeElement(th2, "Department", classCodeFallback, atts2);
                     departmentSet = true;
                  }
               } else if(useDepartmentFixed) {
                  if(departmentFixedText.length()>0) {
                     atts2.clear();
                     writeElement(th2, "Department", departmentFixedText, atts2);
                     departmentSet = true;
                  }
               }

               // The style-keyword chain has the widest choice, adding the type and type-code
               // options to the line, class and subclass ones.
               if(useStyleLine) {
                  if(category.length()>0) {
                     atts2.clear();
                     writeElement(th2, "StyleKeywords", category, atts2);
                     styleKeywordsSet = true;
                  }
               } else if(useStyleLineCode) {
                  if(categoryCodeFallback.length()>0) {
                     atts2.clear();
                     writeElement(th2, "StyleKeywords", categoryCodeFallback, atts2);
                     styleKeywordsSet = true;
                  }
               } else if(useStyleClass) {
                  if(department.length()>0) {
                     atts2.clear();
                     writeElement(th2, "StyleKeywords", department, atts2);
                     styleKeywordsSet = true;
                  }
               } else if(useStyleClassCode) {
                  if(classCodeFallback.length()>0) {
                     atts2.clear();
                     writeElement(th2, "StyleKeywords", classCodeFallback, atts2);
                     styleKeywordsSet = true;
                  }
               } else if(useStyleSubclass) {
                  if(subclassValue.length()>0) {
                     atts2.clear();
                     writeElement(th2, "StyleKeywords", subclassValue, atts2);
                     styleKeywordsSet = true;
                  }
               } else if(useStyleSubclassCode) {
                  if(subclassCodeFallback.length()>0) {
                     atts2.clear();
                     writeElement(th2, "StyleKeywords", subclassCodeFallback, atts2);
                     styleKeywordsSet = true;
                  }
               } else if(useStyleType) {
                  if(typeValue.length()>0) {
                     atts2.clear();
                     writeElement(th2, "StyleKeywords", typeValue, atts2);
                     styleKeywordsSet = true;
                  }
               } else if(useStyleTypeCode) {
                  if(typeCodeFallback.length()>0) {
                     atts2.clear();
                     styleKeywordsSet = true;
                     writeElement(th2, "StyleKeywords", typeCodeFallback, atts2);
                  }
               }

               // The purchase description is added as a further StyleKeywords element outside the
               // chain above, so a style can get two keywords; either one sets the flag.
               if(usePurchaseDesc) {
                  if(purchaseDescValue.length()>0) {
                     atts2.clear();
                     writeElement(th2, "StyleKeywords", purchaseDescValue, atts2);
                     styleKeywordsSet = true;
                  }
               }



               // Material needs at least two characters and is written inside ClassificationData.
               if(useMaterial) {
                  if(materialValue.length()>1) {
                     atts2.clear();
                     writeElement(th2, "MaterialAndFabric", materialValue, atts2);
                  }
               }
               // The elements are closed before any warning, and the warnings remove nothing, so
               // an incomplete parent is still written to the file.
               closeAmazonElement(th2, "ClassificationData");
               closeAmazonElement(th2, "Clothing");
               // A missing clothing type marks the run incomplete and repeats the dialog, which
               // names the style and brand, until the dialog's result is 0.
               if(!clothingTypeSet) {
                  int res = -99;
                  complete = false;
                  while(res != 0) {
                     MessageDialog md = new MessageDialog(null, LABundle.getLAString(546)+ title + LABundle.getLAString(547) + brand , LABundle.getLAString(548), -1, -1);
                     res = md.getResult();
                  }
               }
               // Same warning loop for a missing department, with its own dialog text.
               if(!departmentSet) {
                  int res = -99;
                  complete = false;
                  while(res != 0) {
                     MessageDialog md = new MessageDialog(null, LABundle.getLAString(546) + title + LABundle.getLAString(547) + brand,LABundle.getLAString(549), -1, -1);
                     res = md.getResult();
                  }
               }
               // Same warning loop for missing style keywords.
               if(!styleKeywordsSet) {
                  int res = -99;
                  complete = false;
                  while(res != 0) {
                     MessageDialog md = new MessageDialog(null, LABundle.getLAString(546) + title + LABundle.getLAString(547) + brand, LABundle.getLAString(550), -1, -1);
                     res = md.getResult();
                  }
               }
           // Closes in the reverse order of opening: ProductData, then Product, then Message.
           closeAmazonElement(th2, "ProductData");
           closeAmazonElement(th2, "Product");
           closeAmazonElement(th2, "Message");
        // Images
          productNumber = catalog.setStyleId(productNumber);
          if(productNumber != 0) {
            // The image is saved under the name S<id> in photoFolder; an empty returned path means
            // no image message is written.
            imagePath = catalog.saveImageWithPath(photoFolder, "S" + productNumber);
            if(imagePath.length()>0) {
               try {
                  // The image counter follows the same load, increment, store and save steps as
                  // the product counter.
                  counters.load();
                  int aInt = counters.getInt("amazon.imageCounter");
                  aInt++;
                  Integer imageMessageId = new Integer(aInt);
                  counters.setEntry("amazon.imageCounter", imageMessageId);
                  counters.save();
                  counters.load();

                  // Each image message carries OperationType Update and one Main image for the
                  // style, keyed by the same S<id> SKU as the parent product.
                  atts5.clear();
                  newAmazonElement(th5, "Message", atts5);
                  atts5.clear();
                  writeElement(th5, "MessageID", imageMessageId.toString(), atts5);
                  atts5.clear();
                  writeElement(th5, "OperationType", "Update", atts5);
                  atts5.clear();
                  newAmazonElement(th5, "ProductImage", atts5);
                  atts5.clear();
                  writeElement(th5, "SKU", "S" + productNumber, atts5);
                  atts5.clear();
                  writeElement(th5, "ImageType", "Main", atts5);
                  atts5.clear();

              // ImageLocation joins the prefix and file name with no separator: a prefix of img/
              // and style 42 give img/S42.jpg.
              writeElement(th5, "ImageLocation", photoUrlText + "S" + productNumber + ".jpg", atts5);
               closeAmazonElement(th5, "ProductImage");
               closeAmazonElement(th5, "Message");

               } catch (Exception xx) {
                  System.out.println("11 Exception x = " + xx);
                  xx.printStackTrace();
               }
            }
          }
            }
/* child */
            childNumber = 0;
            try {
               childNumber = new Integer(rs.getObject(20).toString()).intValue();
            } catch(Exception e) {
               System.out.println("2 Exception x = " + e);
               e.printStackTrace();
            }

            // Products
               try {
                  // Child messages take the next product counter value after the parent's, so in
                  // one file the ids run on: parent 42, then first child 43.
                  counters.load();
                  int aInt = counters.getInt("amazon.productCounter");
                  aInt++;
                  productMessageId = new Integer(aInt);
                  counters.setEntry("amazon.productCounter", productMessageId);
                  counters.save();
                  counters.load();
               } catch (Exception xx) {
                  System.out.println("10 Exception x = " + xx);
                  xx.printStackTrace();
               }
            newAmazonElement(th2, "Message", atts2);
            atts2.clear();
            writeElement(th2, "MessageID", productMessageId.toString(), atts2);
            atts2.clear();
newAmazonElement(th2, "Product", atts2);
atts2.clear();

// The child SKU is the plain item id, such as 1007, without the S prefix that the parent uses.
writeElement(th2, "SKU", new Integer(childNumber).toString(), atts2);

        standardProductId = "";
        try {
           // A null EANUPC throws on toString and leaves the empty string, which later marks the
           // item as private label.
           standardProductId = rs.getObject(21).toString();
        } catch(Exception e) {
           System.out.println("9 Exception x = " + e);
           e.printStackTrace();
        }
        // Length alone picks the identifier type: 12 characters give UPC and 13 give EAN; the
        // value itself is not checked.
        if(standardProductId.length() == 12) {
            atts2.clear();
            newAmazonElement(th2, "StandardProductID", atts2);
            atts2.clear();
            writeElement(th2, "Type", "UPC", atts2);
            writeElement(th2, "Value", standardProductId, atts2);
           closeAmazonElement(th2, "StandardProductID");
        } else if(standardProductId.length() == 13) {
            atts2.clear();
            newAmazonElement(th2, "StandardProductID", atts2);
            atts2.clear();
            writeElement(th2, "Type", "EAN", atts2);
            writeElement(th2, "Value", standardProductId, atts2);
           closeAmazonElement(th2, "StandardProductID");
        }
     atts2.clear();
     writeElement(th2, "ProductTaxCode", "A_CLTH_GEN", atts2);  // hardcoded clothing tax code
        atts2.clear();
 newAmazonElement(th2, "DescriptionData", atts2);
  // The child's description data reuses the parent's title, brand and description. The brand here
  // is written whenever it has two or more characters, without the useBrand check the parent
  // makes.
  if(title.length()>1) {
     atts2.clear();
     writeElement(th2, "Title", title, atts2);
  }
  if(brand.length()>1) {
     atts2.clear();
     writeElement(th2, "Brand", brand, atts2);
  }
  if(description.length()>0) {
     atts2.clear();
     writeElement(th2, "Description", description, atts2);
  }
  closeAmazonElement(th2, "DescriptionData");

        atts2.clear();
 newAmazonElement(th2, "ProductData", atts2);

        atts2.clear();
 newAmazonElement(th2, "Clothing", atts2);

        atts2.clear();
 newAmazonElement(th2, "VariationData", atts2);
           writeElement(th2, "Parentage", "child", atts2);
// Size from column 8; an empty value or a lone hyphen is left out of the VariationData.
sizeValue = "";
    try {
       sizeValue = rs.getObject(8).toString();
    } catch(Exception e) {
       System.out.println("8 Exception x = " + e);
       e.printStackTrace();
    }
if(sizeValue.length()>0 && !sizeValue.equals("-")) {        
            atts2.clear();
            writeElement(th2, "Size", sizeValue, atts2);
         }
// Color from column 7, with the same rule: empty or a lone hyphen is left out.
color = "";
    try {
       color = rs.getObject(7).toString();
    } catch(Exception e) {
       System.out.println("8 Exception x = " + e);
       e.printStackTrace();
    }
if(color.length()>0 && !color.equals("-")) {

            atts2.clear();
            writeElement(th2, "Color", color, atts2);
         }
           atts2.clear();
           writeElement(th2, "VariationTheme", "SizeColor", atts2);
           closeAmazonElement(th2, "VariationData");

           atts2.clear();
           newAmazonElement(th2, "ClassificationData", atts2);
           atts2.clear();

  // The classification chains repeat the parent's choices for the child but set no flags, so a gap
  // is reported only through the parent's warnings.
  if(useClothingLine) {
     if(category.length()>0) {
        atts2.clear();
        writeElement(th2, "ClothingType", category, atts2);
     }
  } else if(useClothingLineCode) {
     if(categoryCodeFallback.length()>0) {
        atts2.clear();
        writeElement(th2, "ClothingType", categoryCodeFallback, atts2);
     }
  } else  if(useClothingClass) {
     if(department.length()>0) {
        atts2.clear();
        writeElement(th2, "ClothingType", department, atts2);
     }
  } else if(useClothingClassCode) {
     if(classCodeFallback.length()>0) {
        atts2.clear();
        writeElement(th2, "ClothingType", classCodeFallback, atts2);
     }
  } else if(useClothingSubclass) {
     if(subclassValue.length()>0) {
        atts2.clear();
        writeElement(th2, "ClothingType", subclassValue, atts2);
     }
  } else if(useClothingSubclassCode) {
     if(subclassCodeFallback.length()>0) {
        atts2.clear();
        writeElement(th2, "ClothingType", subclassCodeFallback, atts2);
     }
  } else if(useClothingFixed) {
     if(clothingFixedText.length()>0) {
        atts2.clear();
        writeElement(th2, "ClothingType", clothingFixedText, atts2);
     }
  }


  if(useDepartmentLine) {
     if(category.length()>0) {
        atts2.clear();
        writeElement(th2, "Department", category, atts2);
     }
  } else if(useDepartmentLineCode) {
     if(categoryCodeFallback.length()>0) {
        atts2.clear();
        writeElement(th2, "Department", categoryCodeFallback, atts2);
     }
  } else if(useDepartmentClass) {
     if(department.length()>0) {
        atts2.clear();
        writeElement(th2, "Department", department, atts2);
     }
  } else if(useDepartmentClassCode) {
     if(classCodeFallback.length()>0) {
        atts2.clear();
        writeElement(th2, "Department", classCodeFallback, atts2);
     }
  } else if(useDepartmentFixed) {
     if(departmentFixedText.length()>0) {
        atts2.clear();
        writeElement(th2, "Department", departmentFixedText, atts2);
     }
  }


  if(useStyleLine) {
     if(category.length()>0) {
        atts2.clear();
        writeElement(th2, "StyleKeywords", category, atts2);
     }
  } else if(useStyleLineCode) {
     if(categoryCodeFallback.length()>0) {
        atts2.clear();
        writeElement(th2, "StyleKeywords", categoryCodeFallback, atts2);
     }
  } else if(useStyleClass) {
     if(department.length()>0) {
        atts2.clear();
        writeElement(th2, "StyleKeywords", department, atts2);
     }
  } else if(useStyleClassCode) {
     if(classCodeFallback.length()>0) {
        atts2.clear();
        writeElement(th2, "StyleKeywords", classCodeFallback, atts2);
     }
  } else if(useStyleSubclass) {
     if(subclassValue.length()>0) {
        atts2.clear();
        writeElement(th2, "StyleKeywords", subclassValue, atts2);
     }
  } else if(useStyleSubclassCode) {
     if(subclassCodeFallback.length()>0) {
        atts2.clear();
        writeElement(th2, "StyleKeywords", subclassCodeFallback, atts2);
     }
  } else if(useStyleType) {
     if(typeValue.length()>0) {
        atts2.clear();
        writeElement(th2, "StyleKeywords", typeValue, atts2);
     }
  } else if(useStyleTypeCode) {
     if(typeCodeFallback.length()>0) {
        atts2.clear();
        writeElement(th2, "StyleKeywords", typeCodeFallback, atts2);
     }
  }

  if(usePurchaseDesc) {
     if(purchaseDescValue.length()>0) {
        atts2.clear();
        writeElement(th2, "StyleKeywords", purchaseDescValue, atts2);
     }
  }

  // Material is written for the child under the same two-character rule as for the parent.
  if(useMaterial) {
     if(materialValue.length()>1) {
        atts2.clear();
        writeElement(th2, "MaterialAndFabric", materialValue, atts2);
     }
  }
           closeAmazonElement(th2, "ClassificationData");
           closeAmazonElement(th2, "Clothing");
           closeAmazonElement(th2, "ProductData");

           // items without a UPC or EAN are sent as private label
           if(standardProductId != null) {
              if(standardProductId.length() != 12 && standardProductId.length() != 13) {
                 atts2.clear();
                 writeElement(th2, "RegisteredParameter", "PrivateLabel", atts2);
              }
           } else {
              atts2.clear();
              writeElement(th2, "RegisteredParameter", "PrivateLabel", atts2);
           }
           closeAmazonElement(th2, "Product");
           closeAmazonElement(th2, "Message");

            // relationship
               try {
                  // Each item writes its own Relationship message linking S<style> to the item id
                  // as a Variation, so a style with three items gets three messages, each holding
                  // one Relation.
                  counters.load();
                  int aInt = counters.getInt("amazon.relationshipCounter");
                  aInt++;
                  relationshipMessageId = new Integer(aInt);
                  counters.setEntry("amazon.relationshipCounter", relationshipMessageId);
                  counters.save();
                  counters.load();
               } catch (Exception xx) {
                  System.out.println("11 Exception x = " + xx);
                  xx.printStackTrace();
               }
            atts3.clear();
            newAmazonElement(th3, "Message", atts3);
            atts3.clear();
            writeElement(th3, "MessageID", relationshipMessageId.toString(), atts3);
            atts3.clear();
            newAmazonElement(th3, "Relationship", atts3);
            atts3.clear();
            // productNumber here is the row's style id, or on a style's first row the id returned
            // by setStyleId.
            writeElement(th3, "ParentSKU", "S" + productNumber, atts3);
            atts3.clear();
            newAmazonElement(th3, "Relation", atts3);
            atts3.clear();
            writeElement(th3, "SKU", new Integer(childNumber).toString(), atts3);
            atts3.clear();
            writeElement(th3, "Type", "Variation", atts3);
            closeAmazonElement(th3, "Relation");
            closeAmazonElement(th3, "Relationship");
            closeAmazonElement(th3, "Message");

            // price
            counters.load();
            // Unlike the product and relationship counters, this load and save are not inside
            // their own try, so an exception here ends the row loop through the outer catch.
            int aInt = counters.getInt("amazon.priceCounter");
            aInt++;
            Integer aPriceMessageId = new Integer(aInt);
            counters.setEntry("amazon.priceCounter", aPriceMessageId);
            counters.save();
            counters.load();

            atts4.clear();
            newAmazonElement(th4, "Message", atts4);
            atts4.clear();
            writeElement(th4, "MessageID", aPriceMessageId.toString(), atts4);
            atts4.clear();
            newAmazonElement(th4, "Price", atts4);
            atts4.clear();
            writeElement(th4, "SKU", new Integer(childNumber).toString(), atts4);

            standardPrice = 0.0;
            try {
               // Column 22 is parsed as a double, and Double.toString writes 20 as 20.0 and 19.5
               // as 19.5.
               standardPrice = new Double(rs.getObject(22).toString()).doubleValue();
            } catch(Exception e) {
               LatteOut.println("Exception = " + e);
               e.printStackTrace();
            }

            atts4.clear();
            // The currency attribute is added after clearing and just before the element, so it
            // appears only on StandardPrice.
            atts4.addAttribute("", "", "currency", "CDATA", "USD");
            writeElement(th4, "StandardPrice", new Double(standardPrice).toString(), atts4);

            atts4.clear();
            closeAmazonElement(th4, "Price");
            atts4.clear();
            closeAmazonElement(th4, "Message");

            // inventory
            counters.load();
            aInt = counters.getInt("amazon.inventoryCounter");
            aInt++;
            Integer aInventoryMessageId = new Integer(aInt);
            counters.setEntry("amazon.inventoryCounter", aInventoryMessageId);
            counters.save();
            counters.load();

            // Quantity from column 23; a failed read gives 0 and a negative value is raised to 0,
            // so -3 is sent as 0.
            inventoryQuantity = 0;
            try {
               inventoryQuantity = new Integer(rs.getObject(23).toString()).intValue();
            } catch(Exception e) {
               LatteOut.println("Exception = " + e);
               e.printStackTrace();
            }
            if(inventoryQuantity<0) inventoryQuantity=0;

            atts6.clear();
            newAmazonElement(th6, "Message", atts6);
            atts6.clear();
            writeElement(th6, "MessageID", aInventoryMessageId.toString(), atts6);
            atts6.clear();
            writeElement(th6, "OperationType", "Update", atts6);
            atts6.clear();
            newAmazonElement(th6, "Inventory", atts6);
            atts6.clear();
            writeElement(th6, "SKU", new Integer(childNumber).toString(), atts6);
            atts6.clear();
            writeElement(th6, "Quantity", new Integer(inventoryQuantity).toString(), atts6);
            atts6.clear();
            closeAmazonElement(th6, "Inventory");
            atts6.clear();
            closeAmazonElement(th6, "Message");
          }
      } catch(Exception e) {
         System.out.println("1 Exception x = " + e);
         e.printStackTrace();
      }
      // One summary dialog, repeated until its result is 0, is shown if any parent lacked a
      // classification element.
      if(!complete) {
         int res = -99;
         while(res != 0) {
            MessageDialog md = new MessageDialog(null, LABundle.getLAString(551),LABundle.getLAString(552), -1, -1);
            res = md.getResult();
         }
      }

      // Each file is finished in the same order: the envelope element is closed, endDocument
      // completes serialization, and then the stream is closed.
      try {
         closeAmazonElement(th2, "AmazonEnvelope");
         th2.endDocument();
         resultStream = null;
         serializer2 = null;
         atts2 = null;
         productStream.close();

         closeAmazonElement(th3, "AmazonEnvelope");
         th3.endDocument();
         resultStream = null;
         serializer3 = null;
         atts3 = null;
         relationshipStream.close();

         closeAmazonElement(th4, "AmazonEnvelope");
         th4.endDocument();
         resultStream = null;
         serializer4 = null;
         atts4 = null;
         priceStream.close();

         closeAmazonElement(th5, "AmazonEnvelope");
         th5.endDocument();
         resultStream = null;
         atts5 = null;
         serializer5 = null;
         imageStream.close();

         closeAmazonElement(th6, "AmazonEnvelope");
         th6.endDocument();
         resultStream = null;
         atts6 = null;
         serializer6 = null;
         inventoryStream.close();
      } catch(Exception x) {
         System.out.println("Exception x = " + x);
      }

      // The counters are released at the end of the run; the next call to execute creates a new
      // object.
      counters = null;
   }

   /**
    * Starts an element with the given attributes, passing empty namespace and local names so that
    * the qualified name is written as given. Errors are printed, not thrown, so the export keeps
    * going.
    */
   void newAmazonElement(TransformerHandler aHandler, String aName, AttributesImpl atts) {
      try {
         aHandler.startElement("", "", aName, atts);
      } catch(Exception x) {
         System.out.println("Exception x = " + x);
      }
   }

   /**
    * Ends the named element; callers close their elements in reverse order of opening to keep each
    * file well formed.
    */
   void closeAmazonElement(TransformerHandler aHandler, String aName) {
      try {
         aHandler.endElement("", "", aName);
      } catch(Exception x) {
         System.out.println("Exception x = " + x);
      }
   }

   /**
    * Writes a complete element with its text in one call. An empty value gives an element with no
    * character data, such as an empty MerchantIdentifier, and the attributes apply only to this
    * element.
    */
   void writeElement(TransformerHandler aHandler, String aName, String aValue, AttributesImpl atts) {
      try {
         aHandler.startElement("", "", aName, atts);
         // characters() is skipped for empty text, so the element is written with nothing between
         // its tags.
         if(aValue.length() > 0) aHandler.characters(aValue.toCharArray(), 0, aValue.length());
         aHandler.endElement("", "", aName);
      } catch(Exception x) {
         System.out.println("Exception x = " + x);
      }
   }

   // the last character of the comment text is not written
   void writeComment(TransformerHandler aHandler, String aValue) {
      try {
         // With a length of minus one, the text abc followed by a space is written as abc, which
         // is why callers end the text with a spare space.
         aHandler.comment(aValue.toCharArray(), 0, aValue.length()-1);
      } catch(Exception x) {
         System.out.println("Exception x = " + x);
      }
   }

}
