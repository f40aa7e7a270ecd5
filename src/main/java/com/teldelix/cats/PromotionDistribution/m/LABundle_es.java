/*
 * Provides Spanish text; ResourceBundle picks this class for a Spanish default locale, and
 * getLAString then reads these rows, which must keep LABundle's index order.
 */
package com.teldelix.cats.PromotionDistribution.m;

public class LABundle_es extends LABundle {
    private Object[][] spanishContents = {
        {"", "Zero not used"},
        {"", "Clave:"},
        {"", "Clave Distribucion Ofertas"},
        {"", "Nombre:"},
        {"", "Nombre de la distribucion de la oferta"},
        {"", "Notas:"},
        {"", "Notas acerca de la distribucion de la oferta"},
        {"", "Catalogo Distribucion Ofertas"},
        {"", "Hay por lo menos un proveedore que se refiere a esta region de proveedores"},
    };

    @Override
    protected Object[][] getContents() {
        return spanishContents;
    }
}
