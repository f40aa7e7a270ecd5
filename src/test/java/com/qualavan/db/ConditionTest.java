package com.qualavan.db;

import static org.junit.Assert.assertEquals;

import java.sql.Types;

import org.junit.Test;

/**
 * A condition set to the not-equal operator is written with a single NOT, so it selects
 * the unequal rows.
 */
public class ConditionTest {

  @Test
  public void notEqualIsWrittenWithOneNegation() {
    Condition condition = new Condition(new Column("COLORS", "COLORS_ID", Types.INTEGER));
    condition.setOperator("<>");
    condition.setExpression("5");
    assertEquals("NOT COLORS_ID = 5", condition.getFormulaString());
  }

  @Test
  public void columnNameAndExpressionStringsAreWrittenAsEquality() {
    assertEquals("COLORS_ID = 5", new Condition("COLORS_ID", "5").getFormulaString());
  }
}
