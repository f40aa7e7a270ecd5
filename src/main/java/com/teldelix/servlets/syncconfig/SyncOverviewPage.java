/*
 * Renders the synchronization menu: a form whose submit button posts to menu item 3's URL, wrapped
 * around a menu table of items 4, 7 and 10. Nothing is read from the request.
 */
package com.teldelix.servlets.syncconfig;

import com.teldelix.servlets.PageRenderer;
import com.teldelix.servlets.configuration.ConfigServletBase;
import com.teldelix.servlets.configuration.MenuItem2;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SyncOverviewPage extends ConfigServletBase {

  @Override
  public PageRenderer doPageInstance(HttpServletRequest req, HttpServletResponse res)
    throws Exception {
    String title="TeldeLix(tm) Web Store Configuration";
    MenuItem2 selitem=getItem(3);
    String body="";
    MenuItem2[] menuItems
      ={ getItem(4),
      // add special functions to export and reload files 
      getItem(7),getItem(10)
    };
    // The info box carries item 3's form name and command, plus a submit button labelled with its
    // hint.
    body=body+"\n<form name=config action=\""+selitem.getUrl()+"\" method=post>";
    body=body+buildInfoBox(selitem.getFormName(),selitem.getCommand(),submitButton(selitem.getHint(),""));
    body=body+buildMenuTable(menuItems);
    body=body+"\n</form>";
    PageRenderer pr=new PageRenderer(this);
    pr.setSideArtUrl(null);
    pr.setShowSide(false);
    pr.setShowHeader(true);
    pr.setTitle(title);
    pr.setSubHeader(title+" <b>Synchronize</b>");
    pr.setMainContent(body);
    return(pr);
  }
}
