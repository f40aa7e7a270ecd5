/*
 * Supplies Spanish texts for the tax zone codes; getBundle selects this class for a Spanish
 * locale. The rows follow LABundle's code order. For example, code 1 gives "Zona Impuestos" and
 * code 11 the round-up caption.
 */
package com.teldelix.cats.TaxZones.m;

public class LABundle_es extends LABundle {
    private Object[][] spanishContents = {
        {"", "Zero not used"},
        {"", "Zona Impuestos"},
        {"", "Nombre de la Zona de Impuestos"},
        {"", "IVA:"},
        {"", "Marca si el impuesto en esta zona es IVA"},
        {"", "Notas:"},
        {"", "Notas acerca de la zona de impuestos"},
        {"", "Zonas de Impuestos"},
        {"", "ID:"},
        {"", "Numero de la Zona de Impuestos"},
        {"", "Marca si el impuesto en esta zona es IVA"},
        {"", "Redondear hacia Arriba:"},
        {"", "Marcar si siempre se va a redondear hacia arriba"}
    };

    @Override
    protected Object[][] getContents() {
        return spanishContents;
    }
}
