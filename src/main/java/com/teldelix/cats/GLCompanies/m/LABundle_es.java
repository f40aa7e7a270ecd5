package com.teldelix.cats.GLCompanies.m;

// Do not modify below here
public class LABundle_es extends LABundle {
  // Do not modify above here

  // Modify below here
  private Object[][] spanishContents = {
    {"","Zero not used"},
    {"","Abreviatura"},
    {"","Abreviatura Empresa Contable"},
    {"","Compa¤ia:"},
    {"","Cia. Contable"},
    {"","Directorio Exportacion:"},
    {"","Directorio al cual escribir los datos de exportacion"},
    {"","Notas:"},
    {"","Notas acerca de la Empresa Contable"},
    {"","Empresas Contables"},
    {"","Hay por lo menos una cuenta que se refiere a este tipo de cuenta"}};
  // Modify above here

  // Do not modify below here
  protected Object[][] getContents() {
    // Rows must keep the same count and order as the LABundle table, because callers fetch labels
    // by position. Row 0 stays a placeholder.
    return spanishContents;
  }

}
// Do not modify above here
