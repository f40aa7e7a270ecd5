/*
 * Provides this variant's fifteen rows in the same index order as LABundle. getLAString returns
 * column 1 of a row whenever that text is non-empty.
 */
package com.teldelix.cats.Lines.m;

public class LABundle_es extends LABundle
{
	private Object[][] contents=
	{
		{"","Zero not used"},
		{"","ID:"},
		{"","Numero ID Lineas"},
		{"","Fecha Modificacion"},
		{"","Fecha Ultima Modificaci\u00f3n"},
		{"","Grafica:"},
		{"","Icono o Foto para la Linea"},
		{"","Clave:"},
		{"","Clave Linea"},
		{"","Linea:"},
		{"","Nombre de la Linea"},
		{"","Notas:"},
		{"","Notas acerca de la Linea"},
		{"","Lineas de Mercancia"},
		{"","Hay por lo menos un departamento que se refiere a esta linea"}
	};
	
    @Override
    protected java.lang.Object[][] getContents()
	{
	    return contents;
	}
}
