/*
 * Holds Italian texts for the store-region screens. ResourceBundle.getBundle picks this class for
 * an Italian locale, and getContents supplies the table that getLAString indexes by slot, in
 * LABundle's order.
 */
package com.teldelix.cats.StoreRegions.m;

public class LABundle_it extends LABundle
{
	private Object[][] italianContents = 
	{
		{"","Zero not used"},
		{"","Regioni Punto Vendita"},
		{"","ID:"},
		{"","Numero ID RegioniPuntoVendita"},
		{"","Mod-Data"},
		{"","Data ultima modifica"},
		{"","Codice:"},
		{"","Codice RegioniPuntoVendita"},
		{"","Nome:"},
		{"","Nome Tipo"},
		{"","Note"},
		{"","Note su Linea"},
		{"","Catalogo Regioni Punto Vendita"},
		{"","C'\u00e8 almeno un punto vendita che fa riferimento a questa regione punto vendita."},
		{"","Numero #:"},
		{"","Numero Impiegato:"},
		{"","Nome Impiegato "},
		{"","Cognome:"},
		{"","Cognome Impiegato "},
		{"","Gestore"}
	};
	
	@Override
	protected Object[][] getContents()
	{
		return italianContents;
	}
}
