/*
 * Spanish table for the top-level account texts, returned by getContents in place of the base
 * table. Every row after the placeholder is translated.
 */
package com.teldelix.cats.GLTopAccounts.m;

public class LABundle_es extends LABundle
{
  /**
   * Lookups go by position, so these 32 rows must stay in the base order: item 31 resolves and
   * item 32 falls back. Rows 15 to 17 are the digit and length messages and must sit at the same
   * indexes as in the base.
   */
  private Object[][] spanishContents =
  {
      {"", "Zero not used"},
      {"", "Cuentas Contables Primer Nivel"},
      {"", "Numero Cuenta:"},
      {"", "Numero Cuenta"},
      {"", "Abreviatura"},
      {"", "Abreviatura Cuenta Contable Primer Nivel"},
      {"", "Cuenta:"},
      {"", "Nombre Cuenta Contable Primer Nivel"},
      {"", "Pasar Saldo:"},
      {"", "Marcar si el saldo de esta cuenta se debe pasar al siguiente año."},
      {"", "Notas:"},
      {"", "Notas acerca de la Cuenta"},
      {"", "Tipo Cuenta:"},
      {"", "Tipo Cuenta Contable"},
      {"", "Tipo Cuenta"},
      {"", "Debes capturar solo digitos para un numero"},
      {"", "Es demasiado corto el numero"},
      {"", "El numero es muy largo"},
      {"", "Balance"},
      {"", "Marca si este tipo de cuenta debe incluirse en el reporte de Balance General"},
      {"", "Resultados:"},
      {"", "Marca si este tipo de cuenta debe incluirse en el reporte de Resultados"},
      {"", "Adelante:"},
      {"", "Marca si este saldo se traspasa al proximo año"},
      {"", "Periodico:"},
      {"", "Marca si se pone a cero esta cuenta al inicio del año"},
      {"", "Cargo:"},
      {"", "Marca si este tipo de cuenta normalmente tiene un saldo de cargo"},
      {"", "Abono:"},
      {"", "Marca si esta cuenta normalmente tiene un saldo de abono"},
      {"", "Adelante:"},
      {"", "Marca si esta cuenta se pone a cero al inicio del ciclo contable"}
  };

  /**
   * Replaces the whole base table; nothing falls through to the English rows.
   */
  protected Object[][] getContents()
  {
    return spanishContents;
  }
}
