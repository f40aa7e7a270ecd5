package com.teldelix.docs.Slips.m;

import static org.junit.Assert.*;

import com.qualavan.db.UpdatableQuery;
import com.teldelix.docs.DocsWindowFixture;
import com.teldelix.docs.Slips.vc.InSlipsCatalog;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The In Slips window keeps to in-slips (type 2) after "Show Today's documents"
 * and "See All Records": an out-slip (type 1) of today never shows there.
 */
public class SlipTypeKeptTest extends DocsWindowFixture {

  @Test
  public void inSlipsWindowShowsOnlyInSlips() throws Exception {
    for (int type = 1; type <= 2; type++) {
      exec("INSERT INTO SLIPS (SLIPS_ID, ORG_ID, OUTSLIPNUM, INSLIPNUM, PREPACKFLAG, SLIPDATE, STORES_ID, STATION, SLIPTYPE, FROMSTORE, TOSTORE, SLIPREF, EMPLOYEES_ID, NUMBARTS, SLIPSUBTOT, VAT, SLIPTOT, PPSLIPTOT) VALUES (GEN_ID(SLIPS_GEN, 1), 1, ?, ?, 0, CURRENT_DATE, 1, 1, ?, 1, 1, ?, ?, 0, 0, 0, 0, 0)", number, number, type, number, employee);
    }
    try {
      final SlipForm form = (SlipForm) open(new InSlipsCatalog(db, 8, null, license, employee));
      for (final String tip : new String[] {"Show Today's documents", "See All Records <AltEnd>"}) {
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            button(tip).doClick();
          }
        });
        UpdatableQuery slips = form.getDataSet();
        slips.selectWithRetry();
        int mine = 0;
        while (slips.next()) {
          assertEquals(tip, 2, form.getField("SLIPTYPE").getInt());
          if (form.getField("SLIPREF").getInt() == number) mine++;
        }
        assertEquals(tip, 1, mine);
      }
    } finally {
      exec("DELETE FROM SLIPS WHERE SLIPREF = ?", number);
    }
  }
}
