package com.lorralor.Main.v;

import com.lorralor.labels.GermanLabels;

/**
 * German label table that MainLabels.bundleBasePath + "LABundle"
 * names for ResourceBundle; the rows are those of GermanLabels.
 */
public class LABundle_de extends GermanLabels {
}
