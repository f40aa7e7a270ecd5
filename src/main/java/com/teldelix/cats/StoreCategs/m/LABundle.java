package com.teldelix.cats.StoreCategs.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * <p>Title: LABundle</p>
 *
 * <p>Description: Language localization in english and other LA that are needed</p>
 */
public class LABundle
    extends ContentsBundle {

  /**
   * The trailing dot lets this prefix join "LABundle" into the bundle base name. The _de, _es, _it
   * and _ja subclasses are found from that name by locale.
   */
  public static String packageName = "com.teldelix.cats.StoreCategs.m.";

  private static LABundle bundle;
  static {
    // Loaded once at class initialization with getBundleLocale(), so a later locale change is not
    // seen. The cast needs the resolved bundle to be LABundle or a subclass.
    bundle = (LABundle) ResourceBundle.getBundle(packageName + "LABundle",
                                          getBundleLocale());
  }

  /**
   * International contents to object array for English Language
   */
  private Object[][] englishContents =
      {
      {
      "", "Zero not used"},
      {"", "Store Categories"},
      {"", "ID:"},
      {"", "StoreCategs ID Number"},
      {"", "Mod-Date"},
      {"", "Date last modified"},
      {"", "Code:"},
      {"", "StoreCategs Code"},
      {"", "Name:"},
      {"", "Name of the Type"},
      {"", "Notes:"},
      {"", "Notes about the Line"},
      {"", "Store Categories Catalog"},
      {"",  "There is at least one store that refers to this store category"}
      };

  /**
   * Returns the localized string at the given index, or the default word
   * when the index is invalid or the entry is empty.
   *
   * @param defsWord     default word
   * @param numberLAWord index of the entry
   * @return String
   */
  public static String getLAString(String defsWord, int numberLAWord) {

    // Lookup is by row index and reads only column 1. Index 0 is a placeholder. With 14 rows,
    // valid indices are 1 to 13, and anything else or an empty text gives defsWord.
    if  (numberLAWord > 0) {
       if (bundle.getContents().length > numberLAWord) {
          if (((String) bundle.getContents()[numberLAWord][1]).length() > 0) {
             return (String) bundle.getContents()[numberLAWord][1];
          } else return defsWord;
       } else return defsWord;
    } else return defsWord;
  }

  /**
   * Same checks, but failures return markers: ERROR(3) for index 0 or less, ERROR(2) past the end,
   * ERROR(1) for empty text.
   */
  public static String getLAString(int numberLAWord) {

    if  (numberLAWord > 0) {
       if (bundle.getContents().length > numberLAWord) {
          if (((String) bundle.getContents()[numberLAWord][1]).length() > 0) {
             return (String) bundle.getContents()[numberLAWord][1];
          } else return "LAString:ERROR(1)";
       } else {
    	   return "LAString:ERROR(2)";
       }
    } else
    return "LAString:ERROR(3)";
  }



  /**
   * Returns a multidimensionnal array that contains the English Language
   *
   * @return object[][]
   */
  @Override
  protected Object[][] getContents() {
    return englishContents;
  }

}
