/*
 * Supplies the lost-sales screens' labels and tooltips as a positional string table, where row n
 * holds in column 1 the text for string id n. Callers fetch texts through the two static
 * getLAString methods. At class initialization one bundle instance is resolved by
 * ResourceBundle.getBundle from the base name packageName + "LABundle". The static methods then
 * read whichever table that instance's getContents returns: the English defaultContents here, or a
 * locale subclass's table. The two methods differ only when an id cannot be served, returning
 * either the caller's fallback text or a tagged error string.
 */
package com.teldelix.docs.LostSales.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * Language subclasses extend this class and override only getContents, while the lookup logic and
 * the static bundle stay here, so every language shares one set of ids.
 */
public class LABundle extends  ContentsBundle
{
  /**
   * Package prefix for the bundle base name. It is declared above bundle so that it is already set
   * when bundle's static initializer concatenates it. Java runs static initializers in textual
   * order, so swapping the two fields would make the base name start with null.
   */
  public static String packageName = "com.teldelix.docs.LostSales.m.";
  /**
   * English texts indexed by string id: the row index is the id, column 1 is the text, and column
   * 0 is empty and never read by the lookups here. Row 0 is a placeholder because ids below 1 are
   * rejected. The trailing comments count ids, and inserting or removing a row in the middle
   * shifts every later id. Each language table therefore has to change in step with this one.
   */
  private Object [][] defaultContents =
  {
    {"","Zero not used"},                                // 0
    {""," L O S T  S A L E S"},                           // 1
    {"","No."},                                               // 2
    {"","Lost sales  number"},                                // 3
    {"","Advise Customer"},                                   // 4
    {"","Advise the customer when available"},
    {"","Advised"},                                           // 6
    {"","The customer has been advised"},
    {"","Store:"},                                           // 8
    {"","Store making lost sales"},                       // 9
    {"","Station:"},                                      // 10
    {"","Station making lost sales"},                     // 11
    {"","Date:"},                                         // 12
    {"","Lost sales date"},                               // 13.
    {"","ID:"},                                           // 14
    {"","Employees ID Number"},                           // 15
    {"","Sales Person"},                                  // 16
    {"","Employee making sale"},                          // 17
    {"","Num. Items"},                                    // 18
    {"","Number of Items on lost sale"},                  // 19.
    {"","Non-Catalog"},                                   // 20
    {"","Check if item is not in catalog"},               // 21
    {"","Subtotal:"},                                     // 22
    {"","Subtotal of Items"},                             // 23.
    {"","Department:"},                                   // 24
    {"","Probable Department"},                           // 25
    {"","Brand:"},                                        // 26.
    {"","Brand requested"},                               // 27. 
    {"","Style:"},                                        // 28
    {"","Style requested"},                               // 29
    {"","Color:"},                                        // 30
    {"","Color requested"},                               // 31
    {"","Size:"},                                         // 32
    {"","Size requested"},                                // 33
    {"","Second Size:"},                                  // 34
    {"","Second Size requested"},                         // 35
    {"","Notes:"},                                        // 36
    {"","Notes about the lost sale"},
    {"","Company:"},                                      // 38
    {"","Name of the Company"},                           // 39
    {"","Tax #:"},                                        // 40
    {"","Client's tax number:"},                          // 41
    {"","Name:"},                                         // 42
    {"","Customer's name "},                              // 43
    {"","Last Name:"},                                    // 44
    {"","Customer's last name "},                         // 45
    {"","Address 1:"},                                    // 46
    {"","First line of Address"},                         // 47
    {"","Address 2:"},                                    // 48
    {"","Second line of Address"},                        // 49
    {"","City:"},                                         // 50
    {"","City of client:"},                               // 51
    {"","State:"},                                        // 52
    {"","State of client:"},                              // 53 
    {"","Client Num:"},                                   // 54
    {"","Client's number:"},                              // 55
    {"","Account #:"},                                    // 56
    {"","Our account number:"},                           // 57
    {"","Tax Exempt:"},                                   // 58
    {"","Mark if customer is tax exempt"},                // 59
    {"","Client's name "},                                // 60
    {"","Number:"},                                       // 61  ??
    {"","Employee Number:"},                              // 62
    {"","Employee's name "},                              // 63
    {"","Employee's's last name "},                       // 64
    {"","Mod-Date"},                                      // 65
    {"","Date last modified"},                            // 66
    {"","Line no."},                                      // 67
    {"","Line number"},                                   // 68
    {"","Number"},                                        // 69  ??
    {"","Number scanned"},                                // 70  ??
    {"","Item No."},                                      // 71
    {"","Item Number"},                                   // 72
    {"","Style"},                                         // 73
    {"","Purchase Desc."},                                // 74
    {"","Zero not used"},                                // 75
    {"","Color"},                                         // 76
    {"","Item's color"},                                  // 77
    {"","Size"},                                          // 78
    {"","Item's Size"},                                   // 79
    {"","SecSize"},                                       // 80
    {"","Item's Second Size"},                            // 81  
    {"","Qty"},                                           // 82
    {"","Quantity"},                                      // 83
    {"","List Price"},                                    // 84
    {"","Original list price for Item"},                  // 85  
    {"","% Disc."},                                       // 86
    {"","Discount percent for this Item"},                // 87
    {"","Discount"},                                      // 88
    {"","Discount amount for this Item"},                 // 89
    {"","Net Price"},                                     // 90  
    {"","Net price after discount for Item"},             // 91
    {"","Ext Price"},                                     // 92
    {"","Extended net price for Item(s)"},                // 93
    {"","Employee"},                                      // 94
    {"","Client"},                                        // 95
    {"","Product"},                                       // 96
    {"","Form"},                                          // 97
    {"","Concen."},                                       // 98
    {"","Package"},                                       // 99
    {"","Accept"},                                        // 100 ??
    {"","You did not select the type of Lost Sale!"},     // 101 
    {"","No Lost Sale Type"},                             // 102
    {"","The lost sale contains no items!"},               // 103
    {""," B L A N K   L O S T  S A L E"},                 // 104
    {"","Discount larger than permited."},                //105
    {"","You are not permited to make discounts."},       // 106
    {"","Cancel"},                                        // 107
    {"","Do you want to erase the non-catalog information?"}, // 108
    {"","Erase information"},                             // 109
    {"","Size:"},                                         // 110 
    {"","Size requested"},                                // 111
    {"","Second Size:"},                                  // 112
    {"","Second Size requested"},                         // 113
    {"","Number scanned"},                                // 114 Besides 70
    {"","Brand"},                                         // 115
    {"","Code"},                                          // 116
    {"","Item Code"},                                     // 117
    {"","Descrip."},                                      // 118
    {"","Non unique item description"},                   // 119
    {"","Manuf. #"},                                      // 120
    {"","The manufacturers number"},                      // 121
    {"","Option 1"},                                      // 122
    {"","Option 2"},                                      // 123
  }; 

  /**
   * Single shared instance, loaded once when the class initializes and not reassigned afterwards.
   * getBundle tries locale-suffixed class names such as LABundle_de before the bare name. The cast
   * relies on the resolved bundle being this class or one of its subclasses.
   */
  private static LABundle bundle = 
  (LABundle) ResourceBundle.getBundle(packageName
  + "LABundle",getClassLoader()) ;

  /**
   * Returns the text for id sid, or optional when the id is zero or negative, past the last row,
   * or names a row whose text is empty. For example, with the Spanish table
   * getLAString("Customer", 95) gives "Cliente". Both getLAString("Customer", 0) and
   * getLAString("Customer", 124) give "Customer", since that table ends at row 123.
   */
  public static  String getLAString(String optional, int sid)
  {
    String message = "";
    if(sid > 0) // Do not use zero element of array
    {
      // The length check keeps sid inside the array, so an id at or past the row count falls to
      // the else branch instead of raising ArrayIndexOutOfBoundsException.
      if( bundle.getContents().length > sid)
      {
         // Column 1 is cast to String, so a non-String entry there would throw ClassCastException.
         // A row whose text is empty counts as missing and yields optional.
         if(((String)bundle.getContents()[sid][1]).length() >0)
         {
            message = (String)bundle.getContents()[sid][1];
         }
         else
         {
           message = optional;
         }
      }
      else
      {
         message = optional;
      }
    }
    else
    {
      message = optional;
    }
    return(message);
  }

  /**
   * Variant without a fallback: it returns the text, or "LAString:" followed by a tag naming the
   * check that failed. ERROR(3) means sid is zero or negative, ERROR(2) means it is past the last
   * row, and ERROR(1) means the row's text is empty. For example, getLAString(-1) returns
   * "LAString:ERROR(3)" and getLAString(500) returns "LAString:ERROR(2)".
   */
  public static  String getLAString(int sid)
  {
    // The prefix is kept on every failure path, while the success path replaces it entirely rather
    // than appending to it.
    String rm = "LAString:";
    
    if(sid > 0) // Do not use zero element of array
    {
      if( bundle.getContents().length > sid)
      {
        if(((String)bundle.getContents()[sid][1]).length() >0)
        {
        rm = (String)bundle.getContents()[sid][1];
        }
        else
        {
          rm += "ERROR(1)";
        }
      }
      else
      {
        rm += "ERROR(2)";
      }
    }
    else
    {
        rm += "ERROR(3)";
    }
    return(rm);
  }

  /**
   * The static lookups call this on the shared bundle. Each locale subclass overrides it to return
   * its own table, so which table is read depends on the class getBundle resolved.
   */
  @Override
  protected Object[][] getContents() 
  {
    return(defaultContents);
  }
}
