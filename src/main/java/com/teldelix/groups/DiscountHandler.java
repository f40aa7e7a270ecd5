/*
 * Reads and writes a member's rate within a group, and is told of deleted groups.
 */
package com.teldelix.groups;

public interface DiscountHandler
{
  public void open2();
  public void close2();
  public void unassignMember(Object groupId);
  public Object getDiscount(Object groupId, Object memberId);
  public void setDiscount(Object groupId, Object memberId, Object discount);
}
