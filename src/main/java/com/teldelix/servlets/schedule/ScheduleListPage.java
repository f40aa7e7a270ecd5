/*
 * Renders the schedule home page: an add-task form, the current time, and one table row per
 * schedule entry with an edit link and a remove link. For each row the entry is rebuilt with
 * createEntry, and formatScheduleParams turns its settings into query parameters appended to the
 * edit link, so that link carries the entry's current values. The page refreshes itself at the
 * start of each minute.
 */
package com.teldelix.servlets.schedule;

import com.qualavan.schedule.DailyEntryPanel;
import com.qualavan.schedule.DateTimeEditor;
import com.qualavan.schedule.EntryPanel;
import com.qualavan.schedule.ScheduleFrame;
import com.qualavan.schedule.ScheduleModel;
import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.configuration.ConfigServletBase;
import com.teldelix.servlets.configuration.MenuItem2;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ScheduleListPage extends ConfigServletBase {

  /**
   * Builds a query string for one entry, each part starting with '&'. Task, freq, hour and minute
   * are always added, then fields chosen by freq. Freq values outside 1 to 4 add nothing more.
   */
  public String formatScheduleParams(EntryPanel schedule)
    {
    int stask=schedule.getTypeIndex();
    int freq=schedule.getStatusIndex();
    Calendar cTest=Calendar.getInstance();
    String qString="";
    qString=qString+"&task="+stask;
    qString=qString+"&freq="+freq;
    qString=qString+"&schedHour="+schedule.getChooser().getHour24();
    qString=qString+"&schedMinute="+schedule.getChooser().getMinute();
    switch(freq)
      {
      case(1): // daily
        {
        // Freq 1 requires a DailyEntryPanel, or the cast throws ClassCastException. Calendar.MONTH
        // is zero-based, so a June date sends schedM=5.
        cTest.setTime(((DailyEntryPanel)schedule).getTimePicker().getBoundValue().getDate());
        qString=qString+"&schedY="+cTest.get(Calendar.YEAR);
        qString=qString+"&schedM="+cTest.get(Calendar.MONTH);
        qString=qString+"&schedD="+cTest.get(Calendar.DAY_OF_MONTH);
        break;
      }
      case(4): // hourly
        {
        qString=qString+"&hourly="+schedule.getInterval();
        break;
      }
      case(2): // weekdays, one bit per day starting with sunday
        {
        // The interval is a bit mask, bit 0 for sunday up to bit 6 for saturday; for example wd=5
        // sets bits 0 and 2 and yields &sunday=1&tuesday=1.
        int wd=schedule.getInterval();
        qString=qString+((wd&(int)Math.pow(2d,0))!=0?"&sunday=1":"");
        qString=qString+((wd&(int)Math.pow(2d,1))!=0?"&monday=1":"");
        qString=qString+((wd&(int)Math.pow(2d,2))!=0?"&tuesday=1":"");
        qString=qString+((wd&(int)Math.pow(2d,3))!=0?"&wednesday=1":"");
        qString=qString+((wd&(int)Math.pow(2d,4))!=0?"&thursday=1":"");
        qString=qString+((wd&(int)Math.pow(2d,5))!=0?"&friday=1":"");
        qString=qString+((wd&(int)Math.pow(2d,6))!=0?"&saturday=1":"");
        break;
      }
      case(3):
        {
        // Freq 3 requires a DateTimeEditor; here the date comes from its date chooser rather than
        // a time picker.
        cTest.setTime(((DateTimeEditor)schedule).getDateChooser().getBoundValue().getDate());
        qString=qString+"&schedY="+cTest.get(Calendar.YEAR);
        qString=qString+"&schedM="+cTest.get(Calendar.MONTH);
        qString=qString+"&schedD="+cTest.get(Calendar.DAY_OF_MONTH);
        break;
      }
    }
    return(qString);
  }

  @Override
  public PageRenderer doPageInstance(HttpServletRequest req, HttpServletResponse res)
    throws Exception {
    MenuItem2 selitem=getItem(11);
    ScheduleModel smTest=scheduler.getScheduleModel();
    // The second button's onclick retargets the form to the menu item's URL, so it leaves the page
    // instead of posting the add request.
    String backurl="onclick=\"document.config.action = '";
    backurl=backurl+selitem.getUrl();
    backurl=backurl+"';\"";
    String buttons=submitButton(ScheduleStrings.getString(1),"");
    buttons=buttons+"&nbsp;&nbsp;";
    buttons=buttons+submitButton(selitem.getHint(),backurl);
    String tbl="";
    // The default submit posts to the properties page in add mode.
    tbl=tbl+"\n<form name=config action=\""+encodeSpaces(configSchedPropServletMapping)+"?mode=add\" method=post>";
    tbl=tbl+buildInfoBox(selitem.getFormName(),selitem.getCommand(),buttons);
    tbl=tbl+"\n<table border=0 cellPadding=5 cellSpacing=0 width=97% align=center>";
    tbl=tbl+"\n<tr>";
    tbl=tbl+"\n  <td align=right><span class=stFunctions>"+ScheduleFrame.formatDateTime(Calendar.getInstance())+"</span></td>";
    tbl=tbl+"\n</tr>";
    tbl=tbl+"\n</table>";
    tbl=tbl+"\n<table class=stTablesBorder border=0 cellPadding=2 cellSpacing=1 width=97% align=center>";
    tbl=tbl+"\n<tr class=stTablesHeader>";
    // The header gets the model's column names plus two extra labels, for order and remove.
    for(int i=0;i<smTest.getColumnCount();i++)
      {
      tbl=tbl+"\n  <td>"+smTest.getColumnName(i)+"</td>";
    }
    tbl=tbl+"\n  <td>"+ScheduleStrings.getString(2)+"</td>";
    tbl=tbl+"\n  <td>"+ScheduleStrings.getString(3)+"</td>";
    tbl=tbl+"\n</tr>";
    for(int i=0;i<smTest.getRowCount();i++)
      {
      EntryPanel schedule=smTest.createEntry(i);
      String qString=formatScheduleParams(schedule);
      // The row index identifies the entry to edit, and the encoded settings follow it.
      String editURL=encodeSpaces(configSchedPropServletMapping)+"?mode=edit&row="+i+qString;
      String removeURL=encodeSpaces(configSchedRemoveServletMapping)+"?row="+i;
      tbl=tbl+"\n<tr class=stTablesBody>";
      tbl=tbl+"\n  <td><a href=\""+editURL+"\">"+smTest.getValueAt(i,0)+"</a></td>";
      tbl=tbl+"\n  <td>"+smTest.getValueAt(i,1)+"</td>";
      tbl=tbl+"\n  <td>"+smTest.getValueAt(i,2)+"</td>";
      // These two middle cells stay blank in every row.
      tbl=tbl+"\n  <td align=center>&nbsp;</td>";
      tbl=tbl+"\n  <td align=center>&nbsp;</td>";
      tbl=tbl+"\n  <td align=center><a href=\""+removeURL+"\"><img src=\""+baseUrl+"/images/remove.gif\" alt=\"Remove\" border=0></a></td>";
      tbl=tbl+"\n</tr>";
    }
    tbl=tbl+"\n</table>";
    tbl=tbl+"\n</form>";
    String title="TeldeLix(tm) XpertSchedule(tm)";
    PageRenderer pr=new PageRenderer(this);
    Calendar cal=Calendar.getInstance();
    // The refresh delay is the number of seconds left in the current minute: at 10:15:42 it is 18,
    // so the page reloads at 10:16:00.
    pr.addHeadLine("<meta http-equiv=\"Refresh\" content=\""+(60-cal.get(Calendar.SECOND))+";url="+encodeSpaces(configSchedHomeServletMapping)+"\">");
    pr.setSideArtUrl(null);
    pr.setShowSide(false);
    pr.setShowHeader(true);
    pr.setTitle(title);
    pr.setSubHeader(title+" <b>Home</b>");
    pr.setMainContent(tbl);
    return(pr);
  }

}
