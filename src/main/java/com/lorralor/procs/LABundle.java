package com.lorralor.procs;

/**
 * English label table that ImportLabels.bundlePackage + "LABundle"
 * names for ResourceBundle; the rows are those of ImportLabels.
 */
public class LABundle extends ImportLabels {
}
