/*
 * Supplies the Italian audit strings, chosen by the ResourceBundle lookup in LABundle for an
 * Italian locale; the getContents override makes the static getLAString methods read these rows
 * instead of the English ones.
 */
package com.teldelix.cats.Audit.m;

public class LABundle_it extends LABundle {
    /**
     * Row positions mirror LABundle: rows 24 to 26 are the short forms for initial, changed and
     * final quantity, and row 0 stays a placeholder that getLAString never returns.
     */
    private Object[][] italianContents = {
        { "","Zero not used" },
        { "","Registrazione" },
        { "","Punto Vendita" },
        { "","Numero Punto Vendita" },
        { "","Articolo" },
        { "","Numero Articolo" },
        { "","Data Registrazione" },
        { "","Data inventario interessato" },
        { "","Quantità Iniziale" },
        { "","Quantità a disposizione prima di applicare cambiamento" },
        { "","Tipo Documento:" },
        { "","Tipo di documento che ha cambiato inventario" },
        { "","Sottotipo Documento:" },
        { "" ,"Sottotipo documento che ha cambiato inventario" },
        { "","Quantità Cambiata" },
        { "","Quantità cambiata in magazzino" },
        { "","Num Documento :" },
        { "","Il numero del documento che ha cambiato inventario" },
        { "","Fine Quantità" },
        { "","Quantità in magazzino dopo cambiamento" },
        { "" ,"Codice Punto Vendita " },
        { "","Documento" },
        { "" ,"Il tipo di documento" },
        { "" ,"Numero" },
        { "","Iniz.Qtà" },
        { "" ,"Qtà.Camb." },
        { "" ,"FINE.Qtà" },
        { "","Tabelle Registrazione Articoli" },
        { "" ,"Numero Linea" },
        { "","Numero Linea sul documento" },
    };
    @Override
    protected Object[][] getContents() {
        return italianContents;
    }
}
