package com.qualavan.design.model;

import static org.junit.Assert.*;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

/**
 * A group of report elements, as GroupAction makes it, exported to HTML and copied.
 */
public class PModelTest {

  static PModel group() {
    PModel group = new PModel();
    group.setBounds(100, 50, 200, 100);
    PModel child = new PModel();
    child.setBounds(10, 20, 30, 40);
    group.add(child);
    return group;
  }

  @Test
  public void htmlExportPlacesChildInsideItsGroup() {
    StringWriter out = new StringWriter();
    group().print(new File("report.html"), new PrintWriter(out, true), 0, 0);
    assertTrue(out.toString(), out.toString().contains("left:110px;top:70px;"));
  }

  @Test
  public void copiedGroupOwnsItsChildren() {
    PModel copy = (PModel) group().clone();
    assertSame(copy, ((PModel) copy.getChilds().get(0)).getParent());
  }
}
