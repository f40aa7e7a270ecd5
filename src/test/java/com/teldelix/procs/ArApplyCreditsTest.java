package com.teldelix.procs;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.config.LicensedAction;

import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Processes > AR, Apply open credits (UpdateArAction creating transactions
 * only, as MainWindow builds it). A client has an open charge of 100.00 and an open credit of
 * 30.00 left by a charge of -30.00 (the charge screen takes negative amounts), each with its own
 * line as the AR screen saves them: the job applies the credit to the charge, which falls to
 * 70.00 with a line from the credit, and the credit is used up. Needs a display.
 */
public class ArApplyCreditsTest extends DatabaseFixture {

  int client, charge, credit;

  @Before
  public void open() throws Exception {
    openDatabase();
    exec("INSERT INTO CLIENTS (CLIENTS_ID, CLTNUM, CLTNAME, CLTLASTNAME, CLT_INDEX, BALANCE) VALUES (GEN_ID(CLIENTS_GEN, 1), ?, 'AR', ?, ?, 70)",
        6000000 + Integer.parseInt(tag) % 1000000, "C" + tag, "C" + tag + " AR");
    client = number("SELECT CLIENTS_ID FROM CLIENTS WHERE CLTLASTNAME = ?", "C" + tag);
    charge = entry(1, 100.0, 0.0);
    credit = entry(1, -30.0, 0.0);
  }

  /** An AR header with its own line, as the AR screen saves it with Do Not Apply. */
  int entry(int type, double debit, double credit) throws Exception {
    int id = number("SELECT GEN_ID(ARTRANS_GEN, 1) FROM RDB$DATABASE");
    exec("INSERT INTO ARTRANS (ARTRANS_ID, DLM, ORG_ID, ARTRANSNUM, EMPLOYEES_ID, STORES_ID, ARTRANDATE,"
        + " GLCOMPANIES_ID, DOCUMENTNUM, DOCDATE, AMOUNT, DEBIT, CREDIT, DUEDATE, ARTRANSTYPES_ID, DAYSPASTDUE,"
        + " ARPERIODS_ID, DESCRIPTION, EXPORTGL, TOTDEBIT, TOTCREDIT, BALANCE, NOTES, CLIENTS_ID) VALUES (?,"
        + " CURRENT_TIMESTAMP, ?, ?, 0, 0, CURRENT_TIMESTAMP, 0, ?, CURRENT_TIMESTAMP, ?, ?, ?,"
        + " CURRENT_TIMESTAMP, ?, 0, 1, '-', 0, ?, ?, ?, '-', ?)",
        id, id, id, "D" + tag, debit - credit, debit, credit, type, debit, credit, debit - credit, client);
    exec("INSERT INTO ARTDET (ARTRANS_ID, DLM, LINE_NO, STORES_ID, FROM_ARTRANS_ID, APPLYDATE, DEBITAMT, CREDITAMT, NETAMOUNT)"
        + " VALUES (?, CURRENT_TIMESTAMP, 1, 0, ?, CURRENT_TIMESTAMP, ?, ?, ?)", id, id, debit, credit, debit - credit);
    return id;
  }

  @After
  public void close() throws Exception {
    if (db == null) return;
    exec("DELETE FROM ARTDET WHERE ARTRANS_ID IN (?, ?)", charge, credit);
    exec("DELETE FROM ARTRANS WHERE ARTRANS_ID IN (?, ?)", charge, credit);
    exec("DELETE FROM CLIENTS WHERE CLIENTS_ID = ?", client);
    db.freeConnection2();
  }

  @Test
  public void theCreditLowersTheCharge() throws Exception {
    LicensedAction licenseAction = null;
    licenseAction = new LicensedAction(db, -1, null, licenseAction, 0);
    new UpdateArAction(db, 8, null, licenseAction, 0, true, false, false)
        .actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "UpdateAR"));
    join(ArUpdateJob.class);
    assertEquals("charge", 70.0, amount("SELECT BALANCE FROM ARTRANS WHERE ARTRANS_ID = ?", charge), 0.001);
    assertEquals("credit applied", 30.0, amount("SELECT CREDITAMT FROM ARTDET WHERE ARTRANS_ID = ? AND FROM_ARTRANS_ID = ?", charge, credit), 0.001);
    assertEquals("credit used up", 0.0, amount("SELECT BALANCE FROM ARTRANS WHERE ARTRANS_ID = ?", credit), 0.001);
  }
}
