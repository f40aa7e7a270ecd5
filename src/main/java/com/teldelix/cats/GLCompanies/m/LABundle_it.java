package com.teldelix.cats.GLCompanies.m;

// Do not modify below here
public class LABundle_it extends LABundle {
  // Do not modify above here

  // Modify below here
  private Object[][] italianContents = {
    {"","Zero not used"},
    {"","Abbreviazione:"},
    {"","General Ledger Company Abreviation"},
    {"","Societ\u00e0:"},
    {"","General Ledger Company"},
    {"","Export Directory:"},
    {"","Directory in which to write export data"},
    {"","Note"},
    {"","Notes about the GL Company"},
    {"","General Ledger Companies"},
    {"","C'\u00e8 almeno un conto che fa riferimento a questo tipo conto."}};
  // Modify above here

  // Do not modify below here
  protected Object[][] getContents() {
    // Rows must keep the same count and order as the LABundle table, because callers fetch labels
    // by position. Row 0 stays a placeholder.
    return italianContents;
  }

}
// Do not modify above here
