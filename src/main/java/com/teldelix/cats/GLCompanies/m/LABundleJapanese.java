package com.teldelix.cats.GLCompanies.m;

// Do not modify below here
public class LABundleJapanese extends LABundle {
  // Do not modify above here

  // Modify below here
  private Object[][] japaneseAltContents = {
    {"","Zero not used"},
    {"","Abreviation:"},
    {"","General Ledger Company Abreviation"},
    {"","会社:"},
    {"","General Ledger Company"},
    {"","Export Directory:"},
    {"","Directory in which to write export data"},
    {"","注釈：" },
    {"","Notes about the GL Company"},
    {"","General Ledger Companies"},
    {"","There is at least one account that refers to this account type."}};
  // Modify above here

  // Do not modify below here
  protected Object[][] getContents() {
    // Rows must keep the same count and order as the LABundle table, because callers fetch labels
    // by position. Row 0 stays a placeholder.
    return japaneseAltContents;
  }

}
// Do not modify above here
