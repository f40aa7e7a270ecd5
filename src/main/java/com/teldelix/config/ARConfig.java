/*
 * Supplies the default entries for the "AR" configuration section. There are two headed groups,
 * posting and balance, each holding one boolean option that defaults to true. Every label is read
 * from LABundle by index.
 */
package com.teldelix.config;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;

public class ARConfig extends Configuration {

      public ARConfig(DatabaseConnection _dbCon) {
            super(_dbCon, "AR");
      }

      @Override
      public void setDefaults() {
            setCurrentStoreMode(0 + 2);
            // entry type 11 holds a boolean value
            setText("arpost", LABundle.getLAString(18));
            setEntry("arpost.autopospost", new Boolean(true), 11,
            LABundle.getLAString(19));
            setText("arbalance", LABundle.getLAString(20));
            setEntry("arbalance.affectbalance", new Boolean(true), 11,
            LABundle.getLAString(21));
      }
}
