package com.qualavan.report;

import static org.junit.Assert.assertTrue;

import com.qualavan.db.Condition;
import com.qualavan.design.model.PText;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.report.model.ReportRunner;
import com.teldelix.DatabaseFixture;

import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Issue 97: the print-time macro &amp;t in a report's text prints the time of day. Needs a display
 * (xvfb-run) and the database.
 */
public class PrintTimeMacroTest {

  @Test
  public void printTimeMacroShowsTime() throws Exception {
    DatabaseFixture f = new DatabaseFixture();
    f.openDatabase();
    String code = "T97" + f.tag;
    f.exec("INSERT INTO BRANDS (BRANDS_ID, CODE, BRAND) VALUES (GEN_ID(BRANDS_GEN, 1), ?, ?)", code, code);
    try {
      Report report = new Report();
      report.getQuery().setDatabase(f.db);
      report.getQuery().addTable(f.db.findTable("BRANDS"));
      report.getQuery().ensure(report.getQuery().getTable("BRANDS").getColumn("BRAND"));
      Condition own = new Condition(report.getQuery().getTable("BRANDS").getColumn("CODE"));
      own.setExpression(code);
      report.addCondition(own);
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
