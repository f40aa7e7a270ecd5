/*
 * Italian label table for the client-types catalog. It overrides getContents so that each index
 * from 0 to 13 returns the Italian text in place of the base entry.
 */
package com.teldelix.cats.ClientTypes.m;

public class LABundle_it extends LABundle {
 @Override
 protected Object[][] getContents() {
   return italianContents;
 }
 private Object[][] italianContents = {
   {"", "Zero not used"}, //0
   {"", "Tipi Clienti"},//1
   {"", "ID:"}, //2
   {"", " Numero ID ClientTypes"},//3
   {"", "Mod-Data"},//4
   {"", "Data ultima modifica"},//5
   {"", "Codice:"},//6
   {"", "Codice ClientTypes"},//7
   {"", "Nome:"},//8
   {"", "Nome Tipo"},//9
   {"", "Note"},//10
   {"", "Note su Linea"},//11
   {"", "Catalogo Tipi Clienti"},//12
   {"",
    "C'è almeno un cliente che fa riferimento a questi tipi cliente."}//13
 };
}
