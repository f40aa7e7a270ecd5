/*
 * Vector of Integer values kept in insertion order, where addUnique appends a value only if no
 * stored element has the same int value.
 */
package com.teldelix.tools;

import java.util.Vector;

public class IntegerSet extends Vector {
  
  public IntegerSet() {
    
  }
  
  public void addUnique(Integer newInt) {
    for(int i=0; i<size(); i++) {
      if (((Integer)elementAt(i)).intValue() == newInt.intValue()) return;       
    }
    this.add(newInt);
  }
  
}
