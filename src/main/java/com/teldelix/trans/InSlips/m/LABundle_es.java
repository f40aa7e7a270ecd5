/*
 * Holds the Spanish texts for the in-slip screens. ResourceBundle.getBundle picks this class for a
 * Spanish locale, such as es or es_MX, when LABundle initialises its static bundle. getLAString
 * then indexes this table, so row 1 is the spaced-out title " H O J A S   D E   E N T R A D A" and
 * row 2 is "Num." in place of "No.".
 */
package com.teldelix.trans.InSlips.m;

/**
 * Only the table differs from LABundle; the lookups, checks and error markers come from the
 * parent's static methods.
 */
public class LABundle_es extends LABundle {
    /**
     * Row order must follow the base table exactly. In both tables the missing-from-store message
     * and its banner sit at rows 89 and 90, and the duplicate-inslip message at 101. Row 52 stays
     * "Zero not used" as in the base table; since it is non-empty, getLAString returns that text.
     */
    private Object [][] contentsEs ={
        {"", "Zero not used"},
        {"", " H O J A S   D E   E N T R A D A"},
        {"", "Num."},
        {"", "Numero de la hoja de Entrada"},
        {"", "Fecha:"},
        {"", "Fecha Hoja Entrada"},
        {"", "A Tienda:"},
        {"", "La Tienda que recibe el traspaso"},
        {"", "Estacion:"},
        {"", "Estacion que hace la Factura"},
        {"", "Tipo"},
        {"", "Tipo Hoja"},
        {"", "Num. Hoja Salida"},
        {"", "El numero de la hoja de salida para este traspaso"},
        {"", "Transporte"},
        {"", "Medio de Transporte"},
        {"", "De Tienda:"},
        {"", "Tienda de la cual se recibio la mercancia"},
        {"", "Tienda a la que se envia la mercancia"},
        {"", "Referencia"},
        {"", "Numero referencia para la hoja"},
        {"", "Con Par"},
        {"", "Hizo par con Hoja de Salida"},
        {"", "Sin Errores"},
        {"", "No hay Errores con Hoja de Salida"},
        {"", "ID:"},
        {"", "Numero ID Empleado"},
        {"", "Cant. Arts."},
        {"", "Cantidad Articulos en Hoja de Salida"},
        {"", "Subtotal:"},
        {"", "Subtotal Recibo"},
        {"", "Impuesto:"},
        {"", "Impuesto Hoja"},
        {"", "Total:"},
        {"", "Total Recibo"},
        {"", "Notas:"},
        {"", "Notas en relacion al Traspaso"},
        {"", "# Numero:"},
        {"", "Numero Empleado:"},
        {"", "Nombre:"},
        {"", "Nombre Empleado"},
        {"", "Apellido:"},
        {"", "Apellido del empleado"},
        {"", "Numero ID Hoja de Salida"},
        {"", "Numero Documento"},
        {"", "Numero de linea"},
        {"", "Numero Renglon"},
        {"", "Numero"},
        {"", "Numero escaneado"},
        {"", "Num. Art."},
        {"", "Numero del Articulo"},
        {"", "Estilo"},
        {"", "Zero not used"},
        {"", "Descripcion Compras"},
        {"", "Marca"},
        {"", "Clave"},
        {"", "Clave Articulo"},
        {"", "Descrip."},
        {"", "Descripcion no unico del articulo"},
        {"", "# Fabric."},
        {"", "El numero del fabricante"},
        {"", "Color"},
        {"", "Color del Articulo"},
        {"", "Talla"},
        {"", "Talla Articulo"},
        {"", "SegundaTalla"},
        {"", "Segunda Talla del Articulo"},
        {"", "Cajas"},
        {"", "Numero de Cajas"},
        {"", "Cant. Simples"},
        {"", "Cantidad de unidades Simples"},
        {"", "Cant."},
        {"", "Cantidad"},
        {"", "Precio Lista"},
        {"", "Precio Lista original del Articulo"},
        {"", "Precio Neto"},
        {"", "Precio neto para un Articulo despues del descuento"},
        {"", "Precio Ext"},
        {"", "Precio Neto Extendido de los articulos"},
        {"", "Empleado"},
        {"", "Producto"},
        {"", "Forma"},
        {"", "Concen."},
        {"", "Presentacion"},
        {"", "Opcion 1"},
        {"", "Opcion 2"},
        {"", "Acepto"},
        {"", "La hoja de entrada no contiene articulos ni total!"},
        {"", " H O J A   D E   E N T R A D A   E N   B L A N C O"},
        {"", "No especificastes la tienda a la que se Traspasa"},
        {"", " S I N   T I E N D A   D E   L A   Q U E   S E   R E C I B E"},
        {"", "No puedes traspasar a tu propia tienda!"},
        {"", " M I S M A   T I E N D A "},
        {"", "El número de hoja de salida es muy pequeña para esta tienda!"},
        {"", " NUMERO DE HOJA DE SALIDA ES MUY CHICO "},
        {"", "El Numero de Hoja de Salida es muy grand para esa tienda!"},
        {"", " NUMERO DE HOJA DE SALIDA ES MUY GRANDE "},
        {"", "Num. Prepacks"},
        {"", "Numero de Prepacks en Hoja de Salida"},
        {"", "Total Hoja"},
        {"", "Tienes que capturar el numero de la hoja de salida"},
        {"", "Ya se ha hecho una hoja de entrada para esta hoja de salida!"}

    };

    /**
     * Returned directly, and LABundle's getLAString checks its length on every call. All 102 rows
     * must be present, or the later indices fall to the default or ERROR(2).
     */
    @Override
    protected Object[][] getContents(){
        return  contentsEs;
    }

}
