package com.teldelix.cats.EmpCommissionGroups.m;

public class LABundle_ja extends LABundle
{
  /**
   * Rows are read by index and must keep LABundle's order and count; only row 3 differs from
   * LABundle.
   */
  private Object[][] japaneseContents = {
      {"", "Zero not used"},
      {"", "Employee Commission Group:"},
      {"", "Type of Employee Commission Group"},
      {"", "注釈："}, 
      {"", "Notes about the Employee Commission Group"},
      {"","Employee Commission Groups"},
      {"","Global Comm.. %"},
      {"","Global comision for this group"}
    };

//sub-classes of LABundle must override this method in order to override this object content at runtime
  protected Object[][] getContents() {return japaneseContents;}  
  
}
