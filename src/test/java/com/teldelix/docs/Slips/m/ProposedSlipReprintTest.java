package com.teldelix.docs.Slips.m;

import static org.junit.Assert.*;

import com.qualavan.report.model.Row;
import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.Slips.vc.PropSlipsCatalog;

import org.junit.Test;

/**
 * Documents > Proposed Slips reprints the shown proposed slip only. The report
 * its window names (Reports/ in the checkout is what install-drivers.sh copies to /Main/Reports),
 * limited to the slip as the reprint limits it, holds that slip's header and its two lines, not
 * another proposed slip's.
 */
public class ProposedSlipReprintTest extends DocsWindowFixture {

  @Test
  public void reprintHoldsOnlyTheShownSlip() throws Exception {
    for (int n = 0; n <= 1; n++) {
      exec("INSERT INTO PROPSLIPS (PROPSLIPS_ID, ORG_ID, OUTSLIPNUM, INSLIPNUM, PROPSLIPNUM, PREPACKFLAG, SLIPDATE, STORES_ID, STATION, SLIPTYPE, FROMSTORE, TOSTORE, SLIPREF, EMPLOYEES_ID, NUMBARTS, SLIPSUBTOT, VAT, SLIPTOT, PPSLIPTOT) VALUES (GEN_ID(PROPSLIPS_GEN, 1), 1, ?, 0, 0, 0, CURRENT_DATE, 1, 1, 1, 1, 2, ?, ?, 3, 30, 0, 30, 0)", number + n, number, employee);
      int slip = number("SELECT PROPSLIPS_ID FROM PROPSLIPS WHERE OUTSLIPNUM = ? AND SLIPREF = ?", number + n, number);
      for (int i = 1; i <= 2 - n; i++)
        exec("INSERT INTO PROPSLIPDET (PROPSLIPS_ID, LINE_NO, STORES_ID, SCAN, ITEMS_ID, SLIPQTY, NETPRICE, EXTPRICE) VALUES (?, ?, 1, ?, ?, ?, 10, ?)", slip, i, "66" + i + tag, items[i], i, 10.0 * i);
    }
    try {
      SlipForm form = (SlipForm) open(new PropSlipsCatalog(db, 8, null, license, employee));
      find(form, "OUTSLIPNUM", number);
      Row printed = reprintReport(form.reportName, form.getField("PROPSLIPS_ID"));
      assertEquals("two lines", 2, printed.getRecordCount());
      String rows = "" + printed.getValue(1, 0) + printed.getValue(1, 6) + " " + printed.getValue(2, 0) + printed.getValue(2, 6);
      assertEquals(number + "DI1" + tag + " " + number + "DI2" + tag, rows);
    } finally {
      exec("DELETE FROM PROPSLIPDET WHERE PROPSLIPS_ID IN (SELECT PROPSLIPS_ID FROM PROPSLIPS WHERE SLIPREF = ?)", number);
      exec("DELETE FROM PROPSLIPS WHERE SLIPREF = ?", number);
    }
  }
}
