/*
 * Supplies the default entries for the "BW" export section under one heading. They are a boolean
 * option defaulting to true, a date entry, and five text entries that each name a CSV file for
 * clients, vendors, receivables, payables and the journal. Labels come from LABundle by index.
 */
package com.teldelix.config;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;

import java.sql.Date;

public class BWConfig extends Configuration {

      public BWConfig(DatabaseConnection _dbCon) {
            super(_dbCon, "BW");
      }

      @Override
      public void setDefaults() {
            setCurrentStoreMode(0 + 2);
            // entry types: 11 boolean, 7 date, 0 text
            setText("bwexport", LABundle.getLAString(23));
            setEntry("bwexport.usebw12", new Boolean(true), 11,
            LABundle.getLAString(24));
            // Date(0) is zero milliseconds from the epoch, the smallest non-negative date value.
            // It serves as the starting point until this setting is changed.
            setEntry("bwexport.dateexported", new Date(0), 7,
                        LABundle.getLAString(25));
            // File names are stored as plain text entries of type 0, so a user can change them.
            setEntry("bwexport.clients", "Customer.csv", 0,
                        LABundle.getLAString(26));
            setEntry("bwexport.vendors", "vendors.csv", 0,
                        LABundle.getLAString(27));
            setEntry("bwexport.ar", "invoices.csv", 0,
                        LABundle.getLAString(28));
            setEntry("bwexport.ap", "apinvs.csv", 0,
                        LABundle.getLAString(29));
            setEntry("bwexport.journal", "JDTRANS.CSV", 0,
                        LABundle.getLAString(30));
      }
}
