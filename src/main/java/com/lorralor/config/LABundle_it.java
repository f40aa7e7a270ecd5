package com.lorralor.config;

import com.lorralor.settings.ItalianBundle;

/**
 * Italian label table that Resettable.basePackage + "LABundle"
 * names for ResourceBundle; the rows are those of ItalianBundle.
 */
public class LABundle_it extends ItalianBundle {
}
