/*
 * Pairs clock-in and clock-out time records and fills in hours worked, running as a SqlThread job.
 * execute asks for a date range and checks CalcTime access. It then opens two TimeClockForm
 * windows over the same connection with every permission granted, both detached, ordered by
 * employee and limited to that range. While the in-form reports records, entries on the same
 * time-clock id and employee that lie 0 up to under 20 hours apart are marked matched on both
 * forms, and the rounded hours are written to the out-form. Both forms are fully reloaded at the
 * end.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.security.Permissions;
import com.qualavan.util.DateRange;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.cats.TimeClock.m.TimeClockForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.Date;
import java.util.Vector;

import javax.help.HelpBroker;

public class 
  TimeClockReport
  extends SqlThread {
  
  /**
   * Hands every argument to SqlThread, with 0 in the second position and a title taken from
   * LABundle.
   */
  public TimeClockReport
    ( DatabaseConnection  connection        // open Database transaction
    , int    storeId      // working store identifier
    , HelpBroker helpBroker        // online help system
    , LicensedAction       security       // security module
    , int    stationNbr       // station number
    ) {
      super
        ( connection, 0, storeId, helpBroker, security
        , stationNbr, LABundle.getLAString(310)
        ) ;
      
      } // TimeClockReport
      
  boolean 
    initialized = false ;

  private DateRange dateRange  = null ;
  private Date startDate = null, endDate = null ;
  protected static  Permissions securityContext = null ;
    
  @Override
  void
    execute
      ( // execute in its own thread
      ) {
      
    // The job's own frame is hidden before the date dialog. Cancel, or closing the dialog, ends
    // the job before any record is opened.
    hideFrame() ;
    
    // open window to get timetable dates range
    
    Vector pList = new Vector() ;
    pList.addElement(new Parameter
      ("Dates", LABundle.getLAString(311), 9, null)) ; // date range
    ParameterPanel2 pPanel = new ParameterPanel2(pList) ;
    MessageDialog md = new com.qualavan.component.MessageDialog
      ( null
      , pPanel
      , LABundle.getLAString(312)
      , javax.swing.JOptionPane.OK_CANCEL_OPTION
      , javax.swing.JOptionPane.QUESTION_MESSAGE
      ) ;
    if (md.getResult() != javax.swing.JOptionPane.OK_OPTION)
      return ;
    pPanel.commitValues() ;
    
    // get the QueryParameter values
    
    dateRange = (DateRange)((Parameter)pList.elementAt(0)).getValue(0) ;
    startDate = dateRange.getStartDate() ;
    endDate = dateRange.getEndDate() ;


    // Auto-commit is switched on for the connection shared by both forms. A failure is only
    // logged.
    try { connection.setAutoCommit(true) ; }
    catch(Exception x) { LatteOut.println("Exception x = " + x) ; }
    Object   tQ    = null ;
    Object   tBQ   = null ;


    // The access check runs after the date dialog, on config, with the station number and the
    // rights name CalcTime.
    if (!config.checkAccess(stationNumber, "CalcTime").getCanUse()) {
        return ;
        }
    // Both forms get full permissions from this object, each through its own clone() call.
    Permissions p = new Permissions() ;
    p.grantAll() ;

    showMessage(LABundle.getLAString(313)) ;
    TimeClockForm outT = null ;
    try {
      outT = new com.teldelix.cats.TimeClock.m.TimeClockForm  (connection, retryCount, helpBroker, config, stationNumber, Color.yellow) ;
      }
    catch(Exception x) { LatteOut.println("Exception opening OutTimeClock..") ; return ; }
    outT.setAttached(false) ;
    outT.refreshRoot() ;
    outT.setPermissions((Permissions)p.clone()) ;
    outT.orderByEmployee() ;
    outT.setDateRange(startDate, endDate) ;

    TimeClockForm inT = null ;
    try { inT  = new com.teldelix.cats.TimeClock.m.TimeClockForm ( connection, retryCount, helpBroker , config,  stationNumber, Color.yellow) ; }
    catch(Exception x) { LatteOut.println("Exception opening InTimeClock..") ; outT.reloadAll() ; return ; }
    inT.setAttached (false) ;
    inT.refreshRoot () ;
    inT.setPermissions((Permissions)p.clone()) ;
    inT.orderByEmployee () ;
    inT.setDateRange(startDate, endDate) ;

    final double maxHours  = 20 ;
    // cnt counts passes up to delta and then resets, while j grows by delta each time, so the
    // message shows 25, 50, 75 and so on.
    int    j = 0, delta = 25, cnt = 0 ;
    long dmillis = 0, cmillis = 0, millis = 0 ;
    double dhours = 0 ;
    int    matched ;
    if (outT.loadRecords() && inT .loadRecords()) {
    do {
      if (++cnt == delta) { // reset text in every n transactions
        cnt = 0 ; // counter
        j+=delta ; // running total
        showMessage(LABundle.getLAString(2)) ;
        System.gc() ;
        showMessage(LABundle.getLAString(313) + " : " + j) ;
        }
      matched = 0 ;

      // In a do-while, continue jumps to the test inT.hasRecords(), so entries on different
      // time-clock ids are never compared.
      if (inT .getTimeClockId() != outT.getTimeClockId())
        continue ;
      else {
        // An out-form with no records left ends the loop, even if the in-form still has some.
        if (!outT.hasRecords())
          break ;

        if (inT .getEmployeesId() != outT.getEmployeesId())
          matched = 1 ; // another employee, records are left as they are
        else {
          // same employee, check for number of hours worked

          dmillis = inT .getDateTimeMillis() ;
          millis  = outT .getDateTimeMillis() ;
          // Clock-in 08:00 and clock-out 16:30 give 30,600,000 ms, which is 8.5 hours. A clock-out
          // earlier than the clock-in gives negative hours, which fail the check below.
          dhours = (millis - dmillis) / 1000.0 ;
          dhours = dhours / 60.0 ;
          dhours = dhours / 60.0 ;

          if  (dhours >= 0 && dhours < maxHours) {

            matched = 1 ;

            inT .setMatched(true) ;
            inT.combineDateTime() ;
            inT.reload() ;

            outT.setMatched(true) ;
            outT.combineDateTime() ;
            // Hours are rounded to two decimals: 7.256 becomes 100 * 7.261 = 726.1, cut to 726,
            // then 7.26.
            dhours = ((long)(100 * (dhours + .005))) ;
            dhours = dhours / 100 ;
            outT.setWorkHours(dhours) ;
            outT.reload() ;

            if (!inT .hasRecords()) ;
            if (!outT.hasRecords()) ;
            }
          else
            matched = 1 ; // too many hours, records are left as they are
            
          }
        }
      if  (matched == 0) {
        inT .setMatched(false) ;
        inT.combineDateTime() ;
        inT.reload() ;

        outT.setMatched(false) ;
        outT.combineDateTime() ;
        outT.setWorkHours(0) ;
        outT.reload() ;
        }
      } while(inT .hasRecords()) ;
      }
    // Both forms end up reloaded in full, whether the loop ran or either loadRecords call returned
    // false.
    if (outT != null) { outT.reloadAll() ; outT = null ; }
    if (inT  != null) { inT .reloadAll() ; inT  = null ; }
    
    } // execute
    
}
