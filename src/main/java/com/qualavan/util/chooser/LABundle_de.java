/*
 * Supplies the German label table for the position-indexed lookup in LABundle.
 * ResourceBundle.getBundle picks this class for German locales because its name is the base name
 * with the _de suffix. Only getContents is overridden, so getLAString indexes this table with
 * exactly the same ids as the default one, and the same bounds checks and fallbacks apply to it.
 */
package com.qualavan.util.chooser;

/**
 * Extending LABundle lets the cast of the loaded bundle in LABundle succeed and lets the static
 * lookup methods read this table.
 */
public class LABundle_de extends LABundle {

    /**
     * Rows must line up one-for-one with the default table, since ids are positions: row 4 is the
     * color label and row 112 the last label, giving 113 rows in both tables. The trailing
     * comments mark every fifth index to help keep that alignment while editing. Every row holds
     * its place, including rows whose text matches the default table such as row 54, so later ids
     * keep pointing at the right label. Row 0 stays a placeholder because ids below 1 are never
     * looked up.
     */
    private Object[][] contents44 = {
            {"", "Zero not used"},
            {"", "Durchsichtig"},
            {"", "Mehr Farben..."},
            {"", "Füll effekte..."},
            {"", "Farbe"},  // 4
            {"", "Text"},   // 5
            {"", "Farbe"},
            {"", "Hintergrund:"},
            {"", "Vordergrund"},
            {"", "Schachtel"},
            {"", "keine Schachtel"},             // 10
            {"", "vollständige Schachtel"},
            {"", "Schatten"},
            {"", "Schatten:"},
            {"", "Schatten Farbe"},
            {"", "Grenze"},                      //15
            {"", "Zeile"},
            {"", "Breite:"},
            {"", "Farbe:"},
            {"", "Breite: "},
            {"", "Farbe: "},                     //20
            {"", "x:"},
            {"", "y:"},
            {"", "breite:"},
            {"", "Höhe"},
            {"", "Links"},                       //25
            {"", "Zentral"},
            {"", "Rechts"},
            {"", "Top"},
            {"", "Ende"},
            {"", "Horizontal:"},                 //30
            {"", "Vertikal:"},
            {"", "Gap:"},
            {"", "links"},
            {"", "anfang:"},
            {"", "rechts"},                      //35
            {"", "Tiefststand:"},
            {"", "Allgemein"},
            {"", "Zahl"},
            {"", "Zahlungsmittel"},
            {"", "Prozent"},                     //40
            {"", "Datum"},
            {"", "Zeit"},
            {"", "Datum/Zeit"},
            {"", "Kategorien:"},
            {"", "Vorschau"},                    //45
            {"", "Tausende Trennzeichen benutzen (,)"},
            {"", "Wenn wert 0 gedruck ist: "},
            {"", "Dezimal Positionen:"},
            {"", "Negative Nummern"},
            {"", "Format"},                      //50
            {"", "Zahlungsmittel Symbol:"},
            {"", "Zeigen '%' Zeichen"},
            {"", "Objekte die von der Allgemeinheit genutzt werden"},
            {"", "format don't use any specific"},
            {"", "Formatierung"},                //55
            {"", "Woche zum datum"},
            {"", "Monat zu dem datum"},
            {"", "Jahr zu dem datum"},
            {"", "Woche zum datum des letzten jahres"},
            {"", "Monat zu dem datum letzten Jahres"},   //60
            {"", "Jahr zu dem datum letzten jahres"},
            {"", "Heute"},
            {"", "Gestern"},
            {"", "Letzte 'N' tage"},
            {"", "Letzte 'N' wochen"},           //65
            {"", "Letzte 'N' monate"},
            {"", "'N' tage vor 'X' tagen"},
            {"", "'N' wochen vor 'X' wochen"},
            {"", "'N' monate vor 'X' monaten"},
            {"", "Sonntag"},                     //70
            {"", "Montag"},
            {"", "Dienstag"},
            {"", "Mittwoch"},
            {"", "Donnerstag"},
            {"", "Freitag"},                     //75
            {"", "Samstag"},
            {"", "Dynamisch"},
            {"", "Datum Bereich"},
            {"", "Start:"},
            {"", "Schluss"},                     //80
            {"", "Numerischer Bereich"},
            {"", "Dynamische Tragweite"},
            {"", "Erster Tag der woche"},
            {"", "Januar"},
            {"", "Februar"},          //85
            {"", "März"},
            {"", "April"},
            {"", "Mai"},
            {"", "Juni"},
            {"", "Juli"},              //90
            {"", "August"},
            {"", "September"},
            {"", "Oktober"},
            {"", "November"},
            {"", "Dezember"},          //95
            {"", "Heute ist "},
            {"", "So"},
            {"", "Mo"},
            {"", "Di"},
            {"", "Mi"},           //100
            {"", "Do"},
            {"", "Fr"},
            {"", "Sa"},
            {"", "Dynamische Optionen"},
            {"", "XpertDate (tm)"},   //105
            {"", "Dynamische Beschreibung"},
            {"", "Dynamische Beschreibung und Datei Tragweite"},
            {"", "XpertDateTime (tm)"},
            {"", "Zeit: "},
            {"", "Wenn wert keine nummer ist"}, //110
            {"", "Wenn wert unendlich ist: "},
            {"", "Klammern benutzen für negativ"}
    };

    /**
     * Returns the German table instead of the inherited one. The inherited default array is still
     * built for each instance, but this override never returns it, so any label added to the
     * default table must also be added here at the same position.
     */
    @Override
    protected Object[][] getContents() {
        return contents44;
    }
}
