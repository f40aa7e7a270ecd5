/*
 * Builds the tabbed group editor around one GroupController shared by every tab. All tabs
 * therefore show the same group list model, and a group added in the edit tab appears in the
 * others. The long constructor adds edit, group assignment and rate tabs; the short one leaves out
 * the assignment tab and builds the controller without an assignment handler.
 */
package com.teldelix.groups;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class GroupTabsPanel extends JPanel
{
  public GroupTabsPanel(String title, String nameLabel, String discountLabel, String noteLabel, String groupLabel, String groupTitle, String assignTitle,
                        String memberLabel, String assignedLabel, String refColumn, String valueColumn, String selectTitle,
                        String sourceTitle, String assignedTitle, String discountTitle, String editTabTitle,
                        String groupTabTitle, String assignTabTitle,
                        GroupStore dataSource, AssignmentHandler assignHandler, GroupSource groupSource, DiscountHandler discountHandler)
  {
    // Creating the controller opens every handler passed in and loads the group store, so the
    // handlers must be ready to open when the panel is built.
    GroupController controller = new GroupController(dataSource, assignHandler, groupSource, discountHandler, refColumn, valueColumn);
    GroupEditPanel editPanel = new GroupEditPanel(title, nameLabel, discountLabel, noteLabel, groupLabel, groupTitle);
    GroupAssignPanel assignPanel = new GroupAssignPanel(assignTitle, memberLabel, assignedLabel);
    AssignPanel selectPanel = new AssignPanel(selectTitle, sourceTitle, assignedTitle, discountTitle);

    editPanel.setController(controller);
    // The assignment tab receives the same controller through setModels.
    assignPanel.setModels(controller);
    selectPanel.setController(controller);

    JTabbedPane manager = new JTabbedPane();
    // Tab titles come from the bundle by number; the last argument is each tab's tool tip.
    manager.addTab(LABundle.getLAString(11), null, editPanel, editTabTitle);
    manager.addTab(LABundle.getLAString(12), null, assignPanel, groupTabTitle);
    manager.addTab(LABundle.getLAString(13), null, selectPanel, assignTabTitle);
    setLayout(new BorderLayout());
    add(manager, BorderLayout.CENTER);
  }
  
  public GroupTabsPanel(String title, String nameLabel, String discountLabel, String noteLabel, String groupLabel,
                        String groupTitle, String selectTitle, String sourceTitle, String assignedTitle, String discountTitle, String editTabTitle,
                        String groupTabTitle, String assignTabTitle,
                        GroupStore dataSource, GroupSource groupSource, DiscountHandler discountHandler)
  {
    // This controller has no assignment tables, which is why no assignment tab is built here.
    GroupController controller = new GroupController(dataSource, groupSource, discountHandler);
    GroupEditPanel editPanel = new GroupEditPanel(title, nameLabel, discountLabel, noteLabel, groupLabel, groupTitle);
    AssignPanel selectPanel = new AssignPanel(selectTitle, sourceTitle, assignedTitle, discountTitle);

    editPanel.setController(controller);
    selectPanel.setController(controller);

    JTabbedPane manager = new JTabbedPane();
    manager.addTab(LABundle.getLAString(11), null, editPanel, editTabTitle);
    manager.addTab(LABundle.getLAString(13), null, selectPanel, assignTabTitle);
    setLayout(new BorderLayout());
    add(manager, BorderLayout.CENTER);
  }
}
