/*
 * Spanish label table with the same eight positions as the base bundle, all entries after the
 * placeholder translated.
 */
package com.teldelix.cats.ClientDiscountGroups.m;

public class LABundle_es extends LABundle {
	private Object[][] spanishContents = {
		{"", "Zero not used"},
		{"", "Grupo Descuento Clientes"},
		{"", "Tipo de Grupo de Descuento Clientes"},
		{"", "Notas:"},
		{"", "Notas acerca del Grupo de Descuento Clientes"},
		{"", "Grupos Descuento Clientes"},
		{"", "% Desc. Global"},
		{"", "Descuento global que recibe este grupo"}
	};

	@Override
	protected Object[][] getContents() {
        // Replaces the base table with the Spanish one.
        return spanishContents;
    }

}
