/*
 * Italian table for LABundle; overriding getContents makes rows 1 to 3 resolve to the cancel,
 * finished and exit texts in Italian.
 */
package com.qualavan.threads;

public class LABundle_it extends LABundle {
    private Object[][] contents41 = { {"","Zero not used"},//0
                                      {"","Cancella Processo"},
                                      {"", "Terminato"},
                                      {"", "Esci"} //3
                                     };

    protected Object[][] getContents() {
        return contents41;
    }

}
