/*
 * Provides the Italian label table for the cost audit bundle. ResourceBundle chooses it for
 * Italian locales, and it is read through LABundle's static index lookups.
 */
package com.teldelix.cats.CostAudit.m;

public class LABundle_it extends LABundle{

    /**
     * Rows keep the base table's 31 positions, because callers look text up by index. Row 20 is
     * "Num Documento :" with a space before the colon, unlike rows 16 and 18.
     */
    private Object [][] italianContents = {
	{"","Zero not used"},//0
        {"","Registrazione Costo"},

        {"","Articolo"}, //2
        {"","Numero Articolo"}, //3

        {"","Data RegistrazioneCosto"}, //4
        {"","Data inventario interessato"}, //5

        {"","Quantità Iniziale"}, //6
        {"","Quantità a disposizione prima di applicare cambiamento"}, //7

        {"","Costo Originale"}, //8
        {"","Costo Originale articolo"}, //9

        {"","Quantità ricevuta"}, //10
        {"","Quantità ricevuta a magazzino"}, //11

        {"","Costo Ricevuto"}, //12
        {"","Costo degli articoli ricevuti."}, //13

        {"","Nuovo Costo"}, //14
        {"","Nuovo costo dell'Articolo"}, //15

        {"","Tipo Documento:"},//16
        {"","Tipo di documento che ha cambiato inventario"}, //17

        {"","Sottotipo Documento:"}, //18
        {"","Sottotipo documento che ha cambiato inventario"}, //19

        {"","Num Documento :"}, //20
        {"","Il numero del documento che ha cambiato inventario"}, //21

        {"","Catalogo Registrazione Costo"}, //22

        {"","Visualizza Kardex Costi"}, //23

        {"","Data"}, //24
        {"","Documento #"}, //25
        {"","Qtà Iniziale"}, //26
        {"","Costo Orig."}, //27
        {"","Qtà Ricevuta"}, //28
        {"","Costo Ric."}, //29
        {"","Tabella Registrazione Costo Articolo"} //30


    };

    /**
     * Overrides the base table, so every lookup made through this bundle reads italianContents
     * instead of defaultContents.
     */
    @Override
    protected Object[][] getContents() {
        return(italianContents);
    }

}
