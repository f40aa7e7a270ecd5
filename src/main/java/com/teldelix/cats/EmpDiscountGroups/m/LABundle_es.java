/*
 * Spanish labels for the catalog, returned by getContents in place of the base array with the same
 * eight positions and meanings.
 */
package com.teldelix.cats.EmpDiscountGroups.m;

public class LABundle_es extends LABundle
{
	private Object[][] spanishContents = {
		{"", "Zero not used"},
		{"","Grupo Descuento Empleado"},
		{"","Tipo de Grupo Descuento Empleados"},
		{"","Notas:"},
		{"","Notas acerca del Grupo de Descuento Empleados"},
		{"","Grupos Descuento Empleados"},
		{"","% Desc. Global"},
		{"","Descuento global maximo para este grupo"}
	};
	
	@Override
	protected Object[][] getContents()
	{
		return spanishContents;
	}
}
