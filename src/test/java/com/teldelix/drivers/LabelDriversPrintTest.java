package com.teldelix.drivers;

import static org.junit.Assert.*;

import com.qualavan.usb.USBDevice;
import com.qualavan.usb.USBDriver;
import com.qualavan.util.ClassFinder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

/**
 * Label drivers print the labels asked for, as ItemForm calls them (open, printLabel,
 * close).
 */
public class LabelDriversPrintTest {

  File lpt = new File(System.getProperty("user.dir"), "LPT1:");
  Locale locale = Locale.getDefault();

  @After
  public void restore() {
    lpt.delete();
    Locale.setDefault(locale);
  }

  boolean printTwo(AbstractPrintLabels labels, String device) {
    labels.setPort(false, 1, 9600, device);
    labels.open();
    boolean printed = print(labels, "12345");
    labels.close();
    return printed;
  }

  boolean print(AbstractPrintLabels labels, String itemId) {
    return labels.printLabel(2, itemId, "IC1", "777", "STY", "VEN", "BR", "MAT", "RED", "M", " ", 13.75, "DEP",
        "", "CL", "", "", "VC", "VN", "", "", "RC", "MC", "", 13.75, null, 5, "CC", "SHOP", "SC", "DESC",
        "MANU");
  }

  /** What printTwo prints, on LPT1 and on the screen USB device. */
  String printedTwo(AbstractPrintLabels labels, boolean afterNewItem) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream screen = new ByteArrayOutputStream();
    System.setOut(new PrintStream(screen, true));
    try {
      if (afterNewItem) {
        // ItemForm's label call for a new item, which has no id yet; close() is not reached.
        labels.setPort(false, 1, 9600, "Screen USB");
        labels.open();
        try {
          print(labels, "");
          fail(labels.getClass().getName());
        } catch (NumberFormatException expected) {
        }
      }
      lpt.delete();
      screen.reset();
      printTwo(labels, "Screen USB");
    } finally {
      System.setOut(out);
    }
    return (lpt.exists() ? new String(Files.readAllBytes(lpt.toPath()), "ISO-8859-1") : "")
        + screen.toString("ISO-8859-1");
  }

  /** The driver install-drivers.sh installs as labels.driver, loaded from its file. */
  @Test
  public void itemLabelDriverPrintsThePriceInThePrintersCodePage() throws Exception {
    String script = new String(Files.readAllBytes(Paths.get("install-drivers.sh")));
    Matcher m = Pattern.compile("target/classes/(\\S+) /Main/drivers/PrintLabels.class").matcher(script);
    assertTrue(script, m.find());
    File installed = new File(Files.createTempDirectory("drivers").toFile(), "PrintLabels.class");
    installed.deleteOnExit();
    Files.copy(getClass().getClassLoader().getResourceAsStream(m.group(1)), installed.toPath(),
        StandardCopyOption.REPLACE_EXISTING);
    Locale.setDefault(new Locale("en", "IE"));
    lpt.delete();
    printTwo((AbstractPrintLabels) new ClassFinder().findClass(installed.getPath()).newInstance(), "");
    String printed = new String(Files.readAllBytes(lpt.toPath()), "windows-1252");
    assertEquals(printed, 2, printed.split("\r\nP1\r\n", -1).length - 1);
    assertTrue(printed, printed.contains("\"" + NumberFormat.getCurrencyInstance().format(13.75) + "\""));
  }

  /** After a label call for a new item, the next item's labels print as they would alone. */
  @Test
  public void labelsAfterANewItemPrintAsAlone() throws Exception {
    String[] drivers = {"Zebra1Labels", "ZebraLabelsSingleLargePrice", "Eltron1Labels",
        "Eltron4AcrossLabels", "EltronBrandLabels", "EltronBrandPricesLabels",
        "EltronLabels2by1NoPrice2Wide", "EltronMacLabels", "EltronMacPricesLabels", "EltronMacTwoPrice",
        "EltronMacTwoPriceQuote", "EltronMacTwoPriceSlow", "EltronPricesLabels",
        "EltronTallBrandPriceLabel", "EltronTallBrandPriceUSBLabel", "EltronTwoPrice", "Sato1Labels",
        "Zebra2824USBSquareTwoLabel", "ZebraLabelsDoubleLarge", "ZebraLabelsDoubleLargePrice",
        "ZebraLabelsSingle", "ZebraLabelsSingleLarge", "ZebraLabelsTwoWide",
        "ZebraT402NonContinuousLabels", "ZebraT402ThreeWideLabels", "ZebraT402ThreeWideLabels_15VAT",
        "ZebraZ4MEan13ThreeWideLabels", "ZebraZ4MThreeWideLabels", "ZebraZ4MTwoWideLabels"};
    for (String name : drivers) {
      Class driver = Class.forName("com.teldelix.drivers." + name);
      String alone = printedTwo((AbstractPrintLabels) driver.newInstance(), false);
      assertTrue(name, alone.length() > 0);
      assertEquals(name, alone, printedTwo((AbstractPrintLabels) driver.newInstance(), true));
    }
  }

  /** A label driver prints on the parallel port that the settings name. */
  @Test
  public void labelDriverPrintsOnTheSetPort() throws Exception {
    File lpt2 = new File(System.getProperty("user.dir"), "LPT2:");
    String[] drivers = {"MelangeLabel", "Zebra1Labels", "Sato1Labels", "BlazerLabels"};
    try {
      for (String name : drivers) {
        lpt.delete();
        lpt2.delete();
        AbstractPrintLabels labels =
            (AbstractPrintLabels) Class.forName("com.teldelix.drivers." + name).newInstance();
        labels.setPort(false, 2, 9600, "");
        labels.open();
        assertTrue(name, print(labels, "12345"));
        labels.close();
        assertFalse(name, lpt.exists());
        assertTrue(name, new String(Files.readAllBytes(lpt2.toPath()), "ISO-8859-1").contains("12345"));
      }
    } finally {
      lpt2.delete();
    }
  }

  /** The USB label driver prints on the device it is given ("Screen USB" writes to stdout). */
  @Test
  public void usbLabelDriverPrintsOnTheDeviceGiven() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      printTwo((AbstractPrintLabels) new ClassFinder()
          .findClass("com.teldelix.drivers.StandardClothesUSBLabel").newInstance(), "Screen USB");
    } finally {
      System.setOut(out);
    }
    assertEquals(printed.toString(), 2, printed.toString().split("StandardClothes", -1).length - 1);
  }

  /** A USB label printer that cannot be opened prints nothing and stops no caller. */
  @Test
  public void missingUsbLabelPrinterStopsNoCaller() throws Exception {
    assertFalse(printTwo((AbstractPrintLabels) new ClassFinder()
        .findClass("com.teldelix.drivers.StandardMacLabels").newInstance(), "No Such USB"));
  }

  /** A UK label's price goes to the USB label printer with its pound sign, byte 156. */
  @Test
  public void ukUsbLabelPrintsThePoundAsThePrintersByte() throws Exception {
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    Field driver = USBDevice.class.getDeclaredField("driver");
    driver.setAccessible(true);
    Object linux = driver.get(null);
    driver.set(null, new USBDriver() {
      public void discover() {}
      public int open(String loc) { return 2; }
      public int open(int vendor, int product) { return 2; }
      public void write(int v, byte[] s) { printed.write(s, 0, s.length); }
      public void flush(int v) {}
      public void close(int v) {}
    });
    USBDevice.addDeviceInfo("UK Label Printer", 7, 7);
    try {
      assertTrue(printTwo(new Zebra2824UKSingleTallBrandPriceUSBLabel(), "UK Label Printer"));
    } finally {
      driver.set(null, linux);
    }
    String label = new String(printed.toByteArray(), "ISO-8859-1");
    assertTrue(label, label.contains("\"\u009c13.75\""));
  }
}
