/*
 * Turns each row of the CSV file named by the "files.departments" setting into one
 * ItemClassification. start opens the reader. hasNext reads the next row into the shared rows
 * field, and readProduct builds the classification from that row, so each readProduct call needs a
 * preceding hasNext that returned true.
 */
package com.lorralor.procs;

import com.lorralor.settings.AppSettings;

import java.util.Vector;

public class DepartmentsImport extends AbstractProductParser
{
   /**
    * Stays null when the configured path is too short, so hasNext then reports no rows.
    */
   com.qualavan.file.CsvFile csvReader = null;
   Vector rows = null;

   private String deptCode = " ";
   private String deptName = " ";
   private String deptGroup = " ";
   private String deptLevel = " ";
   private String deptBuyer = " ";
   private String deptManager = " ";
   private String deptCategory = " ";
   private String deptType = " ";
   private String deptAlias = " ";

   public DepartmentsImport()
   {
   }

   // ------------------------------------------------------------------------
   @Override
   public void start()
   {
      com.qualavan.dialog.Configuration prop = new AppSettings();
      prop.load();

      // A path of fewer than three characters is treated as not configured, and no reader is
      // opened.
      if (((String)prop.getEntry("files.departments")).length() < 3) return;

      String fileName = (String)prop.getEntry("files.departments");
      csvReader = new com.qualavan.file.CsvFile(fileName, false);
   }

   // ------------------------------------------------------------------------
   @Override
   public void finish()
   {
   }

   // ------------------------------------------------------------------------
   // true if another department row was read
   @Override
   public boolean hasNext()
   {
      if (csvReader == null) return false;
      // The row is stored as a side effect, and readProduct reads it from this field.
      if ((rows = csvReader.readRecord()) != null)
         return true;
      return false;
   }

   // ------------------------------------------------------------------------
   @Override
   public com.teldelix.tools.ItemClassification readProduct()
   {
      Object cell = null;
      Object thisRow = null;
      String currentCell = null;

      // Only columns 0 and 2 are used and column 1 is read but ignored; a row with fewer than
      // three cells makes elementAt throw.
      for (int col = 0; col < 3; col++)
      {
         currentCell = (String) rows.elementAt(col);

         switch (col)
         {
            case 0:
               deptName = currentCell;
               break;
            case 2:
               // Column 2 supplies both the code and the alias.
               deptCode  = deptAlias = currentCell;
               break;
         }
      }

      // The fields not set from the row keep their single-space initial value.
      return new com.teldelix.tools.ItemClassification(deptCode, deptName, deptGroup, deptLevel, deptBuyer, deptManager, deptCategory, deptType, deptAlias);
   }
}
