/*
 * Computes rolling sums of INVDET.QUANTITY and INVDET.GLOBEXTPRICE and hands them, record by
 * record, to five form objects: styles, departments, brands, vendors and stores. execute() first
 * works out the last statistics end date from the configured weekday flags. It stops early if that
 * date equals the one stored after a previous run. For each grouping it runs two id-ordered GROUP
 * BY queries on a separate connection, one for the seven days and one for the 28 days ending on
 * that date. It then walks the form's records and merges the sorted rows in by id. Only after all
 * five sections finish does it store the end date in the configuration and free the connection.
 */
package com.teldelix.procs;

import com.qualavan.dialog.Configuration;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.Brands.m.BrandForm;
import com.teldelix.cats.Departments.m.DepartmentsForm;
import com.teldelix.cats.Stores.m.StoreForm;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.cats.Vendors.m.VendorForm;
import com.teldelix.config.GeneralConfig;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.help.HelpBroker;

/**
 * A SqlThread whose execute() does one full statistics pass. State shared across the pass lives in
 * the db and config3 fields and in locals of execute.
 */
public class SalesStatsProcess extends SqlThread
{
   /**
    * Separate connection used only for the statistics SELECTs. It is set at the start of execute
    * and reset to null by releaseDb, so a non-null value means it has not been freed yet.
    */
   DatabaseConnection db = null;
   /**
    * GeneralConfig loaded at the start of each execute. It supplies the weekday flags and
    * statistics.lastDate, receives the new end date when the run completes, and is then set to
    * null.
    */
   Configuration config3;

	/**
	 * Passes its arguments straight to SqlThread, with 0 as the second argument and a string from
	 * LABundle as the last one; nothing else is stored here.
	 */
	public SalesStatsProcess(DatabaseConnection connection, int stationNumber, HelpBroker helpBroker, LicensedAction licensedAction, int retryCount)
	{
		super(connection, 0, stationNumber, helpBroker, licensedAction, retryCount,
            LABundle.getLAString(138));
	}
   // strips the time of day and moves the date by nDays
   Date addDays(Date addDate0, int nDays)
   {
      GregorianCalendar cal = new GregorianCalendar();

      cal.setTime(addDate0);
      // HOUR_OF_DAY, HOUR and AM_PM are all cleared because the calendar can rebuild the hour from
      // either HOUR_OF_DAY or HOUR with AM_PM; clearing all three leaves the time at midnight.
      cal.clear(Calendar.HOUR_OF_DAY);
      cal.clear(Calendar.HOUR);
      cal.clear(Calendar.AM_PM);
      cal.clear(Calendar.MINUTE);
      cal.clear(Calendar.SECOND);
      cal.clear(Calendar.MILLISECOND);
      // Calendar.add rolls month and year as needed. For example, -27 from day 28 of a month lands
      // on day 1, and -6 from day 3 lands in the previous month.
      cal.add(Calendar.DATE, nDays);
      // The result is a java.sql.Date holding the millisecond value of local midnight of the
      // shifted day.
      return new Date(cal.getTime().getTime());
   }
   // frees the separate statistics connection
   private void releaseDb()
   {
      // The null check and the reset make a second call do nothing, so early returns and the final
      // call cannot free the connection twice.
      if(db != null)
      {
         db.freeConnection2();
         db = null;
      }
   }
   // closes a section's two statements, then frees the connection
   private void releaseDb(Statement a, Statement b)
   {
      // Called from the query error paths, where the second statement of a section, or both, may
      // still be null.
      DatabaseConnection.closeStatement(a);
      DatabaseConnection.closeStatement(b);
      releaseDb();
   }
	/**
	 * Runs the pass in a fixed order: end-date check, then styles, departments, brands, vendors
	 * and stores, then saving the date. Each section opens both queries before it builds its form.
	 * If either query throws SQLException, the method closes that section's statements, frees db
	 * and returns. statistics.lastDate is then left unchanged, so the next run does not take the
	 * early exit for that date.
	 */
	@Override
	void execute()
	{
      try
      {
		   // The statistics run on their own connection with auto-commit off. It is released both
		   // on each early return and at the end of the method. If opening fails, the exception is
		   // only logged and db stays null.
		   db = connection.openSeparateConnection("CalcStats");
         // Only the SELECT queries below run on db; every form is built on the shared connection
         // field instead.
         db.setAutoCommit(false);
      }
      catch(Exception e) { LatteOut.println("1 - Exception e = " + e); }

      Date weekDate0 = null;
      Date monthDate0 = null;
      int startDayOfWeek = 0;
      int nSaleYear = 0;
      int nSaleQuantity = 0;
      double nSalePrice = 0;
      int nOpen = 0;
      int nSaleYear1 = 0;
      int nSaleQuantity1 = 0;
      double nSalePrice1 = 0;
      int nOpen1 = 0;
      int nSaleYear2 = 0;
      int nSaleQuantity2 = 0;
      double nSalePrice2 = 0;
      int nOpen2 = 0;
      int endDayOfWeek = 0;

      Statement statement1 = null;
      ResultSet resultset1 = null;
      Statement statement2 = null;
      ResultSet resultset2 = null;
      Statement statement3 = null;
      ResultSet resultset3 = null;
      Statement statement4 = null;
      ResultSet resultset4 = null;
      Statement statement5 = null;
      ResultSet resultset5 = null;
      Statement statement6 = null;
      ResultSet resultset6 = null;
      Statement statement7 = null;
      ResultSet resultset7 = null;
      Statement statement8 = null;
      ResultSet resultset8 = null;
      // Per-result-set flag: 1 while rows may remain, set to 0 once next() returns false so the
      // set is not read again. nAddWeek1 is reset and reused for every later weekly query, while
      // the style section's 28-day query uses nAddWeek2.
      int nAddWeek1 = 1;
      int nAddWeek2 = 1;
      Date earliestDate = null;
      Date latestDate = null;

      Permissions permissions = new Permissions();
      // All permissions are granted on this object before it is handed to the StyleEditor; the
      // other forms are not given it.
      permissions.grantAll();
		config3 = new GeneralConfig();
		// A fresh GeneralConfig is created and loaded on every run, and the weekday flags and last
		// date below are read from it.
		config3.load();
      // ITEM STATISTICS

      // get day of week from config, statistics end on the most recent such day

      endDayOfWeek = 0;
      // Flags are tested from Sunday to Saturday and the first true one wins. Values use
      // Calendar.DAY_OF_WEEK numbering (SUNDAY = 1 to SATURDAY = 7), and endDayOfWeek is the day
      // before startDayOfWeek: the Monday flag gives start 2 and end 1 (Sunday). With no flag true
      // both stay 0.
      if(((Boolean) config3.getEntry("statistics.sunday")).booleanValue())
      {
         startDayOfWeek = 1;
         endDayOfWeek = 7;
      }
      else if(((Boolean) config3.getEntry("statistics.monday")).booleanValue())
      {
         startDayOfWeek = 2;
         endDayOfWeek = 1;
      }
      else if(((Boolean) config3.getEntry("statistics.tuesday")).booleanValue())
      {
         startDayOfWeek = 3;
         endDayOfWeek = 2;
      }
      else if(((Boolean) config3.getEntry("statistics.wednesday")).booleanValue())
      {
         startDayOfWeek = 4;
         endDayOfWeek = 3;
      }
      else if(((Boolean) config3.getEntry("statistics.thursday")).booleanValue())
      {
         startDayOfWeek = 5;
         endDayOfWeek = 4;
      }
      else if(((Boolean) config3.getEntry("statistics.friday")).booleanValue())
      {
         startDayOfWeek = 6;
         endDayOfWeek = 5;
      }
      else if(((Boolean) config3.getEntry("statistics.saturday")).booleanValue())
      {
         startDayOfWeek = 7;
         endDayOfWeek = 6;
      }
      Date latestIESaleDate;
      // The week-ending date stored by the last completed run; it is compared with the newly
      // computed end date.
      latestIESaleDate = (Date) config3.getEntry("statistics.lastDate");

      Date date = new Date(System.currentTimeMillis());
      Date targetDate;
      // Yesterday at midnight, so the end date chosen below is never later than yesterday.
      targetDate = addDays(date, -1);
      
      Date date0 = null;
      GregorianCalendar gregoriancalendar = new GregorianCalendar();
      gregoriancalendar.setTime(targetDate);
      // 1 for Sunday up to 7 for Saturday, matching the numbering used for endDayOfWeek.
      int dayOfWeek = gregoriancalendar.get(Calendar.DAY_OF_WEEK);
      
      // Sets date0 to the latest endDayOfWeek on or before targetDate; when yesterday already is
      // that day, it is used as is.
      if(dayOfWeek == endDayOfWeek)
      {
         date0 = targetDate;
      }
      else if(dayOfWeek < endDayOfWeek)
      {
         // daysBack is the distance from endDayOfWeek to the end of the Calendar week, so
         // dayOfWeek + daysBack reaches the end day one week back. Example: end Thursday (5),
         // target Tuesday (3) gives daysBack 2, a move back of 5 days, and lands on the previous
         // Thursday.
         int daysBack = 7 - endDayOfWeek;
         date0 = addDays(targetDate, -(dayOfWeek + daysBack));
      }
      else if(dayOfWeek > endDayOfWeek)
      {
         // Example: end Sunday (1), target Thursday (5) moves back 4 days to Sunday. With no
         // weekday flag set, endDayOfWeek is 0 and this branch moves back dayOfWeek days, which
         // always lands on a Saturday strictly before targetDate.
         date0 = addDays(targetDate, -(dayOfWeek - endDayOfWeek));
      }

      // A match with the date saved by an earlier run means this week-ending date was already
      // processed. The thread then shows a message, waits and frees db without running any query.
      if(latestIESaleDate.equals(date0))
      {
         // statistics done so return
         showMessage(LABundle.getLAString(139));
         try
         {
            // Keeps the message on screen for three seconds before returning; an interruption is
            // only logged.
            Thread.sleep(3000);
            
         }
         catch(Exception x) { LatteOut.println("2 Exception x = " + x); }
         releaseDb();
         return;
      }
      // Both windows end on date0 and BETWEEN includes both ends: minus 6 gives seven days and
      // minus 27 gives 28 days. Example: with date0 on day 28 of a month, the windows start on day
      // 22 and on day 1.
      weekDate0 = addDays(date0, -6);
      monthDate0 = addDays(date0, -27);

      String sLatteStatement;
      showMessage(LABundle.getLAString(140));
      // Per-style totals over the seven-day window. The LEFT JOINs put invoice lines whose item or
      // style is not found into a group with a null id. ORDER BY on the grouped id lets the record
      // loop merge rows in one forward pass.
      sLatteStatement = "SELECT STYLES.STYLES_ID, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM, SUM(INVDET.GLOBEXTPRICE) AS INVDET_GLOBEXTPRICE_SUM FROM INVDET INVDET "
         + "LEFT JOIN ITEMS ITEMS ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID) LEFT JOIN INVOICES INVOICES ON (INVDET.INVOICES_ID = INVOICES.INVOICES_ID) LEFT JOIN STYLES STYLES "
         + "ON (ITEMS.STYLES_ID = STYLES.STYLES_ID) WHERE (INVOICES.INVDATE BETWEEN " + db.toSqlLiteral(weekDate0) + "AND " + db.toSqlLiteral(date0) + ") GROUP BY STYLES.STYLES_ID ORDER BY STYLES.STYLES_ID";
      try
      {
		   // Statements are created on db, so they stay apart from the shared connection the forms
		   // use.
		   statement1 = db.createStatement();
		   resultset1 = statement1.executeQuery(sLatteStatement);
      }
      catch(SQLException sqle)
      {
         LatteOut.println("3 sqle = " + sqle);
         sqle.printStackTrace();
         // Abandons the whole run after freeing this section's statements and db; no form is
         // touched and no date is saved.
         releaseDb(statement1, statement2);
         return;
      }
      // Same grouping and ordering as the weekly query, over the 28-day window; it feeds the
      // second cursor of the loop.
      sLatteStatement = "SELECT STYLES.STYLES_ID, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM, SUM(INVDET.GLOBEXTPRICE) AS INVDET_GLOBEXTPRICE_SUM FROM INVDET INVDET "
         + "LEFT JOIN ITEMS ITEMS ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID) LEFT JOIN INVOICES INVOICES ON (INVDET.INVOICES_ID = INVOICES.INVOICES_ID) LEFT JOIN STYLES STYLES "
         + "ON (ITEMS.STYLES_ID = STYLES.STYLES_ID) WHERE (INVOICES.INVDATE BETWEEN " + db.toSqlLiteral(monthDate0) + " " + "AND " + db.toSqlLiteral(date0) + ") "
         + "GROUP BY STYLES.STYLES_ID ORDER BY STYLES.STYLES_ID";
      try
      {
		   statement2 = db.createStatement();
		   resultset2 = statement2.executeQuery(sLatteStatement);
      }
      catch(SQLException sqle)
      {
         LatteOut.println("4 sqle = " + sqle);
         sqle.printStackTrace();
         releaseDb(statement1, statement2);
         return;
      }
      showMessage(LABundle.getLAString(130));
      StyleEditor stylesUI = null;
      try
      {
         // The editor is built on the shared connection with the permissions granted above; a
         // failure to construct it is only logged.
         stylesUI = new StyleEditor(connection, retryCount, helpBroker, config, stationNumber, Color.yellow, permissions, false);
      }
      catch(Exception x) { LatteOut.println("5 Exception = " + x); }
      stylesUI.refreshRoot();
      stylesUI.save();
      int spareS = 0;
      // Cursor ids start at 0. A record whose id is 0 or below therefore reads no row and gets
      // zero totals, while the first record with a positive id pulls the first row.
      int old_Sales1 = 0;
      int iQuantitySales1 = 0;
      double priceSales1 = 0;
      int old_Sales2 = 0;
      int iQuantitySales2 = 0;
      double priceSales2 = 0;
      // chunkCount counts loop passes since the last progress message, and rowsFetched is the
      // running total shown in it.
      int chunkCount = 0;
      int rowsFetched = 0;

		// Progress is reported once every 50 passes; the same interval is reused by all five
		// sections.
		int pauseRowInterval = 50;  
      do
      {
         // Pre-increment makes the first pass count 1, so the message appears on the 50th pass
         // with 50 and on the 100th with 100. Passes after the last multiple of 50 are not
         // reported.
         if(++chunkCount == pauseRowInterval)
         {
            rowsFetched += pauseRowInterval;
            showMessage(LABundle.getLAString(130) + " : " + rowsFetched);
            chunkCount = 0;
         }
         // Id of the record the editor currently holds; both cursors are moved forward until they
         // reach or pass it.
         nSaleYear = stylesUI.getStyleId();

         // advance the sorted result set until it reaches the current record's id
         while(old_Sales1 < nSaleYear)
         {
            // On any read or parse failure, the cursor id is set to the current id with zero totals. This
            // ends the while loop for this record instead of retrying the same row, and the record
            // then receives zeros.
            try
            {
               // While the flag is 1 a new row is read. After the set runs out, only the else
               // branch runs, which matches each later record to zero totals.
               if(nAddWeek1 == 1)
               {
                  if(resultset1.next())
                  {
                     // Sums are read with getObject().toString() and parsed, so any numeric JDBC
                     // type works as long as its text parses. A quantity sum rendered as 12.0, for
                     // example, fails Integer.valueOf and goes to the catch.
                     old_Sales1 = (Integer.valueOf((resultset1.getObject(1).toString()))).intValue();
                     iQuantitySales1 = (Integer.valueOf((resultset1.getObject(2).toString()))).intValue();
                     priceSales1 = (Double.valueOf((resultset1.getObject(3).toString()))).doubleValue();
                  }
                  else
                  {
                     nAddWeek1 = 0;
                     // Setting the cursor id to the current id ends the while loop, and the zero
                     // totals then apply to this record.
                     old_Sales1 = nSaleYear;
                     iQuantitySales1 = 0;
                     priceSales1 = 0.0;
                  }
               }
               else
               {
                  old_Sales1 = nSaleYear;
                  iQuantitySales1 = 0;
                  priceSales1 = 0.0;
               }
            }
            catch(Exception x) { LatteOut.println("6 Exception x = " + x); old_Sales1 = nSaleYear; iQuantitySales1 = 0; priceSales1 = 0.0; }
         }

         // The cursor may stop on a row with a larger id; that row is kept for a later record and
         // this one gets zeros. Example: records 3, 5, 8 against rows 5 and 8 give zeros to 3, row
         // 5 to 5 and row 8 to 8. Rows below the current id are read past and never applied, so
         // records must arrive in ascending id order.
         if(old_Sales1 == nSaleYear)
         {
            // Seven-day totals go to setQuantity and setPrice.
            stylesUI.setQuantity(iQuantitySales1);
            stylesUI.setPrice(priceSales1);
         }
         else
         {
            stylesUI.setQuantity(0);
            stylesUI.setPrice(0.0);
         }

         // Second cursor, over the 28-day rows, merged against the same record id.
         while(old_Sales2 < nSaleYear)
         {
            try
            {
               if(nAddWeek2 == 1)
               {
                  if(resultset2.next())
                  {
                     old_Sales2 = (Integer.valueOf((resultset2.getObject(1).toString()))).intValue();
                     iQuantitySales2 = (Integer.valueOf((resultset2.getObject(2).toString()))).intValue();
                     priceSales2 = (Double.valueOf((resultset2.getObject(3).toString()))).doubleValue();
                  }
                  else
                  {
                     nAddWeek2 = 0;
                     old_Sales1 = nSaleYear;
                     iQuantitySales1 = 0;
                     priceSales1 = 0.0;
                  }
               }
               else
               {
                  // Once this set is marked exhausted, each later record matches here with zero
                  // totals.
                  old_Sales2 = nSaleYear;
                  iQuantitySales2 = 0;
                  priceSales2 = 0.0;
               }
            }
            catch(Exception x) { LatteOut.println("7 Exception x = " + x); old_Sales2 = nSaleYear; iQuantitySales2 = 0; priceSales2 = 0.0; }
         }

         if(old_Sales2 == nSaleYear)
         {
            // 28-day totals go to setCount and setDiscount.
            stylesUI.setCount(iQuantitySales2);
            stylesUI.setDiscount(priceSales2);
         }
         else
         {
            stylesUI.setCount(0);
            stylesUI.setDiscount(0.0);
         }

         // update2(false) runs only after all four values are set. The loop then repeats for as
         // long as saveIfValid() returns true.
         stylesUI.update2(false);
      } while(stylesUI.saveIfValid());
      try
      {
         // Under JDBC, closing a Statement also closes its open ResultSet. A failure here is only
         // logged and the run moves on to the next section.
         statement1.close();
         statement2.close();
      }
      catch(Exception x) { LatteOut.println("8 Exception x = " + x); }

      // DEPARTMENT STATISTICS

      stylesUI.reloadAll();
      Statement statement = null;
      ResultSet resultset = null;
      Statement statement3a = null;
      ResultSet resultset3a = null;
      showMessage(LABundle.getLAString(141));
      // Department totals reach DEPARTMENTS_ID through each item's style, so lines without a style
      // or department fall into the null group.
      sLatteStatement = "SELECT DEPARTMENTS.DEPARTMENTS_ID, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM, SUM(INVDET.GLOBEXTPRICE) AS INVDET_GLOBEXTPRICE_SUM FROM INVDET INVDET "
         + "LEFT JOIN ITEMS ITEMS ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID) LEFT JOIN INVOICES INVOICES ON (INVDET.INVOICES_ID = INVOICES.INVOICES_ID) "
         + "LEFT JOIN STYLES STYLES ON (ITEMS.STYLES_ID = STYLES.STYLES_ID) LEFT JOIN DEPARTMENTS DEPARTMENTS ON (STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID) "
         + "WHERE (INVOICES.INVDATE BETWEEN " + db.toSqlLiteral(weekDate0) + " " + "AND " + db.toSqlLiteral(date0) + ") GROUP BY DEPARTMENTS.DEPARTMENTS_ID ORDER BY DEPARTMENTS.DEPARTMENTS_ID";
      try
      {
			statement3 = db.createStatement();
			resultset3 = statement3.executeQuery(sLatteStatement);
      }
      catch(SQLException sqle)
      {
         LatteOut.println("9 sqle = " + sqle);
         sqle.printStackTrace();
         // The style statements were closed after their loop, so only this section's pair is
         // released before returning.
         releaseDb(statement3, statement4);
         return;
      }
      sLatteStatement = "SELECT DEPARTMENTS.DEPARTMENTS_ID, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM, SUM(INVDET.GLOBEXTPRICE) AS INVDET_GLOBEXTPRICE_SUM FROM INVDET INVDET "
         + "LEFT JOIN ITEMS ITEMS ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID) LEFT JOIN INVOICES INVOICES ON (INVDET.INVOICES_ID = INVOICES.INVOICES_ID) "
         + "LEFT JOIN STYLES STYLES ON (ITEMS.STYLES_ID = STYLES.STYLES_ID) LEFT JOIN DEPARTMENTS DEPARTMENTS ON (STYLES.DEPARTMENTS_ID = DEPARTMENTS.DEPARTMENTS_ID) "
         + "WHERE (INVOICES.INVDATE BETWEEN " + db.toSqlLiteral(monthDate0) + " " + "AND " + db.toSqlLiteral(date0) + ") GROUP BY DEPARTMENTS.DEPARTMENTS_ID ORDER BY DEPARTMENTS.DEPARTMENTS_ID";
      try
      {
			statement4 = db.createStatement();
			resultset4 = statement4.executeQuery(sLatteStatement);
      }
      catch(SQLException sqle)
      {
         LatteOut.println("10 sqle = " + sqle);
         sqle.printStackTrace();
         releaseDb(statement3, statement4);
         return;
      }
      showMessage(LABundle.getLAString(142));
      DepartmentsForm departmentsUI = null;
      try
      {
         // Built on the shared connection; unlike the StyleEditor it gets no Permissions object,
         // and a construction failure is only logged.
         departmentsUI = new DepartmentsForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
      }
      catch(Exception x) { LatteOut.println("11 Exception = " + x); }
      departmentsUI.refreshRoot();
      departmentsUI.save();
      // The weekly flag is reset for resultset3, and nAddMonth1 starts the 28-day flag shared by
      // this and the later sections.
      nAddWeek1 = 1;
      int nAddMonth1 = 1;
      int spareT = 0;
      int old_DepartmentId1 = 0;
      int nQuantitySales3 = 0;
      double priceSales3 = 0;
      int old_DepartmentId2 = 0;
      int _nTo = 0;
      double _nDiscount2 = 0;
      // Progress counters restart so this section's messages count its own passes from zero.
      rowsFetched = 0;
      chunkCount = 0;
      do
      {
         if(++chunkCount == pauseRowInterval)
         {
            rowsFetched += pauseRowInterval;
            showMessage(LABundle.getLAString(142) + " : " + rowsFetched);
            chunkCount = 0;
         }
         // Id of the current department record. The merge mirrors the style loop, with resultset3
         // for seven days and resultset4 for 28 days.
         int nDepartmentId = departmentsUI.getId();

         while(old_DepartmentId1 < nDepartmentId)
         {
            try
            {
               if(nAddWeek1 == 1)
               {
                  if(resultset3.next())
                  {
                     old_DepartmentId1 = (Integer.valueOf((resultset3.getObject(1).toString()))).intValue();
                     nQuantitySales3 = (Integer.valueOf((resultset3.getObject(2).toString()))).intValue();
                     priceSales3 = (Double.valueOf((resultset3.getObject(3).toString()))).doubleValue();
                  }
                  else
                  {
                     nAddWeek1 = 0;
                     old_DepartmentId1 = nDepartmentId;
                     nQuantitySales3 = 0;
                     priceSales3 = 0.0;
                  }
               }
               else
               {
                  old_DepartmentId1 = nDepartmentId;
                  nQuantitySales3 = 0;
                  priceSales3 = 0.0;
               }
            }
            catch(Exception ex) { LatteOut.println("12 Exception x = " + ex); old_DepartmentId1 = nDepartmentId; nQuantitySales3 = 0; priceSales3 = 0.0; }
         }

         // Same match rule as for styles: equal ids take the row's totals, and a cursor parked on
         // a larger id leaves zeros.
         if(old_DepartmentId1 == nDepartmentId)
         {
            departmentsUI.setQuantity(nQuantitySales3);
            departmentsUI.setPrice(priceSales3);
         }
         else
         {
            departmentsUI.setQuantity(0);
            departmentsUI.setPrice(0.0);
         }

         while(old_DepartmentId2 < nDepartmentId)
         {
            try
            {
               if(nAddMonth1 == 1)
               {
                  if(resultset4.next())
                  {
                     old_DepartmentId2 = (Integer.valueOf((resultset4.getObject(1).toString()))).intValue();
                     _nTo = (Integer.valueOf((resultset4.getObject(2).toString()))).intValue();
                     _nDiscount2 = (Double.valueOf((resultset4.getObject(3).toString()))).doubleValue();
                  }
                  else
                  {
                     nAddMonth1 = 0;
                     old_DepartmentId1 = nDepartmentId;
                     nQuantitySales3 = 0;
                     priceSales3 = 0.0;
                  }
               }
               else
               {
                  old_DepartmentId2 = nDepartmentId;
                  _nTo = 0;
                  _nDiscount2 = 0.0;
               }
            }
            catch(Exception ex) { LatteOut.println("13 Exception x = " + ex); old_DepartmentId2 = nDepartmentId; _nTo = 0; _nDiscount2 = 0.0; }
         }

         // 28-day department totals go to setCount and setDiscount; a row not yet reached gives
         // zeros.
         if(old_DepartmentId2 == nDepartmentId)
         {
            departmentsUI.setCount(_nTo);
            departmentsUI.setDiscount(_nDiscount2);
         }
         else
         {
            departmentsUI.setCount(0);
            departmentsUI.setDiscount(0.0);
         }

         // Runs after all four values are set; the loop repeats while saveIfValid() returns true.
         departmentsUI.update2(false);
      } while(departmentsUI.saveIfValid());
      try
      {
         // Closes the department statements, and with them their result sets, before the brand
         // queries open new ones on db.
         statement3.close();
         statement4.close();
      }
      catch(Exception ex) { LatteOut.println("14 Exception x = " + ex); }

      // BRAND STATISTICS

      departmentsUI.reloadAll();
      Statement statement5b = null;
      ResultSet resultset5b = null;
      Statement statement6b = null;
      ResultSet resultset6b = null;
      showMessage(LABundle.getLAString(143));
      // Brand totals reach BRANDS_ID through each item's style. Rows come in ascending id order
      // for the same one-pass merge.
      sLatteStatement = "SELECT BRANDS.BRANDS_ID, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM, SUM(INVDET.GLOBEXTPRICE) AS INVDET_GLOBEXTPRICE_SUM FROM INVDET INVDET "
         + "LEFT JOIN ITEMS ITEMS ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID) LEFT JOIN INVOICES INVOICES ON (INVDET.INVOICES_ID = INVOICES.INVOICES_ID) "
         + "LEFT JOIN STYLES STYLES ON (ITEMS.STYLES_ID = STYLES.STYLES_ID) LEFT JOIN BRANDS BRANDS ON (STYLES.BRANDS_ID = BRANDS.BRANDS_ID) WHERE (INVOICES.INVDATE BETWEEN " + db.toSqlLiteral(weekDate0) + " "
            + "AND " + db.toSqlLiteral(date0) + ") GROUP BY BRANDS.BRANDS_ID ORDER BY BRANDS.BRANDS_ID";
      try
      {
			statement5 = db.createStatement();
			resultset5 = statement5.executeQuery(sLatteStatement);
      }
      catch(SQLException sqle)
      {
         LatteOut.println("15 sqle = " + sqle);
         sqle.printStackTrace();
         // Releases this section's pair and db and abandons the run; the style and department
         // records updated earlier keep their new values, but no date is saved.
         releaseDb(statement5, statement6);
         return;
      }
      sLatteStatement = "SELECT BRANDS.BRANDS_ID, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM, SUM(INVDET.GLOBEXTPRICE) AS INVDET_GLOBEXTPRICE_SUM FROM INVDET INVDET "
            + "LEFT JOIN ITEMS ITEMS ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID) LEFT JOIN INVOICES INVOICES ON (INVDET.INVOICES_ID = INVOICES.INVOICES_ID) "
            + "LEFT JOIN STYLES STYLES ON (ITEMS.STYLES_ID = STYLES.STYLES_ID) LEFT JOIN BRANDS BRANDS ON (STYLES.BRANDS_ID = BRANDS.BRANDS_ID) WHERE (INVOICES.INVDATE BETWEEN " + db.toSqlLiteral(monthDate0) + " "
            + "AND " + db.toSqlLiteral(date0) + ") GROUP BY BRANDS.BRANDS_ID ORDER BY BRANDS.BRANDS_ID";
      try
      {
			statement6 = db.createStatement();
			resultset6 = statement6.executeQuery(sLatteStatement);
      }
      catch(SQLException sqle)
      {
         LatteOut.println("16 sqle = " + sqle);
         sqle.printStackTrace();
         releaseDb(statement5, statement6);
         return;
      }
      showMessage(LABundle.getLAString(144));
      BrandForm brandsUI = null;
      try
      {
         // Built on the shared connection like the department form; a construction failure is only
         // logged.
         brandsUI = new BrandForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
      }
      catch(Exception x) { LatteOut.println("17 Exception = " + x); }
      brandsUI.refreshRoot();
      brandsUI.save();
      // Both flags are reset so resultset5 and resultset6 are read from their first rows.
      nAddWeek1 = 1;
      nAddMonth1 = 1;
      int spareV = 0;
      int old_BrandId1 = 0;
      int nQuantitySales4 = 0;
      double priceSales4 = 0;
      int old_BrandId2 = 0;
      int nQuantitySales5 = 0;
      double priceSales5 = 0;
      rowsFetched = 0;
      chunkCount = 0;
      do
      {
         if(++chunkCount == pauseRowInterval)
         {
            rowsFetched += pauseRowInterval;
            showMessage(LABundle.getLAString(144) + " : " + rowsFetched);
            chunkCount = 0;
         }
         // Id of the current brand record; resultset5 supplies seven-day rows and resultset6
         // 28-day rows.
         int nBrandId = brandsUI.getBrandId();

            while(old_BrandId1 < nBrandId)
            {
               try
               {
                  if(nAddWeek1 == 1)
                  {
                     if(resultset5.next())
                     {
                        old_BrandId1 = (Integer.valueOf((resultset5.getObject(1).toString()))).intValue();
                        nQuantitySales4 = (Integer.valueOf((resultset5.getObject(2).toString()))).intValue();
                        priceSales4 = (Double.valueOf((resultset5.getObject(3).toString()))).doubleValue();
                     }
                     else
                     {
                        nAddWeek1 = 0;
                        old_BrandId1 = nBrandId;
                        nQuantitySales4 = 0;
                        priceSales4 = 0.0;
                     }
                  }
                  else
                  {
                     old_BrandId1 = nBrandId;
                     nQuantitySales4 = 0;
                     priceSales4 = 0.0;
                  }
               }
               catch(Exception ex) { LatteOut.println("18 Exception x = " + ex); old_BrandId1 = nBrandId; nQuantitySales4 = 0; priceSales4 = 0.0; }
            }

            // Equal ids take the seven-day totals; otherwise the brand gets zero quantity and
            // price.
            if(old_BrandId1 == nBrandId)
            {
               brandsUI.setQuantity(nQuantitySales4);
               brandsUI.setPrice(priceSales4);
            }
            else
            {
               brandsUI.setQuantity(0);
               brandsUI.setPrice(0.0);
            }

            while(old_BrandId2 < nBrandId)
            {
               try
               {
                  if(nAddMonth1 == 1)
                  {
                     if(resultset6.next())
                     {
                        old_BrandId2 = (Integer.valueOf((resultset6.getObject(1).toString()))).intValue();
                        nQuantitySales5 = (Integer.valueOf((resultset6.getObject(2).toString()))).intValue();
                        priceSales5 = (Double.valueOf((resultset6.getObject(3).toString()))).doubleValue();
                     }
                     else
                     {
                        nAddMonth1 = 0;
                        old_BrandId1 = nBrandId;
                        nQuantitySales4 = 0;
                        priceSales4 = 0.0;
                     }
                  }
                  else
                  {
                     old_BrandId2 = nBrandId;
                     nQuantitySales5 = 0;
                     priceSales5 = 0.0;
                  }
               }
               catch(Exception ex) { LatteOut.println("19 Exception x = " + ex); old_BrandId2 = nBrandId; nQuantitySales5 = 0; priceSales5 = 0.0; }
            }

            // 28-day brand totals go to setCount and setDiscount; a row not yet reached gives
            // zeros.
            if(old_BrandId2 == nBrandId)
            {
               brandsUI.setCount(nQuantitySales5);
               brandsUI.setDiscount(priceSales5);
            }
            else
            {
               brandsUI.setCount(0);
               brandsUI.setDiscount(0.0);
            }

         brandsUI.update2(false);
      } while(brandsUI.saveIfValid());
      // Closes both brand statements; a failure here is only logged.
      try
      {
         statement5.close();
         statement6.close();
      }
      catch(Exception ex) { LatteOut.println("20 Exception x = " + ex); }

      // VENDOR STATISTICS

      brandsUI.reloadAll();
      Statement statement7c = null;
      ResultSet resultset7c = null;
      Statement statement8d = null;
      ResultSet resultset8d = null;
      showMessage(LABundle.getLAString(145));
      // Vendor totals reach VENDORS_ID through each item's style, ordered by id for the merge.
      sLatteStatement = "SELECT VENDORS.VENDORS_ID, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM, SUM(INVDET.GLOBEXTPRICE) AS INVDET_GLOBEXTPRICE_SUM FROM INVDET INVDET "
            + "LEFT JOIN ITEMS ITEMS ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID) LEFT JOIN INVOICES INVOICES ON (INVDET.INVOICES_ID = INVOICES.INVOICES_ID) "
            + "LEFT JOIN STYLES STYLES ON (ITEMS.STYLES_ID = STYLES.STYLES_ID) LEFT JOIN VENDORS VENDORS ON (STYLES.VENDORS_ID = VENDORS.VENDORS_ID) WHERE (INVOICES.INVDATE BETWEEN " + db.toSqlLiteral(weekDate0) + " "
            + "AND " + db.toSqlLiteral(date0) + ") GROUP BY VENDORS.VENDORS_ID ORDER BY VENDORS.VENDORS_ID";
      try
      {
			statement7 = db.createStatement();
			resultset7 = statement7.executeQuery(sLatteStatement);
      }
      catch(SQLException sqle)
      {
         LatteOut.println("21 sqle = " + sqle);
         sqle.printStackTrace();
         // Releases this section's pair and db and ends the run without saving a date.
         releaseDb(statement7, statement8);
         return;
      }
      sLatteStatement = "SELECT VENDORS.VENDORS_ID, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM, SUM(INVDET.GLOBEXTPRICE) AS INVDET_GLOBEXTPRICE_SUM FROM INVDET INVDET "
            + "LEFT JOIN ITEMS ITEMS ON (INVDET.ITEMS_ID = ITEMS.ITEMS_ID) LEFT JOIN INVOICES INVOICES ON (INVDET.INVOICES_ID = INVOICES.INVOICES_ID) "
            + "LEFT JOIN STYLES STYLES ON (ITEMS.STYLES_ID = STYLES.STYLES_ID) LEFT JOIN VENDORS VENDORS ON (STYLES.VENDORS_ID = VENDORS.VENDORS_ID) WHERE (INVOICES.INVDATE BETWEEN " + db.toSqlLiteral(monthDate0) + " "
            + "AND " + db.toSqlLiteral(date0) + ") GROUP BY VENDORS.VENDORS_ID ORDER BY VENDORS.VENDORS_ID";
      try
      {
			statement8 = db.createStatement();
			resultset8 = statement8.executeQuery(sLatteStatement);
      }
      catch(SQLException sqle)
      {
         LatteOut.println("22 sqle = " + sqle);
         sqle.printStackTrace();
         releaseDb(statement7, statement8);
         return;
      }
      showMessage(LABundle.getLAString(146));
      VendorForm supplierUI = null;
      try
      {
         // Built on the shared connection; a construction failure is only logged.
         supplierUI = new VendorForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
      }
      catch(Exception x) { LatteOut.println("23 Exception = " + x); }
      supplierUI.refreshRoot();
      supplierUI.save();
      // Flags reset so resultset7 and resultset8 start from their first rows.
      nAddWeek1 = 1;
      nAddMonth1 = 1;
      int spareZ = 0;
      int oldVendorsId1 = 0;
      int nQuantitySales4a = 0;
      double priceSales4a = 0;
      int oldVendorsId2 = 0;
      int nQuantitySale5a = 0;
      double priceSales5b = 0;
      rowsFetched = 0;
      chunkCount = 0;
      do
      {
         if(++chunkCount == pauseRowInterval)
         {
            rowsFetched += pauseRowInterval;
            showMessage(LABundle.getLAString(146) + " : " + rowsFetched);
            chunkCount = 0;
         }
         // Id of the current vendor record; resultset7 is the seven-day cursor and resultset8 the
         // 28-day cursor.
         int suppiersId = supplierUI.getVendorsId();

         while(oldVendorsId1 < suppiersId)
         {
            try
            {
               if(nAddWeek1 == 1)
               {
                  if(resultset7.next())
                  {
                     oldVendorsId1 = (Integer.valueOf((resultset7.getObject(1).toString()))).intValue();
                     nQuantitySales4a = (Integer.valueOf((resultset7.getObject(2).toString()))).intValue();
                     priceSales4a = (Double.valueOf((resultset7.getObject(3).toString()))).doubleValue();
                  }
                  else
                  {
                     nAddWeek1 = 0;
                     oldVendorsId1 = suppiersId;
                     nQuantitySales4a = 0;
                     priceSales4a = 0.0;
                  }
               }
               else
               {
                  oldVendorsId1 = suppiersId;
                  nQuantitySales4a = 0;
                  priceSales4a = 0.0;
               }
            }
            catch(Exception ex) { LatteOut.println("25 Exception x = " + ex); oldVendorsId1 = suppiersId; nQuantitySales4a = 0; priceSales4a = 0.0; }
         }

         // Equal ids take the seven-day totals; a cursor parked on a larger id leaves zeros for
         // this vendor.
         if(oldVendorsId1 == suppiersId)
         {
            supplierUI.setQuantity(nQuantitySales4a);
            supplierUI.setPrice(priceSales4a);
         }
         else
         {
            supplierUI.setQuantity(0);
            supplierUI.setPrice(0.0);
         }

         while(oldVendorsId2 < suppiersId)
         {
            try
            {
               if(nAddMonth1 == 1)
               {
                  if(resultset8.next())
                  {
                     oldVendorsId2 = (Integer.valueOf((resultset8.getObject(1).toString()))).intValue();
                     nQuantitySale5a = (Integer.valueOf((resultset8.getObject(2).toString()))).intValue();
                     priceSales5b = (Double.valueOf((resultset8.getObject(3).toString()))).doubleValue();
                  }
                  else
                  {
                     nAddMonth1 = 0;
                     oldVendorsId1 = suppiersId;
                     nQuantitySales4a = 0;
                     priceSales4a = 0.0;
                  }
               }
               else
               {
                  oldVendorsId2 = suppiersId;
                  nQuantitySale5a = 0;
                  priceSales5b = 0.0;
               }
            }
            catch(Exception ex) { LatteOut.println("26 Exception x = " + ex); oldVendorsId2 = suppiersId; nQuantitySale5a = 0; priceSales5b = 0.0; }
         }

         // 28-day vendor totals go to setCount and setDiscount.
         if(oldVendorsId2 == suppiersId)
         {
            supplierUI.setCount(nQuantitySale5a);
            supplierUI.setDiscount(priceSales5b);
         }
         else
         {
            supplierUI.setCount(0);
            supplierUI.setDiscount(0.0);
         }

         supplierUI.update2(false);
      } while(supplierUI.saveIfValid());
      try
      {
         // Closes both vendor statements; a failure here is only logged.
         statement7.close();
         statement8.close();
      }
      catch(Exception x) { LatteOut.println("27 Exception x = " + x); }

      // STORE STATISTICS
      supplierUI.reloadAll();
      Statement statement9 = null;
      ResultSet resultset9 = null;
      Statement statement10 = null;
      ResultSet resultset10 = null;
      showMessage(LABundle.getLAString(147));
      // Store totals group directly on INVDET.STORES_ID with only INVOICES joined, so invoice
      // lines count here even when their item or style is not found.
      sLatteStatement = "SELECT INVDET.STORES_ID, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM, SUM(INVDET.GLOBEXTPRICE) AS INVDET_GLOBEXTPRICE_SUM FROM INVDET INVDET "
            + "LEFT JOIN INVOICES INVOICES ON (INVDET.INVOICES_ID = INVOICES.INVOICES_ID) WHERE (INVOICES.INVDATE BETWEEN " + db.toSqlLiteral(weekDate0) + " "
            + "AND " + db.toSqlLiteral(date0) + ") GROUP BY INVDET.STORES_ID ORDER BY INVDET.STORES_ID";
      try
      {
		   statement9 = db.createStatement();
		   resultset9 = statement9.executeQuery(sLatteStatement);
      }
      catch(SQLException sqle)
      {
         LatteOut.println("28 sqle = " + sqle);
         sqle.printStackTrace();
         // Releases this section's pair and db and ends the run without saving a date.
         releaseDb(statement9, statement10);
         return;
      }

      sLatteStatement = "SELECT INVDET.STORES_ID, SUM(INVDET.QUANTITY) AS INVDET_QUANTITY_SUM, SUM(INVDET.GLOBEXTPRICE) AS INVDET_GLOBEXTPRICE_SUM FROM INVDET INVDET "
            + "LEFT JOIN INVOICES INVOICES ON (INVDET.INVOICES_ID = INVOICES.INVOICES_ID) WHERE (INVOICES.INVDATE BETWEEN " + db.toSqlLiteral(monthDate0) + " "
            + "AND " + db.toSqlLiteral(date0) + ") GROUP BY INVDET.STORES_ID ORDER BY INVDET.STORES_ID";
      try
      {
			statement10 = db.createStatement();
		   resultset10 = statement10.executeQuery(sLatteStatement);
      }
      catch(SQLException sqle)
      {
         LatteOut.println("29 sqle = " + sqle);
         sqle.printStackTrace();
         releaseDb(statement9, statement10);
         return;
      }
      showMessage(LABundle.getLAString(148));
      StoreForm storeUI = null;
      try
      {
         // Built on the shared connection; a construction failure is only logged.
         storeUI = new StoreForm(connection, retryCount, helpBroker, config, stationNumber, Color.yellow);
      }
      catch(Exception x) { LatteOut.println("30 Exception = " + x); }
      storeUI.refreshRoot();
      storeUI.save();
      // Flags reset so resultset9 and resultset10 start from their first rows.
      nAddWeek1 = 1;
      nAddMonth1 = 1;
      int storeId1 = 0;
      int count1 = 0;
      double price1 = 0;
      int storeId2 = 0;
      int count2 = 0;
      double price2 = 0;
      rowsFetched = 0;
      chunkCount = 0;
      do
      {
         if(++chunkCount == pauseRowInterval)
         {
            rowsFetched += pauseRowInterval;
            showMessage(LABundle.getLAString(148) + " : " + rowsFetched);
            chunkCount = 0;
         }
         // Id of the current store record; resultset9 gives seven-day rows and resultset10 28-day
         // rows.
         int storeId = storeUI.getStoreId();

         while(storeId1 < storeId)
         {
            try
            {
               if(nAddWeek1 == 1)
               {
                  if(resultset9.next())
                  {
                     storeId1 = (Integer.valueOf((resultset9.getObject(1).toString()))).intValue();
                     count1 = (Integer.valueOf((resultset9.getObject(2).toString()))).intValue();
                     price1 = (Double.valueOf((resultset9.getObject(3).toString()))).doubleValue();
                  }
                  else
                  {
                     nAddWeek1 = 0;
                     storeId1 = storeId;
                     count1 = 0;
                     price1 = 0.0;
                  }
               }
               else
               {
                  storeId1 = storeId;
                  count1 = 0;
                  price1 = 0.0;
               }
            }
            catch(Exception ex) { LatteOut.println("31 Exception x = " + ex); storeId1 = storeId; count1 = 0; price1 = 0.0; }
         }

         // Equal ids take the seven-day totals; otherwise the store gets zeros.
         if(storeId1 == storeId)
         {
            storeUI.setQuantity(count1);
            storeUI.setPrice(price1);
         }
         else
         {
            storeUI.setQuantity(0);
            storeUI.setPrice(0.0);
         }

         while(storeId2 < storeId)
         {
            try
            {
               if(nAddMonth1 == 1)
               {
                  if(resultset10.next())
                  {
                     storeId2 = (Integer.valueOf((resultset10.getObject(1).toString()))).intValue();
                     count2 = (Integer.valueOf((resultset10.getObject(2).toString()))).intValue();
                     price2 = (Double.valueOf((resultset10.getObject(3).toString()))).doubleValue();
                  }
                  else
                  {
                     nAddMonth1 = 0;
                     storeId1 = storeId;
                     count1 = 0;
                     price1 = 0.0;
                  }
               }
               else
               {
                  storeId2 = storeId;
                  count2 = 0;
                  price2 = 0.0;
               }
            }
            catch(Exception ex1) { LatteOut.println("32 Exception x = " + ex1); storeId2 = storeId; count2 = 0; price2 = 0.0; }
         }

         // 28-day store totals go to setCount and setDiscount.
         if(storeId2 == storeId)
         {
            storeUI.setCount(count2);
            storeUI.setDiscount(price2);
         }
         else
         {
            storeUI.setCount(0);
            storeUI.setDiscount(0.0);
         }

         // Runs after all four values are set; the loop repeats while saveIfValid() returns true.
         storeUI.update2(false);
      } while(storeUI.saveIfValid());
      try
      {
         // Closes the last pair of statements before the date is saved.
         statement9.close();
         statement10.close();
      }
      catch(Exception ex1) { LatteOut.println("33 Exception x = " + ex1); }

      // Reloads the store form after its last record pass.
      storeUI.reloadAll();
      // Drops the local references to the statements and result sets used earlier; those
      // statements were already closed after their loops.
      statement1 = null;
      resultset1 = null;
      statement2 = null;
      resultset2 = null;
      statement3 = null;
      resultset3 = null;
      statement4 = null;
      resultset4 = null;
      statement5 = null;
      resultset5 = null;
      statement6 = null;
      resultset6 = null;
      statement7 = null;
      resultset7 = null;
      statement8 = null;
      resultset8 = null;
      statement9 = null;
      resultset9 = null;

      // Saving date0 makes any later run that computes the same end date take the early exit.
      // Because it is written only after all five sections finish, a failed query earlier leaves
      // the previous date in place.
      config3.setEntry("statistics.lastDate", date0);
      config3.save();
      // The configuration object is dropped after saving; the next run loads a new one.
      config3 = null;

      // Each form object still referenced gets reloadAll once more, and the reference is then
      // cleared.
      if(stylesUI != null)
      {
         stylesUI.reloadAll();
         stylesUI = null;
      }
      if(departmentsUI != null)
      {
         departmentsUI.reloadAll();
         departmentsUI = null;
      }
      if(brandsUI != null)
      {
         brandsUI.reloadAll();
         brandsUI = null;
      }
      if(supplierUI != null)
      {
         supplierUI.reloadAll();
         supplierUI = null;
      }
      if(storeUI != null)
      {
         storeUI.reloadAll();
         storeUI = null;
      }
		// Frees db on the normal path; the early returns free it through the same method.
		releaseDb();
	}
}
