/*
 * Storage of groups: load before use, add, update and delete groups, list them, fetch a group's
 * row, and map names to ids both ways.
 */
package com.teldelix.groups;

import java.util.Vector;

public interface GroupStore
{
  public void load();
  public void unload();
  public boolean addGroup(String groupName, Double discount, String note);
  public boolean updateGroup(String groupName, Double discount, String note);
  public boolean deleteGroup(Object groupName);
  public Vector getGroups();
  public Vector findGroupRow(String groupName);
  public Object getGroupId(Object groupName);
  public Object getGroupName(Object groupId);
}
