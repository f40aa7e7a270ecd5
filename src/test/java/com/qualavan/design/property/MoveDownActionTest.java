package com.qualavan.design.property;

import static org.junit.Assert.*;

import java.beans.PropertyDescriptor;

import javax.swing.JLabel;

import org.junit.Test;

/**
 * The property sheet of the multi-report panel (rows are the elements) with its
 * selection cleared; Move Down then does nothing.
 */
public class MoveDownActionTest {

  @Test
  public void moveDownWithNoSelectedRowDoesNothing() throws Exception {
    PropertySheet sheet = new PropertySheet(false);
    sheet.setProperties(new PropertyDescriptor[] {
        new PropertyFieldDescriptor("text", JLabel.class, "getText", "setText", "Text", "Text", true, null, 5, null) });
    sheet.appendObject(new JLabel("first"));
    sheet.appendObject(new JLabel("second"));
    sheet.getTable().changeSelection(0, 0, false, false);
    sheet.getTable().clearSelection();
    MoveDownAction down = (MoveDownAction) sheet.getActionFor("move_down");
    assertFalse(down.isEnabled());
    down.performAction();
    assertEquals("first", ((JLabel) sheet.getModel().getElement(0)).getText());
    assertEquals("second", ((JLabel) sheet.getModel().getElement(1)).getText());
  }
}
