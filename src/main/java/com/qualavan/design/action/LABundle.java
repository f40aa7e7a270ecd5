/*
 * Supplies the designer actions' localized strings by position. The static bundle is loaded once,
 * when the class initializes, through ResourceBundle.getBundle, which picks the locale subclass,
 * such as LABundle_de, for the default locale. Both getLAString methods return column 1 of the
 * requested row in that bundle's table. The first column of every row is empty and unused by these
 * lookups.
 */
package com.qualavan.design.action;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle {

  static public String packageName = "com.qualavan.design.action.";

  /**
   * Declared after packageName because static initializers run in textual order; in the reverse
   * order the base name would begin with null. The cast throws ClassCastException if the loaded
   * bundle is not an LABundle.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(packageName+"LABundle");

  /**
   * Returns defaultValue instead of an error marker when the index is zero or negative, lies past
   * the table's end, or names an empty value.
   */
  public static String getLAString(String defaultValue, int index) {
    if (index > 0) {
      if (bundle.getContents().length > index) {
        if (((String)(bundle.getContents()[index][1])).length() > 0) {
          return (String)(bundle.getContents()[index][1]);
        } else
          return defaultValue;
      } else
        return defaultValue;
    } else
      return defaultValue;
  }

  /**
   * Example: getLAString(35) returns row 35, "Close" in this table. Index 0 gives ERROR(3), index
   * 75 gives ERROR(2) because the table holds rows 0 to 74, and an empty value gives ERROR(1).
   */
  public static String getLAString(int index) {
    if (index > 0) {
      if (bundle.getContents().length > index) {
        if (((String)(bundle.getContents()[index][1])).length() > 0) {
          return (String)(bundle.getContents()[index][1]);
        } else
          return "LAString:ERROR(1)";
      } else
        return "LAString:ERROR(2)";
    } else
      return "LAString:ERROR(3)";
  }

  /**
   * Row 0 is never returned, because both lookups treat index 0 as invalid.
   */
  private Object[][] contents = {
      { "", "Zero not used" },
    //Edit Toolbar
    {"", "Move  Backward"},{"", "Align Horizontal"},{"", "Align Left"},{"", "Align Right"}, {"", "Align Top"},
    {"", "Align Vertical"},{"", "Latte design"},{"", "Image files"},{"", "Align Bottom"}, {"", "Move  Forward"},
    {"", "Move to Back"},{"", "Move to Front"},
    //Designer
    {"", "Print Preview"},{"", "XpertPreview (tm)"},{"", "There are no pages to print"},
    {"", "No Pages Generated"},
    //Misc
    {"", "Space Horizontal"},{"", "Space Vertical"},
  //Text Bar
    {"", "Bold"},{"", "Italic"},
  //I commands
    {"", "Insert Shape"},{"", "Insert Text"},{"", "Text"},{"", "Insert Picture"},
    //Edit Commands
    {"", "Copy"}, {"", "Cut"},{"", "Paste"},
    //File Open & Save dialogs
    {"", "File "}, {"", " exists. Do you want to replace it?"}, {"", "Save As"}, {"", "File Error"},
    {"", "Save"}, {"" , "New"}, {"", "Open"}, {"", "Close"}, {"", "Exit"}, {"", "Name"},
    //Text Area
    {"", "Insert Text Area"}, {"", "Text Area"}, {"", "Save As..."}, {"", "Preferences"},{"", "Revert"},
    {"", ", "}, {"", "XpertDesigner (tm)"},
    {"", "Print"},{"", "Page Setup..."},{"", "Page Setup"},
    {"", "Delete"},
    {"", "Background"},{"", "Foreground"},{"", "Size"},{"", "Properties"},
    {"", "Ungroup"},{"", "Group"},{"", "Description"},{"", "Change description"},
    {"", "Text Line"},{"", "Convert to Text Line"},{"","Convert to Text Area"},
  {"","Look And Feel Theme"},{"","Model Editor"},{"","Columns..."},
  {"","Change Columns"},{"","Columns"},{"","Grid"},{"","Show grid"},{"","Rulers"},{"","Show rulers"},{"","Design Properties"},{"","Designer Error"},
  {"","Save data with report"},{"","There is no print data available to save with this report"},{"","The report will be saved without the print data"},{"","No print data available"} };

  /**
   * ResourceBundle needs a public no-argument constructor to create a bundle class by name.
   */
  public LABundle() {
  }

  protected Object[][] getContents() {
    return contents;
  }

}
