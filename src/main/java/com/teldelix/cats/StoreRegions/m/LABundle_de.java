/*
 * Holds German texts for the store-region screens. ResourceBundle.getBundle picks this class for a
 * German locale, and getContents then hands getLAString this table in place of the defaults, slot
 * for slot.
 */
package com.teldelix.cats.StoreRegions.m;

public class LABundle_de extends LABundle
{
	private Object[][] germanContents = 
	{
		{"","Zero not used"},
		{"","Laden Regionen"},
		{"","ID:"},
		{"","LadenRegionen ID Nummer"},
		{"","Mod-Datum"},
		{"","Datum zuletzt verändert"},
		{"","Code:"},
		{"","LadenRegionen Code"},
		{"","Name:"},
		{"","Name von der Art"},
		{"","Notizen:"},
		{"","Notizen über die Linie"},
		{"","Laden Regionen Katalog"},
		{"","Es gibt mindestens ein laden der auf diese laden region hinweist."},
		{"","Zahl #:"},
		{"","Mitarbeiter Nummer"},
		{"","Mitarbeiter Name"},
		{"","Nachname "},
		{"","Mitarbeiter Nachname"},
		{"","Manager"}
	};
	
	@Override
	protected Object[][] getContents()
	{
		return germanContents;
	}
}
