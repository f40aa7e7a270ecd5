/*
 * German table for the journal-type texts, returned by getContents instead of the base table; rows
 * 2, 4 and 7 keep the English text.
 */
package com.teldelix.cats.GLJournalTypes.m;

public class LABundle_de extends LABundle
{
    /**
     * Lookups go by position, so these rows must keep the base order.
     */
    private Object[][] germanContents =
    {
    {
    "","Zero not used"},
    {
    "","Abkürzung:"},
    {
    "","General Ledger Account Type Abreviation"},
    {
    "","Journal Art:"},
    {
    "","General Ledger Journal Type"},
    {
    "","Notizen:"},
    {
    "","Notizen über die Journal Art"},
    {
    "","General Ledger Journal Types"},
    {
    "","Es gibt mindestens ein Konto das auf diese konto art hinweist."}

    };

    protected Object[][] getContents()
    {
        return germanContents;
    }
}
