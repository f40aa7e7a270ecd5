/*
 * Italian table for the journal-type texts, returned by getContents in place of the base table.
 * Row order must match the base, since lookups go by position.
 */
package com.teldelix.cats.GLJournalTypes.m;

public class LABundle_it extends LABundle
{
    private Object[][] italianContents =
    {
    {"","Zero not used"},
    {"","Abbreviazione:"},
    {"","Abbreviazione Tipo Conto Registro Contabilità"},
    {"","Tipo Registro:"},
    {"","Tipo Registro Contabilità"},
    {"","Note"},
    {"","Note su Tipo Registro"},
    {"","Tipi Registro Contabilità"},
    {"","C'è almeno un conto che fa riferimento a questo tipo conto."}

    };

    protected Object[][] getContents()
    {
        return italianContents;
    }
}
