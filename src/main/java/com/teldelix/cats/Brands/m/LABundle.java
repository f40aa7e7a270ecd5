/*
 * Serves this package's UI strings by index. The static bundle holds the LABundle variant that
 * ResourceBundle.getBundle selects, and getLAString reads column 1 of the requested row from that
 * variant's getContents table. Subclasses only swap the table, so every variant must keep the same
 * row order and count.
 */
package com.teldelix.cats.Brands.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

  //==========================================================================
  // Variables
  //==========================================================================

  public static String packageName = "com.teldelix.cats.Brands.m.";
  /**
   * getBundle's search tries suffixed class names such as LABundle_de before this base class, and
   * the cast holds because every variant extends LABundle. packageName is declared above so it is
   * already set when this initializer runs.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName+"LABundle", getLoader());
 
  //==========================================================================
  // Methods
  //==========================================================================

  public LABundle(){}
  
  /**
   * Select string for instance.
   */
      
  public static String getLAString( String forInstance,int count){
 	  // Runs the same checks as getLAString(int), but any failure returns forInstance instead of
 	  // an error marker. For example, count 0, count 30 or an empty text all give back forInstance
 	  // with these 30-row tables.
 	  if (count >0) {
 	      if (bundle.getContents().length > count) {
 	          if (((String)bundle.getContents()[count]
 	          [1]).length()>0)
 	              return (String)bundle.getContents()[count]
 		      [1];
 	          else
 		      return forInstance;
 	      }
 	      else
 	          return forInstance;
         }
 	  else
 	      return forInstance;
  
  }

  /**
   * Select string.
   */
  
  public static String getLAString(int count) { 
 	  // Index 0 or below gives "LAString:ERROR(3)", an index past the table gives ERROR(2), and an
 	  // empty text gives ERROR(1). With the default table, 13 returns "Brands" and 30 returns
 	  // ERROR(2).
 	  if (count >0) {
 	      if (bundle.getContents().length > count) {
 	          if (((String)bundle.getContents()[count]
 	          [1]).length()>0)
 	              return (String)bundle.getContents()[count]
 		      [1];
 	          else
 		      return "LAString:ERROR(1)";
 	      }
 	      else
 	          return "LAString:ERROR(2)";
          }
 	  else
 	      return "LAString:ERROR(3)";
 	  }
	  
  
  //==========================================================================
  // Returned resource bundle
  //==========================================================================

   protected Object[][] getContents() { return defaultContents; }
   /**
    * Row 0 is a placeholder that is never returned, because counts must be above 0. Column 0 holds
    * a comment that lookups ignore, and column 1 holds the text.
    */
   private Object[][] defaultContents = {
  //    COMMENT                       , KEY STRING 
     { "", "Zero not used"                                   },
     { "", "ID:"                                             },
     { "", "Brands ID Number"                          },
     { "", "Mod-Date"                                        },
     { "", "Date last modified"                                  },
     { "", "Code:"                                           },
     { "", "Brands Code"                               },
     { "", "Brand:"                                        },
     { "", "Name of the Brand"                         },
     { "", "Notes:"                                          },
     { "", "Notes about the Line"                      },
     { "", "Logo"                                            },
     { "", "Logo o picture of the Brand"               },
     { "", "Brands"                                    },
     { "", "There is at least one style that refers to this brand."},
     { "", "U. Sold L.Week:"                                 },
     { "", "Number of Units sold last week"                  },
     { "", "$ Sold L.Week:"                                  },
     { "", "$ Amount sales last week"                        },
     { "", "U. Sold 4 Weeks:"                                },
     { "", "Number of Units sold last four weeks"            },
     { "", "$ Sold 4 Weeks:"                                 },
     { "", "$ Amount sales of last four weeks"               },
     { "", "Show matrix view"                                },
     { "", "Product"                                         },
     { "", "Store"                                           },
     { "", "Style"                                           },
     { "", "Code"                                            },
     { "", "Brand"                                           },
     { "", "XpertMatrix (tm)"                                }
   };

}
