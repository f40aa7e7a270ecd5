/*
 * Holds the English string table for the designer and two static lookups that map an integer id to
 * a text. The shared bundle is loaded once, through ResourceBundle.getBundle, which picks a
 * subclass such as LABundle_de for a matching locale and otherwise falls back to this class. A
 * row's index is its id, and column 1 holds the text; the lookups never read column 0. Row 0 is a
 * placeholder because both lookups reject ids below 1.
 */
package com.qualavan.design;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/** Contents for Designer.
 *  Default Bundle.
 */
public class LABundle extends ContentsBundle {

  /**
   * Joined with "LABundle", this must give this class's fully qualified name, or getBundle cannot
   * find the tables.
   */
  public static String packageName = "com.qualavan.design.";

  /**
   * The cast holds because every locale table shown extends LABundle.
   */
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle(LABundle.packageName+"LABundle", getDefaultLocale());

  /** Get String.
   */
  public static String getLAString(String defaultString, int id) {
    // Every failed check returns the caller's text, so getLAString("Grid", 70) gives "Grid"
    // because the tables end at id 61.
    if (id>0)
      if (bundle.getContents().length>id)
        if (((String) bundle.getContents()[id][1]).length()>0)
          return (String) bundle.getContents()[id][1];
        else
          return defaultString;
      else
        return defaultString;
    else
      return defaultString;
  }

  /** Get String.
   */
  public static String getLAString(int id) {
    // Each failure gives its own marker: ERROR(3) for an id of 0 or less, ERROR(2) for an id past
    // the last row, and ERROR(1) for an empty text.
    if (id>0)
      if (bundle.getContents().length>id)
        if (((String) bundle.getContents()[id][1]).length()>0)
          return (String) bundle.getContents()[id][1];
        else
          return "LAString:ERROR(1)";
      else
        return "LAString:ERROR(2)";
    else
      return "LAString:ERROR(3)";
  }

  /** Override Resource Bundle.
   */
  @Override
  protected Object[][] getContents() {
    // Subclasses override this, and the lookups call it on the loaded bundle, so the locale's
    // array is the one that is read.
    return contents;
  }

  /** Array of Text: id, Content
   */
  private Object[][] contents = {
    {"", "Zero not used"}, // 0 zero not used
    {"", "Transparent"}, // 1
    {"", "Recent"}, // 2
    {"", "XpertDesigner"}, // 3
    {"", "XpertDesigner (tm)"}, // 4
    {"", "Save Changes to "}, // 5
    {"", "File Error"}, // 6
    {"", "Design"}, // 7
    {"", "Preview"}, // 8
    {"", "General"}, // 9
    {"", "Working folder follows active design"}, // 10
    {"", "Display startup logo"}, // 11
    {"", "Start with a new design"}, // 12
    {"", "File"}, // 13
    {"", "Number of recent files on File menu"}, // 14
    {"", "Default file extension"}, // 15
    {"", "Overwrite original files directly, when saving changes"}, // 16
    {"", "View"}, // 17
    {"", "Look&Feel Theme"}, // 18
    {"", "Tooltips"}, // 19
    {"", "Vertical Scroll Bar"}, // 20
    {"", "Horizontal Scroll Bar"}, // 21
    {"", "Grid"}, // 22
    {"", "Show Grid"}, // 23
    {"", "Grid X"}, // 24
    {"", "Grid Y"}, // 25
    {"", "Folders"}, // 26
    {"", "Startup"}, // 27
    {"", "Images"}, // 28
    {"", "Negatives"}, // 29
    {"", "Use default format"}, // 30
    {"", "Use minus sign -123.12"}, // 31
    {"", "Use parenthesis (123.12)"}, // 32
    {"", "Bounds"}, // 33
    {"", "Align"}, // 34
    {"", "Margins"}, // 35
    {"", "Format"}, // 36
    {"", "Edit"}, // 37
    {"", "Configure"}, // 38
    {"", "Convert to"}, // 39
    {"", "Group"}, // 40
    {"", "Order"}, // 41
    {"", "Current record"}, // 42
    {"", "Selected records"}, // 43
    {"", "Total records"}, // 44
    {"", "Properties"}, // 45
    {"", "Number of columns:"}, // 46
    {"", "Spacing:"}, // 47
    {"", "No Selection"}, // 48
    {"", "Multiple selection"}, // 49
    {"", "Click to change units"}, // 50
    {"", "Hide section"}, // 51
    {"", "Show section"}, // 52
    {"", "Show grid"}, // 53
    {"", "Show rulers"}, // 54
    {"", "Inches"}, // 55
    {"", "Centimeters"}, // 56
    {"", "Pixels"}, // 57
    {"", "No selection"}, // 58
    {"", "Vertical"}, //59
    {"", "Horizontal"}, //60
    {"", "Orientation:"}, //61
  };

}
