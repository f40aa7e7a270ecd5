/*
 * Supplies the accounts receivable transaction text of LABundle_ja as a 73-row table, rows 0 to
 * 72, returned by the getContents override. Row 0 is a placeholder. The rest run through field
 * captions paired with descriptions, per-line captions, button words, questions and spaced-out
 * warning text. Only some rows are in Japanese, such as row 3 (従業員) and row 51 (キャンセル); the others
 * keep English text.
 */
package com.teldelix.trans.ARTrans.m;

public class LABundle_ja extends LABundle {
    protected Object[][] getContents() {
        // Returns this instance's table, in place of any superclass table, whenever getContents is
        // called on a LABundle_ja.
        return contents;
    }

    /**
     * Row numbers match the other ARTrans locale tables shown here: row 31 is the line-number
     * caption (ライン番号) and row 32 its description. The Japanese characters are written directly, so
     * the source must be read with an encoding that keeps them. Being an instance field, it is
     * assigned only after the superclass constructor returns.
     */
    private Object[][] contents = {
            {"", "Zero not used"},
            {"", "番号"},
            {"", "ARTrans number"},
            {"", "従業員"},
            {"", "従業員番号"},
            {"", "店舗:"},
            {"", "Store making glJournal"},
            {"", "日付:"},
            {"", "ARTrans date"},
            {"", "Document #:"},
            {"", "Document number generating this AR transaction"},
            {"", "Document Date:"},
            {"", "Original Document date"},
            {"", "Amount:"},
            {"", "Accounts receivable original amount"},
            {"", "Due Date:"},
            {"", "Document due date"},
            {"", "AR Type:"},
            {"", "Accounts Receivable Transaction Type"},
            {"", "記述："},
            {"", "Journal Entry Description"},
            {"", "Total Debit:"},
            {"", "Total sum of debits"},
            {"", "Total Credit:"},
            {"", "Total sum of credits"},
            {"", "Balance:"},
            {"", "Balance due or available on this transaction"},
            {"", "注釈："},
            {"", "Notes about the AR Transaction"},
            {"", "ARTrans_ID"},
            {"", "書類番号"},
            {"", "ライン番号"},
            {"", "行番号"},
            {"", "AR Number"},
            {"", "AR Document Number of this line"},
            {"", "Document Number of this line"},
            {"", "日付"},
            {"", "Date Applied"},
            {"", "Avail. Debit"},
            {"", "Available Debit Amount"},
            {"", "Debit"},
            {"", "Debit Amount"},
            {"", "Avail. Credit"},
            {"", "Available Credit Amount"},
            {"", "Credit"},
            {"", "Credit Amount"},
            {"", "数量"},
            {"", "Net Amount (plus or minus)"},
            {"", "クライアント"},
            {"", "Automatic"},
            {"", "Manual"},
            {"", "キャンセル"},
            {"", "Do you want apply any open credits automatically or manually? "},
            {"", "Do you want apply to open debits automatically or manually? "},
            {"", "受諾"},
            {"", "No Document Number Specified!"},
            {"", " M I S S I N G   D O C U M E N T   N U M B E R"},
            {"", "適用"},
            {"", "Do not Apply"},
            {"", "Do you want apply any open credits or leave as open debit? "},
            {"", "Do you want apply to open debits or leave as open credit? "},
            {"", "The amount is zero!"},
            {"", " Z E R O   T R A N S A C T I O N   A M O U N T"},
            {"", "This customer has no open credits! "},
            {"", "This customer has no open debits! "},
            {"", "Past Due Days:"},
            {"", "Days past due date"},
            {"", "Past Due:"},
            {"", "Past Due Category"},
            {"", "会社:"},
            {"", "GL company the transaction is for"},
            {"", "Exported"},
            {"", "This document has been Exported"}
    };
}
