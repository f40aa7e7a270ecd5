/*
 * German labels for the numbered table in LABundle, used when ResourceBundle resolves the default
 * locale to German. Rows must keep the base table's positions, because getLAString reads labels by
 * number alone. Rows left in English are returned as they stand, since only an empty label falls
 * back to the caller's default.
 */
package com.qualavan.forms;

public class LABundle_de extends LABundle {
    /**
     * Declared under its own name because the base class's contents array is private. That array
     * is still built for each instance but is never returned here.
     */
    private Object[][] contents18 =
            {
/*00*/{"", "Zero not used"},
/*01*/{"", "Öffnend ein Katalog"},
/*02*/{"", "Öffnend ein Dokument"},
/*03*/{"", "XpertReportRunner (tm)"},
/*04*/{"", "Bericht Manager"},
/*05*/{"", "Current record"},
/*06*/{"", "Ausgewählte Aufzeichnungen"},
/*07*/{"", "Total aufzeichnungen"},
/*08*/{"", "FEHLER: Aktualisierung Register"},
/*09*/{"", "SCHREIB DIES NIEDER: "},
/*10*/{"", "Wählen Aufzeichnung"},
/*11*/{"", "First Record <CtrlHome>"},
/*12*/{"", "Previous Record <CtrlPagUp>"},
/*13*/{"", "Next Record <CtrlPagDwn>"},
/*14*/{"", "Last Record <CtrlEnd>"},
/*15*/{"", "Clear Form <AltDel>"},
/*16*/{"", "Lookup by Example <AltHome>"},
/*17*/{"", "Select Records to View <AltGrHome>"},
/*18*/{"", "Wählen von liste"},
/*19*/{"", "See All Records <AltEnd>"},
/*20*/{"", "Restore Record <AltGrEnd>"},
/*21*/{"", "Save Changes <CtlrInsert>"},
/*22*/{"", "Aufbereiten Neuer Datensatz"},
/*23*/{"", "Kopie Datensatz"},
/*24*/{"", "Löschen Datensatz"},
/*25*/{"", "Druck Katalog Bericht"},
/*26*/{"", "Ersetzen wohin..."},
/*27*/{"", "Feld Ebene Hilfe"},
/*28*/{"", "Ausstieg"},
/*29*/{"", "XpertQuery (tm)"},
/*30*/{"", "Sicherungs aufzeichnung wechselt?"},
/*31*/{"", "Aufzeichnung hat geändert"},
/*32*/{"", "Aufzeichnung nicht gespeichert"},
/*33*/{"", "Kann dazu passende Sache nicht finden"},
/*34*/{"", "Suchen Befunde"},
/*35*/{"", "aufzeichnungen ersetzt"},
/*36*/{"", "Ersetzen durch Beispiel Befunde"},
/*37*/{"", "Ersetzen durch Beispiel"},
/*38*/{"", "An error occurred while trying to insert a new record"},
/*39*/{"", "Einfügen Fehler"},
/*40*/{"", "Duplikat wert error"},
/*41*/{"", "Kopie Fehler"},
/*42*/{"", "Aktualisieren Register"},
/*43*/{"", "Warnung"},
/*44*/{"", "Aufzeichnungen wurden aktualisiert"},
/*45*/{"", "Sicherungs Befunde"},
/*46*/{"", "Sind Sie sicher?"},
/*47*/{"", "Aufzeichnung Wählen"},
/*48*/{"", "Senden E-Mail"},
/*49*/{"", "Hilfe"},
/*50*/{"", "Kunde"},
/*51*/{"", "Matrix"},
/*52*/{"", "Artikel"},
/*53*/{"", "Menge"},
/*54*/{"", "Item Disc."},
/*55*/{"", "Lookup Item"},
/*56*/{"", "Global Disc."},
/*57*/{"", "Zahlung"},
/*58*/{"", "PDT"},
/*59*/{"", "Druck"},
/*60*/{"", "Hilfe in dieser Transaktion"},
/*61*/{"", "Ausstieg von dieser transaktion"},
/*62*/{"", "Sprung zum Kunden oder Verkäufer"},
/*63*/{"", "Stückzahl hinzufügen via Matrix"},
/*64*/{"", "Posten hinzufügen für Abwicklung"},
/*65*/{"", "Change quantity of current line"},
/*66*/{"", "Make or Edit discount on current line"},
/*67*/{"", "Use the items catalog to find item"},
/*68*/{"", "Globaler Rabatt"},
/*69*/{"", "Zahlungen hinzufügen"},
/*70*/{"", "Herunterladen von PDT"},
/*71*/{"", "Sichern und Drucken Transaktion"},
/*72*/{"", "Öffnend ein Dokumenten Katalog"},
/*73*/{"", "Lösch Prozess"},
/*74*/{"", "Lookup"},
/*75*/{"", "Glob.Disc."},
/*76*/{"", "Öffnend eine Transaktion"},
/*77*/{"", "Save Changes <AltInsert>"},
/*78*/{"", "Prepare New Record <CtlrInsert>"},
/*79*/{"", "Reverse Order"},
};
    /**
     * Replacing getContents is what makes the static getLAString methods read this German table
     * instead of the base one, because they call getContents on the loaded bundle.
     */
    @Override
    protected Object[][] getContents() {
        // Returns the array itself, so any change a caller makes to it is seen by later lookups.
        return contents18;
    }
}
