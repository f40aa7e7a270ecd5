package com.qualavan.util;

/**
 * DEBUG is a compile-time constant, so code guarded by it is omitted while it is false.
 */
public class DebugFlags {

    //
    // Debug messages flag
    //
    public static final boolean DEBUG = false;
}
