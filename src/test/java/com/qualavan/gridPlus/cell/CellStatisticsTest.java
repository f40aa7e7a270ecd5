package com.qualavan.gridPlus.cell;

import static org.junit.Assert.*;

import java.math.BigInteger;

import org.junit.Test;

/** The total of BigInteger cells is kept beyond the int range. */
public class CellStatisticsTest {

  @Test
  public void bigIntegerTotalBeyondIntRange() {
    CellStatistics stats = new CellStatistics();
    stats.accumulate(new BaseCell(new BigInteger("2000000000")));
    stats.accumulate(new BaseCell(new BigInteger("1000000000")));
    assertEquals(new BigInteger("3000000000"), stats.getResult().getValue());
  }
}
