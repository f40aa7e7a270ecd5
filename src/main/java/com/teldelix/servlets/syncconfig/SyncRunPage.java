/*
 * Runs one synchronization task chosen by the type parameter, in two passes. Until syncY, syncM
 * and syncD are all posted, it renders a date form that posts type back as a hidden field. Once
 * they are present, it starts the task for that date, stores a notice in the user session and
 * redirects to the menu item's URL. Type 10 starts an export, 9 a per-store file copy and 7 a file
 * sync.
 */
package com.teldelix.servlets.syncconfig;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.configuration.ConfigServletBase;
import com.teldelix.servlets.configuration.MenuItem2;
import com.teldelix.sync.ExportLauncher;
import com.teldelix.sync.FileCopyOutThread;
import com.teldelix.sync.FilesInSyncTask;

import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SyncRunPage extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest req, HttpServletResponse res)
    throws Exception {
    String selsection=req.getParameter("type");
    // without a date this page shows the date form;
    // with one it runs the selected task.
    int selectedIndex=Integer.parseInt(selsection);
    MenuItem2 selitem=getItem(selectedIndex);
    String store=req.getParameter("store"); // store ONLY for special types..
    String selY=req.getParameter("syncY");
    String selM=req.getParameter("syncM");
    String selD=req.getParameter("syncD");
    if(selY==null||selM==null||selD==null)
      {
      // The onclick retargets the form, so the second button goes to the menu item's URL instead
      // of applying.
      String backurl="onclick=\"document.config.action = '";
      backurl=backurl+selitem.getUrl();
      backurl=backurl+"';\"";

      String tbl="";
      String buttons=submitButton("Apply","");
      buttons=buttons+"&nbsp;&nbsp;";
      buttons=buttons+submitButton(selitem.getHint(),backurl);

      tbl=tbl+"\n<form name=config action=\""+ encodeSpaces(configSyncDatesServletMapping) +"\" method=post>";
      tbl=tbl+"\n<input type=hidden name=type value="+selectedIndex+">";
      tbl=tbl+buildInfoBox(selitem.getFormName(),selitem.getCommand(),buttons);
      tbl=tbl+"\n<table border=0 cellpadding=0 cellspacing=10>";
      // Only type 9 asks for a store number.
      if(selectedIndex==9)
        {
        tbl=tbl+"\n<tr>";
        tbl=tbl+"\n  <td valign=bottom>For which store?</td>";
        tbl=tbl+"\n  <td valign=bottom><input type=text name=store size=3></td>";
        tbl=tbl+"\n</tr>";
      }
      tbl=tbl+"\n<tr>";
      tbl=tbl+"\n  <td valign=bottom>Set to which date?</td>";
      // The select names match the three date parameters checked above, and the selects are built
      // from the current time.
      tbl=tbl+"\n  <td valign=bottom>"+buildDateSelects(Calendar.getInstance(),false,"syncY","syncM","syncD")+"</td>";
      tbl=tbl+"\n</tr>";
      tbl=tbl+"\n</table>";
      tbl=tbl+"\n</form>";
      String title="TeldeLix(tm) Web Store Configuration";
      PageRenderer pr=new PageRenderer(this);
      pr.setSideArtUrl(null);
      pr.setShowSide(false);
      pr.setShowHeader(true);
      pr.setTitle(title);
      pr.setSubHeader(title+" <b>Synchhronize</b>");
      pr.setMainContent(tbl);
      return(pr);
      }
    else
      {
      // Other type values start nothing but still get the notice and the redirect.
      switch(selectedIndex)
        {
        case(10):
          {
          ExportLauncher exlGo=new ExportLauncher(getDatabase(),defaultLevel,helpBroker,config,counter);
          exlGo.startExportFrom(makeDate(selY,selM,selD).getTime());
          break;
        }
        case(9):
          {
          // A blank or non-numeric store number falls back to 0 rather than failing.
          int storeNo=0;
          try
            {
            storeNo=Integer.parseInt(store);
          }
          catch(Exception exi)
            {
            storeNo=0;
          }
          FileCopyOutThread fcout=new FileCopyOutThread(getDatabase(),defaultLevel,helpBroker,config,counter);
          fcout.exportFrom(storeNo,makeDate(selY,selM,selD).getTime());
          break;
        }
        case(7):
          {
          FilesInSyncTask fisOut=new FilesInSyncTask(getDatabase(),defaultLevel,helpBroker,config,counter);
          fisOut.startSyncFor(makeDate(selY,selM,selD).getTime());
          break;
        } 
      }
      // The notice text is stored with setCustomerId on the session before redirecting.
      getUserSession(req).setCustomerId("<b><font color=#FF0000>Update:</font> "+selitem.getFormName()+".</b>");
      res.sendRedirect(selitem.getUrl());
      return(null);
    }
  }
}
