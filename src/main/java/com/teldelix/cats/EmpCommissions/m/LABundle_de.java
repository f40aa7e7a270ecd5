/*
 * Supplies German texts for the eleven label slots, picked up through the locale suffix that
 * ResourceBundle lookup appends to the base name; slot 0 stays a placeholder that lookups never
 * return.
 */
package com.teldelix.cats.EmpCommissions.m;

public class LABundle_de extends LABundle
{
private Object[][] germanContents = {
    {"","Zero not used"},
    {"","Mitarbeiter Kommissionen Katalog"},
    {"","Kommission %"},
    {"","Kommission f\u00FCr diese abteilung f\u00FCr diese gruppe"},
    {"","Gruppen Kommission:"},
    {"","Name von Angestellten Kommissions Gruppe"},
    {"","Abteilung:"},
    {"","Name von Abteilung"},
    {"","Mitarbeiter Kommissionen Katalog"},
    {"","Gruppen Kommission"},
    {"","Abteilung"}
};
protected Object[][] getContents()
{
  return germanContents;
}
}
