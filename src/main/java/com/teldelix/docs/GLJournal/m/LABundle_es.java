/*
 * Spanish table of general ledger journal strings: 56 rows at the base table's positions, with row
 * 0 unused. Rows 46 to 48 correspond to the base rows for an unbalanced or incomplete journal.
 * Rows 26 and 51 keep the same text as the base.
 */
package com.teldelix.docs.GLJournal.m;

/**
 * Its _es suffix lets ResourceBundle lookup choose it for a Spanish locale; the static lookups
 * come from the base class.
 */
public class LABundle_es extends LABundle {
  private Object[][] spanishContents = {
     {"",  "Zero not used" },
     {"",  " ENTRADAS DIARIOS CONTABLES" },
     {"",  "Num." },
     {"",  "Numero Diario" },
     {"",  "Empleado" },
     {"",  "Numero de Empleado" },
     {"",  "Tienda" },
     {"",  "Tienda que hace Diario" },
     {"",  "Estacion:" },
     {"",  "Estacion que hace Diario Contabilidad" },
     {"",  "Fecha:" },
     {"",  "Fecha Diario" },
     {"",  "Descripcion:" },
     {"",  "Descripcion Entrada Diario" },
     {"",  "Referencia" },
     {"",  "Referencia Diario" },
     {"",  "Cargo Total:" },
     {"",  "Suma total cargos" },
     {"",  "Abono Total:" },
     {"",  "Suma total abonos" },
     {"",  "Diferencia:" },
     {"",  "Diferencia entre Cargos y Abonos" },
     {"",  "Notas:" },
     {"",  "Notas acerca de la entrada en Diario" },
     {"",  "Tipo Diario:" },
     {"",  "Tipo Entrada Diario" },
     {"",  "GLJournal_ID" },
     {"",  "Numero Documento" },
     {"",  "Numero de linea" },
     {"",  "Numero Renglon" },
     {"",  "Numero Cuenta" },
     {"",  "Cuenta" },
     {"",  "Nombre Cuenta Contable" },
     {"",  "Descripcion" },
     {"",  "Descripcion del renglon entrada" },
     {"",  "Cargo" },
     {"",  "Monto Cargo" },
     {"",  "Abono" },
     {"",  "Monto Abono" },
     {"",  "Tipo Diario" },
     {"",  "No se encontro el Numero Cuenta Contable" },
     {"",  "No puedes tener montos de cargo y abono en el mismo renglon" },
     {"",  "No puedes tener montos negativos de cargos" },
     {"",  "No puedes tener montos negativos de abonos" },
     {"",  "Acepto" },
     {"",  "No son iguales los montos de credit y abono!" },
     {"",  " P O L I Z A   N O   B A L A N C E A D O" },
     {"",  "La Poliza de Libro Mayor contiene menos de dos lineas!" },
     {"",  " P O L I Z A   I N C O M P L E T A" },
     {"",  "Escoja el aticulo que desea " },
     {"",  "No tienes permiso para usar el Catalogo de Cuentas Contables" },
     {"",  "*Test*" },
     {"",  "Exportado" },
     {"",  "Se ha exportado este documento" },
     {"",  "Compa\u00F1ia:" },
     {"",  "Empresa contable al que pertenece el Diario" },
  };

  /**
   * Replaces the table read by the inherited lookups when this class is the resolved bundle. Row
   * 54 holds the table's only Unicode escape.
   */
  @Override
  protected Object[][] getContents(){
    return spanishContents;
  }

}
