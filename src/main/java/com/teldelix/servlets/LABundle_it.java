/*
 * Italian strings for LABundle, chosen by its ResourceBundle lookup when the current locale's
 * language is Italian. Its table replaces the base table for every getLAString call.
 */
package com.teldelix.servlets;

/**
 * The lookup builds this class's name from packageName plus the locale suffix, so renaming or
 * moving it would silently bring back the base strings.
 */
public class LABundle_it extends LABundle {
    /**
     * Row i here must mean the same item as row i in LABundle, so new strings are added at the
     * same index in every table. Text is returned exactly as written, trailing space included in
     * row 25. Only an empty text or an index past row 51 makes getLAString return the caller's
     * fallback or an ERROR marker; the English rows are never consulted.
     */
    private Object[][] italianContents =   {
        {"", "Zero not used"},               // 0
        {"", "Errore immagine"},               // 1
        {"", "Marchi"},               // 2
        {"", "Collezioni"},               // 3
        {"", "Linee"},               // 4
        {"", "Classi"},               // 5
        {"", "Sub-Classes"},               // 6
        {"", "Tipi"},               // 7
        {"", "Dipartimenti"},               // 8
        {"", "Stili"},               // 9
        {"", "Articoli"},               // 10
        {"", "Or"},               // 11
        {"", "And"},               // 12
        {"", "Seleziona Task"},               // 13
        {"", "Scarica Sincronizzazione Catalogo"},               // 14
        {"", "Sincronizza Cataloghi"},               // 15
        {"", "Scarica Inizializzazione Catalogo"},               // 16
        {"", "Inizializza Cataloghi"},               // 17
        {"", "Sincronizza Documenti"},               // 18
        {"", "Carica Sincronizzazione Documento"},               // 19
        {"", "Scarica Programma"},               // 20
        {"", "Calcola le Vendite Recenti"},               // 21
        {"", "Cancella vecchi dati"},               // 22
        {"", "Sincronizza Report"},               // 23
        {"", "Reload Configuration"},               // 24
        {"", "Vuoi cambiare la configurazione? "},               // 25
        {"", "Impossibile connettersi al database"},               // 26
        {"", "Opzioni di Configurazione"},               // 27
        {"", "Start"},               // 28
        {"", "Start Server"},               // 29
        {"", "Stop"},               // 30
        {"", "Stop Server"},               // 31
        {"", "Svuota"},               // 32
        {"", "Clear Log"},               // 33
        {"", "File"},               // 34
        {"", "Login"},               // 35
        {"", "Collegati come altro utente"},               // 36
        {"", "Versione StoreDesk(tm)"},               // 37
        {"", "Mostra numero versione e data"},               // 38
        {"", "Su StoreDesk"},               // 39
        {"", "Mostra informazioni su Programma"},               // 40
        {"", "Configura"},               // 41
        {"", "Configura File"},               // 42
        {"", "Cambia opzioni di configurazione"},               // 43
        {"", "Configurazione Punto Vendita"},               // 44
        {"", "Cambia opzioni di configurazione del Punto Vendita"},               // 45
        {"", "Configurazione Stazione"},               // 46
        {"", "Cambia opzioni di configurazione della Stazione"},               // 47
        {"", "Configura Inventario"},               // 48
        {"", "Configura Opzioni Inventario"},               // 49
        {"", "Punto Vendita Web"},               // 50
        {"", "Cambia opzioni di configurazione del Punto Vendita Web"},               // 51
    };
    /**
     * getLAString reaches this override through defaultBundle, so this table is the only one read
     * when Italian is chosen.
     */
    protected Object[][] getContents() {
    	return italianContents;
    }
}
