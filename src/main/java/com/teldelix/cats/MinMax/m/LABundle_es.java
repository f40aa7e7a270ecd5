/*
 * Spanish table for the MinMax text lookups, which ResourceBundle.getBundle can choose for a
 * Spanish locale and which the inherited getLAString methods read row by row.
 */
package com.teldelix.cats.MinMax.m;

/**
 * Keeps the 52-row layout of the default table so each index maps to the same field. An extra or
 * missing row would shift every later label, and indexes past the end fall back to the caller's
 * default or an error marker.
 */
public class LABundle_es extends LABundle 
{
	//Spanish strings
	private Object[][] spanishStrings=
	{
		{"","Zero not used"},//00
		{"","Tienda"},//01
		{"","Numero de Tienda"},//02
		{"","Zero not used"},//03
		{"","Fecha Modificacion"},//04
		{"","Fecha Ultima Modificación"},//05
		{"","Cantidad"},//06
		{"","Cantidad en existencia del Articulo"},//07
		{"","Minimo"},//08
		{"","Cantidad Minima para Articulo en Inventario"},//09
		{"","Maximo"},//10
		{"","Cantidad Maximo para Articulo en Inventario"},//11
		{"","Estilo"},//12
		{"","Nombre del Estilo"},//13
		{"","Color:"},//14
		{"","Nombre del Color"},//15
		{"","Talla:"},//16
		{"","Nombre de la Talla"},//17
		{"","Segunda Talla:"},//18
		{"","Nombre de la segunda Talla"},//19
		{"","Catalogo Min Max"},//20
		{"","Detalles Articulo"},//21
		{"","Producto:"},//22
		{"","Nombre del Producto"},//23
		{"","Forma:"},//24
		{"","Forma del Articulo"},//25
		{"","Concentracion:"},//26
		{"","Concentracion del Articulo"},//27
		{"","Presentacion:"},//28
		{"","Presentacion Articulo"},//29
		{"","Mostrar vista matricial"},//30
		{"","Existencias"},//31
		{"","Min"},//32
		{"","Max"},//33
		{"","Forma"},//34
		{"","Concen."},//35
		{"","Presentacion"},//36
		{"","Datos"},//37
		{"","Color"},//38
		{"","Talla"},//39
		{"","SegundaTalla"},//40
		{"","Producto"},//41
		{"","Estilo"},//42
		{"","XpertMatrix (mr)"},//43
		{"","No se pueden agregar registros de minimos y maximos se agregan con articulos"},//44
		{"","No se pueden eliminar registros de minimos y maximos se eliminan con articulos"},//45
		{"","Numero de Articulo"},//46
		{"","Numero ID del Articulo"},//47
		{"","Opcion 1:"},//48
		{"","Opcion 1 del articulo"},//49
		{"","Opcion 2:"},//50
		{"","La Opcion 2 del Articulo"}//51
	};
	
	/**
	 * Supplies the Spanish rows to the inherited lookups, replacing the default table whenever
	 * this class is the loaded bundle.
	 */
	@Override
	protected Object[][] getContents()
	{
		return spanishStrings;
	}
}
