/*
 * Report element that draws a bar code for a value set through setData, using an encoder chosen by
 * barCodeType from BarCodeFactory. The encoder receives the whole element together with the
 * drawing rectangle, and it returns the text that printComponent may print under the bars. Table
 * name, column name (also set together through setFullName) and column index are stored next to
 * the drawing settings. writeExtra and readExtra persist all of these but not the data, and
 * PBarCodeBeanInfo exposes the settings for editing.
 */
package com.qualavan.report.model;

import com.qualavan.db.ColumnName;
import com.qualavan.design.model.PModel;
import com.qualavan.report.barcode.BarCodeEncoder;
import com.qualavan.report.barcode.BarCodeFactory;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PBarCode extends PModel implements TotalSpec {
    static final long serialVersionUID = 1L;

    /**
     * Starts with no table or column name, so getFullName gives null.null until names are set.
     */
    public PBarCode() {
        this(null, null);
    }

    public PBarCode(String tableName, String columnName) {
        super();
        this.setTableName(tableName);
        this.setColumnName(columnName);
    }

    /**
     * The value is transient and not written by writeExtra, so after reading it stays null and
     * nothing is drawn until it is set again.
     */
    public void setData(Object o) {
        data = o;
    }

    public Object getData() {
        return data;

    }

    public void printComponent(Graphics g) {

        // With no data the method draws nothing at all, not even the background.
        if (data != null) {
            Rectangle r = getPaintBounds();
            // The clip is narrowed to the element's bounds so bars cannot spill over neighbouring
            // elements, and the old clip is restored at the end on every path that draws.
            Shape oldclip = g.getClip();
            ((Graphics2D) g).clip(r);
            boolean error = false;
            int hHeight = 0;
            FontMetrics fontMetrics = null;
            if (printText) {
                g.setFont(getFont());
                fontMetrics = g.getFontMetrics();
                // Example: an ascent of 12 gives 9, so a 50-pixel-high area keeps 41 pixels for
                // the bars; with printText off nothing is reserved and fontMetrics stays null.
                hHeight = fontMetrics.getAscent() - 3;
            }
            // leave room below the bars for the printed text
            Rectangle r2 = new Rectangle(r);
            r2.height -= hHeight;
            String text = null;
            try {
                // When the factory returns null, no bars and no text are drawn and no error is
                // shown.
                BarCodeEncoder bce = BarCodeFactory.createEncoder(barCodeType);
                if( bce != null) {
                    g.setColor(getForeground());
                    // The encoder draws into the reduced rectangle and returns the text to print;
                    // a null result suppresses the text line.
                    text = bce.encode(this, g, r2);
                }
            } catch(Exception ex) {
                // Any exception replaces the bars with the background and the exception message in
                // red, and the error flag keeps the text line from being drawn.
                printBackground(g, true);
                printString(g, ex.getMessage(), 0, 2, Color.red);
                error = true;
            }
            // fontMetrics is non-null here because printText is true.
            if ( !error && printText && text != null) {
                // Centres the text under the bars, counting 6 extra pixels of width; for x 10,
                // width 200 and text width 60 this gives 10 + 100 - 33 = 77.
                int x = r2.x + r2.width / 2 - (fontMetrics.stringWidth(text) + 6) / 2;
                // The baseline sits one pixel above the bottom of the full area, inside the strip
                // reserved below the bars.
                int y = r.y + r.height - 1;
                g.setColor(getForeground());
                g.drawString(text, x, y);
            }
            g.setClip(oldclip);
        }
    }

    public void setBarCodeType(int barCodeType) {
        this.barCodeType = barCodeType;
    }

    public void setBarCodeSize(int barCodeSize) {
        this.barCodeSize = barCodeSize;
    }

    public void setPrintText(boolean printText) {
        this.printText = printText;
    }

    public void setChecksum(boolean checksum) {
        this.checksum = checksum;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public int getBarCodeType() {
        return barCodeType;
    }

    public int getBarCodeSize() {
        return barCodeSize;
    }

    public boolean getPrintText() {
        return printText;
    }

    public boolean getChecksum() {
        return checksum;
    }

    /**
     * Constant 0, as is getTotalType; no setting changes either.
     */
    public int getType() {
        return 0;
    }

    public String getTableName() {
        return tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public int getTotalType() {
        return 0;
    }

    /**
     * The label comes from position 45 of the label tables, which holds the bar code entry in each
     * language.
     */
    public String getDisplayName() {
        return LABundle.getLAString(45);
    }

    @Override
    protected boolean isPrintAsImage() {
        return true;
    }

    /**
     * Plain string concatenation, so unset names show as null, for example null.null.
     */
    public String getFullName() {
        return getTableName() + "." + getColumnName();

    }

    /**
     * Splitting is left to ColumnName; setting the full name overwrites both stored names.
     */
    public void setFullName(String fullName) {
        setTableName(ColumnName.getTableName(fullName));
        setColumnName(ColumnName.getColumnName(fullName));
    }

    @Override
    protected void writeExtra(ObjectOutputStream out) throws IOException {
        // The write order must match readExtra exactly: base class data first, then two names,
        // three ints and two booleans.
        super.writeExtra(out);
        out.writeObject(tableName);
        out.writeObject(columnName);
        out.writeInt(columnIndex);
        out.writeInt(barCodeType);
        out.writeInt(barCodeSize);
        out.writeBoolean(printText);
        out.writeBoolean(checksum);
    }

    @Override
    protected void readExtra(ObjectInputStream in)  throws IOException, ClassNotFoundException {
        // Reads in the same order writeExtra wrote, going through the setters, which accept any
        // value.
        super.readExtra(in);
    this.setTableName((String) in.readObject());
    this.setColumnName((String) in.readObject());
        setColumnIndex(in.readInt());
        setBarCodeType(in.readInt());
        setBarCodeSize(in.readInt());
        setPrintText(in.readBoolean());
        setChecksum(in.readBoolean());

    }

    /**
	 * Value inside barcode
	 */
    private transient Object data = null;
    /**
     * Type of bar code
     */
    private int barCodeType = BarCodeFactory.TYPE_INTERLEAVED_2OF5;
    /**
     * Size factor (as integer)
     */
    private int barCodeSize = 0;
    /**
     * Print encoded message
     */
    private boolean printText = false;
    /**
     * Add check char
     */
    private boolean checksum = false;
    /**
     * Stored and persisted with the names; printComponent does not use it.
     */
    private int columnIndex;
    private String columnName;
    private String tableName;


}
