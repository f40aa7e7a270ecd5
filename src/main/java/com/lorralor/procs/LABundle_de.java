package com.lorralor.procs;

/**
 * German label table that ImportLabels.bundlePackage + "LABundle"
 * names for ResourceBundle; the rows are those of GermanBundle.
 */
public class LABundle_de extends GermanBundle {
}
