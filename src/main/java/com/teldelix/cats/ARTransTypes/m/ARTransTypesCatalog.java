package com.teldelix.cats.ARTransTypes.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Catalog panel over ARTRANSTYPES. The key id defaults to 0. DLM is a date column with empty
 * labels and no border or popup. The type name is read only and defaults to blankName.
 */
public class ARTransTypesCatalog extends CatalogPanel
{
   String arTransTypesTable = "ARTRANSTYPES";
   /**
    * Row 1 gives the table's short title, while the panel itself is titled from row 6.
    */
   String arTransTypesTitle = LABundle.getLAString (1);

   /**
    * Compile-time int constants are copied into every class that uses them. After changing a
    * value, recompile those classes too, or they keep the old number.
    */
   public static final int CODE_ONE = 1;
   public static final int CODE_TWO = 2;
   public static final int CODE_THREE = 3;
   public static final int CODE_FOUR = 4;

   // Start Catalog Column descriptions

   FormColumn[] columns =
   {
      //ARTRANSTYPES_ID
      new FormColumn(
         "ARTRANSTYPES",
         "ARTRANSTYPES_ID",
         true, /* key */
         0, /* grid column */
         0, /* grid row */
         true, /* column */
         new Integer (0), /* default */
         null, /* max val */
         null, /* min val */
         false, /* read only? */
         false, /* (HiddenSpecialRequiredKeyHere for border testing) */
         true, /* case independent db */
         false, /* mapped? */
         FieldType.INTEGER_RANGE, /* type */
         LABundle.getLAString (2), /* name string defaults to "text" */
         LABundle.getLAString (3), /* description defaults to name string */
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
         false, /* popup? */
         0, /* format */
         null),
      //DLM
         new FormColumn(
         "ARTRANSTYPES",
         "DLM",
         false, /* key */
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
         FieldType.DATE_FIELD, /* type */
         "", /* name string defaults to "text" */
         "", /* description defaults to name string */
         "helpID",
         0, /* left gap */
         0, /* top gap */
         0, /* width ratio */
         0, /* number of rows after */
         0.0, /* x stretch */
         0.0, /* y stretch */
         10, /* columns */
         1, /* rows */
         margins, /* margins */
         false, /* border? */
         false, /* popup? */
         0, /* format */
         null),
      //ARTRANSTYPE
      new FormColumn(
         "ARTRANSTYPES",
         "ARTRANSTYPE",
         false, /* key */
         0, /* grid column */
         0, /* grid row */
         true, /* column */
         blankName, /* default */
         null, /* max val */
         null, /* min val */
         true, /* read only? */
         false, /* (HiddenSpecialRequiredKeyHere for border testing) */
         true, /* case independent db */
         false, /* mapped? */
         FieldType.SHORT_TEXT, /* type */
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
         0, /* format */
         null),
   };

   public ARTransTypesCatalog (DatabaseConnection dc, int s, HelpBroker h, LicensedAction r, int a, Color clrx) throws Exception
   {
      // Row 6 of LABundle is the catalog title shown on the panel.
      super (dc, LABundle.getLAString(6), s, h, r, a, clrx);

      // Unlike the ARPeriods block, this one passes the key column name "ARTRANSTYPES_ID" as its
      // where clause argument instead of null.
      setNodes (
         new FormBlock[]
         {
            new FormBlock (
               dc, /* database connection */
               "ARTRANSTYPES", /* primary table */
               false, /* results have rownum? */
               null, /* table references */
               null, /* join expression */
               "ARTRANSTYPES_ID", /* where clause */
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
   }
}
