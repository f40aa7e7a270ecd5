/*
 * Fills in inventory pricing defaults under the listprice and prices sections, taking every label
 * from LABundle by id alone, with no English fallback and no localization switch.
 */
package com.teldelix.config;

import java.sql.Date;

import com.qualavan.dialog.Configuration;

public class InvenConfig extends Configuration {

        @Override
        public void setDefaults() {
                setText("listprice", LABundle.getLAString(477));
                setEntry("listprice.TaxZone", "1", 0, LABundle.getLAString(478));
                setEntry("listprice.Round", ".01", 0, LABundle.getLAString(479));
                setEntry("listprice.priceWVat", Boolean.FALSE, 11, LABundle.getLAString(480));

                setText("prices", LABundle.getLAString(481));
                // Starts at millisecond zero, so any real update date is later than the default.
                setEntry("prices.updated", new Date(0), 7, LABundle.getLAString(482));
        }
}
