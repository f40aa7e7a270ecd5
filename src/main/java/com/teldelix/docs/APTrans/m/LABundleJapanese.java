package com.teldelix.docs.APTrans.m;

/**
 * Its name has no underscore-and-locale suffix, so getBundle on the base name "LABundle" never
 * resolves to it. The static getters always read LABundle's bundle field, so creating an instance
 * of this class does not change what they return.
 */
public class LABundleJapanese extends LABundle {
  @Override
  protected Object[][] getContents() {
    // This table is the same as LABundle_ja's, row for row. An edit to one must be copied to the
    // other for them to stay alike.
    return japaneseAltContents;
  }

  private Object[][] japaneseAltContents = {
      {"", "Zero not used"},
      {"", "\u5f93\u696d\u54e1"}, // 1 Employee
      {"", "\u5f93\u696d\u54e1\u756a\u53f7"}, //2 Employee's Number
      {"", "\u5e97\u8217:"}, //3 Store:
      {"", "Store making AP transaction"}, //4 Store making AP transaction
      {"", "\u65e5\u4ed8:"}, //5 Date:
      {"", "AP Transaction date"}, //6 AP Transaction date
      {"", "Document #:"}, //7 Document #:
      {"", "Document number generating this AP transaction"}, //8 Document number generating this AP trans
      {"", "Document Date:"}, // 9 Document Date:
      {"", "Original Document date"}, //10
      {"", "Amount:"}, // 11 Amount:
      {"", "Accounts payable original amount"}, //12
      {"", "Due Date:"}, // 13 Due Date:
      {"", "Document due date"},//14
      {"", "AP Type:"}, // 15 AP Type:
      {"", "Accounts Payable Transaction Type"},//16
      {"", "Past Due Days:"}, //17 Past Due Days:
      {"", "Days past due date"},//18
      {"", "Past Due:"}, //19
      {"", "Past Due Category"}, // 20
      {"", "\u8a18\u8ff0\uff1a"}, // 21 Description:
      {"", "Journal Entry Description"}, // 22
      {"", "Total Debit:"}, // 23 Total Debit:
      {"", "Total sum of debits"},//24
      {"", "Total Credit:"}, // 25 Total Credit:
      {"", "Total sum of credits"}, // 26
      {"", "Balance:"}, // 27 Balance:
      {"", "Balance due or available on this transaction"}, //28 Balance due or
      {"", "\u6ce8\u91c8\uff1a"},// 29 Notes:
      {"", "Notes about the AP Transaction"}, //30
      {"", "\u30e9\u30a4\u30f3\u756a\u53f7"}, //31 line no.
      {"", "\u884c\u756a\u53f7"},//32 line number
      {"", "AP Number"}, //  ;33 AP Number
      {"", "AP Document Number of this line"}, //34 document num of line
      {"", "\u66f8\u985e\u756a\u53f7"}, //35 doc num
      {"", "Document Number of this line"}, //36
      {"", "\u65e5\u4ed8"}, //37 date
      {"", "Date Applied"}, //38 date applied
      {"", "Avail. Debit"}, //39 avail debit
      {"", "Available Debit Amount"}, //40
      {"", "Debit"}, // 41 Debit
      {"", "Debit Amount"},  // 42 Debit Amount
      {"", "Avail. Credit"}, //43 Avail. Credit
      {"", "Available Credit Amount"}, //44
      {"", "Credit"}, // 45 Credit
      {"", "Credit Amount"}, //46 Credit Amount
      {"", "\u6570\u91cf"}, // 47 Amount
      {"", "Net Amount (plus or minus)"}, //48 Net Amount (plus or minus)
      {"", "\u53e3\u5ea7\u756a\u53f7\uff1a"}, // 49 Account #:
      {"", "\u81ea\u5206\u306e\u53e3\u5ea7\u756a\u53f7\uff1a"}, //50 Our account number:
      {"", "Zero not used"},// 51
      {"", "\u540d\u79f0:"},  // 52
      {"", "\u9867\u5ba2\u540d"},// 53
      {"", "\u4f4f\u62401:"}, // 54
      {"", "\u4f4f\u6240\u306e1\u884c\u3081"}, // 55
      {"", "\u4f4f\u62402:"},  //56
      {"", "\u4f4f\u6240\uff08\uff12\u884c\u76ee\uff09"}, //;57
      {"", "\u4f4f\u62403:"}, // 58
      {"", "\u4f4f\u6240\u306e3\u884c\u3081"},// 59 Third line of Address
      {"", "\u96fb\u8a71:"}, // 60
      {"", "\u9867\u5ba2\u96fb\u8a71\u756a\u53f7"}, //61
      {"", "\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u540d"}, // 62
      {"", "\u30d9\u30f3\u30c0\u30fc"}, // 63
      {"", "Manually Apply Transactions"},//64 Manually Apply Transactions
      {"", "\u53d7\u8afe"}, // 65
      {"", "Automatic"}, //66 Automatic
      {"", "Manual"}, //67 Manual
      {"", "\u30ad\u30e3\u30f3\u30bb\u30eb"}, //68 Cancel
      {"", "Do you want apply any open credits automatically or manually? "},//69
      {"", "Do you want apply to open debits automatically or manually? "},//70
      {"", "Yes"}, // 71 Yes
      {"","No" }, // 72 No
      {"", "Apply these transactions?" }, // 73 Apply These Trans...
      {"", " A P P L Y   T R A N S A C T I O N S" }, //74
      {"", "This vendor has no open credits! " }, // 75
      {"", "This vendor has no open debits! " }, // 76
      {"", "The balance is zero!" }, //77
      {"", " Z E R O   B A L A N C E   A M O U N T" }, // 78
      {"", "\u756a\u53f7"}, // 79 Number
      {"", "Accounts Payable transaction number"}, // 80
      {"", "Exported"}, //81
      {"", "This document has been Exported"}, // 82
      {"", "\u4f1a\u793e:"}, // 83
      {"", "GL company the transaction is for"}, // 84

  };
}
