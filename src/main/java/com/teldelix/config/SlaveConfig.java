/*
 * Declares default settings for three groups, directories, dialer and ftp: setText adds each group
 * heading and setEntry adds each dotted key with its default value, a numeric third argument and a
 * label, and every label is looked up in LABundle by id.
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;

public class SlaveConfig extends Configuration {

  @Override
  public void setDefaults() {

    setText("directories", LABundle.getLAString(1219));
    setEntry("directories.filesin", "c:/Main/slavein/", 16, LABundle.getLAString(1220));
    setEntry("directories.comp", Boolean.TRUE, 11, LABundle.getLAString(1221));

    setText("dialer", LABundle.getLAString(1222));
    setEntry("dialer.useDialer", Boolean.FALSE, 11, LABundle.getLAString(1223));
    setEntry("dialer.name", "none", 0, LABundle.getLAString(1224));
    setEntry("dialer.delay", "40", 0, LABundle.getLAString(1225));

    setText("ftp", LABundle.getLAString(1226));
    setEntry("ftp.ftp", "", 0, LABundle.getLAString(1227));
    setEntry("ftp.user", "", 0, LABundle.getLAString(1228));
    setEntry("ftp.password", "", 2, LABundle.getLAString(1229));
    // Active starts TRUE and passive FALSE, and both share the third argument 12.
    setEntry("ftp.active", Boolean.TRUE, 12, LABundle.getLAString(1230));
    setEntry("ftp.passive", Boolean.FALSE, 12, LABundle.getLAString(1231));

  }
}
