package com.qualavan.report;

import static org.junit.Assert.assertEquals;

import com.qualavan.charts.DefaultChartDataModel;
import com.qualavan.db.Condition;
import com.qualavan.report.model.Formula;
import com.qualavan.report.model.PChart;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportPageable;
import com.qualavan.report.model.ReportRunner;
import com.teldelix.DatabaseFixture;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

/**
 * A report with a pie chart in the Report Footer, run three times as the designer's
 * Preview runs it (ReportRunner.executeReport) and its page printed, shows the same slices each
 * time. Needs a display (xvfb-run) and the database.
 */
public class ChartRerunTest {

  @Test
  public void pieChartPreviewsThreeTimesAlike() throws Exception {
    DatabaseFixture f = new DatabaseFixture();
    f.openDatabase();
    String code = "P44" + f.tag;
    double[] sales = {90.5, 175.25, 30.0};
    for (int i = 0; i < sales.length; i++)
      f.exec("INSERT INTO BRANDS (BRANDS_ID, CODE, BRAND, MSALESLW) VALUES (GEN_ID(BRANDS_GEN, 1), ?, ?, ?)",
          code, code + "-" + i, sales[i]);
    try {
      Report report = new Report();
      report.getQuery().setDatabase(f.db);
      report.getQuery().addTable(f.db.findTable("BRANDS"));
      report.getQuery().ensure(report.getQuery().getTable("BRANDS").getColumn("BRAND"));
      report.getQuery().ensure(report.getQuery().getTable("BRANDS").getColumn("MSALESLW"));
      Condition own = new Condition(report.getQuery().getTable("BRANDS").getColumn("CODE"));
      own.setExpression(code);
      report.addCondition(own);
      report.addFormula(new Formula("catBrand", "[BRANDS.BRAND]"));
      report.addFormula(new Formula("valSales", "[BRANDS.MSALESLW]"));
      PChart chart = new PChart();
      chart.setChartType(PChart.PIE_CHART);
      chart.setSeriesFormulaName("catBrand");
      ArrayList values = new ArrayList();
      values.add("valSales");
      chart.setValueFormulaNames(values);
      chart.setBounds(0, 0, 300, 200);
      report.getReportFooter().add(chart);
      for (int run = 1; run <= 3; run++) {
        ReportPageable pages = new ReportRunner().executeReport(report);
        BufferedImage image = new BufferedImage(800, 1000, BufferedImage.TYPE_INT_RGB);
        pages.getPrintable(0).print(image.getGraphics(), pages.getPageFormat(0), 0);
        DefaultChartDataModel data = (DefaultChartDataModel) chart.getData();
        ArrayList slices = new ArrayList();
        for (int i = 0; i < data.getSeriesCount2(); i++)
          slices.add(data.getSeries2().get(i) + "=" + data.getValue(i, 0));
        Collections.sort(slices);
        assertEquals("slices of run " + run, "1 [" + code + "-0=90.5, " + code + "-1=175.25, " + code + "-2=30.0]",
            data.getCategoriesCount2() + " " + slices);
      }
    } finally {
      f.exec("DELETE FROM BRANDS WHERE CODE = ?", code);
      f.db.freeConnection2();
    }
  }
}
