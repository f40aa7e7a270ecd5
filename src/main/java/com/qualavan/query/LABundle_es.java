/*
 * Supplies the Spanish user-interface texts to LABundle through getContents, as a table of
 * two-element rows. The first element is the same literal in every row, so rows differ only in
 * their text and their index. Row 0 holds a placeholder marked as unused, and the real texts start
 * at row 1, matching the row layout of LABundle_de.
 */
package com.qualavan.query;

/**
 * Overrides only getContents and keeps no state other than its text table; everything else is
 * inherited from LABundle.
 */
public class LABundle_es extends LABundle {
    private Object _contents[][]={{"","Zero not used"},{"","Maximo filas"},{"","Descripcion:"},
                                  {"","A\u00f1adir seleccion"},{"","Quitar seleccionado"},{"","Mover abajo"},
                                  {"","Mover hacia arriba"},{"","Alias para "},{"","Escriba el nuevo Alias"},{"","NINGUNO"},
                                  {"","SUMA"},{"","PROM"},{"","MAX"},{"","MIN"},{"","CUENTA"},{"","Total"},
                                  {"","Escoja valores distintos"},{"","Recorrer..."},{"","Formula..."},
                                  {"","Campos de Tablas"},{"","Campos de Consulta"},{"","Expresion SQL"},
                                  {"", "Teclea un nombre:"}, {"", "Tablas de Bases de Datos"},{"", "Tablas Query"},
                                  {"", "Nuevo Query"},{"","Cargar Queries"},{"","Editar Query..."},{"","Queries Disponibles"},
                                  {"","Queries Seleccionados"},{"","Nombre "},{"","Escriba Nombre"},{"","Error de Formato de Archivo"},
				    		{"","Nuevo Query"},{"","Editar Query"},{"","Nombre:"},{"","Renombrar Query"},
				    		{"","Alias para"},{"","Opciones..."},{"","Eliminar"},
				    		{"","Liga Inteligente"},{"","Opciones Liga"},{"","Parametro..."},{"","Valor BD..."},
				    		{"","Y"},{"","O"},{"","ELIMINAR"},{"","Tabla"},{"","Columna"},{"","Formula"},
                                          {"","Parametro"},{"","Experto Seleccion"},{"","DONDE"},{"","FIN"},{"","Tablas"},
                                          {"", " Campos Query "},{"", "Operador"},
                                          {"", "Expresi\u00f3n SQL"},{"","cierto"},{"","falso"},{"","es"},
		                              {"","no es"},{"","igual a"},{"","menor que"},{"","meno que o igual"},
		                              {"","mayor que"},{"","mayor que o igual"},{"","uno de"},
		                              {"","entre"},{"","contiene"},{"","no contiene"},{"","empieza con"},
		                              {"","termina con"},{"","como"},{"","empieza con"},{"","terminando con"},
		                              {"","De Tabla: "},{"","A Tabla:"},{"","Igual a [=]"},
		                              {"","Izquierda Exterior [=(+), =*]"},{"","Exterior Derecha [(+)=, *=]"},{"","Completa Exterior [(+)=(+), *=*]"},
		                              {"","Mayor [>]"},{"","Menor [<]"},{"","Mayor o Igual que [>=]"},{"","Menor o Igual que [<=]"},
		                              {"","No Igual [!=]"},{"","Tipo de Union SQL: "},{"","Queries"},{"","Queries Definidos por el Usuario"},
		                              {"","Base de Datos"},{"","Conexion Base Datos"},{"","Tablas Query"},{"","Liga"},{"","Ligas de la Tabla"},
		                              {"","Campos"},{"","Escoja"},{"","Escoja Condiciones"},
		                              {"","Ordenar"},{"","Orden"},{"","SQL"},{"","SQL Generado"},
                		        {"","Resultados"},{"","Tabla Resultados"},{"","Error en Conexion Base de Datos"},
                		        {"","Se ejecuto el query en"},{"","segundos"},{"","Exito en Ejecucion de Query"},
                		        {"","Error en ejecucion de Consulta"},{"","Error desconocido"},
                		        {"","No puedo ejecutar el Query, no hay conexion a la base de datos."},
                		        {"","XpertQuery (Derechos Reservados) 2002"},{"","Acerca de XpertQuery"},
                		        {"","Nuevo..."},{"","Renombrar..."},{"","Editar..."},{"","Descripcion "},
                		        {"","Escriba Descripcion Query"},{"","en orden original"},{"","en orden ascendiente"},
                		        {"","en orden descendiente"},{"","Ordenar"},{"","Campos Agrupados"},
                		        {"","Nombre de la Tabla"},{"","Nombre Columna"},{"","Total Columna"},
                                          {"","Expresion"},{"","Expresion de Columna"},{"","Alias"},{"","Alias de la Columna"},
                                          {"","Distinctos"},{"","Recorrer"},{"","Recorrer columna..."},{"","Formula"},{"","Formula SQL..."},
                                          {"","Nombre"},{"","Alias Tabla"},{"","Crear un Query nuevo"},
                                          {"","Cargar Queries desde un directorio"},{"","Editar el Query seleccionado"},{"","Igual Interior [=, JOIN]"},
                                          {"","Salvar Cambios a "},{"","Ordenando"},{"","Orden de Columna"},{"","SUMATORIA"},{"","PROMEDIO"},
                                          {"","MINIMO"},{"","MAXIMO"},{"","Carpetas"},{"","Arranque"},{"","ASCENDENTE"},{"","DESCENDENTE"},
                                          {"","XpertQuery (mr)"},{"","Una sola base de datos"},{"","Obligar a los subqueries a usar una sola base de datos"},
                                          {"","No hay una conexion a la Base de Datos"},{"","Por favor conectase primero"},{"","Volver a leer"},
                                          {"","Re-leer columnas de tabla"},{"","Parentesis desbalanceados"},{"","Las condiciones son validas"},
                                          {"","Error Conexion"},{"","Booleano"},{"","Verbo"},{"","Condicion"},{"","Valor"},
                                          {"", "Columna BD..."},{"", "Query..."},{"", "Query"},
                              	  {"","existe"},{"","no existe"},{"","existe"},{"","does not exist"}};

    /**
     * Hands back the stored array itself, not a copy. Edits a caller makes to the returned rows
     * therefore persist for every later call on the same instance. Each instance builds a separate
     * array through the field initializer, so edits on one instance do not reach another.
     */
    @Override
    protected Object[][] getContents() {
        // Cannot return null: the field is private, assigned only by its initializer, and never
        // reassigned inside this class.
        return _contents;
    }
}
