/*
 * Gives the Spanish texts for LABundle's positions; getContents returns this table in place of the
 * base one. Indexes 2 and 6 keep their English wording.
 */
package com.teldelix.cats.ClientOrigins.m;

public class LABundle_es extends LABundle {

    /**
     * Lookups are by position, so rows must stay in the same order as in LABundle.
     */
    private Object[][] spanishContents = {


{"",	"Zero not used"},
        /*  1 */{"",	"ID:"},
        /*  2 */{"",	"ClientOrigins ID Number"},
        /*  3 */{"",	"Fecha Modificacion"},
        /*  4 */{"",	"Fecha Ultima Modificación"},
        /*  5 */{"",	"Clave:"},
        /*  6 */{"",	"ClientOrigins Code"},
        /*  7 */{"",	"Nombre:"},
        /*  8 */{"",	"Nombre del Tipo"},
        /*  9 */{"",	"Notas:"},
        /* 10 */{"",	"Notas acerca de la Linea"},
        /* 11 */{"",	"Catalogo Origenes de Clientes"},
        /* 12 */{"",	"Hay por lo menos un cliente que se refiere a este origen de cliente"},


	};

    @Override
    protected Object[][] getContents() {
        return spanishContents;
    }
}
