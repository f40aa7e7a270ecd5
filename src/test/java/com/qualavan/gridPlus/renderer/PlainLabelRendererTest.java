package com.qualavan.gridPlus.renderer;

import static org.junit.Assert.*;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

public class PlainLabelRendererTest {

  @Test
  public void headerCellShowsItsValue() {
    JLabel label = (JLabel) new PlainLabelRenderer()
        .getTableCellRendererComponent(new JTable(1, 1), "Total", false, false, 0, 0);
    assertEquals("Total", label.getText());
  }
}
