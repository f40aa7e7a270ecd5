/*
 * Italian posting-date texts that ResourceBundle.getBundle selects for Italian locales, in the
 * default row order so ids 1 to 5 match.
 */
package com.teldelix.trans.GLJournal.postdate;

public class PostingDateBundle_it extends PostingDateBundle {
    private Object[][] italianContents = {
/*0*/	{"", "Zero not used"},
/*1*/	{"", "Invio Data: "},
/*2*/	{"", "Invio Data per Entrate Registro"},
/*3*/	{"", "Questo mese non è stato aperto per invii."},
/*4*/	{"", "This month has not yet been created for posting."},
/*5*/	{"", "This month is not open for posting."},
    };

    protected Object[][] getContents() {return italianContents; }
}
