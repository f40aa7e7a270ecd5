/*
 * Imports orders from an XML file into invoices. execute reads store settings once into static
 * fields and asks for the file path unless setImportFile supplied it. It then opens the client,
 * style, color, size, secondary size, item, credit card, payment and invoice forms, SAX-parses the
 * file with the inner handler, and finally closes every form. The handler keeps one flag per open
 * element and copies element text into per-order fields. It acts at closing tags: an Address end
 * finds or adds a client, a SKU end resolves the item and adds a line, and an Order end adds
 * payment, shipping and tax and posts the invoice. Each Order start clears the invoice form, so
 * addresses and items must sit inside their Order element.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.Column;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Link;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.dialog.Configuration;
import com.qualavan.query.QueryPanel2;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageBox;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.cats.Colors.m.ColorCatalog;
import com.teldelix.cats.CreditCards.m.CreditCardCatalog;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.cats.Payments.m.PaymentCatalog;
import com.teldelix.cats.SecSizes.m.SecSizesCatalog;
import com.teldelix.cats.Sizes.m.SizesCatalog;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.WebStoreConfig;
import com.teldelix.tools.ClientRecord;
import com.teldelix.trans.Invoices.m.InvoiceTransaction;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.help.HelpBroker;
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
 * Runs one import per call to execute. frame, statusLabel, connection, config, helpBroker,
 * retryCount and stationNumber are not declared here and come from SqlThread. The forms and
 * settings below are fields so the inner handler, created during execute, can reach them through
 * the enclosing instance.
 */
public class AmazonOrderImporter extends SqlThread 
{
  /**
   * Element names (ending in Tag) and attribute names (ending in Attr) that the handler compares
   * by exact, case-sensitive equals against qName or attribute qNames, so an element written with
   * a namespace prefix would not match.
   */
  String addressFieldOneTag = "AddressFieldOne";
  String addressFieldTwoTag = "AddressFieldTwo";
  String addressTag = "Address";
  String amountAttr = "amount";
  String approvalNumberAttr = "approval_number";
  String authResponseAttr = "auth_response";
  String avsResponseAttr = "avs_response";
  String cardAuthTag = "CardAuth";
  String cardEventsTag = "CardEvents";
  String cityTag = "City";
  String codeTag = "Code";
  String commentsTag = "Comments";
  String countryCodeTag = "CountryCode";
  String creditCardTag = "CreditCard";
  String descriptionTag = "Description";
  String buyerEmailTag = "BuyerEmailAddress";
  String expirationAttr = "expiration";
  String firstTag = "First";
  String idTag="Id";
  String idAttr = "id";
  String amazonOrderIdTag = "AmazonOrderID";
  String skuTag="SKU";
  String lastTag = "Last";
  String lineTag = "Line";
  String buyerNameTag = "BuyerName";
  String numericTimeTag = "NumericTime";
  String optionTag = "Option";
  String orderTag = "Order";
  String buyerPhoneTag = "BuyerPhoneNumber";
  String phoneNumberTag = "PhoneNumber";
  String quantityTag = "Quantity";
  String shippingTag = "Shipping";
  String spaceIdTag = "Space-Id";
  String stateOrRegionTag = "StateOrRegion";
  String taxableTag = "Taxable";
  String orderDateTag = "OrderDate";
  String totalTag = "Total";
  String typeAttr = "type";
  String amountTag = "Amount";
  String postalCodeTag = "PostalCode";

  private QueryPanel2  queryOne = null;
  private QueryPanel2  queryTwo = null;
  private Column       column = null;
  private Condition    conditionOne = null;
  private Condition    conditionTwo = null;

  private Query queryA;
  private Query queryB;

  Table clientTable = null;
  Table styleTable = null;
  Table colorTable = null;
  Table sizeTable = null;
  Table secSizeTable = null;
  Table itemTable = null;
  Table creditCardTable = null;
  Table paymentTable = null;
  Table invoiceTable = null;
  Table orderTable = null;
  Table addressTable = null;
  
  FileOutputStream outputStream;

  /**
   * Static limit checked at Order end, and only when retryCount is 8: an order that ends once
   * importedOrderCount equals this value is skipped. A skipped order does not raise the count, so
   * the count stays at 8 and every later order of that and any further run of this instance is
   * skipped too.
   */
  private static int invoiceLimit = 8;
  /**
   * Orders posted by this instance. It is raised only after doInvoice returns and is never reset,
   * so it carries over between calls to execute.
   */
  private int importedOrderCount = 0;

  private Link        link = null;
  private JComponent  panel = null;
  
  /**
   * Set only while loadConfig reads settings and nulled at the end of that method, so other code
   * must use the static copies below.
   */
  protected static Configuration webConfig = null;

  /**
   * Static, so settings are read by the first execute and reused by every later instance and run.
   * Changes to the stored settings are not seen unless this flag is set back to false.
   */
  protected static boolean configLoaded = false;
  protected static boolean useLineCategory = false;
  protected static boolean useClassCategory = false;
  protected static boolean useSubclassCategory = false;
  protected static boolean useTypeCategory = false;
  protected static boolean useDeptCategory = false;
 
  /**
   * Select how resolveItemId gets the color and size ids. colorAndSizes uses three separate option
   * values and wins when both are true; otherwise colorWithSizes splits one combined value; with
   * both false every id stays 0.
   */
  protected static boolean colorAndSizes = false;
  protected static boolean colorWithSizes = false;
  /**
   * An Option element is routed by comparing each of its attribute values with these texts; the
   * one that matches decides whether its text becomes colorValue, sizeValue, secSizeValue or
   * colorSizeValue.
   */
  protected static String colorText = null;
  protected static String sizeText = null;
  protected static String secSizeText = null;
  protected static String colorSizeText = null;
  /**
   * Delimiter inside the combined option value. loadConfig turns null into an empty string, and
   * any blank or empty value makes resolveItemId split on whitespace instead.
   */
  protected static String separator = null;
  /**
   * Folders as read by loadConfig, each forced to end in File.separator so a file name can be
   * appended directly; importFolder gives the default path in the file dialog.
   */
  protected static String exportFolder = null;
  protected static String imagesFolder = null;
  protected static String importFolder= null;
  /**
   * Choose how a SKU yields the code passed to resolveItemId. The first flag is checked first in
   * endElement, and with both false the code is 0.
   */
  protected static boolean teldelixBased = true;
  protected static boolean yahooBased = true;
  /**
   * Applied to every invoice at Order start through setSaleType and setSecondaryItemCode.
   */
  protected static int invoiceType = 0;
  protected static int invoiceFlag = 0;

  /**
   * Forms created by createCatalogs and createInvoice and used by the handler for lookups and for
   * building the invoice. execute closes each one and sets it to null at the end, so each run
   * opens new ones.
   */
  ClientsCatalog clientCatalog = null;
  StyleEditor styleCatalog = null;
  ColorCatalog colorCatalog = null;
  SizesCatalog sizeCatalog = null;
  SecSizesCatalog secSizeCatalog = null;
  ItemForm itemCatalog = null;
  CreditCardCatalog creditCardCatalog = null;
  PaymentCatalog paymentCatalog = null;
  InvoiceTransaction invoiceTransaction = null;
  Vector pendingItems = new Vector();

  /**
   * Grant-all permissions; the style, item and invoice forms each receive their own clone.
   */
  Permissions securityContext = null;
  /**
   * True until setImportFile is called. While true, execute shows the file dialog and the progress
   * frame; while false it shows neither.
   */
  boolean         promptForFile = true;
  String          importFile = null;

  /**
   * Only hands the arguments to SqlThread, with 0 as the second argument and a title text taken
   * from LABundle; nothing is opened or read until execute runs.
   */
  public AmazonOrderImporter(DatabaseConnection connection, int stationNumber,
                           HelpBroker helpBroker, LicensedAction licensedAction,
                           int retryCount)
  {
    super(connection, 0, stationNumber, helpBroker,
          licensedAction, retryCount, LABundle.getLAString( 540 ));
  }

  /**
   * Steps must run in this order. Settings come first, since the dialog's default path uses
   * importFolder. Forms come next, since the handler calls them from its first Order element. Then
   * the file is parsed, and the forms are closed whatever the parse outcome.
   */
  @Override
  void execute()
  {
    // Set before any form is created because createInvoice clones it without setting it.
    securityContext = new Permissions();
    securityContext.grantAll();

    // The progress frame stays hidden while the file dialog is open and is shown again only for
    // prompted runs.
    frame.setVisible(false);
 
    if (!configLoaded)
      loadConfig();

    if (promptForFile)
    {
      Vector params = new Vector();
      // One text parameter whose default is a fixed file name inside importFolder; the folder
      // already ends in a separator, so plain concatenation forms the path.
      params.addElement( new Parameter( "ImportFile", LABundle.getLAString( 251 ), 15, importFolder+"AmazonOrders.xml" ));
      ParameterPanel2 panel = new ParameterPanel2( params );
      MessageDialog dialog = new MessageDialog( null, panel, LABundle.getLAString( 541 ), 0, -1 );
      // Any result other than 0 ends the run here, before any form is opened, so there is nothing
      // to close.
      if (dialog.getResult() != 0)
        return;
      panel.commitValues();
      importFile = ((Parameter)params.elementAt( 0 )).getValue( 0 ).toString();
    }

    // styleCatalog stands in for the whole group: if it is set, the other catalogs are taken to be
    // open as well.
    if (styleCatalog == null)
      createCatalogs();

    if (invoiceTransaction == null)
      createInvoice();

    if (promptForFile)
    {
      statusLabel.setText( "   "+LABundle.getLAString( 253 ));
      frame.setVisible(true);
    }

    // A path that does not exist or cannot be read ends in the IOException branch below with only
    // a log line.
    File file = new File(importFile);
    try
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // external entities are not resolved
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser parser = factory.newSAXParser();
      // A new handler per parse, so every per-order field and flag starts out cleared for each
      // file.
      parser.parse(file, new AmazonOrderHandler() );
    }
    catch (javax.xml.parsers.FactoryConfigurationError e)
    {
      LatteOut.println("unable to get a document builder factory");
    }
    catch (javax.xml.parsers.ParserConfigurationException e)
    {
      LatteOut.println("parser was unable to be configured");
    }
    catch (SAXException e)
    {
      LatteOut.println("parsing error e = "+e);
      e.printStackTrace();
    }
    catch (java.io.IOException e)
    {
      LatteOut.println("i/o error");
    }
    catch (RuntimeException e)
    {
      LatteOut.println("import error e = "+e);
      e.printStackTrace();
    }

    if (promptForFile)
    {
      statusLabel.setText( "   "+LABundle.getLAString( 253 ));
      frame.setVisible(true);
    }

    // Forms are closed and cleared in creation order, invoice last; the null checks skip any form
    // that was not created in this run.
    if (clientCatalog != null)
    {
      clientCatalog.closeForm();
      clientCatalog = null;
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

    if (secSizeCatalog != null)
    {
      secSizeCatalog.closeForm();
      secSizeCatalog = null;
    }

    if (itemCatalog != null)
    {
      itemCatalog.closeForm();
      itemCatalog = null;
    }

    if (creditCardCatalog != null)
    {
      creditCardCatalog.closeForm();
      creditCardCatalog = null;
    }

    if (paymentCatalog != null)
    {
      paymentCatalog.closeForm();
      paymentCatalog = null;
    }

    if (invoiceTransaction != null)
    {
      invoiceTransaction.closeForm();
      invoiceTransaction = null;
    }
  }
 
  /**
   * Copies every setting from WebStoreConfig into the static fields and sets configLoaded, so
   * later runs skip this. The three folder values must be present, since endsWith is called on
   * each.
   */
  public void loadConfig( )
  {
    webConfig = new WebStoreConfig( connection );
  
    webConfig.load( );
    useLineCategory = webConfig.getBoolean("webcategory.useline");
    useClassCategory = webConfig.getBoolean("webcategory.useclass");
    useSubclassCategory = webConfig.getBoolean("webcategory.usesubclass");
    useTypeCategory = webConfig.getBoolean("webcategory.usetype");
    useDeptCategory = webConfig.getBoolean("webcategory.usedept");

    colorAndSizes = webConfig.getBoolean("webcolorsizes.colorandsizes");
    colorWithSizes = webConfig.getBoolean("webcolorsizes.colorwithsizes");

    colorText = webConfig.getString("webcolorsizes.colortext"); 
    sizeText = webConfig.getString("webcolorsizes.sizetext");
    secSizeText = webConfig.getString("webcolorsizes.secsizetext");
    colorSizeText = webConfig.getString("webcolorsizes.colorsizetext");
    separator = webConfig.getString("webcolorsizes.separator");

    invoiceType = webConfig.getInt("webgeneral.invoicetype");
    invoiceFlag = webConfig.getInt("webgeneral.invoiceflag");

    // An unset separator becomes empty, which resolveItemId treats as a request to split on
    // whitespace.
    if (separator == null)
      separator = new String("");

    exportFolder = webConfig.getString("webexportfolders.export");
    // For example, on Windows a folder of C:\imports becomes C:\imports\, while C:\imports\ is
    // kept as it is.
    if (!exportFolder.endsWith(File.separator))
      exportFolder = exportFolder + File.separator;
    imagesFolder = webConfig.getString("webexportfolders.images");
    if (!imagesFolder.endsWith(File.separator))
      imagesFolder = imagesFolder + File.separator;
    importFolder = webConfig.getString("webexportfolders.import");
    if (!importFolder.endsWith(File.separator))
      importFolder = importFolder + File.separator;

    teldelixBased = webConfig.getBoolean("yahootype.xpertmartbased");
    yahooBased = webConfig.getBoolean("yahootype.yahoobased");

    configLoaded = true;
    // Only the static copies are kept; the configuration object is dropped once it has been read.
    webConfig = null;
  }
 
  /**
   * Opens each lookup form the handler uses. The client catalog is opened as it is, while every
   * other form is put into non-editing state first. A constructor exception is only logged.
   */
  public void createCatalogs()
  {
    try
    {
      clientCatalog = new ClientsCatalog( connection, retryCount, helpBroker, config, stationNumber, Color.yellow );
      clientCatalog.open();
    }
    catch (Exception e)
    {
      LatteOut.println("createCatalog exception");
      e.printStackTrace();
    }


    // A fresh grant-all instance, so the style and item forms below get clones of a known state.
    securityContext = new Permissions();
    securityContext.grantAll();

    try
    { 
      styleCatalog = new StyleEditor( connection, retryCount, helpBroker, config, stationNumber, Color.yellow, (Permissions)securityContext.clone(), false );
    }
    catch (Exception e)
    {
      LatteOut.println("Exception opening Styles..");
      LatteOut.println("ex = "+e);
      e.printStackTrace();
    }   
    styleCatalog.setEditingState( false );
    styleCatalog.open();
      
    try
    {
      colorCatalog = new ColorCatalog( connection, retryCount, helpBroker, config, stationNumber, Color.yellow );
    }
    catch (Exception e)
    {
      LatteOut.println("Exception opening Colors..");
    }
    colorCatalog.setEditingState( false );
    colorCatalog.open();

    try
    {
      sizeCatalog = new SizesCatalog( connection, retryCount, helpBroker, config, stationNumber, Color.yellow );
    }
    catch (Exception e)
    {
      LatteOut.println("Exception opening Size..");
    }
    sizeCatalog.setEditingState( false );
    sizeCatalog.open();

    try
    {
      secSizeCatalog = new SecSizesCatalog( connection, retryCount, helpBroker, config, stationNumber, Color.yellow );
    }
    catch (Exception e)
    {
      LatteOut.println("Exception opening Size..");
    }
    secSizeCatalog.setEditingState( false );
    secSizeCatalog.open();

    try
    {
      itemCatalog = new ItemForm( connection, retryCount, helpBroker, config, stationNumber, Color.yellow, (Permissions)securityContext.clone() );
    }
    catch (Exception e)
    {
      LatteOut.println("Exception opening Departments..");
    }
    itemCatalog.setEditingState( false );
    itemCatalog.open();

    try
    {
      creditCardCatalog = new CreditCardCatalog( connection, retryCount, helpBroker, config, stationNumber, Color.yellow );
    }
    catch (Exception e)
    {
      LatteOut.println("Exception opening Credit Cards..");
    }
    creditCardCatalog.setEditingState( false );
    creditCardCatalog.open();
    
    try
    {
      paymentCatalog = new PaymentCatalog( connection, retryCount, helpBroker, config, stationNumber, Color.yellow );
    }
    catch (Exception e)
    {
      LatteOut.println("Exception opening Payments..");
    }
    paymentCatalog.setEditingState( false );
    paymentCatalog.open();
  }

  /**
   * Opens the invoice form that is reused for every order in the file. It clones securityContext,
   * which must already be set, and is put into non-editing state before opening.
   */
  void createInvoice()
  {
    try
    {
      invoiceTransaction = new InvoiceTransaction( connection, retryCount, helpBroker, config, stationNumber, Color.yellow, (Permissions)securityContext.clone(), false, LABundle.getLAString( 255 ));
    }
    catch (Exception e)
    {
      LatteOut.println("Exception opening DoInvoice..");
    }
    invoiceTransaction.setEditingState( false );
    invoiceTransaction.open();
  }

  /**
   * For unattended use: fixes the path and switches off both the file dialog and the progress
   * frame, so execute goes straight to parsing.
   */
  public void setImportFile( String file )
  {
    importFile = file;
    promptForFile = false;
  }

  /**
   * Finds the item id for a style code and its options. The color, size and secondary size ids
   * start at 0, are filled by the mode chosen in the settings, and are passed with the code to
   * itemCatalog.findItemByStyle. A result of 0 means no item matched; it is logged and returned,
   * and the caller then skips the order.
   */
  public int resolveItemId(int itemCode, String allOptions, String color, String size, String secSize)
  {
    int colorId = 0;
    int sizeId = 0;
    int secSizeId = 0;
    if (colorAndSizes == true)
    {
      // In this mode a missing option value simply leaves its id at 0.
      if (color != null)
        colorId = colorCatalog.findByColor( color );
      if (size != null)
        sizeId = sizeCatalog.findSizeId( size );
      if (secSize != null) 
        secSizeId = secSizeCatalog.findSizeId( secSize );
     }
    else if (colorWithSizes == true)
    {
      if (allOptions != null)
      {
        if (separator == null)
          separator = "";
        String colorValue = "";
        String sizeValue = "";
        String secSizeValue = "";
        // A separator with a non-blank character splits the string into exactly three parts. For
        // example, with separator " - ", "Red - M - Tall" gives color "Red", size "M" and
        // secondary size "Tall". The second search starts at start + 1.
        if (separator.trim().length() > 0)
        {
          // The value must contain the separator at least twice; with fewer, indexOf yields -1 and
          // substring throws.
          int start = allOptions.indexOf(separator);
          colorValue = allOptions.substring(0,start);
          colorId = colorCatalog.findByColor( colorValue );
          int start2 = allOptions.indexOf(separator, start + 1);
          sizeValue = allOptions.substring(start + separator.length(), start2);
          sizeId = sizeCatalog.findSizeId( sizeValue );
          secSizeValue = allOptions.substring(start2 + separator.length(), allOptions.length());
          secSizeId = secSizeCatalog.findSizeId( secSizeValue );
        }
        else
        {
          // A blank or empty separator is not used. The text is split on whitespace, and
          // tokens are joined greedily: they go to color until a color id is found, then to size
          // until a size id is found, and the rest go to the secondary size. For example, "Navy
          // Blue XL" tries "Navy", then matches "Navy Blue", then size "XL". If no color ever
          // matches, every token is spent on color and size stays 0.
          if (allOptions != null)
          {
            StringTokenizer st = new StringTokenizer(allOptions);
            String nextToken = null;
            boolean havecolor = false;
            boolean havesize = false;
            String color1 = new String("");
            while (st.hasMoreTokens())
            {
              nextToken = st.nextToken();
              if (!havecolor)
              {
                // A single space is put back between joined tokens, so a run of whitespace in the
                // input becomes one space before each lookup.
                if (color1.length() > 0)
                  color1 = color1 + " ";
                color1 = color1 + nextToken;
                colorId = colorCatalog.findByColor( color1 );
                if (colorId != 0)
                  havecolor = true;
              }
              else if (!havesize)
              {
                if (sizeValue.length() > 0)
                  sizeValue = sizeValue + " ";
                sizeValue = sizeValue + nextToken;
                sizeId = sizeCatalog.findSizeId( sizeValue );
                if (sizeId != 0)
                  havesize = true;
              }
              else
              {
                if (secSizeValue.length() > 0)
                  secSizeValue = secSizeValue + " ";
                secSizeValue = secSizeValue + nextToken;
                // Unlike color and size, the secondary size is looked up again after every
                // remaining token, so the last lookup decides its id.
                secSizeId = secSizeCatalog.findSizeId(secSizeValue );
              }
            }
          }
        }
      }
    }

    // The three ids found, with 0 for any dimension not found, are passed together with the code.
    int itemId = itemCatalog.findItemByStyle( itemCode, colorId, sizeId, secSizeId );
      
    if (itemId == 0)
    {
      LatteOut.println("ERROR!! - ITEM WAS NOT FOUND!");
    }

    return itemId;

  }

  /**
   * SAX callbacks for one file. startElement raises the flag for the element just opened and reads
   * its attributes. characters copies the element's text into the field whose flag is up.
   * endElement lowers the flag and, at the end of Address, CardAuth, SKU and Order, turns the
   * gathered fields into catalog and invoice calls. The fields hold one order at a time.
   */
  public class AmazonOrderHandler extends DefaultHandler 
  {
    /**
     * Client records built at the end of a bill or ship Address; the ids found for them go to the
     * invoice.
     */
    ClientRecord billRecord = null;
    ClientRecord shipRecord = null;
    String addressLine1 = null;
    String addressLine2 = null;
    String addressLine = null;
    String cardAuthText = null;
    String cardEventsText = null;
    String city = null;
    String itemCodeText = null;
    String comments = null;
    String countryCode = null;
    String cardText = null;
    String description = null;
    String buyerEmail = null;
    String firstName = null;
    String idValue = null;
    String lastName = null;
    String name = null;
    String field = null;
    String numericTime = null;
    String value = null;
    String text = null;
    String buyerPhone = null;
    String quantity = null;
    String shippingText = null;
    String spaceId = null;
    String state = null;
    String taxable = null;
    String orderDate = null;
    String totalText = null;
    String amountText = null;
    String postalCode = null;
    String orderId = null;
    String colorValue = null;
    String sizeValue = null;
    String secSizeValue = null;
    String colorSizeValue = null;

    String expiration = null;
    String cardType = null;
    String authResponse = null;
    String avsResponse = null;
    String authAmount = null;
    String approvalNumber = null;

    String subtotalText = null;
    String shippingAmount = null;
    String taxAmount = null;
    String totalAmount = null;

    /**
     * Text of the element now open. It is cleared at every start and end tag, so text before or
     * after a child element is not mixed in. When the parser delivers one text in pieces, the
     * buffer grows and each call stores the longer text, so the field ends with the whole value.
     */
    StringBuilder textBuffer = new StringBuilder();

    boolean        isShip = false;
    boolean        isBill = false;
    boolean        inAddressLine1 = false;
    boolean        inAddressLine2 = false;
    boolean        inAddress = false;
    boolean        inCardAuth = false;
    boolean        inCardEvents = false;
    boolean        inCity = false;
    boolean        inCode = false;
    boolean        inComments = false;
    boolean        inCountryCode = false;
    boolean        inCreditCard = false;
    /**
     * CreditCard start sets both. CardAuth start clears the flag, and CardAuth end clears pending
     * after adding the card line. At Order end, a card that is still pending gets a card line if
     * the flag is set, or a payment-catalog line if not.
     */
    boolean        creditCardPending = false;
    boolean        creditCardFlag = false;
    boolean        inDescription = false;
    boolean       inBuyerEmail = false;
    boolean        inFirst = false;
    boolean        inId = false;
    boolean        inSku = false;
    boolean        inLast = false;
    boolean       inLine = false;

    /**
     * Set from a Line element's type attribute and cleared at Line end; they decide which amount
     * field receives the Line text.
     */
    boolean        isSubtotal = false;
    boolean        isShipping = false;
    boolean        isTax = false;
    boolean        isTotal = false;

    boolean       inBuyerName = false;
    boolean       inNumericTime = false;
    boolean       inOption = false;
    /**
     * Set from an Option element's attributes and cleared at each Option start and at each SKU
     * end.
     */
    boolean       isColorOption = false;
    boolean       isSizeOption = false;
    boolean       isSecSizeOption = false;
    boolean       isColorSizeOption = false;
    boolean       inOrder = false;
    /**
     * Marks the current order so that Order end discards the invoice instead of posting it; it is
     * reset at every Order start.
     */
    boolean       skipOrder = false;
    boolean       inBuyerPhone = false;
    boolean       inQuantity = false;
    boolean       inShipping = false;
    boolean       inSpaceId = false;
    boolean       inState = false;
    boolean       inTaxable = false;
    boolean       inOrderDate = false;
    boolean       inTotal = false;
    boolean       inAmount = false;
    boolean       inPostalCode = false;
    int shipClientId = 0;
    int billClientId = 0;

    /**
     * Document, namespace and locator events carry nothing the import needs, so these callbacks do
     * nothing.
     */
    @Override
    public void setDocumentLocator(Locator locator)
    {
    }

    @Override
    public void startDocument ()
    throws SAXException
    {
    }

    @Override
    public void endDocument ()
    throws SAXException
    {
    }

    @Override
    public void startPrefixMapping (String prefix, String uri)
    throws SAXException
    {
    } 

    @Override
    public void endPrefixMapping (String prefix)
    throws SAXException 
    {
    }

    /**
     * Each branch handles one element name and returns, so at most one branch runs; an element
     * with no branch only clears the text buffer. The flags set here are cleared in endElement.
     */
    @Override
    public void startElement (String uri, String localName, String qName, Attributes attributes)
    throws SAXException 
    {
      LatteOut.println("");
      LatteOut.println("->startElement - qName = "+qName);
      textBuffer.setLength(0);
     
      if (qName.equals(addressFieldOneTag)){
        inAddressLine1 = true;
        return;
      }
      if (qName.equals(addressFieldTwoTag)){
        inAddressLine2 = true;
        return;
      }
      // The address kind comes from attribute values, whatever the attribute name: the first value
      // equal to ship or bill decides. If none matches, both flags stay false and Address end
      // builds no client.
      if (qName.equals(addressTag)) {
        inAddress = true;
        try 
        {
          for (int idx=0; idx < attributes.getLength(); idx ++)
          {
            if (attributes.getValue(idx).equals("ship")) {
              isShip = true;
              isBill = false;
              return;
            }
            else if (attributes.getValue(idx).equals("bill")) {
              isShip = false;
              isBill = true;
              return;
	    }
        
	  }
	}
        catch (Exception x)
	{
          LatteOut.println("AddressInfo Exception x = "+x);
          x.printStackTrace();
        }
	return;
      }
    
      // Clearing creditCardFlag records that an authorization has begun for the pending card. The
      // four authorization attributes are kept for the payment line, and any other attribute is
      // ignored.
      if (qName.equals(cardAuthTag)) {
        creditCardFlag = false;
        inCardAuth = true;
        for (int idx=0; idx < attributes.getLength(); idx ++)
        {
          if (attributes.getQName(idx).equals(authResponseAttr)) {
            authResponse = attributes.getValue(idx);
          }
          else if (attributes.getQName(idx).equals(amountAttr)) {
            authAmount = attributes.getValue(idx);
          }
          else if (attributes.getQName(idx).equals(avsResponseAttr)) {
            avsResponse = attributes.getValue(idx);
          }
          else if (attributes.getQName(idx).equals(approvalNumberAttr)) { 
            approvalNumber = attributes.getValue(idx);
          }
        }
        return;
      }
      if (qName.equals(cardEventsTag)){
        inCardEvents = true;
        return;
      }
      if (qName.equals(cityTag)){
        inCity = true;
        return;
      }
      if (qName.equals(codeTag)){
        inCode = true;
        return;
      }
      if (qName.equals(commentsTag)){
        inComments = true;
        return;
      }
      if (qName.equals(countryCodeTag)){
        inCountryCode = true;
        return;
      }
      // Starts a pending card payment. Expiration and type are kept for the payment line, and
      // cardType also picks the card or payment record.
      if (qName.equals(creditCardTag)){
        inCreditCard = true;
        creditCardPending = true;
        creditCardFlag = true;
        for (int idx=0; idx < attributes.getLength(); idx ++)
        {
          if (attributes.getQName(idx).equals(expirationAttr)) {
            expiration = attributes.getValue(idx);
          }
          else if (attributes.getQName(idx).equals(typeAttr)) {
            cardType = attributes.getValue(idx);
          }
        }
        return;
      }
      if (qName.equals(descriptionTag)){
        inDescription = true;
        return;
      }
      if (qName.equals(buyerEmailTag)){
        inBuyerEmail = true;
        return;
      }
      if (qName.equals(firstTag)){
        inFirst = true;
        return;
      }
      if (qName.equals(idTag)){
        inId = true;
        return;
      }
      if (qName.equals(skuTag)){
        inSku = true;
        return;
      }
      if (qName.equals(lastTag)){
        inLast = true;
        return;
      }
      // The type attribute must equal Subtotal, Shipping, Tax or Total exactly. Any other type
      // sets no flag, so the Line text is not stored.
      if (qName.equals(lineTag)){
        for (int idx=0; idx < attributes.getLength(); idx ++)
        {
          if (attributes.getQName(idx).equals(typeAttr)) {
            if(attributes.getValue(idx).equals("Subtotal")){ 
              isSubtotal = true;
	    }
	    else if(attributes.getValue(idx).equals("Shipping")){ 
              isShipping = true;
	    }
	    else if(attributes.getValue(idx).equals("Tax")){ 
              isTax = true;
	    }
	    else if(attributes.getValue(idx).equals("Total")){ 
              isTotal = true;
	    }
	  }
        }
        inLine = true;
        return;
      }
      if (qName.equals(buyerNameTag)) {
        inBuyerName = true;
        return;
      }
      if (qName.equals(numericTimeTag)) {
        inNumericTime = true;
        return;
      }
      // The flags are cleared first so an Option inherits nothing from the previous one. If
      // several attribute values match, more than one flag is set, and characters then prefers
      // color, then size, then secondary size, then the combined value.
      if (qName.equals(optionTag)) {
        inOption = true;
	isColorOption = false;
	isSizeOption = false;
	isSecSizeOption = false;
	isColorSizeOption = false;
        for (int idx=0; idx < attributes.getLength(); idx ++)
        {
          if (attributes.getValue(idx).equals(colorText)){
            isColorOption = true;
          }
          else if (attributes.getValue(idx).equals(sizeText)) {
            isSizeOption = true;
          }
	  else if (attributes.getValue(idx).equals(secSizeText)) {
            isSecSizeOption = true;
          }
          else if (attributes.getValue(idx).equals(colorSizeText)) {
            isColorSizeOption = true;
          }

        }
        return;
      }
      // Clears the invoice form and starts a new row before any Address or SKU of this order
      // writes to it. Without an id attribute, orderId keeps the empty string left by the previous
      // Order end, or null for the first order.
      if (qName.equals(orderTag)){
        for (int idx=0; idx < attributes.getLength(); idx ++)
        {
          if (attributes.getQName(idx).equals(idAttr)) {
            orderId = attributes.getValue(idx);
	  }
        }
        inOrder = true;
        skipOrder = false;
        invoiceTransaction.clearForm();
        invoiceTransaction.getDataSet().newRow();
        invoiceTransaction.setReference(orderId);
        invoiceTransaction.setSaleType( invoiceType );
        invoiceTransaction.setSecondaryItemCode( invoiceFlag );

        return;
      }
      if (qName.equals(buyerPhoneTag)) {
        inBuyerPhone = true;
        return;
      }
      if (qName.equals(quantityTag)){
        inQuantity = true;
        return;
      }
      if (qName.equals(shippingTag)){
        inShipping = true;
        return;
      }
      if (qName.equals(spaceIdTag)){
        inSpaceId = true;
        return;
      }
      if (qName.equals(stateOrRegionTag)) {
        inState = true;
        return;
      }
      if (qName.equals(taxableTag)) {
        inTaxable = true;
        return;
      }
      if (qName.equals(orderDateTag)) {
        inOrderDate = true;
        return;
      }
      if(qName.equals(totalTag)) {
        inTotal = true;
        return;
      }
      if (qName.equals(amountTag)) {
         inAmount = true;
        return;
      }
      if (qName.equals(postalCodeTag)){
        inPostalCode = true;
        return;
      }
    }

    @Override
    public void endElement (String uri, String localName, String qName)
    throws SAXException 
    {
      // Cleared so the next text starts fresh instead of appending to the element just closed.
      textBuffer.setLength(0);

      if (qName.equals(addressFieldOneTag)){
        inAddressLine1 = false;
        return;
      }

      if (qName.equals(addressFieldTwoTag)){
        inAddressLine2 = false;
        return;
      }
      // Builds a client from the name, address, email and phone fields gathered since the previous
      // Address end, with empty strings in the slots the file does not supply; findOrAddClient
      // returns the id. A bill client goes to setSecondaryId and a ship client to setSelectedItem.
      if (qName.equals(addressTag)) {
        if( isBill ) {
          billRecord = new ClientRecord(firstName, 
                                        lastName, 
                                        new String(""),
				        addressLine1,
				        addressLine2,
				        new String(""),
				        city,
				        state,
				        postalCode,
				        countryCode,
				        buyerEmail,
				        buyerPhone,
				        new String(""),
				        new String(""));
          billClientId = clientCatalog.findOrAddClient(billRecord);
          invoiceTransaction.setSecondaryId(billClientId);                    
        }
        else if( isShip ) {
          shipRecord = new ClientRecord(firstName, 
                                        lastName, 
                                        new String(""),
				        addressLine1,
				        addressLine2,
				        new String(""),
				        city,
				        state,
				        postalCode,
				        countryCode,
				        buyerEmail,
				        buyerPhone,
				        new String(""),
				        new String(""));
          shipClientId = clientCatalog.findOrAddClient(shipRecord);
          invoiceTransaction.setSelectedItem(shipClientId);
        }
        // The address fields are cleared so the next Address starts blank. An email or phone given
        // once outside an Address therefore reaches only the first client built after it.
        inAddress = false;
        addressLine1 = "";
        addressLine2 = "";
        addressLine = "";
        countryCode = "";
        field = "";
	postalCode = "";
        firstName = "";
        lastName = "";
        city = "";
        state = "";
        buyerPhone = "";
        buyerEmail = "";
        isShip = false;
        isBill = false;
        inAddressLine1 = false;
        inAddressLine2 = false;
        inCity = false;
        inCountryCode = false;
        inBuyerEmail = false;
        inFirst = false;
        inLast = false;
        inBuyerName = false;
        inBuyerPhone = false;
        inState = false;
        inPostalCode = false;
        return;
      }
      // Adds the card payment line when the authorization ends, using totalAmount from the Line of
      // type Total, so that Line must appear earlier in the order. Clearing pending keeps Order
      // end from adding a second payment line.
      if (qName.equals(cardAuthTag)){
        inCardAuth = false;
        creditCardPending = false;
        int cardId = creditCardCatalog.findOrAddCard( cardType );
        // The line text joins the card text and the expiration, and the note joins the auth, avs
        // and approval values, each separated by one space; a value never seen prints as null.
        invoiceTransaction.addLine( new Integer(2), new Double(totalAmount).doubleValue(), new Double(totalAmount).doubleValue(), cardId, 1, cardType, cardText+" "+expiration, 0.00, authResponse+" "+avsResponse+" "+approvalNumber );
        return;
      }
      if (qName.equals(cardEventsTag)){
        inCardEvents = false;
        return;
      }
      if (qName.equals(cityTag)){
        inCity = false;
        return;
      }
      if (qName.equals(codeTag)){
        inCode = false;
        return;
      }
      if (qName.equals(commentsTag)){
        inComments = false;
        return;
      }
      if (qName.equals(countryCodeTag)){
        inCountryCode = false;
        return;
      }
      if (qName.equals(creditCardTag)){
        inCreditCard = false;
        return;
      }
      if (qName.equals(descriptionTag)){
        inDescription = false;
        return;
      }
      if (qName.equals(buyerEmailTag)){
        inBuyerEmail = false;
        return;
      }
      if (qName.equals(firstTag)){
        inFirst = false;
        return;
      }
      if (qName.equals(idTag)){
        inId = false;
        return;
      }
      // Each SKU end completes one invoice line from fields gathered since the previous SKU end:
      // Code or Id, Quantity, Amount and the Option values. Those elements must come before the
      // closing SKU tag, or they are taken for the next line.
      if (qName.equals(skuTag)){
        inSku = false;

	int type = 0;
        int dept = 0;
	int cat = 0;
	int vendr = 0;
	int taxtyp = 0;
        int item = 0;
        // teldelixBased takes precedence: the Code text is the numeric item code. Otherwise
        // yahooBased looks up the style by Id. With neither set, item stays 0.
        if (teldelixBased) {
          if (itemCodeText != null) {
            // The Code text must be a whole number after trimming; anything else throws
            // NumberFormatException, which ends the parse in the RuntimeException branch of
            // execute.
            int itemCode = new Integer(itemCodeText.trim()).intValue();
	    taxtyp = styleCatalog.getTaxTypeId();
            item = itemCode;
          }
        } else if (yahooBased) {
	  if (idValue != null) {
            item = styleCatalog.findStyleByDescription(idValue);
            taxtyp = styleCatalog.getTaxTypeId();
	  }
        }
        LatteOut.println(" ");
        LatteOut.println(" -- Import Amazon Orders -- ");
	// The code found above goes through the option lookup; both an unknown style and an option
	// combination with no item end as 0.
	item = resolveItemId(item, colorSizeValue, colorValue, sizeValue, secSizeValue);

        if (item != 0)
        {
          // Quantity must parse as an int and Amount as a double. For example, Quantity 2 and
          // Amount 19.99 pass 2 and 19.99, with the amount given twice. Totals are recalculated
          // after each line.
          invoiceTransaction.addItem(new Integer(item), new Integer(quantity).intValue(), new Double(amountText).doubleValue(), new Double(amountText).doubleValue(), taxtyp);
          invoiceTransaction.recalcTotals();
          LatteOut.println("Item added to invoice ");
          LatteOut.println(" ");
	}
        else {
          LatteOut.println("Item NOT added to invoice ");
          LatteOut.println(" ");
          // Both messages are shown only for the first unresolved SKU in an order; later ones in
          // the same order are only logged, and the whole order is discarded at Order end.
          if (!skipOrder)
	  {
            ( new MessageBox( LABundle.getLAString( 257 )
                            )).show();
            ( new MessageBox( LABundle.getLAString( 258 )
                            )).show();
	  }	  
          skipOrder = true;
        }
        // Item fields go back to null so the next SKU cannot reuse a code, quantity or option from
        // this one.
        itemCodeText = null;
        description = null;
        idValue = null;
        quantity = null;
        taxable = null;
        amountText = null;
	colorValue = null;
	sizeValue = null;
	secSizeValue = null;
	colorSizeValue = null;

        inCode = false;
        inDescription = false;
        inId = false;
        inQuantity = false;
        inTaxable = false;
        inAmount = false;
	isColorOption = false;
	isSizeOption = false;
	isSecSizeOption = false;
	isColorSizeOption = false;
        return;
      }
      if (qName.equals(lastTag)){
        inLast = false;
        return;
      }
      // Clearing the type flags here keeps later text from being taken as an amount.
      if (qName.equals(lineTag)){
	isSubtotal = false;
	isShipping = false;
	isTax = false;
	isTotal = false;
        inLine = false;
        return;
      }
      if (qName.equals(buyerNameTag)) {
        inBuyerName = false;
        return;
      }
      if (qName.equals(numericTimeTag)) {
        inNumericTime = false;
        return;
      }
      if (qName.equals(optionTag)) {
        inOption = false;
        return;
      }
      if (qName.equals(orderTag)){
        inOrder = false;
        // Example: with retryCount 8 and invoiceLimit 8, the ninth order is the first one
        // discarded. Every order after it is discarded too, since discarded orders do not add to
        // the count.
        if ( (retryCount == 8) && (importedOrderCount == invoiceLimit)) 
	{
          skipOrder = true;
	}

        if (skipOrder)
        {
          invoiceTransaction.clearForm();
        }
        else
        {
          // A card without a completed authorization is paid here. If no authorization started,
          // the card line uses totalAmount from the Total Line. Otherwise the payment catalog is
          // searched by cardType, and the line uses totalText from the Total element, with card id
          // 0.
          if (creditCardPending)
          {
	    creditCardPending = false;
            if (creditCardFlag) {
	      inCardAuth = false;
	      creditCardFlag = false;
              int cardId = creditCardCatalog.findOrAddCard( cardType );
              invoiceTransaction.addLine( new Integer(2), new Double(totalAmount).doubleValue(), new Double(totalAmount).doubleValue(), cardId, 1, cardType, cardText+" "+expiration, 0.00, authResponse+" "+avsResponse+" "+approvalNumber );
	    } else {
              int cardId = 0;
	      int paymentId = paymentCatalog.findPaymentId(cardType);
	      invoiceTransaction.addLine(new Integer(paymentId), new Double(totalText).doubleValue(), new Double(totalText).doubleValue(), cardId, 1, cardType, cardType, 0.00, "");
	    }
	  }
	  // Shipping comes from the Line of type Shipping. Empty or unparsable text counts as 0, and
	  // only a positive amount sets charge type 11 and the tendered amount.
	  double shipAmount = 0.0;
	  if (shippingAmount != null)
	  {
            try
            {
              shipAmount = new Double(shippingAmount).doubleValue();
            }
            catch (Exception e)
            {
	    }
	  } 
	  if (shipAmount > 0)
	  {
            invoiceTransaction.setChargeType(11);
            invoiceTransaction.setTendered(shipAmount);
	  }
	  // Tax is parsed the same way but is set on every posted invoice, so a missing tax line gives
	  // 0.
	  double taxAmt = 0.0;
	  if (taxAmount != null)
          {
	    try
	    {
              taxAmt = new Double(taxAmount).doubleValue();
	    }
	    catch (Exception e)
	    {
	    }
          } 
	  invoiceTransaction.setTaxAmount(taxAmt);
          // Totals are recalculated after shipping and tax are applied, so the invoice posted next
          // includes them; the order date and comments are appended through appendLine before
          // posting.
          invoiceTransaction.recalcTotals();
	  invoiceTransaction.appendLine(orderDate, true);
	  invoiceTransaction.appendLine(comments, true);
          invoiceTransaction.doInvoice(false, false, true, false, false, false);
          // Only posted orders are counted, and this count is what the retryCount limit above
          // compares against.
          importedOrderCount++;
        }

        // Every per-order field is reset to an empty string and every flag to false, so nothing
        // from this order reaches the next one. After the first order the string fields are
        // therefore empty rather than null.
        addressLine1 = "";
        addressLine2 = "";
        addressLine = "";
        cardAuthText = "";
        cardEventsText = "";
        city = "";
        itemCodeText = "";
        comments = "";
        countryCode = "";
        cardText = "";
        description = "";
        buyerEmail = "";
        firstName = "";
        idValue = "";
        lastName = "";
        name = "";
        field = "";
        numericTime = "";
        value = "";
        buyerPhone = "";
        quantity = "";
        shippingText = "";
        spaceId = "";
        state = "";
        taxable = "";
        orderDate = "";
        totalText = "";
        amountText = "";
        postalCode = "";
        orderId = "";
	colorValue = "";
	sizeValue = "";
	secSizeValue = "";
	colorSizeValue = "";
        subtotalText = "";
        shippingAmount = "";
        taxAmount = "";
        totalAmount = "";
        creditCardPending = false;
        creditCardFlag = false;

        expiration = "";
        cardType = "";
        authResponse = "";
        avsResponse = "";
        authAmount = "";
        approvalNumber = "";

        isShip = false;
        isBill = false;
        inAddressLine1 = false;
        inAddressLine2 = false;                               
        inAddress = false;
        inCardAuth = false;                                        
        inCardEvents = false;                                     
        inCity = false;                                            
        inCode = false;                                            
        inComments = false;                                        
        inCountryCode = false;                                     
        inCreditCard = false;                                      
        inDescription = false;                                   
        inBuyerEmail = false;                                      
        inFirst = false;                                           
        inId = false;                                            
        inSku = false;
        inLast = false;                                            
        inLine = false; 
        inBuyerName = false;                                       
        inNumericTime = false;                                    
        inOption = false;
        inBuyerPhone = false;                                      
        inQuantity = false;                                        
        inShipping = false;                                       
        inSpaceId = false;                                         
        inState = false;                                           
        inTaxable = false;                                         
        inOrderDate = false;                                      
        inTotal = false; 
        inAmount = false;
        inPostalCode = false;                                     
	isColorOption = false;
	isSizeOption = false;
	isSecSizeOption = false;
	isColorSizeOption = false;
        return;
      }
      if (qName.equals(buyerPhoneTag)) {
        inBuyerPhone = false;
        return;
      }
      if (qName.equals(quantityTag)){
        inQuantity = false;
        return;
      }
      if (qName.equals(shippingTag)){
        inShipping = false;
        return;
      }
      if (qName.equals(spaceIdTag)){
        inSpaceId = false;
        return;
      }
      if (qName.equals(stateOrRegionTag)) {
        inState = false;
        return;
      }
      if (qName.equals(taxableTag)) {
        inTaxable = false;
        return;
      }
      if (qName.equals(orderDateTag)) {
        inOrderDate = false;
        return;
      }
      if(qName.equals(totalTag)) {
        inTotal = false;
        return;
      }
      if (qName.equals(amountTag)) {
         inAmount = false;
        return;
      }
      if (qName.equals(postalCodeTag)){
        inPostalCode = false;
        return;
      }
    }

    /**
     * Appends the new piece to the buffer and copies the whole buffer into every field whose flag
     * is up. Several flags can be up at once; for example, a City inside an Address inside an
     * Order sets city, while the Address and Order branches store nothing.
     */
    @Override
    public void characters (char[] chars, int offset, int length)
    throws SAXException {
      textBuffer.append(chars, offset, length);
      String text = textBuffer.toString();
      if (text == null) text = "";

      if (inAddressLine1) {
        addressLine1 = text;
      }
      if (inAddressLine2) {
        addressLine2 = text;
      }
      if (inAddress) {
      }
      if (inCardAuth) {
        cardAuthText = text;
      }
      if (inCardEvents) {
        cardEventsText = text;
      }
      if (inCity) {
        city = text;
      }
      if (inCode) {
        itemCodeText = text;
      }
      if (inComments) {
        comments = text;
      }
      if (inCountryCode) {
        countryCode = text;
      }
      if (inCreditCard) {
        cardText = text;
      }
      if (inDescription) {
        description = text;
      }
      if (inBuyerEmail) {
        buyerEmail = text;
      }
      if (inFirst) {
        firstName = text;
      }
      if (inId) {
        idValue = text;
      }
      if (inLast) {
        lastName = text;
      }
      // Line text goes to one amount field by type; for example, a Line of type Tax with text 1.25
      // sets taxAmount to 1.25.
      if (inLine) {
        if (isSubtotal) 
        {
          subtotalText = text;
        } 
	else if (isShipping) 
	{
          shippingAmount = text;
	}
	else if (isTax) 
	{
          taxAmount = text;
	}
	else if (isTotal)
	{
          totalAmount = text;
	}
      }

      if (inBuyerName){
      }
      if (inNumericTime) {
        numericTime = text;
      }
      // Only one option field is written, in the priority color, size, secondary size, combined
      // value.
      if (inOption) {
	if (isColorOption){
          colorValue = text;
	} else if (isSizeOption) {
          sizeValue = text;
	} else if (isSecSizeOption) {
          secSizeValue = text;
	} else if (isColorSizeOption) {
          colorSizeValue = text;
	}
      }
      if (inOrder) {
      }
      if (inBuyerPhone) {
        buyerPhone = text;   
      }
      if (inQuantity) {
        quantity = text;
      }
      if (inShipping) {
        shippingText = text;
      }
      if (inSpaceId) {
        // Space-Id text is appended from the raw piece rather than copied from the buffer, so
        // every Space-Id in one order is joined into one value until Order end resets it.
        spaceId += new String(chars, offset, length);
      }
      if (inState) {
        state = text;
      }
      if (inTaxable) {
        taxable = text;
      }
      if (inOrderDate) {
        orderDate = text;
      }
      if(inTotal) {
        totalText = text;
      }
      if (inAmount) {
        amountText = text;
      }
      if (inPostalCode) {
        postalCode = text;
      }
    }

    /**
     * Whitespace that the parser reports as ignorable never reaches the text buffer.
     */
    @Override
    public void ignorableWhitespace (char[] chars, int start, int length)
    {
    }

    @Override
    public void processingInstruction (String target, String data)
    throws SAXException
    {
    }

    /**
     * Returning null leaves entity resolution to the parser's default handling of the system
     * identifier.
     */
    @Override
    public InputSource resolveEntity (String publicId, String systemId)
    throws SAXException
    {
      return null;
    }

    @Override
    public void skippedEntity (String name)
    throws SAXException
    {
    }

    @Override
    public void notationDecl(String name,
                           String publicId,
                           String systemId)
    throws SAXException
    {
    }

    @Override
    public void unparsedEntityDecl(String name,
                                 String publicId,
                                 String systemId,
                                 String notationName)
    throws SAXException
    {
    }


    // ------------------------- Warnings and Errors ---------------------------

    @Override
    public void warning (SAXParseException exception) throws SAXException {
    } 

    /**
     * Recoverable parse errors, like warnings, are ignored, so parsing goes on after them.
     */
    @Override
    public void error (SAXParseException exception) throws SAXException {
    }

    @Override
    public void fatalError (SAXParseException exception) throws SAXException {
    }
    
  }
   
} // class AmazonOrderImporter
