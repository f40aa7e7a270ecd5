/*
 * Holds the Spanish labels of the report model as an 84-row table that getContents passes to
 * LABundle; only the second element of each row carries text. Lookups go by position:
 * PBarCodeBeanInfo asks for 46, 47 and 52 and gets Fuente, Tipo Codigo Barra and Largo Codigo
 * Barra here, and the display name of a bar code comes from position 45, Codigo Barra. Keeping the
 * same row count and order as the German, Italian and Japanese tables keeps each number pointing
 * at the same meaning in every language.
 */
package com.qualavan.report.model;

/**
 * Spanish counterpart of the other LABundle subclasses; it overrides only the source of the rows.
 */
public class LABundle_es extends LABundle {
    /**
     * Position 0 is a placeholder and positions 1 to 83 are labels. The last row ends with a
     * trailing comma, which Java accepts in an array initializer and which adds no row. Inserting
     * a row in the middle would move every later label by one and make the fixed numbers used by
     * the bar code classes fetch the wrong text.
     */
    private Object[][] contentsEs = {
            {"", "Zero not used"},
            {"", "Total"},
            {"", "Campo especial"},
            {"", "Imagen Columna"},
            {"", "Campo Columna"},
            {"", "Cabecera Reporte"},
            {"", "Pie del Reporte"},
            {"", "Cabecera Pagina"},
            {"", "Pie de Pagina"},
            {"", "Grupo Reporte"},
            {"", "Grupo Pagina"},
            {"", "Parametro"},
            {"", "Inicializando"},
            {"", "Fijar datos del reporte"},
            {"", "Obteniendo una conexion"},
            {"", "Preparando secciones"},
            {"", "Cargando datos generales"},
            {"", "Ordenando Grupos"},
            {"", "Calculando paginas"},
            {"", "Terminado!"},
            {"", "Preparando Reporte"},
            {"", "Formula"},
            {"", "Codigo Barras"},
            {"", "Grafica"},
            {"", "Columna"},
            {"", "Columna Base Datos"},
            {"", "Nombre Formula"},
            {"", "Nombre Parametro"},
            {"", "Tipo"},
            {"", "Tipo Campo"},
            {"", "Formato"},
            {"", "Formato Fecha"},
            {"", "Tipo de Total"},
            {"", "Tipo Grafica"},
            {"", "Escoja tipo grafica"},
            {"", "Grafica 3D"},
            {"", "Ver grafica con efectos de 3D"},
            {"", "Leyenda Grafica"},
            {"", "Ver leyenda de grafica"},
            {"", "Clave"},
            {"", "Escriba Clave Edicion"},
            {"", "Escriba Clave Impresion"},
            {"", "Grupo"},
            {"", "Destino"},
            {"", "No se generaron Paginas"},
            {"", "Codigo Barra"},
            {"", "Fuente"},
            {"", "Tipo Codigo Barra"},
            {"", "Imprimir Texto"},
            {"", "Imprimir texto debajo del Codigo Barra"},
            {"", "Agregar Digito Verificador"},
            {"", "Agregar digito verificador al codigo"},
            {"", "Largo Codigo Barra"},
            {"", "Largo caracteres Codigo Barra"},
            {"", "Primero"},
            {"", "Previo"},
            {"", "Siguiente"},
            {"", "Ultimo"},
            {"", "Campo Columna"},
            {"", "Imagen Columna"},
            {"", "Campo Especial"},
            {"", "No se encontro el Alias de la base de datos"},
            {"", "Primera Pagina"},
            {"", "Pagina Previa"},
            {"", "Siguiente Pagina"},
            {"", "Ultima Pagina"},
            {"", "archivos HTML"},
            {"", "Unir el reporte en una pagina"},
            {"", "Todo"},
            {"", "Pagina actual"},
            {"", "Paginas:"},
            {"", "Escriba numeros de pagina y/o rangos de numeros de pagina separado por commas. Por ejemplo 1,3,5-12"},
            {"", "Rango de Paginas"},
            {"", "Rango de paginas invalida"},
            {"", "Usar datos Almacenados?"},
            {"", "Datos Reporte"},
            {"", "A Archivo..."},
            {"", "Al Driver..."},
            {"", "Separador Valores"},
            {"", "Error Impresion Texto"},
            {"", "Archivos de Texto"},
            {"", "Tab"},
            {"", "Coma"},
            {"", "A la medida:"},
    };


    /**
     * Overrides the base class hook that supplies the rows.
     */
    protected Object[][] getContents(){
        // The array is handed out as it is, not copied, so writes by a caller land in this
        // instance's table.
        return contentsEs;

    };
}
