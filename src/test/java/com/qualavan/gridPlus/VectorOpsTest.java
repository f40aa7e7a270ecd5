package com.qualavan.gridPlus;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * The size matrix looks checks up by name and size (and colour); a stored entry with a
 * colour does not answer a look-up without one, nor does a swapped name and size.
 */
public class VectorOpsTest {

  static Vector v(Object... items) {
    return new Vector(Arrays.asList(items));
  }

  @Test
  public void onlyTheSameKeyMatches() {
    VectorOps map = new VectorOps();
    map.mergeRowsAndAdd(v("M"), v("S", "RED"), Boolean.TRUE);
    assertNull(map.findMatchingValue(v("M"), v("S")));
    assertNull(map.findMatchingValue(v("S"), v("M", "RED")));
    assertEquals(Boolean.TRUE, map.findMatchingValue(v("M"), v("S", "RED")));
  }
}
