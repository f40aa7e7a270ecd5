package com.qualavan.query;

import static org.junit.Assert.*;

import java.util.ResourceBundle;

import com.qualavan.db.Condition;

import org.junit.Test;

/**
 * A condition built with the not-exists token must write NOT EXISTS into the SQL.
 */
public class NotExistsConditionTest {

  @Test
  public void notExistsTokenWritesNotExists() {
    Condition cond = new Condition();
    cond.setAdjective(new Token("notExists", ResourceBundle.getBundle("com.qualavan.query.TokenResources")));
    String sql = cond.getFormulaString().replaceAll("\\s+", " ").trim();
    assertTrue(sql, sql.startsWith("NOT EXISTS ("));
  }
}
