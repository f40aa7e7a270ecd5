/*
 * Exports the store catalog to one of two formats: a comma-separated file in the FORMAT_YAHOO
 * layout, or an XML request file written through XmlExporter2 for FORMAT_NETLEDGER. execute()
 * first builds the catalog editors and loads the web store configuration into static fields. It
 * then asks for the NoStock option and an item selection query, opens the output, and writes its
 * header. Next it calls exportItems() up to four times: a base pass, then brand, collection and
 * sale-price passes, each with its own hierarchy flags. Each pass runs a joined query sorted by
 * hierarchy and style, and emits category rows whenever a level changes and product rows per style
 * (CSV) or per item (XML). Afterwards execute() closes the output, zips every image path collected
 * across the passes, and reloads the catalog editors.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.DatabaseUtils;
import com.qualavan.db.Link;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.dialog.Configuration;
import com.qualavan.export.XmlExporter2;
import com.qualavan.query.QueryPanel2;
import com.qualavan.security.Permissions;
import com.qualavan.util.DateRange;
import com.qualavan.util.ZipArchiver;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.cats.Brands.m.BrandForm;
import com.teldelix.cats.Classes.m.ClassCatalog;
import com.teldelix.cats.Collections.m.CollectionsForm;
import com.teldelix.cats.Departments.m.DepartmentsForm;
import com.teldelix.cats.Lines.m.LineEditor;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.cats.Subclasses.m.SubclassEditor;
import com.teldelix.cats.Types.m.TypesCatalog;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.WebStoreConfig;
import com.teldelix.tools.StockQueryBuilder;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Runs as an SqlThread and carries the export state between execute() and exportItems(): the open
 * output, the pending CSV line in exportLine, the collected image paths, and the hierarchy flags
 * that execute() sets before each exportItems() call.
 */
public class ExportCatalogProcess extends SqlThread
{
	/**
	 * Values compared against exportFormat. Any other value opens no output and writes no records,
	 * but the query passes still run and the image zip is still made, under the second archive
	 * name.
	 */
	public static int FORMAT_YAHOO = 1;
	public static int FORMAT_NETLEDGER = 2;

	/**
	 * Field paths and values for the next XmlExporter2 record. They are rebuilt before each
	 * writeAll, and both vectors grow under the same conditions, so they always have the same
	 * length.
	 */
	Vector xmlFields = null;
	Vector xmlValues = null;
	XmlExporter2 xmlExporter = null;
	
	/**
	 * The output target: exportFile is used by both formats, while exportStream is opened only for
	 * FORMAT_YAHOO.
	 */
	File exportFile = null;
	FileOutputStream exportStream;
	int exportFormat = -1;  
	DatabaseConnection database = null;
	int mode = 0;
	LicensedAction licensedAction = null;
	int userLevel = 0;
    Object cellValue = null;
    StockQueryBuilder itemsDialog = null;
  	private QueryPanel2 queryBuilder = null;
  	private QueryPanel2 secondQueryBuilder = null;
  	private DateRange dateRange = null;
  	private Date startDate = null;
  	private Date endDate = null;
  	private Column dateColumn = null;
  	private Condition dateCondition = null;
    private Condition userCondition = null;
    private Query userQuery;
  	private Query mainQuery;
  	Table stockTable = null;
  	Table itemsTable = null;
  	Table pricesTable = null;
  	Table stylesTable = null;
  	Table departmentsTable = null;
  	Table linesTable = null;
  	Table classesTable = null;
  	Table subclassesTable = null;
  	Table typesTable = null;
  	Table colorsTable = null;
  	Table sizesTable = null;
  	Table secSizesTable = null;
  	Table brandsTable = null;
  	Table collectionsTable = null;
  	Column departmentColumn = null;
  	Column lineColumn = null;
  	Column classColumn = null;
  	Column subclassColumn = null;
  	Column typeColumn = null;
  	Column brandColumn = null;
  	Column collectionColumn = null;
  	Column quantityColumn = null;
  	Column storesIdColumn = null;
  	Column stockItemsIdColumn = null;
  	Column itemsIdColumn = null;
  	Column itemCostColumn = null;

  	private Date fromDate = null;
	private Date toDate = null;
  	/**
  	 * Number of new styles counted in mode 8 before stopRequested is raised.
  	 */
  	private static int MAX_ROWS = 8;
  	/**
  	 * Checked by the row loop in exportItems(). It is set only in the mode 8 branch and never
  	 * cleared in this class, so once it is raised, later passes of the same run read no rows.
  	 */
  	private boolean stopRequested = false;
  	/**
  	 * Styles counted so far in mode 8. It persists across all exportItems() passes of one run.
  	 */
  	private int rowCount = 0;
	private Link link = null;
  	private JComponent component = null;
	/**
	 * Web store configuration loaded at the start of execute() and set back to null once the
	 * passes have finished.
	 */
	protected static Configuration webStoreConfig = null;
    boolean noStock = false;
	
	/**
	 * Static flags shared by every instance. execute() reloads the ones it uses from the
	 * configuration before each pass, and exportItems() reads them to decide which tables,
	 * columns, orders and category levels take part.
	 */
	protected static boolean useOrderable = false;
	protected static boolean useProductIds = false;
	protected static boolean useLine = false;
	protected static boolean useClass = false;
	protected static boolean useSubclass = false;
	protected static boolean useType = false;
	protected static boolean useDepartment = false;
	protected static boolean useStyle = false;
	protected static boolean useBrand = false;
	protected static boolean useCollection = false;
	protected static boolean useSalePrices = false;
    protected static boolean useNotes = true;
    protected static boolean useDescription = false;
	protected static boolean useColorAndSize = false;
	protected static boolean useColorWithSize = false;
    /**
     * The CSV line being built for the current style. It stays open across result rows while
     * option values are appended, and it is written out when the next style begins or after the
     * last row. Null means no product line is pending.
     */
    protected static String exportLine = null;
    protected static String colorTitle = null;
    protected static String sizeTitle = null;
    protected static String secSizeTitle = null;
    protected static String colorSizeTitle = null;
    /**
     * Placed between color, size and secondary size inside one combined option value when
     * useColorWithSize is on.
     */
    protected static String separator = null;
    protected static String exportFolder = null;
    protected static String imagesFolder = null;
    protected static String importFolder = null;
	/**
	 * When stockOfChain is false (and NoStock is off), the query keeps only stock rows of the
	 * store in stockOfStore. priceList selects the PRICES rows. Both are checked as integers in
	 * execute() and fall back to "1" when that check fails.
	 */
	protected static boolean stockOfChain = true;
	protected static String stockOfStore = "";
	protected static String priceList = "1";

	/**
	 * When useCategoryGroup is on, each pass writes one top category named categoryTitle,
	 * described by categoryText, and puts it first in every path below it. categoryWritten makes
	 * sure that row is written only once per pass.
	 */
	protected boolean useCategoryGroup = false;
	protected String categoryTitle = null;
	protected String categoryText = null;
	boolean categoryWritten = false;

	Vector colorValues = null;
	Vector sizeValues = null;

	StyleEditor stylesCatalog = null;
	LineEditor linesCatalog = null;
	ClassCatalog classesCatalog = null;
	SubclassEditor subclassesCatalog = null;
	TypesCatalog typesCatalog = null;
	DepartmentsForm departmentsCatalog = null;
	BrandForm brandsCatalog = null;
	CollectionsForm collectionsCatalog = null;
	/**
	 * Paths of every style, category and logo image saved during the run. Entries are added in all
	 * passes and zipped together at the end of execute().
	 */
	Vector imageFiles = new Vector();

	/**
	 * Passes the shared arguments on to SqlThread and keeps its own copies of the connection,
	 * mode, licence, user level and requested format for the catalog editors and queries built
	 * later.
	 */
	public ExportCatalogProcess(DatabaseConnection connection, int mode, HelpBroker helpBroker, LicensedAction licensedAction, int userLevel, int exportFormat, String parameter)
	{
		super(connection, 0, mode, helpBroker, licensedAction, userLevel, parameter);

        this.database = connection;
        this.mode = mode;
        this.licensedAction = licensedAction;
        this.userLevel = userLevel;
        this.exportFormat = exportFormat;
	}

	/**
	 * Drives one full export run. It builds the catalog editors, reads the configuration and the
	 * user's choices, and opens the output. It then runs exportItems() for the base hierarchy and
	 * for the optional brand, collection and sale-price passes, then closes the output and zips
	 * the images. Returning early after a cancelled dialog or an empty query skips every later
	 * step, including the editor reload.
	 */
	@Override
	void execute()
	{
		// All permissions are granted to the style editor only, because the export reads and saves
		// style images through it.
		Permissions permissions = null;
		permissions = new Permissions();
		permissions.grantAll();
		
		// Each catalog editor is created and loaded in its own try block, so a failure is only
		// logged and leaves just that editor null. The reload loop at the end skips null editors.
		try
		{
			linesCatalog = new LineEditor(database, mode, helpBroker, licensedAction, userLevel, Color.yellow);
			linesCatalog.refreshRoot();
		}
		catch(Exception exc)
		{
			LatteOut.println("createCatalog exception");
			exc.printStackTrace();
		}
		try
		{
			classesCatalog = new ClassCatalog(database, mode, helpBroker, licensedAction, userLevel, Color.yellow);
			classesCatalog.refreshRoot();
		}
		catch(Exception exc)
		{
			LatteOut.println("createCatalog exception");
			exc.printStackTrace();
		}
		try
		{
			subclassesCatalog = new SubclassEditor(database, mode, helpBroker, licensedAction, userLevel, Color.yellow);
			subclassesCatalog.refreshRoot();
		}
		catch(Exception exc)
		{
			LatteOut.println("createCatalog exception");
			exc.printStackTrace();
		}
		try
		{
			typesCatalog = new TypesCatalog(database, mode, helpBroker, licensedAction, userLevel, Color.yellow);
			typesCatalog.refreshRoot();
		}
		catch(Exception exc)
		{
			LatteOut.println("createCatalog exception");
			exc.printStackTrace();
		}
		try
		{
			departmentsCatalog = new DepartmentsForm(database, mode, helpBroker, licensedAction, userLevel, Color.yellow);
			departmentsCatalog.refreshRoot();
		}
		catch(Exception exc)
		{
			LatteOut.println("createCatalog exception");
			exc.printStackTrace();
		}
		try
		{
			brandsCatalog = new BrandForm(database, mode, helpBroker, licensedAction, userLevel, Color.yellow);
			brandsCatalog.refreshRoot();
		}
		catch(Exception exc)
		{
			LatteOut.println("createCatalog exception");
			exc.printStackTrace();
		}
		try
		{
			collectionsCatalog = new CollectionsForm(database, mode, helpBroker, licensedAction, userLevel, Color.yellow);
			collectionsCatalog.refreshRoot();
		}
		catch(Exception exc)
		{
			LatteOut.println("createCatalog exception");
			exc.printStackTrace();
		}
		try
		{
			stylesCatalog = new StyleEditor(database, mode, helpBroker, licensedAction, userLevel, Color.yellow, permissions);
			stylesCatalog.refreshRoot();
		}
		catch(Exception exc)
		{
			LatteOut.println("createCatalog exception");
			exc.printStackTrace();
		}

		// Shows progress text from the label bundle while the configuration loads.
		statusLabel.setText("   " + LABundle.getLAString(235));

		frame.setVisible(true);
		
		// Every setting below is read from this configuration. The three folder values are used
		// with endsWith, so they must be present.
		webStoreConfig = new WebStoreConfig(database);
		webStoreConfig.load();

		useNotes = webStoreConfig.getBoolean("catheadertexts.usenotes");
		useDescription = webStoreConfig.getBoolean("catheadertexts.usedescription");

		useColorAndSize = webStoreConfig.getBoolean("webcolorsizes.colorandsizes");
		useColorWithSize = webStoreConfig.getBoolean("webcolorsizes.colorwithsizes");
		
		colorTitle = webStoreConfig.getString("webcolorsizes.colortext");
		sizeTitle = webStoreConfig.getString("webcolorsizes.sizetext");
		secSizeTitle = webStoreConfig.getString("webcolorsizes.secsizetext");
		colorSizeTitle = webStoreConfig.getString("webcolorsizes.colorsizetext");
		separator = webStoreConfig.getString("webcolorsizes.separator");
		stockOfChain = webStoreConfig.getBoolean("webstock.stockofchain");

		// A missing separator is replaced with an empty string, so combined option values simply
		// run together instead of printing the text "null".
		if(separator == null)
			separator = new String("");

		// Folder values are given a trailing separator so that file names can be appended
		// directly; for example, "exports" becomes "exports/" on a system whose separator is a
		// slash.
		exportFolder = webStoreConfig.getString("webexportfolders.export");
		if(!exportFolder.endsWith(File.separator))
			exportFolder = exportFolder + File.separator;

		imagesFolder = webStoreConfig.getString("webexportfolders.images");
		if(!imagesFolder.endsWith(File.separator))
			imagesFolder = imagesFolder + File.separator;

		importFolder = webStoreConfig.getString("webexportfolders.import");
		if(!importFolder.endsWith(File.separator))
			importFolder = importFolder + File.separator;

        Vector parameterList = null;
        Parameter parameter = null;

        // The single NoStock parameter starts as false. It is read back as element 0 after the
        // dialog commits its values.
        parameterList = new Vector();
        parameterList.addElement(new Parameter("NoStock", LABundle.getLAString(245), 10, new java.lang.Boolean(false)));

        // The progress frame is hidden while the modal dialogs are open and shown again
        // afterwards.
        frame.setVisible(false);
        
		ParameterPanel2 parameterPanel = new ParameterPanel2(parameterList);
		MessageDialog dialog = new MessageDialog(null, parameterPanel, LABundle.getLAString(246), 0, -1);
		// Any result other than 0 ends the run before any output is opened.
		int option = dialog.getResult();

		if(option != 0) 
			return;

		// Copies the edited dialog values back into the Parameter objects, which must happen
		// before getValue is read.
		parameterPanel.commitValues();
		
        parameter = (Parameter) parameterList.elementAt(0);
        // With noStock true, rows with a quantity of zero or less are exported too, and the
        // per-store stock condition is left out of the query.
        noStock = new java.lang.Boolean(parameter.getValue(0).toString());

		statusLabel.setText("   " + LABundle.getLAString(247));
		
		frame.setVisible(true);

		// The item selection dialog. Its query is later merged into every pass's main query, but
		// only if the user set conditions.
		itemsDialog = new StockQueryBuilder(database, mode, helpBroker, licensedAction, userLevel, false, false, LABundle.getLAString(410));

		frame.setVisible(false);
		// A null query ends the run with no output written.
		userQuery = itemsDialog.buildQuery();

		if(userQuery == null)
			return;

		// CSV output: the export folder is created if it is missing, and the file is always
		// written as YahooExport.csv inside it.
		if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
		{
			File folder = new File(exportFolder);
			folder.mkdirs();

			exportFile = new File(exportFolder + "YahooExport.csv");

			if(exportFile != null)
			{
				try
				{
					exportStream = new FileOutputStream(exportFile);
				}
				catch(Exception exc)
				{
					JOptionPane.showMessageDialog(null, exc.getMessage(), LABundle.getLAString(249), JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			// Stops the run when the stream could not be opened, so that no later step writes to a
			// null stream.
			if(exportStream == null)
			{
				JOptionPane.showMessageDialog(null, LABundle.getLAString(249), LABundle.getLAString(249), JOptionPane.ERROR_MESSAGE);
				return;
			}

			try
			{
				// Header with the nine CSV columns. Category rows and product rows both fill these
				// same nine positions.
				exportLine = new String("orderable,path,id,code,name,price,sale-price,caption,options");
				exportLine += "\r\n";
				exportStream.write(exportLine.getBytes());
			}
			catch(Exception exc)
			{
				LatteOut.println("Exception = " + exc);
				exc.printStackTrace();
			}

			// Clears the pending line so that the first style of the first pass has nothing to
			// flush.
			exportLine = null;
		}
		else if(exportFormat == ExportCatalogProcess.FORMAT_NETLEDGER)
		{
			// XML output: XmlExporter2 is reopened for each record with that record's field paths.
			// This first block writes the declaration, the document type, a notice comment and the
			// opening root element.
			xmlExporter = new XmlExporter2();

			exportFile = new File(exportFolder + "NetLedger.xml");

			// Each of the three account records below pairs an account type name with the short
			// account name. Item records later reference those names as COGS, SALES and INV.
			xmlFields = new Vector();
			xmlFields.add("request/addOrUpdate/account/accountTypeRef/name");
			xmlFields.add("request/addOrUpdate/account/name");
			
			try
			{
				xmlExporter.open(xmlFields, exportFile, 3, false);
				xmlExporter.writeLine("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
				xmlExporter.writeLine("<!DOCTYPE smbxml SYSTEM \"http://www.netledger.com/xml/dtd/smb_3_20.dtd\">");
				xmlExporter.writeLine("<!-- NetLedger IPR Software Notice Copyright (c) 2000-2001 NetLedger, Inc. All Rights Reserved.-->");
				xmlExporter.writeLine("<smbxml missingFieldOverwrite=\"false\">");

				xmlValues = new Vector();
				xmlValues.add("Cost of Goods Sold");
				xmlValues.add("COGS");
				xmlExporter.writeAll(xmlValues);

				xmlValues = new Vector();
				xmlValues.add("Other Asset");
				xmlValues.add("INV");
				xmlExporter.writeAll(xmlValues);

				xmlValues = new Vector();
				xmlValues.add("Income");
				xmlValues.add("SALES");
				xmlExporter.writeAll(xmlValues);

				// Closed after the header. Every later category or item record opens, writes and
				// closes the exporter again, and the closing root element is written at the end of
				// execute().
				xmlExporter.close();				
			}
			catch(Exception exc)
			{
				LatteOut.println("ExportToXML exception x = " + exc);
				exc.printStackTrace();
			}
		}

        // Only the integer check is kept. A blank or non-numeric setting such as "abc" becomes
        // "1", so the stock condition always compares with a number.
        stockOfStore = webStoreConfig.getString("webstock.stockofstore");

		try
		{
			new Integer(stockOfStore).intValue();
		}
		catch(Exception exc)
		{
			stockOfStore = "1";
		}

        // Checked the same way, falling back to price list "1".
        priceList = webStoreConfig.getString("webgeneral.pricelist");

		try
		{
			new Integer(priceList).intValue();
		}
		catch(Exception exc)
		{
			priceList = "1";
		}


		// Base pass: the hierarchy levels and category group come from the webcategory settings.
		// Brand, collection and sale-price flags are still false at this point, so those tables
		// stay out of this query.
		useLine = webStoreConfig.getBoolean("webcategory.useline");
		useClass = webStoreConfig.getBoolean("webcategory.useclass");
		useSubclass = webStoreConfig.getBoolean("webcategory.usesubclass");
		useType = webStoreConfig.getBoolean("webcategory.usetype");
		useDepartment = webStoreConfig.getBoolean("webcategory.usedept");
		useCategoryGroup = webStoreConfig.getBoolean("webcategory.usecategorygroup");
		categoryTitle = webStoreConfig.getString("webcategory.categorytitle");
		categoryText = webStoreConfig.getString("webcategory.categorytext");
		// Reset before every pass so that each pass writes its own group category row.
		categoryWritten = false;

		exportItems();

		// Brand pass: the flags are reloaded from the webbrand settings and the pass runs again.
		// useBrand is then set back to false so that later passes do not join BRANDS.
		useBrand = webStoreConfig.getBoolean("webbrand.usebrand");
		if(useBrand)
		{
			useCategoryGroup = webStoreConfig.getBoolean("webbrand.usebrandgroup");
			categoryTitle = webStoreConfig.getString("webbrand.brandtitle");
			categoryText = webStoreConfig.getString("webbrand.brandtext");
			useLine = webStoreConfig.getBoolean("webbrand.useline");
			useClass = webStoreConfig.getBoolean("webbrand.useclass");
			useSubclass = webStoreConfig.getBoolean("webbrand.usesubclass");
			useType = webStoreConfig.getBoolean("webbrand.usetype");
			useDepartment = webStoreConfig.getBoolean("webbrand.usedept");
			categoryWritten = false;

			exportItems();
			
			useBrand = false;
		}

		// Collection pass, following the same pattern with the webcollection settings.
		// useCollection is cleared afterwards.
		useCollection = webStoreConfig.getBoolean("webcollection.usecollection");
		if(useCollection)
		{
			useCategoryGroup = webStoreConfig.getBoolean("webcollection.usecollectiongroup");
			categoryTitle = webStoreConfig.getString("webcollection.collectiontitle");
			categoryText = webStoreConfig.getString("webcollection.collectiontext");
			useLine = webStoreConfig.getBoolean("webcollection.useline");
			useClass = webStoreConfig.getBoolean("webcollection.useclass");
			useSubclass = webStoreConfig.getBoolean("webcollection.usesubclass");
			useType = webStoreConfig.getBoolean("webcollection.usetype");
			useDepartment = webStoreConfig.getBoolean("webcollection.usedept");
			categoryWritten = false;

			exportItems();

			useCollection = false;
		}
		
		// Sale-price pass: it always writes a group category, whose title falls back to a bundle
		// string when the configured one is empty. exportItems() adds the sale price link while
		// useSalePrices is on.
		useSalePrices = webStoreConfig.getBoolean("websaleprices.usesaleprices");
		if(useSalePrices)
        {
			useCategoryGroup = true;
			categoryTitle = webStoreConfig.getString("websaleprices.saleitemstitle");
			if(categoryTitle.length() == 0)
			    categoryTitle = LABundle.getLAString(261);
			categoryText = webStoreConfig.getString("websaleprices.saleitemstext");
			useLine = webStoreConfig.getBoolean("websaleprices.useline");
			useClass = webStoreConfig.getBoolean("websaleprices.useclass");
			useSubclass = webStoreConfig.getBoolean("websaleprices.usesubclass");
			useType = webStoreConfig.getBoolean("websaleprices.usetype");
			useDepartment = webStoreConfig.getBoolean("websaleprices.usedept");
			categoryWritten = false;

			exportItems();
			
			useSalePrices = false;
        }
			
		// The configuration is no longer needed once all the passes have run.
		webStoreConfig = null;

		// Writes nothing itself. It only closes the CSV stream after the final line was flushed at
		// the end of the last pass.
		if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO && exportStream != null)
		{
			try
			{
				exportStream.close();
			}
			catch(Exception exc)
			{
				LatteOut.println("Exception = " + exc);
				exc.printStackTrace();
			}
		}

		// Reopens the exporter with an empty field list, just to write the closing root element
		// that matches the opening one from the header block.
		if(exportFormat == ExportCatalogProcess.FORMAT_NETLEDGER)
		{
			try
			{
				xmlFields = new Vector();
				xmlExporter.open(xmlFields, exportFile, 3, false);
				xmlExporter.writeLine("</smbxml>");
				xmlExporter.close();
			}
			catch(Exception exc)
			{
				LatteOut.println("ExportToXML exception x = " + exc);
				exc.printStackTrace();
			}
		}

		// Archives every collected image path into one zip whose name follows the format; any
		// format other than FORMAT_YAHOO uses the second name.
		ZipArchiver imageArchive = new ZipArchiver(imagesFolder, exportFolder);

		String filePath = null;

		if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
			filePath = new String("YahooImages.zip");
		else
			filePath = new String("NetLedgerImages.zip");

		imageArchive.zipFileList(imageFiles, filePath);

		// Reloads each catalog editor that was created, so the shared catalog data is refreshed
		// after the export has used it, then drops the reference.
		if(linesCatalog != null)
		{
			linesCatalog.reloadAll();
			linesCatalog = null;
		}
		
		if(classesCatalog != null)
		{
			classesCatalog.reloadAll();
			classesCatalog = null;
		}
		
		if(subclassesCatalog != null)
		{
			subclassesCatalog.reloadAll();
			subclassesCatalog = null;
		}
		
		if(typesCatalog != null)
		{
			typesCatalog.reloadAll();
			typesCatalog = null;
		}
		
		if(departmentsCatalog != null)
		{
			departmentsCatalog.reloadAll();
			departmentsCatalog = null;
		}
		
		if(brandsCatalog != null)
		{
			brandsCatalog.reloadAll();
			brandsCatalog = null;
		}
		
		if(collectionsCatalog != null)
		{
			collectionsCatalog.reloadAll();
			collectionsCatalog = null;
		}
		
		if(stylesCatalog != null)
		{
			stylesCatalog.reloadAll();
			stylesCatalog = null;
		}
	}

	/**
	 * Runs one pass. It builds a query that joins items, styles, colors, sizes, stock, prices and
	 * the enabled hierarchy tables, sorted by hierarchy, then style, then color and size. It then
	 * walks the rows once. On each new style code it flushes the previous CSV line and writes
	 * category records for every level whose value changed. Per row, it adds the options (CSV) or
	 * writes an item record (XML). The result depends on the static use* flags set by execute().
	 */
	void exportItems()
	{
		Link link = null;

		statusLabel.setText("   " + LABundle.getLAString(248));

		frame.setVisible(true);

		// A new query builder is used for each pass, so tables, links and conditions from the
		// previous pass are not carried over. A failed connect is only logged.
		queryBuilder = new QueryPanel2();

		try
		{
			queryBuilder.connect(database);
		}
		catch(Exception exc)
		{
			LatteOut.println("Exception = " + exc);
			exc.printStackTrace();

		}

		mainQuery = queryBuilder.getQuery();

		queryBuilder.setLinkEnabled(true);

		// The user's selection is merged only when it has conditions, so an empty selection
		// exports all items.
		if(itemsDialog.hasConditions())
			mainQuery.addQuery(userQuery);

		// These tables are joined in every pass. The hierarchy tables below are added only when
		// their level is enabled.
		itemsTable = new Table("ITEMS");
		mainQuery.addTable(itemsTable);

		colorsTable = new Table("COLORS");
		mainQuery.addTable(colorsTable);

		sizesTable = new Table("SIZES");
		mainQuery.addTable(sizesTable);

		secSizesTable = new Table("SECSIZES");
		mainQuery.addTable(secSizesTable);
		
		stylesTable = new Table("STYLES");
		mainQuery.addTable(stylesTable);

		departmentsTable = new Table("DEPARTMENTS");
		mainQuery.addTable(departmentsTable);
		
		if(useCollection)
		{
			collectionsTable = new Table("COLLECTIONS");
			mainQuery.addTable(collectionsTable);
		}

		if(useBrand)
		{
			brandsTable = new Table("BRANDS");
			mainQuery.addTable(brandsTable);
		}
		
		if(useLine)
		{
			linesTable = new Table("LINES");
			mainQuery.addTable(linesTable);
		}
		
		if(useClass)
		{
			classesTable = new Table("CLASSES");
			mainQuery.addTable(classesTable);
		}
		
		if(useSubclass)
		{
			subclassesTable = new Table("SUBCLASSES");
			mainQuery.addTable(subclassesTable);
		}
		
		if(useType)
		{
			typesTable = new Table("TYPES");
			mainQuery.addTable(typesTable);
		}

		// STOCK and PRICES are linked to ITEMS by ITEMS_ID, giving each row the quantity and the
		// price-list price of one item.
		stockTable = new Table("STOCK");
		mainQuery.addTable(stockTable);
		pricesTable = new Table("PRICES");
		mainQuery.addTable(pricesTable);

		// Column objects are bound to their table before use. Names such as COLORS_ID occur in
		// several tables, and only the bound table tells them apart.
		itemsIdColumn = new Column("ITEMS_ID");
		itemsIdColumn.setTable(itemsTable);
		itemCostColumn = new Column("ITEMCOST");
		itemCostColumn.setTable(itemsTable);

		Column itemsStylesIdColumn = new Column("STYLES_ID");
		itemsStylesIdColumn.setTable(itemsTable);
		Column itemsColorsIdColumn = new Column("COLORS_ID");
		itemsColorsIdColumn.setTable(itemsTable);
		Column itemsSizesIdColumn = new Column("SIZES_ID");
		itemsSizesIdColumn.setTable(itemsTable);
		Column itemsSecSizesIdColumn = new Column("SECSIZES_ID");
		itemsSecSizesIdColumn.setTable(itemsTable);

		Column colorsIdColumn = new Column("COLORS_ID");
		colorsIdColumn.setTable(colorsTable);
		Column colorName = new Column("COLOR");
		colorName.setTable(colorsTable);

		Column sizesIdColumn = new Column("SIZES_ID");
		sizesIdColumn.setTable(sizesTable);
		Column sizeName = new Column("SSIZE");
		sizeName.setTable(sizesTable);

		Column secSizesIdColumn = new Column("SECSIZES_ID");
		secSizesIdColumn.setTable(secSizesTable);
		Column secSizeName = new Column("SECSIZE");
		secSizeName.setTable(secSizesTable);

		Column stylesIdColumn = new Column("STYLES_ID");
		stylesIdColumn.setTable(stylesTable);
		Column styleName = new Column("STYLE");
		styleName.setTable(stylesTable);
		Column vendorName = new Column("VENDNAME");
		vendorName.setTable(stylesTable);
		Column stylePrice = new Column("STYLPRICE");
		stylePrice.setTable(stylesTable);

		// The style text exported as notes comes from DESCRIP when useDescription is set, and from
		// NOTES otherwise.
		Column notesColumn = null;
		
		if(useDescription)
			notesColumn = new Column("DESCRIP");
		else
			notesColumn = new Column("NOTES");
		
		notesColumn.setTable(stylesTable);

		if(useDepartment)
		{
			departmentColumn = new Column("DEPARTMENT");
			departmentColumn.setTable(departmentsTable);
		}

		// Join columns are built for every hierarchy table even when that level is off; in that
		// case the related table field still holds whatever it held before.
		Column stylesDepartmentsIdColumn = new Column("DEPARTMENTS_ID");
		stylesDepartmentsIdColumn.setTable(stylesTable);
		Column departmentsIdColumn = new Column("DEPARTMENTS_ID");
		departmentsIdColumn.setTable(departmentsTable);

		if(useCollection)
		{
			collectionColumn = new Column("COLLECTION");
			collectionColumn.setTable(collectionsTable);
		}
		if(useBrand)
		{
			brandColumn = new Column("BRAND");
			brandColumn.setTable(brandsTable);
		}

		Column stylesCollectionsIdColumn = new Column("COLLECTIONS_ID");
		stylesCollectionsIdColumn.setTable(stylesTable);
		Column collectionsIdColumn = new Column("COLLECTIONS_ID");
		collectionsIdColumn.setTable(collectionsTable);
		Column stylesBrandsIdColumn = new Column("BRANDS_ID");
		stylesBrandsIdColumn.setTable(stylesTable);
		Column brandsIdColumn = new Column("BRANDS_ID");
		brandsIdColumn.setTable(brandsTable);

		if(useLine)
		{
			lineColumn = new Column("LINE");
			lineColumn.setTable(linesTable);
		}

		Column departmentsLinesIdColumn = new Column("LINES_ID");
		departmentsLinesIdColumn.setTable(departmentsTable);
		Column linesIdColumn = new Column("LINES_ID");
		linesIdColumn.setTable(linesTable);

		if(useClass)
		{
			classColumn = new Column("CLASS");
			classColumn.setTable(classesTable);
		}

		Column departmentsClassesIdColumn = new Column("CLASSES_ID");
		departmentsClassesIdColumn.setTable(departmentsTable);
		Column classesIdColumn = new Column("CLASSES_ID");
		classesIdColumn.setTable(classesTable);

		if(useSubclass)
		{
			subclassColumn = new Column("SUBCLASS");
			subclassColumn.setTable(subclassesTable);
		}
		Column departmentsSubclassesIdColumn = new Column("SUBCLASSES_ID");
		departmentsSubclassesIdColumn.setTable(departmentsTable);
		Column subclassesIdColumn = new Column("SUBCLASSES_ID");
		subclassesIdColumn.setTable(subclassesTable);

		if(useType)
		{
			typeColumn = new Column("ATYPE");
			typeColumn.setTable(typesTable);
		}

		Column departmentsTypesIdColumn = new Column("TYPES_ID");
		departmentsTypesIdColumn.setTable(departmentsTable);
		Column typesIdColumn = new Column("TYPES_ID");
		typesIdColumn.setTable(typesTable);

		// Quantity is taken from STOCK and marked with total setting 1 on the query column.
		quantityColumn = new Column("QTY");
		quantityColumn.setTable(stockTable);
		quantityColumn.setTotal(1);

		storesIdColumn = new Column("STORES_ID");
		storesIdColumn.setTable(stockTable);

		stockItemsIdColumn = new Column("ITEMS_ID");
		stockItemsIdColumn.setTable(stockTable);

		Column itemsPriceColumn = new Column("PRICE");
		itemsPriceColumn.setTable(pricesTable);

		Column pricesItemsIdColumn = new Column("ITEMS_ID");
		pricesItemsIdColumn.setTable(pricesTable);

		Column pricesPriceListIdColumn = new Column("PRICELISTS_ID");
		pricesPriceListIdColumn.setTable(pricesTable);

		// The select order fixes the result-set positions read in the loop: first the enabled
		// levels (collection, brand, line, class, subclass, type, department), then style id,
		// vendor, style, style price, price-list price, notes, color, size, secondary size,
		// quantity, item id and item cost.
		if(useCollection)
			mainQuery.addColumn(collectionColumn);

		if(useBrand)
			mainQuery.addColumn(brandColumn);

		if(useLine)
			mainQuery.addColumn(lineColumn);

		if(useClass)
			mainQuery.addColumn(classColumn);

		if(useSubclass)
			mainQuery.addColumn(subclassColumn);

		if(useType)
			mainQuery.addColumn(typeColumn);

		if(useDepartment)
			mainQuery.addColumn(departmentColumn);
		
		mainQuery.addColumn(stylesIdColumn);
		mainQuery.addColumn(vendorName);
		mainQuery.addColumn(styleName);
		mainQuery.addColumn(stylePrice);
		mainQuery.addColumn(itemsPriceColumn);
		
		mainQuery.addColumn(notesColumn);
		mainQuery.addColumn(colorName);
		mainQuery.addColumn(sizeName);
		mainQuery.addColumn(secSizeName);
		mainQuery.addColumn(quantityColumn);
		mainQuery.addColumn(itemsIdColumn);
		mainQuery.addColumn(itemCostColumn);
	
		// Equality links that form the joins: items to styles, colors and sizes; styles to
		// departments, collections and brands; departments to lines, classes, subclasses and
		// types.
		link = new Link(stylesIdColumn, itemsStylesIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);

		link = new Link(itemsColorsIdColumn, colorsIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);

		link = new Link(itemsSizesIdColumn, sizesIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);

		link = new Link(itemsSecSizesIdColumn, secSizesIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);

		link = new Link(itemsStylesIdColumn, stylesIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);

		link = new Link(stylesDepartmentsIdColumn, departmentsIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);

		link = new Link(stylesCollectionsIdColumn, collectionsIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);

		link = new Link(stylesBrandsIdColumn, brandsIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);
		
		link = new Link(departmentsLinesIdColumn, linesIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);

		link = new Link(departmentsClassesIdColumn, classesIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);

		link = new Link(departmentsSubclassesIdColumn, subclassesIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);

		link = new Link(departmentsTypesIdColumn, typesIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);
	
		// Stock and price rows are joined to each item by ITEMS_ID.
		link = null;
		link = new Link(stockItemsIdColumn, itemsIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);

		link = null;
		link = new Link(pricesItemsIdColumn, itemsIdColumn);
		link.setOperator("=");
		mainQuery.addLink(link);

		// The sort follows the select order of the hierarchy columns, then style, color and sizes.
		// The loop finds category and style changes only by comparing each row with the previous
		// one, so rows of one group must be next to each other.
		if(useCollection)
			mainQuery.addOrder(collectionColumn);
		if(useBrand)
			mainQuery.addOrder(brandColumn);
		if(useLine)
			mainQuery.addOrder(lineColumn);
		if(useClass)
			mainQuery.addOrder(classColumn);
		if(useSubclass)
			mainQuery.addOrder(subclassColumn);
		if(useType)
			mainQuery.addOrder(typeColumn);
		if(useDepartment)
			mainQuery.addOrder(departmentColumn);

		mainQuery.addOrder(stylesIdColumn);
		mainQuery.addOrder(colorName);
		mainQuery.addOrder(sizeName);
		mainQuery.addOrder(secSizeName);

		// Only prices from the configured price list are used, and style id 0 or lower is left
		// out.
		mainQuery.addCondition(pricesPriceListIdColumn, "=", priceList);

		mainQuery.addCondition(stylesIdColumn, ">", "0");

		// The per-store condition applies only when chain-wide stock is off and NoStock is off.
		if(!stockOfChain && !noStock)
			mainQuery.addCondition(storesIdColumn, "=", stockOfStore);

		// sale items: the price list price must be below the style price
		if(useSalePrices)
		{
			Link saleLink =  new Link(itemsPriceColumn, stylePrice);
			saleLink.setOperator("<");
			mainQuery.addLink(saleLink);
		}

		// During the collection or brand pass, styles without a collection or brand are left out.
		if(useCollection)
			mainQuery.addCondition(collectionsIdColumn, ">", "0");
		if(useBrand)
			mainQuery.addCondition(brandsIdColumn, ">", "0");

		ResultSet rs = null;

		try
		{
			// An SQL error is shown to the user and ends this pass, but execute() still runs the
			// remaining passes.
			rs = DatabaseUtils.executeQuery2(database.getConnection(), mainQuery);
		}
		catch(SQLException sqle)
		{
			LatteOut.println("export sqle = " + sqle);
			sqle.printStackTrace();
			JOptionPane.showMessageDialog(null, sqle.getMessage(), LABundle.getLAString(249), JOptionPane.ERROR_MESSAGE);
			return;
		}

		statusLabel.setText("   " + LABundle.getLAString(250));

		try
		{
			// Values of the current row, overwritten on every iteration.
			String collection = null;
			String brand = null;
			String line = null;
			String className = null;
			String subclass = null;
			String type = null;
			String department = null;
			String code = null;
			String vendName = null;

			String style = null;
			double price = 0.0;
			double salePrice = 0.0;
			String notes = null;
			String color = null;
			String size = null;
			String secSize = null;
			int quantity = 0;
			int itemId = 0;
			double itemCost = 0.0;
			
			// Style code of the previous row. A different code starts a new product.
			String oldId = null;

			// The last written value at each hierarchy level. When a higher level changes, the
			// lower ones are reset to "", so a lower category with the same name is written again
			// under its new parent. For example, line A with class X, followed by line B with
			// class X, writes class X twice.
			String newName = "";
			String oldCollection = "";
			String oldBrand = "";
			String oldLine = "";
			String oldClass = "";
			String oldSubclass = "";
			String oldType = "";
			String oldDepartment = "";

			// Slugs of the current ancestors, joined with "-" to build the id of each category
			// record.
			String categorySlug = "";
			String collectionSlug = "";
			String brandSlug = "";
			String lineSlug = "";
			String classSlug = "";
			String subclassSlug = "";
			String typeSlug = "";
			
			// Distinct option values gathered across the rows of one style for the separate color,
			// size and secondary size lists. They are cleared whenever a new style starts.
			Vector colorValues = new Vector();
			Vector sizeValues = new Vector();
			Vector secSizeValues = new Vector();

			// Set to 1 while writing the option lists to record that an earlier list (color or
			// size) was written, so the next list starts on a new line.
			int colorIndex = 0;
			int sizeIndex = 0;
			
			// Image path saved for the current style. It is reused in every XML item record of
			// that style.
			String imageURL = null;
			
			// Reads until the result set ends or stopRequested is raised. rs.next() is evaluated
			// first, so a raised flag ends the loop after advancing the cursor.
			while(rs.next() && !stopRequested)
			{
				// Position counter that follows the select order. For example, with only line and
				// department enabled, column 1 is LINE, 2 is DEPARTMENT, and 3 is the style id
				// read into code.
				int column = 1;
				if(useCollection)
					collection = rs.getObject(column++).toString();
				if(useBrand)
					brand = rs.getObject(column++).toString();
				if(useLine)
					line = rs.getObject(column++).toString();
				if(useClass)
					className = rs.getObject(column++).toString();
				if(useSubclass)
					subclass = rs.getObject(column++).toString();
				if(useType)
					type = rs.getObject(column++).toString();
				if(useDepartment)
					department = rs.getObject(column++).toString();
				
				// code holds the style id, which decides when a new product starts. These fields
				// call toString without a null check; a null raises an exception that the outer
				// catch handles, which ends the pass.
				code = rs.getObject(column++).toString();
				vendName = rs.getObject(column++).toString();
				
				style = rs.getObject(column++).toString();
				
				// price comes from the style price column. If parsing fails it is logged and price
				// stays 0.0. column++ runs before getObject, so the position still advances.
				price = 0.0;
				try
				{
					price = new Double(rs.getObject(column++).toString()).doubleValue();
				}
				catch(Exception exc)
				{
					LatteOut.println("Exception = " + exc);
					exc.printStackTrace();
				}

				// salePrice comes from the price list, and a failed parse leaves it at 0.0.
				salePrice = 0.0;
				try
				{
					salePrice = new Double(rs.getObject(column++).toString()).doubleValue();
				}
				catch(Exception exc)
				{
					LatteOut.println("Exception = " + exc);
					exc.printStackTrace();
				}

				// Text fields default to a single space when the column is null.
				notes = " ";
				cellValue = rs.getObject(column++);
				if(cellValue != null)
					notes = cellValue.toString();

				color = " ";
				cellValue = rs.getObject(column++);
				if(cellValue != null)
					color = cellValue.toString();

				// A size of "-" is treated as no size, so it is not added to the options. A null
				// size still leaves the single-space default.
				size = " ";
				cellValue = rs.getObject(column++);
				if(cellValue != null)
				{
					size = cellValue.toString();
					if(size.equals("-"))
						size = null;
				}

				// The secondary size defaults to null, and "-" also becomes null.
				secSize = null;
				cellValue = rs.getObject(column++);
				if(cellValue != null)
				{
					secSize = cellValue.toString();
					if(secSize.equals("-"))
						secSize = null;
				}

				// These three fall back to 0 without logging. A quantity of 0 leads to the skip
				// check below.
				quantity = 0;
				try
				{
					quantity = new Integer(rs.getObject(column++).toString()).intValue();
				}
				catch(Exception exc)
				{
				}

				itemId = 0;
				try
				{
					itemId = new Integer(rs.getObject(column++).toString()).intValue();
				}
				catch(Exception exc)
				{
				}

				itemCost = 0.0;
				try
				{
					itemCost = new Double(rs.getObject(column++).toString()).doubleValue();
				}
				catch(Exception exc)
				{
				}
				
				// Rows without stock are skipped unless NoStock was chosen. If every row of a
				// style is skipped, that style gets no category or product records.
				if(!noStock && quantity <= 0)
					continue;

				// First row of a new style: flush the previous product line, write any changed
				// category records, then start the new product.
				if(!code.equals(oldId))
				{
					// in mode 8 the export stops after a few styles
					if(mode == 8)
					{
						// Mode 8 limit. With MAX_ROWS 8, styles one to eight raise rowCount to 8;
						// the ninth new style raises stopRequested but is still exported in this
						// iteration, and the loop ends at the next check.
						if(rowCount == MAX_ROWS)
							stopRequested = true;
						else
							rowCount++;
					}

					int exists = 0;

					// Selects the style in the style editor, and a result other than 0 means it
					// was found. Its image is then saved under the images folder with the style's
					// slug as the name, and the returned path is kept for the zip.
					exists = stylesCatalog.setStyleId((new Integer(code.toString())).intValue());

					if(exists != 0)
					{
						imageURL = stylesCatalog.saveImageWithPath(imagesFolder, toSlug(style));

						if(imageURL.length() > 0)
						{
							imageFiles.add(imageURL);
						}
					}

					// Flushes the line of the previous style, if there is one. It is null after
					// category rows are written and at the first style.
					if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO && exportLine != null)
					{
						try
						{
							// Combined options: closes the quoted options field that the per-row
							// code filled, then ends the record.
							if(useColorWithSize)
							{
								exportLine += " \"";
								exportLine += "\r\n";

								exportStream.write(exportLine.getBytes());
							}
							else if(useColorAndSize)
							{
								// Separate lists: writes the color list as a quoted field that
								// opens with a tripled quote around colorTitle, followed by each
								// distinct color wrapped in doubled quotes.
								if(colorValues.size() > 0)
								{
									colorIndex = 1;
									exportLine += "\"" + "\"\"" + colorTitle + "\"\"";

									for(int i = 0; i < colorValues.size(); i++)
									{
										exportLine += " \"\"" + colorValues.elementAt(i) + "\"\"";
									}
								}

								// When colors came before, the current text is ended and written,
								// then a blank line is written, and the size list starts a fresh
								// line inside the still-open quoted field. Otherwise a quote opens
								// the field here.
								if(sizeValues.size() > 0)
								{
									sizeIndex = 1;

									if(colorIndex == 1)
									{
										exportLine += "\r\n";

										exportStream.write(exportLine.getBytes());

										exportLine = new String();

										exportLine += "\r\n";
										exportStream.write(exportLine.getBytes());
										exportLine = new String();
									}
									else
										exportLine += "\"";
										
									exportLine += "\"\"" + sizeTitle + "\"\"";

									for(int i = 0; i < sizeValues.size(); i++)
									{
										exportLine += " \"\"" + sizeValues.elementAt(i) + "\"\"";
									}
								}

								// The secondary size list follows the same rule, starting a new
								// line when a color or size list came before it.
								if(secSizeValues.size() > 0)
								{
									if(colorIndex == 1 || sizeIndex == 1)
									{
										exportLine += "\r\n";

										exportStream.write(exportLine.getBytes());

										exportLine = new String();

										exportLine += "\r\n";
										exportStream.write(exportLine.getBytes());
										exportLine = new String();
									}
									else
										exportLine += "\"";
										
									exportLine += "\"\"" + secSizeTitle + "\"\"";

									for(int i = 0; i < secSizeValues.size(); i++)
									{
										exportLine += " \"\"" + secSizeValues.elementAt(i) + "\"\"";
									}
								}

								// Closes the quoted field and ends the record.
								exportLine += " \"\r\n";

								exportStream.write(exportLine.getBytes());

								exportLine = new String();
							}
							else
							{
								exportLine += "\r\n";

								exportStream.write(exportLine.getBytes());
							}
						}
						catch(Exception exc)
						{
							LatteOut.println("Exception = " + exc);
							exc.printStackTrace();
						}
					}

					// Writes the group category record once per pass, just before the first style
					// that reaches this point.
					if(useCategoryGroup)
					{
						if(!categoryWritten)
						{
							categorySlug = toSlug(categoryTitle);

							newName = categoryTitle;

							String description = categoryText;

							if(description == null)
								description = "";
							else if(description.length() > 0)
								description = sanitizeField(description);

							// The group record has no parent path, so its id is just the group
							// slug.
							String fileName = "";
							String catPath = "";

							if(fileName.length() > 0)
								fileName += "-";

							fileName += categorySlug;

							if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
							{
								// Category row: NO for orderable, the parent path, the slug id,
								// the name in both the code and name columns, prices of 0.0, and
								// the description as the caption. The options column is left
								// empty.
								exportLine = "NO" + "," + sanitizeField(catPath) + "," + fileName + "," + sanitizeField(categoryTitle.trim()) + "," + sanitizeField(categoryTitle.trim()) + "," +
								"0.0" + "," + "0.0" + "," + description + "," + "\r\n";
							
								exportStream.write(exportLine.getBytes());
								exportLine = null;
							}
							else if(exportFormat == ExportCatalogProcess.FORMAT_NETLEDGER)
							{
								// XML category record with "Catalog" as its parent reference name,
								// the description as both the short and detailed description, and
								// the category marked active.
								xmlFields = new Vector();
								xmlFields.add("request/addOrUpdate/storeCategory/name");
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/name");
								xmlFields.add("request/addOrUpdate/storeCategory/description");
								xmlFields.add("request/addOrUpdate/storeCategory/detailedDescription");
								xmlFields.add("request/addOrUpdate/storeCategory/isInactive");
								
								xmlValues = new Vector();

								xmlValues.add(categoryTitle.trim());
								xmlValues.add("Catalog");
								xmlValues.add(description);
								xmlValues.add(description);
								xmlValues.add("false");

								try
								{
									xmlExporter.open(xmlFields, exportFile, 3, false);
									xmlExporter.writeAll(xmlValues);
									xmlExporter.close();
								}
								catch(Exception exc)
								{
									LatteOut.println("ExportToXML exception x = " + exc);
									exc.printStackTrace();
								}
							}

							// Prevents the group row from being written again for later styles in
							// this pass.
							categoryWritten = true;
						}	
					}
					
					// Collection changed: every level below it is reset, so its categories are
					// written again under the new collection.
					if(useCollection && !collection.equals(oldCollection))
					{
						oldLine = "";
						oldClass = "";
						oldSubclass = "";
						oldType = "";
						oldDepartment = "";

						collectionSlug = toSlug(collection);
						
						oldCollection = collection;
		
						// Selects the collection in its editor so that getComment and getLogo
						// below refer to it.
						collectionsCatalog.findCollectionId(collection);
						
						String description = collectionsCatalog.getComment();
		
						if(description == null)
							description = "";
						else if(description.length() > 0)
							description = sanitizeField(description);

						String fileName = "";
						String catPath = "";

						// The group category, if used, becomes the parent path and the first part
						// of the id. catPath starts empty here, so the ":" check adds nothing.
						if(useCategoryGroup)
						{
							fileName += categorySlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += newName.trim();
						}

						if(fileName.length() > 0)
							fileName += "-";

						fileName += collectionSlug;

						// Written with the same nine-column category layout as the group row.
						if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
						{
							exportLine = "NO" + "," + sanitizeField(catPath) + "," + fileName + "," + sanitizeField(collection.trim()) + "," + sanitizeField(collection.trim()) + "," +
							"0.0" + "," + "0.0" + "," + description + "," + "\r\n";
							
							exportStream.write(exportLine.getBytes());
							exportLine = null;
						}
						else if(exportFormat == ExportCatalogProcess.FORMAT_NETLEDGER)
						{
							// The optional parentName field and its categoryTitle value are added
							// under the same flag, so the fields and values stay the same length.
							xmlFields = new Vector();
							xmlFields.add("request/addOrUpdate/storeCategory/name");
							
							if(useCategoryGroup)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName");
								
							xmlFields.add("request/addOrUpdate/storeCategory/parentRef/name");
							xmlFields.add("request/addOrUpdate/storeCategory/description");
							xmlFields.add("request/addOrUpdate/storeCategory/detailedDescription");
							xmlFields.add("request/addOrUpdate/storeCategory/isInactive");
							
							xmlValues = new Vector();

							xmlValues.add(collection.trim());
							xmlValues.add("Catalog");
							if(useCategoryGroup)
								xmlValues.add(categoryTitle.trim());
							xmlValues.add(description);
							xmlValues.add(description);
							xmlValues.add("false");
							
							try
							{
								xmlExporter.open(xmlFields, exportFile, 3, false);
								xmlExporter.writeAll(xmlValues);
								xmlExporter.close();
							}
							catch(Exception exc)
							{
								LatteOut.println("ExportToXML exception x = " + exc);
								exc.printStackTrace();
							}
						}

						// Saves the collection logo under the category id and records its path for
						// the zip when one is returned.
						String image = collectionsCatalog.getLogo(imagesFolder, fileName);

						if(image.length() > 0)
							imageFiles.add(image);
					}
					
					// Brand changed: same steps as for a collection, using the brand editor and
					// the brand slug.
					if(useBrand && !brand.equals(oldBrand))
					{
						oldLine = "";
						oldClass = "";
						oldSubclass = "";
						oldType = "";
						oldDepartment = "";

						brandSlug = toSlug(brand);
						
						oldBrand = brand;
						
						brandsCatalog.findBrandId(brand);
						
						String description = brandsCatalog.getComment();
		
						if(description == null)
							description = "";
						else if(description.length() > 0)
							description = sanitizeField(description);

						String fileName = "";
						String catPath = "";

						if(useCategoryGroup)
						{
							fileName += categorySlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += newName.trim();
						}

						if(fileName.length() > 0)
							fileName += "-";

						fileName += brandSlug;

						if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
						{
							exportLine = "NO" + "," + sanitizeField(catPath) + "," + fileName + "," + sanitizeField(brand.trim()) + "," + sanitizeField(brand.trim()) + "," +
							"0.0" + "," + "0.0" + "," + description + "," + "\r\n";
							
							exportStream.write(exportLine.getBytes());
							exportLine = null;
						}
						else if(exportFormat == ExportCatalogProcess.FORMAT_NETLEDGER)
						{
							xmlFields = new Vector();
							xmlFields.add("request/addOrUpdate/storeCategory/name");
							
							if(useCategoryGroup)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName");
								
							xmlFields.add("request/addOrUpdate/storeCategory/parentRef/name");
							xmlFields.add("request/addOrUpdate/storeCategory/description");
							xmlFields.add("request/addOrUpdate/storeCategory/detailedDescription");
							xmlFields.add("request/addOrUpdate/storeCategory/isInactive");
							
							xmlValues = new Vector();

							xmlValues.add(brand.trim());
							xmlValues.add("Catalog");
							if(useCategoryGroup)
								xmlValues.add(categoryTitle.trim());
							xmlValues.add(description);
							xmlValues.add(description);
							xmlValues.add("false");

							try
							{
								xmlExporter.open(xmlFields, exportFile, 3, false);
								xmlExporter.writeAll(xmlValues);
								xmlExporter.close();
							}
							catch(Exception exc)
							{
								LatteOut.println("ExportToXML exception x = " + exc);
								exc.printStackTrace();
							}
						}

						String image = brandsCatalog.getLogoValue(imagesFolder, fileName);

						if(image.length() > 0)
							imageFiles.add(image);
					}
					
					// Line changed: its path and id are built from every enabled ancestor in order
					// (group, collection, brand), so a line under group "Sale" and brand "Acme"
					// gets the path "Sale:Acme".
					if(useLine && !line.equals(oldLine))
					{
						oldClass = "";
						oldSubclass = "";
						oldType = "";
						oldDepartment = "";
						
						lineSlug = toSlug(line);
						
						oldLine = line;
		
						linesCatalog.findLineId(line);
						
						String description = linesCatalog.getComment();
		
						if(description == null)
							description = "";
						else if(description.length() > 0)
							description = sanitizeField(description);

						String fileName = "";
						String catPath = "";

						if(useCategoryGroup)
						{
							fileName += categorySlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += newName.trim();
						}

						// Ancestor names come from the old* values, which at this point already
						// hold the current row's collection and brand.
						if(useCollection)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += collectionSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldCollection.trim();
						}

						if(useBrand)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += brandSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldBrand.trim();
						}

						if(fileName.length() > 0)
							fileName += "-";

						fileName += lineSlug;

						// Line category row in the same nine-column layout.
						if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
						{
							exportLine = "NO" + "," + sanitizeField(catPath) + "," + fileName + "," + sanitizeField(line.trim()) + "," + sanitizeField(line.trim()) + "," +
							"0.0" + "," + "0.0" + "," + description + "," +  "\r\n";
							
							exportStream.write(exportLine.getBytes());
							exportLine = null;
						}
						else if(exportFormat == ExportCatalogProcess.FORMAT_NETLEDGER)
						{
							// One parentName field is added per enabled ancestor, each paired with
							// the value added under the same flag.
							xmlFields = new Vector();
							xmlFields.add("request/addOrUpdate/storeCategory/name");
							
							if(useCategoryGroup)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName");
							if(useCollection)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName-");
							if(useBrand)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName-");
								
							xmlFields.add("request/addOrUpdate/storeCategory/parentRef/name");
							xmlFields.add("request/addOrUpdate/storeCategory/description");
							xmlFields.add("request/addOrUpdate/storeCategory/detailedDescription");
							xmlFields.add("request/addOrUpdate/storeCategory/isInactive");
							
							xmlValues = new Vector();

							xmlValues.add(line.trim());
							xmlValues.add("Catalog");
							if(useCategoryGroup)
								xmlValues.add(categoryTitle.trim());
							if(useCollection)
								xmlValues.add(collection.trim());
							if(useBrand)
								xmlValues.add(brand.trim());
							xmlValues.add(description);
							xmlValues.add(description);
							xmlValues.add("false");

							try
							{
								xmlExporter.open(xmlFields, exportFile, 3, false);
								xmlExporter.writeAll(xmlValues);
								xmlExporter.close();
							}
							catch(Exception exc)
							{
								LatteOut.println("ExportToXML exception x = " + exc);
								exc.printStackTrace();
							}
						}

						// Saves the line's photo under the category id and records its path.
						String image = linesCatalog.getPhotoUrl(imagesFolder, fileName);

						if(image.length() > 0)
							imageFiles.add(image);
					}
					
					// Class changed: the same steps, with line added to the ancestor chain and the
					// levels below class reset.
					if(useClass && !className.equals(oldClass))
					{
						oldSubclass = "";
						oldType = "";
						oldDepartment = "";
						
						classSlug = toSlug(className);
						
						oldClass = className;
		
						classesCatalog.findId(className);
						
						String description = classesCatalog.getComment();
		
						if(description == null)
							description = "";
						else if(description.length() > 0)
							description = sanitizeField(description);

						String fileName = "";
						String catPath = "";

						if(useCategoryGroup)
						{
							fileName += categorySlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += newName.trim();
						}

						if(useCollection)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += collectionSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldCollection.trim();
						}

						if(useBrand)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += brandSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldBrand.trim();
						}

						if(useLine)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += lineSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldLine.trim();
						}

						if(fileName.length() > 0)
							fileName += "-";

						fileName += classSlug;

						if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
						{
							exportLine = "NO" + "," + sanitizeField(catPath) + "," + fileName + "," + sanitizeField(className.trim()) + "," + sanitizeField(className.trim()) + "," +
							"0.0" + "," + "0.0" + "," + description + "," +  "\r\n";
							
							exportStream.write(exportLine.getBytes());
							exportLine = null;
						}
						else if(exportFormat == ExportCatalogProcess.FORMAT_NETLEDGER)
						{
							xmlFields = new Vector();
							xmlFields.add("request/addOrUpdate/storeCategory/name");
							
							if(useCategoryGroup)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName");
							if(useCollection)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName-");
							if(useBrand)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName-");
							if(useLine)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName--");
								
							xmlFields.add("request/addOrUpdate/storeCategory/parentRef/name");
							xmlFields.add("request/addOrUpdate/storeCategory/description");
							xmlFields.add("request/addOrUpdate/storeCategory/detailedDescription");
							xmlFields.add("request/addOrUpdate/storeCategory/isInactive");
							
							xmlValues = new Vector();

							xmlValues.add(className.trim());
							xmlValues.add("Catalog");
							if(useCategoryGroup)
								xmlValues.add(categoryTitle.trim());
							if(useCollection)
								xmlValues.add(collection.trim());
							if(useBrand)
								xmlValues.add(brand.trim());
							if(useLine)
								xmlValues.add(line.trim());
							xmlValues.add(description);
							xmlValues.add(description);
							xmlValues.add("false");

							try
							{
								xmlExporter.open(xmlFields, exportFile, 3, false);
								xmlExporter.writeAll(xmlValues);
								xmlExporter.close();
							}
							catch(Exception exc)
							{
								LatteOut.println("ExportToXML exception x = " + exc);
								exc.printStackTrace();
							}
						}

						String image = classesCatalog.getPhotoPath(imagesFolder, fileName);

						if(image.length() > 0)
							imageFiles.add(image);
					}
					
					// Subclass changed: class joins the ancestor chain; type and department are
					// reset.
					if(useSubclass && !subclass.equals(oldSubclass))
					{
						oldType = "";
						oldDepartment = "";
						
						subclassSlug = toSlug(subclass);
						
						oldSubclass = subclass;
				
						subclassesCatalog.findId(subclass);
						
						String description = subclassesCatalog.getComment();
		
						if(description == null)
							description = "";
						else if(description.length() > 0)
							description = sanitizeField(description);

						String fileName = "";
						String catPath = "";

						if(useCategoryGroup)
						{
							fileName += categorySlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += newName.trim();
						}

						if(useCollection)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += collectionSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldCollection.trim();
						}

						if(useBrand)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += brandSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldBrand.trim();
						}

						if(useLine)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += lineSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldLine.trim();
						}

						if(useClass)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += classSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldClass.trim();
						}

						if(fileName.length() > 0)
							fileName += "-";

						fileName += subclassSlug;

						if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
						{
							exportLine = "NO" + "," + sanitizeField(catPath) + "," + fileName + "," + sanitizeField(subclass.trim()) + "," + sanitizeField(subclass.trim()) + "," +
							"0.0" + "," + "0.0" + "," + description + "," + "\r\n";
							
							exportStream.write(exportLine.getBytes());
							exportLine = null;
						}
						else if(exportFormat == ExportCatalogProcess.FORMAT_NETLEDGER)
						{
							xmlFields = new Vector();
							xmlFields.add("request/addOrUpdate/storeCategory/name");
							
							if(useCategoryGroup)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName");
							if(useCollection)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName-");
							if(useBrand)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName-");
							if(useLine)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName--");
							if(useClass)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName---");
								
							xmlFields.add("request/addOrUpdate/storeCategory/parentRef/name");
							xmlFields.add("request/addOrUpdate/storeCategory/description");
							xmlFields.add("request/addOrUpdate/storeCategory/detailedDescription");
							xmlFields.add("request/addOrUpdate/storeCategory/isInactive");
							
							xmlValues = new Vector();

							xmlValues.add(subclass.trim());
							xmlValues.add("Catalog");
							if(useCategoryGroup)
								xmlValues.add(categoryTitle.trim());
							if(useCollection)
								xmlValues.add(collection.trim());
							if(useBrand)
								xmlValues.add(brand.trim());
							if(useLine)
								xmlValues.add(line.trim());
							if(useClass)
								xmlValues.add(className.trim());
							xmlValues.add(description);
							xmlValues.add(description);
							xmlValues.add("false");

							try
							{
								xmlExporter.open(xmlFields, exportFile, 3, false);
								xmlExporter.writeAll(xmlValues);
								xmlExporter.close();
							}
							catch(Exception exc)
							{
								LatteOut.println("ExportToXML exception x = " + exc);
								exc.printStackTrace();
							}
						}

						String image = subclassesCatalog.getPhoto(imagesFolder, fileName);
		
						if(image.length() > 0)
							imageFiles.add(image);
					}
					
					// Type changed: subclass joins the ancestor chain; only department is reset.
					if(useType && !type.equals(oldType))
					{
						oldDepartment = "";
						
						typeSlug = toSlug(type);
						
						oldType = type;

						typesCatalog.findTypeId(type);
						
						String description = typesCatalog.getComment();
		
						if(description == null)
							description = "";
						else if(description.length() > 0)
							description = sanitizeField(description);

						String fileName = "";
						String catPath = "";

						if(useCategoryGroup)
						{
							fileName += categorySlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += newName.trim();
						}

						if(useCollection)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += collectionSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldCollection.trim();
						}

						if(useBrand)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += brandSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldBrand.trim();
						}

						if(useLine)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += lineSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldLine.trim();
						}

						if(useClass)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += classSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldClass.trim();
						}

						if(useSubclass)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += subclassSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldSubclass.trim();
						}

						if(fileName.length() > 0)
							fileName += "-";

						fileName += typeSlug;

						if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
						{
							exportLine = "NO" + "," + sanitizeField(catPath) + "," + fileName + "," + sanitizeField(type.trim()) + "," + sanitizeField(type.trim()) + "," +
							"0.0" + "," + "0.0" + "," + description + "," + "\r\n";
							
							exportStream.write(exportLine.getBytes());
							exportLine = null;
						}
						else if(exportFormat == ExportCatalogProcess.FORMAT_NETLEDGER)
						{
							xmlFields = new Vector();
							xmlFields.add("request/addOrUpdate/storeCategory/name");
							
							if(useCategoryGroup)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName");
							if(useCollection)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName-");
							if(useBrand)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName-");
							if(useLine)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName--");
							if(useClass)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName---");
							if(useSubclass)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName----");
								
							xmlFields.add("request/addOrUpdate/storeCategory/parentRef/name");
							xmlFields.add("request/addOrUpdate/storeCategory/description");
							xmlFields.add("request/addOrUpdate/storeCategory/detailedDescription");
							xmlFields.add("request/addOrUpdate/storeCategory/isInactive");
							
							xmlValues = new Vector();

							xmlValues.add(type.trim());
							xmlValues.add("Catalog");
							if(useCategoryGroup)
								xmlValues.add(categoryTitle.trim());
							if(useCollection)
								xmlValues.add(collection.trim());
							if(useBrand)
								xmlValues.add(brand.trim());
							if(useLine)
								xmlValues.add(line.trim());
							if(useClass)
								xmlValues.add(className.trim());
							if(useSubclass)
								xmlValues.add(subclass.trim());
							xmlValues.add(description);
							xmlValues.add(description);
							xmlValues.add("false");

							try
							{
								xmlExporter.open(xmlFields, exportFile, 3, false);
								xmlExporter.writeAll(xmlValues);
								xmlExporter.close();
							}
							catch(Exception exc)
							{
								LatteOut.println("ExportToXML exception x = " + exc);
								exc.printStackTrace();
							}
						}

						String image = typesCatalog.getPhoto(imagesFolder, fileName);
		
						if(image.length() > 0)
							imageFiles.add(image);
					}
					
					// Department is the lowest level, so nothing below it is reset. Its path lists
					// every enabled ancestor.
					if(useDepartment && !department.equals(oldDepartment))
					{
						String departmentSlug = toSlug(department);
						
						oldDepartment = department;
						
						departmentsCatalog.findIdByName(department);
						
						String description = departmentsCatalog.getComment();
		
						if(description == null)
							description = "";
						else if(description.length() > 0)
							description = sanitizeField(description);

						String fileName = "";
						String catPath = "";

						if(useCategoryGroup)
						{
							fileName += categorySlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += newName.trim();
						}

						if(useCollection)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += collectionSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldCollection.trim();
						}

						if(useBrand)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += brandSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldBrand.trim();
						}

						if(useLine)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += lineSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldLine.trim();
						}

						if(useClass)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += classSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldClass.trim();
						}

						if(useSubclass)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += subclassSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldSubclass.trim();
						}

						if(useType)
						{
							if(fileName.length() > 0)
								fileName += "-";

							fileName += typeSlug;

							if(catPath.length() > 0)
								catPath += ":";

							catPath += oldType.trim();
						}

						if(fileName.length() > 0)
							fileName += "-";

						fileName += departmentSlug;

						if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
						{
							exportLine = "NO" + "," + sanitizeField(catPath) + "," + fileName + "," + sanitizeField(department.trim()) + "," + sanitizeField(department.trim()) + "," +
							"0.0" + "," + "0.0" + "," + description + "," +  "\r\n";
							
							exportStream.write(exportLine.getBytes());
							exportLine = null;
						}
						else if(exportFormat == ExportCatalogProcess.FORMAT_NETLEDGER)
						{
							xmlFields = new Vector();
							xmlFields.add("request/addOrUpdate/storeCategory/name");
							
							if(useCategoryGroup)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName");
							if(useCollection)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName-");
							if(useBrand)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName-");
							if(useLine)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName--");
							if(useClass)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName---");
							if(useSubclass)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName----");
							if(useType)
								xmlFields.add("request/addOrUpdate/storeCategory/parentRef/parentName-----");
								
							xmlFields.add("request/addOrUpdate/storeCategory/parentRef/name");
							xmlFields.add("request/addOrUpdate/storeCategory/description");
							xmlFields.add("request/addOrUpdate/storeCategory/detailedDescription");
							xmlFields.add("request/addOrUpdate/storeCategory/isInactive");
							
							xmlValues = new Vector();

							xmlValues.add(department.trim());
							xmlValues.add("Catalog");
							if(useCategoryGroup)
								xmlValues.add(categoryTitle.trim());
							if(useCollection)
								xmlValues.add(collection.trim());
							if(useBrand)
								xmlValues.add(brand.trim());
							if(useLine)
								xmlValues.add(line.trim());
							if(useClass)
								xmlValues.add(className.trim());
							if(useSubclass)
								xmlValues.add(subclass.trim());
							if(useType)
								xmlValues.add(type.trim());
							xmlValues.add(description);
							xmlValues.add(description);
							xmlValues.add("false");

							try
							{
								xmlExporter.open(xmlFields, exportFile, 3, false);
								xmlExporter.writeAll(xmlValues);
								xmlExporter.close();
							}
							catch(Exception exc)
							{
								LatteOut.println("ExportToXML exception x = " + exc);
								exc.printStackTrace();
							}
						}

						String image = departmentsCatalog.getPhoto(imagesFolder, fileName);

						if(image.length() > 0)
							imageFiles.add(image);
					}

					// Starts a new style with empty option lists and no written lists.
					colorIndex = 0;
					sizeIndex = 0;
					colorValues.clear();
					sizeValues.clear();
					secSizeValues.clear();
					
					// From here on, rows with the same code add to this style.
					oldId = code;

					// New product line for the CSV, opened with the YES orderable flag. It stays
					// pending until the next style or the end of the pass.
					if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
					{
						exportLine = new String();

						exportLine += "YES,";
					}
					
					// Product path: the enabled non-empty hierarchy names, joined with ":" from
					// the group down to the department.
					String path = new String();

					if(categoryTitle != null && useCategoryGroup && categoryTitle.length() > 0)
					{
						if(path.length() > 0)
							path += ":";

						path += categoryTitle.trim();
					}
				
					if(collection != null && useCollection && collection.length() > 0)
					{
						if(path.length() > 0)
							path += ":";

						path += collection.trim();
					}

					if(brand != null && useBrand && brand.length() > 0)
					{
						if(path.length() > 0)
							path += ":";

						path += brand.trim();
					}
					
					if(line != null && useLine && line.length() > 0)
					{
						if(path.length() > 0)
							path += ":";

						path += line.trim();
					}
					
					if(className != null && useClass && className.length() > 0)
					{
						if(path.length() > 0)
							path += ":";

						path += className.trim();
					}

					if(subclass != null && useSubclass && subclass.length() > 0)
					{
						if(path.length() > 0)
							path += ":";

						path += subclass.trim();
					}
					
					if(type != null && useType && type.length() > 0)
					{
						if(path.length() > 0)
							path += ":";

						path += type.trim();
					}
					
					if(department != null && useDepartment && department.length() > 0)
					{
						if(path.length() > 0)
							path += ":";

						path += department.trim();
					}
					
					// Product columns: path, style slug as id, style id as code, style name, style
					// price, optional sale price and notes. The options column is left open for
					// the per-row code.
					if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
					{
						exportLine += sanitizeField(path) + ",";
						if(style != null && style.length() > 0)
							exportLine += toSlug(style);

						exportLine += ",";
						if(code != null && code.length() > 0)
							exportLine += code.trim();

						exportLine += ",";
						if(style != null && style.length() > 0)
							exportLine += sanitizeField(style);

						exportLine += ",";
						exportLine += (new Double(price)).toString();
						
						exportLine += ",";
						// The sale price is written only when it is more than 0.02 below the style
						// price. For example, with a price of 20.0, 19.99 is left out because it
						// is not below 19.98, while 19.5 is written.
						if(salePrice < (price - 0.02))
						{
							exportLine += (new Double(salePrice)).toString();
						}
						
						exportLine += ",";
						if(notes != null && notes.length() > 0)
							exportLine += sanitizeField(notes);

						exportLine += ",";
						// Combined options open a quoted field with colorSizeTitle. Each row then
						// adds one option, such as ""Red/M"" when the separator is "/".
						if(useColorWithSize)
						{
							exportLine += "\"" + "\"\"" + colorSizeTitle + "\"\"";
						}
					}
					else if(exportFormat == ExportCatalogProcess.FORMAT_NETLEDGER)
					{
					}
				}

				// Runs for every stocked row, including the first row of each style.
				if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
				{
					if(useColorWithSize)
					{
						exportLine += " \"\"";
						if(color != null && color.length() > 0)
							exportLine += color.trim();
					}
					else if(useColorAndSize)
					{
						// Separate lists: distinct colors, sizes and secondary sizes are gathered,
						// and written when the style is flushed.
						if(color != null && color.length() > 0)
						{
							if(!colorValues.contains(color))
								colorValues.add(color);
						}
					}

					// Combined options: the size is appended after the separator, so with
					// separator "/", color "Red" and size "M" the option becomes "Red/M".
					if(useColorWithSize)
					{
						if(size != null && size.length() > 0)
							exportLine += separator + size;
					}
					else if(useColorAndSize)
					{
						if(size != null && size.length() > 0)
						{
							if(!sizeValues.contains(size))
								sizeValues.add(size);
						}
					}
					// Adds the secondary size the same way, then closes this option's doubled
					// quote.
					if(useColorWithSize)
					{
						if(secSize != null && secSize.length() > 0)
							exportLine += separator + secSize;
						exportLine += "\"\"";
					}
					else if(useColorAndSize)
					{
						if(secSize != null && secSize.length() > 0)
						{
							if(!secSizeValues.contains(secSize))
								secSizeValues.add(secSize);
						}
					}
				}
				else if(exportFormat == ExportCatalogProcess.FORMAT_NETLEDGER)
				{
					// XML writes one inventory item record per stocked row (each color and size
					// item), not one per style. It uses the item id as the name, the style as the
					// display name, and the notes as the various descriptions.
					xmlFields = new Vector();
					xmlFields.add("request/addOrUpdate/inventoryItem/name");
					xmlFields.add("request/addOrUpdate/inventoryItem/displayName");
					xmlFields.add("request/addOrUpdate/inventoryItem/vendorName");
					
					xmlFields.add("request/addOrUpdate/inventoryItem/isOnline");
					
					xmlFields.add("request/addOrUpdate/inventoryItem/purchaseDescription");
					xmlFields.add("request/addOrUpdate/inventoryItem/cost");

					xmlFields.add("request/addOrUpdate/inventoryItem/cogsAccountRef/name");
					xmlFields.add("request/addOrUpdate/inventoryItem/salesDescription");
					xmlFields.add("request/addOrUpdate/inventoryItem/incomeAccountRef/name");
					xmlFields.add("request/addOrUpdate/inventoryItem/salesPrice");

					xmlFields.add("request/addOrUpdate/inventoryItem/assetAccountRef/name");
					xmlFields.add("request/addOrUpdate/inventoryItem/quantityOnHand");

					xmlFields.add("request/addOrUpdate/inventoryItem/isable");
					xmlFields.add("request/addOrUpdate/inventoryItem/isInactive");

					xmlFields.add("request/addOrUpdate/inventoryItem/storeDisplayName");

					if(useCategoryGroup)
						xmlFields.add("request/addOrUpdate/inventoryItem/storeCategoryList/storeCategoryRef/parentName");
					if(useCollection)
						xmlFields.add("request/addOrUpdate/inventoryItem/storeCategoryList/storeCategoryRef/parentName-");
					if(useBrand)
						xmlFields.add("request/addOrUpdate/inventoryItem/storeCategoryList/storeCategoryRef/parentName-");
					if(useLine)
						xmlFields.add("request/addOrUpdate/inventoryItem/storeCategoryList/storeCategoryRef/parentName--");
					if(useClass)
						xmlFields.add("request/addOrUpdate/inventoryItem/storeCategoryList/storeCategoryRef/parentName---");
					if(useSubclass)
						xmlFields.add("request/addOrUpdate/inventoryItem/storeCategoryList/storeCategoryRef/parentName----");
					if(useType)
						xmlFields.add("request/addOrUpdate/inventoryItem/storeCategoryList/storeCategoryRef/parentName-----");
					if(useDepartment)
						xmlFields.add("request/addOrUpdate/inventoryItem/storeCategoryList/storeCategoryRef/parentName------");
						
					xmlFields.add("request/addOrUpdate/inventoryItem/storeCategoryList/storeCategoryRef/name");

					xmlFields.add("request/addOrUpdate/inventoryItem/storeDescription");
					xmlFields.add("request/addOrUpdate/inventoryItem/storeDisplayThumbnailRef/name");
					xmlFields.add("request/addOrUpdate/inventoryItem/storeDisplayImageRef/name");
					
					// Values follow the field order: 15 fixed values, then "Catalog", then one
					// value per enabled level under the same flags as its field, then the notes
					// and the image path twice. The two vectors therefore stay the same length.
					xmlValues = new Vector();
					
					xmlValues.add((new Integer(itemId)).toString().trim());
					xmlValues.add(style);
					xmlValues.add(vendName);
					xmlValues.add("true");
					xmlValues.add(sanitizeField(notes));
					xmlValues.add((new Double(itemCost)).toString().trim());
					xmlValues.add("COGS");
					xmlValues.add(sanitizeField(notes));
					xmlValues.add("SALES");
					xmlValues.add((new Double(price)).toString().trim());
					xmlValues.add("INV");
					xmlValues.add((new Integer(quantity)).toString().trim());
					xmlValues.add("true");
					xmlValues.add("false");
					xmlValues.add(sanitizeField(notes));
		
					xmlValues.add("Catalog");
					if(useCategoryGroup)
						xmlValues.add(categoryTitle.trim());
					if(useCollection)
						xmlValues.add(collection.trim());
					if(useBrand)
						xmlValues.add(brand.trim());
					if(useLine)
						xmlValues.add(line.trim());
					if(useClass)
						xmlValues.add(className.trim());
					if(useSubclass)
						xmlValues.add(subclass.trim());
					if(useType)
						xmlValues.add(type.trim());
					if(useDepartment)
						xmlValues.add(department.trim());
					
					xmlValues.add(sanitizeField(notes));
					
					xmlValues.add(imageURL);
					xmlValues.add(imageURL);
					
					// A failed write is logged and the next row continues.
					try
					{
						xmlExporter.open(xmlFields, exportFile, 3, false);
						xmlExporter.writeAll(xmlValues);
						xmlExporter.close();
					}
					catch(Exception exc)
					{
						LatteOut.println("ExportToXML exception x = " + exc);
						exc.printStackTrace();
					}
				}
			}
			
			// After the last row, the pending line of the final style is finished and written,
			// using the same option rules as the flush at each style change.
			if(exportFormat == ExportCatalogProcess.FORMAT_YAHOO)
			{
				if(exportLine != null && exportLine.length() > 0)
				{
					try
					{
						if(useColorWithSize)
						{
							exportLine += " \"";

							exportLine += "\r\n";
							exportStream.write(exportLine.getBytes());
						}
						else if(useColorAndSize)
						{
							if(colorValues.size() > 0)
							{
								colorIndex = 1;
								exportLine += "\"" + "\"\"" + colorTitle + "\"\"";

								for(int i = 0; i < colorValues.size(); i++)
								{
									exportLine += " \"\"" + colorValues.elementAt(i) + "\"\"";
								}
							}

							if(sizeValues.size() > 0)
							{
								sizeIndex = 1;

								if(colorIndex == 1)
								{
									exportLine += "\r\n";

									exportStream.write(exportLine.getBytes());

									exportLine = new String();

									exportLine += "\r\n";
									exportStream.write(exportLine.getBytes());
									exportLine = new String();
								}
								else
									exportLine += "\"";

								exportLine += "\"\"" + sizeTitle + "\"\"";

								for(int i = 0; i < sizeValues.size(); i++)
								{
									exportLine += " \"\"" + sizeValues.elementAt(i) + "\"\"";
								}
							}

							if(secSizeValues.size() > 0)
							{
								if(colorIndex == 1 || sizeIndex == 1)
								{
									exportLine += "\r\n";

									exportStream.write(exportLine.getBytes());

									exportLine = new String();

									exportLine += "\r\n";
									exportStream.write(exportLine.getBytes());
									exportLine = new String();
								}
								else
									exportLine += "\"";
								
								exportLine += "\"\"" + secSizeTitle + "\"\"";

								for(int i = 0; i < secSizeValues.size(); i++)
								{
									exportLine += " \"\"" + secSizeValues.elementAt(i) + "\"\"";
								}
							}

							exportLine += " \"\r\n";
							exportStream.write(exportLine.getBytes());
							exportLine = new String();
						}
						else
						{
							exportLine += "\r\n";
							exportStream.write(exportLine.getBytes());
						}
					}
					catch(Exception exc)
					{
						LatteOut.println("Exception = " + exc);
						exc.printStackTrace();
					}
				}
			}
			else if(exportFormat == ExportCatalogProcess.FORMAT_NETLEDGER)
			{
			}

			// Leaves no pending line for the next pass, since execute() resets state only through
			// these fields.
			exportLine = null;

		}
		catch(Exception exc)
		{
			// Any other exception during the row loop ends this pass, and the finally block still
			// releases the result set.
			LatteOut.println("Exception x = " + exc);
			exc.printStackTrace();
		}
		finally
		{
			try
			{
				if(rs != null)
				{
					// The statement is fetched before the result set closes and then closed too,
					// releasing the query resources of this pass.
					Statement statement = rs.getStatement();
					rs.close();
					if(statement != null)
						statement.close();
				}
			}
			catch(SQLException sqle)
			{
				LatteOut.println("export sqle = " + sqle);
				sqle.printStackTrace();
			}
		}
	}
}
