/*
 * Supplies the German user-interface texts to LABundle through getContents, as a table of
 * two-element rows. The first element is the same literal in every row, so rows differ only in
 * their text and their position. Row 0 holds a placeholder marked as unused, and the real texts
 * start at row 1. The rows line up with those in LABundle_es: row 1 is the max-rows label and row
 * 2 the description label in both.
 */
package com.qualavan.query;

/**
 * Overrides only getContents and adds no state beyond the text table; all other behaviour comes
 * from LABundle.
 */
public class LABundle_de extends LABundle {
    private Object _contents[][] = {{"", "Zero not used"},{"", "Max rows:"},{"","Beschreibung:"},
                                    {"","Auswahl hinzuf\u00fcgen"},{"","Remove selection"},{"","herunter Bewegen"},
                                    {"","Move up"},{"","Alias f\u00fcr "},{"","Eingeben Neuer Alias"},{"","NICHT"},
                                    {"","SUM"},{"","AVG"},{"","MAX"},{"","MIN"},{"","ANZAHL"},{"","Total"},
                                    {"","W\u00e4hlen klarer werte"},{"",     "Browse..."},{"",     "Expresion..."},
                                    {"","Tabellen Felder"},{"","Frage Felder"},{"","SQL Ausdruck"},{"","Eingeben einen Namen"},
				    {"", "Daten Bank Tabelle"},{"", "Frage Tabellen"},{"","Neue Frage..."},{"","Load Queries..."},
				    {"","Fragen Bearbeiten..."},{"","Quelle Fragen"},
				    {"","Ausgew\u00e4hlte Fragen"},{"","Name "},{"","Eingeben Name"},{"","Datei Format Fehler"},
                                    {"","Neue Frage"},{"","Fragen Bearbeiten"},{"","Name:"},{"","Umbenennen Frage"},
                                    {"","Alias f\u00fcr"},{"","Optionen..."},{"","L\u00f6schen"},
                              	    {"","Smart Linking"},{"","Link Optionen"},{"","Parameter..."},{"","DB Wert..."},
                              	    {"","UND"},{"","ODER"},{"","L\u00d6SCHEN"},{"","Tabelle"},{"","Column"},{"","Expresion"},
                                    {"","Parameter"},{"","W\u00e4hlen Experte"},{"","WO"},{"","SCHLUSS"},
                                    {"","Tabellen"},{"","Frage Felder"},{"","Anwender"},{"","SQL Ausdruck:"},
                              	    {"","richtig"},{"","falsch"},{"","ist"},{"","ist nicht"},{"","gleich zu"},
                              	    {"","weniger als"},{"","weniger als oder gleich"},{"","gr\u00f6sser als"},
                              	    {"","gr\u00f6ss als oder gleich"},{"","eins von"},{"","zwischen"},
                              	    {"","enth\u00e4lt"},{"","es enth\u00e4lt nicht"},{"","anfangen mit"},
                              	    {"","endet mit"},{"","wie"},{"","Beginnend mit"},{"","Ende mit"},
                              	    {"","Von Tabelle:"},{"","To Table: "},{"","Gleich [=]"},
                              	    {"","Links Aussen [=(+), =*]"},{"","Rechts Aussen [(+)=, *=]"},{"","Full Outer [(+)=(+), *=*]"},
                              	    {"","Greater [>]"},{"","Less [<]"},{"","Greater Or Equal [>=]"},{"","Less Or Equal [<=]"},
                              	    {"","Nicht Gleich [!=]"},{"","QL Verbindungs Art: "},{"","Fragen"},
                              	    {"","Benutzer definierte Fragen"},{"","Datenbank"},{"","Datenbank Verbindung"},
                              	    {"","Frage tabellen"},{"","Link"},{"","Tabelle Links"},{"","Felder"},
                              	    {"","W\u00e4hlen"},{"","W\u00e4hlen Bedingungen"},{"","Sorte"},{"","Sorte Auftrag"},
                              	    {"","SQL"},{"","generiert SQL"},{"","Ergebnisse"},{"","Ergebnis Tabelle"},
                                    {"","Datenbank Verbindung Fehler"},{"","Frage ausgef\u00fchrt in"},{"","Sekunden"},
                                    {"","Frage Ausf\u00fchrung Erfolg"},{"","Frage Ausf\u00fchrung Fehler"},{"","Unbekannter Fehler"},
                                    {"","Can't execute Query, there is no connection to the Database"},
                              	{"","XpertQuery 2.0 Copyright 1998-2001"},{"","About XpertQuery"},
                              	{"","Neu..."},{"","Umbenennen..."},{"","Bearbeiten..."},{"","Beschreibung "},
                              	{"","Eingeben Frage Beschreibung"},{"","in original order"},{"","in ascending order"},
                                  {"","in descending order"},{"","Auftrag"},{"","Gruppen Felder"},{"","Tabellen name"},
                                  {"","Column name"},{"","Column total"},{"","Ausdruck"},{"","Column expression"},
                                  {"","Alias"},{"","Column alias"},{"","Deutlich"},{"","Browse"},{"","Browse column..."},
  				{"","Formel"},{"","SQL Formel..."},{"","Name"},{"","Tabelle alias"},{"","Erstellen einen neuen Frage"},
                            		    {"","Load Queries from a directory"},{"","Bearbeiten die ausgew\u00e4hlten Fragen"},
                        		    {"","Equal Inner [=, JOIN]"},{"","Sicherung wechselt zu "},{"","Sortierung"},{"","Column order"},
                        		    {"","SUMMATORY"},{"","DURCHSCHNITT"},{"","MINIMUM"},{"","MAXIMUM"},{"","Folders"},
                        		    {"","anspringen"},{"","aufsteigend"},{"", "ABSTEIGEND"},{"", "XpertQuery (tm)"},
                        		    {"", "Einzelne datenbank nur"},{"", "Force subqueries to use one database"},
                                              {"", "Es gibt keine Datenbank verbindung"},{"", "Bitte zuerst verbinden"},
                                              {"", "Neu laden"},{"", "Neu laden tabelle kolonnen"},{"", "Unbalanced Parenthesis"},
                                              {"", "Die bedingungen sind g\u00fcltig"},{"", "Verdinden Fehler"},{"", "Boo'lsche"},
                                              {"", "Verb"},{"", "Konditionen"},{"", "Wert"},
  				{"", "DB Column..."},{"", "Query..."},{"", "Frage"},
                                    {"","existe"},{"","no existe"},{"","exists"},{"","does not exist"}
                                    };

    /**
     * Returns the field itself rather than a copy. A caller that changes a returned row therefore
     * changes what every later call on this instance sees. Each instance gets its own array from
     * the field initializer, so a change on one instance does not reach another.
     */
    @Override
    protected Object[][] getContents() {
        // Never null here: the private field is set once by its initializer, and nothing in this
        // class assigns it again.
        return _contents;
    }
}
