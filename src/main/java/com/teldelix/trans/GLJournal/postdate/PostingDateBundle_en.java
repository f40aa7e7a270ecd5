/*
 * English posting-date texts that ResourceBundle.getBundle selects for English locales, with the
 * same six rows as the default table.
 */
package com.teldelix.trans.GLJournal.postdate;

public class PostingDateBundle_en extends PostingDateBundle {
    private Object[][] englishContents = {
/*0*/	{"", "Zero not used"},
/*1*/	{"", "Posting Date: "},
/*2*/	{"", "Posting Date for Journal Entries"},
/*3*/	{"", "This month has not been opened yet for posting."},
/*4*/	{"", "This month has not yet been created for posting."},
/*5*/	{"", "This month is not open for posting."},
    };

    protected Object[][] getContents() { return englishContents; }
}
