/*
 * Supplies the Spanish text for the styles catalog; under ResourceBundle's naming rule, the _es
 * suffix makes it the table chosen when the current locale is Spanish. Its rows follow the English
 * table one for one. The static lookups inherited from LABundle read it through the overridden
 * getContents, so callers keep using the same indexes in every language.
 */
package com.teldelix.cats.Styles.m;

/**
 * Only the table changes; the lookup, the fallback and the error markers all come from the parent.
 */
public class LABundle_es
	extends LABundle
{

	/**
	 * Position is what links a row to its English counterpart, so inserting or removing a row here
	 * would shift every later text. For example, item 3 gives "Foto:" and item 4 gives "Foto",
	 * matching "Photo:" and "Picture". A row left in English, such as "Employees who entered
	 * style", is returned as written, since only empty text falls back. Row 0 is never read,
	 * because the lookups require an item above zero.
	 */
	private Object[][] spanishEntries =
	{
	{"", "Zero not used"},
	{"", "Catalogo de Estilos"}, //1
	{"", "Catalogo de Productos"}, //2
	{"", "Foto:"}, //3
	{"", "Foto"}, //4
	{"", "Estilo"},
	{"", "Nombre del Estilo"},
	{"", "Descripcion Compras"},
	{"", "Clave o nombre a usar en el Pedido"},
	{"", "Costo Pedido:"},
	{"", "Costo pedido por Unidad"},
	{"", "Precio y Costo al Articulo:"},
	{"", "Marcar si este precio se debe escribir a los articulos"},
	{"", "Margen:"},
	{"", "Monto margen entre Precio Lista y Costo"},
	{"", "% Margen:"},
	{"", "Porcentaje de margen en Precio Lista y Costo"},
	{"", "Precio Lista:"},
	{"", "Precio de lista para el Estilo"},
	{"", "IVA:"},
	{"", "Monto del impuesto IVA"},
	{"", "% IVA:"},
	{"", "Porcentaje de impuesto IVA"},
	{"", "Precio c/IVA"},
	{"", "Precio de Lista con IVA"},
	{"", "No Inventariable"},
	{"", "Marcar si este producto no es un producto fisico en inventario"},
	{"", "Descontinuado:"},
	{"", "Marcar si este producto esta descontinuado"},
	{"", "Liquidacion:"},
	{"", "Marcar si este producto esta en liquidacion"},
	{"", "U. Vendidas Semana P."},
	{"", "Unidades vendidas las semana pasada"},
	{"", "$ Vendido Ult. Sem.:"},
	{"", "Monto $ ventas semana pasada"},
	{"", "U. Vend 4 Sem.:"},
	{"", "Numero de unidades vendidas las ultimas cuatro semanas"},
	{"", "$ Vend. 4 Sem.:"},
	{"", "Monto en ventas de las ultimas cuatro semanas"},
	{"", "Tendencia 4 Sem."},
	{"", "Tendencia de ventas ultimas cuatro semanas"},
	{"", "Tendencia 8 Semanas"},
	{"", "Tendencia de Ventas ultimas ocho semanas"},
	{"", "Notas:"},
	{"", "Notas acerca del Estilo"},
	{"", "Tipo de Impuesto"},
	{"", "Tipo de Impuesto a usar"},
	{"", "Matriz Tallas"},
	{"", "Matriz de tallas para este Estilo"},
	{"", "Departamento:"},
	{"", "Nombre del departamento"},
	{"", "Matriz de Segundas Tallas"},
	{"", "Matriz de Segundas Tallas para este Estilo"},
	{"", "Proveedor:"},
	{"", "Nombre del Proveedor"},
	{"", "Temporada:"},
	{"", "Nombre de la Temporada"},
	{"", "Marca:"},
	{"", "Nombre de la Marca"},
	{"", "Material:"},
	{"", "Tipo de Material"},
	{"", "Coleccion"},
	{"", "Nombre de la Coleccion"},
	{"", "Estilo parecido"},
	{"", "Tipo Impuesto"},
	{"", "Departamento"},
	{"", "Proveedor"},
	{"", "Temporada"},
	{"", "Marca"},
	{"", "Coleccion"},
	{"", "Material"},
	{"", "Producto:"},
	{"", "Nombre del Producto"},
	{"", "Hay por lo menos un articulo que se refiere a este estilo"},
	{"", "Mostrar vista matricial"},
	{"", "Agregar articulos de la matriz"},
	{"", "Colores"},
	{"", "Matriz Colores"},
	{"", "Matriz Colores"},
	{"", "Matriz Concentraciones"},
	{"", "Matriz de Concentracion a usar con este Producto"},
	{"", "Matriz Presentacion"},
	{"", "Matriz de Presentacion a usar para este Producto"},
	{"", "Formas"},
	{"", "Matriz Formas"},
	{"", "Impuesto:"},
	{"", "Monto Impuesto"},
	{"", "% Imp.:"},
	{"", "Porcentaje Impuesto"},
	{"", "Tienda Internet:"},
	{"", "Marcar si este producto se debe ofrecer en su tienda Internet"},
	{"", "Notas cortas acreca del Estilo"},
	{"", "Descripcion:"},
	{"", "Descripcion Larga del Estilo"},
	{"", "Costo Referencia:"},
	{"", "Costo Referencia por unidad"},
	{"", "Porcentaje margen entre Precio de Lista y Costo Referencia"},
	{"", "Estas seguro que este articulos no se controlara en inventario?"},
	{"", "Confirmar Articulo No-Inventariable"},
	{"", "Descripcion HTML largo del Estilo"},
	{"", "Editar Precios en una Matriz"},
	{"", "Forma"},
	{"", "Concen."},
	{"", "Presentacion"},
	{"", "Color"},
	{"", "SegundaTalla"},
	{"", "Talla"},
	{"", "Producto"},
	{"", "Estilo"},
	{"", "# Fabricante"},
	{"", "El numero del fabricante"},
	{"", "Matriz Opcion 2"},
	{"", "Matriz Opcion 2 para el producto"},
	{"", "Opcion 1"},
	{"", "Matriz Opcion 1"},
	{"", "Opcion 2"},
	{"", "Hacer una Etiqueta"},
	{"", "Cuantas etiquetas?"},
	{"", "Escoja la cantidad de Etiquetas a hacer"},
	{"", "Busqueda rapida de estilo"},
	{"", "Editar Codigos de Barra en una matriz"},
	{"", "Precios"},
	{"", "Costos Pedido"},
	{"", "Cancelar"},
	{"", "Quieres editar precios o costos pedido"},
	{"", "Escoja Precios o Costos Pedido"},
	{"", "Editando"},
	{"", "Codigo UPC / EAN"},
	{"", "Clave Articulo"},
	{"", "Quieres editar Codigos Ean / UPC or Claves Articulos"},
	{"", "Escoja Codigos Ean UPC o Claves Articulos"},
	{"", "Codigos Ean / UPC"},
	{"", "Claves Articulos"},
	{"", "Que estilo"},
	{"", "Ok"},
	{"", "Estilo a Consultar"},
	{"", "No se encontro similtud"},
	{"", "Resultados Busqueda"},
	{"", "Este estilo ya esta en el catalogo de estilos"},
	{"", "Empleado"},
	{"", "Employees who entered style"},
	{"", "Fecha Creacion"},
	{"", "Fecha en la que se creo el estilo"},
	{"", "Ver fotos estilo color"},
	{"", "Cierra cuando terminas de ver las fotos."},
	{"", "No tienes permiso de usar el Catalogo Estilos Colors"}

	};

	/**
	 * Overrides the English table so the shared bundle, when it is an instance of this class,
	 * serves Spanish text; for example, getLAString(1) gives "Catalogo de Estilos". If this table
	 * were shorter than callers expect, the higher indexes would return the caller's key or
	 * "LAString:ERROR(2)".
	 */
	@Override
	protected Object[][] getContents()
	{
		return spanishEntries;
	}
}
