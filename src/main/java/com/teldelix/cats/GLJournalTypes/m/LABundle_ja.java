/*
 * Japanese table for the journal-type texts, returned by getContents instead of the base table.
 * Only row 5, the notes label, is translated; the other rows repeat the English text.
 */
package com.teldelix.cats.GLJournalTypes.m;

public class LABundle_ja extends LABundle
{
    private Object[][] japaneseContents =
    {
    {
    "","Zero not used"},
    {
    "","Abreviation:"},
    {
    "","General Ledger Account Type Abreviation"},
    {
    "","Journal Type:"},
    {
    "","General Ledger Journal Type"},
    {
    "","注釈："},    // Notes:
    {
    "","Notes about the Journal Type"},
    {
    "","General Ledger Journal Types"},
    {
    "","There is at least one account that refers to this account type."}

    };

    protected Object[][] getContents()
    {
        return japaneseContents;
    }
}
