/*
 * English base bundle of label strings for the bank forms, looked up by integer index. The static
 * getLAString methods read from a bundle instance chosen once, by locale, among this class and its
 * locale subclasses. Each subclass replaces the table by overriding getContents.
 */
package com.teldelix.cats.Banks.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {
  public static String packageName="com.teldelix.cats.Banks.m.";
  /**
   * Loaded once when the class initializes. The standard ResourceBundle lookup picks a subclass
   * such as LABundle_de when the locale returned by getBundleLocale matches its suffix, and
   * otherwise falls back to this class.
   */
  private static LABundle bundle=	(LABundle)ResourceBundle.getBundle(packageName+"LABundle",getBundleLocale());
  /**
   * The row index is the lookup key. Row 0 is a placeholder, and only the second element of each
   * row is read.
   */
  private Object[][] contents = {
	{"","Zero not used"},//0
	{"","ID:"},//1
	{"","Banks ID Number"},//2
	{"","Mod-Date"},//3
	{"","Date last modified"},//4
	{"","Code:"},//5
	{"","Banks Code"},//6
	{"","Bank:"},//7
	{"","Name of the Bank"},//8
	{"","Notes:"},//9
	{"","Notes about the Bank"},//10
	{"","Banks"},//11
	{"","Account Number:"},//12
	{"","General Ledger Account Number"},//13
	{"","Account:"},//14
	{"","General Ledger Account Name"},//15
	{"","General Ledger Account"}//16
  };

  /**
   * Returns CanBeEmpty instead of a label in three cases: the index is 0 or negative, it is past
   * the end of the table, or the entry's text is empty. For example, index 17 returns CanBeEmpty
   * because the table ends at 16.
   */
  public static String getLAString(String CanBeEmpty, int index) {
    if (index>0) {
      if (bundle.getContents().length>index) {
        if (((String)bundle.getContents()[index][1]).length()>0) {
          return (String)bundle.getContents()[index][1];
        }
        else {
          return CanBeEmpty;
        }
      }
      else {
        return CanBeEmpty;
      }
    }
    else {
      return CanBeEmpty;
    }
  }
  /**
   * Uses the same checks as the method above, but each failure returns its own marker: ERROR(3)
   * for an index of 0 or less, ERROR(2) for an index past the end, and ERROR(1) for empty text.
   */
  public static String getLAString(int index) {
    if (index>0) {
      if (bundle.getContents().length>index) {
        if (((String)bundle.getContents()[index][1]).length()>0) {
          return (String)bundle.getContents()[index][1];
        }
        else {
          return "LAString:ERROR(1)";
        }
      }
      else {
        return "LAString:ERROR(2)";
      }
    }
    else {
      return "LAString:ERROR(3)";
    }
  }
  @Override
  protected Object[][] getContents() {return contents;}
}
