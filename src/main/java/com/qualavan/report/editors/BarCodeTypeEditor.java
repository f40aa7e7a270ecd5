/*
 * Property editor that maps bar code type labels to BarCodeFactory type codes and back.
 */
package com.qualavan.report.editors;

import com.qualavan.report.barcode.BarCodeFactory;

import java.beans.PropertyEditorSupport;

public class BarCodeTypeEditor
  extends PropertyEditorSupport
{
  public final static String PROP_NONE = LABundle.getLAString(15),
      PROP_INTERLEAVED_2_OF_5 = LABundle.getLAString(48),
      PROP_CODE_39 = LABundle.getLAString(49);
  /**
   * The none label is not offered as a choice; getAsText only shows it for codes it does not
   * recognise.
   */
  private static final String[] tags =
    { PROP_INTERLEAVED_2_OF_5, PROP_CODE_39 };

  public String[] getTags()
  {
    return tags;
  }

  public void setAsText(String text)
  {
    // Text that matches neither label is ignored, and the current value is kept.
    if (text.equals(PROP_INTERLEAVED_2_OF_5))
    {
      setValue(new Integer(BarCodeFactory.TYPE_INTERLEAVED_2OF5));
    } else
    if (text.equals(PROP_CODE_39))
    {
      setValue(new Integer(BarCodeFactory.TYPE_CODE39));
    }
  }

  public String getAsText()
  {
    // The value must be a non-null Integer; otherwise the cast and unboxing throw.
    switch (((Integer) getValue()).intValue())
    {
    case BarCodeFactory.TYPE_INTERLEAVED_2OF5:
      return PROP_INTERLEAVED_2_OF_5;
    case BarCodeFactory.TYPE_CODE39:
      return PROP_CODE_39;
    default:
      return PROP_NONE;
    }
  }

  public String getJavaInitializationString()
  {
    return "???";
  }
}
