/*
 * Collects TransferBase elements and, on updateBounds, widens four bounds: the lowest and highest
 * source store id (First) and destination store id (Second).
 */
package com.teldelix.tools;

import java.util.Vector;

public class BoundsVector extends Vector {
  /**
   * Min bounds start high and max bounds start at 0, so on an empty vector or before updateBounds
   * the getters return these starting values.
   */
  int minSecond = 99999999;
  int maxSecond = 0;
  int minFirst = 99999999;
  int maxFirst = 0;

  public BoundsVector() {
  }

  /**
   * Bounds are never reset, so repeated calls only widen them; each element must be a TransferBase
   * or the cast throws ClassCastException.
   */
  public void updateBounds() {
    for (int i = 0; i < size(); i++) {
      if ( ( (TransferBase) elementAt(i)).getFromStoreId() > maxFirst) {
        maxFirst = ( (TransferBase) elementAt(i)).getFromStoreId();
      }
      if ( ( (TransferBase) elementAt(i)).getFromStoreId() < minFirst) {
        minFirst = ( (TransferBase) elementAt(i)).getFromStoreId();
      }
      if ( ( (TransferBase) elementAt(i)).getToStoreId() > maxSecond) {
        maxSecond = ( (TransferBase) elementAt(i)).getToStoreId();
      }
      if ( ( (TransferBase) elementAt(i)).getToStoreId() < minSecond) {
        minSecond = ( (TransferBase) elementAt(i)).getToStoreId();
      }
    }
  }

  public int getMaxFirst() {
    return maxFirst;
  }

  public int getMinFirst() {
    return minFirst;
  }

  public int getMaxSecond() {
    return maxSecond;
  }

  public int getMinSecond() {
    return minSecond;
  }

}
