/*
 * Supplies the text for this package's labels, tooltips, titles and messages as an indexed list
 * for LABundle. Each row pairs an empty first element with the display string, and a row's
 * position is its number. The form's comments show getLAString(40), (41) and (43) to (48)
 * returning the rows at those positions.
 */
package com.teldelix.cats.CCTrans.m;

public  class CreditCardTransactionStrings extends LABundle {
     /**
      * Order is what callers depend on: inserting or removing a row shifts every later number, so
      * the form would show the wrong text. Row 0 is a placeholder so numbering starts at 1, and
      * most labels are followed by their tooltip, e.g. 21 "Amount:" and 22 "Charge Amount".
      */
     private Object[][] strings= {
        {"","Zero not used"},//zero not used
        {"","ID:"},//label for"CCTRANS_ID",
        {"","Credit Card Transaction ID Number"},
        {"","番号:"},//label for"CCNUMBER",
        {"","Credit Card Number"},
        {"","Tracks:"},//label for"tracks",
        {"","Credit Card Tracks"},

        {"","Expires:"},//label for"expiry",
        {"","Credit Card Expiration Date"},
        {"","コード:"}, //label for"security code",
        {"","Credit Card Security Code"},

        {"","Address:"},//label for"ADDRESS",
        {"","Credit Card Address"},
        {"","Zip Code:"},//label for"ZIP",
        {"","Credit Card Zip Code"},
        {"","MOTO:"},//label for "MOTO",
        {"","Mail Order or Telephone Order"},
        {"","Swiped:"},  //swiped label
        {"","Credit Card was swiped"},

        {"","Client:"},//label for"CLIENTS_ID",
        {"","Sales Client"},
        {"","Amount:"},//label for"AMOUNT",
        {"","Charge Amount"},
        {"","Response:"},//label"RESPONSE"
        {"","Authorization response"},
        {"","Credit Card Transactions Catalog"},
        {"","日付:"},//label for"CCTRANSDATE",
        {"","Transaction date"},

        {"","Expire Year:"},
        {"","Credit Card Expiration Year"},
        {"","Expire Month:"},
        {"","Credit Card Expiration Month"},
        {"","Deposited:"},//deposited
        {"","Credit Card amount was Deposited"},
        {"","Manual:"},//label for"MANUALAUT",
        {"","Manual or Phone authorization"},

        {"","Order Number:"},//label for"ORDERNUM",
        {"","Order Number returned"},
        {"","参照:"},//label for"REFERENCE",
        {"","Reference Number returned"},
        {"","Credit Card Transactions records cannot be added manually they are added automatically."},
        {"","Credit Card Transactions records cannot be deleted."},
        {"","Deposit"},
       
        {"","This transaction is already marked as deposited!"},
        {"","This transaction has not been deposited!"},
        {""," Confirm Manual Deposit"},
        {""," You will need to manually enter authorization."},
        {""," No Authorization Code"},

        {"","Error opening Credit Card Manager "}//last string
     };
     /**
      * Returns the field itself, so any change a caller makes to the array changes this bundle's
      * text.
      */
     @Override
     protected Object[][] getContents(){return strings;}

    }
