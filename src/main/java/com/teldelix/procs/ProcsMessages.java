/*
 * Message bundle whose contents table is empty, so it supplies no keys.
 */
package com.teldelix.procs;

import com.qualavan.util.ContentsBundle;

public class ProcsMessages extends ContentsBundle {

  private Object[][] messages = new Object[0][];

  @Override
  public Object[][] getContents() {
    return messages;
  }


}
