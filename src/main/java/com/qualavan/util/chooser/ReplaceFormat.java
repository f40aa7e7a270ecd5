/*
 * Extends DecimalFormat so that zero, NaN and infinity can print as fixed texts and parse back
 * from them. Each text is off while it is null. When a text is set, format emits it in place of
 * the normal pattern output, and parseObject turns an exact match back into a Double. Every other
 * value goes through DecimalFormat unchanged.
 */
package com.qualavan.util.chooser;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.text.ParseException;
import java.util.Objects;

/**
 * subclassing to specifiy exact text to replace zero, NaN and Infinity
 */

public class ReplaceFormat extends DecimalFormat {

  static final long serialVersionUID = 1L;
  private String zeroText = null;
  private String nanText = null;
  private String infinityText = null;
  
public ReplaceFormat() {
  super();
}

public ReplaceFormat(String rex) {
  super(rex);  
}
public ReplaceFormat(String rex, DecimalFormatSymbols symbols) {
  super(rex,symbols);  
}
  

public void setZeroText(String zeroText) {
 this.zeroText = zeroText;
}

public String getZeroText() {
  return zeroText;
}

  public void setNanText(String nanText) {
 this.nanText = nanText;
}

public String getNanText() {
  return nanText;
}

  public void setInfinityText(String infinityText) {
 this.infinityText = infinityText;
}

public String getInfinityText() {
  return infinityText;
}

@Override
public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition) {
    // Checks run in the order zero, NaN, infinity. A hit appends only the replacement text to the
    // passed buffer, leaving fieldPosition untouched. Since -0.0 == 0.0,
    // negative zero also prints zeroText.
    if ((zeroText != null) && (number == 0.0)) {
        return result.append(zeroText);
    }
    if ((nanText != null) && Double.isNaN(number)) {
        return result.append(nanText);
    }
    if ((infinityText != null) && Double.isInfinite(number)) {
        return result.append(infinityText);
    }
    return super.format(number, result, fieldPosition);
}
  
@Override
public StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition) {
    // A long can be neither NaN nor infinite, so only the zero text applies here.
    if ((zeroText != null) && (number == 0L)) {
        return result.append(zeroText);
    }
    return super.format(number, result, fieldPosition);
}

@Override
public Object parseObject(String source) throws ParseException {
    // Only a whole-string match counts: with zeroText "-", parseObject("-") gives 0.0, but "-1"
    // falls through to DecimalFormat. The infinity text always parses as positive infinity, even
    // when it was printed for a negative value.
    if ((zeroText != null) && (zeroText.equals(source))) {
        return new Double(0.0);
    }
    if ((nanText != null) && (nanText.equals(source))) {
        return new Double(Double.NaN);
    }
    if ((infinityText != null) && (infinityText.equals(source))) {
        return new Double(Double.POSITIVE_INFINITY);
    }
    return super.parseObject(source);
}


@Override
public boolean equals(Object obj) {
  if (obj instanceof ReplaceFormat) {
    ReplaceFormat replaceFormat = (ReplaceFormat) obj;
    // Two instances are equal only when DecimalFormat finds their pattern and symbols equal and
    // all three replacement texts match, with two nulls counting as a match.
    return (super.equals(obj) &&
            Objects.equals(zeroText, replaceFormat.zeroText) && 
            Objects.equals(nanText, replaceFormat.nanText) &&
            Objects.equals(infinityText, replaceFormat.infinityText));
  }
  return false;
}

@Override
public String toString() {
  // Appends the pattern and the three texts, printing null for any text that is not set.
  return super.toString() + toPattern() + " zero:" + zeroText + " nan:" + nanText + " infinity:" + infinityText;
}
}
