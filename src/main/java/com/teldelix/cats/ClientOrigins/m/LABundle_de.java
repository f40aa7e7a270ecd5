/*
 * Gives the German texts for the same thirteen positions as LABundle. getContents returns this
 * table, so the static lookups read it when getBundle selects this German subclass.
 */
package com.teldelix.cats.ClientOrigins.m;

public class LABundle_de extends LABundle {

    /**
     * Entry 12 is two concatenated literals, which the compiler joins into one string.
     */
    private Object[][] germanContents = {

{"",	"Zero not used"},
        /*  1 */{"",	"ID:"},
        /*  2 */{"",	"KundeUrsprünge ID Nummer"},
        /*  3 */{"",	"Mod-Datum"},
        /*  4 */{"",	"Datum zuletzt verändert"},
        /*  5 */{"",	"Code:"},
        /*  6 */{"",	"KundeUrsprünge Code"},
        /*  7 */{"",	"Name:"},
        /*  8 */{"",	"Name von der Art"},
        /*  9 */{"",	"Notizen:"},
        /* 10 */{"",	"Notizen über die Linie"},
        /* 11 */{"",	"Kunde Ursprüng Katalog"},
        /* 12 */{"",	"Es gibt mind"+"estens ein kunde der auf diese kunden entstehung hinweist."},


	};

    @Override
    protected Object[][] getContents() {
        return germanContents;
    }
}
