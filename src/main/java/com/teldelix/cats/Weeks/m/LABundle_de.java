package com.teldelix.cats.Weeks.m;

/**
 * Used to store substitute English language strings that are meant to be
 * substituted for substitute language Strings.
 **/
public class LABundle_de extends LABundle
{
/**
 *	Alternate language equivalents
 **/
private Object entries[][] =
{
	{ "", "Zero not used" }, // 0
	{ "", "ID:" }, // 1 WEEKS_ID
	{ "", "wochen ID Nummer" }, // 2 WEEKS_ID - helpID
	{ "", "Mod-Datum" }, // 3 DLM
	{ "", "Datum zuletzt verändert" }, // 4 DLM - helpID
	{ "", "Code:" }, // 5 CODE			
	{ "", "Wochen Code" }, // 6 CODE - helpID
	{ "", "Name:" }, // 7 WEEK
	{ "", "Name von der Woche" }, // 8 WEEK - helpID
	{ "", "Start:" }, // 9 STARTDATE
	{ "", "Wochen start datum" }, // 10 STARTDATE - helpID
	{ "", "Schluss" }, // 11 ENDDATE
	{ "", "Wochen ende datum" }, // 12 ENDDATE - helpID
	{ "", "Wochen Nummer" }, // 13 WEEKNUM
	{ "", "Wochen nummer im jahr" }, // 14 WEEKNUM - helpID
	{ "", "Jahr" }, // 15 YEAR
	{ "", "Jahr woche gehört zu" }, // 16 YEAR - helpID
	{ "", "Notizen:" }, // 17 NOTES
	{ "", "Notizen über die Woche" }, // 18 NOTES - helpID
	{ "", "Wochen" }, // 19 Weeks Catalog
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
		// Replaces the base table for German locales. Rows must keep indexes 0 to 19, because
		// WeeksForm looks them up by number. A missing row yields an error marker, not the English
		// text.
		return entries;
	}
}
