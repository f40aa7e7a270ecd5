package com.qualavan.dialog;

import static org.junit.Assert.*;

import com.qualavan.query.QueryDefaults;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Comparator;

import org.junit.Test;

/**
 * A configuration keeps its .ini file beside its class; installed in a folder whose name has a
 * space, it saves there and loads back what it saved. A form shows an entry whose editor code is
 * 15 (needs a display, xvfb-run).
 */
public class ConfigurationFileTest {

  @Test
  public void savesAndLoadsInFolderWithSpace() throws Exception {
    File dir = Files.createTempDirectory("config").resolve("Retail Store").toFile();
    String name = QueryDefaults.class.getName();
    File classFile = new File(dir, name.replace('.', '/') + ".class");
    classFile.getParentFile().mkdirs();
    Files.copy(QueryDefaults.class.getResourceAsStream("QueryDefaults.class"), classFile.toPath());
    // The class and its resources come from that folder, everything else as usual.
    ClassLoader loader = new URLClassLoader(new URL[] { dir.toURI().toURL() }, getClass().getClassLoader()) {
      protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
        if (!n.equals(name)) return super.loadClass(n, resolve);
        synchronized (getClassLoadingLock(n)) {
          Class<?> c = findLoadedClass(n);
          return c != null ? c : findClass(n);
        }
      }
      public URL getResource(String n) {
        URL u = findResource(n);
        return u != null ? u : super.getResource(n);
      }
    };
    Class<?> type = loader.loadClass(name);

    Configuration saved = (Configuration) type.getDeclaredConstructor().newInstance();
    saved.setEntry("folders.startup", "/Main/Reports/", false);
    assertTrue("saved", saved.save());
    Configuration loaded = (Configuration) type.getDeclaredConstructor().newInstance();
    assertTrue("loaded", loaded.load());
    assertEquals("/Main/Reports/", loaded.getEntry("folders.startup"));
    Files.walk(dir.getParentFile().toPath()).sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
  }

  @Test
  public void formShowsEditorFifteenEntry() {
    Configuration config = new Configuration() {
      public void setDefaults() {
        setEntry("sync.last", new java.sql.Timestamp(0), 15, "Last");
      }
    };
    assertFalse("unchanged", new TabbedPanel(config).readModel(config));
  }
}
