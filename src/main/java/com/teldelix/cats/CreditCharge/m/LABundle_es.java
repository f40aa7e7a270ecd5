/*
 * Spanish labels returned by getContents in place of the base table when this class is loaded.
 * getLAString reads them by the same positions, so the row order must match the base table entry
 * for entry.
 */
package com.teldelix.cats.CreditCharge.m;

public class LABundle_es extends LABundle {

  private Object[][] spanishEntries = {
      {"", "Zero not used"},
      {"", "Clave:"},
      {"", "Clave Cargo/Abono"},
      {"", "Cargo/Abono"},
      {"", "Nombre del Cargo o Abono"},
      {"", "Notas:"},
      {"", "Notas acerca del Cargo o Abono"},
      {"", "Cargo Abono"},
      {"", "ID:"},
      {"", "Numero ID Cargo/Abono"},
      {"", "Clave Cargo/Abono"},
      {"", "Numero Cuenta:"},
      {"", "Numero Cuenta Contable"},
      {"", "Cuenta:"},
      {"", "Nombre Cuenta Contable"},
      {"", "Tipo de Impuesto"},
      {"", "Tipo de Impuesto a usar"},
      {"", "Tipo Impuesto"},
      {"", "Cuenta Contable"}
     };

  @Override
  protected Object[][] getContents() {return spanishEntries;}
}
