package com.qualavan.report.editors;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Choosing the value total in the report designer's total type list stores code 0; the
 * editor must show that choice again, not the none label, which the list does not hold.
 */
public class TotalTypeEditorTest {

  @Test
  public void chosenValueLabelReadsBackAsTheValueLabel() {
    TotalTypeEditor editor = new TotalTypeEditor();
    editor.setAsText(TotalTypeEditor.PROP_VALUE);
    assertEquals(TotalTypeEditor.PROP_VALUE, editor.getAsText());
  }
}
