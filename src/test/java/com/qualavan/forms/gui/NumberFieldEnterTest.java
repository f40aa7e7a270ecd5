package com.qualavan.forms.gui;

import static org.junit.Assert.*;

import com.qualavan.forms.FormColumn;

import java.awt.Insets;

import org.junit.Test;

/**
 * A number field whose text cannot be stored keeps the column's value when Enter is
 * pressed, instead of storing 0.
 */
public class NumberFieldEnterTest {

  static FormColumn column(FieldType type, Object value) {
    FormColumn c = new FormColumn("QTY", "T", false, 0, 0, true, null, null, null, true, false,
        false, true, type, "Qty", "Qty", null, 0, 0, 1, 1, 0, 0, 10, 2, new Insets(0, 0, 0, 0),
        true, true, 10, null);
    c.setValue(value, false);
    return c;
  }

  @Test
  public void integerBeyondIntRangeIsNotStoredAsZero() {
    FormColumn qty = column(FieldType.INTEGER_FIELD, new Integer(5));
    IntegerField field = new IntegerField();
    field.setColumn(qty);
    field.setText("3000000000");
    field.postActionEvent();
    assertEquals(new Integer(5), qty.getValue().getObject());
  }

  @Test
  public void doubleTextThatIsNoNumberIsNotStoredAsZero() {
    FormColumn price = column(FieldType.DOUBLE_FIELD, new Double(2.5));
    DbDoubleField field = new DbDoubleField();
    field.setColumn(price);
    field.setText("abc");
    field.postActionEvent();
    assertEquals(new Double(2.5), price.getValue().getObject());
  }
}
