/*
 * Provides Spanish store catalog labels and is picked by ResourceBundle.getBundle for a locale
 * whose language is Spanish. The inherited static lookups then index into this class's table
 * through its getContents override, with the same fallbacks as the base bundle.
 */
package com.teldelix.cats.Stores.m;

/**
 * Extends LABundle so the cast in LABundle's static initializer accepts this class when it is the
 * resolved bundle.
 */
public class LABundle_es extends LABundle {
	/**
	 * Row positions must match LABundle exactly; for example, index 2 is the store ID label, "ID
	 * Tienda" here and "Store ID" in the base table. Rows 10 and 11 share the same text, which is
	 * allowed because only position matters, not uniqueness.
	 */
	private Object[][] spanishContents = {
			{"","Zero not used"},   //000
			{"","Catalogo de Tiendas"},   //001
			{"","ID Tienda"},   //002
			{"","Numero de Identificacion Interna de la Tienda"},   //003
			{"","Numero Fiscal"},   //004
			{"","Numero fiscal de la Tienda"},   //005
			{"","Compa¤ia:"},   //006
			{"","Nombre Compa¤ia"},   //007
			{"","Nombre:"},   //008
			{"","Nombre de la Tienda"},   //009
			{"","Clave Tienda"},   //010
			{"","Clave Tienda"},   //011
			{"","Otros"},   //012
			{"","Otro Campo Tienda"},   //013
			{"","Direccion 1:"},   //014
			{"","Primer renglos de la Direccion"},   //015
			{"","Direccion 2:"},   //016
			{"","Segunda línea de la dirección"},   //017
			{"","Ciudad:"},   //018
			{"","Ciudad del Cliente"},   //019
			{"","Estado:"},   //020
			{"","Estado del Cliente"},   //021
			{"","Codigo Postal"},   //022
			{"","Codigo Postal Cliente"},   //023
			{"","Num. Fax:"},   //024
			{"","Numero Fax"},   //025
			{"","Telefono 1:"},   //026
			{"","Primer Telefono"},   //027
			{"","Telefono 2"},   //028
			{"","Segundo numero telefonico"},   //029
			{"","E-Mail"},   //030
			{"","E-Mail de la Tienda"},   //031
			{"","Usar Precio Lista:"},   //032
			{"","Marcar si esta tienda va a usar precios de lista"},   //033
			{"","Notas:"},   //034
			{"","Notas acerca de la Linea"},   //035
			{"","Cadena:"},   //036
			{"","La Cadena al que pertenece la Tienda"},   //037
			{"","Nombre de la Region de Tienda"},   //038
			{"","Categoria"},   //039
			{"","Categoria de la Tienda"},   //040
			{"","Zona Impuestos"},   //041
			{"","Zona de impuestos para esta tienda"},   //042
			{"","Lista de Precios:"},   //043
			{"","Lista de preicos para esta tienda"},   //044
			{"","Cadena"},   //045
			{"","Region de la Tienda"},   //046
			{"","Categoria de la Tienda"},   //047
			{"","Zona Impuestos"},   //048
			{"","Lista de Precios"},   //049
			{"","U. Vendidas Semana P."},   //050
			{"","Unidades vendidas las semana pasada"},   //051
			{"","$ Vendido Ult. Sem.:"},   //052
			{"","Monto $ ventas semana pasada"},   //053
			{"","U. Vend 4 Sem.:"},   //054
			{"","Numero de unidades vendidas las ultimas cuatro semanas"},   //055
			{"","$ Vend. 4 Sem.:"},   //056
			{"","Monto en ventas de las ultimas cuatro semanas"},   //057
			{"","Si necesitas eliminar una tienda por favor llama a soporte tecnico de RetailDesk (mr)"},   //058
			{"","Lada:"},   //059
			{"","Area de la tienda"},   //060
			{"","Renta"},   //061
			{"","Renta mensual pagado por la tienda"},   //62
			{"","ID:"},   //63
			{"","Numero ID Tienda"},   //64
			{"","Ciudad Tienda"}, //65
			{"","Estado Tienda"},   //66
			{"","Codigo Postal Tienda"},   //67
			{"","Notas acerca de la Tienda"},  //68
			{"","Cuenta Ventas"},  //69
			{"","Cuenta Contable para Ventas"},   //70
			{"","Cuenta:"},   //71
			{"","Nombre Cuenta Contable"},   //72
			{"","Cuenta Costo Inventario Ventas"},   //73
			{"","Cuenta Contable para Costo Inventario Vendido"},   //74
			{"","Cuenta Inventario"},   //75
			{"","Cuenta Contable para Inventario"},   //76
			{"","Cuenta Contable Ventas"},   //77
			{"","Cuenta Contable Costo Inventario Vendido"},   //78
			{"","Cuenta Contable Inventario"},   //79
			{"","Numero Cuenta Descuento"},   //80
			{"","Cuenta Contable para Descuentos"},   //81
			{"","Numero Cuenta Contabilidad Descuentos"},   //82
			{"","Permiso Tienda:"},   //83
			{"","Permiso para esta tienda"},   //84
			{"","Permiso"},   //85
			{"","Inventario Prepack:"},   //86
			{"","Marca si esta tienda va a manejar prepacks en inventario"},   //87
			{"","Empresa contable:"},   //88
			{"","Cia. Contable"},   //89
			{"","Empresa contable"},   //90
			{"","# Numero:"},   //91
			{"","Numero Empleado:"},   //92
			{"","Nombre Empleado"},   //93
			{"","Apellido:"},   //94
			{"","Apellido del Empleado"},   //95
			{"","Gerente"},   //96
	};

	/**
	 * Returning a different array is what switches the language: getLAString(idx) checks idx
	 * against this array's length of 97 before reading column 1, and an empty text here gives
	 * "LAString:ERROR(1)" without consulting the English table.
	 */
	@Override
	protected Object[][] getContents() {
		return spanishContents;
	}
}
