/*
 * German-locale title table whose two titles repeat the default English text.
 */
package com.teldelix.trans.InSlips.vc;

public class LABundle_de extends LABundle {


  private Object[][] germanContents = {
    {"", "Zero not used"},
    {"", " I N   S L I P S"},
    {"", " I N   S L I P S   -   P R E P A C K S"},
    };


  protected Object[][] getContents() {
        return germanContents;
    }
  }
