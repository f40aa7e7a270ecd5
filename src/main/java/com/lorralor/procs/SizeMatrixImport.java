/*
 * Reads size entries from the CSV named by the "files.sizematrix" setting. advance skips rows
 * until one whose trimmed first cell equals "S" and leaves it in currentRow. buildResult then
 * turns that row into a SizeDetail, so each buildResult call needs a preceding advance that
 * returned true.
 */
package com.lorralor.procs;

import com.lorralor.settings.AppSettings;
import com.teldelix.tools.SizeDetail;
import com.teldelix.tools.Inventory;

import java.text.SimpleDateFormat;
import java.util.Vector;

public class SizeMatrixImport extends ExportTask
{
    public SizeMatrixImport()
    {
    }

    // --------------------------------------------------------------------
    com.qualavan.file.CsvFile csvReader = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy");

    Inventory sizeExtra = null;
    Vector currentRow = null;

    String sizeCode = "";
    String sizeName = "";
    String cell = null;
    int sizeOrder = 0;
    int rowIndex = 0;
    /**
     * buildResult reads this many cells, so rows with fewer than 10 make elementAt throw.
     */
    int columnCount = 10;

    // --------------------------------------------------------------------
    @Override
    public void begin()
    {
       com.qualavan.dialog.Configuration prop = new AppSettings();
       prop.load();

       String fileName = (String)prop.getEntry("files.sizematrix");

       csvReader = new com.qualavan.file.CsvFile(fileName, false);
    }

    // --------------------------------------------------------------------
    @Override
    public void finish()
    {
    }

    // --------------------------------------------------------------------
    // skips ahead to the next row whose first column is "S"
    @Override
    public boolean advance()
    {
       if (csvReader == null) return false;
       while ((currentRow = csvReader.readRecord()) != null)
       {
          if (((String)currentRow.elementAt(0)).trim().equals("S")) return true;
       }

       return false;
    }

    // --------------------------------------------------------------------
    @Override
    public SizeDetail buildResult()
    {
       Object value = null;
       // Reset so that values from the previous row do not carry over.
       sizeCode = "";
       sizeName = "";

       for (int col = 0; col < columnCount; col++)
       {
          cell = (String) currentRow.elementAt(col);
          cell = cell.trim();

          switch (col)
          {
             case 5:
                // An empty column 5 leaves sizeName empty, while column 6 is taken even when
                // empty.
                if (cell.length() > 0)
                    sizeName = cell;
                break;
             case 6:
               sizeCode = cell;
             break;
          }
       }

       // Only the code and name come from the row; the other strings are empty and the flag is
       // always true.
       return new SizeDetail("", "", "", sizeCode, sizeName, true);
    }
}
