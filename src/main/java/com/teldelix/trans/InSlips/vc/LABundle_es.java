/*
 * Spanish-locale title table with both the plain and the prepack titles translated.
 */
package com.teldelix.trans.InSlips.vc;

public class LABundle_es extends LABundle {

   private Object[][] spanishContents = {
     {"", "Zero not used"},
     {"", " H O J A S   D E   E N T R A D A"},
     {"", " H O J A S   D E   E N T R A D A   -   P R E P A C K S"},
    };

  protected Object[][] getContents() {
        return spanishContents;
    }
  }
