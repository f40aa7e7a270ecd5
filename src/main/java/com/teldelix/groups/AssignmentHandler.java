/*
 * Reads member-to-group assignment rows and adds or removes single assignments.
 */
package com.teldelix.groups;

import com.qualavan.util.LatteMatrix;

public interface AssignmentHandler
{
  public void open3();
  public void close3();
  public LatteMatrix getAssignments();
  public boolean assign(Integer groupId, Integer detailId);
  public boolean unassign(Integer assignId);
}
