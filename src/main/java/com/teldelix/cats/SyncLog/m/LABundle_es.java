/*
 * Spanish label rows for the SyncLog catalog. ResourceBundle picks this subclass for Spanish
 * locales by its _es suffix, and the inherited getLAString methods read these rows by index. Each
 * row must stay at the same position as in LABundle, or column labels shift.
 */
package com.teldelix.cats.SyncLog.m;

public class LABundle_es extends LABundle {

    private Object[][] spanishContents = {

           { "", "Zero not used" },

           { "", "Zero not used" },

           { "", "Tienda" },

           { "", "Numero de Tienda" },
        
           { "", "Fecha de la Bit\u00E1cora" },

           { "", "Fecha en la que se afecto la bit\u00E1cora" },
                 
           { "", "Tipo de entrada" },

           { "", "Tipo de entrada de la bit\u00E1cora" },

           { "", "Acci\u00F3n" },

           { "", "Detalles de la acci\u00F3n" },

           { "", "Estado" },

           { "", "Detalles del estado" },

           { "", "Cat\u00E1logo de la bit\u00E1cora de sincronisaci\u00F3n" }

    };

    @Override
    protected Object[][] getContents() {
        return spanishContents;
    }
    
}
