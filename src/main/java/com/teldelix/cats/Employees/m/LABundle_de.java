/*
 * Holds the German texts for the Employees catalog as a subclass that LABundle's static bundle
 * field resolves to through ResourceBundle when the default locale is German. Ids map to rows
 * exactly as in the base table, and getLAString reads only the second column of each row. Rows
 * here that hold English text are returned as written, because the lookup falls back to the
 * caller's default only on an empty string or an id outside the table.
 */
package com.teldelix.cats.Employees.m;

/** 
 *LABundle_de is a German specific bundle that contains the Employees catalog strings
 *
 * @see com.teldelix.cats.Employees.m.LABundle
 *
 */


public class LABundle_de extends LABundle {

    /**
     * Shadows the base class's array of the same name. Each row must stay at the same index as in
     * LABundle, because a shifted row makes getLAString return another field's text and a shorter
     * table makes it return its fallback.
     */
    private Object contents[][] = {
	{ "" , "Zero not used"},// 0
	{ "" , "Mitarbeiter"},// 1
	{ "" , "Foto"},// 2
	{ "" , "Foto von Mitarbeiter"},// 3
	{ "" , "Zahl #:"},// 4
	{ "" , "Mitarbeiter Nummer"},// 5
	{ "" , "Gebühr ID #:"},// 6
    { "" , "Employee Tax ID Number:"},// 7
	{ "" , "Login:"},// 8
	{ "" , "Mitarbeiter Login Name"},// 9
	{ "" , "Passwort:"},// 10
	{ "" , "Mitarbeiter Passwort"},// 11
	{ "" , "Name:"},// 12
	{ "" , "Mitarbeiter Name"},// 13
	{ "" , "Nachname "},// 14
	{ "" , "Mitarbeiter Nachname"},// 15
	{ "" , "Adresse 1:"},// 16
	{ "" , "Erste linie von Adresse"},// 17
	{ "" , "Adresse 2:"},// 18
	{ "" , "Zweite Adress zeile"},// 19
	{ "" , "Adresse 3:"},// 20
	{ "" , "Dritte Adresse linie"},// 21
	{ "" , "Stadt:"},// 22
	{ "" , "Employee's City"},// 23
	{ "" , "State:"},// 24
	{ "" , "Mitarbeiter Staat"},// 25
	{ "" , "Telefon 1:"},// 26
	{ "" , "Erste Telefon nummer"},// 27
	{ "" , "Telefon 2:"},// 28
	{ "" , "Zweite telefon nummer"},// 29
	{ "" , "E-Mail"},// 30
	{ "" , "E-Mail von Angestellter"},// 31
	{ "" , "Notizen:"},// 32
	{ "" , "Notizen über die Mitarbeiter"},// 33
    { "" , "Cracked Employees"},// 34
    { "" , "Sicherheits Manager"},// 35
    { "" , "Rechnen..."},// 36
    { "" , "Laden..."},// 37
    { "" , "Gruppen Kommission:"},// 38
    { "" , "Name von Angestellten Kommissions Gruppe"},// 39
    { "" , "Rabatt Gruppe:"},// 40
    { "" , "Name von Angestellten Rabatt Gruppe"},// 41
    { "" , "Rabatt Gruppe"},// 42
    { "" , "Gruppen Kommission"},// 43
    { "" , "Land:"},// 44
    { "" , "Mitarbeiter Land"},// 45
    { "" , "Postleitzahl:"},// 46
    { "" , "Mitarbeiter Postleitzahl"},// 47
    { "" , "Fax:"},// 48
    { "" , "Fax nummer"},// 49
    { "" , "Geburts Datum"},// 50
    { "" , "Employee´s birth Date"},// 51
    { "" , "aktiv:"},// 52
    { "" , "Prüfen ob Mitarbeiter Aktiv ist:"},// 53
    { "" , "Kennzeichen #"},// 54
    { "" , "Mitarbeiter Kennzeichen Nummer"},// 55
    { "" , "Mitarbeiter Login"},// 56
    { "" , "Mitarbeiter Kennzeichen"},// 57
    { "" , "Zeit Uhr"},// 58
    { "" , "Es gibt keinen solchen angestellten"},// 59
    { "" , "Hours Scheduled"},// 60
    { "" , "Hours scheduled for Employee"},// 61
    { "" , "Zeit Rate"},// 62
    { "" , "Rate paid per hour worked"},// 63
    { "" , "Miet Datum"},// 64
    { "" , "Datum Angestellten war angestellt"}// 65
    };// End of Contents

    /**
     * Returns this class's array, not the parent's. Without the override the lookup would read the
     * base table.
     */
    @Override
    protected Object[][] getContents() {
      return contents;
    }
}// End of LABundle_de
