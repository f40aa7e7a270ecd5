package com.teldelix.tools;

import java.util.Vector;

/** The prepack lines of a stock document, in grid order. */
public class PrepackLineList extends Vector {
    public PrepackLineList() {
        super();
    }

    public void append(PrepackLine line) {
        addElement(line);
    }
}
