/*
 * Italian label rows for the SyncLog catalog. ResourceBundle picks this subclass for Italian
 * locales by its _it suffix, and the inherited getLAString methods read these rows by index. Each
 * row must stay at the same position as in LABundle, or labels shift.
 */
package com.teldelix.cats.SyncLog.m;

public class LABundle_it extends LABundle {

    private Object[][] italianContents = { 

        { "", "Zero not used" },  

        { "", "Zero not used" },  

        { "", "Punto Vendita" },

        { "", "Numero Punto Vendita" },
        
        { "", "Data SincLog" },

        { "", "Log Sincronizzato interessato" },
                
        { "", "Tipo Inserimento" },

        { "", "Tipo inserimento log Sincronizzato" },

        { "", "Azione" },
        
        { "", "Dettagli azione" },
        
        { "", "Stato" },      
        
        { "", "Dettagli Stato" },

        { "", "Catalogo Log Sincronizzato" }
    };

    /** Resource contents.
     */
    @Override
    protected Object[][] getContents() {

        return italianContents;
    }

}
