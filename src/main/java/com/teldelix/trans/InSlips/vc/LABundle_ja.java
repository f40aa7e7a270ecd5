/*
 * Japanese-locale title table with a Japanese plain title and the English prepack title.
 */
package com.teldelix.trans.InSlips.vc;

public class LABundle_ja extends LABundle {


   private Object[][] japaneseContents = {
     {"", "Zero not used"},
     {"", "伝票"},
     {"", " I N   S L I P S   -   P R E P A C K S"},
    };




  protected Object[][] getContents() {
        return japaneseContents;
    }
  }
