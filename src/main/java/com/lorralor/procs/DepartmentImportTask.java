package com.lorralor.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.file.CsvFile;
import com.lorralor.settings.AppSettings;
import com.teldelix.tools.OrderItem;

import java.util.Vector;

/**
 * Reads the style description file ("files.styles"): one row per style with the style code in
 * column 0, the description in column 1 and the long description in column 2. Each row becomes
 * an OrderItem carrying the code as its style, the description and the long description as its
 * category, which is how ImportRunner.saveStyleRecord reads them.
 */
public class DepartmentImportTask extends StyleImportBase {
    CsvFile stylesReader = null;
    Vector currentRow = null;

    public DepartmentImportTask() {
    }

    @Override
    public void open() {
        Configuration settings = new AppSettings();
        settings.load();

        String stylesFile = (String)settings.getEntry("files.styles");
        stylesReader = new CsvFile(stylesFile, false);
    }

    @Override
    public void close() {
    }

    @Override
    public boolean hasNext() {
        if (stylesReader == null) {
            return false;
        }

        // readRecord returns null at end of file, which ends the import.
        currentRow = stylesReader.readRecord();
        return currentRow != null;
    }

    @Override
    public OrderItem readItem() {
        String styleCode = column(0);
        String description = column(1);
        String longDescription = column(2);

        return new OrderItem(0, 0, 0, 0, 0, 0.0, 0.0, 0.0, 0.0, false,
                styleCode, description, "", "", "", "", null, null, 0, 0, "",
                longDescription, "");
    }

    // A missing column reads as "".
    String column(int index) {
        if (index >= currentRow.size() || currentRow.elementAt(index) == null) {
            return "";
        }
        return ((String)currentRow.elementAt(index)).trim();
    }
}
