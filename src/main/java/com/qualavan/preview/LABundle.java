/*
 * Supplies the preview dialog's texts by position: getLAString reads one row of the table that
 * getContents returns and gives back its second column, or a fallback when the index or text is
 * unusable. The static bundle is loaded once, so the locale subclass chosen then serves every
 * later call.
 */
package com.qualavan.preview;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 *  Print Preview dialog text internationalization ResourceBundle
 *
 */
public class LABundle extends ContentsBundle
{
  public static String    packageName = "com.qualavan.preview.";
  /**
   * Declared after packageName so that field is already set when this initializer builds the base
   * name; getBundle resolves the name to a locale-named subclass, and the cast holds because each
   * one extends LABundle.
   */
  private static LABundle bundle      = (LABundle) ResourceBundle.getBundle(LABundle.packageName + "LABundle",defaultLocale());


  /**
   * Rows are { key, text }; only the text column is read. Row zero is a placeholder so numbering
   * starts at 1.
   */
  private Object[][] defaultContents = { { "", "Zero not used"  }            // 0    not used

                                       , { "", "Page width"    }            //  1   Zoom choices
                                       , { "", "Fit page"      }            //  2

                                       , { "", "First page"    }            //  3
                                       , { "", "Previous page(s)" }         //  4
                                       , { "", "Go to page..." }            //  5
                                       , { "", "Next page(s)"  }            //  6
                                       , { "", "Last page"     }            //  7

                                       , { "", "Pages"         }            //  8
                                       , { "", "Page"          }            //  9
                                       , { "", "of"            }            // 10

                                       , { "", "Invalid page number"} //11

                                       , { "", "Go to page"    }            // 12
                                       , { "", "Page number:"  }            // 13

                                       , { "", "  Close  "     }            // 14

                                       , { "", "Print"         }            // 15

                                       , { "", "Page setup"    }            // 16

                                       , { "", "See one page"  }
                                       , { "", "See many pages"}
                                       , { "", "Drag cursor"   }
                                       , { "", "Zoom cursor"   }


                                       , { "", "Close"         }            // 21
                                       , { "", "JPG files"     }            // 22

                                       , { "", "Cannot find text:" }        // 23   // uses ":"
                                       , { "", "Search results"    }        // 24
                                       , { "", "Save as image..."  }        // 25
                                       , { "", "Search..."         }        // 26
                                       };





  /**
   *  Return text for defined resource id.
   *
   *  @param default_String  Use this if the index is out of range or there is no message for the index
   *  @param number          Index into definition bundle array
   *
   *  @return String         Text for resource id
   */
  public static String getLAString(String default_String, int number)
  {
    if (number <= 0)                    //    No zero index
      {
        return default_String;
      }

    // A table of 27 rows has indexes 0 to 26, so number 27 fails here and gets the default.
    if (bundle.getContents().length <= number)
      {
        return default_String;
      }

    // Catches rows whose text is empty; the cast expects every text entry to be a String.
    if (((String) bundle.getContents()[number][ 1 ]).length() <= 0 )
      {
        return default_String;
      }

    return (String) bundle.getContents()[ number ][ 1 ];
  }

  /**
   * Runs the same three checks as above, but each failure returns its own fixed marker string, so
   * a bad index shows up as text instead of throwing.
   */
  public static String getLAString(int number)
  {
    if (number <= 0)                    //    No zero index
      {
        return ("LAString:ERROR(3)");
      }

    if (bundle.getContents().length <= number)
      {
        return ("LAString:ERROR(2)");
      }

    if (((String) bundle.getContents()[number][ 1 ]).length() <= 0 )
      {
        return ("LAString:ERROR(1)");
      }

    return (String) bundle.getContents()[ number ][ 1 ];
  }







  /**
   * Each locale subclass overrides this; the lookups reach the active table only through it.
   */
  @Override
  protected Object[][] getContents()
  {
    return defaultContents;
  }
}
