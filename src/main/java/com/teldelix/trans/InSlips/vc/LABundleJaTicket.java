/*
 * Ticket title table: Japanese plain title at index 1, English prepack title at index 2.
 */
package com.teldelix.trans.InSlips.vc;

public class LABundleJaTicket extends LABundle {

       private Object[][] japaneseTicketContents = {
         {"", "Zero not used"},
         {"", "伝票"},
         {"", " I N   S L I P S   -   P R E P A C K S"},
        };



  protected Object[][] getContents() {
        return japaneseTicketContents;
    }

}
