package com.teldelix.cats.VendRegions.m;

/**
 * German Version - Localizable Resources Bundle.
 *
 */
public class LABundle_de extends LABundle {
    /**
     * getContents method, contains the German pairs of defaults.
     *
     */
    private Object[][] contents =
        {
        { "", "Zero not used" },
        { "", "Verk\u00e4ufer Regionen" },
        { "", "ID:" },
        { "", "VendRegions ID Number" },
        { "", "Mod-Datum" },
        { "", "Datum zuletzt ver\u00e4ndert" },
        { "", "Code:" },
        { "", "VendRegions Code" },
        { "", "Name:" },
        { "", "Name von der Art" },
        { "", "Notizen:" },
        { "", "Notizen \u00fcber die Linie" },
        { "", "Verk\u00e4ufer Regionen Katalog" },
        { "", "Es gibt mindestens ein verk\u00e4ufer der auf diese verk\u00e4ufer region hinweist." },
    };

    /**
     * getContents method, contains the pairs of defaults.
     *
     */
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
