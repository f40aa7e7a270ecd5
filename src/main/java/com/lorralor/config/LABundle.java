package com.lorralor.config;

import com.lorralor.settings.Resettable;

/**
 * English label table that Resettable.basePackage + "LABundle"
 * names for ResourceBundle; the rows are those of Resettable.
 */
public class LABundle extends Resettable {
}
