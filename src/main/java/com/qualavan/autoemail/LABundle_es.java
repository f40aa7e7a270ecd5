/*
 * Holds the Spanish table of eight entries, indexed like LABundle's. The getContents override
 * makes LABundle's static lookups read this array when getBundle selects this class.
 */
package com.qualavan.autoemail;

/**
 * Spanish LATTE language resources.
 */
public class LABundle_es extends LABundle {
    private Object[][] contents = {
        {"", "Zero not used"},             //  0
        {"", "De:"},                       //  1
        {"", "A:"},                        //  2
        {"", "Tema:"},                     //  3
        {"", "Envia"},                     //  4
        {"", "XpertMail (mr)"},            //  5
        {"", "Cancelar"},                  //  6
        {"", "Anexos"},                //  7
    };

    protected Object[][] getContents() { return contents; }
}
