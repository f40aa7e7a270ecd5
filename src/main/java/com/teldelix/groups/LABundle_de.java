/*
 * German label table for LABundle, which ResourceBundle chooses when the default locale's language
 * is German. Its rows must keep the base class's index order, because getLAString reads them by
 * position.
 */
package com.teldelix.groups;

public class LABundle_de extends LABundle
{
	/**
	 * This field hides the base class's private labels field, and the getContents override below
	 * returns this array, so lookups through the static bundle read it. Rows left in English are
	 * returned as written, because only empty text triggers a fallback. All 42 rows are present,
	 * so 41 is the highest key that works.
	 */
	private Object[][] labels =
	{

   	{"","Zero not used"},//0
   	{"","zuteilen"},//1
    {"","Unassign"},//2
    {"","Aktualisieren Anischt"},//3
    {"","Gruppe hinzufügen"},//4
    {"","Klare gebiete"},//5
    {"","Gruppe ändern"},//6
    {"","Remove group"},//7
    {"","anwenden"},//8
    {"","in betreib sein"},//9
    {"","Remove Group"},//10
    {"","Gruppen"},//11
    {"","Mitglieder"},//12
    {"","Wählen"},//13
    {"","Kunde Rabatt Gruppe"},//14
    {"","Name:"},//15
    {"","Globaler rabatt:"},//16
    {"","Notizen:"},//17
    {"","Liste der Kunden Rabatte"},//18
    {"","Gruppen:"},//19
    {"","Select one or more client(s) and a group to assign them to."},//20
    {"","Kunde Rabatt Gruppen"},//21
    {"","Kunden"},//22
    {"","Kunde"},//23
    {"","Select one or more department(s) and a group to assign them to."},//24
    {"","Abteilungen"},//25
    {"","Prozent"},//26
    {"","Client Discount Assigns"},//27
    {"","Kunde Rabatt wählen"},//28
    {"","Mitarbeiter Rabatt Gruppe"},//29
    {"","Liste der Mitarbeiter Rabatte"},//30
    {"","Select one or more employee(s) and a group to assign them to."},//31
    {"","Mitarbeiter Rabatt Gruppen"},//32
    {"","Mitarbeiter"},//33
    {"","Mitarbeiter"},//34
    {"","Employee Discount Assigns"},//35
    {"","Mitarbeiter Rabatt Auswahlen"},//36
    {"","Mitarbeiter Kommissions Gruppe"},//37
    {"","Liste der Mitarbeiter Kommission"},//38
    {"","Mitarbeiter Kommissions Gruppen"},//39
    {"","Employee Commission Assigns"},//40
    {"","Mitarbeiter Kommissions Auswahlen"},//41
	};

	protected Object[][] getContents()
	{
		return labels;
	}                                                                      
}
