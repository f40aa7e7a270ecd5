/*
 * Gives Japanese text for the AP transaction labels and messages, used when LABundle's getBundle
 * call resolves the locale to LABundle_ja. Only some rows are translated: index 3 is "従業員", but
 * index 13 stays "Amount:" and is returned in English rather than a caller's default. Labels mix
 * ASCII and full-width colons (index 5 versus 23), which matters to anything that trims a trailing
 * ':'. The literals need a source encoding that keeps Japanese characters.
 */
package com.teldelix.trans.APTrans.m;

/**
 * <p>Overview: JAPANESE　VERSION</p>
 */
public class LABundle_ja extends LABundle {
    //** BEGIN RESOURCE STRINGS **/
    private java.lang.Object[][] rows15  = {
        { "","Zero not used" },

        { "","番号" },                                      // 1
    { "","APTrans number" },
    { "","従業員" },
    { "","従業員番号" },
    { "","店舗:" },
    { "","Store making glJournal" },
    { "","日付:" },
    { "","APTrans date" },
    { "","Document #:" },
    { "","Document number generating this AP transaction" },
    { "","Document Date:" },
    { "","Original Document date" },
    { "","Amount:" },
    { "","Accounts receivable original amount" },
    { "","Due Date:" },
    { "","Document due date" },
    { "","AP Type:" },
    { "","Accounts Receivable Transaction Type" },
    { "","Past Due Days:" },
    { "","Days past due date" },
    { "","Past Due:" },
    { "","Past Due Category" },
    { "","記述：" },
    { "","Journal Entry Description" },
    { "","Total Debit:" },
    { "","Total sum of debits" },
    { "","Total Credit:" },
    { "","Total sum of credits" },
    { "","Balance:" },
    { "","Balance due or available on this transaction" },
    { "","注釈：" },
    { "","Notes about the AP Transaction" },
    { "","口座番号：" },
    { "","自分の口座番号：" },

    { "","Zero not used" },                            // 35

    { "","名称:" },
    { "","顧客名" },
    { "","住所1:" },
    { "","住所の1行め" },
    { "","住所2:" },
    { "","住所（２行目）" },
    { "","住所3:" },
    { "","住所の3行め" },
    { "","電話:" },
    { "","顧客電話番号" },
    { "","Vendor :" },
    { "","Vendor's name " },

    { "","APTrans_ID" },                               // 48
    { "","書類番号" },
    { "","ライン番号" },
    { "","行番号" },
    { "","AP Number" },
    { "","AP Document Number of this line" },
    { "","Document Number of this line" },
    { "","日付" },
    { "","Date Applied" },
    { "","Avail. Debit" },
    { "","Available Debit Amount" },
    { "","Debit" },
    { "","Debit Amount" },
    { "","Avail. Credit" },
    { "","Available Credit Amount" },
    { "","Credit" },
    { "","Credit Amount" },
    { "","数量" },                                    // 65

    { "","Net Amount (plus or minus)" },
    { "", "ベンダー" },
    { "", "Automatic" },
    { "", "Manual" },
    { "", "キャンセル" },
    { "", "Do you want apply any open credits automatically or manually? " },
    { "", "Do you want apply to open debits automatically or manually? " },
    { "", "受諾" },
    { "", "No Document Number Specified!" },
    { "", " M I S S I N G   D O C U M E N T   N U M B E R" },
    { "", "適用"},
    { "", "Do not Apply"},
    { "", "Do you want apply any open credits or leave as open debit? " },
    { "", "Do you want apply to open debits or leave as open credit? "},
    { "", "The amount is zero!"},
    { "", " Z E R O   T R A N S A C T I O N   A M O U N T"},
    { "", "This customer has no open credits! "},
    { "", "This customer has no open debits! "},
    { "", "会社:" },
    { "", "GL company the transaction is for" },
    { "", "Exported" },
    { "", "This document has been Exported" }
    };

    //** END RESOURCE STRINGS **/
    /**
     * returns the array to the parent.
     */
    protected java.lang.Object[][] getContents() {
        // Returns this class's own array so the static lookups in LABundle read the Japanese rows
        // through the shared bundle. Without this override, the inherited base English rows would
        // be returned instead. The table must stay aligned with the base index order, since
        // callers pass the same numbers for every language.
        return rows15;
    }
}
