/*
 * German texts for the promotions catalog, returned from getContents in place of the default table
 * when the bundle lookup resolves to this class. The table keeps the default's 95 rows in the same
 * order, so index 74 gives the row that reads "Promotions" in the default and index 94 gives the
 * last season text. Many rows still hold English text, such as 8, 16, 19 and 20. Lookups return
 * those unchanged, because they fall back only on empty text.
 */
package com.teldelix.cats.Promotions.m;

/**
 * Inherits both static lookups, which reach this table only through the bundle that LABundle
 * resolved.
 */
public class LABundle_de extends LABundle {

    /**
     * Must stay row for row with the default table. If a row is missing at the end,
     * getLAString(int) returns the "(2)" marker for that index and the defaulting overload returns
     * its default. If a row is inserted or dropped in the middle, every later label shifts by one.
     * Row 0 stays a placeholder.
     */
    private Object[][] germanContents = {
        {"", "Zero not used"},
        {"", "ID:"},
        {"", "Unterstützung ID NUmmer"},
        {"", "Unterstützung:"},
        {"", "Name von der Promotion"},
        {"", "aktiv:"},
        {"", "Prüfen ob die Unterstützung aktiv ist"},
        {"", "OK zum Verbinden"},
        {"", "Promotion can be combined with other promotions"},
        {"", "Begrenzte Daten:"},
        {"", "Unterstützung ist begrenzt für bestimmte daten"},
        {"", "Start Datum:"},
        {"", "Unterstützung start datum"},
        {"", "Schluss Datum:"},
        {"", "Unterstützung schluss datum"},
        {"", "Verlangen Menge:"},
        {"", "Promotion requires quantity of items on invoice"},
        {"", "Menge Erforderlich:"},
        {"", "Menge erforderlich um unterstützung zu bekommen"},
        {"", "Require Amount $:"},
        {"", "Promotion requires certain $ amount"},
        {"", "Summe $ erforderlich:"},
        {"", "Summe $ erfoderlich um Unterstützung zu bekommen"},
        {"", "Verlangen Coupon"},
        {"", "Require coupon for promotion"},
        {"", "Coupon Code"},
        {"", "Promotions Coupon Code"},
        {"", "Coupon"},
        {"", "Kopie von Coupon"},
        {"", "bestimmte Marke"},
        {"", "Promotion is limited to certain brand"},
        {"", "Marke:"},
        {"", "Marke erforderlich"},
        {"", "bestimmte Abteilung"},
        {"", "Unterstützung ist begrenzt für bestimmte Abteilung"},
        {"", "Abteilung:"},
        {"", "Abteilung erforderlich"},
        {"", "besteimmter Stil"},
        {"", "Promotion is limited to certain style"},
        {"", "Stil:"},
        {"", "Stil erforderlich"},
        {"", "Globaler Rabatt %"},
        {"", "Globaler Rabatt auf Einkauf"},
        {"", "Rabatt %"},
        {"", "Globale Rabatt Prozente auf Einkauf"},
        {"", "Global $ Rabatt"},
        {"", "Rabatt $"},
        {"", "Globaler Rabatt Betrag auf Einkauf"},
        {"", "Freie Fracht"},
        {"", "Freie Fracht beim Einkauf"},
        {"", "Marke Nutzen"},
        {"", "Promotion is for certain brand"},
        {"", "Marke angeboten als Nutzen"},
        {"", "Abteilung Vergünstigung"},
        {"", "Promotion is for certain department"},
        {"", "Department offered as benefit"},
        {"", "Style Benfit:"},
        {"", "Promotion is for certain style"},
        {"", "Stil angeboten als Vorteil"},
        {"", "Benefit Certain Qty:"},
        {"", "Benefit is only for certain quantity of items on invoice"},
        {"", "Menge:"},
        {"", "Quantity of items that benefit is for"},
        {"", "Vorteil % Rabatt"},
        {"", "Benefit Discount percent on items that benefit is for"},
        {"", "Benefit Discount percent  on items that benefit is for"},
        {"", "Verteilung"},
        {"", "Verteilungs Methode benutzt für promotion"},
        {"", "Manager:"},
        {"", "Manager in charge of promotion"},
        {"", "Markt"},
        {"", "Ziel Markt für Unterstützung"},
        {"", "Notizen:"},
        {"", "Notizen über die Promotion"},
        {"", "Untertstützung"},
        {"", "Rather than deleting the promotion must make it inactive."},
        {"", "Grende je Kunde"},
        {"", "Check if promotion is limited to a certain number per customer"},
        {"", "Grenze"},
        {"", "Limit of promotions per customer"},
        {"", "Alle Preis Listen"},
        {"", "Check if promotion is valid for all price lists"},
        {"", "Preis Liste"},
        {"", "The price list this promotion is for"},
        {"", "$ Discount"},
        {"", "Discount on purchase"},
        {"", "Discount amount on purchase"},
        {"", "Discount a percent off items that benefit is for"},
        {"", "Certain Season:"},
        {"", "Promotion is limited to certain season"},
        {"", "Jahreszeit:"},
        {"", "Season required"},
        {"", "Season Benefit:"},
        {"", "Benefit is for certain season"},
        {"", "Season offered as benefit"},
    };

    /**
     * Replaces the parent's getContents, so the inherited default table is still built for each
     * instance but is not read through this bundle.
     */
    @Override
    protected Object[][] getContents() {
        return germanContents;
    }
}
