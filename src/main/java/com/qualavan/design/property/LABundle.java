/*
 * Holds a table of UI strings indexed by numeric id, plus static getLAString methods that read
 * from one bundle loaded when the class is initialized. Subclasses swap the table by overriding
 * getContents. Lookups read column one of the row whose index equals the id, so row zero and
 * column zero are never read.
 */
package com.qualavan.design.property;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * LABundle
 */
public class LABundle extends ContentsBundle {
  /**
   * Package of la.langBundles
   *
   * By default, the package name is "com.qualavan.design.property."
   */
  public static String packageName = "com.qualavan.design.property.";

  /**
   * Built during class initialization, after packageName takes its initial value; assigning
   * packageName later does not reload the bundle.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(
      packageName+"LABundle", getDefaultLocale());

  /**
   * LA each String
   *
   * @param defaultString   When there isn't any Key
   * @param id      Key
   * @return        LA(Localized String)
   */
  public static String getLAString(String defaultString, int id){
    String s;
    if(id > 0){
      // Falls back to defaultString for an id of zero or below, an id past the table's end, or an
      // empty entry; for example, id 4 gives Add from this table and id 15 gives the default.
      if(bundle.getContents().length > id){
        s = (String)bundle.getContents()[id][1];
        if(s.length() > 0)
          return s;
        else
          return defaultString;
      }else
        return defaultString;
    }else
      return defaultString;
  }
  /**
   * Same lookup, but a failure returns a marker instead of a default: ERROR(3) for an id of zero
   * or below, ERROR(2) past the end, and ERROR(1) for an empty entry.
   */
  public static String getLAString(int id){
    String s;
    if(id > 0){
      if(bundle.getContents().length > id){
        s = (String)bundle.getContents()[id][1];
        if(s.length() >0)
          return s;
        else
          return "LAString:ERROR(1)";
      }else
        return "LAString:ERROR(2)";
    }else
      return "LAString:ERROR(3)";
  }

  private Object[][] contents = {
    /* 0*/{"","Zero not used"},
    /* 1*/{"","Title"},
    /* 2*/{"","property"},  
    /* 3*/{"","value"},
    /* 4*/{"","Add"},
    /* 5*/{"","Customizer"},
    /* 6*/{"","Customizer..."},
    /* 7*/{"","Customize"},
    /* 8*/{"","Move down"},
    /* 9*/{"","Move selection down"},
    /*10*/{"","Move up"},
    /*11*/{"","Move selection up"},
    /*12*/{"","Remove"},
    /*13*/{"","Remove selection"},
    /*14*/{"","Are you sure?"},
    };


  protected Object[][] getContents(){
    return contents;
  }
}
