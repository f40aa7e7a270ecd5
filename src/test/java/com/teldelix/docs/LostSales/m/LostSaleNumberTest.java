package com.teldelix.docs.LostSales.m;

import static org.junit.Assert.*;

import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.LostSales.a.LostSalesCatalog;

import javax.swing.text.JTextComponent;

import org.junit.Test;

/** The Lost Sales window's "No." shows the lost sale's number. */
public class LostSaleNumberTest extends DocsWindowFixture {

  @Test
  public void numberShown() throws Exception {
    exec("INSERT INTO LOSTSALES (LOSTSALES_ID, ORG_ID, LOSTSALENUM, STORES_ID, STATION, LOSTSDATE, CLIENTS_ID, CLTNUM, EMPLOYEES_ID, SALEEMPLOYEES_ID, LOSTSTYPES_ID, NUMBARTS, SUBTOT) VALUES (GEN_ID(LOSTSALES_GEN, 1), 1, ?, 1, 1, CURRENT_DATE, 0, 0, ?, ?, 1, 0, 0)", number, employee, employee);
    try {
      LostSalesDoc form = (LostSalesDoc) open(new LostSalesCatalog(db, 8, null, license, employee));
      find(form, "LOSTSALENUM", number);
      JTextComponent no = find(record.findFieldComponent(form.getField("LOSTSALENUM")), JTextComponent.class);
      assertTrue(no.isShowing());
      assertEquals("" + number, no.getText().replace(",", "").trim());
    } finally {
      exec("DELETE FROM LOSTSALES WHERE LOSTSALENUM = ?", number);
    }
  }
}
