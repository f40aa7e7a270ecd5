/*
 * Sums numeric cell values as one double and records which concrete Number class each value had,
 * split into plain and currency variants. accumulate is called once per cell; it ignores
 * non-Number values and keeps the Format of the last numeric cell. getResult converts the sum back
 * to the single recorded class and wraps it in a read-only IndexedCell. It returns a "----" cell
 * instead when the cells mixed classes or none was numeric.
 */
package com.qualavan.gridPlus.cell;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.Format;

/** <p>
Sums the numeric cell values and tracks their types. */
public class CellStatistics {
    /**
     * These are indices into typeFlags; accumulate never sets TYPE_UNKNOWN, so index 0 stays
     * false.
     */
    protected static final int TYPE_UNKNOWN            =  0;
    protected static final int TYPE_BYTE               =  1;
    protected static final int TYPE_SHORT              =  2;
    protected static final int TYPE_INT                =  3;
    protected static final int TYPE_LONG               =  4;
    protected static final int TYPE_FLOAT              =  5;
    protected static final int TYPE_CURRENCY_FLOAT     =  6;
    protected static final int TYPE_DOUBLE             =  7;
    protected static final int TYPE_CURRENCY_DOUBLE    =  8;
    protected static final int TYPE_BIG_INTEGER        =  9;
    protected static final int TYPE_CURRENCY_BIG_INTEGER = 10;
    protected static final int TYPE_BIG_DECIMAL        = 11;
    protected static final int TYPE_CURRENCY_BIG_DECIMAL = 12;

    /**
     * Holds one flag per type constant above, indexed by those constants.
     */
    protected boolean typeFlags[] = {false, false, false, false, false,
        false, false, false, false, false, false, false, false};

    /**
     * Every value, including BigInteger and BigDecimal, is added as a double, so results carry
     * only double precision.
     */
    protected double sum = 0;
    protected Format format = null;

    public CellStatistics() {
    }

  public boolean hasSingleType() {
    int flagsUp = 0;
    
    for(int i = 0; i < typeFlags.length; i++) {
      if(typeFlags[i]) {
        flagsUp++;
      }
    }
    
    return (flagsUp == 1);
  }

  /**
   * Returns the lowest flagged index, or -1 when no flag is set; getResult calls it only after
   * hasSingleType confirms exactly one flag.
   */
  public int getDominantType() {
    for(int i = 0; i < typeFlags.length; i++) {
      if(typeFlags[i]) {
        return i;
      }
    }

    return -1;
  }

  public void accumulate(BaseCell cell) {
    if(!(cell.getValue() instanceof Number)) {
      return;
    }

    Number nextOne = (Number)cell.getValue();

    sum += nextOne.doubleValue();
    
    // A Number subclass not listed here still adds to sum but sets no flag.
    if(nextOne instanceof Byte) {
      typeFlags[TYPE_BYTE] = true;
    } else if(nextOne instanceof Short) {
      typeFlags[TYPE_SHORT] = true;
    } else if(nextOne instanceof Integer) {
      typeFlags[TYPE_INT] = true;
    } else if(nextOne instanceof Long) {
      typeFlags[TYPE_LONG] = true;
    } else if(nextOne instanceof Float) {
      // The currency split depends on the cell's type code, not its value: a Double in a
      // TYPE_CURRENCY cell sets TYPE_CURRENCY_DOUBLE.
      if(cell.getType() == CellTypes.TYPE_CURRENCY) {
        typeFlags[TYPE_CURRENCY_FLOAT] = true;
      } else {
        typeFlags[TYPE_FLOAT] = true;
      }
    } else if(nextOne instanceof Double) {
      if(cell.getType() == CellTypes.TYPE_CURRENCY) {
        typeFlags[TYPE_CURRENCY_DOUBLE] = true;
      } else {
        typeFlags[TYPE_DOUBLE] = true;
      }
    } else if(nextOne instanceof BigInteger) {
      if(cell.getType() == CellTypes.TYPE_CURRENCY) {
        typeFlags[TYPE_CURRENCY_BIG_INTEGER] = true;
      } else {
        typeFlags[TYPE_BIG_INTEGER] = true;
      }
    } else if(nextOne instanceof BigDecimal) {
      if(cell.getType() == CellTypes.TYPE_CURRENCY) {
        typeFlags[TYPE_CURRENCY_BIG_DECIMAL] = true;
      } else {
        typeFlags[TYPE_BIG_DECIMAL] = true;
      }
    }

    // Overwritten for each numeric cell, so the result uses the format of the last numeric cell
    // accumulated.
    format = cell.getFormat();
  }

  public IndexedCell getResult() {
    // Example: Integer cells 2 and 3 give sum 5.0 and only the INT flag, so the result holds
    // Integer 5; adding a Long cell sets a second flag and yields "----".
    if(!hasSingleType()) {
      return new IndexedCell("----", false, null);
    }

    Double helperDouble = null;
    int dominantType = getDominantType();

    switch(dominantType) {
    case TYPE_BYTE:
      helperDouble = new Double(sum);
      // byteValue narrows the double, so a Byte total of 200.0 comes back as -56.
      return new IndexedCell(new Byte(helperDouble.byteValue()), false, format);

    case TYPE_SHORT:
      helperDouble = new Double(sum);
      return new IndexedCell(new Short(helperDouble.shortValue()), false, format);

    case TYPE_INT:
      helperDouble = new Double(sum);
      return new IndexedCell(new Integer(helperDouble.intValue()), false, format);

    case TYPE_LONG:
      helperDouble = new Double(sum);
      return new IndexedCell(new Long(helperDouble.longValue()), false, format);

    case TYPE_FLOAT:
      helperDouble = new Double(sum);
      return new IndexedCell(new Float(helperDouble.floatValue()), false, format);

    case TYPE_DOUBLE:
      helperDouble = new Double(sum);
      return new IndexedCell(helperDouble, false, format);

    case TYPE_BIG_INTEGER:
      helperDouble = new Double(sum);
      // Goes through BigDecimal, so the whole double sum is kept beyond the int range:
      // 3.0E9 becomes 3000000000.
      return new IndexedCell(new BigDecimal(helperDouble.doubleValue()).toBigInteger(), false, format);

    case TYPE_BIG_DECIMAL:
      helperDouble = new Double(sum);
      return new IndexedCell(new BigDecimal(helperDouble.doubleValue()), false, format);

    case TYPE_CURRENCY_FLOAT:
      helperDouble = new Double(sum);
      return new IndexedCell(new Float(helperDouble.floatValue()), false, format);

    case TYPE_CURRENCY_DOUBLE:
      helperDouble = new Double(sum);
      return new IndexedCell(helperDouble, false, format);

    case TYPE_CURRENCY_BIG_INTEGER:
      helperDouble = new Double(sum);
      return new IndexedCell(new BigDecimal(helperDouble.doubleValue()).toBigInteger(), false, format);

    case TYPE_CURRENCY_BIG_DECIMAL:
      helperDouble = new Double(sum);
      return new IndexedCell(new BigDecimal(helperDouble.doubleValue()), false, format);

    default:
      return new IndexedCell("----", false, null);
    }
  }

  public String toString() {
    // Produces output such as "[ 5.0|0:F 1:F 2:F 3:T ... 12:F ]", listing every flag index.
    String result = "[ " + sum + "|";

    for(int i = 0; i < typeFlags.length; i++) {
      String nextFlag = typeFlags[i] ? "T":"F";
      result += i + ":" + nextFlag + " ";
    }

    return result + "]";
  }
  
}
