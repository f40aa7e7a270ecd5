/*
 * Provides the Spanish label table for the cost audit bundle. ResourceBundle chooses it for
 * Spanish locales, and it is read through LABundle's static index lookups.
 */
package com.teldelix.cats.CostAudit.m;

public class LABundle_es extends LABundle{

    /**
     * Rows keep the base table's 31 positions, because callers look text up by index, and every
     * row from 1 to 30 is translated. An empty second column here would make getLAString fall back
     * to the caller's string or to ERROR(1).
     */
    private Object [][] spanishContents = {
 	{"","Zero not used"},//0
        {"","Auditoria Costos"},

        {"","Articulo"}, //2
        {"","Numero de Articulo"}, //3

        {"","Fecha Auditoria de Costos"}, //4
        {"","Fecha en la que se afecto el inventario"}, //5

        {"","Cantidad Inicial"}, //6
        {"","Cantidad en existencia antes de aplicar el cambio"}, //7

        {"","Costo Original"}, //8
        {"","Costo original del articulo"}, //9

        {"","Cantidad Recibida"}, //10
        {"","Cantidad recibida al inventario"}, //11

        {"","Costo recibido"}, //12
        {"","Costo de los articulos recibidos"}, //13

        {"","Nuevo Costo"}, //14
        {"","Nuevo Costo del Articulo"}, //15

        {"","Tipo Documento:"},//16
        {"","Tipo de Documento que cambio el Inventario"}, //17

        {"","Subtipo de Documentos"}, //18
        {"","Subtipo del documento que cambio el inventario"}, //19

        {"","Num. Documento:"}, //20
        {"","El numero del documento que cambio el inventario"}, //21

        {"","Catalogo Auditoria Costos"}, //22

        {"","Ver Kardex Costo"}, //23

        {"","Fecha"}, //24
        {"","# Documento"}, //25
        {"","Cant. Inicial"}, //26
        {"","Costo Orig."}, //27
        {"","Cant. Recibida"}, //28
        {"","Costo Recib."}, //29
        {"","Tabla Auditoria de Costos"} //30


    };

    /**
     * Overrides the base table, so every lookup made through this bundle reads spanishContents
     * instead of defaultContents.
     */
    @Override
    protected Object[][] getContents() {
        return(spanishContents);
    }

}
