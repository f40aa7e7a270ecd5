/*
 * Reads a cell's display text and gets or replaces the Format used to produce it.
 */
package com.qualavan.gridPlus.cell;

import java.text.Format;

public interface FormattedCell {
    public String getText();

    public Format getFormat();

    public void setFormat(Format format);
}
