/*
 * Holds one SQL predicate and renders it as text. It stores a column, an upper-cased operator with
 * a numeric id, a list of operands, NOT and OR flags, and counts of surrounding parentheses.
 * getFormulaString writes the column, then the operator, then each operand through toSql. toSql
 * unwraps Parameter, Value, DateRange, Query and ColumnName operands, quotes text by the column's
 * JDBC type and formats dates. getPreparedStatementString sets a transient flag for one render, so
 * plain values come out as "?". When a condition is built from verb and adjective Tokens, the
 * operator and NOT are taken from the tokens' keys. normalizeParameters merges equal Parameter
 * objects across conditions through one shared list.
 */
package com.qualavan.db;

import com.qualavan.query.Token;
import com.qualavan.util.DateRange;
import com.qualavan.util.Value;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class Condition implements Serializable, Cloneable {

  static final long serialVersionUID = 1L;

  /**
   * Ids that setOperator assigns from operator text; getFormulaString tests only EXISTS, and only
   * when no column is set.
   */
  public static final int NONE     = 0;
  public static final int EQUAL    = 1;
  public static final int LESS     = 2;
  public static final int LESS_EQUAL = 3;
  public static final int GREATER  = 4;
  public static final int GREATER_EQUAL = 5;
  public static final int BETWEEN  = 6;
  public static final int LIKE     = 7;
  public static final int IN       = 8;
  public static final int EXISTS   = 9;

  /**
   * The labels come from LABundle entries 9 and 10 and are read once, when this class loads, so
   * they follow the bundle locale in force at that time.
   */
  public static final Token IS      = new Token("is", LABundle.getLAString(9), "");
  public static final Token EQUALTO = new Token("equalTo", LABundle.getLAString(10), "=");

  private boolean      fullName;
  private boolean      not              = false;
  private boolean      or               = false;

  private boolean      formula          = false;

  private Column       column           = null;
  /**
   * Written as-is into the SQL, except that "=" with no first operand is written as IS.
   */
  private String       operator         = null;
  private int          operatorId       = NONE;
  /**
   * Operands: one for most operators, two for a plain BETWEEN, any number for IN; getExpression
   * reads past the end as null.
   */
  private Vector       expressions      = new Vector();
  /**
   * True only while getPreparedStatementString runs; because it is transient, a deserialized
   * condition starts with it false.
   */
  private transient boolean preparedStatement = false;

  private Token        verb             = null;
  private Token        adjective        = null;

  /**
   * Counts of "(" written before the predicate and ")" written after it; for example, 2 and 0 put
   * "((" in front and nothing behind.
   */
  private int          openParenthesis  = 0;
  private int          closeParenthesis = 0;

  /**
   * With no column, getFormulaString writes only an EXISTS form or the opening parentheses.
   */
  public Condition() {
    this((Column) null);
  }
  
  /**
   * Starts as equality with no operand, which renders as "IS NULL" until setExpression is called.
   */
  public Condition(Column column) {
    setColumn(column);
    setOperator("=");

    setFullName(true);
    setFormula(true);
    setOr(false);
  }

  public Condition(Column column, Column expression) {
    this(column);
    setExpression(expression);
  }

  /**
   * verb must not be null; adjective is read only when the verb key is "is" or "isNot". setNot
   * runs before setOperator, so an adjective operator of "<>" can still turn NOT on. For example,
   * verb "isNot" with an adjective operator of ">" gives "NOT T.A > x".
   */
  public Condition(Column column, Token verb, Token adjective) {
    setColumn(column);

    setFormula(false);
    setFullName(true);
    setOr(false);

    this.verb = verb;
    this.adjective = adjective;

    String verbKey = verb.getKey();
    setNot(verbKey.equals("isNot") || verbKey.equals("doesNotContain"));

    if (verbKey.equals("is") || verbKey.equals("isNot"))
      setOperator(adjective.getOperator());
    else
      setOperator(verb.getOperator());
  }

  /**
   * An equality test on the named column. The column is set after setExpression, so the string is
   * kept as given, with no numeric conversion.
   */
  public Condition(String columnName, String expression) {
    setFormula(false);
    setFullName(true);
    setOr(false);

    setExpression(expression);
    setColumn(new Column(columnName));
    setOperator("=");
  }

  /**
   * The clone shares the column and the expressions Vector with the original, so
   * normalizeParameters on either one rewrites both. setExpression gives the condition a fresh
   * Vector and ends the sharing.
   */
  public synchronized Object clone() {
    // Shallow
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
  }

  /**
   * Scans every operand and returns the last Query found, or null when there is none.
   */
  public Query getExistsQuery() {
    int size = expressions.size();
    Query query = null;
    for (int i = 0; i < size; i++) {
      Object value = expressions.get(i);
      if (value instanceof Query) {
        query = (Query)value;
      }
    }
    return query;
  }

  /**
   * Returns null rather than an empty Vector when no operand is a Parameter, so callers must test
   * for null.
   */
  public Vector getParameters() {
    Vector ps = new Vector();
    int size = expressions.size();
    for (int i = 0; i < size; i++) {
      Object value = expressions.get(i);
      if (value instanceof Parameter) {
        ps.add(value);
      }
    }
    if (ps.isEmpty()) {
      ps = null;
    }
    return ps;
  }

  /**
   * ps is shared across conditions and must not be null. Each Parameter operand is swapped for the
   * element of ps it equals, and is appended to ps when no element matches. For example, with ps =
   * [p1] and an operand p that equals p1, the operand becomes p1, so equal parameters end up as
   * one object.
   */
  public void normalizeParameters(Vector ps) {
    int size = expressions.size();
    for (int i = 0; i < size; i++) {
      Object value = expressions.get(i);
      if (value instanceof Parameter) {
        int j = ps.indexOf(value);
        if (j == -1) {
          ps.add(value);
          j = ps.size()-1;
        }
        expressions.set(i, ps.get(j));
      }
      // Subqueries are given the same list, so their parameters are merged with these.
      if (value instanceof Query) {
        ((Query)value).normalizeParameters(ps);
      }
    }
  }

  /**
   * Tables are compared by identity, and only the column and the first operand are checked; column
   * must not be null.
   */
  public boolean contains(Table table) {
    if (column.getTable() == table)
      return true;
    Object expression = getExpression(0);
    if (expression instanceof Column) {
      if (((Column)expression).getTable() == table)
        return true;
    }
    return false;
  }

  /**
   * A zero or negative count gives "".
   */
  public static String getParenthesisString(String parenthesis, int number) {
    StringBuffer parenthesisString = new StringBuffer();
    for (int i = 0; i < number; i++)
      parenthesisString.append(parenthesis);
    return parenthesisString.toString();
  }

  public String toString() {
    return getFormulaString();
  }

  /**
   * Example: table name T, alias label PRICE, operator ">", a NUMERIC operand 10, and one
   * parenthesis on each side give "(T.PRICE > 10)".
   */
  public String getFormulaString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(getParenthesisString("(", openParenthesis));

    // Without a column, only EXISTS is written, preceded by NOT when set, with the subquery parsed
    // in the current prepared mode. Any other operator yields only the opening parentheses.
    if (column == null) {
      if (operatorId == EXISTS) {
        if (not)
          buffer.append(" NOT ");
        buffer.append(" EXISTS (");
        if (getExistsQuery() != null)
          buffer.append(getExistsQuery().parseQuery(null, null, preparedStatement));
        buffer.append(")");
      }
      return buffer.toString();
    }

    if (isNot())
      buffer.append("NOT ");

    // total type 6: the column is written as its own expression
    if (column.getTotal() == 6) {
      buffer.append(column.getExpression()).append(" ");
    } else {
      if (column.getTable() != null) {
        buffer.append(column.getTableName()).append(".");
      }
      buffer.append(column.getAliasLabel()).append(" ");
    }

    // A missing or null first operand with "=" becomes IS, and toSql(null) writes NULL, giving
    // "T.A IS NULL".
    if (operator.equals("=") && getExpression(0) == null)
      buffer.append("IS").append(" ");
    else
      buffer.append(operator).append(" ");

    // Every operand is written, separated by commas: [1, 2, 3] gives "IN (1, 2, 3)", and no
    // operands give "IN ()".
    if (operator.equals("IN")) {
      buffer.append("(");
      int i = 0;
      int size = expressions.size();
      while (i < size) {
        buffer.append(toSql(getExpression(i)));
        if (++i < size)
          buffer.append(", ");
      }
      buffer.append(")");
    } else if (operator.equals("BETWEEN")) {
      // A Parameter operand is written alone, because toSql of a Parameter that holds a DateRange
      // already yields "start AND end". Two plain operands are joined here, so 1 and 5 give
      // "BETWEEN 1 AND 5".
      if (getExpression(0) instanceof Parameter) {
        buffer.append(toSql(getExpression(0)));
      } else {
        buffer.append(toSql(getExpression(0))).append(" AND ").append(toSql(getExpression(1)));
      }
    } else if (operator.equals("LIKE")) {
      if (adjective != null && getExpression(0) != null) {
        adjective.getKey();
        buffer.append(toSql(getExpression(0)));
      }
      else {
        buffer.append(toSql(getExpression(0)));
      }
    } else {
      buffer.append(toSql(getExpression(0)));
    }

    buffer.append(getParenthesisString(")", closeParenthesis));
    return buffer.toString();
  }

  /**
   * The flag turns plain values into "?", as in "T.A = ?", and is then cleared; NULL, subqueries
   * and column names are still written as text.
   */
  public String getPreparedStatementString() {
    preparedStatement = true;
    String string = getFormulaString();
    preparedStatement = false;
    return string;
  }

  /**
   * The order of the tests matters. Wrappers are unwrapped first, and null becomes NULL, even in
   * prepared mode. Only after that do the remaining values become "?", Dates go through
   * formatDate, and CHAR or VARCHAR values are quoted with inner quotes doubled, so it's gives
   * 'it''s'.
   */
  protected String toSql(Object value) {
    if (value instanceof Parameter)
      return toSql(((Parameter)value).getValue());
    if (value instanceof DateRange) {
      DateRange dateRange = (DateRange)value;
      // update runs on every render before the bounds are read, and both bounds pass through
      // toSql, so in prepared mode two non-null dates give "? AND ?".
      dateRange.update();
      return toSql(dateRange.getStartDate()) + " AND " + toSql(dateRange.getEndDate());
    }
    if (value instanceof Value)
      return toSql(((Value)value).getObject());
    if (value instanceof Query)
      return ((Query)value).parseQuery();
    if (value instanceof ColumnName)
      return ((ColumnName)value).getFullName();
    if (value == null)
      return "NULL";
    if (preparedStatement)
      return "?";
    if (value instanceof Date)
      return formatDate((Date)value);

    // column is non-null on this path; DATE, NUMERIC and all unlisted types fall through to
    // toString.
    int type = column.getType();
    switch (type) {
    case java.sql.Types.DATE :
      break;
    case java.sql.Types.CHAR :
    case java.sql.Types.VARCHAR :
      return "'" + value.toString().replace("'", "''") + "'";
    case java.sql.Types.NUMERIC :
      break;
    }
    return value.toString();
  }

  /**
   * Calendar months start at 0, hence the +1. Month and day are padded to two digits, but the year
   * is not, so day 5 of March gives '03-05-' followed by the year, quotes included. The default
   * zone of Calendar.getInstance is used.
   */
  public static String formatDate(Date dateObj) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(dateObj);
    int year = calendar.get(calendar.YEAR);
    int month = calendar.get(calendar.MONTH)+1;
    int day = calendar.get(calendar.DATE);

    String y = Integer.toString(year);
    String m = month < 10 ? "0" + month : Integer.toString(month);
    String d = day < 10 ? "0" + day : Integer.toString(day);
    return  "'" + m + "-" + d + "-" + y + "'";
  }

  /**
   * Replaces all operands with one. Only a String on a non-null column is converted: integer types
   * give Long and decimal types give Double, so "42" on an INTEGER column becomes Long 42 and
   * renders unquoted. Text that fails to parse stays a String. The column must be set first for
   * the conversion to happen.
   */
  public void setExpression(Object expression) {
    expressions = new Vector();
    if ((expression instanceof String) && (column != null)) {
      switch (column.getType()) {
        case java.sql.Types.BIT      :
        case java.sql.Types.TINYINT  :
        case java.sql.Types.BIGINT   :
        case java.sql.Types.INTEGER  :
        case java.sql.Types.SMALLINT :
          try {
            expression = Long.valueOf((String)expression);
          } catch(NumberFormatException nfe) {
          }
          break;
        case java.sql.Types.NUMERIC   :
        case java.sql.Types.DECIMAL   :
        case java.sql.Types.FLOAT     :
        case java.sql.Types.REAL      :
        case java.sql.Types.DOUBLE    :
          try {
            expression = Double.valueOf((String)expression);
          } catch(NumberFormatException nfe) {
          }
          break;
        default :
          break;
      }
    }
    expressions.add(expression);
  }

  /**
   * An index at or past the end gives null, which getFormulaString writes as NULL; a negative
   * index throws from Vector.elementAt.
   */
  public Object getExpression(int index) {
    if (index < expressions.size())
      return expressions.elementAt(index);
    return null;
  }

  public void setNot(boolean not) {
    this.not = not;
  }
  public void setOr(boolean or) {
    this.or = or;
  }
  /**
   * AND and OR share the single or flag, so setAnd(true) is the same as setOr(false).
   */
  public void setAnd(boolean and) {
    this.or = !and;
  }
  public void setFullName(boolean fullName) {
    this.fullName = fullName;
  }
  public void setFormula(boolean formula) {
    this.formula = formula;
  }
  public void setColumn(Column column) {
    this.column = column;
  }
  
  public void setOperatorId(int operatorId) {
    this.operatorId = operatorId;
  }

  /**
   * The stored operator is upper-cased, while the id is matched on the text as passed. "<>" is
   * stored as "=" and maps to EQUAL with NOT set; "NOT EXISTS" maps to EXISTS with NOT set.
   * Unknown text keeps the previous id, and null throws.
   */
  public void setOperator(String operator) {
    // For example, "like" is stored as "LIKE" but keeps the previous id, because the match uses
    // the text as passed.
    this.operator = operator.toUpperCase();
    if (operator.equals("="))
      this.operatorId = EQUAL;
    else if (operator.equals("<"))
      this.operatorId = LESS;
    else if (operator.equals("<="))
      this.operatorId = LESS_EQUAL;
    else if (operator.equals(">"))
      this.operatorId = GREATER;
    else if (operator.equals(">="))
      this.operatorId = GREATER_EQUAL;
    else if (operator.equals("<>")) {
      // Replaces the upper-cased "<>" so that rendering writes "=" after a NOT prefix, as in "NOT
      // T.A = 5".
      this.operator = "=";
      this.operatorId = EQUAL;
      setNot(true);
    } else if (operator.equals("BETWEEN"))
      this.operatorId = BETWEEN;
    else if (operator.equals("LIKE"))
      this.operatorId = LIKE;
    else if (operator.equals("IN"))
      this.operatorId = IN;
    else if (operator.equals("EXISTS"))
      this.operatorId = EXISTS;
    else if (operator.equals("NOT EXISTS")) {
      this.operatorId = EXISTS;
      setNot(true);
    }
  }
  /**
   * Unlike the three-argument constructor, this leaves the operator alone. setNot overwrites NOT,
   * so calling this after setAdjective with "<>" clears the NOT that call set.
   */
  public void setVerb(Token verb) {
    this.verb = verb;
    String verbKey = verb.getKey();
    setNot(verbKey.equals("isNot") || verbKey.equals("doesNotContain"));
  }

  /**
   * setOperator can turn NOT on, for "<>" or "NOT EXISTS", but never turns it off, so a NOT left
   * from an earlier verb survives.
   */
  public void setAdjective(Token adjective) {
    this.adjective = adjective;
    setOperator(adjective.getOperator());
  }

  /**
   * The caller's Vector is stored, not copied, so changes made through either reference show in
   * both; getExpressions likewise returns the live list.
   */
  public void setExpressions(Vector expressions) {
    this.expressions = expressions;
  }

  public void setOpenParenthesis(int openParenthesis) {
    this.openParenthesis = openParenthesis;
  }
  public void setCloseParenthesis(int closeParenthesis) {
    this.closeParenthesis = closeParenthesis;
  }

  public boolean isNot() {
    return not;
  }
  public boolean isOr() {
    return or;
  }
  public boolean isAnd() {
    return !or;
  }
  public boolean isFullName() {
    return fullName;
  }
  public boolean isFormula() {
    return formula;
  }
  public Column getColumn() {
    return column;
  }
  public String getOperator() {
    return operator;
  }
  public int getOperatorId() {
    return operatorId;
  }

  public Token getVerb() {
    return verb;
  }

  public Token getAdjective() {
    return adjective;
  }

  public Vector getExpressions() {
    return expressions;
  }
  public int getOpenParenthesis() {
    return openParenthesis;
  }
  public int getCloseParenthesis() {
    return closeParenthesis;
  }
}
