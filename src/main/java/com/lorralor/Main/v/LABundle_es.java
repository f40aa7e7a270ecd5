package com.lorralor.Main.v;

import com.lorralor.labels.SpanishLabels;

/**
 * Spanish label table that MainLabels.bundleBasePath + "LABundle"
 * names for ResourceBundle; the rows are those of SpanishLabels.
 */
public class LABundle_es extends SpanishLabels {
}
