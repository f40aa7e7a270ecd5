/*
 * Holds three named int constants whose values are one, two and three.
 */
package com.qualavan.util;

public class ParameterConstants {
    public static final int VALUE_ONE = 1;

    public static final int VALUE_TWO = 2;

    public static final int VALUE_THREE = 3;
}
