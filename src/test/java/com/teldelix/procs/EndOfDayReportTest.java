package com.teldelix.procs;

import static org.junit.Assert.*;

import com.qualavan.report.model.Report;
import com.qualavan.report.model.Row;
import com.teldelix.DatabaseFixture;
import com.teldelix.config.StationConfig;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * Processes > End of Day loads the report the station setting names, read as
 * MainWindow reads it, from the working folder; started as the README says, that is the checkout,
 * and the report there renders. install-drivers.sh puts the same file under that name in /Main.
 */
public class EndOfDayReportTest extends DatabaseFixture {

  @Test
  public void reportTheSettingNamesIsFoundAndRenders() throws Exception {
    openDatabase();
    try {
      StationConfig config = new StationConfig(db);
      config.load();
      String path = config.getString("station.dailyReport");
      String script = new String(Files.readAllBytes(Paths.get("install-drivers.sh")));
      assertTrue(path + "\n" + script, script.contains("\ncp " + path + " /Main/" + path + "\n"));
      Report report = Report.load(path);
      report.getQuery().getConnectionData().setDatabase("jdbc:firebirdsql://localhost//main/main.fdb");
      Row printed = new Row(report);
      printed.generate();
      assertTrue(printed.getPageCount() > 0);
    } finally {
      db.freeConnection2();
    }
  }
}
