/*
 * Reads the CSV file named by files.sizes and yields one SizeDetail per size name, walking each
 * row column by column across calls. Column 0 is the size code shared by the whole row, and
 * columns 1 to 15 hold the names. firstRead links the two methods: hasNextRecord reads a new row
 * only when it is true, and getSizeRecord sets it again at an empty column or after column 15.
 */
package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.Inventory;
import com.teldelix.tools.SizeDetail;

import java.text.SimpleDateFormat;
import java.util.Vector;

public class SizeImport extends SizeImportBase {
    
    CsvFile sizeReader = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");
    Inventory sizeItem = null;
    Vector row = null;
    
    /**
     * True when the next hasNextRecord must read a new row.
     */
    boolean firstRead = true;
    
    String sizeCode = "";
    String sizeName = "";
    String currentToken = null;
    
    int recordCount = 0;
    int pending = 0;
    
    int fieldsPerRow = 16;
    int fieldIndex = 0;
    
    @Override
    public void start() {
        Configuration settings = new AppSettings();
        settings.load();
        
        String sizesFile = (String)settings.getEntry("files.sizes");
        sizeReader = new CsvFile(sizesFile, false);
    }
    
    @Override
    public void stop() {
    }
    
    @Override
    public boolean hasNextRecord() {
        if (sizeReader == null) {
            return false;
        }
        
        if (firstRead) {
            if ((row = sizeReader.readRecord()) != null) {
                fieldIndex = 0;
                firstRead = false;
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
    
    @Override
    public SizeDetail getSizeRecord() {
        SizeDetail sizeDetail = null;
        
        // For example, the row S1,Small,Medium,, gives Small, then Medium, then null at column 3,
        // and after that a new row is read.
        if (fieldIndex == 0) {
            currentToken = (String)row.elementAt(0);
            sizeCode = currentToken.trim();
            fieldIndex++;
        }
        
        currentToken = (String)row.elementAt(fieldIndex++);
        currentToken = currentToken.trim();
        
        // An empty column ends the row and gives no record (null), so the next hasNextRecord reads
        // a new one.
        if (currentToken.length() > 0) {
            sizeName = currentToken;
        } else {
            firstRead = true;
        }
        
        if (fieldIndex == fieldsPerRow) firstRead = true;
        
        if (currentToken.length() > 0) sizeDetail = new SizeDetail(sizeName, "", "", "", sizeCode, false);
        
        return sizeDetail;
    }
}
