package com.teldelix.cats.Weeks.m;

/**
 * Used to store substitute English language strings that are meant to be
 * substituted for substitute language Strings.
 **/
public class LABundle_ja extends LABundle
{
/**
 *	Alternate language equivalents
 **/
private Object entries[][] =
{
	{ "", "Zero not used" }, // 0
	{ "", "ID:" }, // 1 WEEKS_ID
	{ "", "Weeks ID Number" }, // 2 WEEKS_ID - helpID
	{ "", "変更日" }, // 3 DLM
	{ "", "最後の修正日" }, // 4 DLM - helpID
	{ "", "コード:" }, // 5 CODE			
	{ "", "Weeks Code" }, // 6 CODE - helpID
	{ "", "名称:" }, // 7 WEEK
	{ "", "Name of the Week" }, // 8 WEEK - helpID
	{ "", "開始:" }, // 9 STARTDATE
	{ "", "Weeks start date" }, // 10 STARTDATE - helpID
	{ "", "終了:" }, // 11 ENDDATE
	{ "", "Weeks end date" }, // 12 ENDDATE - helpID
	{ "", "Week Number" }, // 13 WEEKNUM
	{ "", "Week number in year" }, // 14 WEEKNUM - helpID
	{ "", "Year" }, // 15 YEAR
	{ "", "Year week belongs to" }, // 16 YEAR - helpID
	{ "", "注釈：" }, // 17 NOTES
	{ "", "Notes about the Week" }, // 18 NOTES - helpID
	{ "", "Weeks" }, // 19 Weeks Catalog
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
		// Untranslated rows keep the English text rather than an empty string, because an empty
		// entry makes getLAString(int) return an error marker. Indexes must match the base table.
		return entries;
	}
}
