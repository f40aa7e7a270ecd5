/*
 * Holds the same Japanese table as LABundle_ja, row for row. ResourceBundle loads it only for a
 * locale whose language code is "jp", so edits to one table must be repeated in the other to keep
 * both locales consistent.
 */
package com.teldelix.cats.SizesMatrix.m;

/**
 * This class provides translated strings for Japanese language
 */
public class LABundle_jp extends LABundle {

    /**
     * Row n answers getLAString(n). For example, getLAString(15) yields "コード:", and getLAString(9)
     * still yields English text, because non-blank entries are returned unchanged.
     */
    private Object[][] contentsJp = {
           {"","Zero not used"},                                     // 0
           {"","Zero not used"},                                     // 1
           {"","サイズマトリクス"},                                      // 2
           {"","サイズマトリクス名"},                                     // 3
           {"","サイズマトリクスカタログ"},                                  // 4
           {"","マトリクス枠にサイズを表示"},                               // 5
           {"","サイズ"},                                             // 6
           {"","サイズマトリクス"},                                       // 7 Store
           {"","最低1つのスタイルがこのサイズマトリクスを参照しています"},                     // 8
           {"","Concentrations Matrix Catalog"},                     // 9  Pharmacy
           {"","Concentrations Matrix:"},                            // 10 Pharmacy
           {"","Name of the Concentrations Matrix"},                 // 11 Pharmacy
           {"","Show concentrations to matrix frame"},               // 12 Pharmacy
           {"","集約"},                                                // 13 Pharmacy
           {"","Concentrations Matrix"},                             // 14 Pharmacy
           {"","コード:"},                                                // 15
           {"","Code or abreviation of the Size Matrix"}             // 16
   };
   
   @Override
   protected Object[][] getContents(){
      return contentsJp;
   }
}

//  end of LABundle_jp.java
