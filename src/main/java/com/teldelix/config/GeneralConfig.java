/*
 * Builds the default general settings as dotted keys grouped by prefix. Each section header is set
 * with setText, and its entries are set with setEntry under the same prefix. Every visible label
 * goes through localize. The boolean constructor stores the localization flag before filling in
 * defaults, so labels come from LABundle by numeric id only when that flag is true. The
 * no-argument constructor leaves the flag false and fills in nothing itself.
 */
package com.teldelix.config;

import java.sql.Date;
import java.util.ArrayList;

import com.qualavan.dialog.Configuration;

public class GeneralConfig extends Configuration {
        /**
         * Read by localize on every label lookup, so it must hold its final value before
         * setDefaults runs, which is why the boolean constructor assigns it first.
         */
        boolean localized = false;

        /**
         * Leaves localized false and does not call setDefaults.
         */
        public GeneralConfig() {
        }

        /**
         * With false, this constructor supplies no defaults; with true, setDefaults runs only
         * after the flag is stored, so every label is looked up in the bundle.
         */
        public GeneralConfig(boolean localized) {
                this.localized = localized;
                if ( localized )
                        setDefaults();
        }

        /**
         * Each setEntry call passes a key, a default value, an editor number and a label, and each
         * label pairs English fallback text with a bundle id. Several groups share editor 12:
         * type, negatives, the email report format, the image reduction mode, the statistics start
         * day, the first three cost entries and the locale overrides. In each of these groups
         * except locale, exactly one entry defaults to true.
         */
        @Override
        public void setDefaults() {
                setText("folders", localize("Directories", 2145));
                setEntry("folders.reports", "/Main/reports/", 16, localize("Reports", 2146));
                setEntry("folders.images", "/Main/images/", 16, localize("Images", 2077));
                setEntry("folders.backups", "/Main/backups/", 16, localize("Backups", 2147));

                setText("database", localize("Database", 2148));
                setEntry("database.name", "Main", 0, localize("Database Name", 2149));
                setEntry("database.driver", "org.firebirdsql.jdbc.FBDriver", 0, localize("Driver", 2150));
                // Reuses id 2148 from the section header, so the header and this entry share one
                // bundle string; id 2077 is shared the same way by folders.images and the images
                // header.
                setEntry("database.database", "jdbc:firebirdsql://localhost//main/main.fdb", 0,
                                localize("Database", 2148));
                setEntry("database.username", "SYSDBA", 0, localize("Username", 2151));
                setEntry("database.password", "masterkey", 2, localize("Password", 1229));
                setEntry("database.save_password", true, 11, localize("Save password", 2152));

                setText("stores", localize("Stores", 2153));
                // The store count is stored as the string "1" with editor 10, not as an Integer
                // like the image limits further down.
                setEntry("stores.numberOfStores", "1", 10, localize("Number of Stores", 2154));

                setText("type", localize("Type", 2155));
                setEntry("type.stylecolor", true, 12, localize("Style / Color / Size / Second Size", 2156));
                setEntry("type.generic", false, 12, localize("Product / Option 1 / Size / Option 2", 2157));
                setEntry("type.pharmacy", false, 12, localize("Pharmacy", 2158));

                setText("prepack", localize("Prepacks", 2159));
                setEntry("prepack.useprepack", false, 11, localize("Show prepack options on menus", 2160));

                setText("gui", localize("Appearance", 2161));
                setEntry("gui.usenative", false, 11, localize("Use Operating Systems Look and Feel", 2162));
                setEntry("gui.boldFlg", true, 11, localize("Bold", 2163));
                // The default "11" is one of the strings put into the list attached below, so the
                // default is among the offered choices.
                setEntry("gui.fontsize", "11", 13, localize("Font Size", 2164));
                // Capacity 12 matches the twelve sizes added: 8 through 12 in steps of one, then
                // 14 through 26 in steps of two.
                ArrayList<String> fonts = new ArrayList<String>(12);
                fonts.add("8");
                fonts.add("9");
                fonts.add("10");
                fonts.add("11");
                fonts.add("12");
                fonts.add("14");
                fonts.add("16");
                fonts.add("18");
                fonts.add("20");
                fonts.add("22");
                fonts.add("24");
                fonts.add("26");
                // Attached under the same key as the font size entry, which ties the list to that
                // entry.
                putExtra("gui.fontsize", fonts);

                setEntry("gui.screenimage", "", 16, localize("Screen Image", 2165));
                setEntry("gui.showonlymenu", false, 11, localize("Show only menu bar", 2166));

                setText("negatives", localize("Negatives", 2167));
                setEntry("negatives.override", true, 12, localize("Use default format", 2168));
                setEntry("negatives.signed", false, 12, localize("Use minus sign -123.12", 2169));
                setEntry("negatives.parenthesis", false, 12, localize("Use parenthesis (123.12)", 2170));

                setText("legalmenu", localize("Legal Menu", 2171));
                // Here the default value itself is localized, not only the label, so the stored
                // default text depends on the localized flag.
                setEntry("legalmenu.name", localize("Authorization", 2172), 0, localize("Legal Menu Name",
                                2173));
                setEntry("legalmenu.content", localize("Pending", 2174), 0, localize("Legal Menu Content",
                                2175));

                setText("email", localize("E-Mail", 2176));
                setEntry("email.smtp", "", 0, localize("SMTP server for E-Mail", 2177));
                setEntry("email.reportsAsImages", true, 12, localize("Email reports as images", 2178));
                setEntry("email.reportsAsHTML", false, 12, localize("Email reports as HTML", 2179));

                setText("images", localize("Images", 2077));
                // Both Integer-valued entries in this method, this one and
                // images.reduce_dimension, use editor 3.
                setEntry("images.max_byte_size", new Integer(15000), 3, localize("Maximum size (bytes)", 2180));
                setEntry("images.size_warning", false, 11, localize("Warn if image size excedes Maximum size",
                                2181));
                setEntry("images.auto_reduce", true, 11, localize(
                                "Automatically reduce if image size excedes Maximum size", 2182));
                setEntry("images.usebytesize", true, 12, localize("Reduce to less than maximum size in bytes",
                                2183));
                setEntry("images.usepixelsize", false, 12, localize(
                                "Reduce to maximum pixel height or width", 2184));
                setEntry("images.reduce_dimension", new Integer(320), 3, localize(
                                "Maximum pixel height or width", 2185));

                // Of the seven day entries, only Tuesday defaults to true.
                setText("statistics", localize("Start of Week for Statistics", 2186));
                setEntry("statistics.sunday", false, 12, localize("Sunday", 2187));
                setEntry("statistics.monday", false, 12, localize("Monday", 2188));
                setEntry("statistics.tuesday", true, 12, localize("Tuesday", 2189));
                setEntry("statistics.wednesday", false, 12, localize("Wednesday", 2190));
                setEntry("statistics.thursday", false, 12, localize("Thursday", 2191));
                setEntry("statistics.friday", false, 12, localize("Friday", 2192));
                setEntry("statistics.saturday", false, 12, localize("Saturday", 2193));
                // Starts at millisecond zero, so any real analysis date is later than the default.
                setEntry("statistics.lastDate", new Date(0), 7, localize("Last date analyzed", 2194));

                setText("costs", localize("Inventory costs", 2195));
                setEntry("costs.average", true, 12, localize("Average Inventory Cost when receiving", 2196));
                setEntry("costs.overwrite", false, 12, localize("Overwrite Inventory Cost with Receipt Cost",
                                2197));
                setEntry("costs.leave", false, 12, localize("Leave Inventory Cost unchanged when receiving",
                                2198));
                // This entry and costs.ordcostinvoice use editor 11, so they stand apart from the
                // three editor-12 cost entries above it.
                setEntry("costs.ordcost", false, 11, localize("Overwrite Order Cost with Receipt Cost",
                                2199));
                setEntry("costs.ordcostinvoice", false, 11, localize("Record order cost on invoices", 2200));

                setText("locale", localize("Locale", 2201));
                // Defaults to false, and none of the locale override entries below defaults to
                // true.
                setEntry("locale.manual", false, 11, localize("Set Locale manually", 2202));
                setEntry("locale.uk", false, 12, localize("Force UK Locale (workaround Pound sign)", 2203));
                setEntry("locale.usen", false, 12, localize("Force US_en Locale", 2204));
                setEntry("locale.caen", false, 12, localize("Force CA_en Locale", 2205));
                setEntry("locale.mxes", false, 12, localize("Force MX_es Locale", 2206));
                setEntry("locale.itit", false, 12, localize("Force IT_it Locale", 2207));
                setEntry("locale.chde", false, 12, localize("Force CH_de Locale", 2208));
                setEntry("locale.dede", false, 12, localize("Force DE_de Locale", 2209));
                setEntry("locale.jpja", false, 12, localize("Force JP_ja Locale", 2210));
        }

        // Returns the bundle text for the id when localization is on, else the given text.
        String localize(String text, int id) {
                // When false, the id is ignored and the English text is returned unchanged.
                if ( this.localized )
                        return LABundle.getLAString(text, id);
                return text;
        }

        // A boolean value with an editor number matches both Object overloads of Configuration.
        private void setEntry(String field, boolean value, int editor, String title) {
            // Boolean.valueOf supplies the shared TRUE or FALSE instance, and the cast sends the
            // call to an Object-typed overload instead of back to this method.
            setEntry(field, (Object) Boolean.valueOf(value), editor, title);
        }

}
