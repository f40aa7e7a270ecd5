/*
 * Supplies the Spanish strings for LABundle. The static bundle resolves to this subclass for a
 * Spanish locale, and the lookups then index spanishContents by key.
 */
package com.qualavan.design.model;

/** The (spanish) language bundle for strings.
 *@see LABundle
 */
public class LABundle_es extends LABundle
{
    /**
     * getLAString reads only column 1; the empty first column is ignored. The table holds 71 rows,
     * so getLAString(71) fails the length check (71 > 71 is false) and returns LAString:ERROR(2)
     * rather than throwing. Keys must line up with the English rows, for example 5 is Detalles,
     * the name Design gives its details section.
     */
    private Object[][] spanishContents = {
	{"","Zero not used"},
	{"","Caja"},
	{"","Imagen"},
	{"","Linea Texto"},
	{"","No existe una descripcion"},
	{"","Detalles"},
	{"","Area de Texto"},
	{"","Trasfondo"},
	{"","Color Fondo"},
	{"","Frente"},
	{"","Color Frente"},
	{"","Fuente"},
	{"","Fuente Objeto"},
	{"","Borde Interior"},
	{"","Sombra"},
	{"","Borde Exterior"},
	{"","X"},
	{"","Ubicacion Objeto"},
	{"","Y"},
	{"","Ancho"},
	{"","Ancho Imagen"},
	{"","Altura"},
	{"","Altura Objeto"},
	{"","Orillas"},
	{"","Orillas Objeto"},
	{"","Escalar Imagen"},
	{"","Escala Proporcional"},
	{"","Reducir Imagen"},
	{"","Agrandar Imagen"},
	{"","Alineacion Horizontal"},
	{"","Alineacion Vertical"},
	{"","Lineas Multiples"},
	{"","Alineacion Horizonal"},
	{"","Alineacion Vertical"},
	{"","Texto"},
        {"","General"},
	{"","Nombre Archivo"},
	{"","Tipo"},
	{"","Ubicacion"},
	{"","Talla"},
	{"","Sumatoria"},
	{"","Titulo"},
	{"","Descripcion"},
	{"","Autor"},
	{"","Compania"},
	{"","Categoria"},
	{"","Palabras Claves"},
	{"","Comentarios"},
	{"","Estadisticas"},
	{"","Creado"},
	{"","Modificado"},
	{"","Utilizado"},
	{"","Se salvo ultima vez por"},
	{"","Numero Revision"},
	{"","Paginas"},
	{"","Grupos"},
	{"","Registros"},
	{"","Seguridad"},
	{"","Clave Edicion"},
	{"","Clave Impresion"},
	{"","Imprima cuando"},
	{"","Formula para impresion"},
	{"","Cabecera Reporte"},
	{"","Pie del Reporte"},
	{"","Cabecera Pagina"},
	{"","Pie de Pagina"},
	{"","Cabecera de Grupo"},
	{"","Pie Grupo"},
	{"","campo"},
	{"","Nombre"},
	{"","Nombre Campo"}
        };
    

    /** Returns the contents of the gui bundle.
     */
    @Override
    protected Object[][] getContents() {
	// LABundle calls this on the bundle instance for every lookup, so the array returned here
	// decides all Spanish text.
	return spanishContents;
    }
}
