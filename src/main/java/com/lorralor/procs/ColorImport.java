/*
 * Reads color rows from the CSV file named by the files.colors setting and turns each selected row
 * into an ItemColor. hasNext skips ahead to the next row whose first column, trimmed, is E, and
 * leaves that row in the row field. readRecord then builds the color from that row, so the two
 * must be called in turn.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.ItemColor;

import java.text.SimpleDateFormat;
import java.util.Vector;

public class ColorImport extends AbstractRecordParser {
    
    CsvFile colorReader = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
    Inventory colorItem = null;
    Vector row = null;
    
    String colorCode = "";
    String colorName = "";
    String colorFamily = "";
    String currentToken = null;
    
    int count = 0;
    int index = 0;
    int fieldsPerRow = 10;
    
    /** Start the input procedure. */
    @Override
    public void start() {
        Configuration settings = new AppSettings();
        settings.load();
        
        String colorsFile = (String)settings.getEntry("files.colors");
        colorReader = new CsvFile(colorsFile, false);
    }
    
    /** Finish the input procedure. */
    @Override
    public void finish() {
    }
    
    /**
     * Is there one more record to process?
     * @return true = yes, false = no
     */
    @Override
    public boolean hasNext() {
        if (colorReader == null) {
            return false;
        }
        
        // Rows with any other selector are read and dropped, and the end of the file gives false.
        while ((row = colorReader.readRecord()) != null) {
            String selector = (String)row.elementAt(0);
            selector = selector.trim();
            if (selector.equals("E")) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public ItemColor readRecord() {
        ItemColor colorDetail = null;
        
        colorCode = "";
        colorName = "";
        colorFamily = "";
        
        // Only column 5 (name) and column 6 (code) are used, but all ten columns are read, so each
        // row needs at least ten. A name cell of blanks trims to nothing and leaves colorName as
        // the empty string set above.
        for (int i=0; i<fieldsPerRow; i++) {
            currentToken = (String)row.elementAt(i);
            currentToken = currentToken.trim();
            
            switch (i) {
                case 5:
                    if (currentToken.length() > 0) {
                        colorName = currentToken;
                    }
                    break;
                case 6: colorCode = currentToken; break;
            }
        }
        
        // The third argument is always the empty string, and colorFamily is not passed.
        colorDetail = new ItemColor(colorCode, colorName, "");
        
        return colorDetail;
    }
}
