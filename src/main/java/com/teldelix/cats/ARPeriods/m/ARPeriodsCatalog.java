package com.teldelix.cats.ARPeriods.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.ExportForm;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.DaysRange;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * Form over ARPERIODS with four columns: key id, period name, and begin and end day counts. Label
 * pairs come from LABundle rows 8/9, 2/3, 4/5 and 6/7.
 */
public class ARPeriodsCatalog extends ExportForm
{
   String arPeriodsTable = "ARPERIODS";
   String arPeriodsTitle = LABundle.getLAString (1);

   /**
    * Stays null until the constructor finishes, so loadPeriods can only be used on a fully built
    * catalog.
    */
   UpdatableQuery arPeriodsQuery = null;

   // Start Catalog Column descriptions

   FormColumn[] columns =
   {
      //ARPERIODS_ID
      new FormColumn(
         "ARPERIODS",
         "ARPERIODS_ID",
         true, /* key */
         2, /* grid column */
         0, /* grid row */
         true, /* column */
         null, /* default */
         null, /* max val */
         null, /* min val */
         false, /* read only? */
         false, /* (HiddenSpecialRequiredKeyHere for border testing) */
         true, /* case independent db */
         false, /* mapped? */
         FieldType.INTEGER_RANGE, /* type */
         LABundle.getLAString (8), /* name string defaults to "text" */
         LABundle.getLAString (9), /* description defaults to name string */
         "helpID",
         2, /* left gap */
         0, /* top gap */
         2, /* width ratio */
         1, /* number of rows after */
         0.5, /* x stretch */
         0.0, /* y stretch */
         10, /* columns */
         2, /* rows */
         margins, /* margins */
         true, /* border? */
         true, /* popup? */
         0, /* format */
         null),
      //ARPERIOD
      new FormColumn(
         "ARPERIODS",
         "ARPERIOD",
         false, /* key? */
         0, /* grid column */
         0, /* grid row */
         true, /* column */
         null, /* default */
         null, /* max val */
         null, /* min val */
         false, /* read only? */
         false, /* (HiddenSpecialRequiredKeyHere for border testing) */
         true, /* case independent db */
         false, /* mapped? */
         FieldType.SHORT_TEXT, /* type */
         LABundle.getLAString (2), /* name string defaults to "text" */
         LABundle.getLAString (3), /* description defaults to name string */
         "helpID",
         0, /* left gap */
         0, /* top gap */
         2, /* width ratio */
         1, /* number of rows after */
         0.5, /* x stretch */
         0.0, /* y stretch */
         10, /* columns */
         1, /* rows */
         margins, /* margins */
         true, /* border? */
         true, /* popup? */
         1, /* format */
         null),
      //MIN DAYS
      new FormColumn(
         "ARPERIODS",
         "MINDAYS",
         false, /* key? */
         0, /* grid column */
         0, /* grid row */
         true, /* column */
         null, /* default */
         null, /* max val */
         null, /* min val */
         false, /* read only? */
         false, /* (HiddenSpecialRequiredKeyHere for border testing) */
         true, /* case independent db */
         false, /* mapped? */
         FieldType.INTEGER_RANGE, /* type */
         LABundle.getLAString (4), /* name string defaults to "text" */
         LABundle.getLAString (5), /* description defaults to name string */
         "helpID",
         0, /* left gap */
         1, /* top gap */
         2, /* width ratio */
         1, /* number of rows after */
         0.5, /* x stretch */
         0.0, /* y stretch */
         10, /* columns */
         2, /* rows */
         margins, /* margins */
         true, /* border? */
         true, /* popup? */
         2, /* format */
         null),
      //MAX DAYS
      new FormColumn(
         "ARPERIODS",
         "MAXDAYS",
         false, /* key? */
         0, /* grid column */
         0, /* grid row */
         true, /* column */
         null, /* default */
         null, /* max val */
         null, /* min val */
         false, /* read only? */
         false, /* (HiddenSpecialRequiredKeyHere for border testing) */
         true, /* case independent db */
         false, /* mapped? */
         FieldType.INTEGER_RANGE, /* type */
         LABundle.getLAString (6), /* name string defaults to "text" */
         LABundle.getLAString (7), /* description defaults to name string */
         "helpID",
         2, /* left gap */
         1, /* top gap */
         2, /* width ratio */
         1, /* number of rows after */
         0.5, /* x stretch */
         0.0, /* y stretch */
         10, /* columns */
         2, /* rows */
         margins, /* margins */
         true, /* border? */
         true, /* popup? */
         3, /* format */
         null),
   };

   FormColumn minDaysColumn;
   FormColumn maxDaysColumn;
   FormColumn idColumn;

   /**
    * The station, help, action and mode arguments are accepted but not passed to ExportForm. Only
    * the title and colour go to super.
    */
   public ARPeriodsCatalog (DatabaseConnection dc, int s, HelpBroker h, LicensedAction r, int a, Color clrx) throws Exception
   {
      // Row 1 of LABundle gives the form title, the same text as arPeriodsTitle.
      super (LABundle.getLAString (1), clrx);

      setNodes (
         new FormBlock[]
         {
            new FormBlock (
               dc, /* database connection */
               "ARPERIODS", /* primary table */
               false, /* results have rownum? */
               null, /* table references */
               null, /* join expression */
               null, /* where clause */
               null, /* names of key fields separated by commas */
               null, /* sort order */
               0, /* 0 same, 1 above, 2 below, 3 left, 4 right */
               0, /* x offset in pixels, not widths */
               0, /* y offset in pixels, not widths */
               0, /* top margin */
               0.0, /* width */
               0.0, /* height */
               10, /* columns */
               2, /* rows */
               margins, /* margins */
               columns,
               null) });
      // These columns are found by the names declared in columns. Renaming "MINDAYS", "MAXDAYS" or
      // "ARPERIODS_ID" there means changing the matching string here.
      minDaysColumn = getField ("MINDAYS");
      maxDaysColumn = getField ("MAXDAYS");
      idColumn = getField ("ARPERIODS_ID");
      // Taken after setNodes so that it refers to the block just installed.
      arPeriodsQuery = getDataSet ();
   }

   /**
    * Gives one DaysRange per ARPERIODS row, built as (begin days, end days, id). The result is
    * never null, and an empty table yields an empty vector.
    */
   public Vector loadPeriods()
   {
      Vector v = new Vector ();

      try
      {
         arPeriodsQuery.selectWithRetry ();
         // Each range is read from the column fields right after next(), so it holds that row's
         // values.
         while (arPeriodsQuery.next ())
         {
            v.add (new DaysRange (  minDaysColumn.getInt(),
                                    maxDaysColumn.getInt(),
                                    idColumn.getInt()));
         }
      } 
      catch (Exception x)
      {
         // On any failure the error is logged and rethrown as an unchecked exception.
         LatteOut.println ("Exception x = " + x);
         x.printStackTrace ();
         throw new RuntimeException (x);
      }
      return v;
   }
}
