/*
 * Gives the Italian texts for LABundle's positions; getContents returns this table so index
 * lookups read Italian strings.
 */
package com.teldelix.cats.ClientOrigins.m;

public class LABundle_it extends LABundle {

    /**
     * Row order must match LABundle, since getLAString picks text by array position.
     */
    private Object[][] italianContents = {


{"",	"Zero not used"},
        /*  1 */{"",	"ID:"},
        /*  2 */{"",	"Numero ID ClientOrigins"},
        /*  3 */{"",	"Mod-Data"},
		/*  4 */{"","Data ultima modifica"},
        /*  5 */{"",	"Codice:"},
        /*  6 */{"",	"Codice ClientOrigins"},
        /*  7 */{"",	"Nome:"},
        /*  8 */{"",	"Nome Tipo"},
        /*  9 */{"",	"Note"},
        /* 10 */{"",	"Note su Linea"},
		/* 11 */{"",	"Catalogo Origini Clienti"},
		/* 12 */{"",	"C'è almeno un cliente che fa riferimento a questa origine cliente."},


	};

    @Override
    protected Object[][] getContents() {
        return italianContents;
    }
}
