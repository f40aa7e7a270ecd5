/*
 * Provides the Italian strings for the Prices editor by overriding the table behind LABundle's
 * static getLAString lookups. When the current locale is Italian, ResourceBundle.getBundle finds
 * this class by the standard _it suffix and stores the instance in LABundle's static bundle field.
 * From then on, every marker passed to getLAString indexes the table returned by getContents.
 * Matching is by row position only, and the empty first-column keys are ignored, so each row has
 * to keep the same location as in LABundle. An added or dropped row shifts all later markers onto
 * other labels.
 */
package com.teldelix.cats.Prices.m;

/**
 * The resource bundle.
 */

public class LABundle_it extends com.teldelix.cats.Prices.m.LABundle {

	/**
	 * Swaps in the Italian table for every lookup that runs while this bundle is loaded.
	 * getLAString bounds markers by the length of this array, which has 98 rows, locations 0
	 * through 97. A marker of 98 or more takes the fallback: the caller's input in the
	 * two-argument form, or "LAString:ERROR(2)" in the one-argument form. An empty text at a valid
	 * location gives the input or "LAString:ERROR(1)" the same way.
	 */
	@Override
	protected Object[][] getContents() {
		// Worked example: getLAString("Asign Price:", 9) passes 9 > 0 and 98 > 9, finds "Assegna
		// Prezzo:" non-empty and returns it. getLAString(-1) fails the first test and returns
		// "LAString:ERROR(3)". Marker 51 is not excluded and returns "Zero not used".
		// italianContents is an instance field, set while getBundle constructs this bundle, so it
		// holds the table before any lookup reaches it.
		return italianContents;
	}
	
	/**
	 * The list.
	 */
	private Object[][] italianContents = {
		{ "", "Zero not used" },

		/* Location 1 */
		{ "", "Mod-Data" },

		/* Location 2 */
		{ "", "Data ultima modifica" },

		/* Location 3 */
		{ "", "Usa Listino:" },

		/* Location 4 */
		{
			"",
			"Controlla se questo prezzo è lo stesso del listino dei prezzi" },

		/* Location 5 */
		{ "", "Prezzo:" },

		/* Location 6 */
		{ "", "Prezzo Articolo" },

		/* Location 7 */
		{ "", "Prezzo con IVA:" },

		/* Location 8 */
		{ "", "Prezzo con IVA per Articolo" },

		/* Location 9 */
		{ "", "Assegna Prezzo:" },

		/* Location 10 */
		{
			"",
			"Controlla se questo prezzo deve essere bloccato" },

		/* Location 11 */
		{ "", "Prezzo Scontato:" },

		/* Location 12 */
		{
			"",
			"Controlla se deve essere scontato dal listino" },

		/* Location 13 */
		{ "", "Sconto %:" },

		/* Location 14 */
		{
			"",
			"Percentuale da scontare per listino" },

		/* Location 15 */
		{ "", "Da Costo:" },

		/* Location 16 */
		{
			"",
			"Controlla se questo prezzo deve essere calcolato dal costo" },

		/* Location 17 */
		{ "", "Costo Multiplo:" },

		/* Location 18 */
		{
			"", 
			"Fattore per moltiplicare costo per prezzo" },

		/* Location 19 */
		{ "", "Sconto" },

		/* Location 20 */
		{ "", "Totale Sconto su Articolo" },

		/* Location 21 */
		{ "", "% Sconto:" },

		/* Location 22 */
		{
			"",
			"Percentuale scontata da listino prezzi" },

		/* Location 23 */
		{ "", "Margine:" },

		/* Location 24 */
		{ "", "Margine su Articolo" },

		/* Location 25 */
		{ "", "% Margine:" },

		/* Location 26 */
		{ "", "Percent margine su Articolo" },

		/* Location 27 */
		{ "", "IVA:" },

		/* Location 28 */
		{ "", "IVA su Prezzo per Articolo" },

		/* Location 29 */
		{ "", "IVA %:" },

		/* Location 30 */
		{
			"",
			"Percentuale tassa IVA per listino " },

		/* Location 31 */
		{ "", "Arrotonda a:" },

		/* Location 32 */
		{ "", "Quantità per arrotondare" },

		/* Location 33 */
		{ "", "Arrotonda Aggiustamento:" },

		/* Location 34 */
		{
			"",
			"Quantità per arrotondare il prezzo" },

		/* Location 35 */
		{ "", "ID:" },

		/* Location 36 */
		{ "", "Numero ID Prezzi" },

		/* Location 37 */
		{ "", "Costo Ordine::" },

		/* Location 38 */
		{ "", "Costo ordine per unità Articolo" },

		/* Location 39 */
		{ "", "Stile:" },

		/* Location 40 */
		{ "", "Nome Stile" },

		/* Location 41 */
		{ "", "Descrizione Acquisto" },

		/* Location 42 */
		{
			"",
			"Codice o nome Stile su Ordine Fornitori" },

		/* Location 43 */
		{ "", "Colore:" },

		/* Location 44 */
		{ "", "Nome Colore" },

		/* Location 45 */
		{ "", "Misura:" },

		/* Location 46 */
		{ "", "Nome Misura" },

		/* Location 47 */
		{ "", "Listino prezzi:" },

		/* Location 48 */
		{ "", "Listino prezzi per Articolo" },

		/* Location 49 */
		{ "", "Margine tra Listino e Costo" },

		/* Location 50 */
		{
			"",
			"Percent margine tra Listino e Costo" },

		/* Location 51 */
		{ "", "Zero not used" },

		/* Location 52 */
		{ "", "Prezzi" },

		/* Location 53 */
		{ "", "Dettagli Articolo" },

		/* Location 54 */
		{ "", "Prodotto:" },

		/* Location 55 */
		{ "", "Nome Prodotto" },

		/* Location 56 */
		{
			"",
			"Codice o nome Prodotto su Ordine Fornitori" },

		/* Location 57 */
		{ "", "Modulo:" },

		/* Location 58 */
		{ "", "Modulo articolo" },

		/* Location 59 */
		{ "", "Concentrazione:" },

		/* Location 60 */
		{ "", "Concentrazione dell'articolo" },

		/* Location 61 */
		{
			"",
			"Record prezzi non possono essere aggiunti sono aggiunti automaticamente con articoli." },

		/* Location 62 */
		{
			"",
			"Record prezzi non possono essere cancellati sono cancellati automaticamente con articoli." },

		/* Location 63 */
		{ "", "Numero Articolo" },

		/* Location 64 */
		{ "", "Questo numero articolo" },

		/* Location 65 */
		{ "", "Listino prezzi" },

		/* Location 66 */
		{
			"",
			"Il listino da cui proviene questo prezzo" },

		/* Location 67 */
		{ "", "Sec.Misura:" },

		/* Location 68 */
		{ "", "Nome Seconde Misure" },

		/* Location 69 */
		{ "", "Presentazione:" },

		/* Location 70 */
		{ "", "Articolo di presentazione" },

		/* Location 71 */
		{ "", "ERRORE:" },

		/* Location 72 */
		{
			"",
			"Impossibile connettersi al database. Controlla la configurazione." },

		/* Location 73 */
		{ "", "Tassa:" },

		/* Location 74 */
		{ "", "Tassa su Prezzo per Articolo" },

		/* Location 75 */
		{ "", "Tassa %:" },

		/* Location 76 */
		{
			"",
			"Percentuale tasse per questo listino " },

		/* Location 77 */
		{ "", "Zona Tassazione:" },

		/* Location 78 */
		{
			"",
			"Zona Tassazione cui appartiene questo Listino Prezzi" },

		/* Location 79 */
		{ "", "Usa Prezzo con IVA:" },

		/* Location 80 */
		{
			"",
			"Controlla se vuoi inserire prezzi con IVA" },

		/* Location 81 */
		{ "", "Nome Stile" },

		/* Location 82 */
		{ "", "Dipartimento:" },

		/* Location 83 */
		{ "", "Nome Dipartimento" },

		/* Location 84 */
		{ "", "Linea:" },

		/* Location 85 */
		{ "", "Nome Linea" },

		/* Location 86 */
		{ "", "Classe:" },

		/* Location 87 */
		{ "", "Nome Classe" },

		/* Location 88 */
		{ "", "Fornitore:" },

		/* Location 89 */
		{ "", "Nome Società Fornitore" },

		/* Location 90 */
		{ "", "Marchio:" },

		/* Location 91 */
		{ "", "Nome Marchio" },

		/* Location 92 */
		{ "", "Opzione 1:" },

		/* Location 93 */
		{ "", "Opzione 1 articolo" },

		/* Location 94 */
		{ "", "Opzione 2:" },

		/* Location 95 */
		{ "", "Opzione Articolo 2" },

		/* Location 96 */
		{ "", "IVA prezzo:" },

		/* Location 97 */
		{ "", "Listino prezzi on IVA dell'Articolo" } };
}
