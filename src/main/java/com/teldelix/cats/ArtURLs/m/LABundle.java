/*
 * Localized text for the art URLs catalog, looked up by row index through a statically loaded
 * bundle. ResourceBundle.getBundle picks LABundle or a locale subclass for the locale from
 * getBundleLocale. That object's getContents decides which row array the static getters read, and
 * column 1 holds the text.
 */
package com.teldelix.cats.ArtURLs.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

  public LABundle() {
  }

  public static String packageName = 
      "com.teldelix.cats.ArtURLs.m.";
  private static LABundle bundle =
      (LABundle) ResourceBundle.getBundle(LABundle.packageName + "LABundle",
                                          getBundleLocale());
  /**
   * Rows 1 to 38 are mostly pairs of a label and its description, such as 2 "Brand:" and 3 "Name
   * of Brand". Rows 16, 17 and 26 stand apart, and row 26 makes the later pairs start at odd
   * indexes. Locale subclasses must keep this order and this count of rows.
   */
  private Object[][] contents = {
      {"","Zero not used"},
      {"","Art URLss"},
      {"","Brand:"},
      {"","Name of Brand"},
      {"","Collection:"},
      {"","Name of Collection"},
      {"","Line:"},
      {"","Name of Merchandise Line"},
      {"","Class:"},
      {"","Name of Merchandise Class"},
      {"","Subclass:"},
      {"","Merchandise Subclass Name"},
      {"","Type:"},
      {"","Name of Merchandise Type"},
      {"","Department:"},
      {"","Name of Department"},
      {"","Art URLss Catalog"},
      {"","Art URLs"},
      {"","Category"},
      {"","Use this Art if navigating by Category"},
      {"","Sale"},
      {"","Use this Art if navigating Sale items"},
      {"","Art URL:"},
      {"","URL of Art to use"},
      {"","Art:"},
      {"","The content at the URL"},
      {"","Make a label"},
      {"","Top Art:"},
      {"","The content at the top URL"},
      {"","Side Art:"},
      {"","The content at the side URL"},
      {"","Top Art URL:"},
      {"","URL of Top Art to use"},
      {"","Brand"},
      {"","Use this Art if navigating by Brand"},
      {"","Collection"},
      {"","Use this Art if navigating by Collection"},      
      {"","Side Art URL:"},
      {"","URL of Side Art to use"}
  };

  /**
   * With 39 rows, any number from 1 to 38 with non-empty text returns that row. getLAString("x",
   * 39) returns "x" because 39 is not below the length.
   */
  public static String getLAString(String english,int number) {
    if (number > 0) {
      if (bundle.getContents().length > number) {
        if (((String)bundle.getContents()[number][ 1])
            .length() > 0) {
          return (String)bundle.getContents()[number][ 1];
        } else {
          return english;
        }
      } else {
        return english;
      }
    } else {
      return english;
    }
  }
  
  /**
   * getLAString(38) gives "URL of Side Art to use" from the base rows, while 39 gives ERROR(2) and
   * 0 gives ERROR(3).
   */
  public static String getLAString(int number) {
    if (number > 0) {
      if (bundle.getContents().length > number) {
        if (((String)bundle.getContents()[number][ 1])
            .length() > 0) {
          return (String)bundle.getContents()[number][ 1];
        } else {
          return "LAString:ERROR(1)";
        }
      } else {
        return "LAString:ERROR(2)";
      }
    } else {
      return "LAString:ERROR(3)";
    }
  }

  @Override
  protected Object[][] getContents() {
    return contents;
  }

}
