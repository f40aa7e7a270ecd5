/*
 * Holds the texts shown by the panels of this package, as rows of key and text handed out through
 * getContents.
 */
package com.teldelix.groups;

public class GroupStrings extends LABundle
{
  /**
   * The positions match the numbers the panels pass to LABundle.getLAString: positions 4 to 7 hold
   * the captions of the add, clear, modify and remove buttons, and position 9 holds the text
   * appended to a group name in the in-use dialog. Position 0 is a placeholder. Inserting or
   * removing a row shifts every text after it to a new position.
   */
  private Object[][] contents =
  {
    {"", "Zero not used"}, // NOI18N
    {"",
     "\u5272\u5f53\u3066"}, // NOI18N
    {"",
     "\u672a\u5272\u5f53\u3066"}, // NOI18N
    {"",
     "\u8868\u793a\u3092\u66f4\u65b0"}, // NOI18N
    {"", "Add group"}, // NOI18N
    {"", "Clear fields"}, // NOI18N
    {"", "Modify group"}, // NOI18N
    {"", "Remove group"}, // NOI18N
    {"",
     "\u9069\u7528"}, // NOI18N
    {"", " is in use."}, // NOI18N
    {"",
     "\u30b0\u30eb\u30fc\u30d7\u3092\u524a\u9664"}, // NOI18N
    {"",
     "\u30b0\u30eb\u30fc\u30d7"}, // NOI18N
    {"", "Members"}, // NOI18N
    {"",
     "\u9078\u629e"}, // NOI18N
    {"", "Client Discount Group"}, // NOI18N
    {"",
     "\u540d\u79f0:"}, // NOI18N
    {"", "Global discount:"}, // NOI18N
    {"",
     "\u6ce8\u91c8\uff1a"}, // NOI18N
    {"", "List of Clients Discount"}, // NOI18N
    {"",
     "Groups:"}, // NOI18N
    {"",
     "Select one or more client(s) and a group to assign them to."},
    // NOI18N
    {"", "Client Discount Groups"}, // NOI18N
    {"",
     "\u30af\u30e9\u30a4\u30a2\u30f3\u30c8"}, // NOI18N
    {"",
     "\u30af\u30e9\u30a4\u30a2\u30f3\u30c8"}, // NOI18N
    {"",
     "Select one or more department(s) and a group to assign them to."},
    // NOI18N
    {"",
     "\u90e8\u9580"}, // NOI18N
    {"",
     "\u7387"}, // NOI18N
    {"", "Client Discount Assigns"}, // NOI18N
    {"", "Client Discount Selects"}, // NOI18N
    {"", "Employee Discount Group"}, // NOI18N
    {"", "List of Employees Discount"}, // NOI18N
    {"",
     "\u30b0\u30eb\u30fc\u30d7\u306b\u5272\u308a\u5f53\u3066\u305f\u30441\u4eba\u4ee5\u4e0a\u306e\u5f93\u696d\u54e1\u3092\u9078\u3093\u3067\u304f\u3060\u3055\u3044"},
    // NOI18N
    {"", "Employee Discount Groups"}, // NOI18N
    {"",
     "\u5f93\u696d\u54e1"}, // NOI18N
    {"",
     "\u5f93\u696d\u54e1"}, // NOI18N
    {"", "Employee Discount Assigns"}, // NOI18N
    {"", "Employee Discount Selects"}, // NOI18N
    {"", "Employee Commission Group"}, // NOI18N
    {"", "List of Employees Commission"}, // NOI18N
    {"", "Employee Commission Groups"}, // NOI18N
    {"", "Employee Commission Assigns"}, // NOI18N
    {"", "Employee Commission Selects"}, // NOI18N
  };

  /**
   * Returns the array itself, so changes made by a caller reach this bundle's table.
   */
  protected Object[][] getContents()
  {
    return contents;
  }
}
