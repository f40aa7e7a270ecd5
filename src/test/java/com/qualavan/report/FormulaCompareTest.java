package com.qualavan.report;

import static org.junit.Assert.assertEquals;

import com.qualavan.report.model.Formula;

import org.junit.Test;

/**
 * A report formula comparing a bracketed expression with '=' keeps the closing
 * parenthesis.
 */
public class FormulaCompareTest {

  @Test
  public void equalsAfterClosingParenthesis() {
    assertEquals(Boolean.TRUE, Formula.evaluate("(1+1)=2", null, null, -1));
  }
}
