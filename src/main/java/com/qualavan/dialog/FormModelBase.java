package com.qualavan.dialog;

/**
 * An abstract base for configuration models.
 */
public abstract class FormModelBase extends Configuration {
}
