/*
 * Spanish posting-date texts that ResourceBundle.getBundle selects for Spanish locales, in the
 * default row order so ids 1 to 5 match.
 */
package com.teldelix.trans.GLJournal.postdate;

public class PostingDateBundle_es extends PostingDateBundle {
    private Object[][] spanishContents = {
/*0*/	{"", "Zero not used"},
/*1*/	{"", "Fecha Movimientos: "},
/*2*/	{"", "Fecha Movimientos para entradas de Diarios"},
/*3*/	{"", "Este mes no se ha abierto todavia para movimientos"},
/*4*/	{"", "Este mes no ha sido creado aun para movimientos"},
/*5*/	{"", "Este mes no esta abierto para movimientos"},
    };

    protected Object[][] getContents() {return spanishContents; }
}
