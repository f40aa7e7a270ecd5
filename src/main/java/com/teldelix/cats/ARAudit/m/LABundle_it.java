/*
 * Italian label table loaded by getBundle in LABundle for an Italian currentLocale; getContents
 * hands it to the static getters.
 */
package com.teldelix.cats.ARAudit.m;

public class LABundle_it
	extends LABundle
{
	@Override
	protected Object[][] getContents()
	{
		return italianContents;
	}
	
	
	/**
	 * Row positions match the base table. Index 10 labels the transaction type ID field in the
	 * form, while 17 labels the type column in the report.
	 */
	private Object[][] italianContents = {
	{"","Zero not used"},
	{"", "Registrazione Conti Attivi"},
	{"", "ID Cliente"},
	{"", "Numero ID Cliente"},
	{"", "Data Registrazione CA"},
	{"", "Data bilancio aggiornato"},
	{"", "Bilancio Iniziale"},
	{"", "Bilancia prima applicazione transazione"},
	{"", "Totale Transazione"},
	{"", "Quantità applicata al bilancio"},
	{"", "Tipo Transazione"},
	{"", "Tipo Transazione CA"},
	{"", "Fine Bilancio"},
	{"", "Bilancio dopo applicazione transazione"},
	{"", "Num Documento :"},
	{"", "Il numero del documento che ha cambiato bilancio"},
	{"", "Data inventario interessato"},
	{"", "Tipo"},
	{"", "Tabella Registrazione Conti Attivi"},
	};

}
