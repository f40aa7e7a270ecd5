/*
 * Supplies localized user-interface texts by numeric index. The static field bundle is resolved
 * once, when the class is initialized, through ResourceBundle.getBundle with the base name built
 * from packageName, so a locale-specific subclass such as LABundle_de can be chosen instead of
 * this class. packageName is declared above bundle, so it is already set when that base name is
 * built. Both static getLAString methods read the row at the given index from
 * bundle.getContents(), which dispatches to the chosen class's table. The two methods differ only
 * in what they return when the index or the text is unusable.
 */
package com.teldelix.trans;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/** Resource bundle of the localized texts, looked up by index
*/
public class LABundle extends ContentsBundle
{
    /** Package prefix of the bundles*/
    public static String packageName = "com.teldelix.trans.";
    /** Bundle*/
    private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle",getDefaultLocale());

    /**
     * Table of texts in which the row position is the lookup index and only column 1 is read; the
     * trailing number comments mirror those positions. Rows 0 and 44 hold placeholder text: index
     * 0 is rejected by both lookups, while 44 is returned like any other row. Inserting or
     * removing a row shifts every later index, so new texts belong at the end, and subclass tables
     * must keep the same order.
     */
    private Object[][] contents =
    {
        {"", "Zero not used"            },                                                                   //  0
        {"", "You must assign a tax area to this store ", },                                               //  1
        {"", "Main Station", },                                                                            //  2
        {"", "Main", },                                                                                    //  3
        {"", "The following scan has not been found in the catalog", }, //4
        {"", "Barcode Scanned: ", },   //5
        {"", "Item Search", },   //6
        {"", "Barcode Error: ", },   //7
        {"", "Quantity: ", },   //8
        {"", "Form", },                                                                                    //  9
        {"", "Concen.", },                                                                                 // 10
        {"", "Package", },                                                                                 // 11
        {"", "Color", },                                                                                   // 12
        {"", "SecSize", },                                                                                 // 13
        {"", "Size", },                                                                                    // 14
        {"", "Product", },                                                                                 // 15
        {"", "Style", },                                                                                   // 16
        {"", "Items not in items catalog will be ignored", }, //17
        {"", "Items do no exist", },   //18
        {"", "Store", },   //19
        {"", "Accept", },   //20
        {"", "Cancel", },   //21
        {"", "Prepack barcode: ", }, // 22
        {"", "Scan or enter Prepack barcode ", }, // 23
        {"", "Choose which item you want ", }, // 24
        {"", "You do not have permision to use the Items Catalog ", }, // 25
        {"", "You do not have permision to use the Prepacks Catalog ", }, // 26
        {"", "Unable to connect to the database. Check the configuration.", }, // 27
        {"", "Are you sure you want this large quantity?", }, // 28
        {"", " L A R G E   Q U A N T I T Y", }, // 29

        {"", "Error opening Credit Card Manager ", }, // 30

        {"", "Line no." }, // 31
        {"", "Line number" },                  // 32
        {"", "Number" },                  // 33
        {"", "Number scanned" },                  // 34

        {"", "Prepack number" }, // 35
        {"", "Barcode:" }, // 36
        {"", "Barcode of the prepack" }, // 37
        {"", "Prepack:" }, // 38
        {"", "Name of the Prepack" }, // 39

        {"", "Qty" }, //40
        {"", "Quantity" },                   //41
        {"", "List Price" },                   //42
        {"", "Original list price for Item" }, //43
        {"", "Zero not used"            },     //44
        {"", "% Disc." },                     //45
        {"", "Discount percent for this Item" }, //46
        {"", "Net Price" },                    //47
        {"", "Net price after discount for Item" }, //48
        {"", "Ext Price" },                    //49
        {"", "Extended net price for Item(s)" }, //50

        {"", "You must login to make a transaction" }, // 51
        {"", "You cannot make transactions for previous dates" }, // 52
        {"", "Company:" },                    //53
        {"", "Name of the Company" },                    //54
        {"", "Tax #:" },                    //55
        {"", "Client's tax number:" },                    //56
        {"", "Name:" },                    //57
        {"", "Customer's name " },                    //58
        {"", "Last Name:" },                    //59
        {"", "Customer's last name " },                    //60
        {"", "Address 1:" },                    //61
        {"", "First line of Address" },                    //62
        {"", "Address 2:" },                    //63
        {"", "Second line of Address" },                    //64
        {"", "Phone:" },                    //65
        {"", "Phone number of customer" },                    //66
        {"", "City:" },                    //67
        {"", "City of client:" },                    //68
        {"", "State:" },                    //69
        {"", "State of client:" },                    //70
        {"", "Postal Code:" },                    //71
        {"", "Customer's Postal Code" },                    //72
        {"", "Client Num:" },                    //73
        {"", "Client's number:" },                    //74
        {"", "Account #:" },                    //75
        {"", "Our account number:" },                    //76
        {"", "Tax Exempt:" },                    //77
        {"", "Mark if customer is tax exempt" },                    //78
        {"", "Index:" },                    //79
        {"", "Client's index " },                    //80
        {"", "E-Mail" },                    //81
        {"", "E-Mail of Client" },                    //82
        {"", "Ship to:" },                    //83
        {"", "Ship to Client's name " },                    //84

        {"", "NOTICE: The price is zero!" },                    //85
        {"", "No tax entry for this tax type and zone!" },                             //86

        {"", "Discount larger than permited." },                             //87
        {"", "Select Bank Check is From" },                             //88
        {"", "Select Reason for Discount" },                             //89
        {"", "Select Credit Card" },                             //90
        {"", "You are not permited to edit invoices." },                 //91

        {"", "Employee Number:" },                    //92
        {"", "Password:" },                             //93
        {"", "% Percentage Discount:" },                             //94
        {"", "Authorize Global Discount" },                             //95
        {"", "You are not permited to authorize discounts." },         //96
        {"", "You are not permited to make discounts." },              //97
        {"", "There is no such client number!" },                      //98
        {"", "There is no such phone number!" },                       //99
        {"", "The cliente discount privledges are not authorized!" },  //100
        {"", "The customer has no return balance" },  // 101
        {"", " N O   R E T U R N   B A L A N C E" },  // 102
        {"", "The customer has no special order balance" }, // 103
        {"", " N O   S P E C I A L   O R D E R   B A L A N C E" }, // 104
        {"", "The customer has no available credit" }, // 105
        {"", " N O   A V A I L A B L E   C R E D I T" }, // 106
        {"", "No customer was specified!" }, // 107
        {"", " N O   C U S T O M E R   S P E C I F I E D" }, // 108
        {"", "There is no such tax number!" },                         //109

        {"", "Cost" },                    //110
        {"", "Inventory Cost for Item" }, //111
        {"", "Ext. Cost" },                    //112
        {"", "Extended cost for Item(s)" }, //113

        {"", "Address 3:" },                    //114
        {"", "Third line of Address" },                    //115
        {"", "Customer's phone number" },                    //116
        {"", "Client's name " },                    //117

        {"", "There are no fiscal serial numbers available." },                    //118

        {"", "Original list price for Prepack" }, // 119
        {"", "Cost for Prepack" }, // 120
        {"", "Discount percent for this Prepack" }, // 121
        {"", "Net Cost" }, // 122
        {"", "Net Cost for Prepack" }, // 123
        {"", "Net price after discount for Prepack" }, // 124
        {"", "Extended net price for Prepack(s)" }, // 125
        {"", "Extended cost for Prepack(s)" }, // 126

        {"", "This remote does not track prepack inventory!!" }, // 127

        {"", "Lookup Search" }, //128
        {"", "Error: " }, //129
        {"", " Qty: " }, //130
        {"", "You cannot use negative quantities on this type of document." },// 131
        {"", "Quantity of Package? " }, // 132
        {"", "Do you want to reduce the discount given by client discount group? " }, // 133
        {"", "Discount is less than Client Discount Group Discount" }, // 134
        {"", "Do you want to reduce the discount given by promotions?  " }, // 135
        {"", "Discount is less than Promotion Discount" }, // 136
        {"", "Do you want to reduce the discounts given by client and promotions? " }, // 137
        {"", "Discount is less than sum of Promotion and Client Discount" }, // 138
        {"", "Do you want to reduce the discounts given by promotions and client groups? " }, // 139
        {"", "Discount is less than Promotion and Client Groups Discount" }, // 140
        {"", "Do you want to reduce the discounts given by promotions? " }, // 141
        {"", "Do you want to reduce the discount given by promotions? " }, // 142
        {"", "Discount is less than Client Discount Group" }, // 143
        {"", "Automatically fill in minimum pay amount" }, // 144
        {"", "Select / Edit Item Quantities" } // 145
    };

   //------------------------------------------------------------------------------------------------

   /** Returns the string for the given index, or the given default string if there is none*/
   public static String getLAString(String defaultString, int strNum)
   {

         // An index of zero or less never reaches the table and yields the caller's default, so
         // row 0 cannot be returned through this method.
         if(strNum>0)
         {
            // With 146 rows (indices 0 to 145), strNum 145 returns "Select / Edit Item
            // Quantities", while 146 or above returns the default instead of throwing
            // ArrayIndexOutOfBoundsException. The length comes from the resolved bundle's table,
            // so it follows a subclass table's size.
            if(bundle.getContents().length>strNum)
            {
               // A row whose text is empty also falls back to the default. The cast assumes that
               // column 1 holds a String; any other type there would throw ClassCastException.
               if(((String)bundle.getContents()[strNum][1]).length()>0)
                  return (String) bundle.getContents()[strNum][1];
               else return defaultString;
            }
            else return defaultString;
         }
         else return defaultString;
   }

   //------------------------------------------------------------------------------------------------

   /** Returns the string, according to constant int*/
   public static String getLAString(int strNum)
   {

      // Runs the same three checks as the two-argument version, but each failure returns its own
      // marker instead of a default: ERROR(3) for an index of zero or less, ERROR(2) for an index
      // past the end of the table, and ERROR(1) for an empty text. For example, getLAString(54) on
      // the base table returns "Name of the Company", while getLAString(200) returns
      // "LAString:ERROR(2)". Because the markers are ordinary strings, a bad index shows up as
      // visible text rather than as an exception.
      if(strNum>0)
      {
         // The bound is strict: an index equal to the row count is already out of range.
         if(bundle.getContents().length>strNum)
         {
            // Only column 1 is consulted; the first column of each row plays no part in the
            // lookup.
            if(((String)bundle.getContents()[strNum][1]).length()>0)
               return (String) bundle.getContents()[strNum][1];
            else return "LAString:ERROR(1)";
         }
         else return "LAString:ERROR(2)";
      }
      else return "LAString:ERROR(3)";
   }

   //------------------------------------------------------------------------------------------------

   /** Return the table of text */
   @Override
   protected Object[][] getContents()
   {
      // Both static lookups reach the table through this method on the bundle instance. A subclass
      // that overrides it, as LABundle_de does, therefore supplies its own table while inheriting
      // the lookup logic, and this array is not consulted for that locale.
      return contents;
   }
 }
