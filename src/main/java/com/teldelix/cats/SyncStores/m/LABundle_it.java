/*
 * Provides the Italian text table for the same store synchronization screens, again by overriding
 * getContents of LABundle with a two-column array. Its rows run in the same order and section
 * sizes as the Spanish table. They run from the store number and inactive flag through the FTP and
 * processing dates for each document kind, ending with the sale order payment entry. Because of
 * this, the same position refers to the same field in both bundles. The array is created per
 * instance, and getContents passes that array to LABundle.
 */
package com.teldelix.cats.SyncStores.m;

/**
 * Differs from the Spanish bundle only in the texts of its table. Any lookup, fallback or caching
 * is left to LABundle. The implicit no-argument constructor runs the field initializer. After
 * that, the object is ready and getContents can be called at any time.
 */
public class LABundle_it
        extends LABundle
{

    private Object[][] italianContents =
    {
            { "", "Zero not used" }, 
            { "", "Numero Punto Vendita" }, 
            { "", "Inattivo:" }, 
            { "", "Controlla se i documenti di questo punto vendita non devono essere sincronizzati"  }, 
            { "", "DAta FTP Ricevuta" }, 
            { "", "Ultima data documento Ricevuta è stato preso da FTP" },
            { "", "Data FTP Dettaglio Ricevuta" }, 
            { "", "Ultima data dettaglio Ricevuta è stato preso da FTP" }, 
            { "", "Processo Ricevuta Data In" }, 
            { "", "Ultima data documento Ricevuta è stato processato in"},
            
            { "", "Impostazioni Data FTP" },
            { "", "Ultima data documento aggiustamenti è stato preso da FTP"},
            { "", "Impostazioni dettagli Data FTP" },
            { "", "Ultima data dettaglio aggiustamenti è stato preso da FTP"},
            { "", "Impostazioni Processo Data Entrata" },
            { "", "Ultima data documento aggiustamenti è stato processato in"},
            
            { "", "Data FTP Documento Scambio" },
            { "", "Ultima data documento Documenti Scambio è stato preso da FTP" },
            { "", "Dettaglio data FTP Documento Scambio" },
            { "", "Ultima data dettaglio Documenti Scambio è stato preso da FTP" },
            { "", "Processo In data Documento Scambio" },
            { "", "Ultima data documento Documenti Scambio è stato processato in" },
            
            { "", "Data FTP Fattura" },
            { "", "Ultima data documento Fattura è stato preso da FTP" },
            { "", "Data FTP Dettaglio Fattura" },
            { "", "Ultima data dettaglio Fatture è stato preso da FTP" },
            { "", "Data FTP dettaglio pagamento fattura" },
            { "", "Ultima data dettaglio pagamento Fattura è stato preso da FTP" },
            { "", "Invoices Process In Date"  },
            { "", "Ultima data documento Fattura è stato processato in" }, 
            
            { "", "Data FTP FOrdine" },
            { "", "Ultima data documento FOrdine è stato preso da FTP" }, 
            { "", "dettaglio data FTP FOrdine" }, 
            { "", "Ultima data dettaglio FOrdine è stato preso da FTP" },
            { "", "Processo In Data FOrdine" },
            { "", "Ultima data documento FOrdine è stato processato in" },
            
            { "", "Data FTP Vendite Mancate" }, 
            { "", "Ultima data documento Vendite Mancate è stato preso da FTP" },
            { "", "dettaglio Vendite Mancate destai data FTP" },
            { "", "Ultima data Dettaglio Vendite Mancate è stato preso da FTP" },
            { "", "Data Processo In Vendite Mancate" },
            { "", "Ultima data documento Vendite Mancate è stato processato in" }, 
            
            { "", "Data FTP Clienti" },
            { "", "Ultima data catalogo Clienti  è stato preso da FTP" }, 
            { "", "Processo IN Date Cliente" },
            { "", "Ultima data catalogo Clienti è stato processato in" }, 
            
            { "", "Sinc Catalogo Punti Vendita" },
            
            { "", "Ord. Forn. a Data FTP" },
            { "", "Ultima data documento Ordine Fornitori è stato inviato to FTP" }, 
            { "", "Dettaglio Ord. Forn. a Data FTP" },
            { "", "Ultima data dettaglio Ordine Fornitori è stato inviato to FTP" }, 
            { "", "Processo Ord. Forn. Date Uscita" }, 
            { "", "Ultima data documento Ordine Fornitori è stato processato out" }, 
            
            { "", "Data FTP Orologio" },
            { "", "Ultima data entrate orologio è stato preso da FTP" },
            { "", "Processo Data In Orologio " },
            { "", "Ultima data entrate orologio è stato processato in" }, 
            
            { "", "Società:" }, 
            { "", "Nome Società" }, 
            { "", "Nome:" }, 
            { "", "Nome Punto Vendita " }, 
            { "", "Codice Punto Vendita" }, 
            { "", "Codice Punto Vendita " },
            
            { "", "Città:" }, 
            { "", "Città Punto Vendita" }, 
            { "", "Stato:" }, 
            { "", "Stato Punto Vendita" }, 
            { "", "Punto Vendita" }, 
            
            { "", "Synch Stock:" },
            { "", "Check if this store's stock is to be synchronized to other stores"},
            
            { "", "Receipt prepack detail FTP Date" },
            { "", "Last date Receipt prepack detail was taken from FTP" }, 
   
            { "", "Adjustments prepack detail FTP Date" },
            { "", "Last date Adjustments prepack detail was taken from FTP" }, 

            { "", "Slips prepack detail FTP Date" },
            { "", "Last date Slips prepack detail was taken from FTP" }, 

            { "", "Invoices prepack detail FTP Date" },
            { "", "Last date Invoices prepack detail was taken from FTP" }, 
   
            { "", "POrder prepack detail FTP Date" },
            { "", "Last date POrder prepack detail was taken from FTP" }, 

            { "", "Pur. Order prepack detail to FTP Date" },
            { "", "Last date Purchase Order prepack detail was sent to FTP" }, 

            { "", "Prop. Slip FTP Date" },
            { "", "Last date Proposed Slip document was taken from FTP" }, 
   
            { "", "Prop. Slip detail FTP Date" },
            { "", "Last date Proposed Slip detail was taken from FTP" }, 

            { "", "Prop. Slip prepack detail FTP Date" },
            { "", "Last date Proposed Slip prepack detail was taken from FTP" }, 

            { "", "Prop. Slip Process In Date"  },
            { "", "Last date Proposed Slip document was processed in" }, 
            
            { "", "Prop. Slips to FTP Date" },
            { "", "Last date Proposed Slips document was sent to FTP" }, 
   
            { "", "Prop. Slips detail to FTP Date" },
            { "", "Last date Proposed Slips detail was sent to FTP" }, 

            { "", "Prop. Slips prepack detail to FTP Date" },
            { "", "Last date Proposed Slips prepack detail was sent to FTP" }, 

            { "", "Prop. Slips Process Out Date"  },
            { "", "Last date Proposed Slips document was processed out" }, 
            
            { "", "Prepack Break FTP Date" },
            { "", "Last date Prepack Break document was taken from FTP" }, 
   
            { "", "Prepack Break detail FTP Date" },
            { "", "Last date Prepack Break detail was taken from FTP" }, 

            { "", "Prepack Break prepack detail FTP Date" },
            { "", "Last date Prepack Break prepack detail was taken from FTP" }, 

            { "", "Prepack Break Process In Date"  },
            { "", "Last date Prepack Break document was processed in" }, 
            
            { "", "Purchase Order FTP Date" },
            { "", "Last date Purchase Order document was taken from FTP" }, 
   
            { "", "Purchase Order detail FTP Date" },
            { "", "Last date Purchae Order detail was taken from FTP" }, 

            { "", "Purchase Order prepack detail FTP Date" },
            { "", "Last date Purchase Order prepack detail was taken from FTP" }, 

            { "", "Purchase Order Process In Date"  },
            { "", "Last date Purchase Order document was processed in" }, 
            
            { "", "Purchase Order to FTP Date" },
   
            { "", "Purchase Order detail to FTP Date" },

            { "", "Purchase Order prepack detail to FTP Date" },

            { "", "Purchase Order Process Out Date"  },
            
            { "", "Sale Order FTP Date" },
            { "", "Last date Sale Order document was taken from FTP" }, 
   
            { "", "Sale Order detail FTP Date" },
            { "", "Sale Order prepack detail FTP Date" },
            { "", "Last date Sale Order prepack detail was taken from FTP" }, 

            { "", "Sale Order payment FTP Date" },
            { "", "Last date Purchae Order payment detail was taken from FTP" }, 

            { "", "Sale Order Process In Date"  },
            { "", "Last date Sale Order document was processed in" }, 
            
            { "", "Sale Order to FTP Date" },
            { "", "Last date Sale Order document was sent to FTP" }, 
   
            { "", "Sale Order detail to FTP Date" },
            { "", "Last date Sale Order detail was sent to FTP" }, 

            { "", "Sale Order prepack detail to FTP Date" },
            { "", "Last date Sale Order prepack detail was sent to FTP" }, 

            { "", "Sale Order payment to FTP Date" },
            { "", "Last date Sale Order payment detail was sent to FTP" }, 

            { "", "Sale Order Process Out Date"  },
            { "", "Last date Sale Order document was processed out" }, 
            
            { "", "Last date Sale Order payment detail was taken from FTP" }


    };


    /**
     * Overrides the parent's protected hook so that LABundle reads the Italian table. The access
     * level and Object[][] return type must stay as they are for this to remain an override of the
     * parent method.
     */
    @Override
    protected Object[][] getContents()
    {
        // Hands back the field itself rather than a copy. A caller that edits a row therefore
        // changes the text this instance returns from then on, though other instances keep their
        // own arrays. The result is never null, since the field is set by its initializer and
        // never reassigned.
        return this.italianContents;
    }
}
