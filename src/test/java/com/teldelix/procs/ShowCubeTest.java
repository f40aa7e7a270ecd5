package com.teldelix.procs;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.GraphicsEnvironment;
import java.sql.PreparedStatement;

import org.junit.Assume;
import org.junit.Test;

/**
 * Show Cube loads the cube (InventoryCubeLoader as ShowCubeAction builds it) also
 * when a sold line's item is missing, so its LEFT JOINed dimensions are NULL. Run on this thread;
 * it threw a NullPointerException. Needs a display (its status window) and the database.
 */
public class ShowCubeTest {

  @Test
  public void cubeLoadsWithNullDimensions() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    DatabaseConnection db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
    int tag = -(int) (System.nanoTime() % 100000000L) - 1;
    exec(db, "INSERT INTO INVDET (INVOICES_ID, LINE_NO, SCAN, ITEMS_ID, QUANTITY) VALUES (?, 1, 'cube', ?, 1)", tag);
    try {
      new InventoryCubeLoader(db, 8, null, new LicensedAction(db, -1, null, null, 0), 0).run();
    } finally {
      exec(db, "DELETE FROM INVDET WHERE INVOICES_ID = ? AND ITEMS_ID = ?", tag);
      db.freeConnection2();
    }
  }

  static void exec(DatabaseConnection db, String sql, int tag) throws Exception {
    PreparedStatement st = db.prepareStatement(sql);
    st.setInt(1, tag);
    st.setInt(2, tag);
    st.executeUpdate();
    st.close();
  }
}
