/*
 * Provides Spanish taxes texts, which getBundle selects for a Spanish locale. The rows line up
 * with LABundle code for code. For example, code 2 gives "% Impues." and code 14 gives "Cuenta
 * Contable". All fifteen rows are translated.
 */
package com.teldelix.cats.Taxes.m;

public class LABundle_es extends LABundle {
    private Object[][] spanishContents = {
        {"", "Zero not used"},
        {"", "Catalogo Impuestos"},
        {"", "% Impues."},
        {"", "Porcentaje de impuesto sobre este Tipo de Impuesto en esta Zona de Impuesto"},
        {"", "Tipo de Impuesto"},
        {"", "Tipo de impuesto al que aplica este impuesto"},
        {"", "Zona Impuestos"},
        {"", "Zona de Impuestos al que aplica este impuesto"},
        {"", "Tipo Impuesto"},
        {"", "Zona Impuestos"},
        {"", "Numero Cuenta:"},
        {"", "Numero Cuenta Contable"},
        {"", "Cuenta:"},
        {"", "Nombre Cuenta Contable"},
        {"", "Cuenta Contable"}
    };

    @Override
    protected Object[][] getContents() {
        return spanishContents;
    }
}
