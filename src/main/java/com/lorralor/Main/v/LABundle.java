package com.lorralor.Main.v;

import com.lorralor.labels.MainLabels;

/**
 * English label table that MainLabels.bundleBasePath + "LABundle"
 * names for ResourceBundle; the rows are those of MainLabels.
 */
public class LABundle extends MainLabels {
}
