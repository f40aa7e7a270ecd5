/*
 * Provides the Spanish texts for the quantity-prices labels, which ResourceBundle.getBundle
 * chooses for a locale whose language is Spanish. It inherits both getLAString methods and only
 * swaps the array that getContents returns. A lookup by index therefore lands on the Spanish row
 * at the same position as the English one.
 */
package com.teldelix.cats.QtyPrices.m;

/**
 * Needs no constructor of its own, because getBundle calls the implicit public no-argument one.
 */
public class LABundle_es extends LABundle {

	/**
	 * Row n must mean the same as English row n, since callers pass indexes and not keys, so the
	 * placeholder rows at 0 and 51 stay where they are. One source line holds two rows, the
	 * connection error at 72 and the screen title at 73, so count rows rather than lines when
	 * editing.
	 */
	private Object[][] spanishContents = {
		{"" , "Zero not used"},
		{"" , "Fecha Modificacion"},
		{"" , "Fecha Ultima Modificaci\u00f3n"},
		{"" , "Usar Lista:"},
		{"" , "Marca si este precio es igual al precio de lista"},
		{"" , "Precio:"},
		{"" , "Precio del Articulo"},
		{"" , "Precios con IVA:"},
		{"" , "Precio con IVA del Articulo"},
		{"" , "Asignar Precio:"},
		{"" , "Marca si se debe teclear este precio"},
		{"" , "Precio Descontado"},
		{"" , "Marca si este precio sera descontado desde lista"},
		{"" , "% Descuento"},
		{"" , "Porcentaje de descuento de la lista de precios"},
		{"" , "Desde Costo:"},
		{"" , "Marca si este precio se debe calcular desde el costo"},
		{"" , "Multiple de Costo:"},
		{"" , "Factor por el que se multiplica el costo para el Precio"},
		{"" , "Descuento"},
		{"" , "Monto de descuento sobre Articulo"},
		{"" , "% Descuento"},
		{"" , "Porcentaje descontado del precio de lista"},
		{"" , "Margen:"},
		{"" , "Monto Margen del Articulo"},
		{"" , "% Margen:"},
		{"" , "Porcentaje Margen sobre el Articulo"},
		{"" , "IVA:"},
		{"" , "IVA sobre el Precio de los Articulos"},
		{"" , "% IVA:"},
		{"" , "Porcentaje de IVA para esta lista de precios"},
		{"" , "Redondear a:"},
		{"" , "Redondear a"},
		{"" , "Ajustar Rendondeo a:"},
		{"" , "Cantidad que se ajusta al precio redondeado"},
		{"" , "ID:"},
		{"" , "Numero ID de Precios"},
		{"" , "Costo Pedido:"},
		{"" , "Costo pedido por unidad del Articulo"},
		{"" , "Estilo"},
		{"" , "Nombre del Estilo"},
		{"" , "Descripcion Compras"},
		{"" , "Clave of Nombre del Estilo en un Pedido"},
		{"" , "Color:"},
		{"" , "Nombre del Color"},
		{"" , "Talla:"},
		{"" , "Nombre de la Talla"},
		{"" , "Precio Lista:"},
		{"" , "Precio de lista del Articulo"},
		{"" , "Monto margen entre Precio Lista y Costo"},
		{"" , "Porcentaje de margen en Precio Lista y Costo"},
		{"" , "Zero not used"},
		{"" , "Precios"},
		{"" , "Detalles Articulo"},
		{"" , "Producto:"},
		{"" , "Nombre del Producto"},
		{"" , "Clave o nombre del Producto en Pedidos"},
		{"" , "Forma:"},
		{"" , "Forma del Articulo"},
		{"" , "Concentracion:"},
		{"" , "Concentracion del Articulo"},
		{"" , "No se pueden agregar registros de Precios, Se agregan automaticamente"},
		{"" , "No se pueden eliminar registros de precios se eliminan con articulos"},
		{"" , "Numero de Articulo"},
		{"" , "El numero de articulo de este articulo"},
		{"" , "Lista de Precios"},
		{"" , "La lista de precios de donde se tomo este precio"},
		{"" , "Seg.Talla"},
		{"" , "Nombre de la segunda Talla"},
		{"" , "Presentacion:"},
		{"" , "Presentacion del articulo"},
		{"" , "ERROR:"},
		{"" , "No es posible hacer una conexion a la base de datos. Revisa la configuracion."}, {"" , "Precios por Cantidad"},
		{"" , "Cantidad Desde:"},
		{"" , "Inicio Rango Cantidad"},
		{"" , "Hasta Cantidad:"},
		{"" , "Fin del Rango de Cantidad"},
		{"" , "Opcion 1:"},
		{"" , "Opcion 1 del articulo"},
		{"" , "Opcion 2:"},
		{"" , "La Opcion 2 del Articulo"}
	};


	/**
	 * All 82 rows are present, so the valid index range of 1 to 81 matches the English table and
	 * ERROR(2) begins at the same index.
	 */
	@Override
	protected Object[][] getContents() {
		// getLAString calls this on the loaded bundle, so this array serves every lookup while the
		// locale is Spanish.
		return spanishContents;
	}
}
