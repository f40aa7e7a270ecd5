/*
 * Declares default entries for the synchronization settings, grouped under setText headings:
 * status, directories, dialer, ftp, clients, stock, minmax, audit and altFtp. Each setEntry takes
 * a dotted key, a default value, a numeric third argument and a LABundle label. Booleans use 11 or
 * 12, the Date 7, the Integer 3, and strings 0, 2 or 16. Unlike the other Configuration classes
 * here, it sets no store mode.
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;

import java.util.Date;

/**
 * Synchronization configuration: status, directories, dialer, FTP and transfer options
*/

public class SyncConfig extends Configuration
  {
  @Override
  public void setDefaults()
    {
    setText("status", LABundle.getLAString(1506));
    setEntry("status.window", Boolean.TRUE, 11, LABundle.getLAString(1507));
    setEntry("status.log", Boolean.TRUE, 11, LABundle.getLAString(1508));

    setText("directories", LABundle.getLAString(1509));
    // Both directory defaults are absolute paths ending in a slash.
    setEntry("directories.filesout", "/Main/out/", 16, LABundle.getLAString(1510));
    setEntry("directories.filesin", "/Main/in/", 16, LABundle.getLAString(1511));
    setEntry("directories.comp", Boolean.TRUE, 11, LABundle.getLAString(1221));

    setText("dialer", LABundle.getLAString(1222));
    setEntry("dialer.useDialer", Boolean.FALSE, 11, LABundle.getLAString(1223));
    setEntry("dialer.name", "none", 0, LABundle.getLAString(1224));
    // The dialer delay default is the string "40", not an Integer, and uses code 0 like the dialer
    // name.
    setEntry("dialer.delay", "40", 0, LABundle.getLAString(1225));

    setText("ftp", LABundle.getLAString(1226));
    setEntry("ftp.ftp", "", 0, LABundle.getLAString(1227));
    setEntry("ftp.user", "", 0, LABundle.getLAString(1228));
    setEntry("ftp.password", "", 2, LABundle.getLAString(1229));
    // The active and passive entries are the only ones with code 12, and they start opposite, TRUE
    // and FALSE. altFtp repeats the pair with the same defaults and labels 1230 and 1231.
    setEntry("ftp.active", Boolean.TRUE, 12, LABundle.getLAString(1230));
    setEntry("ftp.passive", Boolean.FALSE, 12, LABundle.getLAString(1231));
    setEntry("ftp.showstatus", Boolean.FALSE, 11, LABundle.getLAString(1512));
    setText("clients", LABundle.getLAString(1417));
    setEntry("clients.in", Boolean.TRUE, 11, LABundle.getLAString(1513));
    setEntry("clients.out", Boolean.TRUE, 11, LABundle.getLAString(1514));

    setText("stock", LABundle.getLAString(1515));
    setEntry("stock.stores", Boolean.TRUE, 11, LABundle.getLAString(1516));
    setEntry("stock.regions", Boolean.FALSE, 11, LABundle.getLAString(1517));
    setEntry("stock.overwriteweb", Boolean.FALSE, 11, LABundle.getLAString(1518));

    setText("minmax", LABundle.getLAString(1519));
    setEntry("minmax.min", Boolean.TRUE, 11, LABundle.getLAString(1520));
    setEntry("minmax.max", Boolean.FALSE, 11, LABundle.getLAString(1521));

    setText("audit", LABundle.getLAString(1522));
    setEntry("audit.lastdate", new Date(0), 7, LABundle.getLAString(1523));
    // audit.days is the only Integer here, with a default of 5; audit.lastdate starts at the
    // epoch.
    setEntry("audit.days", new Integer(5), 3, LABundle.getLAString(1524));
    setEntry("audit.run", Boolean.FALSE, 11, LABundle.getLAString(2216));

    setText("altFtp", LABundle.getLAString(1525));
    setEntry("altFtp.docsToAlt", Boolean.FALSE, 11, LABundle.getLAString(1526));
    setEntry("altFtp.ftp", "", 0, LABundle.getLAString(1527));
    setEntry("altFtp.user", "", 0, LABundle.getLAString(1528));
    // altFtp.password reuses label 1229 from ftp.password, and both passwords use code 2.
    setEntry("altFtp.password", "", 2, LABundle.getLAString(1229));
    setEntry("altFtp.active", Boolean.TRUE, 12, LABundle.getLAString(1230));
    setEntry("altFtp.passive", Boolean.FALSE, 12, LABundle.getLAString(1231));
    }

  }
