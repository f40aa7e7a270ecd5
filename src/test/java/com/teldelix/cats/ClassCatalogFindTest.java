package com.teldelix.cats;

import static org.junit.Assert.*;

import com.teldelix.DatabaseFixture;
import com.teldelix.cats.Classes.m.ClassCatalog;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ClassCatalog.findOrAddClass as the item imports (ImportRunner) call it, row after row
 * on one catalog: a class given by name alone, after a row that gave a class with its code, is
 * found, not added again. Needs a display (xvfb-run).
 */
public class ClassCatalogFindTest extends DatabaseFixture {

  @Before
  public void open() throws Exception {
    openDatabase();
  }

  @After
  public void close() throws Exception {
    exec("DELETE FROM CLASSES WHERE CLASS IN (?, ?)", "CA" + tag, "CB" + tag);
    db.freeConnection2();
  }

  @Test(timeout = 120000)
  public void findsClassByNameAfterOneWithCode() throws Exception {
    exec("INSERT INTO CLASSES (CLASSES_ID, CODE, CLASS) VALUES (GEN_ID(CLASSES_GEN, 1), ?, ?)", "A" + tag, "CA" + tag);
    exec("INSERT INTO CLASSES (CLASSES_ID, CODE, CLASS) VALUES (GEN_ID(CLASSES_GEN, 1), ?, ?)", "B" + tag, "CB" + tag);
    int b = number("SELECT CLASSES_ID FROM CLASSES WHERE CLASS = ?", "CB" + tag);
    ClassCatalog classes = new ClassCatalog(db, 0, null, new LicensedAction(db, -1, null, null, 0), 0, Color.yellow);
    classes.setAttached(false);
    classes.refreshRoot();

    assertTrue("class with code found", classes.findOrAddClass("CA" + tag, "A" + tag) > 0);
    assertEquals("class by name alone", b, classes.findOrAddClass("CB" + tag, ""));
  }
}
