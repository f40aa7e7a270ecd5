/*
 * German label table loaded by getBundle in LABundle when currentLocale is German; getContents
 * returns it, so the static getters read from it.
 */
package com.teldelix.cats.ARAudit.m;

public class LABundle_de
	extends LABundle
{
	@Override
	protected Object[][] getContents()
	{
		return germanContents;
	}	
	
	/**
	 * Rows follow the base order. Entries 1, 6, 15 and 18 keep their English text, and index 14 is
	 * the document number label used by both the report and the form.
	 */
	private Object[][] germanContents = {
	{"","Zero not used"},
	{"", "Accounts Receivable Audit"},
	{"", "Kunde ID"},
	{"", "Kunde ID Nummer"},
	{"", "AR Revision Datum"},
	{"", "Datum balance war betroffen"},
	{"", "Initial Balance"},
	{"", "Saldo vor Transaktion anwendend"},
	{"", "Transaktions Betrag"},
	{"", "angewandte Summe zum ausgleichen"},
	{"", "Transaktions Art"},
	{"", "Die AR Transaktions Art"},
	{"", "Schluss Saldo"},
	{"", "Saldo nach Transaktion anwendend"},
	{"", "Dokument Num:"},
	{"", "The number of the document that changed balance"},
	{"", "Datum Bestand war betroffen"},
	{"", "Art"},
	{"", "Accounts Receivable Audit Table"},
	};

}
