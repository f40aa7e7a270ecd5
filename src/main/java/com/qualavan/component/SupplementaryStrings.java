package com.qualavan.component;

/**
 * Declares no members of its own; everything comes from the util LABundle.
 */
public class SupplementaryStrings extends com.qualavan.util.LABundle {

}
