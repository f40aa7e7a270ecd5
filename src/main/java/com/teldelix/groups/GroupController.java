/*
 * Connects the group store, the member source and the assignment and discount handlers to the
 * Swing panels. Each constructor opens its handlers and builds the list and table models that the
 * panels display. The panels then call back to add, change or remove groups, move members into and
 * out of groups, and read or write per-member rates. Names shown in the lists become ids by
 * finding the name in column 1 of a model's rows and taking column 0 of that row. selectGroup
 * stores the row that modifyGroup checks later, so it must run first.
 */
package com.teldelix.groups;

import com.qualavan.component.MessageDialog;
import com.qualavan.util.LatteMatrix;

import java.util.Vector;

import javax.swing.AbstractListModel;

public class GroupController
{
  protected Vector currentGroup;
  protected GroupStore dataSource;
  protected GroupListModel2 groupModel;
  protected AssignmentHandler assignHandler;
  protected GroupListModel groupTable;
  protected GroupTableModel memberTable;
  protected GroupSource groupSource;
  protected DiscountHandler discountHandler;
  protected GroupListModel assignmentTable;

  /**
   * This form leaves assignHandler, groupTable and memberTable null, so refreshTables,
   * assignMembers and unassignMembers need the other constructor; removeGroups checks memberTable
   * for null.
   */
  public GroupController(GroupStore dataSource, GroupSource groupSource, DiscountHandler discountHandler)
  {
    this.dataSource = dataSource;
    this.dataSource.load();
    this.groupSource = groupSource;
    this.groupSource.open4();
    this.discountHandler = discountHandler;
    this.discountHandler.open2();
    groupModel = new GroupListModel2(dataSource.getGroups());
    assignmentTable = new GroupListModel(new LatteMatrix());
    reloadAssignments();
  }

  public GroupController(GroupStore dataSource, AssignmentHandler assignHandler, GroupSource groupSource, DiscountHandler discountHandler, String refColumn, String valueColumn)
  {
    this.dataSource = dataSource;
    this.dataSource.load();
    this.assignHandler = assignHandler;
    this.assignHandler.open3();
    this.groupSource = groupSource;
    this.groupSource.open4();
    this.discountHandler = discountHandler;
    this.discountHandler.open2();
    groupModel = new GroupListModel2(dataSource.getGroups());
    groupTable = new GroupListModel(new LatteMatrix());
    memberTable = new GroupTableModel(new String[] {refColumn, valueColumn}, new LatteMatrix());
    assignmentTable = new GroupListModel(new LatteMatrix());
    refreshTables();
    reloadAssignments();
  }

  public AbstractListModel getGroupModel()
  {
    return groupModel;
  }

  public AbstractListModel getGroupTable()
  {
    return groupTable;
  }

  public GroupTableModel getMemberTable()
  {
    return memberTable;
  }

  public AbstractListModel getAssignmentTable()
  {
    return assignmentTable;
  }

  public boolean addGroup(String name, Double globalDiscount, String note)
  {
    // An empty name is refused before the store is asked; a null name throws here.
    if (name.equals(""))
    {
      return false;
    }

    if (dataSource.addGroup(name, globalDiscount, note))
    {
      groupModel.setItems(dataSource.getGroups());
      return true;
    }
    return false;
  }

  public boolean modifyGroup(String name, Double globalDiscount, String note)
  {
    // Only the group last passed to selectGroup can be updated, and its name cannot change,
    // because it must equal column 1 of that row.
    if (name.equals(currentGroup.get(1).toString()))
    {
      return dataSource.updateGroup(name, globalDiscount, note);
    }
    return false;
  }

  public boolean removeGroups(Object[] groupNames)
  {
    Vector remainingNames = new Vector();

    // Column 0 of memberTable rows holds the group name written by refreshTables, so a group that
    // still has members is reported in a dialog and kept.
    for (int i = 0; i < groupNames.length; ++i)
    {
      // without a member table there are no assignments to keep a group in use
      if (memberTable == null ||
          memberTable.getRows().getColumn(0).indexOf(groupNames[i]) == -1)
      {
        remainingNames.add(groupNames[i]);
      }
      else
      {
        new MessageDialog(groupNames[i].toString() +
          LABundle.getLAString(9),
          LABundle.getLAString(10),
          0, -1);
      }
    }

    for (int i = 0; i < remainingNames.size(); ++i)
    {
      Object remainingName = remainingNames.get(i);
      // The id is looked up before the delete, while the name is still in the store, so the
      // discount handler can be told which group was removed.
      Object groupId = dataSource.getGroupId(remainingName.toString());

      dataSource.deleteGroup(remainingName);
      discountHandler.unassignMember(groupId);
    }
    groupModel.setItems(dataSource.getGroups());
    // Returns true even when some groups were kept because they were in use.
    return true;
  }

  public Vector selectGroup(String groupName)
  {
    return currentGroup = dataSource.findGroupRow(groupName);
  }

  public void refreshTables()
  {
    LatteMatrix masterRows = assignHandler.getAssignments();
    LatteMatrix detailRows = new LatteMatrix();

    for (int i = 0; i < masterRows.getRowCount(); ++i)
    {
      // Assignment rows hold an id, a member name and a group id in columns 0 to 2. Rows with a
      // group id above zero move to memberTable as group name, member name, group id and id; the
      // rest stay in groupTable as unassigned members.
      Integer groupId = (Integer)masterRows.getElement(i, 2);

      if (groupId.intValue() > 0)
      {
        String detailName =
          dataSource.getGroupName(groupId).toString();
        Vector detailRow = new Vector();

        detailRow.add(detailName);
        detailRow.add(masterRows.getElement(i, 1));
        detailRow.add(groupId);
        detailRow.add(masterRows.getElement(i, 0));
        detailRows.addRow(detailRow);
        masterRows.removeRow(i);
        // removeRow shifts later rows up, so stepping back makes the next pass check the row that
        // moved into index i.
        --i;
      }
    }
    groupTable.setData(masterRows);
    memberTable.setRows(detailRows);
  }

  public void assignMembers(Object groupName, Object[] memberNames)
  {
    Object groupId = dataSource.getGroupId(groupName.toString());

    for (int i = 0; i < memberNames.length; ++i)
    {
      int detailRow = groupTable.getData().getColumn(1).
        indexOf(memberNames[i]);
      Object detailId = groupTable.getData().getColumn(0).
        get(detailRow);
      assignHandler.assign((Integer)groupId, (Integer)detailId);
    }
    refreshTables();
  }

  public void unassignMembers(int[] memberRows)
  {
    for (int i = 0; i < memberRows.length; ++i)
    {
      // memberRows are row indexes of memberTable; column 3 holds the id copied from column 0 of
      // the assignment rows.
      Object assignId = memberTable.getRows().getElement(memberRows[i],
        3);

      assignHandler.unassign((Integer)assignId);
    }
    refreshTables();
  }

  public void reloadAssignments()
  {
    assignmentTable.setData(groupSource.getRows());
  }

  public Object getDiscount(Object groupName, Object detailName)
  {
    Object groupId = dataSource.getGroupId(groupName.toString());
    int detailRow = assignmentTable.getData().getColumn(1).
      indexOf(detailName);
    Object detailId = assignmentTable.getData().getColumn(0).
      get(detailRow);

    return discountHandler.getDiscount(groupId, detailId);
  }

  public void setDiscount(Object groupName, Object[] detailNames, Object discount)
  {
    Object groupId = dataSource.getGroupId(groupName.toString());

    for (int i = 0; i < detailNames.length; ++i)
    {
      int detailRow = assignmentTable.getData().getColumn(1).
        indexOf(detailNames[i]);
      Object detailId = assignmentTable.getData().getColumn(0).
        get(detailRow);
      discountHandler.setDiscount(groupId, detailId, discount);
    }
  }
}
