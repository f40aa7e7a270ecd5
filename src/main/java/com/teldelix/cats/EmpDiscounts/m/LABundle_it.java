/*
 * Italian table for the catalog, using the same eleven slots as the base, with slot 0 unused, and
 * chosen by ResourceBundle for an Italian bundle locale.
 */
package com.teldelix.cats.EmpDiscounts.m;

public class LABundle_it extends LABundle {
    private Object[][] contents = { { "", "Zero not used" }, { "", "Catalogo Sconti Impiegato" }, { "", "Sconto %" }, { "", "Massimo discount per questo dipartimento per questo gruppo" }, { "", "Gruppo Sconto:" }, { "", "Nome Gruppo Sconto Impiegato" }, { "", "Dipartimento:" }, { "", "Nome Dipartimento" }, { "", "Catalogo Sconti Impiegati" }, { "", "Gruppo Sconto" }, { "", "Dipartimento" } };
    
    @Override
    protected Object[][] getContents() {
        return this.contents;
    }
    
}
