package com.lorralor.config;

import com.lorralor.settings.SpanishBundle;

/**
 * Spanish label table that Resettable.basePackage + "LABundle"
 * names for ResourceBundle; the rows are those of SpanishBundle.
 */
public class LABundle_es extends SpanishBundle {
}
