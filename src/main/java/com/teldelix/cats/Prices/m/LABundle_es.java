/*
 * Holds the Spanish strings for the Prices editor. It plugs in by overriding getContents, the
 * single hook that the static getLAString methods in LABundle read from. ResourceBundle.getBundle
 * resolves this class through the standard _es suffix for a Spanish current locale, and the
 * instance it builds becomes LABundle's static bundle. Entries are found by their row index, and
 * the empty strings in the first column play no part, so row order must match the locations in
 * LABundle exactly. A row inserted in the middle would move every later label onto the wrong
 * field. Only an empty text makes the two-argument lookup fall back to its English input.
 */
package com.teldelix.cats.Prices.m;

/**
 * The resource bundle.
 */

public class LABundle_es extends com.teldelix.cats.Prices.m.LABundle {

	/**
	 * Makes the Spanish table the one the static lookups see, in place of defaultContents. Both
	 * getLAString methods bound the marker with the length of the array returned here, so this
	 * table's 98 rows, locations 0 through 97, decide which markers resolve. A shorter table would
	 * send higher markers to the fallback path: the caller's input for the two-argument form, or
	 * "LAString:ERROR(2)" for the one-argument form.
	 */
	@Override
	protected Object[][] getContents() {
		// Worked example: getLAString(96) checks 96 > 0 and 98 > 96, finds "Precio c/IVA"
		// non-empty and returns it. getLAString("Price:", 0) fails the first test and returns
		// "Price:" untouched. Rows 0 and 51 hold "Zero not used", and row 51 is still returned for
		// marker 51, since only marker 0 is excluded. spanishContents is an instance field that is
		// set while getBundle builds the object, so it is never read before it holds the table.
		return spanishContents;
	}
	
	/**
	 * The list.
	 */
	private Object[][] spanishContents = {
		{ "", "Zero not used" },

		/* Location 1 */
		{ "", "Fecha Modificacion" },

		/* Location 2 */
		{ "", "Fecha Ultima Modificación" },

		/* Location 3 */
		{ "", "Usar Lista:" },

		/* Location 4 */
		{
			"",
			"Marca si este precio es igual al precio de lista" },

		/* Location 5 */
		{ "", "Precio:" },

		/* Location 6 */
		{ "", "Precio del Articulo" },

		/* Location 7 */
		{ "", "Precios con IVA:" },

		/* Location 8 */
		{ "", "Precio con IVA del Articulo" },

		/* Location 9 */
		{ "", "Asignar Precio:" },

		/* Location 10 */
		{
			"",
			"Marca si se debe teclear este precio" },

		/* Location 11 */
		{ "", "Precio Descontado" },

		/* Location 12 */
		{
			"",
			"Marca si este precio sera descontado desde lista" },

		/* Location 13 */
		{ "", "% Descuento" },

		/* Location 14 */
		{ "", "Porcentaje de descuento de la lista de precios" },

		/* Location 15 */
		{ "", "Desde Costo:" },

		/* Location 16 */
		{
			"",
			"Marca si este precio se debe calcular desde el costo" },

		/* Location 17 */
		{ "", "Multiple de Costo:" },

		/* Location 18 */
		{
			"",
			"Factor por el que se multiplica el costo para el Precio" },

		/* Location 19 */
		{ "", "Descuento" },

		/* Location 20 */
		{ "", "Monto de descuento sobre Articulo" },

		/* Location 21 */
		{ "", "% Descuento" },

		/* Location 22 */
		{ "", "Porcentaje descontado del precio de lista" },

		/* Location 23 */
		{ "", "Margen:" },

		/* Location 24 */
		{ "", "Monto Margen del Articulo" },

		/* Location 25 */
		{ "", "% Margen:" },

		/* Location 26 */
		{ "", "Porcentaje Margen sobre el Articulo" },

		/* Location 27 */
		{ "", "IVA:" },

		/* Location 28 */
		{ "", "IVA sobre el Precio de los Articulos" },

		/* Location 29 */
		{ "", "% IVA:" },

		/* Location 30 */
		{
			"",
			"Porcentaje de IVA para esta lista de precios" },

		/* Location 31 */
		{ "", "Redondear a:" },

		/* Location 32 */
		{ "", "Redondear a" },

		/* Location 33 */
		{ "", "Ajustar Rendondeo a:" },

		/* Location 34 */
		{
			"",
			"Cantidad que se ajusta al precio redondeado" },

		/* Location 35 */
		{ "", "ID:" },

		/* Location 36 */
		{ "", "Numero ID de Precios" },

		/* Location 37 */
		{ "", "Costo Pedido:" },

		/* Location 38 */
		{ "", "Costo pedido por unidad del Articulo" },

		/* Location 39 */
		{ "", "Estilo" },

		/* Location 40 */
		{ "", "Nombre del Estilo" },

		/* Location 41 */
		{ "", "Descripcion Compras" },

		/* Location 42 */
		{
			"",
			"Clave of Nombre del Estilo en un Pedido" },

		/* Location 43 */
		{ "", "Color:" },

		/* Location 44 */
		{ "", "Nombre del Color" },

		/* Location 45 */
		{ "", "Talla:" },

		/* Location 46 */
		{ "", "Nombre de la Talla" },

		/* Location 47 */
		{ "", "Precio Lista:" },

		/* Location 48 */
		{ "", "Precio de lista del Articulo" },

		/* Location 49 */
		{
			"",
			"Monto margen entre Precio Lista y Costo" },

		/* Location 50 */
		{
			"",
			"Porcentaje de margen en Precio Lista y Costo" },

		/* Location 51 */
		{ "", "Zero not used" },

		/* Location 52 */
		{ "", "Precios" },

		/* Location 53 */
		{ "", "Detalles Articulo" },

		/* Location 54 */
		{ "", "Producto:" },

		/* Location 55 */
		{ "", "Nombre del Producto" },

		/* Location 56 */
		{
			"",
			"Clave o nombre del Producto en Pedidos" },

		/* Location 57 */
		{ "", "Forma:" },

		/* Location 58 */
		{ "", "Forma del Articulo" },

		/* Location 59 */
		{ "", "Concentracion:" },

		/* Location 60 */
		{ "", "Concentracion del Articulo" },

		/* Location 61 */
		{
			"",
			"No se pueden agregar registros de Precios, Se agregan automaticamente" },

		/* Location 62 */
		{
			"",
			"No se pueden eliminar registros de precios se eliminan con articulos" },

		/* Location 63 */
		{ "", "Numero de Articulo" },

		/* Location 64 */
		{ "", "El numero de articulo de este articulo" },

		/* Location 65 */
		{ "", "Lista de Precios" },

		/* Location 66 */
		{
			"",
			"La lista de precios de donde se tomo este precio" },

		/* Location 67 */
		{ "", "Seg.Talla" },

		/* Location 68 */
		{ "", "Nombre de la segunda Talla" },

		/* Location 69 */
		{ "", "Presentacion:" },

		/* Location 70 */
		{ "", "Presentacion del articulo" },

		/* Location 71 */
		{ "", "ERROR:" },

		/* Location 72 */
		{
			"",
			"No es posible hacer una conexion a la base de datos. Revisa la configuracion." },

		/* Location 73 */
		{ "", "Impuesto:" },

		/* Location 74 */
		{ "", "Impuesto sobre Precio para el Articulo" },

		/* Location 75 */
		{ "", "% Imp.:" },

		/* Location 76 */
		{
			"",
			"Porcentaje de impuesto para esta lista de precios" },

		/* Location 77 */
		{ "", "Zona Impuestos" },

		/* Location 78 */
		{
			"",
			"Zona de Impuestos al que pertenece esta lista de precios" },

		/* Location 79 */
		{ "", "Usar precio con IVA:" },

		/* Location 80 */
		{
			"",
			"Marca si desea capturar precios con IVA" },

		/* Location 81 */
		{ "", "Nombre del Estilo" },

		/* Location 82 */
		{ "", "Departamento:" },

		/* Location 83 */
		{ "", "Nombre del Departamento" },

		/* Location 84 */
		{ "", "Linea:" },

		/* Location 85 */
		{ "", "Nombre de la Linea" },

		/* Location 86 */
		{ "", "Clase:" },

		/* Location 87 */
		{ "", "Nombre de la Clase" },

		/* Location 88 */
		{ "", "Proveedor:" },

		/* Location 89 */
		{ "", "Nombre de la Compania Proveedor" },

		/* Location 90 */
		{ "", "Marca:" },

		/* Location 91 */
		{ "", "Nombre de la Marca" },

		/* Location 92 */
		{ "", "Opcion 1:" },

		/* Location 93 */
		{ "", "Opcion 1 del articulo" },

		/* Location 94 */
		{ "", "Opcion 2:" },

		/* Location 95 */
		{ "", "La Opcion 2 del Articulo" },

		/* Location 96 */
		{ "", "Precio c/IVA" },

		/* Location 97 */
		{ "", "Precio de Lista con IVA de un Articulo" } };
}
