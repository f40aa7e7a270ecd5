/*
 * Supplies the designer's default settings. Each entry key is prefixed with a section name that is
 * also passed to setText. Each entry carries a default value and a label looked up in LABundle by
 * id. Three window-state entries are stored without a label.
 */
package com.qualavan.design;

import java.awt.Rectangle;

/** Configuration Style.
 */
public class DesignerConfig extends com.qualavan.dialog.Configuration {

  public DesignerConfig() { }

  /** Set Default Configuration Value.
   */
  @Override
  public void setDefaults() {
    setCurrentStoreMode(2);

    // The integer passed to LABundle.getLAString is a row id in the active language table, so 9
    // resolves to "General" in the default table and to "Allgemein" in the German one.
    setText("general", LABundle.getLAString(9));
    setEntry("general.follow_active", Boolean.TRUE, 11, LABundle.getLAString(10));
    setEntry("general.display_startup_logo", Boolean.TRUE, 11, LABundle.getLAString(11));
    setEntry("general.start_with_new", Boolean.TRUE, 11, LABundle.getLAString(12));

    setText("file", LABundle.getLAString(13));
    setEntry("file.recent_number", new Integer(4), 0, LABundle.getLAString(14));
    setEntry("file.default_extension", "dsn", 0, LABundle.getLAString(15));
    setEntry("file.overwrite_original", Boolean.TRUE, 11, LABundle.getLAString(16));

    setText("view", LABundle.getLAString(17));
    // The label comes from id 53, "Show grid".
    setEntry("view.show_grid", Boolean.TRUE, 11, LABundle.getLAString(53));
    setEntry("view.grid_x", new Integer(4), 0, LABundle.getLAString(24));
    setEntry("view.grid_y", new Integer(4), 0, LABundle.getLAString(25));
    setEntry("view.show_rulers", Boolean.FALSE, 11, LABundle.getLAString(54));
    // Of the three ruler-unit entries, only inches starts as true.
    setEntry("view.inch_rulers", Boolean.TRUE, 12, LABundle.getLAString(55));
    setEntry("view.centimeter_rulers", Boolean.FALSE, 12, LABundle.getLAString(56));
    setEntry("view.pixel_rulers", Boolean.FALSE, 12, LABundle.getLAString(57));
    setEntry("view.tooltips", Boolean.TRUE, 11, LABundle.getLAString(19));
    setEntry("view.vertical_scrollbar", Boolean.TRUE, 11, LABundle.getLAString(20));
    setEntry("view.horizontal_scrollbar", Boolean.TRUE, 11, LABundle.getLAString(21));

    setText("folders", LABundle.getLAString(26));
    setEntry("folders.startup", "c:/", 16, LABundle.getLAString(27));
    setEntry("folders.images", "c:/images", 16, LABundle.getLAString(28));

    setText("negatives", LABundle.getLAString(29));
    setEntry("negatives.override", Boolean.TRUE, 12, LABundle.getLAString(30));
    setEntry("negatives.signed", Boolean.FALSE, 12, LABundle.getLAString(31));
    setEntry("negatives.parenthesis", Boolean.FALSE, 12,LABundle.getLAString(32));

    // Rectangle(0,0,640,480) places the main frame at the origin with a width of 640 and a height
    // of 480. This entry and the next two are given no integer code and no label.
    setEntry("main_frame_bounds", new Rectangle(0,0,640,480));
    setEntry("properties_dialog_bounds", new Rectangle(0,100,150,300));
    setEntry("properties_dialog_visible", Boolean.FALSE);
  }
}
