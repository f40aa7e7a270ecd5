/*
 * Supplies the Spanish labels for Spanish locales, row for row in the English table's id order so
 * each catalog field resolves the same index. Id 19 is the catalog title. Id 2 keeps the English
 * text, and id 4 writes its accented letter as a Unicode escape.
 */
package com.teldelix.cats.CreditCards.m;

public class LABundle_es
  extends LABundle
{
  private Object[][] spanishContents =
{
    {"","Zero not used"},

    {"",  "ID:"},
    {"", "CreditCards ID Number"},
    {"", "Fecha Modificacion"},
    {"", "Fecha Ultima Modificaci\u00f3n"},
    {"", "Clave:"},
    {"", "Clave Tarjeta Credito"},
    {"", "Nombre:"},
    {"",  "Nombre del Tipo"},
    {"", "Empieza Rango"},
    {"", "Primer numero en rango de numeros"},
    {"", "Fin del Rango"},
    {"",  "Ultimo numero en el rango de numeros"},
    {"", "Dias para Pagar"},
    {"", "Dias que se requiren para recibir el pago de los vouchers"},
    {"",  "% Comision"},
    {"", "Comision que se cobra sobre los vouchers"},
    {"", "Notas:"},
    {"", "Notas acerca de la Linea"},
    {"", "Tarjetas de Credito"},
    {"", "Deducir %"},
    {"", "Porcentaje a deducir de descuentos para esta tarjeta"},
    {"", "Tienda Internet"},
    {"", "Marca si esta tarjeta se puede usar en la tienda internet"}


};
   @Override
   protected Object[][] getContents()
   {
     return spanishContents;
   }

}
