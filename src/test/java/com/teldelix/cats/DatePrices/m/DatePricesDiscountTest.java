package com.teldelix.cats.DatePrices.m;

import static org.junit.Assert.assertEquals;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import org.junit.Test;

/**
 * A date price of 15.00 for an item whose list price is 0.00 gives no discount on the
 * date prices form; the percent was divided by the zero list price. Needs a display (xvfb-run) and
 * the database.
 */
public class DatePricesDiscountTest extends DatabaseFixture {

  @Test
  public void datePriceOfAnItemWithoutListPriceHasNoDiscountPercent() throws Exception {
    openDatabase();
    try {
      DatePricesForm form = new DatePricesForm(db, 1, null, new LicensedAction(db, -1, null, null, 0), 0, Color.yellow);
      form.itemPriceField.setValue(new Double(0));
      form.priceField2.setValue(new Double(15));
      form.new DiscountListener().changed(null);
      assertEquals("discount percent", 0.0, form.prcpDiscField.getDouble(), 0.0001);
    } finally {
      db.freeConnection2();
    }
  }
}
