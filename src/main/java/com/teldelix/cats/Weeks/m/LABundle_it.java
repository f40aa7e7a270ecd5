package com.teldelix.cats.Weeks.m;

/**
 * Used to store substitute English language strings that are meant to be
 * substituted for substitute language Strings.
 **/
public class LABundle_it extends LABundle
{
/**
 *	Alternate language equivalents
 **/
private Object entries[][] =
{
	{ "", "Zero not used" }, // 0
	{ "", "ID:" }, // 1 WEEKS_ID
	{ "", "Numero ID Settimane" }, // 2 WEEKS_ID - helpID
	{ "", "Mod-Data" }, // 3 DLM
	{ "", "Data ultima modifica" }, // 4 DLM - helpID
	{ "", "Codice:" }, // 5 CODE			
	{ "", "Codice Settimane" }, // 6 CODE - helpID
	{ "", "Nome:" }, // 7 WEEK
	{ "", "Nome Settimana" }, // 8 WEEK - helpID
	{ "", "Inizia:" }, // 9 STARTDATE
	{ "", "Data inizio Settimane" }, // 10 STARTDATE - helpID
	{ "", "Fine:" }, // 11 ENDDATE
	{ "", "Data fine Settimane" }, // 12 ENDDATE - helpID
	{ "", "Numero Settimana" }, // 13 WEEKNUM
	{ "", "Numero settimana in anno" }, // 14 WEEKNUM - helpID
	{ "", "Anno" }, // 15 YEAR
	{ "", "Anno cui appartiene settimana" }, // 16 YEAR - helpID
	{ "", "Note" }, // 17 NOTES
	{ "", "Note su Settimana" }, // 18 NOTES - helpID
	{ "", "Settimane" }, // 19 Weeks Catalog
};
	/**
	* <P> Identifies a group of language strings - makes the use of same
	* Straightforward within the application
	* <P>
	* 
	* @return Object[][] - substitute language for English Strings used in
	*         application.
	*/
	@Override
	protected Object[][] getContents()
	{
		// Replaces the base table for Italian locales. Indexes 0 to 19 must match the base order,
		// because labels are fetched by number and rows are never taken from the parent.
		return entries;
	}
}
