/*
 * Supplies interface strings by numeric index. The single instance is loaded through
 * ResourceBundle.getBundle, using a base name built from packageName and the locale from
 * getDefaultLocale, and may be a language subclass. Each subclass overrides getContents, so both
 * lookup methods read that subclass's table. Rows pair an empty key with the text, and index 0 is
 * never returned.
 */
package com.qualavan.query.action;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
  public static String packageName = "com.qualavan.query.action.";
  
  // Instance (Singleton pattern)
  //-----------------------------------------
  private static LABundle instance = (LABundle)
    ResourceBundle.getBundle(packageName + "LABundle", getDefaultLocale());

  /**
   * A row's position is its lookup index, so rows must stay in the same order in every language
   * table.
   */
  private Object[][] englishContents =
  {
    /* 00*/ {"", "Zero not used"},
    /* 01*/ {"", "About..."},
    /* 02*/ {"", "About XpertQuery"},
    /* 03*/ {"", "XpertReports Copyright 1998-2002"},
    /* 04*/ {"", "Execute"},
    /* 05*/ {"", "Execute Query"},
    /* 06*/ {"", "Query executed in"},
    /* 07*/ {"", "seconds"},
    /* 08*/ {"", "Query Execution Success"},
    /* 09*/ {"", "Unknown error"},
    /* 10*/ {"", "There is no connection to the Database"},
    /* 11*/ {"", "Query Execution Error"},
    /* 12*/ {"", "File"},
    /* 13*/ {"", "exists. Do you want to replace it?"},
    /* 14*/ {"", "Save As"},
    /* 15*/ {"", "File Error"},
    /* 16*/ {"", "Close"},
    /* 17*/ {"", "New"},
    /* 18*/ {"", "New Query"},
    /* 19*/ {"", "Open"},
    /* 20*/ {"", "Revert"},
    /* 21*/ {"", ", "},
    /* 22*/ {"", "QueryXpert (tm)"},
    /* 23*/ {"", "Save"},
    /* 24*/ {"", "Save As..."},
    /* 25*/ {"", "Maximize"},
    /* 26*/ {"", "XpertQuery (tm)"},
    /* 27*/ {"", "Execute SQL"},
    /* 28*/ {"", "Execute SQL..."},
    /* 29*/ {"", "SQL executed in"},
    /* 30*/ {"", "SQL Execution Success"},
    /* 31*/ {"", "Update count: "},
    /* 32*/ {"", "SQL Execution Result"},
  };


  // Find a entry
  //---------------------
  public static String getLAString(String defaultPhrase, int index) {
    // Returns the caller's default for index 0 or below, for an index past the table (it has 33
    // rows, so 33 and up) or for empty text; index 4 gives "Execute" from this table.
    if (index > 0) {
      if (instance.getContents().length > index) {
        if (((String) instance.getContents()[index][1]).length() > 0) {
          return (String)instance.getContents()[index][1];
        }
        else {
          return defaultPhrase;
        }
      } else return defaultPhrase;
    } else return defaultPhrase;
  }

  /**
   * Instead of a default, failures return markers: ERROR(3) for index 0 or below, ERROR(2) past
   * the end of the table, ERROR(1) for empty text.
   */
  public static String getLAString(int index) {
    if (index > 0) {
      if (instance.getContents().length > index) {
        if (((String) instance.getContents()[index][1]).length() > 0) {
          return (String)instance.getContents()[index][1];
        }
        else {
          return "LAString:ERROR(1)";
        }
      } else {
        return "LAString:ERROR(2)";
      }
    } else {
      return "LAString:ERROR(3)";
    }
  }

  /**
   * Called on the singleton, so a language subclass's override decides which table both lookups
   * read.
   */
  @Override
  protected Object[][] getContents() {
    return englishContents;
  }


}
