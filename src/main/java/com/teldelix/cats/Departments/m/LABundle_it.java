/*
 * Holds the Italian texts for the Departments catalog in the same 48-row order as LABundle.
 * Because of the _it suffix, ResourceBundle's language naming lets LABundle's getBundle call
 * select it for an Italian currentLocale(). After that, every getLAString call returns text from
 * this array.
 */
package com.teldelix.cats.Departments.m;

/**
 * This class overrides the default language and provides
 * Italian text descriptions of the LAString items in the
 * User Interface. Changes to the LABundle class must be
 * inserted here.
 */
public class LABundle_it extends LABundle {
    /**
     * Row 10 has no trailing colon although the default has one, row 20 uses Code where row 16
     * uses Codice, and row 36 keeps the abbreviation Week. Each is returned exactly as written,
     * since only empty entries trigger a fallback. Rows 0 and 14 are the placeholders, and keeping
     * every row at its index is what ties each text to its label.
     */
    private Object[][] italianContents = {
            {"", "Zero not used"},  // 0
            {"", "Merce Dipartimenti"},  // 1
            {"", "Mod-Data"},  // 2
            {"", "Data ultima modifica"},  // 3
            {"", "Grafica:"},  // 4
            {"", "Icona o Immagine per Dipartimento"},  // 5
            {"", "Codice:"},  // 6
            {"", "Codice Dipartimenti"},  // 7
            {"", "Nome:"},  // 8
            {"", "Nome Tipo"},  // 9
            {"", "Note"},  // 10
            {"", "Note su Linea"},  // 11
            {"", "Nome Linea Merce"},  // 12
            {"", "Codice Linea Merce"},  // 13
            {"", "Zero not used"},  // 14
            {"", "Nome Classe Merce"},  // 15
            {"", "Codice Classe Merce"},  // 16
            {"", "Nome Sottoclasse Merce"},  // 17
            {"", "Codice Sottoclasse"},  // 18
            {"", "Nome Tipo Merce"},  // 19
            {"", "Code Tipo Merce"},  // 20
            {"", "Catalogo Dipartimenti"},  // 21
            {"", "Linea"},  // 22
            {"", "Classe"},  // 23
            {"", "Sottoclasse"},  // 24
            {"", "Tipo"},  // 25
            {"", "C'è almeno uno stile che fa riferimento a questo dipartimento."},  // 26
            {"", "Mostra vista griglia"},  // 27
            {"", "Prodotto"},  // 28
            {"", "Stile"},  // 29
            {"", "Punto Vendita"},  // 30
            {"", "Codice"},  // 31
            {"", "Dipartimento"},  // 32
            {"", "XpertMatrix (tm)"},  // 33
            {"", "U. Venduto S.Settimana:"},  // 34
            {"", "Numero Unità vendute ultima settimana"},  // 35
            {"", "$ Venduto S.Week:"},  // 36
            {"", "$ Totale vendite settimana trascorsa"},  // 37
            {"", "U. Venduto 4 Settimane:"},  // 38
            {"", "Numero Unità vendute ultime quattro settimane"},  // 39
            {"", "$ Venduto 4 Settimane:"},  // 40
            {"", "$ Totale vendite ultime quattro settimane"},  // 41
            {"", "Linea:"},  // 42
            {"", "Classe:"},  // 43
            {"", "Sottoclasse:"},  // 44
            {"", "Tipo:"},  // 45
            {"", "Dipartimento:"},  // 46
            {"", "Nome Dipartimento"}  // 47
    };

    /**
     * Supplies this array instead of LABundle's defaults, not in addition to them.
     */
    @Override
    protected Object[][] getContents() {
        return italianContents;
    }
}
