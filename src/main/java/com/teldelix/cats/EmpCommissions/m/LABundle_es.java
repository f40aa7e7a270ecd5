/*
 * Supplies Spanish texts for the eleven label slots, picked up through the locale suffix that
 * ResourceBundle lookup uses; slot 0 is a placeholder.
 */
package com.teldelix.cats.EmpCommissions.m;

public class LABundle_es extends LABundle
{
private Object[][] spanishContents = {
{"","Zero not used"},
{"","Catalogo Comisiones Empleados"},
{"","% Comision"},
{"","Comision para este grupo para este departamento"},
{"","Grupo Comision:"},
{"","Nombre del Grupo de Comision Empleados"},
{"","Departamento:"},
{"","Nombre del departamento"},
{"","Catalog Comision Empleados"},
{"","Grupo Comision"},
{"","Departamento"}
};
protected Object[][] getContents()
{
  return spanishContents;
}
}
