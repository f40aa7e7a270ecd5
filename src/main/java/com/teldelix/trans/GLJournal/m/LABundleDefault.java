/*
 * Supplies the text table that the general ledger journal bundle hands out through getContents,
 * with one row per label, tooltip or message. Each row has an empty first column and the display
 * text in the second. Rows run from a placeholder at index 0, through the header field labels and
 * their descriptions (1 to 25) and the journal line fields (26 to 39), to the validation and
 * status messages (40 to 58). Its rows match LABundle_ja entry for entry.
 */
package com.teldelix.trans.GLJournal.m;

/**
 * Adds no logic beyond the getContents override; everything else is inherited from LABundle.
 */
public class LABundleDefault extends LABundle {
    /**
     * The first column is empty in every row, so a row's position is the only thing that
     * identifies it, and inserting a row renumbers every later text. For example, index 49 holds
     * the unequal-amounts message and 50 its spaced-out banner. The blank lines between groups add
     * no rows.
     */
    private Object [][] contentsDefault ={
        {"", "Zero not used"},

        { "",  " GENERAL LEDGER JOURNAL ENTRIES"},
        { "",  "番号"},
        { "",  "GLJournal number"},
        { "",  "従業員"},
        { "",  "従業員番号"},
        { "",  "店舗:"},
        { "",  "Store making glJournal"},
        { "",  "端末:"},
        { "",  "Station making glJournal"},
        { "",  "日付:"},
        { "",  "GLJournal date"},
        { "",  "記述："},
        { "",  "Journal Entry Description"},
        { "",  "参照:"},
        { "",  "Journal Entry Reference"},
        { "",  "Total Debit:"},
        { "",  "Total sum of debits"},
        { "",  "Total Credit:"},
        { "",  "Total sum of credits"},
        { "",  "Difference:"},
        { "",  "Difference between Debits and Credits"},
        { "",  "注釈："},
        { "",  "Notes about the Journal Entry"},
        { "",  "Journal Type:"},
        { "", "Type of Journal Entry"},

        /*RecJournalGL fields*/
        { "", "GLJournal_ID"},
        {"",  "書類番号"},
        {"",  "ライン番号"},
        {"",  "行番号"},
        {"",  "Account Number"},
        {"",  "Account"},
        {"",  "General Ledger Account Name"},
        {"",  "記述"},
        {"",  "Description of entry line"},
        {"",  "Debit"},
        {"",  "Debit Amount"},
        {"",  "Credit"},
        {"",  "Credit Amount"},
        {"", "Journal Type"},



        {"", "General Ledger Account Number not found "},
        {"", "受諾"},
        {"", "The glJournal contains no items or total!"},

        {"",  "計算なし"},
        {"",  "希望する品物を選択して下さい"},
        {"",  "You do not have permision to use the GLAccounts Catalog "},
        {"", "You cannot have both credit and debit amounts on the same line "},
        {"", "You cannot have negative debit amounts"},
        {"", "You cannot have negative credit amounts"},
        {"", "The debit and credit amounts are not equal!"},
        {"",  " U N B A L A N C E D   J O U R N A L"},
        {"",  "The General Ledger Journal contains less than two lines!"},
        {"",  " I N C O M P L E T E   J O U R N A L"},
        {"",  "*Test*"},
        {"",  "Exported"},
        {"",  "This document has been Exported"},
        {"",  "会社:"},
        {"", "GL company the Journal is from"},


        {"", "You have not set the GL Account number for rounding errors!"}

    };

     /**
      * Hands back the field itself rather than a copy, so every caller shares this one array.
      */
     @Override
     protected Object[][] getContents(){
        return  contentsDefault;
    }

}
