/*
 * Holds the Spanish texts, which getBundle loads for a Spanish locale through the _es suffix. The
 * class inherits both getLAString methods unchanged; they index this table because getContents()
 * is overridden here. A text is chosen only by its row position, so this table must line up with
 * the default one row for row.
 */
package com.teldelix.cats.DatePrices.m;

// SPANISH bundle
public class LABundle_es extends com.teldelix.cats.DatePrices.m.LABundle {

	/**
	 * Holds 84 rows whose order matches the default table, so id 52 gives "Precios" here where the
	 * default gives "DatePrices". Rows 0 and 51 keep their placeholder text. Adding a row anywhere
	 * but the end would give later ids another field's text.
	 */
	private Object[][] spanishContents = {
		{"","Zero not used"},
		{"","Fecha Modificacion"},
		{"","Fecha Ultima Modificación"},
		{"","Usar Lista:"},
		{"","Marca si este precio es igual al precio de lista"},
		{"","Precio:"},
		{"","Precio del Articulo"},
		{"","Precios con IVA:"},
		{"","Precio con IVA del Articulo"},
		{"","Asignar Precio:"},
		{"","Marca si se debe teclear este precio"},
		{"","Precio Descontado"},
		{"","Marca si este precio sera descontado desde lista"},
		{"","% Descuento"},
		{"","Porcentaje de descuento de la lista de precios"},
		{"","Desde Costo:"},
		{"","Marca si este precio se debe calcular desde el costo"},
		{"","Multiple de Costo:"},
		{"","Factor por el que se multiplica el costo para el Precio"},
		{"","Descuento"},
		{"","Monto de descuento sobre Articulo"},
		{"","% Descuento"},
		{"","Porcentaje descontado del precio de lista"},
		{"","Margen:"},
		{"","Monto Margen del Articulo"},
		{"","% Margen:"},
		{"","Porcentaje Margen sobre el Articulo"},
		{"","IVA:"},
		{"","IVA sobre el Precio de los Articulos"},
		{"","% IVA:"},
		{"","Porcentaje de IVA para esta lista de precios"},
		{"","Redondear a:"},
		{"","Redondear a"},
		{"","Ajustar Rendondeo a:"},
		{"","Cantidad que se ajusta al precio redondeado"},
		{"","ID:"},
		{"","Numero ID de Precios"},
		{"","Costo Pedido:"},
		{"","Costo pedido por unidad del Articulo"},
		{"","Estilo"},
		{"","Nombre del Estilo"},
		{"","Descripcion Compras"},
		{"","Clave of Nombre del Estilo en un Pedido"},
		{"","Color:"},
		{"","Nombre del Color"},
		{"","Talla:"},
		{"","Nombre de la Talla"},
		{"","Precio Lista:"},
		{"","Precio de lista del Articulo"},
		{"","Monto margen entre Precio Lista y Costo"},
		{"","Porcentaje de margen en Precio Lista y Costo"},
		{"","Zero not used"},
		{"","Precios"},
		{"","Detalles Articulo"},
		{"","Producto:"},
		{"","Nombre del Producto"},
		{"","Clave o nombre del Producto en Pedidos"},
		{"","Forma:"},
		{"","Forma del Articulo"},
		{"","Concentracion:"},
		{"","Concentracion del Articulo"},
		{"","No se pueden agregar registros de Precios, Se agregan automaticamente"},
		{"","No se pueden eliminar registros de precios se eliminan con articulos"},
		{"","Numero de Articulo"},
		{"","El numero de articulo de este articulo"},
		{"","Lista de Precios"},
		{"","La lista de precios de donde se tomo este precio"},
		{"","Seg.Talla"},
		{"","Nombre de la segunda Talla"},
		{"","Presentacion:"},
		{"","Presentacion del articulo"},
		{"","ERROR:"},
		{"","No es posible hacer una conexion a la base de datos. Revisa la configuracion."},
		{"","Precios por Fechas"},
		{"","Por Tiempo:"},
		{"","Marca si el precio es para cierto horario"},
		{"","Fecha Inicial:"},
		{"","Inicio Rango de Fechas"},
		{"","Fecha Final:"},
		{"","Fin del Rango de Fechas"},
		{"","Opcion 1:"},
		{"","Opcion 1 del articulo"},
		{"","Opcion 2:"},
		{"","Opcion 2 del articulo"}
	};

	/**
	 * Swaps in the Spanish table, so every inherited lookup on an instance of this class reads
	 * from it.
	 */
	@Override
	protected Object[][] getContents(){return spanishContents;	}

}
