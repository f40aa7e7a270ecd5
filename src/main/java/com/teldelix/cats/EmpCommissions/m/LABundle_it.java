/*
 * Supplies Italian texts for the eleven label slots, picked up through the locale suffix that
 * ResourceBundle lookup appends to the base name; slot 0 stays a placeholder that lookups never
 * return.
 */
package com.teldelix.cats.EmpCommissions.m;

public class LABundle_it extends LABundle
{
private Object[][] italianContents = {
    {"","Zero not used"},
    {"","Catalogo Commissioni Impiegati"},
    {"","Commissione %"},
    {"","Commissione per questo dipartimento per questo gruppo"},
    {"","Gruppo Commissione:"},
    {"","Nome Gruppo Commesse Impiegato"},
    {"","Dipartimento:"},
    {"","Nome Dipartimento"},
    {"","Catalogo Commissioni Impiegato"},
    {"","Gruppo Commissione"},
    {"","Dipartimento"}
};
protected Object[][] getContents()
{
  return italianContents;
}
}
