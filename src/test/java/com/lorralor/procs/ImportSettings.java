package com.lorralor.procs;

import static org.junit.Assert.assertTrue;

import com.lorralor.settings.AppSettings;
import com.qualavan.db.ConnectionData;
import com.qualavan.db.DatabaseConnection;

import java.io.File;
import java.nio.file.Files;

import org.junit.rules.ExternalResource;

/**
 * The import tool's saved settings (AppSettings) for a test of one of its jobs: the job's CSV file
 * and the database, as the tool's settings dialog stores them. The settings file found before the
 * test is put back after it.
 */
public class ImportSettings extends ExternalResource {

  public AppSettings settings;
  File file;
  byte[] saved;

  @Override
  protected void before() throws Throwable {
    settings = new AppSettings();
    file = new File(settings.getFileUrl().getFile());
    saved = Files.readAllBytes(file.toPath());
    settings.load();
  }

  /** Points the job's file entry (files.customers, files.sales …) at the generic CSV file, the tool at the database, and saves. */
  public void importFrom(String entry, File csv) {
    settings.setEntry("database.database", "jdbc:firebirdsql://localhost//main/main.fdb", false);
    settings.setEntry(entry, csv.getPath(), false);
    settings.setEntry("impType.genericCSV", Boolean.TRUE, false);
    assertTrue(settings.save());
  }

  /** The database of the saved settings, opened as the tool opens it. */
  public DatabaseConnection openDatabase() throws Exception {
    DatabaseConnection db = new DatabaseConnection(new ConnectionData(settings.getString("database.name"),
        settings.getString("database.driver"), settings.getString("database.database"),
        settings.getString("database.username"), settings.getString("database.password"), true));
    db.openConnection2("Main");
    return db;
  }

  @Override
  protected void after() {
    try {
      Files.write(file.toPath(), saved);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
