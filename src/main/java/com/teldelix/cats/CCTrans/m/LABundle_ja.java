/*
 * Holds the Japanese texts for the credit card transactions catalog, picked by the ResourceBundle
 * lookup in LABundle when the locale is Japanese.
 */
package com.teldelix.cats.CCTrans.m;

public class LABundle_ja extends LABundle {
    /**
     * Only rows 3, 9, 26 and 38 carry Japanese labels, and the rest are copies of the English rows
     * in LABundle. Row order and count must still match, because a text is reached only by its
     * index.
     */
    private Object[][] japaneseContents = {
            {"", "Zero not used"},
            {"", "ID:"}, //1
            {"", "Credit Card Transaction ID Number"},
            {"", "番号:"}, //3
            {"", "Credit Card Number"},
            {"", "Tracks:"}, //5
            {"", "Credit Card Tracks"},
            {"", "Expires:"}, //7
            {"", "Credit Card Expiration Date"},
            {"", "コード:"}, //9
            {"", "Credit Card Security Code"},
            {"", "Address:"}, //11
            {"", "Credit Card Address"},
            {"", "Zip Code:"}, //13
            {"", "Credit Card Zip Code"},
            {"", "MOTO:"}, //15
            {"", "Mail Order or Telephone Order"},
            {"", "Swiped:"}, //17
            {"", "Credit Card was swiped"},
            {"", "Client:"}, //19
            {"", "Sales Client"},
            {"", "Amount:"}, //21
            {"", "Charge Amount"},
            {"", "Response:"}, //23
            {"", "Authorization response"},
            {"", "Credit Card Transactions Catalog"},
            {"", "日付:"}, //26
            {"", "Transaction date"},
            {"", "Expire Year:"}, //28
            {"", "Credit Card Expiration Year"},
            {"", "Expire Month:"}, //30
            {"", "Credit Card Expiration Month"},
            {"", "Deposited:"}, //32
            {"", "Credit Card amount was Deposited"},
            {"", "Manual:"}, //34
            {"", "Manual or Phone authorization"},
            {"", "Order Number:"}, //36
            {"", "Order Number returned"},
            {"", "参照:"}, //38
            {"", "Reference Number returned"},
            {"", "Credit Card Transactions records cannot be added manually they are added automatically."},
            {"", "Credit Card Transactions records cannot be deleted."},
            {"", "Deposit"},
            {"", "This transaction is already marked as deposited!"},
            {"", "This transaction has not been deposited!"},
            {"", " Confirm Manual Deposit"},
            {"", " You will need to manually enter authorization."},
            {"", " No Authorization Code"},
            {"", "Error opening Credit Card Manager "},
    };

    /**
     * Served instead of the default array, so a Japanese locale sees the mostly English rows
     * above, and an entry left empty would make getLAString return its default or error marker
     * instead.
     */
    @Override
    protected Object[][] getContents() {
        return japaneseContents;
    }
}
