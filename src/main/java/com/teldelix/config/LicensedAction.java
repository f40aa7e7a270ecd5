/*
 * Gates application actions by security level and reads and writes a license key on a
 * LayoutSettings device. Permission checks go through a SecurityManagerFrame built in the
 * constructor from the action table. The check methods either use the stored level or get an
 * employee id by prompt or by login pair, and record that id in selectedId. setKeyDevice must be
 * called before any key method. storeDateKey and storeCodeKey pack characters from an 18-byte
 * dashed key into device slots 40, 42 and 41, and readSerial, readSerialShort and isExpired read
 * them back in the same low-byte-first order.
 */
package com.teldelix.config;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.qualavan.security.SecurityManagerFrame;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.licensing.LayoutSettings;
import com.licensing.NumberConverter;

import java.awt.event.ActionEvent;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

// this action is different from standard actions in coming with additional
// HelpBroker parameter
public class LicensedAction extends AbstractAction
{
  /**
   * Connection handed to the SecurityManagerFrame; it is either a separate connection or the
   * caller's own, depending on whether opening the separate one succeeded.
   */
  DatabaseConnection database;
  HelpBroker helpBroker = null;
  /**
   * Always this instance once the constructor has run; the access and key checks call through it.
   */
  LicensedAction self = null;
  /**
   * securityLevel is the level used by actionPerformed, checkAccess, checkAccessNotify and the
   * label lookups; selectedId holds the id returned by the last checkStoredAccess or
   * checkAccessForPair call.
   */
  int securityLevel = 0, selectedId = 0;
  SecurityManagerFrame securityManager = null;
  /**
   * Copied from the constructor's securityMode; isKeyAttached skips the device check when it is 9.
   */
  int mode = -1;

  /**
   * Each row pairs an internal action name with a label looked up through LABundle by number. The
   * whole table goes to the SecurityManagerFrame, which resolves getPermissions calls by item
   * name. Field initializers run before the constructor body, so the table is complete when it is
   * passed on.
   */
  Object[][] actionTable = new Object[][] {
    {"MakeAdjust", LABundle.getLAString(937)},
    {"SeeAdjustments", LABundle.getLAString(938)},
    {"AdjustTypes", LABundle.getLAString(939)},
    {"ApplyPhysicalCounts", LABundle.getLAString(940)},
    {"ApplyPhysicalInventory", LABundle.getLAString(941)},
    {"DropPhysicalTable", LABundle.getLAString(942)},
    {"EraseCounts", LABundle.getLAString(943)},
    {"Audit", LABundle.getLAString(944)},
    {"AuditReports", LABundle.getLAString(945)},
    {"Banks", LABundle.getLAString(946)},
    {"Brands", LABundle.getLAString(947)},
    {"Classes", LABundle.getLAString(948)},
    {"ClientActions", LABundle.getLAString(949)},
    {"ClientCategs", LABundle.getLAString(950)},
    {"ClientOrigins", LABundle.getLAString(951)},
    {"ClientRegions", LABundle.getLAString(952)},
    {"ClientStatus", LABundle.getLAString(953)},
    {"Clients", LABundle.getLAString(954)},
    {"ClientTypes", LABundle.getLAString(955)},
    {"Colors", LABundle.getLAString(956)},
    {"Collections", LABundle.getLAString(957)},
    {"ConfigureColors", LABundle.getLAString(958)},
    {"ConfigureDocs", LABundle.getLAString(959)},
    {"ConfigureInventory", LABundle.getLAString(960)},
    {"ConfigureMainSync", LABundle.getLAString(961)},
    {"ConfigureRemoteSync", LABundle.getLAString(962)},
    {"ConfigureSecurity", LABundle.getLAString(963)},
    {"ConfigureSync", LABundle.getLAString(964)},
    {"CostAudit", LABundle.getLAString(965)},
    {"MakeCounts", LABundle.getLAString(966)},
    {"SeeCounts", LABundle.getLAString(967)},
    {"CostAdjusts", LABundle.getLAString(968)},
    {"CountTypes", LABundle.getLAString(969)},
    {"CreditCards", LABundle.getLAString(970)},
    {"Currency", LABundle.getLAString(971)},
    {"Departments", LABundle.getLAString(972)},
    {"DocumentTypes", LABundle.getLAString(973)},
    {"DoDailyZ-out", LABundle.getLAString(974)},
    {"DoMonthlyZ-out", LABundle.getLAString(975)},
    {"DownloadCatalogInit", LABundle.getLAString(976)},
    {"DownloadCatsync", LABundle.getLAString(977)},
    {"DownloadDocumentRegen", LABundle.getLAString(978)},
    {"DownloadDocsync", LABundle.getLAString(979)},
    {"Employees", LABundle.getLAString(980)},
    {"ExportData", LABundle.getLAString(981)},
    {"FileConfigure", LABundle.getLAString(982)},
    {"InitializeCatsMain", LABundle.getLAString(983)},
    {"InitializeCatsRemote", LABundle.getLAString(984)},
    {"MakeInSlips", LABundle.getLAString(985)},
    {"SeeInSlips", LABundle.getLAString(986)},
    {"InvoiceReports", LABundle.getLAString(987)},
    {"Invoices", LABundle.getLAString(988)},
    {"InvoiceTypes", LABundle.getLAString(989)},
    {"Items", LABundle.getLAString(990)},
    {"ItemsReports", LABundle.getLAString(991)},
    {"Lines", LABundle.getLAString(992)},
    {"Maintainance", LABundle.getLAString(993)},
    {"Materials", LABundle.getLAString(994)},
    {"MerchandiseTypes", LABundle.getLAString(995)},
    {"MakeOutSlips", LABundle.getLAString(996)},
    {"SeeOutSlips", LABundle.getLAString(997)},
    {"PayCategs", LABundle.getLAString(998)},
    {"Payments", LABundle.getLAString(999)},
    {"Physical", LABundle.getLAString(1000)},
    {"PhysicalReports", LABundle.getLAString(1001)},
    {"PriceLists", LABundle.getLAString(1002)},
    {"Prices", LABundle.getLAString(1003)},
    {"Transport", LABundle.getLAString(1004)},
    {"ProcessDocumentRegen", LABundle.getLAString(1005)},
    {"ProcessDocsync", LABundle.getLAString(1006)},
    {"PurchaseOrders", LABundle.getLAString(1007)},
    {"MakeReceipts", LABundle.getLAString(1008)},
    {"ReceiptReports", LABundle.getLAString(1009)},
    {"Receipts", LABundle.getLAString(1010)},
    {"RegenerateDocs", LABundle.getLAString(1011)},
    {"Returns", LABundle.getLAString(1012)},
    {"Sales", LABundle.getLAString(1013)},
    {"ScheduleMain", LABundle.getLAString(1014)},
    {"ScheduleRemote", LABundle.getLAString(1015)},
    {"Seasons", LABundle.getLAString(1016)},
    {"Second Sizes", LABundle.getLAString(1017)},
    {"SecSizesMatrix", LABundle.getLAString(1018)},
    {"SetCatsyncDatesMain", LABundle.getLAString(1019)},
    {"SetCatsyncDatesRemote", LABundle.getLAString(1020)},
    {"SetDocsSyncOutDates", LABundle.getLAString(1021)},
    {"SetDocsSyncInDates", LABundle.getLAString(1022)},
    {"Sizes", LABundle.getLAString(1023)},
    {"SizesMatrix", LABundle.getLAString(1024)},
    {"StartPhysicalInventory", LABundle.getLAString(1025)},
    {"StationConfigure", LABundle.getLAString(1026)},
    {"Stock", LABundle.getLAString(1027)},
    {"StockReports", LABundle.getLAString(1028)},
    {"StoreCategs", LABundle.getLAString(1029)},
    {"StoreConfigure", LABundle.getLAString(1030)},
    {"Chains", LABundle.getLAString(1031)},
    {"StoreRegions", LABundle.getLAString(1032)},
    {"Stores", LABundle.getLAString(1033)},
    {"Styles", LABundle.getLAString(1034)},
    {"StylesReports", LABundle.getLAString(1035)},
    {"Subclasses", LABundle.getLAString(1036)},
    {"SyncLogs", LABundle.getLAString(1037)},
    {"SyncCatsMain", LABundle.getLAString(1038)},
    {"SyncCatsRemote", LABundle.getLAString(1039)},
    {"SyncDocsMain", LABundle.getLAString(1040)},
    {"SyncDocsRemote", LABundle.getLAString(1041)},
    {"SyncStoresCatalog", LABundle.getLAString(1042)},
    {"Taxes", LABundle.getLAString(1043)},
    {"TaxTypes", LABundle.getLAString(1044)},
    {"TaxZones", LABundle.getLAString(1045)},
    {"UpdatePrices", LABundle.getLAString(1046)},
    {"UploadCatalogInit", LABundle.getLAString(1047)},
    {"UploadCatsync", LABundle.getLAString(1048)},
    {"UploadDocsRegen", LABundle.getLAString(1049)},
    {"UploadDocsync", LABundle.getLAString(1050)},
    {"VendRegions", LABundle.getLAString(1051)},
    {"Vendors", LABundle.getLAString(1052)},
    {"VendTerms", LABundle.getLAString(1053)},
    {"VendTypes", LABundle.getLAString(1054)},
    {"SeeCostAdjust", LABundle.getLAString(1055)},
    {"TransferReports", LABundle.getLAString(1056)},
    {"MinimumsReports", LABundle.getLAString(1057)},
    {"SyncReports", LABundle.getLAString(1058)},
    {"AdjustsReports", LABundle.getLAString(1059)},
    {"CountsReports", LABundle.getLAString(1060)},
    {"ChangeStylePriceCosts", LABundle.getLAString(1061)},
    {"MatchSlips", LABundle.getLAString(1062)},
    {"CustomProc1", LABundle.getLAString(1063)},
    {"CustomProc2", LABundle.getLAString(1064)},
    {"CalcMinimums", LABundle.getLAString(1065)},
    {"CalcMaximums", LABundle.getLAString(1066)},
    {"AutoTransfer", LABundle.getLAString(1067)},
    {"AddStore", LABundle.getLAString(1068)},
    {"MinMax",LABundle.getLAString(1069)},
    {"MinParam",LABundle.getLAString(1070)},
    {"MaxParam",LABundle.getLAString(1071)},
    {"SeePOrders",LABundle.getLAString(1072)},
    {"SaleOrder",LABundle.getLAString(1073)},
    {"SaleOrderTypes",LABundle.getLAString(1074)},
    {"CreditCharge",LABundle.getLAString(1075)},
    {"ReportDesign",LABundle.getLAString(1076)},
    {"MainToRemote",LABundle.getLAString(1077)},
    {"LostSale",LABundle.getLAString(1078)},
    {"LostSalesReports",LABundle.getLAString(1079)},
    {"LostSaleDoc", LABundle.getLAString(1080)},
    {"AuditorReports", LABundle.getLAString(1081)},
    {"CashierReports", LABundle.getLAString(1082)},
    {"ManagerReports", LABundle.getLAString(1083)},
    {"PersonnelReports", LABundle.getLAString(1084)},
    {"StoreManagerReports", LABundle.getLAString(1085)},
    {"SupervisorReports", LABundle.getLAString(1086)},
    {"SystemsReports", LABundle.getLAString(1087)},
    {"MakeReturnReceipts", LABundle.getLAString(1088)},
    {"DiscReasons", LABundle.getLAString(1089)},
    {"ExtractDatabase", LABundle.getLAString(1090)},
    {"RebuildDatabase", LABundle.getLAString(1091)},
    {"ChangeCosts", LABundle.getLAString(1092)},
    {"CorrectSlips", LABundle.getLAString(1093)},
    {"SeeCorrInSlips", LABundle.getLAString(1094)},
    {"SeeCorrOutSlips", LABundle.getLAString(1095)},
    {"SlipTypes", LABundle.getLAString(1096)},
    {"CalcStatistics", LABundle.getLAString(1097)},
    {"DatePrices", LABundle.getLAString(1098)},
    {"QtyPrices", LABundle.getLAString(1099)},
    {"DoXout", LABundle.getLAString(1100)},
    {"DoBlindXout", LABundle.getLAString(1101)},
    {"EmpDiscounts", LABundle.getLAString(1102)},
    {"EmpDiscountGroups", LABundle.getLAString(1103)},
    {"EmpCommissions", LABundle.getLAString(1104)},
    {"EmpCommissionGroups", LABundle.getLAString(1105)},
    {"ClientDiscounts", LABundle.getLAString(1106)},
    {"ClientDiscountGroups", LABundle.getLAString(1107)},
    {"AdvanceNumbers", LABundle.getLAString(1108)},
    {"VendAllowance", LABundle.getLAString(1109)},
    {"AutoPorder", LABundle.getLAString(1110)},
    {"CCProcessors", LABundle.getLAString(1111)},
    {"MultiPurchaseOrders", LABundle.getLAString(1112)},
    {"SeeMultiPOrders", LABundle.getLAString(1113)},
    {"GLConfigure", LABundle.getLAString(1114)},
    {"GLAccounts", LABundle.getLAString(1115)},
    {"GLAcctTypes", LABundle.getLAString(1116)},
    {"GLJournalTypes", LABundle.getLAString(1117)},
    {"MakeGLJournal", LABundle.getLAString(1118)},
    {"GLAcctBalances", LABundle.getLAString(1119)},
    {"WebStoreConfigure", LABundle.getLAString(1120)},
    {"ExportYahoo", LABundle.getLAString(1121)},
    {"ImportYahoo", LABundle.getLAString(1122)},
    {"EraseMQTables", LABundle.getLAString(1123)},
    {"ScheduleInfo", LABundle.getLAString(1124)},
    {"Backup", LABundle.getLAString(1125)},
    {"RestoreDatabase", LABundle.getLAString(1126)},
    {"ExportNetLedger", LABundle.getLAString(1127)},
    {"GLTopAccounts", LABundle.getLAString(1128)},
    {"GLDepartments", LABundle.getLAString(1129)},
    {"CCTrans", LABundle.getLAString(1130)},
    {"DayEndReport", LABundle.getLAString(1131)},
    {"ConfigureTexts", LABundle.getLAString(1132)},
    {"ZipCodes", LABundle.getLAString(1133)},
    {"States", LABundle.getLAString(1134)},
    {"Countries", LABundle.getLAString(1135)},
    {"CitySections", LABundle.getLAString(1136)},
    {"Cities", LABundle.getLAString(1137)},
    {"AreaCodes", LABundle.getLAString(1138)},
    {"ClientDiscountManager", LABundle.getLAString(1139)},
    {"SyncAudit", LABundle.getLAString(1140)},
    {"SynchAuditAction", LABundle.getLAString(1141)},
    {"MatchSynchAuditAction", LABundle.getLAString(1142)},
    {"TimeClock", LABundle.getLAString(1143)},
    {"Counties", LABundle.getLAString(1144)},
    {"AddressesImport", LABundle.getLAString(1145)},
    {"ArtURLss", LABundle.getLAString(1146)},
    {"CalcTime", LABundle.getLAString(1147)},
    {"ImportClients", LABundle.getLAString(1148)},
    {"ExportData", LABundle.getLAString(981)},
    {"ExecuteSQL", LABundle.getLAString(1149)},
    {"NavigateReports", LABundle.getLAString(1150)},
    {"LayAway", LABundle.getLAString(1151)},
    {"SpecialOrder", LABundle.getLAString(1152)},
    {"GiftRegistry", LABundle.getLAString(1153)},
    {"InvoiceFlags", LABundle.getLAString(1154)},
    {"MakeARTrans", LABundle.getLAString(1155)},
    {"ARTransTypes", LABundle.getLAString(1156)},
    {"ARAudit", LABundle.getLAString(1157)},
    {"ARConfigure", LABundle.getLAString(1158)},
    {"ARPeriods", LABundle.getLAString(1159)},
    {"UpdateAR", LABundle.getLAString(1160)},
    {"ARTrans", LABundle.getLAString(1161)},
    {"DoCout", LABundle.getLAString(1162)},
    {"MakeAPTrans", LABundle.getLAString(1163)},
    {"APTransTypes", LABundle.getLAString(1164)},
    {"APAudit", LABundle.getLAString(1165)},
    {"APConfigure", LABundle.getLAString(1166)},
    {"APPeriods", LABundle.getLAString(1167)},
    {"UpdateAP", LABundle.getLAString(1168)},
    {"APTrans", LABundle.getLAString(1169)},
    {"ShowCube", LABundle.getLAString(1170)},
    {"ExportBW", LABundle.getLAString(1171)},
    {"SizeRun", LABundle.getLAString(1172)},
    {"SlaveConfigureSync", LABundle.getLAString(1173)},
    {"SlaveConfigure", LABundle.getLAString(1174)},
    {"PrePacks", LABundle.getLAString(1175)},
    {"UpdateAccounting", LABundle.getLAString(1176)},
    {"SeeGLJournal", LABundle.getLAString(1177)},
    {"BWConfigure", LABundle.getLAString(1178)},
    {"StorePermits", LABundle.getLAString(1179)},
    {"PrePackAudit", LABundle.getLAString(1180)},
    {"PrePackStock", LABundle.getLAString(1181)},
    {"GLCompanies", LABundle.getLAString(1182)},
    {"Promotions", LABundle.getLAString(1183)},
    {"PromotionDistribution", LABundle.getLAString(1184)},
    {"PromotionMarket", LABundle.getLAString(1185)},
    {"PromotionManager", LABundle.getLAString(1186)},
    {"CreateGLMonth", LABundle.getLAString(1187)},
    {"CatsEraseIn", LABundle.getLAString(1188)},
    {"SeePropSlips", LABundle.getLAString(1189)},
    {"MakePPBreak", LABundle.getLAString(1190)},
    {"SeePPBreak", LABundle.getLAString(1191)},
    {"BreakSingleSizePP", LABundle.getLAString(1192)},
    {"Affiliates", LABundle.getLAString(1193)},
    {"Shipping", LABundle.getLAString(1194)},
    {"ImportYahooInv", LABundle.getLAString(1195)},
    {"AutoDistribution", LABundle.getLAString(1196)},
    {"Packages", LABundle.getLAString(1197)},
    {"CancelLayAways", LABundle.getLAString(1198)},
    {"DoEstout", LABundle.getLAString(1199)},
    {"FixPhotos", LABundle.getLAString(1200)},
    {"CalculatePPQty", LABundle.getLAString(1201)},
    {"CorporateSaleOrder", LABundle.getLAString(1202)},
    {"AssignCorporateSOs", LABundle.getLAString(1203)},
    {"AutoSOPorder", LABundle.getLAString(1204)},
    {"StylesWithSalesReport", LABundle.getLAString(1205)},
    {"StyleConfigure", LABundle.getLAString(1206)},
    {"EMailSoldOutReport", LABundle.getLAString(1207)},
    {"PurgeItems", LABundle.getLAString(1208)},
    {"ExportAmazon", LABundle.getLAString(1209)},
    {"StyleColors", LABundle.getLAString(1210)},
    {"StyleColorTypes", LABundle.getLAString(1211)},
  };

  /**
   * Unset until setKeyDevice is called; every key method reaches it inside a try block, so a null
   * device shows up as a caught exception rather than a crash.
   */
  LayoutSettings keyDevice = null;
  Date expiryDate = null;
  int keyIndex = 0;

  /**
   * Builds the SecurityManagerFrame last, after the connection, level, help broker and mode are
   * set, because it receives all of them.
   */
  public LicensedAction(DatabaseConnection dbConn, int securityMode,
    HelpBroker helpB, LicensedAction parent, int secLevel)
  {
    // Any failure opening the "SecurMan" connection falls back to sharing the caller's connection
    // instead of aborting construction.
    try {
      database = dbConn.openSeparateConnection("SecurMan");
    } catch (Exception x) {
      database = dbConn;
    }
    securityLevel = secLevel;
    helpBroker = helpB;
    self = this;
    mode = securityMode;
    securityManager = new SecurityManagerFrame(database, securityMode,
      helpBroker, parent, secLevel, actionTable);
  }

  /**
   * Opens the security manager only if the current level may use "ConfigureSecurity"; a denied
   * level gets the denial dialog from checkAccessNotify and nothing opens.
   */
  public void actionPerformed(ActionEvent ae)
  {
    if (self.checkAccess(securityLevel, "ConfigureSecurity").getCanUse()) {
      securityManager.open();
    }
  }

  /**
   * Same as checkAccessNotify with notify set to true.
   */
  public Permissions checkAccess(int secLevel, String itemName)
  {
    return checkAccessNotify(secLevel, itemName, true);
  }

  /**
   * The permissions are looked up with the securityLevel field, not with the secLevel argument.
   * The dialog only appears when the lookup says the item cannot be used and notify is true. The
   * Permissions object is returned in every case, so callers still test getCanUse themselves.
   */
  public Permissions checkAccessNotify(int secLevel, String itemName,
                                       boolean notify)
  {
    Permissions p = securityManager.getPermissions(securityLevel, itemName);
    if (!p.getCanUse()) {
      if (notify) {
        MessageDialog nx = new MessageDialog(LABundle.getLAString(1212));
        nx.show();
      }
    }
    return p;
  }

  /**
   * Looks up permissions for an explicit level and never shows a dialog.
   */
  public Permissions checkAccessByName(String itemName, int secLevel)
  {
    return securityManager.getPermissions(secLevel, itemName);
  }

  /**
   * Prompts through the security manager, passing false, and checks the item against the id it
   * returns. That id is kept in selectedId so getSelectedId can report who was checked.
   */
  public Permissions checkStoredAccess(String itemName)
  {
    selectedId = securityManager.promptCredentials(false);
    return securityManager.getPermissions(selectedId, itemName);
  }

  /**
   * Resolves the employee from login and password without prompting, stores the id in selectedId
   * and checks the item against it.
   */
  public Permissions checkAccessForPair(String itemName, String login,
    String password)
  {
    selectedId = securityManager.findEmployee(login, password);
    return securityManager.getPermissions(selectedId, itemName);
  }

  public int getSecurityLevel()
  {
    return securityLevel;
  }

  public void setSecurityLevel(int secLevel)
  {
    securityLevel = secLevel;
  }

  public int getSelectedId()
  {
    return selectedId;
  }

  /**
   * Replaces the stored level with the result of a login prompt, so later checkAccess calls use
   * the new level.
   */
  public int refreshLevel()
  {
    securityLevel = securityManager.promptLogin();
    return securityLevel;
  }

  /**
   * Unlike refreshLevel, this returns the prompted value without storing it in securityLevel.
   */
  public int loadLevel()
  {
    return securityManager.promptCredentials(true);
  }

  public String getLevelName()
  {
    return securityManager.getLabel(securityLevel);
  }

  public String getLevelNameFor(int secLevel)
  {
    return securityManager.getLabel(secLevel);
  }

  public String getLevelKey()
  {
    return securityManager.getPermissionName(securityLevel);
  }

  public String getKeyFor(int secLevel)
  {
    return securityManager.getPermissionName(secLevel);
  }

  /**
   * Returns the module name the security manager gives for the current level.
   */
  public String getEncodedCode()
  {
    return securityManager.getModuleName(securityLevel);
  }

  public String getEncodedName()
  {
    return securityManager.getGroupName(securityLevel);
  }

  public void setKeyDevice(LayoutSettings d)
  {
    keyDevice = d;
  }

  /**
   * In mode 9 this returns true without touching the device. Otherwise any exception from GetID,
   * including a null keyDevice, shows a one-button error dialog and returns false. The dialog's
   * result is not used.
   */
  public boolean isKeyAttached()
  {
    if (mode == 9) {
      return true;
    }
    try {
      keyDevice.GetID();
    } catch (Exception x) {
      Object[] options = {LABundle.getLAString(1213)};
      int n = JOptionPane.showOptionDialog(null,
                      LABundle.getLAString(1214),
                      LABundle.getLAString(1215), JOptionPane.DEFAULT_OPTION
                      , JOptionPane.ERROR_MESSAGE, null, options,
                      options[0]);

      return false;
    }
    return true;
  }

  /**
   * Returns 0 when the device is missing or GetID throws, so verifyKey then compares the key
   * against the converted form of 0.
   */
  public long getKeyId()
  {
    long id = 0;

    try {
      id = keyDevice.GetID();
    } catch (Exception x) {
    }
    return id;
  }

  /**
   * Encodes today's month and day as month * 31 + day. For example, 15 March gives 3 * 31 + 15 =
   * 108, which NumberConverter.num2str turns into a string with 2 as its first argument. Returns
   * null if anything in the block throws, after logging the exception.
   */
  public String buildDateCode()
  {
    String c = null;
    NumberConverter n = new NumberConverter();

    int month = 0;
    int day = 0;

    try {
      java.sql.Date d = new java.sql.Date(System.currentTimeMillis());
      GregorianCalendar calendar = new GregorianCalendar();
      calendar.setTime(d);
      month = calendar.get(Calendar.MONTH) + 1;
      day = calendar.get(Calendar.DAY_OF_MONTH);
      int code = month * 31 + day;
      c = n.num2str(2, code);
    } catch (Exception x) {
      LatteOut.println("Exception = " + x);
      x.printStackTrace();
    }
    return c;
  }

  /**
   * Reads slot 41 and splits it into two characters, low byte first. For example, 16961 gives b =
   * 66 and a = 16961 - 66 * 256 = 65, so the string is 65 then 66. This matches how storeCodeKey
   * packs the slot.
   */
  public String readSerialShort()
  {
    NumberConverter n = new NumberConverter();
    char[] cses = new char[2];

    try {
        int short1 = keyDevice.lk(41);
        char b = (char)(short1/256);
        char a = (char)(short1 - b * 256);
        cses[0] = (char)a;
        cses[1] = (char)b;
    } catch (Exception x) {

    }
    
    String num = new String(cses);

    return num;
  }

  /**
   * Joins slots 40 and 42 into a four-character string, each slot unpacked low byte first as in
   * readSerialShort. This reverses the packing in storeDateKey, so isExpired gets back the same
   * four characters that storeDateKey decoded.
   */
  public String readSerial()
  {
    NumberConverter n = new NumberConverter();
    char[] cses = new char[4];

    try {
        int short1 = keyDevice.lk(40);
        char b = (char)(short1/256);
        char a = (char)(short1 - b * 256);
        cses[0] = (char)a;
        cses[1] = (char)b;

        int short2 = keyDevice.lk(42);
        char d = (char)(short2/256);
        char c = (char)(short2 - d * 256);
        cses[2] = (char)c;
        cses[3] = (char)d;
    } catch (Exception x) {

    }
    
    String num = new String(cses);

    return num;
  }

  /**
   * Compares today against the month and year decoded from readSerial. It returns true when the
   * current year is before the stored year, or the year matches and the current month is earlier.
   * In the matching month it also returns true on days 1 to 5, after a dialog. Every other path
   * shows a dialog with a different title and returns false.
   */
  public boolean isExpired()
  {
    NumberConverter n = new NumberConverter();
    char c, d, e, f;
    c = d = e = f = 0;
    
    int year = 0;
    int month = 0;
    int yearR = 0;
    int monthR = 0;
    int dayR = 0;

    Date d1 = new Date(System.currentTimeMillis());
    GregorianCalendar calendar = new GregorianCalendar();
    calendar.setTime(d1);
    yearR = calendar.get(Calendar.YEAR);
    monthR = calendar.get(Calendar.MONTH) + 1;
    dayR = calendar.get(Calendar.DAY_OF_MONTH);

    // the stored date packs the month as date / 40000 and the year as the
    // remainder / 12
    try {
        String num = readSerial();
        long date = n.str2date(num);
        int storedMonth = (int)date/40000;
        int storedYear = (int)(date - storedMonth*40000);
        storedYear /= 12;
        month = storedMonth;
        year = storedYear;
    } catch (Exception x) {}

    if (yearR < year) {
      return true;
    }
    if (yearR == year) {
      if (monthR < month) {
        return true;
      }
      if (monthR == month) {
        if (dayR < 6) { // even if it is later - warn for 5 days
          Object[] options = {LABundle.getLAString(1213)};
          int n1 = JOptionPane.showOptionDialog(null,
                    LABundle.getLAString(1216),
                    LABundle.getLAString(1217),
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE, null, options,
                    options[0]);
          return true;
        }
      }
    }

    // Reached in every case not returned above, including a later year or month and day 6 onward
    // of the stored month.
    Object[] options = {LABundle.getLAString(1213)};
    int n1 = JOptionPane.showOptionDialog(null,
              LABundle.getLAString(1216),
              LABundle.getLAString(1218),
              JOptionPane.DEFAULT_OPTION,
              JOptionPane.ERROR_MESSAGE, null, options,
              options[0]);
    return false;
  }

  /**
   * The day string must have at least 7 bytes, month at least 4, and year and code at least 2
   * each, or an ArrayIndexOutOfBoundsException is thrown. Bytes come from getBytes with the
   * platform default charset, so multi-byte characters shift positions.
   */
  public String buildKey(String day, String month, String year, String code)
  {
    // interleaves the four parts into an 18 byte key with dashes at 4, 9 and 14
    byte[] dayBytes = day.getBytes();
    // The four month bytes land at positions 2, 10, 15 and 17, the two year bytes at 5 and 12, and
    // the two code bytes at 0 and 7. storeDateKey, storeCodeKey and isValidDateCode read exactly
    // these positions.
    byte[] monthBytes = month.getBytes();
    byte[] yearBytes = year.getBytes();
    byte[] codeBytes = code.getBytes();
    byte[] key = new byte[18];
    key[0] = codeBytes[0];
    key[1] = dayBytes[0];
    key[2] = monthBytes[0];
    key[3] = dayBytes[1];
    key[4] = '-';
    key[5] = yearBytes[0];
    key[6] = dayBytes[2];
    key[7] = codeBytes[1];
    key[8] = dayBytes[3];
    key[9] = '-';
    key[10] = monthBytes[1];
    key[11] = dayBytes[4];
    key[12] = yearBytes[1];
    key[13] = dayBytes[5];
    key[14] = '-';
    key[15] = monthBytes[2];
    key[16] = dayBytes[6];
    key[17] = monthBytes[3];
    String s = new String(key);
    return s;
  }

  /**
   * The positions read here are where buildKey places its day argument, so that argument must be
   * the 7-character form of the device id for this to return true. A key shorter than 17 bytes
   * throws instead of returning false.
   */
  public boolean verifyKey(String key)
  {
    // the key ID digits sit at positions 1, 3, 6, 8, 11, 13 and 16
    byte[] keyBytes = key.getBytes();
    byte[] idBytes = new byte[7];
    idBytes[0] = keyBytes[1];
    idBytes[1] = keyBytes[3];
    idBytes[2] = keyBytes[6];
    idBytes[3] = keyBytes[8];
    idBytes[4] = keyBytes[11];
    idBytes[5] = keyBytes[13];
    idBytes[6] = keyBytes[16];
    String s = new String(idBytes);
    NumberConverter n = new NumberConverter();
    // Uses getKeyId, so a missing or unreadable device compares against the converted form of 0
    // rather than failing.
    if (s.equals(n.num2str(7, self.getKeyId()))) {
      return true;
    }
    return false;
  }

  /**
   * The three dash checks only reject keys in buildKey's layout that have the wrong separators. A
   * key shorter than 15 bytes throws before any check can return false.
   */
  public boolean storeDateKey(String key)
  {
    NumberConverter n = new NumberConverter();
    int code = 0;
    byte[] keyBytes1 = key.getBytes();
    if (keyBytes1[4] != '-') {
      return false;
    }
    if (keyBytes1[9] != '-') {
      return false;
    }
    if (keyBytes1[14] != '-') {
      return false;
    }
    // Positions 2, 10, 15 and 17 are the month argument of buildKey, in order.
    byte[] keyBytes = new byte[4];
    keyBytes[0] = keyBytes1[2];
    keyBytes[1] = keyBytes1[10];
    keyBytes[2] = keyBytes1[15];
    keyBytes[3] = keyBytes1[17];
    long date = n.str2date((new String(keyBytes)));
    int month = (int)date/40000;
    // The value is decoded as month = date / 40000 and year = remainder / 12. For example, 80000 +
    // 2010 * 12 = 104120 gives month 2 and year 2010. Only months 1 to 12 and years 2002 to 9999
    // are written to the device.
    int year = (int)(date - month*40000)/12;
    if (month > 12) {
      return false;
    }
    if (month < 1) {
      return false;
    }
    if (year > 9999) {
      return false;
    }
    if (year < 2002) {
      return false;
    }
    // Packs two bytes per slot with the first byte low, the inverse of readSerial's split, so a
    // later readSerial returns these four characters unchanged.
    int x = keyBytes[0] + keyBytes[1]*256;
    int y = keyBytes[2] + keyBytes[3]*256;
    try {
        keyDevice.ke(40, x);
        keyDevice.ke(42, y);
    } catch (Exception e) 	{
        LatteOut.println("x = " + e );
        return false;
    }
    return true;
  }

  /**
   * Uses the same dash checks as storeDateKey, then takes positions 5 and 12, which are buildKey's
   * year argument.
   */
  public boolean storeCodeKey(String key)
  {
    NumberConverter n = new NumberConverter();
    int code = 0;
    byte[] keyBytes1 = key.getBytes();
    if (keyBytes1[4] != '-') {
      return false;
    }
    if (keyBytes1[9] != '-') {
      return false;
    }
    if (keyBytes1[14] != '-') {
      return false;
    }
    byte[] keyBytes = new byte[2];
    keyBytes[0] = keyBytes1[5];
    keyBytes[1] = keyBytes1[12];
    long code1 = n.str2date((new String(keyBytes)));
    // Only decoded values from 1 to 100 are accepted; anything else returns false before the
    // device is touched.
    if (code1 > 100) {
      return false;
    }
    if (code1 < 1) {
      return false;
    }
    // Packed low byte first into slot 41, which readSerialShort unpacks in the same order.
    int x = keyBytes[0] + keyBytes[1]*256;
    try {
        keyDevice.ke(41, x);
    } catch (Exception e) 	{
        LatteOut.println("x = " + e );
        return false;
    }
    return true;
  }

  /**
   * Positions 0 and 7 are buildKey's code argument. The check is only on range; it does not
   * compare against today's code from buildDateCode.
   */
  public boolean isValidDateCode(String key)
  {
    // bytes 0 and 7 hold the date as month * 31 + day
    byte[] keyBytes = key.getBytes();
    byte[] datePart = new byte[2];
    datePart[0] = keyBytes[0];
    datePart[1] = keyBytes[7];
    String s = new String(datePart);
    NumberConverter n = new NumberConverter();
    long date = n.str2num(s);
    // A zero remainder means the day was 31 of the previous month. For example, 124 = 4 * 31 gives
    // month 4 and day 0, which becomes month 3 and day 31. Without this step, any day 31 would
    // fail the day range check.
    int month = (int)(date/31);
    int day = (int)(date - month*31);
    if (day == 0) {
      month--;
      day = 31;
    }
    // Values that decode to month 0 or 13 or above, such as 30 (month 0, day 30), are rejected
    // here.
    if (month > 12) {
      return false;
    }
    if (month < 1) {
      return false;
    }
    if (day > 31) {
      return false;
    }
    if (day < 1) {
      return false;
    }
    return true;
  }
}
