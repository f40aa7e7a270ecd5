package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > AR, the item that recalculates days past due (UpdateArAction with aging
 * only, as MainWindow builds it). ArUpdateJob's ARTransactionForm is opened without the catalog
 * factories' refreshRoot, so its query must load its row ids before it saves each charge. An
 * unpaid charge due 40 days ago gets 40 days and the period of 30 to 60 days. The job also resets
 * the settled rows, whose values are put back afterwards. Needs a display.
 */
public class ArDaysPastDueTest extends DatabaseFixture {

  int periodId, chargeId;
  List<Object[]> settled = new ArrayList<Object[]>();

  @Before
  public void open() throws Exception {
    openDatabase();
    PreparedStatement st = db.prepareStatement(
        "SELECT ARTRANS_ID, DAYSPASTDUE, ARPERIODS_ID FROM ARTRANS WHERE BALANCE = 0.0");
    ResultSet rs = st.executeQuery();
    while (rs.next()) settled.add(new Object[] { rs.getObject(2), rs.getObject(3), rs.getObject(1) });
    st.close();
    periodId = next("ARPERIODS_GEN");
    exec("INSERT INTO ARPERIODS (ARPERIODS_ID, ARPERIOD, MINDAYS, MAXDAYS) VALUES (?, ?, 30, 60)",
        periodId, "AGING-" + periodId);
    chargeId = next("ARTRANS_GEN");
    exec("INSERT INTO ARTRANS (ARTRANS_ID, DLM, ORG_ID, ARTRANSNUM, EMPLOYEES_ID, STORES_ID, ARTRANDATE,"
        + " GLCOMPANIES_ID, DOCUMENTNUM, DOCDATE, AMOUNT, DEBIT, CREDIT, DUEDATE, ARTRANSTYPES_ID, DAYSPASTDUE,"
        + " ARPERIODS_ID, DESCRIPTION, EXPORTGL, TOTDEBIT, TOTCREDIT, BALANCE, NOTES, CLIENTS_ID) VALUES (?,"
        + " CURRENT_TIMESTAMP, 0, ?, 0, 0, CURRENT_TIMESTAMP, 0, '-', CURRENT_TIMESTAMP, 100, 100, 0,"
        + " DATEADD(-40 DAY TO CURRENT_TIMESTAMP), 0, 0, 0, '-', 0, 100, 0, 100, '-', 0)", chargeId, chargeId);
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM ARTRANS WHERE ARTRANS_ID = ?", chargeId);
    exec("DELETE FROM ARPERIODS WHERE ARPERIODS_ID = ?", periodId);
    for (Object[] row : settled) {
      exec("UPDATE ARTRANS SET DAYSPASTDUE = ?, ARPERIODS_ID = ? WHERE ARTRANS_ID = ?", row);
    }
    db.freeConnection2();
  }

  int next(String generator) throws Exception {
    return number("SELECT GEN_ID(" + generator + ", 1) FROM RDB$DATABASE");
  }

  @Test
  public void anOverdueChargeGetsItsDaysPastDueAndPeriod() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    new UpdateArAction(db, 8, null, licenseAction, 0, false, true, false)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "UpdateAR"));
    join(ArUpdateJob.class);

    PreparedStatement st = db.prepareStatement(
        "SELECT DAYSPASTDUE, ARPERIODS_ID FROM ARTRANS WHERE ARTRANS_ID = ?");
    st.setInt(1, chargeId);
    ResultSet rs = st.executeQuery();
    assertTrue(rs.next());
    assertEquals("days past due", 40, rs.getInt(1));
    assertEquals("period", periodId, rs.getInt(2));
    st.close();
  }
}
