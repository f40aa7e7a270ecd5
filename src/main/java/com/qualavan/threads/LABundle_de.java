/*
 * German table for LABundle lookups, overriding getContents so the shared row numbers resolve to
 * these texts.
 */
package com.qualavan.threads;

public class LABundle_de extends LABundle {

    private Object[][] contents39 = {
            {"", "Zero not used"},//0
            {"", "Lösch Prozess"},
            {"", "Finished"},
            {"", "Ausstieg"} //3
    };

    protected Object[][] getContents() {
        return contents39;
    }

}
