/*
 * Represents one element of a parsed formula: a literal, an operator or a variable. The
 * constructor gives operators their precedence, and precedes compares two operators for the
 * parser. For a variable, setup must run before update: setup resolves the text against a row's
 * report into a parameter, a formula, a column index or a total specification, and update then
 * uses that to compute the token's value for a row. The evaluate overloads apply this token's
 * operator to one or two values, choosing numeric, boolean or string rules by the types of those
 * values.
 */
package com.qualavan.report.model;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;

import java.io.Serializable;
import java.util.StringTokenizer;

/** A token represents an elemment from a parsed formula  */

public class Token implements Serializable, Cloneable {
  
  static final long serialVersionUID = 1L;
  
  /** An uknown token type **/
  public static final int UNKNOWN = 0;

  /** A literal token type */
  public static final int LITERAL = 1;

  /** An operator token type  */
  public static final int OPERATOR = 2;

  /** A variable token type */
  public static final int VARIABLE = 3;

  /** A column token type */
  public static final int COLUMN = 100;

  /** A parameter token type */
  public static final int PARAMETER = 101;

  /** A formula token type */
  public static final int FORMULA = 102;

  /** A running total token type */
  public static final int TOTAL = 103;

  /** The <CODE>String<CODE> representation of the token */
  protected String text = null;

  /** The token type */
  protected int type = UNKNOWN;

  /** A <CODE>char</CODE> representation of the token */
  protected char operator = 0;

  /** The token precedence */
  protected int precedence = 0;

  /** Is this a open parenthesis? */
  protected boolean openParen = false;

  /** Is this a close parenthesis? */
  protected boolean closeParen = false;

  /** Is this a unary operator? */
  protected boolean unary = false;

  /**
   * This field is private and transient, so it is false again after default deserialization. When
   * true, a null operand is treated as 0 in evaluate.
   */
  private transient boolean nullAsZero = false;

  /** The parameter, formula, column index or total a variable refers to */
  protected transient Object resolved = null;

  /** The kind of variable found by setup */
  protected transient int kind = UNKNOWN;

  /** The value computed by update */
  protected transient Object result;

  /**
   * Create a token of a specified type and a <CODE>String</CODE>
   * representation
   */
  public Token(int type, String text) {
    this.text = text;
    this.type = type;
    // The operator is the first character of the text, so an OPERATOR token needs non-empty text.
    // The precedence order from lowest to highest is: ')' 0, '|' 1, '&' 2, '=' and '^' 3, '>' '<'
    // '%' '$' 4, '+' and '-' 5, '*' and '/' 6, unary '!' and '~' 7, and '(' 8. Any other character
    // keeps precedence 0.
    if (type == OPERATOR) {
      operator = text.charAt(0);
      openParen = (operator == '(');
      closeParen = (operator == ')');
      switch (operator) {
      // From the evaluate methods: '^' means not-equal, '%' means >=, '$' means <=, '~' is unary
      // minus and '!' is logical not.
      case '!':
        precedence = 7;
        unary = true;
        break;
      case '~':
        precedence = 7;
        unary = true;
        break;
      case '&':
        precedence = 2;
        break;
      case '^':
        precedence = 3;
        break;
      case '=':
        precedence = 3;
        break;
      case '>':
        precedence = 4;
        break;
      case '<':
        precedence = 4;
        break;
      case '%':
        precedence = 4;
        break;
      case '$':
        precedence = 4;
        break;
      case '+':
        precedence = 5;
        break;
      case '-':
        precedence = 5;
        break;
      case '*':
        precedence = 6;
        break;
      case '/':
        precedence = 6;
        break;
      case '(':
        precedence = 8;
        break;
      case ')':
        precedence = 0;
        break;
      case '|':
        precedence = 1;
        break;
      }
    }
  }
  
  public void setNullAsZero(boolean nullAsZero) {
    this.nullAsZero = nullAsZero;
  }
  
  public boolean isNullAsZero() {
    return nullAsZero;
  }

  @Override
  public synchronized Object clone() {
    try {
      // This is a shallow copy, so the clone shares its resolved object and result with the
      // original.
      return super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError();
    }
  }

  @Override
  public boolean equals(Object other) {
    // Equality compares only the text, ignoring case and token type.
    if (other instanceof Token) {
      Token otherT = (Token) other;
      if (this.text.equalsIgnoreCase(otherT.text)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Are we talking about a parenthesis (either open or close)?
   * @return <b>true</b> if we are talking about a parenthesis, <b>false</b> if
   *         not.
   */
  public boolean isParenthesis() {
    return openParen || closeParen;
  }

  public boolean isUnary() {
    return unary;
  }

  /** Determine if this token is less than the specified token */
  public boolean precedes(Token t) {
    // True only when both tokens are operators, this token is not '(' and its precedence is at
    // least t's. For example, '*' precedes '+' (6 >= 5), '+' does not precede '*', and '+'
    // precedes '-' because equal precedence counts.
    boolean pre = false;
    if (type == OPERATOR) {
      if (t.type == OPERATOR) {
        if (!openParen) {
          pre = (precedence >= t.precedence);
        }
      }
    }
    return pre;
  }

  public void setup(Row row) {
    // The kind is reset on every call, so a failed lookup leaves the token as UNKNOWN and update
    // then yields null. Transient state has to be rebuilt here after deserialization.
    kind = UNKNOWN;

    if (type == VARIABLE) {
      int i = text.indexOf('.');
      // Text without a dot is looked up first as a parameter and then as a formula of the row's
      // report. With a null row nothing is resolved.
      if (i < 0) {
        if (row != null) {
          resolved = row.getReport().getParameter(text);
          if (resolved != null) {
            kind = PARAMETER;
          }
          else {
            resolved = row.getReport().getFormula(text);
            if (resolved != null) {
              kind = FORMULA;
            }
          }
        }
      }
      else {
        int j = text.indexOf(',', i + 1);
        if (j < 0) {
          // For example, "ORDERS.AMOUNT" becomes table ORDERS and column AMOUNT. The kind is
          // COLUMN even when the row is null.
          String tableName = text.substring(0, i);
          String columnName = text.substring(i + 1);
          if (row != null) {
            resolved = new Integer(row.findColumn(tableName, columnName));
          }
          kind = COLUMN;
        }
        else {
          // Dots and commas become spaces before splitting. For example,
          // "REPORT.GROUP,RSUM,ORDERS.AMOUNT" gives group REPORT/GROUP, type RSUM, table ORDERS
          // and column AMOUNT, while "CUST.ID,COUNT,F1" has no fifth word and so names formula F1.
          // Fewer than four words makes nextToken throw.
          String totalText = new String(text).replace('.', ' ');
          totalText = totalText.replace(',', ' ');
          Total total = new Total();
          StringTokenizer st = new StringTokenizer(totalText);
          total.setGroupTableName(st.nextToken());
          total.setGroupColumnName(st.nextToken());
          String totType = st.nextToken().toUpperCase();
          String tblName = st.nextToken();
          if (st.hasMoreTokens()) {
            total.setTableName(tblName);
            total.setColumnName(st.nextToken());
          }
          else {
            total.setFormulaName(tblName);
          }
          if (row != null) {
            total.setColumnIndex(row.findColumn(total.tableName,
                total.columnName));
          }
          int tt = Total.NONE;
          // The type is matched by suffix, so "RSUM" and "SUM" both give SUM. A word matching none
          // of the suffixes leaves the type as NONE.
          if (totType.endsWith("SUM")) {
            tt = Total.SUM;
          }
          else if (totType.endsWith("COUNT")) {
            tt = Total.COUNT;
          }
          else if (totType.endsWith("AVG")) {
            tt = Total.AVG;
          }
          else if (totType.endsWith("MIN")) {
            tt = Total.MIN;
          }
          else if (totType.endsWith("MAX")) {
            tt = Total.MAX;
          }
          total.setTotalType(tt);
          // A leading "R" marks a running total that keeps its history, which is why update reads
          // such a total through loadTotal.
          if (totType.startsWith("R")) {
            total.setRunning(true);
            total.setSource(3);
            total.setSaveHistory(true);
          }
          resolved = total;
          kind = TOTAL;
        }
      }
    }
  }

  public void update(Row row, GroupInstance group, int groupTotalIndex) {
    // The result is cleared first, so operators, unresolved variables and NULL literals all end
    // with null.
    result = null;
    if (type == VARIABLE) {
      switch (kind) {
      case COLUMN:
        // A groupTotalIndex of -1 reads the current row; any other value reads that stored row
        // through getValue.
        if (groupTotalIndex == -1) {
          result = row.getRowValue(((Integer) resolved));
        }
        else {
          result = row.getValue(groupTotalIndex, ((Integer) resolved)
              .intValue());
        }
        
        // A null column value becomes Integer 0 when the row's database type is TYPE_ORACLE.
        if (result == null && row.getDatabase().getDatabaseType() == DatabaseConnection.TYPE_ORACLE) {
          result = new Integer(0);
        }

        break;
      case PARAMETER:
        result = ((Parameter) resolved).getValue();
        break;
      case FORMULA:
        result = ((Formula) resolved).evaluate(row, group, groupTotalIndex);
        break;
      case TOTAL:
        Total total = (Total) resolved;
        // The group's value is used first, but a total that keeps history overrides it with
        // loadTotal for groupTotalIndex, even when group is null.
        if (group != null) {
          result = group.getValue(total);
        }
        if (total.isSaveHistory()) {
          result = total.loadTotal(groupTotalIndex);
        }
        break;
      }
    }
    else if (type == LITERAL) {
      // The literal NULL, in any case, stays null. Otherwise a number is tried first, for example
      // "3.5" gives 3.5. Failing that, the Boolean constructor, which does not throw, gives true
      // for "true" in any case and false for any other text.
      if (!text.equalsIgnoreCase("NULL")) {
        try {
          result = new Double(text);
        }
        catch (Exception e) {
          try {
            result = new Boolean(text);
          }
          catch (Exception ee) {
          }
        }
      }
    }
  }

  /** Evaluate a binary operation on two objects */
  public Object evaluate(Object v1, Object v2) throws Exception {
    Object o = null;
    // Dispatch by operand type: two Numbers use the numeric rules and two Booleans the boolean
    // rules. Two other non-null values are concatenated as strings, so 5.0 and true give
    // "5.0true".
    if (v1 instanceof Number && v2 instanceof Number) {
      o = evaluate((Number) v1, (Number) v2);
    }
    else if (v1 instanceof Boolean && v2 instanceof Boolean) {
      o = evaluate((Boolean) v1, (Boolean) v2);
    }
    else if (v1 != null && v2 != null) {
      o = evaluate(
          (v1 == null ? "null" : v1.toString()),
          (v2 == null ? "null" : v2
              .toString()));
    }
    else if (nullAsZero) {
      if (v1 == null)
        v1 = new Integer(0);
      if (v2 == null)
        v2 = new Integer(0);
      o = evaluate(v1, v2);
    }
    else {
      o = evaluateNull(v1, v2);
    }
    return o;
  }
  
  /**
   * Without nullAsZero, only '=' and '^' are defined when an operand is null, and they compare
   * references. So null = null is true, and any other operator gives null.
   */
  public Boolean evaluateNull(Object v1, Object v2) throws Exception {
    Boolean r = null;
    switch (operator) {
    case '=':
      r=new Boolean(v1 == v2);
      break;
    case '^':
      r=new Boolean(v1 != v2);
      break;
    }
    return r;
  }

  /** Evaluate a numeric operation */
  public Object evaluate(Number v1, Number v2) throws Exception {
    Object o = null;
    // All arithmetic is done in double, so 7 / 2 gives 3.5 and division by zero follows IEEE rules
    // (infinity or NaN). Operators not listed here, such as '&', give null.
    double dv1 = v1.doubleValue();
    double dv2 = v2.doubleValue();
    switch (operator) {
    case '+':
      o = new Double(dv1 + dv2);
      break;
    case '-':
      o = new Double(dv1 - dv2);
      break;
    case '*':
      o = new Double(dv1 * dv2);
      break;
    case '/':
      o = new Double(dv1 / dv2);
      break;
    case '=':
      o = new Boolean(dv1 == dv2);
      break;
    case '^':
      o = new Boolean(dv1 != dv2);
      break;
    case '>':
      o = new Boolean(dv1 > dv2);
      break;
    case '<':
      o = new Boolean(dv1 < dv2);
      break;
    case '%':
      o = new Boolean(dv1 >= dv2);
      break;
    case '$':
      o = new Boolean(dv1 <= dv2);
      break;
    }
    return o;
  }

  /** Evaluate a boolean operation */
  public Boolean evaluate(Boolean v1, Boolean v2) throws Exception {
    // Only '=', '^', '|' and '&' are defined; any other operator, such as '+', returns false.
    boolean o = false;
    boolean bv1 = v1.booleanValue();
    boolean bv2 = v2.booleanValue();
    switch (operator) {
    case '=':
      o = (bv1 == bv2);
      break;
    case '^':
      o = (bv1 != bv2);
      break;
    case '|':
      o = (bv1 || bv2);
      break;
    case '&':
      o = (bv1 && bv2);
      break;
    }
    return new Boolean(o);
  }

  /** Evaluate a string operation */
  public String evaluate(String v1, String v2) throws Exception {
    String o = null;
    // Every operator concatenates, so "a" - "b" gives "ab".
    switch (operator) {
    case '+':
      o = new String(v1 + v2);
      break;
    default:
      o = new String(v1 + v2);
    }
    return o;
  }

  /** Evalutate a unary operation on an object */
  public Object evaluate(Object v1) throws Exception {
    // Values that are neither Number nor Boolean, including null and strings, are returned
    // unchanged.
    Object o = v1;
    if (v1 instanceof Number) {
      o = evaluate((Number) v1);
    }
    else if (v1 instanceof Boolean) {
      o = evaluate((Boolean) v1);
    }
    return o;
  }

  /** Evaluate a unary operation of a Number */
  public Number evaluate(Number v1) throws Exception {
    double dv1 = v1.doubleValue();
    Double d = null;
    // Only '~' is defined and it negates, so 4 gives -4.0. Any other operator returns null.
    switch (operator) {
    case '~':
      d = new Double(-dv1);
      break;
    }
    return d;
  }

  /** Evaluate a unary operation of a Boolean */
  public Boolean evaluate(Boolean v1) throws Exception {
    boolean bv1 = v1.booleanValue();
    Boolean o = null;
    // Only '!' is defined; any other operator returns null.
    switch (operator) {
    case '!':
      o = new Boolean(!bv1);
      break;
    }
    return o;
  }

  @Override
  public String toString() {
    StringBuffer s = new StringBuffer();
    s.append("[").append(text).append(" : ");
    // Types 100 and above have no case here and print as UNKNOWN. A column variable prints as
    // "[ORDERS.AMOUNT : VARIABLE column]".
    switch (type) {
    default:
      s.append("UNKNOWN");
      break;
    case LITERAL:
      s.append("LITERAL");
      break;
    case OPERATOR:
      s.append("OPERATOR");
      break;
    case VARIABLE:
      s.append("VARIABLE");
      break;
    }
    if (type == VARIABLE) {
      int i = text.indexOf('.');
      if (i < 0) {
        s.append(" parameter/forumula");
      }
      else {
        if (text.indexOf(',', i + 1) < 0) {
          s.append(" column");
        }
        else {
          s.append(" total");
        }
      }
    }
    s.append("]");
    return s.toString();
  }

  /** Set a generic result object for a Token */
  public void setValue(Object o) {
    // update replaces whatever value is set here the next time it runs.
    result = o;
  }

  /** Get the generic result object for a Token */
  public Object getValue() {
    return result;
  }

}
