/*
 * Gives Italian-locale texts for the account-balances form. When ResourceBundle lookup for the
 * current locale resolves to this class, the static getLAString methods read this table through
 * its getContents override, using the same positions as LABundle.
 */
package com.teldelix.cats.GLAcctBalances.m;

public class LABundle_it extends LABundle
{
    /**
     * Positions 1 to 24 must line up with LABundle: label and description pairs from 2 and 3
     * through 18 and 19, then 20 alone, refusal messages at 21 and 22, and the closed check box at
     * 23 and 24. Removing a row would shift every later text and push index 24 past the end,
     * giving the error marker.
     */
    private Object contents[][] =
    {
        //  Italian Bundle
        {
          "", "Zero not used"//0
        },
        {
          "", "Bilanci Conto Registro Contabilità"//1
        },
        {
          "", "Mese:"//2
        },
        {
          "", "Mese di Bilanci"//3
        },
        {
            "", "Anno:"//4
        },
        {
          "", "Anno di Bilancio"//5
        },
        {
            "", "Bilancio Iniziale:"//6
        },
        {
          "", "Bilancio annuale alla data all'inizio del Mese"//7
        },
        {
          "", "Debiti Totali:"//8
        },
        {
          "", "Debiti Totali durante il Mese"//9
        },
        {
            "", "Crediti Totali:" //10
        },

        {
         "", "Crediti Totali durante il Mese"//11
        },
        {
            "", "Bilancio Mensile:"//12
        },
        {
          "", "Bilancio per questo mese"//13
        },	
        {
            "", "Bilancio YTD:"//14
        },
        {
          "", "Bilancio annuale alla data alla fine del Mese"//15
        },	
        {
            "", "Conto:"//16
        },
        {
          "", "Nome Conto Registro Contabilità"//17
        },        
        {
          "", "Numero Conto:"//18
        },
        {
          "", "Numero Conto Registro Contabilità"//19
        },          
        {
          "", "Tipo Conto"//20
        },
        {
            "", 
            "Non puoi aggiungere registri bilancio conti, vengono aggiunti con i conti."//21
        },
        {
            "", 
            "Non puoi cancellare direttamente registri bilancio conti."//22
        },
        {
            "", "Chiuso:"//23
        },
        {
          "", "Questa casella se questo mese è stato chiuso"//24
        }
    };

    /**
     * Public no-argument constructor, which ResourceBundle needs to load this class.
     */
    public LABundle_it()
    {

    }

    /**
     * Returning this table instead of the base one is what makes the Italian rows visible to the
     * static lookups.
     */
    @Override
    protected Object[][] getContents()
    {
        return contents;
    }

}
