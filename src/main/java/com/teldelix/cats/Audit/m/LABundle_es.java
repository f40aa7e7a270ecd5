/*
 * Supplies the Spanish audit strings, chosen by the ResourceBundle lookup in LABundle for a
 * Spanish locale; the getContents override makes the static getLAString methods read these rows.
 */
package com.teldelix.cats.Audit.m;

public class LABundle_es extends LABundle {
    /**
     * Thirty rows in the same order as the English table; row 6, for example, is the audit date
     * label and row 7 its description. Adding or removing a row would shift every later number.
     */
    private Object[][] spanishContents = {
        { "","Zero not used" },
        { "","Auditoria" },
        { "" ,"Tienda" },
        { "" ,"Numero de Tienda" },
        { "" ,"Articulo" },
        { "","Numero de Articulo" },
        { "","Fecha Auditoria" },
        { "","Fecha en la que se afecto el inventario" },
        { "","Cantidad Inicial" },
        { "" ,"Cantidad en existencia antes de aplicar el cambio" },
        { "" ,"Tipo Documento:" },
        { "" ,"Tipo de Documento que cambio el Inventario" },
        { "","Subtipo de Documentos" },
        { "","Subtipo del documento que cambio el inventario" },
        { "" ,"Cambio Cantidad" },
        { "","Cantidad que cambio la existencia" },
        { "","Num. Documento:" },
        { "","El numero del documento que cambio el inventario" },
        { "" ,"Cantidad Final" },
        { "","Cantidad en existencias despues del cambio" },
        { "" ,"Clave Tienda" },
        { "","Documento" },
        { "","El tipo de Documento" },
        { "" ,"Numero" },
        { "","Cant.Ini." },
        { "","Cant.Camb" },
        { "" ,"Cant.Fin" },
        { "" ,"Kardex Articulo" },
        { "" ,"Numero Renglon" },
        { "","Numero de renglon en el documento" },
    };
    @Override
    protected Object[][] getContents() {
        return spanishContents;
    }
}
