/*
 * Supplies the Spanish stock-catalog texts. Overriding getContents makes LABundle's static lookups
 * read this table whenever the loaded bundle is this class.
 */
package com.teldelix.cats.Stock.m;

public class LABundle_es extends LABundle {
	/**
	 * Keeps LABundle's 49-entry index order, so getLAString(20) returns "Catalogo Existencia" and
	 * getLAString(48) returns "Algunos articulos no estan en existencia". Indices 0 and 1 keep
	 * their placeholders.
	 */
	private Object[][] spanishContents = {{ "", "Zero not used" }, { "", "Zero not used" }, { "", "Tienda" }, 
{ "", "Numero de Tienda" }, { "", "Fecha Modificacion" }, { "", "Fecha Ultima Modificación" }, 
{ "", "Cantidad" }, { "", "Cantidad en existencia del Articulo" }, { "", "Minimo" }, 
{ "", "Cantidad Minima para Articulo en Inventario" }, { "", "Maximo" }, 
{ "", "Cantidad Maximo para Articulo en Inventario" }, { "", "Estilo" }, { "", "Nombre del Estilo" }, 
{ "", "Color:" }, { "", "Nombre del Color" }, { "", "Talla:" }, { "", "Nombre de la Talla" }, 
{ "", "Segunda Talla:" }, { "", "Nombre de la segunda Talla" }, { "", "Catalogo Existencia" }, 
{ "", "Detalles Articulo" }, { "", "Producto:" }, { "", "Nombre del Producto" }, 
{ "", "Forma:" }, { "", "Forma del Articulo" }, { "", "Concentracion:" }, 
{ "", "Concentracion del Articulo" }, { "", "Presentacion:" }, { "", "Presentacion Articulo" }, 
{ "", "Mostrar vista matricial" }, { "", "Color" }, { "", "Talla" }, { "", "SegundaTalla" }, 
{ "", "Estilo" }, { "", "XpertMatrix (mr)" }, 
{ "", "No se pueden agregar registros de Existencia. Se agregan Automaticamente." }, 
{ "", "No se pueden eliminar registros de existencias" }, 
{ "", "ERROR:" }, { "", "Error al insertar un registro de Existencia" }, 
{ "", "Excepcion: " }, { "", "ID Articulos" }, { "", "ID o numero del articulo" }, 
{ "", "Ver kardex" }, { "", "Opcion 1:" }, { "", "Opcion 1 del articulo" }, 
{ "", "Opcion 2:" }, { "", "La Opcion 2 del Articulo" }, { "", "Algunos articulos no estan en existencia" }		};
    /**
     * The base class reads texts only through getContents, so this override is what replaces the
     * English table.
     */
    @Override
    protected Object[][] getContents() { return spanishContents; }
}
