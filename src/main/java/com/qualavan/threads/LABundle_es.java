/*
 * Spanish table for LABundle; getContents returns it so rows 1 to 3 give the cancel, finished and
 * exit texts.
 */
package com.qualavan.threads;

public class LABundle_es extends LABundle {
    private Object[][] contents40 = { {"","Zero not used"},//0
                                      {"","Cancelar Proceso"},
                                      {"", "Terminado"},
                                      {"", "Salir"} //3
                                     };

    protected Object[][] getContents() {
        return contents40;
    }

}
