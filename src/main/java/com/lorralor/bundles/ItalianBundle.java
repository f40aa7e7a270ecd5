/*
 * Supplies the Italian label table for the LabelBundle lookup scheme, in which labels are found by
 * their position in the table rather than by key. ItalianBundle only replaces getContents. When
 * the bundle that LabelBundle resolves at class load is an ItalianBundle instance, the static
 * getLabel and getLabelOrDefault read this array through that override. They apply the same range
 * and empty checks to it as to the English table.
 */
package com.lorralor.bundles;

/**
 * Adds nothing but its own table. Its implicit constructor is public with no arguments, which is
 * what ResourceBundle.getBundle needs to create a class-based bundle by name.
 */
public class ItalianBundle
			extends LabelBundle {

    /**
     * In each row, the second element is the label text, and the row's position is the index
     * callers pass; the first element, the key, is empty in every row. This table must stay in
     * step with englishContents row for row, and both hold 110 rows. So index 1 gives Applicazione
     * here and Application there, and index 109 gives Numero copie di Acquisti da stampare against
     * Number of copies of Purchase to print. Inserting or removing a row shifts every later index
     * in this language only. Row 0 is the unused placeholder.
     */
    private Object[][] italianContents =
    {
	{ "", 				"Zero not used" } ,
	{ "",               "Applicazione" } ,
	{ "",               "Immagini" } ,
	{ "",               "Database" } ,
	{ "",               "Nome Database" } ,
	{ "",				"Driver" } ,
	{ "",               "NomeUtente" } ,
	{ "", 				"Password" } ,
	{ "",               "Salva password" } ,
	{ "",               "Cataloghi Clienti" } ,
	{ "",               "Colore catalogo Clienti" } ,
	{ "",               "Colore catalogo Categorie Cliente" } ,
	{ "",               "Colore catalogo Tipi Clienti" } ,
	{ "",               "Colore catalogo Regioni Clienti" } ,
	{ "",               "Cataloghi Inventario" } ,
	{ "",               "Colore Catalogo Prezzi Inventario" } ,
	{ "",               "Colore Catalogo Merce Inventario" } ,
	{ "",               "Catalogo Articoli" } ,
	{ "",               "Colore Catalogo Articoli" } ,
	{ "",               "Colore Catalogo Misure" } ,
	{ "",               "Colore catalogo Colori" } ,
	{ "",               "Cataloghi Stile" } ,
	{ "",               "Colore catalogo Stile" } ,
	{ "",               "Colore Catalogo Stagioni" } ,
	{ "",               "Colore catalogo Elenco Misure" } ,
	{ "",               "Colore Catalogo Imballi" } ,
	{ "",               "Colore Catalogo Marchi" } ,
	{ "",               "Colore catalogo Materiali" } ,
	{ "",               "Cataloghi Dipartimento" } ,
	{ "",               "Colore catalogo Linee" } ,
	{ "",               " Colore catalogo Classi" } ,
	{ "",               "Colore Catalogo Sottoclasse" } ,
	{ "",               "Colore catalogoTipo" } ,
	{ "",               "Colore catalogo Dipartimento" } ,
	{ "",               "Cataloghi Fornitori" } ,
	{ "",               "Colore catalogo Fornitori" } ,
	{ "",               "Colore catalogo Regioni Fornitore" } ,
	{ "",               "Colore Catalogo Tipi Fornitore" } ,
	{ "",               "Cataloghi Impiegato" } ,
	{ "",               "Colore Catalogo Impiegati" } ,
	{ "",               "Cataloghi Expert" } ,
	{ "",               "Colore catalogo Eventi" } ,
	{ "",               "Colore catalogo MinMax" } ,
	{ "",               "Cataloghi POS" } ,
	{ "",               "Colore catalogo Valute" } ,
	{ "",               "Colore catalogo TassaVendite" } ,
	{ "",               "Colore Catalogo Pagamenti" } ,
	{ "",               "Colore catalogo Categorie Pagamento" } ,
	{ "",               "Cataloghi Punto Vendita" } ,
	{ "",               "Colore catalogo Punti Vendita" } ,
	{ "",               "Colore catalogo Regioni Punto Vendita" } ,
	{ "",               "Colore catalogo Catene Punto Vendita" } ,
	{ "",               "Colore catalogo Categorie Punto Vendita" } ,
	{ "",               "Documenti" } ,
	{ "",               "Colore Documento Fattura" } ,
	{ "",               "Colore Documento Ricevuta" } ,
	{ "",               "Colore Documento Entrate" } ,
	{ "",               "Colore Documento Uscita" } ,
	{ "",               "Colore catalogo Tipo Tasse" } ,
	{ "",               "Colore catalogo Zone Tassazione" } ,
	{ "",               "Colore Catalogo Listino" } ,
	{ "",               "Tipi Tassa" } ,
	{ "",               "Esenzione" } ,
	{ "",               "Esenzione tasse" } ,
	{ "",               "Listino prezzi" } ,
	{ "",               "Mostra IVA su listino prezzi" } ,
	{ "",               "Percentuale IVA su listino prezzi" } ,
	{ "",               "Componenti" } ,
	{ "",               "Sfondo" } ,
	{ "",               "Primo Piano" } ,
	{ "",               "Sfondo focalizzato" } ,
	{ "",               "Primo Piano focalizzato" } ,
	{ "",               "Selezione Sfondo" } ,
	{ "",               "Selezione Primo Piano" } ,
	{ "",               "Colore catalogo Tasse" } ,
	{ "",               "Cataloghi Sistema" } ,
	{ "",               "Colore Catalogo Registrazioni" } ,
	{ "",               "Colore Tipi Documento" } ,
	{ "",               "Zona Tassazione per questo Listino Prezzi" } ,
	{ "",               "Arrotondamento per usare un listino prezzi" } ,
	{ "",               "Usa Prezzo IVA" } ,
	{ "",               "Directory Sincronizzazione" } ,
	{ "",               "Directory per file uscenti" } ,
	{ "",               "Directory per file entranti" } ,
	{ "",               "Centralino" } ,
	{ "",               "Usa Centralino" } ,
	{ "",               "Nome centralino da usare" } ,
	{ "",               "Tempo concesso per chiamata e collegamento" } ,
	{ "",               "FTP" } ,
	{ "",               "Indirizzo FTP da usare" } ,
	{ "",               "Nome utente da collegare via FTP" } ,
	{ "",               "Colore Catalogo Seconde Misure" } ,
	{ "",               "Report" } ,
	{ "",               "Colore Catalogo Scadenze Fornitori" } ,
	{ "",               "Colore catalogo Registrazione Costo" } ,
	{ "",               "Cataloghi Conti Passivi" } ,
	{ "",               "Colore Catalogo Ricevute CP" } ,
	{ "",               "Cataloghi Fatture" } ,
	{ "",               "Colore Catalogo Tipi Fatture" } ,
	{ "",               "Cataloghi Pagamenti" } ,
	{ "",               "Colore Catalogo Ragioni Sospensione" } ,
	{ "",               "Colore Documento Acquisti" } ,
	{ "",               "Colore Documento IOUs" } ,
	{ "",               "Ultimo Numero Acquisto" } ,
	{ "",               "Percentuale IVA" } ,
	{ "",               "Percentuale IVA da usare" } ,
	{ "",               "Messaggio predefinito" } ,
	{ "",               "Messaggio per IOUs" } ,
	{ "",               "Numero Copie" } ,
	{ "",               "Numero copie di Acquisti da stampare" } ,
    };

    /**
     * Replaces the English table. The static lookups in LabelBundle call getContents on every
     * read, so this override alone decides which language they return.
     */
    @Override
    protected Object[][] getContents() {
	// Returns the field itself, not a copy. A caller that writes into this array changes what
	// later lookups return for this instance.
	return italianContents;
    }
}
