/*
 * Posting-date table with the same six rows, order and English text as the default, returned
 * through its getContents override when this class is the loaded bundle.
 */
package com.teldelix.trans.GLJournal.postdate;

public class PostingDateBundleEnAlt extends PostingDateBundle {
    private Object[][] englishAltContents = {
/*0*/	{"", "Zero not used"},
/*1*/	{"", "Posting Date: "},
/*2*/	{"", "Posting Date for Journal Entries"},
/*3*/	{"", "This month has not been opened yet for posting."},
/*4*/	{"", "This month has not yet been created for posting."},
/*5*/	{"", "This month is not open for posting."},
    };

    protected Object[][] getContents() {return englishAltContents; }
}
