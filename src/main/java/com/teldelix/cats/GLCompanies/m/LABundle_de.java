package com.teldelix.cats.GLCompanies.m;

// Do not modify below here
public class LABundle_de extends LABundle {
  // Do not modify above here

  // Modify below here
  private Object[][] germanContents = {
    {"","Zero not used"},
    {"","Abkürzung:"},
    {"","General Ledger Company Abreviation"},
    {"","Gesellschaft:"},
    {"","General Ledger Company"},
    {"","Exportieren Verzeichnis:"},
    {"","Directory in which to write export data"},
    {"","Notizen:"},
    {"","Motizen über die GL Gesellschaft"},
    {"","General Ledger Companies"},
    {"","Es gibt mindestens ein Konto das auf diese konto art hinweist."}};
  // Modify above here

  // Do not modify below here
  protected Object[][] getContents() {
    // Rows must keep the same count and order as the LABundle table, because callers fetch labels
    // by position. Row 0 stays a placeholder.
    return germanContents;
  }

}
// Do not modify above here
