package com.qualavan.util;

import javax.swing.SwingConstants;

// An interface used to define otherwise magic string constants.
public interface TextConstants extends SwingConstants {
    /**
     * Implementing classes also get every SwingConstants alignment and orientation value.
     */
    public final static String EMPTY = "";
    public final static String SPACE = " ";
}
