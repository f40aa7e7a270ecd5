/*
 * Holds Spanish texts for the store-region screens. ResourceBundle.getBundle picks this class for
 * a Spanish locale, and getContents then gives getLAString this table, whose slot order must match
 * LABundle's.
 */
package com.teldelix.cats.StoreRegions.m;

public class LABundle_es extends LABundle
{
	private Object[][] spanishContents = 
	{
		{"","Zero not used"},
		{"","Regiones de Tiendas"},
		{"","ID:"},
		{"","Numero ID de Regiones de Tiendas"},
		{"","Fecha Modificacion"},
		{"","Fecha Ultima Modificaci\u00f3n"},
		{"","Clave:"},
		{"","Clave Region de Tiendas"},
		{"","Nombre:"},
		{"","Nombre del Tipo"},
		{"","Notas:"},
		{"","Notas acerca de la Linea"},
		{"","Catalogo de Regiones de Tiendas"},
		{"","Hay por lo menos una tienda que se refiere a esta region de tiendas"},
		{"","# Numero:"},
		{"","Numero Empleado:"},
		{"","Nombre Empleado"},
		{"","Apellido:"},
		{"","Apellido del Empleado"},
		{"","Gerente"}
	};
	
	@Override
	protected Object[][] getContents()
	{
		return spanishContents;
	}
}
