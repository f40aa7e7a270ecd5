/*
 * Provides the Italian label table, 84 rows long, that LABundle receives through getContents. The
 * first element of each row is empty, so a label is found by its position, and the numbers passed
 * to LABundle.getLAString elsewhere depend on that. Position 48 holds Stampa Testo and 49 its
 * longer description for the print text property, and 50 and 51 hold the checksum label and its
 * description. Positions must line up one to one with the other language tables, because the
 * callers pass fixed numbers.
 */
package com.qualavan.report.model;

/**
 * Italian subclass of LABundle; beyond the table it only overrides the method that returns it.
 */
public class LABundle_it extends LABundle {
    /**
     * Row 0 is a placeholder and rows 1 to 83 are labels; like the Spanish table it ends with a
     * trailing comma that adds no row. A row removed or inserted here would shift every later
     * label by one, so position 45 would no longer give the bar code name shown by
     * PBarCode.getDisplayName.
     */
    private Object[][] contentsIt = {
            {"", "Zero not used"},
            {"", "Totale"},
            {"", "Campo speciale"},
            {"", "Colonna immagine"},
            {"", "Colonna campo"},
            {"", "Intestazione Report"},
            {"", "Base Report"},
            {"", "Intestazione Pagina"},
            {"", "Base Pagina"},
            {"", "Gruppo Report"},
            {"", "Gruppo Pagina"},
            {"", "Parametro"},
            {"", "Inizializzazione"},
            {"", "Impostazione dati report"},
            {"", "Ottieni connessione"},
            {"", "Preparazione sezioni"},
            {"", "Caricamento dati generali"},
            {"", "Ordinamento gruppi"},
            {"", "Calcolo pagine"},
            {"", "Fatto!"},
            {"", "Preparazione Report"},
            {"", "Formula"},
            {"", "Codice a Barre"},
            {"", "Grafico"},
            {"", "Colonna"},
            {"", "Colonna Database"},
            {"", "Nome Formula"},
            {"", "Nome Parametro"},
            {"", "Tipo"},
            {"", "Tipo Campo"},
            {"", "Formato"},
            {"", "Formato Data"},
            {"", "Totale Tipo"},
            {"", "Tipo di Grafico"},
            {"", "Scegli tipo di grafico"},
            {"", "Grafico 3D"},
            {"", "Visualizza grafico con effetto 3D"},
            {"", "Legenda Grafico"},
            {"", "Visualizza legenda grafico"},
            {"", "Password"},
            {"", "Inserisci password editazione"},
            {"", "Inserisci Password Stampa"},
            {"", "Gruppo"},
            {"", "Obiettivo"},
            {"", "Nessuna Pagina Generata"},
            {"", "Codice a Barre"},
            {"", "Origine"},
            {"", "Tipo Codice a Barre"},
            {"", "Stampa Testo"},
            {"", "Stampa testo codificato su codice a barre"},
            {"", "Aggiungi carattere di controllo"},
            {"", "Aggiungi carattere di controllo al codice"},
            {"", "Lunghezza Codice a Barre"},
            {"", "lunghezza carattere Codice a Barre"},
            {"", "Primo"},
            {"", "Precedente"},
            {"", "Prossimo"},
            {"", "Ultimo"},
            {"", "Colonna Campo"},
            {"", "Colonna Immagine"},
            {"", "Campo Speciale"},
            {"", "Alias Database non trovato"},
            {"", "Prima Pagina"},
            {"", "Pagina precedente"},
            {"", "Prossima Pagina"},
            {"", "Ultima Pagina"},
            {"", "File HTML"},
            {"", "Fusione report in una pagina"},
            {"", "Tutti"},
            {"", "Pagina corrente"},
            {"", "Pagine:"},
            {"", "Inserisci numeri pagina e/o intervalli pagine separati da virgole. Per esempio 1,3,5-12"},
            {"", "Intervallo Pagina"},
            {"", "Intervallo pagine non valido"},
            {"", "Riutilizzare dati salvati?"},
            {"", "Dati Report"},
            {"", "AL File..."},
            {"", "Al Driver..."},
            {"", "Separatore Valori"},
            {"", "Stampa Errore Testo"},
            {"", "file testo"},
            {"", "Tab"},
            {"", "Comma"},
            {"", "Personalizzato:"},
    };


    /**
     * Overrides the base class hook that supplies the rows for this language.
     */
    protected Object[][] getContents(){
        // Returns the instance field itself, not a copy.
        return contentsIt;

    };
}
