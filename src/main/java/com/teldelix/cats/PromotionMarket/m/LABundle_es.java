/*
 * Spanish table for the promotion market strings, row for row with the default table, so an index
 * gives the same field's text in Spanish; every row after the placeholder is translated.
 */
package com.teldelix.cats.PromotionMarket.m;

public class LABundle_es extends LABundle {

    private Object[][] spanishContents = {
        {"", "Zero not used"},
        {"", "Clave:"},
        {"", "Clave Mercado Oferta"},
        {"", "Nombre:"},
        {"", "Nombre Mercado Oferta"},
        {"", "Notas:"},
        {"", "Notas acerca del Mercado Meta"},
        {"", "Catalogo Mercado Oferta"},
        {"", "Hay por lo menos un proveedore que se refiere a esta region de proveedores"},
    };

    @Override
    protected Object[][] getContents() {
        return spanishContents;
    }
}
