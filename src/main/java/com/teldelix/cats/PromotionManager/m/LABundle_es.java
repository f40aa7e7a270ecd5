/*
 * Provides Spanish text; getContents returns these rows when ResourceBundle picks this class, and
 * their order must match LABundle.
 */
package com.teldelix.cats.PromotionManager.m;

public class LABundle_es extends LABundle {
    private Object[][] spanishContents = {
        {"", "Zero not used"},
        {"", "Clave:"},
        {"", "Clave Gerente Oferta"},
        {"", "Nombre:"},
        {"", "Nombre Gerente Oferta"},
        {"", "Notas:"},
        {"", "Notas acerca del Gerente de la oferta"},
        {"", "Catalogo Gerente Oferta"},
        {"", "Hay por lo menos un proveedore que se refiere a esta region de proveedores"},
    };

    @Override
    protected Object[][] getContents() {
	return spanishContents;
    }
}
