/*
 * Provides English text for the journal type bundle as a fixed nine-row table, in which each row
 * pairs an empty key with its text.
 */
package com.teldelix.cats.GLJournalTypes.m;

public class LABundleEnglish extends LABundle
{
    /**
     * Keeps the same 9 rows in default order. Row 5 holds the English notes label.
     */
    private Object[][] englishContents =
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
    "","Notes:"},
    {
    "","Notes about the Journal Type"},
    {
    "","General Ledger Journal Types"},
    {
    "","There is at least one account that refers to this account type."}

    };

    protected Object[][] getContents()
    {
        // The same array object is returned on every call, so a caller that changes it alters
        // every later lookup.
        return englishContents;
    }
}
