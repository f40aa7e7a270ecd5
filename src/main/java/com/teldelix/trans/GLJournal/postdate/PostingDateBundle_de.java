/*
 * German posting-date texts for German locales, kept in the default row order so that ids 1 to 5
 * keep their meaning in the dialog.
 */
package com.teldelix.trans.GLJournal.postdate;

public class PostingDateBundle_de extends PostingDateBundle {
    private Object[][] germanContents = {

/*0*/	{"", "Zero not used"},
/*1*/	{"", "Posting Date: "},
/*2*/	{"", "Aufgebend Datum für Journal Einträge"},
/*3*/	{"", "This month has not been opened yet for posting."},
/*4*/	{"", "This month has not yet been created for posting."},
/*5*/	{"", "This month is not open for posting."},
    };

    protected Object[][] getContents() {return germanContents; }
}
