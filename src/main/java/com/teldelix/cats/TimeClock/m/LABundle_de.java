/*
 * German table for the time clock labels, used when the bundle locale resolves to this class; its
 * getContents override points the shared getLAString lookups at this array.
 */
package com.teldelix.cats.TimeClock.m;

public class LABundle_de extends LABundle{

    /**
     * Shadows the parent's private array and keeps the same 26-row order so each index names the
     * same label; several rows still repeat the base English text.
     */
    private Object[][]contents = {
            {"","Zero not used"},//0
            {"","Zeit Uhr"},//1
            {"","Mitarbeiter:"},//2
            {"","Employee punching clock"},//3
            {"","Laden:"},//4
            {"","Store where clock was punched"},//5
            {"","Datum:"},//6
            {"","Datum Uhr war gelocht"},//7
            {"","Zeit:"},//8
            {"","Time clock was punched"},//9
            {"","Zeit Abdruck"},//10
            {"","Datum und Zeit Uhr war gelocht"},//11
            {"","Zeit Uhr Katalog"},//12
            {"","ID:"},//13
            {"","Mitarbeiter ID Nummer"},//14
            {"","Zahl:"},//15
            {"","Mitarbeiter Nummer"},//16
            {"","Name:"},//17
            {"","Mitarbeiter Name"},//18
            {"","Nachname "},//19
            {"","Mitarbeiter Nachmane "},//20
            {"","Mitarbeiter"},//21
            {"","Matched"},//22
            {"","Checkin matched to Checkout"},//23
            {"","Stunden"},//24
            {"","gearbeitete Zeit"}//25
    };

    /**
     * Without this override, lookups would keep returning the parent's English rows.
     */
    @Override
    protected Object[][] getContents(){
      return contents;
    }

}
