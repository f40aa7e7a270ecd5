package com.qualavan.db;

import static org.junit.Assert.*;

import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;

import java.awt.Insets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A row of the COLORS catalog goes through the program's own database code (the
 * connection pool, FormBlock and UpdatableQuery's generated INSERT, SELECT, UPDATE and DELETE)
 * on the Firebird database the program is configured for. The pool hands out connections in
 * auto-commit mode, so each statement commits by itself (DatabaseConnection.commit is refused
 * there by the driver).
 */
public class ColorsRowTest {

  DatabaseConnection db;
  FormColumn id, code, color;

  @Before
  public void open() throws Exception {
    db = new DatabaseConnection(new ConnectionData("main", "org.firebirdsql.jdbc.FBDriver",
        "jdbc:firebirdsql://localhost//main/main.fdb", "SYSDBA", "masterkey", false));
    db.openConnection2("test");
  }

  @After
  public void close() {
    db.freeConnection2();
  }

  /**
   * The colour catalog's block as ColorCatalog builds it: row id COLORS_ID, CODE and COLOR, joined
   * to the table by FormBlock.
   */
  UpdatableQuery colorsQuery() {
    id = column("COLORS_ID", true, FieldType.INTEGER_RANGE, false);
    code = column("CODE", false, FieldType.SHORT_TEXT, true);
    color = column("COLOR", false, FieldType.SHORT_TEXT, true);
    FormColumn[] columns = { id, code, color };
    UpdatableQuery q = new FormBlock(db, "COLORS", false, null, null, "COLORS_ID", null, null,
        0, 0, 0, 0, 0, 0, 10, 2, new Insets(0, 0, 0, 0), columns, null).getQuery();
    q.refreshMetadata();
    return q;
  }

  static FormColumn column(String name, boolean rowId, FieldType type, boolean visible) {
    return new FormColumn("COLORS", name, rowId, 0, 0, true, null, null, null, !rowId, false, true,
        false, type, name, name, "helpID", 0, 0, 0, 0, .5, 0, 10, 2, new Insets(0, 0, 0, 0),
        visible, visible, 0, null);
  }

  static String value(FormColumn column) {
    return column.getValue().getObject().toString().trim();
  }

  UpdatableQuery readBack(int rowId) throws Exception {
    UpdatableQuery q = colorsQuery();
    q.addEqualityCondition("COLORS", "COLORS_ID", "=", new Integer(rowId));
    q.selectWithRetry();
    assertTrue("row " + rowId + " not found", q.next());
    return q;
  }

  @Test
  public void insertReadUpdateDeleteColor() throws Exception {
    String name = "TEST-" + System.nanoTime();
    UpdatableQuery q = colorsQuery();
    color.getValue().setObject(name);
    code.getValue().setObject("TC1");
    q.save2(false, true, true);
    int rowId = Integer.parseInt(value(id));
    assertTrue("id from COLORS_GEN", rowId > 0);

    q = readBack(rowId);
    assertEquals(name, value(color));
    assertEquals("TC1", value(code));

    code.getValue().setObject("TC2");
    assertEquals(1, q.updateRow());
    q = readBack(rowId);
    assertEquals("TC2", value(code));
    assertEquals(name, value(color));

    assertEquals(1, q.deleteRow());
    assertFalse(db.hasRecord("COLORS", "COLORS_ID", new Integer(rowId)));
  }
}
