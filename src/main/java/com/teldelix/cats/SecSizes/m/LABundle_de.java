/*
 * Supplies the German strings for the second sizes module: when the locale passed to
 * ResourceBundle.getBundle is German, this subclass is loaded in place of the base LABundle, and
 * the static getLAString methods then read rows from this table through getContents.
 */
package com.teldelix.cats.SecSizes.m;

/*
 * Language bundle for German language
 */
public class LABundle_de extends LABundle {

    /**
     * Language bundle for German language
     */
    private Object[][] contents = { { "", "Zero not used" },
            { "", "Zero not used" }, { "", "Mod-Datum" },
            { "", "Datum zuletzt verändert" }, { "", "Code:" },
            { "", "Second Sizes Code" }, { "", "Zweite Grösse:" },
            { "", "Name of the Second Size" }, { "", "Notizen:" },
            { "", "Notizen über die Linie" }, { "", "Zweite Grössen Katalog" },
            { "", "Packung Katalog" }, { "", "Packung:" },
            { "", "Name von der Packung" }, { "", "code für die Packung" },
            { "", "Notizen über die Packung" },
            { "", "There is at least one item and one sec. size matrix that refers to this second size." },
            { "", "Es gibt mindestens ein stück das auf diese zweite grösse hinweist." },
            { "", "Es gibt mindestens ein zweites format matrix das auf diese grösse hinweist." },
            { "", "Option 2 Katalog" }, { "", "Option 2:" },
            { "", "Name von der Option 2" },
            { "", "code für die Option 2" },
            { "", "Notizen über die Option 2" }, };

    /*
     * (non-Javadoc)
     * 
     * @see com.qualavan.util.ContentsBundle#getContents()
     */
    @Override
    protected Object[][] getContents() {
        // Returning this class's own array is what makes the lookups German; without the override,
        // the inherited getContents would return the base English table.
        return contents;
    }

}
