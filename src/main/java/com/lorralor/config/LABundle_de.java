package com.lorralor.config;

import com.lorralor.settings.GermanBundle;

/**
 * German label table that Resettable.basePackage + "LABundle"
 * names for ResourceBundle; the rows are those of GermanBundle.
 */
public class LABundle_de extends GermanBundle {
}
