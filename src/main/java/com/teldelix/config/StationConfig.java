/*
 * Builds the default settings for one station: setDefaults registers named entries in groups, each
 * entry with a starting value, an editor number and a label looked up in LABundle by id. The
 * constructor passes the database connection to Configuration, and setDefaults stores the
 * inherited connection field as an extra beside the two entries backed by a ColumnRelation.
 * Entries given a boolean literal go through the private setEntry overload at the end, which boxes
 * the value and forwards it. Every other entry goes straight to the inherited methods. Three USB
 * port entries get a list of device names as an extra, and the cash drawer's port and rate entries
 * get fixed lists.
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.usb.USBPrinter;

import java.awt.Color;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Configurations that are specific to a machine and not users or store
 * 
 */
public class StationConfig extends Configuration {

    /**
     * Keeps no state of its own: dbase goes to Configuration with the fixed values false and
     * "SConf", and whatever Configuration does with them happens in the superclass.
     */
    public StationConfig(DatabaseConnection dbase) {
        super(dbase, false, "SConf");
    }

    /**
     * Each setText call opens a group, and every setEntry after it, up to the next setText, uses
     * that group name plus a dot as its key, as station then station.number. New entries should
     * follow the same prefix rule so they land under the heading registered just above them.
     */
    @Override
    public void setDefaults() {
       
        // Called before any setText or setEntry, so whatever mode it sets is already in place for
        // every entry registered below.
        setCurrentStoreMode(2);

        setText("station", LABundle.getLAString(1234));
       

       // station.number starts at 1, while the counters Znumber and blindXnumber start at 0.
       setEntry("station.number", new Integer(1), 3, LABundle.getLAString(1235));
       
       // Date here is java.sql.Date, per the imports. Date(0) is zero milliseconds since the
       // epoch, a fixed value, so the default never depends on when setDefaults ran. dailyZ,
       // monthlyZ and blindX start the same way.
       setEntry("station.lastDate", new Date(0), 7, LABundle.getLAString(1236));
       setEntry("station.ticketZ", true, 12, LABundle.getLAString(1237));
       setEntry("station.allZ", true, 12, LABundle.getLAString(1238));
       setEntry("station.saveGrandTotal", false, 11, LABundle.getLAString(1239));
    
       setEntry("station.dailyZ", new Date(0), 7, LABundle.getLAString(1240));
       setEntry("station.Znumber", new Integer(0), 3, LABundle.getLAString(1241));
       // The three Z grand totals start at 0 stored as Double values, not Integer, and all use
       // editor 4.
       setEntry("station.ZExemptGrandTotal", new Double(0), 4, LABundle.getLAString(1242));
       setEntry("station.ZTaxedGrandTotal", new Double(0), 4, LABundle.getLAString(1243));
       setEntry("station.ZTaxGrandTotal", new Double(0), 4, LABundle.getLAString(1244));
        
       setEntry("station.monthlyZ", new Date(0), 7, LABundle.getLAString(1245));
       
       setEntry("station.blindX", new Date(0), 7, LABundle.getLAString(1246));
       setEntry("station.blindXnumber", new Integer(0), 3, LABundle.getLAString(1247));
       // blindXdifference is an Integer with editor 4, while the Z grand totals above pair editor
       // 4 with Double values.
       setEntry("station.blindXdifference", new Integer(0), 4, LABundle.getLAString(1248));
       // A bare file name with editor 16; the driver class paths and .rpt paths further down use
       // the same editor.
       setEntry("station.dailyReport", "Daily.rpt", 16, LABundle.getLAString(1249));
       setEntry("station.dailyCharacter", false, 11, LABundle.getLAString(1250));
       setEntry("station.fiscalSerials", false, 11, LABundle.getLAString(1251));
       setEntry("station.dailySerials", false, 11, LABundle.getLAString(1252));
       setEntry("station.hideSerials", false, 11, LABundle.getLAString(1253));
       setEntry("station.clientidnumb", false, 11, LABundle.getLAString(1254));
       // The length default of 6 sits beside the clientidnumb flag, which starts false.
       setEntry("station.clientidnumblength", new Integer(6), 3, LABundle.getLAString(1255));
        
        
        setText("requireZOut", LABundle.getLAString(1256));
        
        
         // Of the seven invType flags numbered 1 to 7, only invType1 starts true. requireTaxNum
         // below repeats the same seven suffixes with every one false.
         setEntry("requireZOut.invType1", true, 11, LABundle.getLAString(1257));
         setEntry("requireZOut.invType2", false, 11, LABundle.getLAString(1258));
         setEntry("requireZOut.invType3", false, 11, LABundle.getLAString(1259));
         setEntry("requireZOut.invType4", false, 11, LABundle.getLAString(1260));
         setEntry("requireZOut.invType5", false, 11, LABundle.getLAString(1261));
         setEntry("requireZOut.invType6", false, 11, LABundle.getLAString(1262));
         setEntry("requireZOut.invType7", false, 11, LABundle.getLAString(1263));
        
        
        setText("requireTaxNum", LABundle.getLAString(1264));
        
        // The length entry is registered first, ahead of the seven flags, and starts at 6, the
        // same as station.clientidnumblength.
        setEntry("requireTaxNum.length", new Integer(6), 3, LABundle.getLAString(1265));          
        setEntry("requireTaxNum.invType1", false, 11, LABundle.getLAString(1266));          
        setEntry("requireTaxNum.invType2", false, 11, LABundle.getLAString(1267));          
        setEntry("requireTaxNum.invType3", false, 11, LABundle.getLAString(1268));          
        setEntry("requireTaxNum.invType4", false, 11, LABundle.getLAString(1269));          
        setEntry("requireTaxNum.invType5", false, 11, LABundle.getLAString(1270));          
        setEntry("requireTaxNum.invType6", false, 11, LABundle.getLAString(1271));          
        setEntry("requireTaxNum.invType7", false, 11, LABundle.getLAString(1272));          
        
        setText("screen", LABundle.getLAString(1273));
        // Every screen entry is a boolean flag with editor 11. Only color, size, secSize, the four
        // keyinqty entries and uselastbutton start true.
        setEntry("screen.purchaseDesc", false, 11, LABundle.getLAString(1274));
        setEntry("screen.brand", false, 11, LABundle.getLAString(1275));
        setEntry("screen.package", false, 11, LABundle.getLAString(1276));
        setEntry("screen.itemcode", false, 11, LABundle.getLAString(1277));
        setEntry("screen.itemdescription", false, 11, LABundle.getLAString(1278));
        setEntry("screen.manufnum", false, 11, LABundle.getLAString(1279));
 
        setEntry("screen.color", true, 11, LABundle.getLAString(1280));
        setEntry("screen.size", true, 11, LABundle.getLAString(1281));
        setEntry("screen.secSize", true, 11, LABundle.getLAString(1282));
 
        
        setEntry("screen.priceWVat", false, 11, LABundle.getLAString(1283));
        setEntry("screen.itemsPrice", false, 11, LABundle.getLAString(1284));
        setEntry("screen.itemsToPriceDisc", false, 11, LABundle.getLAString(1285));
        setEntry("screen.codelookup", false, 11, LABundle.getLAString(1286));
        setEntry("screen.descriptionlookup", false, 11, LABundle.getLAString(1287));
       
        setEntry("screen.uppercasescan", false, 11, LABundle.getLAString(1288));

        setEntry("screen.groupnonsaleitems", false, 11, LABundle.getLAString(1289));
        setEntry("screen.groupsaleitems", false, 11, LABundle.getLAString(1290));
        setEntry("screen.keyinqtyadjust", true, 11, LABundle.getLAString(1291));
        setEntry("screen.keyinqtycounts", true, 11, LABundle.getLAString(1292));
       
        setEntry("screen.keyinqtyreceipts", true, 11, LABundle.getLAString(1293));
        setEntry("screen.keyinqtyslips", true, 11, LABundle.getLAString(1294));
        setEntry("screen.docsquery",false, 11,LABundle.getLAString(1295));
        setEntry("screen.uselastbutton",true, 11,LABundle.getLAString(1296));
        
        setEntry("screen.reverseorder",false,11,LABundle.getLAString(2217));
        
       setText("boxes", LABundle.getLAString(1297));
        // useboxes and the eight per-document boxes flags after it all start false.
        setEntry("boxes.useboxes", false, 11, LABundle.getLAString(1297));
        setEntry("boxes.boxesinvoice", false, 11, LABundle.getLAString(1298));
        setEntry("boxes.boxeslostsale", false, 11, LABundle.getLAString(1299));
        setEntry("boxes.boxessaleorder", false, 11, LABundle.getLAString(1300));
        setEntry("boxes.boxesreceipt", false, 11, LABundle.getLAString(1301));
        setEntry("boxes.boxesporders", false, 11, LABundle.getLAString(1302));
        setEntry("boxes.boxesslips", false, 11, LABundle.getLAString(1303));
        setEntry("boxes.boxesadjust", false, 11, LABundle.getLAString(1304));
        setEntry("boxes.boxescount", false, 11, LABundle.getLAString(1305));
        
        
        setText("pos", LABundle.getLAString(1306));
       // The pos group mixes flags, Double and Integer values, a Color, and one entry backed by a
       // database relation.
       setEntry("pos.dualcurrency", false, 11, LABundle.getLAString(1307));
       setEntry("pos.dualvariance", new Double(.03), 3, LABundle.getLAString(1308));
       setEntry("pos.checkbanks", false, 11,LABundle.getLAString(1309));
       setEntry("pos.checkstorecredit", true, 11,LABundle.getLAString(1310));
       setEntry("pos.cashdefault", false, 11, LABundle.getLAString(1311));
       setEntry("pos.limititemdisc", false, 11, LABundle.getLAString(1312));
       // Each limit flag starts false and its paired maximum starts at 0: limititemdisc with
       // maxdisc, limitglobaldisc with maxglobaldisc.
       setEntry("pos.maxdisc", new Double(0), 3, LABundle.getLAString(1313));
       setEntry("pos.limitglobaldisc", false, 11, LABundle.getLAString(1314));
       setEntry("pos.maxglobaldisc", new Double(0), 3, LABundle.getLAString(1315));
       setEntry("pos.usediscreasons",true, 11, LABundle.getLAString(1316));
       setEntry("pos.useapproval", true, 11, LABundle.getLAString(1317));
       setEntry("pos.allownegativeinvoice", false, 11, LABundle.getLAString(1318));
       // All three rounding flags start true. roundtoamount holds 0.01 as a Double with editor 4,
       // the editor the Z grand totals also use.
       setEntry("pos.roundsubtotal", true, 11, LABundle.getLAString(1319));
       setEntry("pos.roundtax", true, 11, LABundle.getLAString(1320));
       setEntry("pos.roundtotal", true, 11, LABundle.getLAString(1321));
       setEntry("pos.roundtoamount", new Double(0.01), 4, LABundle.getLAString(1322));
       setEntry("pos.usezoutdate", false, 11, LABundle.getLAString(1323));
       setEntry("pos.requireclerk", false, 11, LABundle.getLAString(1324));
       setEntry("pos.changeemployee", false, 11, LABundle.getLAString(1325));
       setEntry("pos.employeeisclerk", false, 11, LABundle.getLAString(1326));
       // maxqty is an Integer, 99 by default.
       setEntry("pos.maxqty", new Integer(99), 3, LABundle.getLAString(1327));
       setEntry("pos.photoInvoice", true, 11, LABundle.getLAString(1328));
      
       setEntry("pos.phonelookup", true, 11, LABundle.getLAString(1329));

       setEntry("pos.taxlookup", false, 11, LABundle.getLAString(1330));
       setEntry("pos.shipcustomer", false, 11, LABundle.getLAString(1331));
        
      setEntry("pos.showshipcharge", false, 11, LABundle.getLAString(1332));
      setEntry("pos.calcshipcharge", false, 11, LABundle.getLAString(1333));
      setEntry("pos.requireshipchargetype", true, 11, LABundle.getLAString(1334));
      setEntry("pos.showinsuredamount", false, 11, LABundle.getLAString(1335));
       
      setEntry("pos.simplesale", false, 11, LABundle.getLAString(1336));
      setEntry("pos.reqeditnegoninvoice", false, 11, LABundle.getLAString(1337));
      setEntry("pos.notallownegoninvoice", true, 11, LABundle.getLAString(1338));
        
      // A three-call pattern: an Integer default of 1 under editor 20, a ColumnRelation extra
      // under the same key, and the connection under the key plus ".db". receipts.defaultterms
      // repeats it with its own ColumnRelation, and these two are the only entries here that use
      // editor 20.
      setEntry("pos.defaultflag", new Integer(1), 20, LABundle.getLAString(1339));
      putExtra("pos.defaultflag", new ColumnRelation("INVOICEFLAGS", "INVOICEFLAG", "INVOICEFLAGS_ID"));
      // connection here is not a constructor parameter, since setDefaults takes none. It resolves to a
      // member visible in this class, and that same database is stored as the extra under
      // "pos.defaultflag.db".
      putExtra("pos.defaultflag.db", connection);
      
      
      // Of the three startat entries under editor 12, only startatsalesclerk starts true.
      setEntry("pos.startatdocumenttype", false, 12, LABundle.getLAString(1340));

      setEntry("pos.startatpricelist", false, 12, LABundle.getLAString(1341));
      setEntry("pos.startatsalesclerk", true, 12, LABundle.getLAString(1342));
        
      setEntry("pos.showcreditcharge",true, 11, LABundle.getLAString(1343));
      setEntry("pos.requirecreditchargetype",true,11,LABundle.getLAString(1344));
      setEntry("pos.askPromotions",false,11,LABundle.getLAString(1345));

      setEntry("pos.useLargeTotal",true, 11, LABundle.getLAString(1346));
      // Color.black is the java.awt.Color constant, and totalColor is the only entry that uses
      // editor 14.
      setEntry("pos.totalColor", Color.black, 14, LABundle.getLAString(1347));
      
      setText("allowReturn", LABundle.getLAString(1348));
      
      // Only two entries here. askPromotions also appears under pos and saleorder, and all three
      // start false.
      setEntry("allowReturn.invType1", true, 11, LABundle.getLAString(1349));
      setEntry("allowReturn.askPromotions",false,11,LABundle.getLAString(1350));
      
      setText("saleorder", LABundle.getLAString(1351));
        
      setEntry("saleorder.fromstock", false, 11, LABundle.getLAString(1352));
      // saleAtStart and saleAtEnd both use editor 12, and only saleAtEnd starts true.
      setEntry("saleorder.saleAtStart", false, 12, LABundle.getLAString(1353));
      setEntry("saleorder.saleAtEnd", true, 12, LABundle.getLAString(1354));
       // Every fraction default in this method lies between 0 and 1: maxdisc and maxglobaldisc at 0,
       // minpay at 0.10, specialminpay at 0, distributepercent at .75 and breakprepackpercent at
       // 1. Keep new values on that scale, not as whole-number percentages.
       setEntry("saleorder.minpay", new Double(0.10), 3, LABundle.getLAString(1355));
       // maxdays is an Integer, 30 by default.
       setEntry("saleorder.maxdays", new Integer(30), 3, LABundle.getLAString(1356));
       // new Boolean(false) is already an object, so this entry and the others built the same way
       // go directly to Configuration's Object overload and never pass through the private boolean
       // setEntry below.
       setEntry("saleorder.invoiceref", new Boolean(false), 11, LABundle.getLAString(1357));
       setEntry("saleorder.checkStock", new Boolean(false), 11, LABundle.getLAString(1358));
       setEntry("saleorder.specialminpay", new Double(0), 3, LABundle.getLAString(2218));
       setEntry("saleorder.autominpay", new Boolean(false), 11, LABundle.getLAString(2219));
       setEntry("saleorder.adviseNoStock", new Boolean(false), 11, LABundle.getLAString(1359));
          setEntry("saleorder.askPromotions",false,11,LABundle.getLAString(1360));

        
       setText("pdt", LABundle.getLAString(1361));
       // Five device choices under editor 12, with only symbol3100 true. The port and rate flags
       // after them use editor 11, with COM1 and BAUD_9600 true.
       setEntry("pdt.symbol3100", true, 12, LABundle.getLAString(1362));
       setEntry("pdt.symbol360", false, 12, LABundle.getLAString(1363));
       setEntry("pdt.tricoder", false, 12, LABundle.getLAString(1364));
       setEntry("pdt.retailpt", false, 12, LABundle.getLAString(1365));
       setEntry("pdt.generickeyboard", false, 12, LABundle.getLAString(1366));
        
        // Label ids 389, 390, 393 and 394 are also read by the labels, prepacklabels, poledisplay
        // and clientDiscGrps groups, so the text behind each id appears in all of them.
        setEntry("pdt.COM1", true, 11, LABundle.getLAString(389));
       setEntry("pdt.COM2", false, 11, LABundle.getLAString(390));
 
       setEntry("pdt.BAUD_9600", true, 11, LABundle.getLAString(393));
       setEntry("pdt.BAUD_19200", false, 11, LABundle.getLAString(394));
       setEntry("pdt.BAUD_38400", false, 11, LABundle.getLAString(1367));

        
        setText("labels", LABundle.getLAString(1368));
        
        // The labels group keeps a report name, three driver class paths under editor 16, two
        // price levels of 1, and port and rate choices.
        setEntry("labels.labelsreport", "Labels.rpt", 16, LABundle.getLAString(1369));
       setEntry("labels.usedriver", true, 11, LABundle.getLAString(1370));
       setEntry("labels.driver", "/Main/drivers/PrintLabels.class", 16, LABundle.getLAString(1371));

       // The value is itself a LABundle string (1372) with editor 0. prepacklabels reuses ids
       // 1372, 1373 and 1374 for its own costtext and pricelevel.
       setEntry("labels.costtext", LABundle.getLAString(1372), 0, LABundle.getLAString(1373));
       setEntry("labels.pricelevel", new Integer(1), 3, LABundle.getLAString(1374));
       setEntry("labels.addressdriver", "/Main/drivers/Screen/ScreenAddressLabels.class", 16, LABundle.getLAString(1375));
       setEntry("labels.styledriver", "/Main/drivers/PrintStyleLabels.class", 16, LABundle.getLAString(1376));
       setEntry("labels.stylepricelevel", new Integer(1), 3, LABundle.getLAString(1377));
        
        // Across LPT1 to LPT4, COM1 to COM4 and usb, all under editor 12, only LPT1 starts true.
        setEntry("labels.LPT1", true, 12, LABundle.getLAString(385));
        setEntry("labels.LPT2", false, 12, LABundle.getLAString(386));
        setEntry("labels.LPT3", false, 12, LABundle.getLAString(387));
        setEntry("labels.LPT4", false, 12, LABundle.getLAString(388));
        
       setEntry("labels.COM1", false, 12, LABundle.getLAString(389));
       setEntry("labels.COM2", false, 12, LABundle.getLAString(390));
       setEntry("labels.COM3", false, 12, LABundle.getLAString(391));
       setEntry("labels.COM4", false, 12, LABundle.getLAString(392));

       setEntry("labels.BAUD_9600", true, 11, LABundle.getLAString(393));
       setEntry("labels.BAUD_19200", false, 11, LABundle.getLAString(394));
       setEntry("labels.usb", false, 12, LABundle.getLAString(395));
        // The port entry holds the text "Screen USB" under editor 13, and the list of choices is
        // attached by the putExtra on the next line.
        setEntry("labels.usbport", "Screen USB", 13, LABundle.getLAString(396));
        // getDeviceNames is called each time setDefaults runs, so the choices are whatever it
        // returns at that moment. Arrays.asList wraps the array in a fixed-size list, so add or
        // remove on it throws UnsupportedOperationException.
        putExtra("labels.usbport", Arrays.asList(com.qualavan.usb.USBPrinter.getDeviceNames()));

        setText("prepacklabels", LABundle.getLAString(1378));
        
        // Repeats the labels group's keys under a new prefix, without addressdriver, styledriver
        // or stylepricelevel.
        setEntry("prepacklabels.labelsreport", "Labels.rpt", 16, LABundle.getLAString(1379));
       setEntry("prepacklabels.usedriver", true, 11, LABundle.getLAString(1380));
       setEntry("prepacklabels.driver", "/Main/drivers/PrintLabels.class", 16, LABundle.getLAString(1381));

       setEntry("prepacklabels.costtext", LABundle.getLAString(1372), 0, LABundle.getLAString(1373));
       setEntry("prepacklabels.pricelevel", new Integer(1), 3, LABundle.getLAString(1374));
        
        setEntry("prepacklabels.LPT1", true, 12, LABundle.getLAString(385));
        setEntry("prepacklabels.LPT2", false, 12, LABundle.getLAString(386));
        setEntry("prepacklabels.LPT3", false, 12, LABundle.getLAString(387));
        setEntry("prepacklabels.LPT4", false, 12, LABundle.getLAString(388));
        
       setEntry("prepacklabels.COM1", false, 12, LABundle.getLAString(389));
       setEntry("prepacklabels.COM2", false, 12, LABundle.getLAString(390));
       setEntry("prepacklabels.COM3", false, 12, LABundle.getLAString(391));
       setEntry("prepacklabels.COM4", false, 12, LABundle.getLAString(392));

       setEntry("prepacklabels.BAUD_9600", true, 11, LABundle.getLAString(393));
       setEntry("prepacklabels.BAUD_19200", false, 11, LABundle.getLAString(394));
       setEntry("prepacklabels.usb", false, 12, LABundle.getLAString(395));
        setEntry("prepacklabels.usbport", "Screen USB", 13, LABundle.getLAString(396));
        putExtra("prepacklabels.usbport", Arrays.asList(com.qualavan.usb.USBPrinter.getDeviceNames()));

        
        setText("cashdrawer", LABundle.getLAString(1382));
        
       // none, openbefore and openafter share editor 12, and only none starts true. opennoncash
       // and serial are separate editor 11 flags.
       setEntry("cashdrawer.none", true, 12, LABundle.getLAString(1383));
       setEntry("cashdrawer.openbefore", false, 12, LABundle.getLAString(1384));
       setEntry("cashdrawer.openafter", false, 12, LABundle.getLAString(1385));
       setEntry("cashdrawer.opennoncash", false, 11, LABundle.getLAString(1386));
       setEntry("cashdrawer.serial", false, 11, LABundle.getLAString(1387));
        
       setEntry("cashdrawer.driver", "/Main/drivers/CashDrawer.class", 16, LABundle.getLAString(1388));
       // Each default string is the first item of its list: "COM1" among COM1 to COM4, and "9600"
       // among 9600, 19200 and 38400. The rates are stored as text, not numbers.
       setEntry ("cashdrawer.comport", "COM1", 13, LABundle.getLAString(1389));
       // A raw ArrayList whose initial capacity of 4 matches the four names added. The capacity is
       // only a starting size, so adding more names still works.
       ArrayList names = new ArrayList(4);
       names.add("COM1");
       names.add("COM2");
       names.add("COM3");
       names.add("COM4");
       putExtra("cashdrawer.comport", names);
       setEntry("cashdrawer.baudrate", "9600", 13, LABundle.getLAString(1389));
       ArrayList bps = new ArrayList(3);
       bps.add("9600");
       bps.add("19200");
       bps.add("38400");
       
       putExtra("cashdrawer.baudrate", bps);
        
       setText("receipts",LABundle.getLAString(757));
       
       // Each warn flag starts true and its matching prohibit flag starts false, for both before
       // and after.
       setEntry ("receipts.requireinvoice", true, 11, LABundle.getLAString(1390));
       setEntry ("receipts.pordernotneeded", true, 11, LABundle.getLAString(1391));
       setEntry ("receipts.warnbefore", true, 11, LABundle.getLAString(1392));
       setEntry ("receipts.prohibitbefore", false, 11, LABundle.getLAString(1393));
       setEntry ("receipts.warnafter", true, 11, LABundle.getLAString(1394));
       setEntry ("receipts.prohibitafter", false, 11, LABundle.getLAString(1395));
       setEntry ("receipts.permitmore", true, 11, LABundle.getLAString(1396));
       setEntry ("receipts.permitless", true, 11, LABundle.getLAString(1397));
       setEntry ("receipts.otheritems", true, 11, LABundle.getLAString(1398));
       setEntry ("receipts.changecost", false, 11, LABundle.getLAString(1399));
       setEntry ("receipts.disc1glbcost", true, 11, LABundle.getLAString(1400));
       setEntry ("receipts.disc2glbcost", true, 11, LABundle.getLAString(1401));
       setEntry ("receipts.disc3glbcost", true, 11, LABundle.getLAString(1402));
       setEntry ("receipts.asklabels", false, 11, LABundle.getLAString(1403));
       // Follows the pattern of pos.defaultflag: an Integer 1 under editor 20, then a
       // ColumnRelation extra and the connection under ".db".
       setEntry("receipts.defaultterms", new Integer(1), 20, LABundle.getLAString(1404));
      putExtra("receipts.defaultterms", new ColumnRelation("VENDTERMS", "VENDTERM", "VENDTERMS_ID"));
      putExtra("receipts.defaultterms.db", connection);
       
        
       
       setText("ccards", LABundle.getLAString(1405));
        
       setEntry("ccards.processccs", false, 11, LABundle.getLAString(1406));
       // ccprocessor is an Integer with editor 3, 1 by default.
       setEntry("ccards.ccprocessor", new Integer(1), 3, LABundle.getLAString(1407));
       setEntry("ccards.usesecuritycode", false, 11, LABundle.getLAString(2212));
      setEntry("ccards.usereader", false, 11, LABundle.getLAString(1408));
       
       // internet is the only one of these five editor 12 entries that starts true.
       setEntry("ccards.internet", true, 12, LABundle.getLAString(1409));
       setEntry("ccards.COM1", false, 12, LABundle.getLAString(1410));
       setEntry("ccards.COM2", false, 12, LABundle.getLAString(1411));
       setEntry("ccards.COM3", false, 12, LABundle.getLAString(1412));
       setEntry("ccards.COM4", false, 12, LABundle.getLAString(1413));
        // The modem string goes to setEntry exactly as written, trailing space included.
        setEntry("ccards.modemsetup", "AT&F X2 ", 0, LABundle.getLAString(1414));
       
       setEntry("ccards.pulsedial", false, 11, LABundle.getLAString(1415));
       setEntry("ccards.creditcardnames", false, 11, LABundle.getLAString(1416));

       
        setText("customers", LABundle.getLAString(1417));
        
       setEntry("customers.phonematch", true, 11, LABundle.getLAString(1418));
        // Both lengths are Integer values: 10 for phonelength, 5 for ziplength.
        setEntry("customers.phonelength", new Integer(10), 3, LABundle.getLAString(1419));
        setEntry("customers.emailmatch", true, 11, LABundle.getLAString(1420));
       setEntry("customers.lastzipaddrnum", true, 11, LABundle.getLAString(1421));
       setEntry("customers.firstlastzip", false, 11, LABundle.getLAString(1422));
        setEntry("customers.ziplength", new Integer(5), 3, LABundle.getLAString(1423));
        setEntry("customers.initialquery", true, 11, LABundle.getLAString(1424));
        setEntry("customers.numberonindex", false, 11, LABundle.getLAString(1425));
        
        
        
        setText("addresses", LABundle.getLAString(1426));
        // Every addresses entry is an editor 11 flag, and only countries starts true.
        setEntry("addresses.countries", true, 11, LABundle.getLAString(1427));
        setEntry("addresses.statemenu", false, 11, LABundle.getLAString(1428));
        setEntry("addresses.addfromzip", false, 11, LABundle.getLAString(1429));
        setEntry("addresses.zipfromadd", false, 11, LABundle.getLAString(1430));
        setEntry("addresses.county", false, 11, LABundle.getLAString(1431));
        setEntry("addresses.citysection", false, 11, LABundle.getLAString(1432));
      setEntry("addresses.areacode1", false, 11, LABundle.getLAString(1433));
        setEntry("addresses.areacode2", false, 11, LABundle.getLAString(1434));
        setEntry("addresses.areacode3", false, 11, LABundle.getLAString(1435));
       setEntry("addresses.onlyauto", false, 11, LABundle.getLAString(1436));
       
setText("matrix", LABundle.getLAString(1437));
       
       // Both subtotal flags start true. The three widths are Integer values of 120, 40 and 70
       // under editor 3.
       setEntry("matrix.horizsubtotals", true, 11, LABundle.getLAString(1438));
       setEntry("matrix.verticalsubtotals", true, 11, LABundle.getLAString(1439));
       setEntry("matrix.reverse", false, 11, LABundle.getLAString(1440));
       setEntry("matrix.gridtitlewidth", new Integer (120), 3, LABundle.getLAString(1442));
        setEntry("matrix.gridwidth", new Integer (40), 3, LABundle.getLAString(1443));
        setEntry("matrix.gridtotalswidth", new Integer (70), 3, LABundle.getLAString(1444));

     
        setText("poledisplay", LABundle.getLAString(1445));
        
       setEntry("poledisplay.usepoledisplay", false, 11, LABundle.getLAString(1446));
        // Two lines of 20 characters, so a default display holds 40 characters in all.
        setEntry("poledisplay.polelines", new Integer (2), 3, LABundle.getLAString(1447));
        setEntry("poledisplay.polechars", new Integer (20), 3, LABundle.getLAString(1448));
       setEntry("poledisplay.deptstyle", true, 11, LABundle.getLAString(1449));
       setEntry("poledisplay.brandstyle", false, 11, LABundle.getLAString(1452));
       
       setEntry("poledisplay.usepolescroll", false, 11, LABundle.getLAString(1453));
       // Like labels.costtext, the default message text comes from LABundle rather than a literal.
       setEntry("poledisplay.scrollmessage", LABundle.getLAString(1454), 0, LABundle.getLAString(1455));
        
       setEntry("poledisplay.poledriver","/Main/drivers/PoleDisplay.class", 16, LABundle.getLAString(1456));

        
      setEntry("poledisplay.COM1", true, 12, LABundle.getLAString(389));
       setEntry("poledisplay.COM2", false, 12, LABundle.getLAString(390));
 
       setEntry("poledisplay.BAUD_9600", true, 11, LABundle.getLAString(393));
       setEntry("poledisplay.BAUD_19200", false, 11, LABundle.getLAString(394));
       setEntry("poledisplay.BAUD_38400", false, 11, LABundle.getLAString(1367));
       setEntry("poledisplay.usb", true, 12, LABundle.getLAString(395));
        setEntry("poledisplay.usbport", "Screen USB", 13, LABundle.getLAString(396));
        // Same device list as labels.usbport, built afresh by its own call to getDeviceNames.
        putExtra("poledisplay.usbport", Arrays.asList(com.qualavan.usb.USBPrinter.getDeviceNames()));

        
      setText("timeclock", LABundle.getLAString(836));
       
      // Of the three identification choices under editor 12, only timeempnumber starts true.
      // timereqpass is a separate flag.
      setEntry("timeclock.timeempnumber", true, 12, LABundle.getLAString(1457));
       setEntry("timeclock.timeemplogin", false, 12, LABundle.getLAString(1458));
       setEntry("timeclock.timeempbadge", false, 12, LABundle.getLAString(1459));
       setEntry("timeclock.timereqpass", true, 11, LABundle.getLAString(1460));
 
       setText("clientDiscGrps", LABundle.getLAString(39));
        
       setEntry("clientDiscGrps.addtopromotiondiscount", true, 11, LABundle.getLAString(1461));
       setEntry("clientDiscGrps.requireAuthorization", false, 11, LABundle.getLAString(1462));       
       // The doubled backslashes are Java escapes, so the stored text is \Main\Drivers with single
       // backslashes. The other driver paths use forward slashes.
       setEntry("clientDiscGrps.driver","\\Main\\Drivers", 16, LABundle.getLAString(1463));
  
        
      // All four COM choices start false, while BAUD_9600 below starts true.
      setEntry("clientDiscGrps.COM1", false, 12, LABundle.getLAString(389));
       setEntry("clientDiscGrps.COM2", false, 12, LABundle.getLAString(390));
       setEntry("clientDiscGrps.COM3", false, 12, LABundle.getLAString(391));
       setEntry("clientDiscGrps.COM4", false, 12, LABundle.getLAString(392));

       setEntry("clientDiscGrps.BAUD_9600", true, 11, LABundle.getLAString(393));
       setEntry("clientDiscGrps.BAUD_19200", false, 11, LABundle.getLAString(394));
 
        setText("propslips", LABundle.getLAString(796));
        
       // Both propslips flags start false.
       setEntry("propslips.generateinslip", false, 11, LABundle.getLAString(1464));
       setEntry("propslips.useinslip", false, 11, LABundle.getLAString(1465));

        setText("autodistribution", LABundle.getLAString(1466));
        // linear and curved grade share editor 12, and only curvedgrade starts true.
        setEntry("autodistribution.lineargrade", false, 12, LABundle.getLAString(1467));
       setEntry("autodistribution.curvedgrade", true, 12, LABundle.getLAString(1468));
       // .75 sits on the same 0 to 1 scale as the other fraction entries. breakprepackpercent below
       // uses its top value, 1.
       setEntry("autodistribution.distributepercent", new Double(.75), 3, LABundle.getLAString(1469));
       setEntry("autodistribution.maxnotmin", false, 11, LABundle.getLAString(1470));
       setEntry("autodistribution.breakprepackpercent", new Double(1), 3, LABundle.getLAString(1471));
       
 
        setText("processreports", LABundle.getLAString(1472));
        // A forward slash needs no escape in a Java string, so the stored path keeps its doubled
        // slashes exactly as written. soldoutreport.reportformat below is built the same way.
        setEntry("processreports.stylessalesstock", "//Main//reports//cats//styles//SalesStockWholeStyle.rpt", 16, LABundle.getLAString(1473));
       
       setText("soldoutreport", LABundle.getLAString(495));
       setEntry("soldoutreport.reportformat", "//Main//reports//cats//items//SoldOut.rpt", 16, LABundle.getLAString(1474));
       // htmlformat and imagesformat share editor 12, and only htmlformat starts true.
       setEntry("soldoutreport.htmlformat", true, 12, LABundle.getLAString(1475));
       setEntry("soldoutreport.imagesformat", false, 12, LABundle.getLAString(1476));
       // Of the four send flags, only the store and store manager ones start true.
       setEntry("soldoutreport.sendstore", true, 11, LABundle.getLAString(1477));
       setEntry("soldoutreport.sendstoremanager", true, 11, LABundle.getLAString(1478));
       setEntry("soldoutreport.sendchainmanager", false, 11, LABundle.getLAString(1479));
       setEntry("soldoutreport.sendregionmanager", false, 11, LABundle.getLAString(1480));
       // The sender, subject, message text and report file name are default strings from LABundle
       // under editor 0. imagesDirectory between them is a literal path.
       setEntry("soldoutreport.fromemail",LABundle.getLAString(1481), 0, LABundle.getLAString(1482));
       setEntry("soldoutreport.emailsubject", LABundle.getLAString(1483), 0, LABundle.getLAString(1484));
       setEntry("soldoutreport.emailmessagetext", LABundle.getLAString(1485), 0, LABundle.getLAString(1486));
        setEntry("soldoutreport.imagesDirectory", "/Main/images/soldout", 16, LABundle.getLAString(1487));
       setEntry("soldoutreport.reportfilename", LABundle.getLAString(1488), 0, LABundle.getLAString(1489));
       
        setText("taxzone", LABundle.getLAString(1490));
        // Of the two tax zone choices under editor 12, only storeTaxZone starts true.
        setEntry("taxzone.storeTaxZone",true, 12, LABundle.getLAString(1491));
       setEntry("taxzone.clientTaxZone",false, 12, LABundle.getLAString(1492));
      
    }

    // A boolean value with an editor number matches both Object overloads of Configuration.
    private void setEntry(String field, boolean value, int editor, String title) {
        // Boolean.valueOf returns the shared Boolean.TRUE or Boolean.FALSE, so no new object is
        // made for each flag. Every boolean literal entry in setDefaults, such as station.ticketZ,
        // reaches Configuration through this call.
        setEntry(field, (Object) Boolean.valueOf(value), editor, title);
    }

}
