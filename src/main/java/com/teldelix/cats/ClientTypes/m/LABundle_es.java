/*
 * Spanish label table for the client-types catalog. It replaces the base rows index for index
 * through getContents and keeps the same 14 rows. Entry 5 writes its accented letter with a Java
 * Unicode escape.
 */
package com.teldelix.cats.ClientTypes.m;

public class LABundle_es extends LABundle {
 @Override
 protected Object[][] getContents() {
   return spanishContents;
 }
 private Object[][] spanishContents = {
   {"", "Zero not used"}, //0
   {"", "Tipos Clientes"},//1
   {"", "ID:"}, //2
   {"", "Numero ID de Tipos de Clientes"},//3
   {"", "Fecha Modificacion"},//4
   {"", "Fecha Ultima Modificaci\u00f3n"},//5
   {"", "Clave:"},//6
   {"", "Clave Tipo Cliente"},//7
   {"", "Nombre:"},//8
   {"", "Nombre del Tipo"},//9
   {"", "Notas:"},//10
   {"", "Notas acerca de la Linea"},//11
   {"", "Catalogo de Tipos de Clientes"},//12
   {"",
    "Hay por lo menos un cliente que se refiere a este tipo de cliente"}//13
 };
}
