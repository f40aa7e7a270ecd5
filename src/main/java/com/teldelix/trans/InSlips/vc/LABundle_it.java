/*
 * Italian-locale title table; only the plain title is translated, and the prepack title stays
 * English.
 */
package com.teldelix.trans.InSlips.vc;

public class LABundle_it extends LABundle {


  private Object[][] italianContents = {
    {"", "Zero not used"},
    {"", " E N T R A T E"},
    {"", " I N   S L I P S   -   P R E P A C K S"},
    };

  protected Object[][] getContents() {
        return italianContents;
    }
  }
