/*
 * German locale table read through getContents; its row-1 text is the same as in the base table.
 */
package com.teldelix.cats.SizesToSizeRun.m;

public class LABundle_de extends LABundle {
  private Object[][] germanContents =
    {
        {
          "", "Zero not used"
        }
        ,
        {
          "", "Sizes To Sizerun Catalog"
        }
    };

  @Override
  protected Object[][] getContents() {
    return germanContents;
  }
}
