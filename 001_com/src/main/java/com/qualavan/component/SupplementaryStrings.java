package com.qualavan.component;

import com.qualavan.util.StringResources;

/**
 * Declares no members of its own; everything comes from StringResources.
 */
public class SupplementaryStrings extends StringResources {

}
