package com.teldelix.cats.Weeks.m;

/**
 * Used to store substitute English language strings that are meant to be
 * substituted for substitute language Strings.
 **/
public class LABundle_es extends LABundle
{
/**
 *	Alternate language equivalents
 **/
private Object entries[][] =
{
	{ "", "Zero not used" }, // 0
	{ "", "ID:" }, // 1 WEEKS_ID
	{ "", "Numero ID semana" }, // 2 WEEKS_ID - helpID
	{ "", "Fecha Modificacion" }, // 3 DLM
	{ "", "Fecha Ultima Modificaci\u00f3n" }, // 4 DLM - helpID
	{ "", "Clave:" }, // 5 CODE			
	{ "", "Clave Semana" }, // 6 CODE - helpID
	{ "", "Nombre:" }, // 7 WEEK
	{ "", "Nombre de la semana" }, // 8 WEEK - helpID
	{ "", "Empiezas:" }, // 9 STARTDATE
	{ "", "Fecha inicio Semana" }, // 10 STARTDATE - helpID
	{ "", "Fin:" }, // 11 ENDDATE
	{ "", "Fecha final Semana" }, // 12 ENDDATE - helpID
	{ "", "Numero de semana" }, // 13 WEEKNUM
	{ "", "Numero de semana en el año" }, // 14 WEEKNUM - helpID
	{ "", "Año" }, // 15 YEAR
	{ "", "Año al que pertenece la semana" }, // 16 YEAR - helpID
	{ "", "Notas:" }, // 17 NOTES
	{ "", "Notas acerca de la semana" }, // 18 NOTES - helpID
	{ "", "Semanas" }, // 19 Weeks Catalog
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
		// Used instead of the base table for Spanish locales. Each row must keep its base index,
		// since only this array is searched. Empty text would make getLAString(int) return an
		// error marker.
		return entries;
	}
}
