/*
 * Supplies default settings: a localized folders text, a startup folder entry with a localized
 * label, and the main frame's first bounds.
 */
package com.qualavan.query;

import com.qualavan.dialog.Configuration;

import java.awt.Rectangle;

public class QueryDefaults extends Configuration {
    @Override
    public void setDefaults() {
        setText("folders", LABundle.getLAString(148));
        setEntry("folders.startup", "//",
                16, LABundle.getLAString(149));
        setEntry("main_frame_bounds", new Rectangle(100, 100, 620, 280));
    }
}
