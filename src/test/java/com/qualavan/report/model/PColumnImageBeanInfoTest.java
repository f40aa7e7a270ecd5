package com.qualavan.report.model;

import static org.junit.Assert.assertEquals;

import java.beans.PropertyDescriptor;

import org.junit.Test;

/**
 * The designer's property sheet reads a column image's fullName row through the descriptor
 * that PColumnImageBeanInfo builds.
 */
public class PColumnImageBeanInfoTest {

  @Test
  public void fullNameRowReadsTheColumnImage() throws Exception {
    PColumnImage image = new PColumnImage();
    image.setFullName("ITEMS.PHOTO");
    Object shown = null;
    for (PropertyDescriptor d : new PColumnImageBeanInfo().getPropertyDescriptors())
      if ("fullName".equals(d.getName()))
        shown = d.getReadMethod().invoke(image);
    assertEquals("ITEMS.PHOTO", shown);
  }
}
