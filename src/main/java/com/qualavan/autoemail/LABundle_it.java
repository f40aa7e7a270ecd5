/*
 * Holds the Italian table of eight entries, indexed like LABundle's. The getContents override
 * makes LABundle's static lookups read this array when getBundle selects this class.
 */
package com.qualavan.autoemail;

/**
 * Italian LATTE language resources.
 */
public class LABundle_it extends LABundle {
    private Object[][] contents = {
        {"", "Zero not used"},             //  0
        {"", "Da"},                        //  1
        {"", "A:"},                        //  2
        {"", "Soggetto:"},                 //  3
        {"", "Invia"},                     //  4
        {"", "XpertMail (tm)"},            //  5
        {"", "Annulla"},                   //  6
        {"", "Attachments:"},              //  7
    };

    protected Object[][] getContents() { return contents; }
}
