package com.teldelix.cats.EmpCommissionGroups.m;

public class LABundleJapaneseVariant extends LABundle
{
  /**
   * Holds the same rows as LABundle_ja; order and count must match LABundle because lookups go by
   * index.
   */
  private Object[][] japaneseVariantContents = {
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
  protected Object[][] getContents() {return japaneseVariantContents;}  
  
}
