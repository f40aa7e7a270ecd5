package com.qualavan.util;

import static org.junit.Assert.*;

import java.awt.GraphicsEnvironment;
import java.util.Calendar;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.Assume;
import org.junit.Test;

/**
 * File > System Date Time shows the month counted from 1 (December is 12). Needs a
 * display (xvfb-run).
 */
public class SystemInfoFrameTest {

  @Test
  public void showsTheCalendarMonth() throws Exception {
    Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
    SystemInfoFrame frame = new SystemInfoFrame();
    try {
      JTextArea text = (JTextArea) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView();
      int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
      assertTrue(text.getText(), text.getText().contains("\n " + LABundle.getLAString(36) + month + "\n"));
    } finally {
      frame.dispose();
    }
  }
}
