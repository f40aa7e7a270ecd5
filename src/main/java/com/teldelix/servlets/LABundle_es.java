/*
 * Spanish strings for LABundle, chosen by its ResourceBundle lookup when the current locale's
 * language is Spanish. This table stands in for the base table in every getLAString call.
 */
package com.teldelix.servlets;

/**
 * Found by the name LABundle_es built from packageName, so the class name and package must stay as
 * they are.
 */
public class LABundle_es extends LABundle {
    /**
     * Row order must match the base table row for row: index 13 is the task prompt here just as
     * there, and a missing or shifted row would show the wrong text in Spanish only. Past the last
     * row, getLAString returns the caller's fallback or ERROR(2) and never falls back to English.
     * Accented letters such as the ú in row 38 need the file compiled with its own encoding.
     */
    private Object[][] spanishContents =   {
        {"", "Zero not used"},               // 0
        {"", "Error imagen"},               // 1
        {"", "Marcas"},               // 2
        {"", "Colecciones"},               // 3
        {"", "Lineas"},               // 4
        {"", "Clases"},               // 5
        {"", "Sub-Clases"},               // 6
        {"", "Tipos"},               // 7
        {"", "Departamentos"},               // 8
        {"", "Estilos"},               // 9
        {"", "Articulos"},               // 10
        {"", "O"},               // 11
        {"", "Y"},               // 12
        {"", "Escoja la Tarea"},               // 13
        {"", "Bajar Sincronizacion Catalogos"},               // 14
        {"", "Sincronizar Catalogos"},               // 15
        {"", "Bajar Inicializacion Catalogos"},               // 16
        {"", "Inicializar Catalogos"},               // 17
        {"", "Sincronizar Documentos"},               // 18
        {"", "Subir Sincronizacion de Documentos"},               // 19
        {"", "Bajar Programa"},               // 20
        {"", "Calcular ventas recientes"},               // 21
        {"", "Purgar Datos Viejos"},               // 22
        {"", "Sincronizar Reportes"},               // 23
        {"", "Volver a cargar Configuracion"},               // 24
        {"", "Quieres cambiar la configuracion? "},               // 25
        {"", "No se pudo conectar a la base de datos"},               // 26
        {"", "Opciones de configuracion"},               // 27
        {"", "Arrancar"},               // 28
        {"", "Arrancar Servidor"},               // 29
        {"", "Detener"},               // 30
        {"", "Detener Servidor"},               // 31
        {"", "Borrar"},               // 32
        {"", "Borrar Bitacora"},               // 33
        {"", "Archivo"},               // 34
        {"", "Login"},               // 35
        {"", "Entrar como otro usuario"},               // 36
        {"", "Version de StoreDesk(mr)"},               // 37
        {"", "Mostrar el número y fecha de version"},               // 38
        {"", "Acerca de StoreDesk"},               // 39
        {"", "Mostrar informacion acerca del Programa"},               // 40
        {"", "Configurar"},               // 41
        {"", "Configurar Archivo"},               // 42
        {"", "Cambiar las opciones de configuracion"},               // 43
        {"", "Configurar Tienda"},               // 44
        {"", "Cambiar las opciones de configuracion de Tienda"},               // 45
        {"", "Configurar Estacion"},               // 46
        {"", "Cambiar las opciones de configuracion de la Estacion"},               // 47
        {"", "Configurar Inventario"},               // 48
        {"", "Opciones de Configuracion de Inventario"},               // 49
        {"", "Tienda Internet"},               // 50
        {"", "Cambiar las opciones de Configuracion de Tienda Internet"},               // 51
    };

    /**
     * Overriding this is how the lookups, which go through defaultBundle, come to read the Spanish
     * rows.
     */
    protected Object[][] getContents() {
    	return spanishContents;
    }
}
