package com.teldelix.drivers;

import static org.junit.Assert.*;

import com.qualavan.drivers.AbstractCashDrawerDriver;
import com.qualavan.util.DriverLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

/**
 * The cash drawer driver install-drivers.sh installs as cashdrawer.driver, loaded from
 * its file as TransactionDocument.openCashDrawer loads it, sends the invoice drivers' drawer kick
 * (ESC p 0 100 100) to the port it is given: the parallel port LPT1: here, as no serial port is.
 */
public class CashDrawerDriverTest {

  File lpt = new File(System.getProperty("user.dir"), "LPT1:");

  @After
  public void removePort() {
    lpt.delete();
  }

  @Test
  public void opensTheDrawerOnThePortGiven() throws Exception {
    String script = new String(Files.readAllBytes(Paths.get("install-drivers.sh")));
    Matcher m = Pattern.compile("target/classes/(\\S+) /Main/drivers/CashDrawer.class").matcher(script);
    assertTrue(script, m.find());
    File installed = new File(Files.createTempDirectory("drivers").toFile(), "CashDrawer.class");
    installed.deleteOnExit();
    Files.copy(getClass().getClassLoader().getResourceAsStream(m.group(1)), installed.toPath(),
        StandardCopyOption.REPLACE_EXISTING);
    lpt.delete();
    AbstractCashDrawerDriver drawer =
        (AbstractCashDrawerDriver) new DriverLoader().loadDriverClass(installed.getPath()).newInstance();
    drawer.setPort(false, 1, 9600, "");
    assertTrue(drawer.open());
    drawer.openCashDrawer();
    assertTrue(drawer.close());
    assertArrayEquals(new byte[] {27, 112, 0, 100, 100}, Files.readAllBytes(lpt.toPath()));
  }
}
