/*
 * Spanish texts for the account-type form, returned through getContents so LABundle.getLAString
 * finds them by row index when this bundle is the loaded one. Each of the sixteen used rows is
 * translated, and the row order must stay aligned with LABundle.
 */
package com.teldelix.cats.GLAcctTypes.m;

public class LABundle_es extends LABundle
{
  private Object[][] spanishContents = {
  {"","Zero not used"},
  {"","Abreviatura"},
  {"","Abreviatura Tipo Cuenta Contable"},
  {"","Tipo Cuenta:"},
  {"","Tipo Cuenta Contable"},
  {"","Notas:"},
  {"","Notas acerca del Tipo Cuenta"},
  {"","Tipos Cuentas Contables"},
  {"","Hay por lo menos una cuenta que se refiere a este tipo de cuenta"},
  {"","Cargo:"},
  {"","Marca si este tipo de cuenta normalmente tiene un saldo de cargo"},
  {"","Abono:"},
  {"","Marca si esta cuenta normalmente tiene un saldo de abono"},
  {"","Adelante:"},
  {"","Marca si este saldo se traspasa al proximo año"},
  {"","Periodico:"},
  {"","Marca si se pone a cero esta cuenta al inicio del año"}
  };
@Override
protected Object[][] getContents()
{
  return spanishContents;
}
}
