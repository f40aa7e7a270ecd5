/*
 * Spanish table used in place of the base LABundle rows when the bundle locale is Spanish;
 * getLAString reads the second column by position, so each row must keep the index the catalog
 * columns ask for.
 */
package com.teldelix.cats.Currency.m;

public class LABundle_es extends LABundle {

    private Object[][] contents = {

{"", "Zero not used"},

{"", "ID:"},
{"", "Numero ID de la Moneda"} ,

{"", "Fecha Modificacion"},
{"", "Fecha Ultima Modificación"} ,


{"", "Moneda:"},
{"", "Nombre de la moneda"} ,

{"", "Tipo al que se toma"},
{"", "Cantidad de moneda extranjera requerida para hacer una unidad de moneda base"} ,

{"", "Tipo a que se da"},
{"", "Cantidad de moneda extranjera que se da para una unidad de moneda base"} ,

{"", "Notas:"},
{"", "Notas acerca de la Linea"} ,

{"", "Monto recibido"},
{"", "Monto de esta moneda recibido en pago"} ,

{"", "Catalogo Monedas"}

    };

	@Override
	protected Object[][] getContents() {
		return contents;
	}
}
