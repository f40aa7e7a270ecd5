/*
 * Property editor that maps the three chart type labels to PChart type constants and back.
 */
package com.qualavan.report.editors;

import com.qualavan.report.model.PChart;

import java.beans.PropertyEditorSupport;

public class ChartTypeEditor
  extends PropertyEditorSupport
{
  public final static String PROP_PIE_CHART = LABundle.getLAString(23),
  PROP_BAR_CHART = LABundle.getLAString(22),
  PROP_BAR_LINE_CHART = LABundle.getLAString(30);
  private static final String[] tags =
      { PROP_PIE_CHART, PROP_BAR_CHART, PROP_BAR_LINE_CHART };

  public String[] getTags()
  {
    return tags;
  }

  public void setAsText(String text)
  {
    // Text that matches no label leaves the value unchanged and raises no error.
    if (text.equals(PROP_PIE_CHART))
    {
      setValue(new Integer(PChart.PIE_CHART));
    }
    else if (text.equals(PROP_BAR_CHART))
    {
      setValue(new Integer(PChart.BAR_CHART));
    }
    else if (text.equals(PROP_BAR_LINE_CHART))
    {
      setValue(new Integer(PChart.BAR_LINE_CHART));
    }
  }

  public String getAsText()
  {
    // Needs a non-null Integer value. Any code other than the three chart types is shown with the
    // bar chart label, so an unknown value displays as a bar chart.
    switch (((Integer) getValue()).intValue())
    {
      case PChart.PIE_CHART:
        return PROP_PIE_CHART;
      case PChart.BAR_CHART:
        return PROP_BAR_CHART;
      case PChart.BAR_LINE_CHART:
        return PROP_BAR_LINE_CHART;
      default:
        return PROP_BAR_CHART;
    }
  }

  public String getJavaInitializationString()
  {
    return "???";
  }
}
