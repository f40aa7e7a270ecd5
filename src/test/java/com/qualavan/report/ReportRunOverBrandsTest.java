package com.qualavan.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualavan.db.Condition;
import com.qualavan.design.model.PText;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.report.model.ReportRunner;
import com.qualavan.report.model.Row;
import com.teldelix.DatabaseFixture;

import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Reports over the test's own BRANDS rows. Needs a display (xvfb-run) and the database.
 */
public class ReportRunOverBrandsTest {

  /** A report on BRANDS.BRAND limited to the rows whose code is the given one. */
  static Report brandsReport(DatabaseFixture f, String code) throws Exception {
    Report report = new Report();
    report.getQuery().setDatabase(f.db);
    report.getQuery().addTable(f.db.findTable("BRANDS"));
    report.getQuery().ensure(report.getQuery().getTable("BRANDS").getColumn("BRAND"));
    Condition own = new Condition(report.getQuery().getTable("BRANDS").getColumn("CODE"));
    own.setExpression(code);
    report.addCondition(own);
    return report;
  }

  /** A report run again on the data kept from its last run (the designer's preview when the existing data is used) counts the same records. */
  @Test
  public void rerunOnKeptDataCountsSameRecords() throws Exception {
    DatabaseFixture f = new DatabaseFixture();
    f.openDatabase();
    String code = "R97" + f.tag;
    for (int i = 0; i < 2; i++)
      f.exec("INSERT INTO BRANDS (BRANDS_ID, CODE, BRAND) VALUES (GEN_ID(BRANDS_GEN, 1), ?, ?)", code, code + "-" + i);
    try {
      Report report = brandsReport(f, code);
      Row first = new Row(report);
      first.generate();
      Row again = new Row(report);
      again.generate();
      assertEquals("first run, then run on the kept rows", "2 2", first.getRecordCount() + " " + again.getRecordCount());
    } finally {
      f.exec("DELETE FROM BRANDS WHERE CODE = ?", code);
      f.db.freeConnection2();
    }
  }

  /** The print-time macro &amp;t in a report's text prints the time of day. */
  @Test
  public void printTimeMacroShowsTime() throws Exception {
    DatabaseFixture f = new DatabaseFixture();
    f.openDatabase();
    String code = "T97" + f.tag;
    f.exec("INSERT INTO BRANDS (BRANDS_ID, CODE, BRAND) VALUES (GEN_ID(BRANDS_GEN, 1), ?, ?)", code, code);
    try {
      Report report = brandsReport(f, code);
      PText time = new PText();
      time.setText("&t");
      time.setBounds(0, 0, 200, 20);
      report.getReportFooter().add(time);
      ReportPageable pages = new ReportRunner().executeReport(report);
      BufferedImage image = new BufferedImage(800, 1000, BufferedImage.TYPE_INT_RGB);
      pages.getPrintable(0).print(image.getGraphics(), pages.getPageFormat(0), 0);
      assertTrue(time.getPrintText(), time.getPrintText().matches("\\d\\d:\\d\\d:\\d\\d "));
    } finally {
      f.exec("DELETE FROM BRANDS WHERE CODE = ?", code);
      f.db.freeConnection2();
    }
  }
}
