package com.teldelix.cats;

import com.qualavan.component.ImagePanel;
import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.ExportForm;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.config.StationConfig;
import com.teldelix.config.StoreConfig;
import com.teldelix.config.StyleConfig;
import com.teldelix.matrixCatalogs.GridUtil;

import java.awt.Color;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;

/**
  Common parent class for catalog edit panels
  provides methods to save/print and email the catalogs
  and to display a By-Store view of the catalog content
**/
public class CatalogPanel extends ExportForm
{
  /**
   * -1 makes the constructor skip loading the store config.
   */
  protected int viewType = -1;

  protected HelpBroker helpBroker = null;

  protected LicensedAction appConfig = null;

  protected int instanceId = 0;

  /**
    Indicates that we are representing apharmacy
  **/
  protected static boolean isPharmacy = false;

  /**
    Indicates that we are representing a Generic product store
  **/
  protected static boolean isGeneric = false;

  /**
    Set to indicate different types of matrixes
  **/
  protected static int matrixType = GridUtil.TYPE_COLOR;

  /**
    Store id for new Items..
  **/
  protected static Integer storeNumber = new Integer(0);
  /**
   * This is the int form of storeNumber. It is the id used for the store name lookup.
   */
  protected static int configStoreId = 0;
  /**
    These represent the different configuration files for the application
  **/
  protected static Configuration
          generalConfig = null,
          storeConfig = null,
          stationConfig = null;

  /**
   * This is a separate flag because stationConfig is set back to null once its values are copied,
   * so null cannot mark "not loaded yet".
   */
  protected static boolean
          stationConfigLoaded = false;

  protected static Configuration
          styleConfig = null;
  protected static boolean
          styleConfigLoaded = false;

  /**
    Specify if the no additional style method is applied
  **/
  protected static boolean styleNone = true;

  /**
    Specify if the style method is applied
  **/
  protected static boolean useStyle = false;

  /**
    Specify if the style-dept method is applied
  **/
  protected static boolean useStyleDept = false;

  /**
    Specify the style-size method is applied
  **/
  protected static boolean useStyleSizeMatrix = false;

  /**
    Specify the style-dept-size method is applied
  **/
  protected static boolean useStyleDeptSizeMatrix = false;

  /**
    Set to true when each entry must be unique
  **/
  protected static boolean uniqueItems = true;

  /**
    Indicates printer port for item labels
  **/
  protected static int labelPort = 0;

  protected static boolean labelPortIsCom = false;

  protected static int labelBaudRate = 0;

  protected static String labelUsbPort = null;

  protected static String labelDriver = null;

  protected static boolean labelUseDriver = true;

  protected static String labelReportName = null;

  protected static int labelPriceLevel = 1;

  protected static String labelCostText = null;

  /**
    Indicates driver for style labels
  **/
  protected static String labelStyleDriver = null;

  protected static int labelStylePriceLevel = 1;

  /**
    Indicates printer port for prepack labels
  **/
  protected static int prepackPort = 0;
  protected static boolean prepackPortIsCom = false;
  protected static int prepackBaudRate = 0;
    protected static String prepackUsbPort = null;
  protected static String prepackDriver = null;
  protected static boolean prepackUseDriver = true;
  protected static String prepackReportName = null;

  protected static int prepackPriceLevel = 1;
  protected static String prepackCostText = null;

  protected static String addressDriver = null;

  protected static boolean allowEdit = true;

  // whether or not we will use boxes in inventory
  protected static boolean useBoxes = false;

  /**
    Indicates whether to set costs with average
  **/
  protected static boolean costAverage = false;

  /**
    Indicates whether to set costs with overwrite
  **/
  protected static boolean costOverwrite = false;

  /**
    Indicates whether to leave costs
  **/
  protected static boolean costLeave = false;

  /**
    Indicates whether to set costs from orderable
  **/
  protected static boolean costOrdCost = false;

  /**
    Indicates whether to add csz fields from zip field
  **/
  protected static boolean addFromZip = false;

  /**
    Indicates whether to add zip from csz fields
  **/
  protected static boolean zipFromAdd = false;

  /**
    Indicates whether to add country to address fields
  **/
  protected static boolean countries = false;

  /**
    Indicates whether to add county to address fields
  **/
  protected static boolean county = false;

  /**
    Indicates whether to show the city section field
  **/
  protected static boolean citySection = false;

  /**
    Indicates whether to add csz fields from zip field automatically
  **/
  protected static boolean onlyAuto = false;

  /**
    Indicates whether to use drop down menu for stateFields
  **/
  protected static boolean stateMenu = false;

  /**
    Indicates whether to add field for first area code
  **/
  protected static boolean areaCode1 = false;

  /**
    Indicates whether to add field for second area code
  **/
  protected static boolean areaCode2 = false;

  /**
    Indicates whether to add field for third area code
  **/
  protected static boolean areaCode3 = false;

  /**
    Calculated value, set when addFromZip and zipFromAdd are computed
  **/
  protected static boolean showCountry = false;

  /**
    Calculated value, set when addFromZip and zipFromAdd are computed
  **/
  protected static boolean showState = false;

  /**
    Calculated value, set when addFromZip and zipFromAdd are computed
  **/
  protected static boolean showZipField = false;

  /**
    Calculated value, set when addFromZip and zipFromAdd are computed
  **/
  protected static boolean cityFieldHidden = false;

  /**
    Calculated value, set when addFromZip and zipFromAdd are computed
  **/
  protected static boolean countyFieldHidden = false;

  /**
    Indicates default text in address panels
  **/
  protected static String defaultText = "";

  /**
    Sets allowable number of bytes in uploaded image.
  **/
  protected static int maxImageBytes = 102400;

  /**
    Sets allowable image dimension in uploaded image.
  **/
  protected static int maxImageDimension = 200;

  /**
    Indicates whether to display warning when uploading large image
  **/
  protected static boolean imageSizeWarning = false;

  /**
    Indicates whether to automatically reduce large images
  **/
  protected static boolean autoReduceImages = false;

  /**
    Indicates whether to use byte size when loading images
  **/
  protected static boolean useImageByteSize = false;

  /**
    True when phone matching is used
  **/
  protected static boolean matchPhone = true;

  /**
    Used for phone matching
  **/
  protected static int phoneLength = 10;

  /**
    True when we enable matching of email addresses
  **/
  protected static boolean emailMatch = true;

  /**
    Sets primary key for addresses
  **/
  protected static boolean lastZipAddrNum = true;

  /**
    Sets zip code matching mode
  **/
  protected static boolean firstLastZip = false;

  /**
    Sets whether zip code index includes address number
  **/
  protected static boolean numberOnIndex = false;

  /**
    Sets zip code matching mode
  **/
  protected static int zipLength = 5;

  /**
    Indicates that employee number is used for time clock
  **/
  protected static boolean timeEmpNumber = false;

  /**
    Indicates that employee login id is used for time clock
  **/
  protected static boolean timeEmpLogin = false;

  /**
    Indicates that employee badge number is used for time clock
  **/
  protected static boolean timeEmpBadge = false;

  /**
    Indicates that a password is required for time clock
  **/
  protected static boolean timeReqPass = false;

  /**
    Sets width of grid, title section
  **/
  protected static int gridTitleWidth = 120;

  /**
    Sets width of grid
  **/
  protected static int gridWidth = 70;

  /**
    Sets totals width of grid
  **/
  protected static int gridTotalsWidth = 90;

  /**
    Indicates whether we have already figured out how many stores we have
  **/
  protected static boolean storesCounted = false;

  /**
   * Shared by every catalog panel.
   */
  protected static Integer lastStoreId = null;

  protected static int storeCount = 1;

  protected static boolean reverseOrder = false;

  protected String blankName = new String("");

  protected Double zeroValue = new Double(0.0);

  protected FormColumn
                     quantityField,
                     priceField,
                     countField,
                     discountField,
                     taxField,
                     costField,
                     commentField = null,
                     nameField;

  protected DatabaseConnection reportDb = null;

  /**
    Name of the current store, determined by the storeId value
  **/
  protected static String storeName = "-";

  /**
    Code of the current store, determined by the storeId value
  **/
  protected static String storeAddress = "-";

  /**
    Indicates that needed values are loaded into memory
  **/
  protected static boolean catalogReady = false;

  /**
    Indicates that the store form is loading
  **/
  protected static boolean loadingStores = false;

  /**
   * One store form is shared by all catalog panels. It is created lazily by openStores.
   */
  protected static StoreForm storeCatalog = null;

  protected DatabaseConnection database = null;

  public CatalogPanel(DatabaseConnection connection, String title,
                      int viewType, HelpBroker helpBroker, LicensedAction appConfig,
                      int instanceId, Color color)
  {
    super(title, color);
    database = connection;
    this.viewType = viewType;
    this.instanceId = instanceId;
    this.helpBroker = helpBroker;
    this.appConfig = appConfig;

    // general config file
    if (generalConfig == null)
    {
      generalConfig = new GeneralConfig();
      generalConfig.load();

      isPharmacy = generalConfig.getBoolean("type.pharmacy");
      isGeneric = generalConfig.getBoolean("type.generic");
      // Pharmacy takes precedence over generic. With neither set, matrixType keeps TYPE_COLOR.
      if (isPharmacy) matrixType = GridUtil.TYPE_SIZE;
      else if (isGeneric) matrixType = GridUtil.TYPE_STORE;

      setOutputDirectory(generalConfig.getString("email.smtp"));

      costAverage = generalConfig.getBoolean("costs.average");
      costOverwrite = generalConfig.getBoolean("costs.overwrite");
      costLeave = generalConfig.getBoolean("costs.leave");
      costOrdCost = generalConfig.getBoolean("costs.ordcost");
    }

    // store config file
    if (storeConfig == null && viewType != -1)
    {
      storeConfig = new StoreConfig();
      storeConfig.load();

      Object o = storeConfig.getEntry("stores.store");
      // these view types keep the default store id
      if ((viewType != 1) &&
          (viewType != 3) &&
          (viewType != 10) &&
          (viewType != 11))
      {
        // The entry must be an integer string, or a NumberFormatException is thrown.
        storeNumber = new Integer(o.toString());
        configStoreId = storeNumber.intValue();
      }
    }

    // station config file
    if (!stationConfigLoaded)
    {
      // The flag is set before loading, so a load that throws part way is not retried by later
      // panels. Fields read before the failure keep their new values and the rest keep their
      // defaults.
      stationConfigLoaded = true;

      stationConfig = new StationConfig(connection);
      stationConfig.load();
      gridTitleWidth = stationConfig.getInt("matrix.gridtitlewidth");
      gridWidth = stationConfig.getInt("matrix.gridwidth");
      Object width = stationConfig.getEntry("matrix.gridtotalswidth");
      gridTotalsWidth = (new Integer(width.toString())).intValue();

      labelPriceLevel = stationConfig.getInt("labels.pricelevel");
      Boolean pSLPT1  = (Boolean)stationConfig.getEntry("labels.LPT1");
      Boolean pSLPT2  = (Boolean)stationConfig.getEntry("labels.LPT2");
      Boolean pSLPT3  = (Boolean)stationConfig.getEntry("labels.LPT3");
      Boolean pSLPT4  = (Boolean)stationConfig.getEntry("labels.LPT4");
      Boolean pSCOM1  = (Boolean)stationConfig.getEntry("labels.COM1");
      Boolean pSCOM2  = (Boolean)stationConfig.getEntry("labels.COM2");
      Boolean pSCOM3  = (Boolean)stationConfig.getEntry("labels.COM3");
      Boolean pSCOM4  = (Boolean)stationConfig.getEntry("labels.COM4");
      Boolean pSUsb  = (Boolean)stationConfig.getEntry("labels.usb");
      labelCostText = stationConfig.getString("labels.costtext");

      // The first true flag wins, in the order LPT1-4, COM1-4, then USB. With none set, LPT1 is
      // used. The USB branch leaves labelPort and labelPortIsCom as they were. Each entry must be
      // present as a Boolean, or the cast or unboxing throws.
      if (pSLPT1) { labelPort = 1; labelPortIsCom = false; }
      else if (pSLPT2) { labelPort = 2; labelPortIsCom = false; }
      else if (pSLPT3) { labelPort = 3; labelPortIsCom = false; }
      else if (pSLPT4) { labelPort = 4; labelPortIsCom = false; }
      else if (pSCOM1) { labelPort = 1; labelPortIsCom = true; }
      else if (pSCOM2) { labelPort = 2; labelPortIsCom = true; }
      else if (pSCOM3) { labelPort = 3; labelPortIsCom = true; }
      else if (pSCOM4) { labelPort = 4; labelPortIsCom = true; }
      else if (pSUsb) labelUsbPort = stationConfig.getString("labels.usbport");
      else { labelPort = 1; labelPortIsCom = false; }

      Boolean pSB9 = (Boolean)stationConfig.getEntry("labels.BAUD_9600");
      Boolean pSB1 = (Boolean)stationConfig.getEntry("labels.BAUD_19200");
      // When both rates are set, 9600 wins. 9600 is also the default when neither is set.
      if (pSB9) labelBaudRate = 9600;
      else if (pSB1) labelBaudRate = 19200;
      else labelBaudRate = 9600;
      labelUseDriver = stationConfig.getBoolean("labels.usedriver");
      labelReportName = stationConfig.getString("labels.labelsreport");
      labelDriver = stationConfig.getString("labels.driver");
      labelStyleDriver = stationConfig.getString("labels.styledriver");
      labelStylePriceLevel = stationConfig.getInt("labels.stylepricelevel");

      prepackPriceLevel = stationConfig.getInt("prepacklabels.pricelevel");
      Boolean pPLPT1  = (Boolean)stationConfig.getEntry("prepacklabels.LPT1");
      Boolean pPLPT2  = (Boolean)stationConfig.getEntry("prepacklabels.LPT2");
      Boolean pPLPT3  = (Boolean)stationConfig.getEntry("prepacklabels.LPT3");
      Boolean pPLPT4  = (Boolean)stationConfig.getEntry("prepacklabels.LPT4");
      Boolean pPCOM1  = (Boolean)stationConfig.getEntry("prepacklabels.COM1");
      Boolean pPCOM2  = (Boolean)stationConfig.getEntry("prepacklabels.COM2");
      Boolean pPCOM3  = (Boolean)stationConfig.getEntry("prepacklabels.COM3");
      Boolean pPCOM4  = (Boolean)stationConfig.getEntry("prepacklabels.COM4");
      Boolean pPUsb  = (Boolean)stationConfig.getEntry("prepacklabels.usb");
      prepackCostText = stationConfig.getString("prepacklabels.costtext");

      // Same precedence and defaults as the item label port above, applied to prepack labels.
      if (pPLPT1) { prepackPort = 1; prepackPortIsCom = false; }
      else if (pPLPT2) { prepackPort = 2; prepackPortIsCom = false; }
      else if (pPLPT3) { prepackPort = 3; prepackPortIsCom = false; }
      else if (pPLPT4) { prepackPort = 4; prepackPortIsCom = false; }
      else if (pPCOM1) { prepackPort = 1; prepackPortIsCom = true; }
      else if (pPCOM2) { prepackPort = 2; prepackPortIsCom = true; }
      else if (pPCOM3) { prepackPort = 3; prepackPortIsCom = true; }
      else if (pPCOM4) { prepackPort = 4; prepackPortIsCom = true; }
      else if (pPUsb) prepackUsbPort = stationConfig.getString("prepacklabels.usbport");
      else { prepackPort = 1; prepackPortIsCom = false; }

      Boolean pPB9 = (Boolean)stationConfig.getEntry("prepacklabels.BAUD_9600");
      Boolean pPB1 = (Boolean)stationConfig.getEntry("prepacklabels.BAUD_19200");
      if (pPB9) prepackBaudRate = 9600;
      else if (pPB1) prepackBaudRate = 19200;
      else prepackBaudRate = 9600;

      prepackUseDriver = stationConfig.getBoolean("prepacklabels.usedriver");
      prepackReportName = stationConfig.getString("prepacklabels.labelsreport");
      // These entries are read with toString, so a missing entry throws NullPointerException here.
      prepackDriver = stationConfig.getEntry("prepacklabels.driver").toString();
      addressDriver = stationConfig.getEntry("labels.addressdriver").toString();

      useBoxes = stationConfig.getBoolean("boxes.useboxes");

      enabled = stationConfig.getBoolean("screen.uselastbutton");
      reverseOrder = stationConfig.getBoolean("screen.reverseorder");

      addFromZip = stationConfig.getBoolean("addresses.addfromzip");
      zipFromAdd = stationConfig.getBoolean("addresses.zipfromadd");
      countries = stationConfig.getBoolean("addresses.countries");
      county = stationConfig.getBoolean("addresses.county");
      citySection = stationConfig.getBoolean("addresses.citysection");
      onlyAuto = stationConfig.getBoolean("addresses.onlyauto");
      stateMenu = stationConfig.getBoolean("addresses.statemenu");
      areaCode1 = stationConfig.getBoolean("addresses.areacode1");
      areaCode2 = stationConfig.getBoolean("addresses.areacode2");
      areaCode3 = stationConfig.getBoolean("addresses.areacode3");

      timeEmpNumber = stationConfig.getBoolean("timeclock.timeempnumber");
      timeEmpLogin = stationConfig.getBoolean("timeclock.timeemplogin");
      timeEmpBadge = stationConfig.getBoolean("timeclock.timeempbadge");
      timeReqPass = stationConfig.getBoolean("timeclock.timereqpass");

      matchPhone = stationConfig.getBoolean("customers.phonematch");
      phoneLength = stationConfig.getInt("customers.phonelength");
      emailMatch = stationConfig.getBoolean("customers.emailmatch");

      lastZipAddrNum = stationConfig.getBoolean("customers.lastzipaddrnum");
      firstLastZip = stationConfig.getBoolean("customers.firstlastzip");
      zipLength = stationConfig.getInt("customers.ziplength");
      numberOnIndex = stationConfig.getBoolean("customers.numberonindex");

      // Example: with addFromZip, onlyAuto and countries all true, the country is shown and the
      // state and zip fields are hidden. Without onlyAuto, or with neither zip mode, the state and
      // zip fields are shown and city and county stay hidden, whatever citySection and county say.
      if ((addFromZip || zipFromAdd) && onlyAuto)
      {
        if (countries)
        {
          showCountry = true;
          showState = false;
        }
        else
        {
          showCountry = false;
          showState = true;
        }
        showZipField = false;
        if (citySection) cityFieldHidden = false;
        else cityFieldHidden = true;
        if (county) countyFieldHidden = false;
        else countyFieldHidden = true;
      }
      else
      {
        if (countries) showCountry = true;
        else showCountry = false;
        showState = true;
        showZipField = true;
        cityFieldHidden = true;
        countyFieldHidden = true;
      }

      // Only the static copies made above outlive this block. Code that needs another station
      // setting must read it here, before this line.
      stationConfig = null;
    }

    if (!styleConfigLoaded)
    {
      styleConfigLoaded = true;

      styleConfig = new StyleConfig(connection);
      styleConfig.load();
      styleNone = styleConfig.getBoolean("styleDefine.none");
      useStyle = styleConfig.getBoolean("styleDefine.Style");
      useStyleDept = styleConfig.getBoolean("styleDefine.StyleDept");
      useStyleSizeMatrix = styleConfig.getBoolean("styleDefine.StyleSizeMatrix");
      useStyleDeptSizeMatrix = styleConfig.getBoolean("styleDefine.StyleDeptSizeMatrix");

      uniqueItems = styleConfig.getBoolean("itemDefine.unique");

      styleConfig = null;
    }

    // allowEdit is static, and nothing in this class sets it back to true. After one view of type
    // 10 or 11 is built, editing stays off for every panel.
    if (viewType == 10 || viewType == 11) allowEdit = false;
  }

  /**
   * quantityField has no initial value, so a subclass must assign it before this is called. The
   * same holds for the setters below and for nameField.
   */
  public void setQuantity(int qty)
  {
    quantityField.setInt2(qty);
  }

  public void setPrice(double price)
  {
    priceField.setDouble2(price);
  }

  public void setCount(int qty)
  {
    countField.setInt2(qty);
  }

  public void setDiscount(double discount)
  {
    discountField.setDouble2(discount);
  }

  public void setTax(double tax)
  {
    taxField.setDouble2(tax);
  }

  public void setCost(double cost)
  {
    costField.setDouble2(cost);
  }

  /**
    Counts the number of stores and determines maximum number of locations
  **/
  public int loadStoreCount(DatabaseConnection connection)
  {
    // The count is cached for the whole application. storesCounted is set only after the config is
    // saved, so an exception on the way leaves it to be counted again.
    if (storesCounted) return storeCount;

    ResultSet resultSet = null;
    Statement statement = null;

    Object o = generalConfig.getEntry("stores.numberOfStores");
    // This configured count is replaced by the STOCK result below, so it only matters if parsing
    // here throws or the query fails.
    storeCount = (new Integer(o.toString())).intValue();

    // highest store id in STOCK
    String s = "SELECT MAX(STORES_ID) FROM STOCK";
    String loadCount = new String("0");
    try
    {
      statement = connection.createStatement();

      if (statement == null)
        (new MessageDialog(LABundle.getLAString(1))).show();
      else
      {
        resultSet = statement.executeQuery(s);
        if (resultSet == null) LatteOut.println("no stock table in Database");
        else if (resultSet.next())
        {
          loadCount = resultSet.getString(1);
          if (loadCount == null) loadCount = "0";
          resultSet.close();
          resultSet = null;
        }
      }
      if (statement != null) statement.close();
      statement = null;
    }
    catch (SQLException e)
    {
      LatteOut.println("Exception counting stores x = " + e);
      return storeCount;
    }
    finally
    {
      try
      {
        if (resultSet != null) resultSet.close();
        if (statement != null) statement.close();
      }
      catch (SQLException e) { }
    }

    // The value is trimmed before parsing. Example: MAX(STORES_ID) = 4 gives storeCount 4, and 4
    // is written back to stores.numberOfStores. If there are no rows, loadCount stays "0" and the
    // config receives 1.
    Integer i = new Integer(loadCount.trim());
    storeCount = i.intValue();
    if (storeCount > 0) ;
    else i = new Integer(1);

    generalConfig.setEntry("stores.numberOfStores", i);

    // load image settings into memory
    imageSizeWarning = generalConfig.getBoolean("images.size_warning");
    maxImageBytes = generalConfig.getInt("images.max_byte_size");
    autoReduceImages = generalConfig.getBoolean("images.auto_reduce");
    maxImageDimension = generalConfig.getInt("images.reduce_dimension");
    useImageByteSize = generalConfig.getBoolean("images.usebytesize");

    // This persists the recomputed store count along with any other changes to generalConfig.
    generalConfig.save();
    storesCounted = true;
    return storeCount;
  }

  public String getComment()
  {
    if (commentField != null) return commentField.getString();
    return "";
  }

  public void setComment(String str)
  {
    if (commentField != null) commentField.setString2(str);
  }

  public String saveImage(FormColumn col, String directory, String fileName)
  {
    String imageFileName = "";
    String fileSuffix = "";

    // An empty column writes nothing and returns "". The directory is joined without a separator,
    // so it must end with one. Example: "item12" with suffix "png" writes directory + "item12.png"
    // and returns "item12.png".
    if (!col.isEmpty())
    {
      ImagePanel imagePanel = (ImagePanel)col.getComponent();
      fileSuffix = imagePanel.getFileSuffix();
      // An image with no known suffix is saved as jpg.
      if (fileSuffix.length() < 1) fileSuffix = "jpg";
      imageFileName = fileName + "." + fileSuffix;
      imagePanel.writeImage(imagePanel.getImage(), directory + imageFileName);
    }
    return imageFileName;
  }

  protected void openReportDb(DatabaseConnection connection)
  {
    try
    {
      // This is a separate connection, so report queries do not share the panel's connection. On
      // failure the error is only logged and reportDb keeps its old value.
      reportDb = connection.openSeparateConnection("XMCat report");
    }
    catch (Exception e)
    {
      LatteOut.println("Exception opening report database x = " + e);
    }
  }

  protected void loadStoreNames()
  {
    // While this is true, beforeReload keeps storeCatalog, so a reload cannot drop the form in the
    // middle of this lookup.
    loadingStores = true;

    if (storeCatalog == null) openStores();
    if (storeCatalog == null)
    {
      loadingStores = false;
      return;
    }
    // Names change only when the form returns the requested id. Otherwise the previous values
    // stay, which are "-" until one lookup succeeds.
    int res = storeCatalog.loadStoreById(configStoreId);

    if (configStoreId == res)
    {
      storeName = storeCatalog.getStore();
      if (storeName == null) storeName = new String("");

      storeAddress = storeCatalog.getStoreCode();
      if (storeAddress == null) storeAddress = new String("");
    }

    loadingStores = false;
    // This is set even when the store was not found.
    catalogReady = true;
  }


  @Override
  public String getPrefix() { return appConfig.getEncodedCode(); }

  @Override
  public String getFooter() { return appConfig.getEncodedName(); }

  @Override
  public String getSuffix() {
    String msgStr = nameField.getString();
    // Names shorter than 3 characters count as blank.
    if ((msgStr == null) || (msgStr.length() < 3)) msgStr = blankName;
    return msgStr;
  }

  @Override
  public String getTitle2()
  {
    String ret = getSuffix();
    if (ret.length() < 3) ret = blankName;
    else
    {
      String personName = getPersonName();
      if (personName.length() > 1) ret = "\"" + personName + "\" <" + ret + ">";
      else
      {
        String companyName = getCompanyName();
        if (companyName.length() > 1) ret = "\"" + companyName + "\" <" + ret + ">";
      }
    }
    return ret;
  }

  public String getCompanyName() { return ""; }
  public String getPersonName() { return ""; }

  protected void openStores()
  {
    try
    {
      storeCatalog = new StoreForm(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);
    }
    catch (Exception e)
    {
      LatteOut.println("Exception opening stores..");
      return;
    }

    storeCatalog.setEditingState(false);
    storeCatalog.refreshRoot();
  }

  @Override
  public void setNodes(FormBlock[] blocks)
  {
    super.setNodes(blocks);
    // Reversing after super.setNodes applies the order to the blocks just set.
    if (reverseOrder) super.reverseOrder();
  }

  @Override
  public void beforeReload()
  {
    // The report connection is freed before every reload.
    if (reportDb != null) reportDb.freeConnection2();
    if (storeCatalog != null && !loadingStores)
    {
      // The shared store form is reloaded and released, so the next loadStoreNames builds a new
      // one through openStores.
      storeCatalog.reloadAll();
      storeCatalog = null;
    }
  }
}
