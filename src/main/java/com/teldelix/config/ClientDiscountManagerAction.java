/*
 * Opens a frame for managing client discounts once the "ClientDiscountManager" permission allows
 * it. The frame holds a GroupTabsPanel built from thirteen LABundle strings and three views:
 * ClientDiscountGroupsModel, DepartmentsForm and ClientDiscountsCatalog. All three views share the
 * connection given to this action's constructor. The frame is then sized and shown through
 * SwingUtil.
 */
package com.teldelix.config;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.SwingUtil;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.ClientDiscountGroups.m.ClientDiscountGroupsModel;
import com.teldelix.cats.ClientDiscounts.m.ClientDiscountsCatalog;
import com.teldelix.cats.Departments.m.DepartmentsForm;
import com.teldelix.groups.GroupTabsPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JComponent;

/**
 * Client Discount Manager Window action
 *
 */
public class ClientDiscountManagerAction extends BaseConfigAction
  {
  /**
   * This connection feeds every view in the panel. It is kept as a field because the base
   * constructor called below takes no connection.
   */
  DatabaseConnection database3;
  public ClientDiscountManagerAction(JComponent parent, DatabaseConnection database3, int mode, HelpBroker helpSet, LicensedAction context, int role)
    {
    super(parent, mode, helpSet, context, role);
    this.database3 = database3;
    }

  /**
   * Opens the client discount manager window
   * @param event ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent event)
    {
    boolean b = false;
    com.qualavan.security.Permissions permissions = null;

    try
      {
      // Any exception from the permission lookup is caught and treated as no access, so the action
      // then does nothing. That includes the NullPointerException from a null result.
      permissions = appContext.checkAccess(userRole, "ClientDiscountManager");
      b = permissions.getCanUse();
      }
    catch (Exception e)
      {
      b = false;
      }

    if (b)
      {
      try
        {
        // String 39 is passed twice, in the eighth and eleventh slots. Each view receives MS_NONE,
        // a null third argument, the app context, the role and a white background.
        GroupTabsPanel gtp = new GroupTabsPanel(LABundle.getLAString(32), LABundle.getLAString(33),
                                                LABundle.getLAString(34), LABundle.getLAString(35),
                                                LABundle.getLAString(36), LABundle.getLAString(37),
                                                LABundle.getLAString(38), LABundle.getLAString(39),
                                                LABundle.getLAString(40), LABundle.getLAString(41),
                                                LABundle.getLAString(39), LABundle.getLAString(42),
                                                LABundle.getLAString(43),
                                                new ClientDiscountGroupsModel(database3, MS_NONE, null, appContext, userRole, Color.white),
                                                new DepartmentsForm(database3, MS_NONE, null, appContext, userRole, Color.white),
                                                new ClientDiscountsCatalog(database3, MS_NONE, null, appContext, userRole, Color.white));

        latteJFrame window = new latteJFrame(LABundle.getLAString(44));
        window.getContentPane().setLayout(new BorderLayout());
        window.getContentPane().add(gtp, BorderLayout.CENTER);

        // The frame is shown only after the panel is added, so it opens fully built. An exception
        // while building any view or the frame is printed as a stack trace.
        SwingUtil.showWindow(window, .85);
        }
      catch (Exception e)
        {
        e.printStackTrace();
        }
      }
    }
  }
