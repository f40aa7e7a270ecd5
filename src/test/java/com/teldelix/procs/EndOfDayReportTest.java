package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.report.model.Report;
import com.qualavan.report.model.Row;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.StationConfig;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Issue 24, point 5: Processes > End of Day prints the report the station setting names, read as
 * MainWindow reads it. install-drivers.sh, run at the README's start, puts the checkout's report
 * at that path, and the report renders.
 */
public class EndOfDayReportTest extends DatabaseFixture {

  @Test
  public void settingNamesTheReportTheInstallPuts() throws Exception {
    openDatabase();
    try {
      StationConfig config = new StationConfig(db);
      config.load();
      String path = config.getString("station.dailyReport").replace('\\', '/');
      String script = new String(Files.readAllBytes(Paths.get("install-drivers.sh")));
      Matcher m = Pattern.compile("cp (\\S+) " + Pattern.quote(path) + "\n").matcher(script);
      assertTrue(path + "\n" + script, m.find());
      Report report = Report.load(m.group(1));
      report.getQuery().getConnectionData().setDatabase("jdbc:firebirdsql://localhost//main/main.fdb");
      Row printed = new Row(report);
      printed.generate();
      assertTrue(printed.getPageCount() > 0);
    } finally {
      db.freeConnection2();
    }
  }
}
