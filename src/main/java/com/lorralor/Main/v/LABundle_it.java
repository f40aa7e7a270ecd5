package com.lorralor.Main.v;

import com.lorralor.labels.ItalianLabels;

/**
 * Italian label table that MainLabels.bundleBasePath + "LABundle"
 * names for ResourceBundle; the rows are those of ItalianLabels.
 */
public class LABundle_it extends ItalianLabels {
}
