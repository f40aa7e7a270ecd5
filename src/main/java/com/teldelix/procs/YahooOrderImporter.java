/*
 * Imports orders from an XML file into invoices. execute loads the store settings once, asks for
 * the file unless setImportFile supplied one, opens the client, style, color, size, item, card and
 * payment forms and an invoice form, runs a SAX parse with the inner OrderXmlHandler, and closes
 * the forms afterwards. The handler tracks which element is open through in* and is* flags and
 * copies element text into per-order string fields. It acts on end tags: a billing or shipping
 * address resolves a client code, each Item resolves an item id through lookupItemId and adds a
 * line, a card payment line comes from CardAuth or else from the Order end, and each Order end
 * either finishes or clears the invoice. The forms are outer fields that the handler calls while
 * parsing, so createCatalogs and createInvoice must run before the parse. The static settings
 * written by loadConfig are shared by every instance.
 */
package com.teldelix.procs;

import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.util.LatteOut;

import java.io.File;
import java.io.FileOutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Runs as an SqlThread; connection, retryCount, helpBroker, config, stationNumber, frame and
 * statusLabel are inherited from it. The forms are nulled at the end of each run, so the next
 * execute call on the same object recreates them.
 */
public class YahooOrderImporter extends com.teldelix.procs.SqlThread {

	private com.qualavan.query.QueryPanel2					queryPanel					= null;
	private com.qualavan.query.QueryPanel2					queryWindow					= null;
	private Column												column						= null;
	private Condition											condition					= null;
	private Condition											dateCondition				= null;
	private Query												query;
	private Query												secondQuery;
	Table														orderTable					= null;
	Table														itemTable					= null;
	Table														clientTable					= null;
	Table														styleTable					= null;
	Table														colorTable					= null;
	Table														sizeTable					= null;
	Table														paymentTable				= null;
	Table														invoiceTable				= null;
	Table														lineTable					= null;
	Table														taxTable					= null;
	Table														customerTable				= null;

	FileOutputStream										 	outputStream;

	/**
	 * Compared with failedItemCount at each Order end. Together with the retryCount test there, it
	 * caps how many invoices one object finishes.
	 */
	private static int                                          MAX_RETRY_COUNT     = 8;
	/**
	 * Incremented once for each invoice passed to doInvoice, and never reset, so the count runs
	 * across the whole file and across repeated execute calls on the same object.
	 */
	private int                                                 failedItemCount     = 0;

	private com.qualavan.db.Link								link						= null;
	private JComponent											component					= null;

	// config variables

	protected static com.qualavan.dialog.Configuration		webStoreConfig				= null;
	/**
	 * Static, so once any instance has run loadConfig, every later instance in the same JVM skips
	 * the database read and keeps the values below.
	 */
	protected static boolean									configLoaded				= false;

	protected static boolean									useLineCategory				= false;
	protected static boolean 									useClassCategory   			= false;
	protected static boolean 									useSubclassCategory    		= false;
	protected static boolean 									useTypeCategory   			= false;
	protected static boolean 									useDeptCategory    			= false;
	/**
	 * colorAndSizes selects separate color, size and second-size options in lookupItemId.
	 * colorWithSizes is checked only when colorAndSizes is false, and selects one combined option
	 * text that must be split.
	 */
	protected static boolean 									colorAndSizes      			= false;
	protected static boolean 									colorWithSizes     			= false;
	/**
	 * Each key is compared with every attribute value of an Option element in startElement, and
	 * the first key that matches decides which option field receives the element's text. A null
	 * key never matches, because equals(null) is false.
	 */
	protected static String										colorTextKey      			= null;
	protected static String										sizeTextKey        			= null;
	protected static String										secSizeTextKey				= null;
	protected static String										colorSizeTextKey			= null;
	/**
	 * Splits the combined option text in lookupItemId. An empty or all-blank value makes it split
	 * on whitespace instead and try the catalogs token by token.
	 */
	protected static String										optionSeparator				= null;
	/**
	 * After loadConfig each folder ends with File.separator, so a file name can be appended
	 * directly, as execute does for the default import path.
	 */
	protected static String										exportFolder				= null;
	protected static String										imagesFolder				= null;
	protected static String										importFolder				= null;
	/**
	 * Item match mode. When true, the item's Code text is the style id. When false and
	 * useYahooBased is true, the Id text is looked up by description. When both are false, the
	 * style id stays 0. loadConfig overwrites both defaults.
	 */
	protected static boolean									usePartNumberMatch			= true;
	protected static boolean									useYahooBased				= true;
	/**
	 * Copied into each new invoice at every Order start through setSaleType and
	 * setSecondaryItemCode.
	 */
	protected static int										invoiceType					= 0;
	protected static int										invoiceFlag					= 0;

	/**
	 * Opened by createCatalogs and createInvoice, then closed and nulled at the end of execute.
	 * The handler calls into them on each element, so they must be non-null before sp.parse runs.
	 */
	com.teldelix.cats.Clients.m.ClientsCatalog					clientCatalog				= null;
	com.teldelix.cats.Styles.m.StyleEditor						styleCatalog				= null;
	com.teldelix.cats.Colors.m.ColorCatalog					colorCatalog				= null;
	com.teldelix.cats.Sizes.m.SizesCatalog						sizeCatalog					= null;
	com.teldelix.cats.SecSizes.m.SecSizesCatalog				secSizeCatalog				= null;
	com.teldelix.cats.Items.m.ItemForm							itemCatalog					= null;
	com.teldelix.cats.CreditCards.m.CreditCardCatalog			creditCardCatalog			= null;
	com.teldelix.cats.Payments.m.PaymentCatalog				paymentCatalog				= null;
	com.teldelix.trans.Invoices.m.InvoiceTransaction			invoiceTransaction			= null;

	Vector														pendingItems				= new Vector();

	com.qualavan.security.Permissions							securityContext				= null;

	/**
	 * setImportFile turns this off. execute then parses importFilePath as given and shows neither
	 * the file dialog nor the status text and frame.
	 */
	boolean														promptForFile				= true;
	String														importFilePath				= null;

	/**
	 * Passes its arguments on to SqlThread with 0 in the second position and a label from
	 * LABundle. No other state is set here; execute creates the forms on demand.
	 */
	public YahooOrderImporter(com.qualavan.db.DatabaseConnection connection, int stationNumber, javax.help.HelpBroker hb,
			com.teldelix.config.LicensedAction licensedAction, int companyNumber) {

		super(connection, 0, stationNumber, hb, licensedAction, companyNumber,
				LABundle.getLAString(254)); //$NON-NLS-1$

	}

	/**
	 * Runs one import, and its steps must keep this order. The permissions come before
	 * createInvoice, which clones securityContext. The configuration comes before the dialog,
	 * because the default path is built from importFolder. The forms come before the parse,
	 * because the handler calls them.
	 */
	@Override
	void execute() {

		com.qualavan.util.ParameterPanel2		paramPanel	= null;

		//temporarily disable frame
		securityContext = new com.qualavan.security.Permissions();
		// grantAll gives the context every permission; clones of it go to the style, item and
		// invoice forms.
		securityContext.grantAll();

		// The frame stays hidden during the dialog and while the forms load, and is shown again
		// only in prompting mode.
		frame.setVisible(false);

		if (!configLoaded)
			loadConfig();
		
		// Get the name of the file from which to import data

		if (promptForFile) {

			Vector<Parameter>      vector    = new Vector<Parameter>();
			// The single parameter defaults to the configured import folder plus a fixed file
			// name. importFolder already ends with a separator, so the concatenation forms a full
			// path.
			vector.addElement(new Parameter("ImportFile", LABundle.getLAString(251), 15, importFolder + "YahooOrders.xml")); //$NON-NLS-1$

			paramPanel = new com.qualavan.util.ParameterPanel2(vector);

			com.qualavan.component.MessageDialog			dlg	= new com.qualavan.component.MessageDialog(null, paramPanel, LABundle.getLAString(252), 0, -1); //$NON-NLS-1$

			// Any result other than 0 counts as cancel. Nothing is imported, no form is opened and
			// the frame stays hidden.
			if (dlg.getResult() != 0)
				return;

			paramPanel.commitValues();
			// The path is read from the first and only Parameter after commitValues; toString() is
			// applied to whatever value object it holds.
			importFilePath = vector.elementAt(0).getValue(0).toString();

		} // if promptForFile
		
		// Only styleCatalog is tested, as the marker for the whole group that createCatalogs
		// builds together. Since execute nulls the forms at the end, each run normally rebuilds
		// them.
		if (styleCatalog == null)
			createCatalogs();
		
		// The invoice form is checked on its own, so it is also recreated on each run after the
		// cleanup below.
		if (invoiceTransaction == null)
			createInvoice();
		
		if (promptForFile) {

			statusLabel.setText("   " + LABundle.getLAString(253)); //$NON-NLS-1$
			frame.setVisible(true);

		}

        // The File goes straight to the parser; a missing or unreadable file surfaces as an
        // IOException caught below.
        File sourceFile = new File(importFilePath);

        try {
            //Create a "parser factory" for creating SAX parsers
            SAXParserFactory spfac = SAXParserFactory.newInstance();
            // external entities are not resolved
            spfac.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // With external general and parameter entities switched off, entity references in the
            // file are not loaded from outside it. If the parser does not support a feature name,
            // setFeature throws a ParserConfigurationException or a SAXException, and both are
            // caught below.
            spfac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            //Now create a SAX parser using the factory
            SAXParser sp = spfac.newSAXParser();
            // A new handler per run, so its per-order fields start null and its flags false.
            OrderXmlHandler orderXmlHandler = new OrderXmlHandler();
            // Callbacks run on this thread, so each Order end finishes or clears its invoice
            // before the next Order starts. An exception part way through stops the file at that
            // point, and invoices already finished are not undone by this method.
            sp.parse(sourceFile, orderXmlHandler);

        } catch (javax.xml.parsers.FactoryConfigurationError factoryConfigurationError) {
            LatteOut.println("unable to get a document builder factory");
        } catch (javax.xml.parsers.ParserConfigurationException parserConfigurationException) {
            LatteOut.println("parser was unable to be configured");
        } catch (org.xml.sax.SAXException se) {
            LatteOut.println("parsing error e = " + se);
            se.printStackTrace();
        } catch (java.io.IOException ioe) {
            LatteOut.println("i/o error");
        } catch (RuntimeException re) {
            // Catches runtime failures from the handler, such as a NumberFormatException or
            // NullPointerException from an absent or non-numeric Quantity, Unit-Price or Total
            // value. Parsing stops there and execution continues to the cleanup below.
            LatteOut.println("import error e = " + re);
            re.printStackTrace();
        }
        
        // Shown again after the parse; like the earlier call, this runs only in prompting mode.
        if (promptForFile) {
        	
        	statusLabel.setText("   " + LABundle.getLAString(253)); //$NON-NLS-1$
        	frame.setVisible(true);
        	
        } // if promptForFile

        // close the catalogs and the invoice

        if (clientCatalog != null) {

            // Each form is closed and its field nulled, so the null checks at the top of execute
            // recreate them on the next run. A form whose field is still null is skipped.
            clientCatalog.closeForm();
            clientCatalog = null;

        }

        if (styleCatalog != null) {

            styleCatalog.closeForm();
            styleCatalog = null;
            
        }

        if (colorCatalog != null) {

            colorCatalog.closeForm();
            colorCatalog = null;
            
        }

        if (sizeCatalog != null) {

            sizeCatalog.closeForm();
            sizeCatalog = null;

        }

        if (secSizeCatalog != null) {

            secSizeCatalog.closeForm();
            secSizeCatalog = null;
            
        }

        if (itemCatalog != null) {

            itemCatalog.closeForm();
            itemCatalog = null;
            
        }

        if (creditCardCatalog != null) {

            creditCardCatalog.closeForm();
            creditCardCatalog = null;
            
        }

        if (paymentCatalog != null) {

            paymentCatalog.closeForm();
            paymentCatalog = null;
            
        }

        if (invoiceTransaction != null) {

            invoiceTransaction.closeForm();
            invoiceTransaction = null;
            
        }

    } // execute

	/*
	 * loadconfig() - load from db
	 */
	public void loadConfig() {

		// The configuration is created on the inherited connection and loaded before any getter is
		// read. Every value below is copied into static fields shared by all instances.
		webStoreConfig = new com.teldelix.config.WebStoreConfig(connection);
		webStoreConfig.load();

		useLineCategory      = webStoreConfig.getBoolean("webcategory.useline");   //$NON-NLS-1$
        useClassCategory     = webStoreConfig.getBoolean("webcategory.useclass");   //$NON-NLS-1$
        useSubclassCategory  = webStoreConfig.getBoolean("webcategory.usesubclass");   //$NON-NLS-1$
        useTypeCategory      = webStoreConfig.getBoolean("webcategory.usetype");   //$NON-NLS-1$
        useDeptCategory      = webStoreConfig.getBoolean("webcategory.usedept");   //$NON-NLS-1$
        colorAndSizes        = webStoreConfig.getBoolean("webcolorsizes.colorandsizes");   //$NON-NLS-1$
        colorWithSizes       = webStoreConfig.getBoolean("webcolorsizes.colorwithsizes");   //$NON-NLS-1$
        colorTextKey         = webStoreConfig.getString("webcolorsizes.colortext");   //$NON-NLS-1$
        sizeTextKey          = webStoreConfig.getString("webcolorsizes.sizetext");   //$NON-NLS-1$
        secSizeTextKey       = webStoreConfig.getString("webcolorsizes.secsizetext");   //$NON-NLS-1$
        colorSizeTextKey     = webStoreConfig.getString("webcolorsizes.colorsizetext");   //$NON-NLS-1$
        optionSeparator      = webStoreConfig.getString("webcolorsizes.separator");   //$NON-NLS-1$
        invoiceType          = webStoreConfig.getInt("webgeneral.invoicetype");   //$NON-NLS-1$
        invoiceFlag          = webStoreConfig.getInt("webgeneral.invoiceflag");   //$NON-NLS-1$
        
        // A null separator becomes the empty string, which lookupItemId treats as a request to
        // split on whitespace.
        if (optionSeparator == null)
            optionSeparator = new String(""); //$NON-NLS-1$

        exportFolder         = webStoreConfig.getString("webexportfolders.export");   //$NON-NLS-1$

        // Adds a trailing separator when needed. On a Unix file system "/data/export" becomes
        // "/data/export/", while "/data/export/" is kept as it is.
        if (!exportFolder.endsWith(File.separator))
            exportFolder += File.separator;

        imagesFolder         = webStoreConfig.getString("webexportfolders.images");   //$NON-NLS-1$

        if (!imagesFolder.endsWith(File.separator))
            imagesFolder += File.separator;

        importFolder         = webStoreConfig.getString("webexportfolders.import");   //$NON-NLS-1$

        if (!importFolder.endsWith(File.separator))
            importFolder += File.separator;

        // The two match flags are read independently. If both come back true, part-number mode
        // wins in the Item branch of endElement because it is tested first.
        usePartNumberMatch   = webStoreConfig.getBoolean("yahootype.xpertmartbased");   //$NON-NLS-1$
        useYahooBased        = webStoreConfig.getBoolean("yahootype.yahoobased");   //$NON-NLS-1$

        // Set only after every value is copied, so an exception in the reads above leaves
        // configLoaded false and the next execute reads the configuration again.
        configLoaded          = true;

        // Only the copied values are kept; the configuration object itself is dropped.
        webStoreConfig        = null;

	}

	/**
	 * Opens, in this order, the client, style, color, size, second-size, item, credit-card and
	 * payment forms on the inherited connection. Every form after the client form is detached with
	 * setAttached(false) and then loaded with refreshRoot, before any import lookup uses it.
	 */
	public void createCatalogs() {

        try {

        	clientCatalog = new com.teldelix.cats.Clients.m.ClientsCatalog(connection, retryCount, helpBroker, config, stationNumber, java.awt.Color.yellow);
        	clientCatalog.refreshRoot();
        	
        } catch (Exception x) {
        	
        	LatteOut.println("createCatalog exception");
            x.printStackTrace();
            
        }
        
        // create styles form
        
        securityContext = new com.qualavan.security.Permissions();
        // A new all-permission context is built here too, so createCatalogs does not depend on
        // execute having set one. The style and item forms each get their own clone.
        securityContext.grantAll();

        try {

            styleCatalog = new com.teldelix.cats.Styles.m.StyleEditor(connection, retryCount, helpBroker, config, stationNumber, java.awt.Color.yellow, 
                    (com.qualavan.security.Permissions) securityContext.clone(), false);

        } catch (Exception x) {
        	
            LatteOut.println("Exception opening Styles..");
            LatteOut.println("ex = " + x);
            x.printStackTrace();
            
        } // catch

        // Later, the handler uses styleCatalog for style and tax lookups,
        // colorCatalog.findByColor, sizeCatalog and secSizeCatalog.findSizeId,
        // itemCatalog.findItemByStyle, and the find-or-add calls on the card and payment forms.
        styleCatalog.setAttached(false);
        styleCatalog.refreshRoot();
        
        // create color form
        
        try {

            colorCatalog = new com.teldelix.cats.Colors.m.ColorCatalog(connection, retryCount, helpBroker, config, stationNumber, java.awt.Color.yellow);

        } catch (Exception x) {
        	
            LatteOut.println("Exception opening Colors..");
            
        } // catch
        
        colorCatalog.setAttached(false);
        colorCatalog.refreshRoot();

        // create size form
        
        try {

            sizeCatalog = new com.teldelix.cats.Sizes.m.SizesCatalog(connection, retryCount, helpBroker, config, stationNumber, java.awt.Color.yellow);

        } catch (Exception x) {
        	
            LatteOut.println("Exception opening Size..");
            
        } // catch
        
        sizeCatalog.setAttached(false);        
        sizeCatalog.refreshRoot();


        // create sec size form
        
        try {

            secSizeCatalog = new com.teldelix.cats.SecSizes.m.SecSizesCatalog(connection, retryCount, helpBroker, config, stationNumber, java.awt.Color.yellow);

        } catch (Exception x) {
        	
            LatteOut.println("Exception opening Size..");
            
        } // catch
        
        secSizeCatalog.setAttached(false);        
        secSizeCatalog.refreshRoot();


        // create item form
        
        try {
        	
            itemCatalog = new com.teldelix.cats.Items.m.ItemForm(connection, retryCount, helpBroker, config, stationNumber, java.awt.Color.yellow,
                    (com.qualavan.security.Permissions) securityContext.clone());

        } catch (Exception x) {
        	
            LatteOut.println("Exception opening Departments..");
            
        } // catch
        
        itemCatalog.setAttached(false);
        itemCatalog.refreshRoot();
        
        // create credit card cat
        
        try {

            creditCardCatalog = new com.teldelix.cats.CreditCards.m.CreditCardCatalog(connection, retryCount, helpBroker, config, stationNumber, java.awt.Color.yellow);

        } catch (Exception x) {
        	
            LatteOut.println("Exception opening Credit Cards..");
            
        } // catch
        
        creditCardCatalog.setAttached(false);
        creditCardCatalog.refreshRoot();

        // create  payments cat
        
        try {

            paymentCatalog = new com.teldelix.cats.Payments.m.PaymentCatalog(connection, retryCount, helpBroker, config, stationNumber, java.awt.Color.yellow);

        } catch (Exception x) {
        	
            LatteOut.println("Exception opening Payments..");
            
        } // catch
        
        paymentCatalog.setAttached(false);
        paymentCatalog.refreshRoot();
        
    } // createCatalog

	/**
	 * Opens the invoice form that receives every imported order. It clones securityContext, so
	 * execute or createCatalogs must have set that field first; the last argument is a label from
	 * LABundle.
	 */
	void createInvoice() {

        try {

        	invoiceTransaction = new com.teldelix.trans.Invoices.m.InvoiceTransaction(connection, retryCount, helpBroker, config, stationNumber, java.awt.Color.yellow,
        			(com.qualavan.security.Permissions) securityContext.clone(), false, LABundle.getLAString(255));

        } catch (Exception x) {
        	
            LatteOut.println("Exception opening DoInvoice..");
            
        } // catch
        
        // Detached and loaded in the same order as the catalogs; the handler then calls newRow and
        // clearForm on it at each Order start.
        invoiceTransaction.setAttached(false);
        invoiceTransaction.refreshRoot();

    } // createInvoice
	
	/**
	 * Lets the import run without a dialog. Call it before execute, so the given path is parsed
	 * and the frame and status label are left untouched.
	 */
	public void setImportFile(String importFile) {
		
		importFilePath = importFile;
		
		promptForFile = false;
		
	} // setImportFile
	
	/**
	 * Resolves an item id from a style id and option texts. The color, size and second-size ids
	 * start at 0, and stay 0 for any option that is absent or not resolved; all four values then
	 * go to itemCatalog.findItemByStyle. With neither colorAndSizes nor colorWithSizes set, only
	 * the style id affects the result.
	 */
	public int lookupItemId(int styleId, String colorSizeText, String colorText, String sizeText, String secSizeText) {
		
	    int         colorId             = 0;
        int         sizeId              = 0;
        int         secSizeId           = 0;
        
        // match item by color

        if (colorAndSizes) {

            // Separate options: each text is looked up only when its Option element supplied it. A
            // null text leaves that id at 0.
            if (colorText != null) {

                colorId = colorCatalog.findByColor(colorText);

            } // case of first element being a color

            if (sizeText != null) {

                sizeId = sizeCatalog.findSizeId(sizeText);

            } // case of second element being a size

            if (secSizeText != null) {

                secSizeId = secSizeCatalog.findSizeId(secSizeText);

            } // case of third element being a size


        } // we attempt to match by color an item - as it has both color and size as options
        else if (colorWithSizes && colorSizeText != null) {

            if (optionSeparator == null)
                optionSeparator = ""; //$NON-NLS-1$

            String  colorBuffer           = ""; //$NON-NLS-1$
            String  sizeBuffer            = ""; //$NON-NLS-1$
            String  secSizeBuffer         = ""; //$NON-NLS-1$

            // use optionSeparator to find the 1st and 2nd tags here

            if (optionSeparator.trim().length() > 0) {

                // Configured separator: the text is cut at the first two occurrences into color,
                // size and second size. With separator "/" and "Red/M/Tall", i = 3 gives "Red",
                // the next search finds i = 5, substring(4, 5) gives "M" and substring(6, 10)
                // gives "Tall". The text must contain the separator twice for both cuts.
                int i = colorSizeText.indexOf(optionSeparator);

                colorBuffer = colorSizeText.substring(0, i);

                colorId = colorCatalog.findByColor(colorBuffer);

                // sep keeps the first position; the second search starts one past it so it cannot
                // find the same occurrence again.
                int sep = i;

                i = colorSizeText.indexOf(optionSeparator, sep+1);

                // The size starts after the whole separator, not just one character past it, so a
                // multi-character separator such as " - " is skipped completely.
                sizeBuffer = colorSizeText.substring(sep + optionSeparator.length(), i);

                sizeId = sizeCatalog.findSizeId(sizeBuffer);

                secSizeBuffer = colorSizeText.substring(i + optionSeparator.length(), colorSizeText.length());

                secSizeId = secSizeCatalog.findSizeId(secSizeBuffer);

            } // we use the configured separator case
            else if (colorSizeText != null) {

                // find the color

                StringTokenizer st = new StringTokenizer(colorSizeText);

                // Whitespace split: tokens join the color text one at a time until the color
                // catalog returns a non-zero id. Later tokens then join the size text until the
                // size catalog does, and any tokens left form the second size. For "Navy Blue
                // Large", where only "Navy Blue" is a known color, "Navy" gives 0, "Navy Blue"
                // sets foundColor and "Large" is tried as the size.
                String token = null;

                boolean foundColor      = false;
                boolean foundSize       = false;

                colorBuffer = new String(""); //$NON-NLS-1$

                while (st.hasMoreTokens()) {

                    token = st.nextToken();

                    if (!foundColor) {

                        if  (colorBuffer.length() > 0)
                            colorBuffer += " "; //$NON-NLS-1$
                            
                        colorBuffer += token;

                        // colorId is overwritten on every attempt. If no prefix ever matches, it
                        // ends as the result of the last and fullest attempt, which is 0.
                        colorId = colorCatalog.findByColor(colorBuffer);

                        if (colorId != 0)
                            foundColor = true;

                    } // attempt to find color

                    else if (!foundSize) {

                        // Reached only after a color match. The size text grows the same way and
                        // stops growing once sizeId is non-zero.
                        if  (sizeBuffer.length() > 0)
                            sizeBuffer += " "; //$NON-NLS-1$
                            
                        sizeBuffer += token;

                        sizeId = sizeCatalog.findSizeId(sizeBuffer);

                        if (sizeId != 0)
                            foundSize = true;

                    } // assume the tokens after the color to be the size
                    else {

                        // After a size match, every remaining token is joined into the second-size
                        // text and looked up after each token. The last lookup, on the full
                        // remainder, decides secSizeId.
                        if  (secSizeBuffer.length() > 0)
                            secSizeBuffer += " "; //$NON-NLS-1$
                            
                        secSizeBuffer += token;

                        secSizeId = secSizeCatalog.findSizeId(secSizeBuffer);

                    }

                } // while more tokens

            } // we find here the tags from the "space" separator

        } // combined color/size option

        // we get to find the item here
        
        int     itemId = itemCatalog.findItemByStyle(styleId, colorId, sizeId, secSizeId);

        
        // A 0 from findItemByStyle is only logged here; the caller in endElement decides what a
        // missing item does to the order.
        if (itemId == 0)
            LatteOut.println("ERROR!! - ITEM WAS NOT FOUND!");
        
        return(itemId);

    } // lookupItemId

	/**
	 * Inner SAX handler that turns the document into invoice operations on the outer forms, using
	 * the outer configuration. All per-order text lives in its own fields and is cleared at each
	 * Order end.
	 */
	public class OrderXmlHandler extends DefaultHandler
	{
		// variables
		com.teldelix.tools.ClientRecord clientRecord = null;
		/**
		 * Client records are built at each AddressInfo end; only the codes returned by
		 * findOrAddClient are passed on to the invoice.
		 */
		com.teldelix.tools.ClientRecord shipClientRecord = null;
		
        /**
         * Text captured by characters. Each field holds the latest text seen for its element and
         * is read at the matching end tag or at the Order end.
         */
        String                      address1;
        String                      address2;
        String                      addressExtra;
        String                      authText;
        String                      cardEvents;
        String                      city;
        String                      code;
        String                      comments;
        String                      country;
        String                      cardType;
        String                      description;
        String                      email;
        String                      firstName;
        String                      idText;
        String                      lastName;
        String                      nameExtra;
        String                      phoneExtra;
        String                      numericTime;
        String                      optionExtra;
        String                      orderExtra;
        String                      phone;
        String                      quantity;
        String                      shipping;
        String                      spaceId;
        String                      state;
        String                      taxable;
        String                      time;
        String                      total;
        String                      unitPrice;
        String                      zip;
        String                      orderId;
        String                      colorText;
        String                      sizeText;
        String                      secSizeText;
        String                      colorSizeText;
        String                      expiration;
        String                      cardName;
        String                      authResponse;
        String                      avsResponse;
        String                      authAmount;
        String                      approvalNumber;
        String                      subtotalText;
        String                      shippingLine;
        String                      taxLine;
        String                      totalLine;
        
        /**
         * Set from an AddressInfo attribute value of "ship" or "bill". At most one is true while
         * such a block is open, and both are false otherwise.
         */
        boolean                     shipFlag;
        boolean                     billFlag;
        
		/**
		 * Each in* flag is true from its element's start tag to its end tag and decides where
		 * characters sends text.
		 */
		boolean                     inAddress1;
		boolean                     inAddress2;
		boolean                     inAddressInfo;
		boolean                     inCardAuth;
		boolean                     inCardEvents;
		boolean                     inCity;
		boolean                     inCode;
		boolean                     inComments;
		boolean                     inCountry;
		boolean                     inCreditCard;
		boolean                     creditCardPayment;
		/**
		 * Set when a CreditCard element starts and cleared at the CardAuth end. If it is still set
		 * at the Order end, the payment line is added there instead.
		 */
		boolean						pendingCardCharge;
		boolean                     inDescription;
		boolean                     inEmail;
		boolean                     inFirst;
		boolean                     inId;
		boolean                     inItem;
		boolean                     inLast;
		boolean                     inLine;
		/**
		 * Which kind of Line is open, taken from its type attribute. characters checks them in the
		 * order subtotal, shipping, tax, total and fills only the first one set.
		 */
		boolean                     isSubtotal;
		boolean                     isShipping;
		boolean                     isTax;
		boolean                     isTotal;
		boolean                     inName;
		boolean                     inNumericTime;
		boolean                     inOption;
		boolean                     inOrder;
		/**
		 * Which option field the open Option element fills; all four are cleared at each Option
		 * start before the attribute scan.
		 */
		boolean                     isColorOption;
		boolean                     isSizeOption;
		boolean                     isSecSizeOption;
		boolean                     isColorSizeOption;
		
		/**
		 * Set at the first Item whose id resolves to 0, or by the count limit at the Order end; a
		 * failed order is cleared rather than finished. It is reset at each Order start.
		 */
		boolean						orderFailed;
		
		/**
		 * Holds the text since the latest start or end tag. Both tag handlers empty it, so text
		 * before a child element and text after it are never joined.
		 */
		StringBuilder				textBuffer					= new StringBuilder();

		/**
		 * Client codes from the latest billing and shipping address; they go to setSecondaryId and
		 * setSelectedItem as soon as each block ends.
		 */
		int                         shipToCode;
		int                         billToCode;
		
		boolean						inPhone;
		boolean						inQuantity;
		boolean						inShipping;
		boolean						inSpaceId;
		boolean						inState;
		boolean						inTaxable;
		boolean						inTime;
		boolean						inTotal;
		boolean						inUnitPrice;
		boolean						inZip;

		 /**
		  * Returning null tells the parser to resolve the entity in its default way; the
		  * external-entity features set in execute decide whether such entities are read at all.
		  */
		 @Override
		 public InputSource resolveEntity (String publicId, String systemId) throws SAXException
		   {
		     return null;
		   }
		 
		 /**
		  * Notation and unparsed-entity declarations are accepted and discarded.
		  */
		 @Override
		 public void notationDecl (String name, String publicId, String systemId) throws SAXException
		   {
		     // Ignore it.
		   }
		 
		 @Override
		 public void unparsedEntityDecl (String name, String publicId,
				   					String systemId, String notationName) throws SAXException
		   {
		     // Ignore it.
		   }
		 
		 // setDocumentlocator()
		   // this method is called BEFORE the  startDocument even gets called!
		   @Override
		   public void setDocumentLocator(Locator l) {
		   }
		   
		   // startDocument
		   // gets called before the startElement next time it gets called
		   @Override
		   public void startDocument() throws SAXException {
			     
		   }		   
		 
		 // endDocument
		   // gets called when the end tag of the document is reached (just before it ends)
			@Override
			public void endDocument() throws SAXException {
			 	    
			  }
		   // startPrefixMapping
		   // used to report the beginning of a scope of a namespace prefix
			@Override
			public void startPrefixMapping(String prefix, String uri) throws SAXException {
			       
			}
		   
		   // endPrefixMapping()
		   // reference scope (of the namespace) has ended (SAX parser...)
		   @Override
		   public void endPrefixMapping(String prefix) throws SAXException {
		     
		   }
		
		
	
		
		  /* Event Handlers */
		  
				  @Override
				  public void startElement (String uri, String name,
				              String qName, Attributes atts)
							  throws SAXException {
					  
					  // Shared loop index for the attribute scans below.
					  int i = 0;
					  
					  LatteOut.println("");
					  LatteOut.println("->startElement - qName = " + qName);
					  // Clearing here keeps text that came before this tag, such as whitespace
					  // after the previous end tag, from being prefixed to this element's text.
					  textBuffer.setLength(0);
					  							
					// Element names are compared by qName as exact, case-sensitive strings, and
					// only the first matching branch runs. Unknown elements just clear the buffer.
					if (qName.equals("Address1"))		inAddress1	        = true; //$NON-NLS-1$
					else if (qName.equals("Address2"))		inAddress2	        = true; //$NON-NLS-1$
					else if (qName.equals("AddressInfo")) {    //$NON-NLS-1$
						
						inAddressInfo	    = true;
					    
						try {

							// The block type comes from any attribute whose value is "ship" or
							// "bill", whatever the attribute is named; the first such value wins.
							for (i = 0; i < atts.getLength(); i++) {

								if (atts.getValue(i).equals("ship")) { //$NON-NLS-1$

									shipFlag = true;
									billFlag = false;
									
									// Returning early is enough, because this branch is the last
									// work in startElement and inAddressInfo is already set.
									return;

								} // case of getValue(i) equal to ship id
								else if (atts.getValue(i).equals("bill")) { //$NON-NLS-1$
									
									shipFlag = false;
									billFlag = true;
									
									return;
									
								} // case of getValue(i) equal to billing id

							} // for i

						}
						catch (Exception x) {
							LatteOut.println("AddressInfo Exception x = " + x);
							x.printStackTrace();
						}
						
					} // AddressInfo
					
					else if (qName.equals("CardAuth")) {
						
					    // A CardAuth start clears creditCardPayment. This matters only when
					    // pendingCardCharge is still set at the Order end, where it selects the
					    // generic payment branch.
					    creditCardPayment   = false;
					    inCardAuth	        = true;
					    
					    // auth-response - text
					    // amount - currency
					    // avs-response - ?
					    // approval-number - text
					    
				            for (i = 0; i < atts.getLength(); i++) {
				                
				                // Attributes are matched by name. The values are stored unparsed
				                // and are joined into the last argument of the card line at the
				                // CardAuth end.
				                if (atts.getQName(i).equals("auth-response")) //$NON-NLS-1$
				                    authResponse = atts.getValue(i);
				                else if (atts.getQName(i).equals("amount")) //$NON-NLS-1$
				                    authAmount = atts.getValue(i);
				                else if (atts.getQName(i).equals("avs-response")) //$NON-NLS-1$
				                    avsResponse = atts.getValue(i);
				                else if (atts.getQName(i).equals("approval-number")) //$NON-NLS-1$
				                    approvalNumber = atts.getValue(i);

				            } // for i

					} // we found "CardAuth"
					else if (qName.equals("CardEvents")) inCardEvents	    = true; //$NON-NLS-1$
					else if (qName.equals("City")) inCity			    = true; //$NON-NLS-1$
					else if (qName.equals("Code")) inCode		        = true; //$NON-NLS-1$
					else if (qName.equals("Comments")) inComments	        = true; //$NON-NLS-1$
					else if (qName.equals("Country")) inCountry		        = true; //$NON-NLS-1$
					else if (qName.equals("CreditCard")) {
						
						// Marks a card charge as owed for this order; the expiration and type
						// attributes are kept for the payment line.
						pendingCardCharge = true;
						creditCardPayment	= true;
					    inCreditCard	    = true;
					    
				            for (i = 0; i < atts.getLength(); i++) {
				                
				                if (atts.getQName(i).equals("expiration")) //$NON-NLS-1$
				                    expiration = atts.getValue(i);
				                else if (atts.getQName(i).equals("type")) //$NON-NLS-1$
				                    cardName = atts.getValue(i);

				            } // for i
					
					}
					else if (qName.equals("Description")) inDescription	= true; //$NON-NLS-1$
					else if (qName.equals("Email")) inEmail			= true; //$NON-NLS-1$
					else if (qName.equals("First")) inFirst			= true; //$NON-NLS-1$
					else if (qName.equals("Id")) inId				= true; //$NON-NLS-1$
					else if (qName.equals("Item")) {
					    inItem               = true;

					}
					else if (qName.equals("Last")) inLast		    = true; //$NON-NLS-1$
					else if (qName.equals("Line")) {

					    // The type attribute picks which total this Line carries. For example,
					    // <Line type="Tax">4.25</Line> sets isTax, so characters stores "4.25" in
					    // taxLine, which the Order end turns into a tax amount of 4.25.
					    for (i = 0; i < atts.getLength(); i++) {
					        
					        if (atts.getQName(i).equals("type")) { //$NON-NLS-1$
                            
                                if (atts.getValue(i).equals("Subtotal")) //$NON-NLS-1$
                                    isSubtotal = true;
                                else if (atts.getValue(i).equals("Shipping")) //$NON-NLS-1$
                                    isShipping = true;
                                else if (atts.getValue(i).equals("Tax")) //$NON-NLS-1$
                                    isTax = true;
                                else if (atts.getValue(i).equals("Total")) //$NON-NLS-1$
                                    isTotal = true;
                            } // inner if

					    } // for i
					
					    // The type flags of an earlier Line are cleared at its end tag, so each
					    // Line starts with only its own type set.
					    inLine				    = true;
					}
					else if (qName.equals("Name")) inName		    = true; //$NON-NLS-1$
					else if (qName.equals("NumericTime"))	inNumericTime	= true; //$NON-NLS-1$
					else if (qName.equals("Option")) {
                        
                        // The flags are cleared first, so an Option matching no configured key
                        // fills none of the option fields.
                        inOption             = true;
                        isColorOption        = false;
                        isSizeOption         = false;
                        isSecSizeOption      = false;
                        isColorSizeOption    = false;

                        for (i = 0; i < atts.getLength(); i++) {
						
                            // Attribute values are tested against the configured keys in the order
                            // color, size, second size, combined. With colorTextKey "Color",
                            // <Option name="Color">Red</Option> makes colorText "Red".
                            if (atts.getValue(i).equals(colorTextKey))
                                isColorOption = true;
                            else if (atts.getValue(i).equals(sizeTextKey))
                                isSizeOption = true;
                            else if (atts.getValue(i).equals(secSizeTextKey))
                                isSecSizeOption = true;
                            else if (atts.getValue(i).equals(colorSizeTextKey))
                                isColorSizeOption = true;
						
                        } // for i
					
                    }
					else if (qName.equals("Order")) {
					    
					    //order id
					    
					    for (i = 0; i < atts.getLength(); i++)
					        
					        if (atts.getQName(i).equals("id")) //$NON-NLS-1$
					            orderId = atts.getValue(i);
					    
					    // A new order begins, and any failure mark from the previous order is
					    // dropped.
					    inOrder = true;
					    orderFailed = false;
					    
					    // A fresh row and an empty form receive this order. The reference is set
					    // after the id loop, so an Order without an id attribute gets orderId as
					    // last reset: the empty string, or null for the first order.
					    invoiceTransaction.getDataSet().newRow();
				        invoiceTransaction.clearForm();
				        invoiceTransaction.setReference(orderId);
				        invoiceTransaction.setSaleType(invoiceType);
				        invoiceTransaction.setSecondaryItemCode(invoiceFlag);
					    
					} // order
					else if (qName.equals("Phone")) {
					    
			            inPhone              = true;
			            
					} // case of phone in customer
					else if (qName.equals("Quantity")) { inQuantity        = true; //$NON-NLS-1$
					}
					else if (qName.equals("Shipping"))	inShipping	    = true; //$NON-NLS-1$
					else if (qName.equals("Space-Id"))	inSpaceId	    = true; //$NON-NLS-1$
					else if (qName.equals("State")) inState		        = true; //$NON-NLS-1$
					else if (qName.equals("Taxable"))		inTaxable	        = true; //$NON-NLS-1$
					else if (qName.equals("Time"))	inTime		        = true; //$NON-NLS-1$
					else if (qName.equals("Total"))	inTotal		        = true; //$NON-NLS-1$
					else if (qName.equals("Unit-Price")) inUnitPrice	    = true; //$NON-NLS-1$
					else if (qName.equals("Zip")) inZip			        = true; //$NON-NLS-1$
			 } // start element
			   
			  
			   /**
			    * Most of the work happens here. Address blocks resolve clients, CardAuth adds a
			    * card payment, Item adds a line, and Order finishes or clears the invoice; other
			    * tags only clear their in* flag.
			    */
			   @Override
			   public void endElement (String uri, String name, String qName)
					   throws SAXException
				{
					// Text already routed by characters stays in its fields; clearing the buffer
					// only keeps the next element's text separate.
					textBuffer.setLength(0);
					if (qName.equals("Address1"))		inAddress1	        = false; //$NON-NLS-1$
					else if (qName.equals("Address2"))		inAddress2	        = false; //$NON-NLS-1$
					else if (qName.equals("AddressInfo")) {    //$NON-NLS-1$
						
						// if bill - go here
						
						if (billFlag) {
						    									
							// The fields follow the ClientRecord constructor's order, with empty
							// strings in the third, sixth and last two positions. The ship record
							// below uses the same layout.
							clientRecord = new com.teldelix.tools.ClientRecord(firstName,
									                                            lastName,
									                                            new String(""), //$NON-NLS-1$
									                                            address1,
									                                            address2,
									                                            new String(""), //$NON-NLS-1$
									                                            city,
									                                            state,
									                                            zip,
									                                            country,
									                                            email,
									                                            phone,
									                                            new String(""), //$NON-NLS-1$
									                                            new String("")); //$NON-NLS-1$
							
							// The billing client code goes to setSecondaryId on the current
							// invoice before the Order end calls doInvoice.
							billToCode = clientCatalog.findOrAddClient(clientRecord);
					        				        
					        // bill code listing here
					        
					        invoiceTransaction.setSecondaryId(billToCode);
							
							
						} // case of billing address
						else if (shipFlag) {
						    
                            // go here if "ship"
							
							shipClientRecord = new com.teldelix.tools.ClientRecord(firstName,
									                                                lastName,
									                                                new String(""), //$NON-NLS-1$
									                                                address1,
									                                                address2,
									                                                new String(""), //$NON-NLS-1$
									                                                city,
									                                                state,
									                                                zip,
									                                                country,
									                                                email,
									                                                phone,
									                                                new String(""), //$NON-NLS-1$
									                                                new String("")); //$NON-NLS-1$
						    
						    // The shipping client code is passed to setSelectedItem on the current
						    // invoice.
						    shipToCode = clientCatalog.findOrAddClient(shipClientRecord);
						    
	                        // ship code listing here
						    
                            invoiceTransaction.setSelectedItem(shipToCode);
						    
						} // case of shipping address
						
						// null stuff
						
						inAddressInfo	    = false;
						
						// Address fields are cleared so that a second AddressInfo in the same
						// order does not inherit an element it leaves out, such as Address2.
						address1            = ""; //$NON-NLS-1$
						address2            = ""; //$NON-NLS-1$
						addressExtra        = ""; //$NON-NLS-1$
						city                = ""; //$NON-NLS-1$
						country             = ""; //$NON-NLS-1$
						email                = ""; //$NON-NLS-1$
						firstName           = ""; //$NON-NLS-1$
						lastName            = ""; //$NON-NLS-1$
						phoneExtra          = ""; //$NON-NLS-1$
						phone               = ""; //$NON-NLS-1$
						state               = ""; //$NON-NLS-1$
						zip                 = ""; //$NON-NLS-1$
						
						// Both flags are cleared, so the next AddressInfo takes its type only from
						// its own attributes.
						shipFlag            = false;
						billFlag            = false;

						inAddress1          = false;
						inAddress2          = false;
						inCity              = false;
						inCountry           = false;
						inEmail             = false;
						inFirst             = false;
						inLast              = false;
						inName              = false;
						inPhone             = false;
						inState             = false;
						inZip               = false;

					} // AddressInfo
					else if (qName.equals("CardAuth")) {
					    
					    inCardAuth          = false;
					    // Clearing the pending charge keeps the Order end from adding a second
					    // card line. The amount comes from totalLine, the text of the Total-type
					    // Line, so that Line must come before CardAuth ends. The item id is the
					    // fixed value 2, and paymentId comes from findOrAddCard with the card's
					    // type attribute.
					    pendingCardCharge	= false;
                        
                        // here is the transaction
					    
					    int paymentId = creditCardCatalog.findOrAddCard(cardName);
					        						
                        // ChequeId, then payment itemid, total, total, ChequeId, quantity=1, description 
					    
                        invoiceTransaction.addLine(new Integer(2), // itemId
                                new Double(totalLine).doubleValue(),          // 1st double is total item
                                new Double(totalLine).doubleValue(),          // 2nd is total item (amount * unit)
                                paymentId,
                                1,
                                cardName,                            // cheque number
                                cardType + " " + expiration,         // comment
                                0.0,                                 // discount
                                authResponse + " " + avsResponse + " " + approvalNumber);
	                        
					} // we found "CardAuth"
					else if (qName.equals("CardEvents")) {

                        inCardEvents        = false;

                    } // case of closing CardEvents
                    else if (qName.equals("City"))	inCity		        = false; //$NON-NLS-1$
                    else if (qName.equals("Code"))	inCode		        = false;
                    else if (qName.equals("Comments")) {

                        inComments	        = false;
                        
	                } // comments
	                else if (qName.equals("Country"))	inCountry	        = false; //$NON-NLS-1$
	                else if (qName.equals("CreditCard"))	inCreditCard	    = false;
	                else if (qName.equals("Description"))	inDescription       = false;
	                else if (qName.equals("Email")) inEmail			    = false; //$NON-NLS-1$
	                else if (qName.equals("First")) inFirst			    = false; //$NON-NLS-1$
	                else if (qName.equals("Id"))	inId			    = false;
	                else if (qName.equals("Item")) {
	                    
	                    // An Item end resolves the item and adds one invoice line from the text
	                    // gathered inside it.
	                    inItem           = false;

	                    // find the item by style, color and size and add it to the invoice

	                    int	itemId = 0;
	                    
	                    int	colorId			    = 0; 
	            		int sizeId			    = 0;
	            		int secSizeId			= 0;
	                    
	                    int taxId            = 0;
	                    int styleId          = 0;
					    
	            		// Part-number mode: the trimmed Code text is the style id itself, so "
	            		// 1042 " gives 1042. A Code that is not an integer throws
	            		// NumberFormatException.
	            		if (usePartNumberMatch) {

	            			if (code != null) {
	            			    
	            			    styleId = new Integer(code.trim()).intValue();
	            			    taxId = styleCatalog.getTaxTypeId();

	            			}

	            		}
	            		else if (useYahooBased) {
			            	
	            			// Description mode: the Id text is looked up with
	            			// findStyleByDescription. When both modes are off, styleId and taxId
	            			// stay 0.
	            			if (idText != null) {
	            			    	            			    
	            			    styleId = styleCatalog.findStyleByDescription(idText);

	            			    taxId = styleCatalog.getTaxTypeId();

	            			} // if DESC exists...
	            			
	            		}

	            		LatteOut.println(" ");
	            		LatteOut.println(" -- Import Yahoo Orders -- ");
	            			            		
			            // The option texts collected for this Item are passed as they are; null
			            // means the Item had no Option of that kind.
			            itemId = lookupItemId(styleId, colorSizeText, colorText, sizeText, secSizeText);
			            
			            // add the item line to the invoice
			            
	            		if (itemId != 0) {

	            			// Quantity must parse as an integer and Unit-Price as a number. The
	            			// unit price is passed twice, and taxId comes from the style catalog.
	            			invoiceTransaction.addItem(new Integer(itemId), new Integer(quantity).intValue(), 
	            					new Double(unitPrice).doubleValue(), new Double(unitPrice).doubleValue(), taxId);
	            			invoiceTransaction.refreshGrid();

			            	LatteOut.println("Item added to invoice ");
			            	LatteOut.println(" ");
			            	
	            		} // itemId != 0
	            		else {
	            			
			            	LatteOut.println("Item NOT added to invoice ");
			            	LatteOut.println(" ");
			            	
	            			// The two messages appear only for the first unresolved item of an
	            			// order; later misses in the same order are only logged.
	            			if (!orderFailed) {
		            			
			            		new com.qualavan.util.MessageDialog(LABundle.getLAString(257)).show();
			            		new com.qualavan.util.MessageDialog(LABundle.getLAString(258)).show();
			            		
			            	} // order not yet failed

	            			// Lines already added for this order stay on the form until the Order
	            			// end, where clearForm discards them.
	            			orderFailed = true;
	            			
	            		} // itemId == 0
	                
	                    // Item fields go back to null, which lookupItemId reads as no option, so
	                    // the next Item does not reuse this one's options.
	                    code                = null;
	                    description         = null;
	                    idText              = null;
	                    quantity            = null;
	                    taxable             = null;
	                    unitPrice           = null;

	                    colorText           = null;
	                    sizeText            = null;
	                    secSizeText         = null;
	                    colorSizeText       = null;

	                    inCode	            = false;
	                    inDescription	    = false;
	                    inId			    = false;
	                    inQuantity	        = false;
	                    inTaxable	        = false;
	                    inUnitPrice	        = false;
	                    isColorOption       = false;
	                    isSizeOption        = false;
	                    isSecSizeOption     = false;
	                    isColorSizeOption   = false;
	                    
	                 } // Item
	                
	                
	                else if (qName.equals("Last"))	inLast		        = false; //$NON-NLS-1$
	                else if (qName.equals("Line"))		{inLine				= false;
	                		// The type flags are cleared along with inLine, so the next Line's
	                		// text is not routed to this Line's field.
	                		isSubtotal = false;
	                		isShipping = false;
	                		isTax = false;
	                		isTotal = false;
	                }
	                else if (qName.equals("Name"))		inName		        = false; //$NON-NLS-1$
	                else if (qName.equals("NumericTime"))		inNumericTime	    = false; //$NON-NLS-1$
	                else if (qName.equals("Option"))		inOption		    = false; //$NON-NLS-1$
	                else if (qName.equals("Order")) {
	                    
	                    // Order end: decide whether to finish the invoice, then reset the
	                    // per-order fields for the next order.
	                    inOrder			                = false;
	                    
	                    // When retryCount is 8 and failedItemCount has reached MAX_RETRY_COUNT
	                    // (8), this order is marked failed. A failed order does not raise the
	                    // count, so once eight invoices are finished, the ninth order and every
	                    // later one in the run are cleared.
	                    if (retryCount == 8) {
	                    
	                        if (failedItemCount == MAX_RETRY_COUNT)                                
	                            orderFailed = true;
	                        
	                    } // retrycount
	                    
	                    if (!orderFailed) {
	                    
	                        // A charge still pending means no CardAuth ended after the CreditCard
	                        // started, so the payment line is added here instead.
	                        if (pendingCardCharge) {
	                            
	                            pendingCardCharge = false;
	                            
	                            // creditCardPayment stays true unless a CardAuth started after the
	                            // CreditCard. In that case this adds the same card line as the
	                            // CardAuth end, with the amount from totalLine.
	                            if (creditCardPayment) {
  
                                    inCardAuth          = false;
                                    creditCardPayment   = false;
                                    
                        		    // here is the transaction 
                        		    int paymentId = creditCardCatalog.findOrAddCard(cardName);
                        		        						
                                    invoiceTransaction.addLine(new Integer(2), // itemId
                                            new Double(totalLine).doubleValue(), // 1st double is total item
                                            new Double(totalLine).doubleValue(),          // 2nd is total item (amount * unit)
                                            paymentId,
                                            1,
                                            cardName,                            // cheque number
                                            cardType + " " + expiration,         // comment
                                            0.0,                                 // discount
                                            authResponse + " " + avsResponse + " " + approvalNumber);
	                        
	                            } // we do a credit card cheque addLine here if normal credit card
	                            else {
	                        	    // Generic payment: the id from findOrAddPayment goes in the
	                        	    // item position and 0 fills the payment position. The amount
	                        	    // comes from the Total element's text, not from the Total
	                        	    // Line.
	                        	    int itemId = 0;

	                        	    // ChequeId, then paymentId here
	                        	    int paymentId = paymentCatalog.findOrAddPayment(cardName);
	                        	    
                                    invoiceTransaction.addLine(new Integer(paymentId), // itemId
                                            new Double(total).doubleValue(), // 1st double is total item
                                    		new Double(total).doubleValue(),          // 2nd is total item (amount * unit)
                                    		itemId,
                                            1,
                                            cardName,                            // cheque number
                                            cardName,                            // comment
                                            0.0,                                 // discount
                                            "");

	                            	
	                            } // else pending card charge
	                            
	                        } // pending ccard charge case
	                    	
	                    	// Both default to 0.0; an unparsable Shipping or Tax line is ignored
	                    	// and leaves its total at 0.
	                    	double      shippingTotal       = 0.0;
	                    	double      taxTotal            = 0.0;
	                    	
	                        // A Shipping line of "7.50" gives shippingTotal 7.5, so charge type 11
	                        // and tendered 7.5 are set. An empty or non-numeric text throws inside
	                        // the try, and no shipping is set.
	                        if (shippingLine != null) {
	        	                    
	        	                try {
	        	                    
	        	                    shippingTotal   = new Double(shippingLine).doubleValue();
	        	                    
	        	                } catch (Exception x) {}

	                        } // shipping line

	                        // shipping type and amount
	                        
	                        if (shippingTotal > 0) {
	                            invoiceTransaction.setChargeType(11);
	                            invoiceTransaction.setTendered(shippingTotal);
	                        }
	                        
	                        // tax amount
	                        
	                        if (taxLine != null) {
	        	                    
	        	                try {
	        	                    
	        	                    taxTotal   = new Double(taxLine).doubleValue();
	        	                    
	        	                } catch (Exception x) {}
	        	                
	                        } // tax line - set things accordingly

	                        // The tax amount is set on every finished order; it is 0.0 when no Tax
	                        // line was parsed.
	                        invoiceTransaction.setTaxAmount(taxTotal);
	                        
	                        // refreshGrid runs before the Time and Comments texts are appended as
	                        // invoice lines; doInvoice then completes the invoice with the given
	                        // flags.
	                        invoiceTransaction.refreshGrid();         // skip to next line
	                        invoiceTransaction.appendLine(time, true);
	                        invoiceTransaction.appendLine(comments, true); // comments added
	                        invoiceTransaction.doInvoice(false, false, true, false, false, false); // do finish
	                        
	                        // Counted only for orders passed to doInvoice; this is the count
	                        // checked against MAX_RETRY_COUNT above.
	                        failedItemCount++;
	                        
	                    } // good order
	                    else {
	                    
	                        // go here if order failed
	                 
	                    	invoiceTransaction.clearForm();

	                    } // order failed case
	                    
	                    // Text fields are reset to the empty string, not null, and the in* and
	                    // option flags are cleared. The client codes, the client records and the
	                    // outer counter carry over to the next order.
	                    address1            = ""; //$NON-NLS-1$
	                    address2            = ""; //$NON-NLS-1$
	                    addressExtra        = ""; //$NON-NLS-1$
	                    authText            = ""; //$NON-NLS-1$
	                    cardEvents          = ""; //$NON-NLS-1$
	                    city                = ""; //$NON-NLS-1$
	                    code                = ""; //$NON-NLS-1$
	                    comments            = ""; //$NON-NLS-1$
	                    country             = ""; //$NON-NLS-1$
	                    cardType            = ""; //$NON-NLS-1$
	                    description         = ""; //$NON-NLS-1$
	                    email               = ""; //$NON-NLS-1$
	                    firstName           = ""; //$NON-NLS-1$
	                    idText              = ""; //$NON-NLS-1$
	                    lastName            = ""; //$NON-NLS-1$
	                    nameExtra           = ""; //$NON-NLS-1$
	                    phoneExtra          = ""; //$NON-NLS-1$
	                    numericTime         = ""; //$NON-NLS-1$
	                    optionExtra         = ""; //$NON-NLS-1$
	                    phone               = ""; //$NON-NLS-1$
	                    quantity            = ""; //$NON-NLS-1$
	                    shipping            = ""; //$NON-NLS-1$
	                    spaceId             = ""; //$NON-NLS-1$
	                    state               = ""; //$NON-NLS-1$
	                    taxable             = ""; //$NON-NLS-1$
	                    time                = ""; //$NON-NLS-1$
	                    total               = ""; //$NON-NLS-1$
	                    unitPrice           = ""; //$NON-NLS-1$
	                    zip                 = ""; //$NON-NLS-1$

	                    orderId             = "";
	                    colorText           = "";
	                    sizeText            = "";
	                    secSizeText         = "";
	                    colorSizeText       = "";
	                    expiration          = "";
	                    cardName            = "";
	                    authResponse        = "";
	                    avsResponse         = "";
	                    authAmount          = "";
	                    approvalNumber      = "";
	                    subtotalText        = "";
	                    shippingLine        = "";
	                    taxLine             = "";
	                    totalLine           = "";
	                    pendingCardCharge   = false;
	                    creditCardPayment   = false;
	                    
	                    shipFlag            = false;
	                    billFlag            = false;
	                    
	                    inAddress1	        = false;
	            		inAddress2	        = false;
	            		inAddressInfo	    = false;
	            		
	                    inCardAuth          = false;
	                    inCardEvents        = false;
	                    inCity              = false;
	                    inCode              = false;
	                    inComments          = false;
	                    inCountry           = false;
	                    inCreditCard  	    = false;
	                    inDescription 	    = false;
	                    inEmail             = false;		                        		                        	    
	                    inFirst             = false;
	                    inId                = false;
	                    inItem              = false;
	                    inLast              = false;
	                    inLine              = false;
	                    inName              = false;
	                    inNumericTime       = false;
	            		inOption		    = false;
	                    inPhone	            = false;
                        inQuantity		    = false;
	            		inShipping		    = false;
	                    inSpaceId           = false;
	                    inState             = false;
	                    inTaxable           = false;
	                    inTime              = false;
	                    inTotal             = false;
	                    inUnitPrice         = false;
	                    inZip               = false;

	                    isColorOption       = false;
	                    isSizeOption        = false;
	                    isSecSizeOption     = false;
	                    isColorSizeOption   = false;

	                } // orders
	            		else if (qName.equals("Phone")) {
					    
			            inPhone              = false;
			            
					} // case of phone in customer

	                
	                else if (qName.equals("Quantity"))	{ inQuantity		    = false; //$NON-NLS-1$
	                }
	                else if (qName.equals("Shipping"))	{ inShipping	    = false; //$NON-NLS-1$
	                }
	                else if (qName.equals("Space-Id"))		inSpaceId	    = false; //$NON-NLS-1$
	                else if (qName.equals("State"))	inState		        = false; //$NON-NLS-1$
	                else if (qName.equals("Taxable"))	inTaxable	        = false; //$NON-NLS-1$
	                else if (qName.equals("Time"))	inTime		        = false; //$NON-NLS-1$
	                else if (qName.equals("Total"))	inTotal		        = false; //$NON-NLS-1$
	                else if (qName.equals("Unit-Price"))	inUnitPrice	    = false; //$NON-NLS-1$
	                else if (qName.equals("Zip"))	inZip			    = false; //$NON-NLS-1$
				    
				}
			
			
			   /**
			    * Called for each chunk of text, and one element's text may arrive over several
			    * calls. The buffer keeps growing until the next tag, so the last call leaves the
			    * full text in the field.
			    */
			   @Override
			   public void characters (char buf [], int offset, int len)
					   throws SAXException
			   {
			   	
			     // Text is routed by the in* flags that are set when an element starts and cleared
			     // when it ends. Every flag that is true at the same time receives the same
			     // string. Each assignment replaces the field with the text gathered since the
			     // latest element start or end.
			     textBuffer.append(buf, offset, len);
			     String s = textBuffer.toString();
			      if(s==null) s=""; //$NON-NLS-1$
			     
			     if(inAddress1) address1 = s; 
			     if(inAddress2) address2 = s;
			     if(inAddressInfo) {}
			     if(inCardAuth) authText = s;
			     if(inCardEvents) cardEvents = s;
			     if(inCity) city = s;
			     if(inCode) code = s;
		         if(inComments) comments = s;
		         if(inCountry) country = s;
			     if(inCreditCard) cardType = s;
			     if(inDescription) description = s;
			     if(inEmail) email = s;
			     if(inFirst) firstName = s;
			     if(inId) idText = s;
			     if(inLast) lastName = s;
			     // Line and Option text each go to one field, picked by the first type flag that
			     // is set.
			     if(inLine) {
			         if (isSubtotal) subtotalText = s;
			         else if (isShipping) shippingLine = s;
			         else if (isTax) taxLine = s;
			         else if (isTotal) totalLine = s;
			     }
			     if(inName) {}
		         if(inNumericTime) numericTime = s;
		         if(inOption) {
		             if (isColorOption) colorText = s;
		             else if (isSizeOption) sizeText = s;
		             else if (isSecSizeOption) secSizeText = s;
		             else if (isColorSizeOption) colorSizeText = s;
		         }
			     if(inOrder) {}
		         if(inPhone) phone = s;
		         if(inQuantity)	quantity = s;
				 if(inShipping) shipping = s;
		         // Space-Id is handled differently: only the new chunk is appended to spaceId
		         // instead of replacing it, so its text builds up across calls until the Order end
		         // resets the field.
		         if(inSpaceId) spaceId += new String(buf, offset, len);
		         if(inState) state = s;
		         if(inTaxable) taxable = s;
		         if(inTime) time = s;
		         if(inTotal) total = s;
		         if(inUnitPrice) unitPrice = s;
		         if(inZip) zip = s;
				
			   }

			/**
			 * Whitespace the parser reports as ignorable never reaches textBuffer.
			 */
			@Override
			public void ignorableWhitespace(char[] chars, int start, int length) {


			}

			 /**
			  * Processing instructions and skipped entities are dropped.
			  */
			 @Override
			 public void processingInstruction (String target, String data)
					   throws SAXException
			 {

			 }

			 @Override
			 public void skippedEntity(String name) throws SAXException
			 {

			 }

			/**
			 * Warnings and recoverable errors are neither reported nor rethrown, so the parse
			 * continues past them.
			 */
			@Override
			public void warning(SAXParseException exception) throws SAXException {


			}

			  @Override
			  public void error(SAXParseException exception) throws SAXException {


			  }

			/**
			 * Does not rethrow. The parser can still stop on a fatal error, and any SAXException
			 * it throws is caught in execute.
			 */
			@Override
			public void fatalError(SAXParseException exception) throws SAXException {


			}

	}

	
}
