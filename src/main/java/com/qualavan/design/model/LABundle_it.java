/*
 * Supplies the Italian strings for the lookups in LABundle: when ResourceBundle.getBundle resolves
 * the "_it" suffix for the requested locale, it loads this subclass, and the inherited static
 * getLAString methods then read this table through the overridden getContents.
 */
package com.qualavan.design.model;

/** The (italian) language bundle for strings.
 *@see LABundle
 */
public class LABundle_it extends LABundle
{
    /**
     * Rows are looked up by index, so each row must stay in the same position as in the English
     * table, and row zero is a placeholder because getLAString rejects key 0; for example,
     * getLAString(5) yields "Dettagli".
     */
    private Object[][] italianContents = {
	{"","Zero not used"},
	{"","Scatola"},
	{"","Immagine"},
	{"","Linea Testo"},
	{"","Nessuna descrizione disponibile"},
	{"","Dettagli"},
	{"","Area Testo"},
	{"","Sfondo"},
	{"","Colore Sfondo"},
	{"","Primo Piano"},
	{"","Colore Primo Piano"},
	{"","Font"},
	{"","Font Oggetto"},
	{"","Bordo interno"},
	{"","Shadow"},
	{"","Bordo Esterno"},
	{"","X"},
	{"","Locazione Oggetto"},
	{"","Y"},
	{"","Ampiezza"},
	{"","Spessore Oggetto"},
	{"","Altezza"},
	{"","Altezza Oggetto"},
	{"","Bordi"},
	{"","Vincoli Oggetto"},
	{"","Scala Immagine"},
	{"","Scala Proporzionale"},
	{"","Riduci Immagine"},
	{"","Allarga Immagine"},
	{"","Allineamento Orizzontale"},
	{"","Allineamento Verticale"},
	{"","Linee Multiple"},
	{"","Allineamento Orizzontale"},
	{"","Allineamento Verticale"},
	{"","Testo"},
        {"","Generale"},
	{"","Nome File"},
	{"","Tipo"},
	{"","Locazione"},
	{"","Misura"},
	{"","Sommario"},
	{"","Titolo"},
	{"","Descrizione"},
	{"","Autore"},
	{"","Società"},
	{"","Categoria"},
	{"","Chiavi"},
	{"","Commenti"},
	{"","Statistiche"},
	{"","Creato"},
	{"","Modificato"},
	{"","Collegato"},
	{"","Ultimo salvataggio da"},
	{"","Numero revisione"},
	{"","Pagine"},
	{"","Gruppi"},
	{"","Record"},
	{"","Sicurezza"},
	{"","Edita password"},
	{"","Stampa password"},
	{"","Stampa quando"},
	{"","Stampa formula condizione"},
	{"","Intestazione Report"},
	{"","Base Report"},
	{"","Intestazione Pagina"},
	{"","Base Pagina"},
	{"","Raggruppa Intestazione"},
	{"","Raggruppa Fondo"},
	{"","campo"},
	{"","Nome"},
	{"","Nome Campo"}
        };
    

    /** Returns the contents of the gui bundle.
     */
    @Override
    protected Object[][] getContents() {
	// Returns the field itself rather than building a new array, since getLAString calls
	// getContents up to three times for each lookup.
	return italianContents;
    }
}
