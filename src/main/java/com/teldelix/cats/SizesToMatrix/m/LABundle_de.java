/*
 * German table with the same three-row layout; ResourceBundle selects this subclass for German
 * locales, and getLAString reads it through getContents.
 */
package com.teldelix.cats.SizesToMatrix.m;

public class LABundle_de extends LABundle {
  private Object[][] germanContents =
    {
        {
          "", "Zero not used"
        }
        ,
        {
          "", "Zero not used"
        }
        ,
        {
          "", "Formate Zu Matrix Katalog"
        }
    };

  @Override
  protected Object[][] getContents() {
    return germanContents;
  }
}
