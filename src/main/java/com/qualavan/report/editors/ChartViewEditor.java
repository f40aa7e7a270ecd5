/*
 * Swing editor that previews a chart built on fixed sample data and lets the user tune how it is
 * displayed. setChartType creates the chart for a PChart type constant and rebuilds the settings
 * column so it holds only the controls that kind of chart supports. After that, item and action
 * handlers push each edit into the chart and repaint the preview. The getters read values back
 * from the controls, and the value setters fill a control and then let the same handlers apply it.
 * No edit takes effect until setChartType has produced a chart, because every handler returns
 * early while chart is null.
 */
package com.qualavan.report.editors;

import com.qualavan.charts.AbstractChart;
import com.qualavan.charts.BarChart;
import com.qualavan.charts.ChartOptions;
import com.qualavan.charts.ChartPanel;
import com.qualavan.charts.Colored;
import com.qualavan.charts.DefaultChartDataModel;
import com.qualavan.charts.LineChart;
import com.qualavan.charts.PieChart;
import com.qualavan.charts.TiltablePie;
import com.qualavan.report.model.PChart;
import com.qualavan.util.chooser.JPaintField;
import com.qualavan.util.layout.GridPairLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class ChartViewEditor
  extends JPanel
  implements ActionListener, ItemListener
{
  /**
   * Chart in the current preview; null before the first setChartType call and after an unknown
   * type.
   */
  protected AbstractChart chart = null;
  protected ChartPanel chartCanvas = null;
  /**
   * Built once in the constructor from a 4 by 2 table that includes negative values, and reused as
   * the data source for every chart that setChartType creates.
   */
  protected DefaultChartDataModel sampleData = null;
  protected JPanel settingsPanel;
  protected JCheckBox view3DCheckBox = new JCheckBox(),
      legendCheckBox = new JCheckBox(),
      valuesLabelCheckBox = new JCheckBox(),
      ruleLabelCheckBox = new JCheckBox(),
      ruleLinesCheckBox = new JCheckBox(),
      floorLabelCheckBox = new JCheckBox();
  protected JTextField marginField = new JTextField(),
      depth3DField = new JTextField(),
      depthValuesField = new JTextField(),
      depthRuleField = new JTextField(),
      depthFloorField = new JTextField(),
      ruleDivisionField = new JTextField(),
      rotateField = new JTextField();

  protected JPaintField ruleColorField = new JPaintField();
  protected JPaintField lineColorField = new JPaintField();

  public ChartViewEditor()
  {
    // Compose Sample Data
    Number[][] sampleBarDataSet =
        new Number[][]
        {
        {
        new Integer(10), new Integer(15)}
        ,
        {
        new Integer(50), new Integer(20)}
        ,
        {
        new Integer(100), new Integer(-25)}
        ,
        {
        new Integer(150), new Integer(-30)}
    };
    sampleData = new DefaultChartDataModel(sampleBarDataSet);

    TitledBorder settingsBorder = new TitledBorder(new EtchedBorder());
    Border headerBorder = UIManager.getBorder("TableHeader.cellBorder");
    // The preview and the settings column both use this height, so the two halves line up side by
    // side.
    final int PANEL_HEIGHT = 340;

    chartCanvas = new ChartPanel();
    chartCanvas.setBorder(settingsBorder);
    chartCanvas.setMinimumSize(new Dimension(300, PANEL_HEIGHT));
    chartCanvas.setPreferredSize(new Dimension(300, PANEL_HEIGHT));

    settingsPanel = new JPanel();
    // The same TitledBorder instance frames both the preview canvas and the settings panel.
    settingsPanel.setBorder(settingsBorder);
    settingsPanel.setLayout(new GridPairLayout(1, 2));
    settingsPanel.setMinimumSize(new Dimension(180, PANEL_HEIGHT));
    settingsPanel.setPreferredSize(new Dimension(180, PANEL_HEIGHT));

    JLabel chartCanvasHeader = new JLabel(LABundle.getLAString(31),
      SwingConstants.CENTER);
    chartCanvasHeader.setBorder(headerBorder);
    JLabel settingsPanelHeader = new JLabel(LABundle.getLAString(32),
      SwingConstants.CENTER);
    settingsPanelHeader.setBorder(headerBorder);

    JPanel preview = new JPanel();
    preview.setLayout(new BorderLayout());
    preview.add(chartCanvasHeader, BorderLayout.NORTH);
    preview.add(chartCanvas, BorderLayout.CENTER);
    JPanel settings = new JPanel();
    settings.setLayout(new BorderLayout());
    settings.add(settingsPanelHeader, BorderLayout.NORTH);
    settings.add(settingsPanel, BorderLayout.CENTER);

    setLayout(new BorderLayout());
    // The settings column takes the east side at its preferred width, and the preview fills the
    // rest.
    add(settings, BorderLayout.EAST);
    add(preview, BorderLayout.CENTER);
  }

  public void setChartType(int chartType)
  {
    // Listeners come off first, because the setSelected calls below would otherwise fire item
    // events into itemStateChanged while the settings column is only half built.
    removeListeners();
    switch (chartType)
    {
    case PChart.BAR_CHART:
      chart = new BarChart();
      break;
    case PChart.BAR_LINE_CHART:
      chart = new LineChart();
      break;
    case PChart.PIE_CHART:
      chart = new PieChart();
      break;
    default:
      chart = null;
    }
    // The canvas gets the new renderer, which may be null, before the early return, so an unknown
    // type clears the preview.
    chartCanvas.setRenderer(chart);
    settingsPanel.removeAll();
    if (chart == null)
    {
      // With no chart, the settings column stays empty and the listeners stay detached, so the
      // next call's removeListeners has nothing to remove.
      return;
    }
    chart.setDataSource(sampleData);
    chartCanvas.repaint();

// Legend
    legendCheckBox.setSelected(true);
    settingsPanel.add(new JLabel(LABundle.getLAString(33)));
    settingsPanel.add(legendCheckBox);

// Margins
    marginField.setText(Float.toString(chart.getGapRatio()));
    settingsPanel.add(new JLabel(LABundle.getLAString(34)));
    settingsPanel.add(marginField);
// 3D
    view3DCheckBox.setSelected(chart.isShowLegend());
    settingsPanel.add(new JLabel(LABundle.getLAString(35)));
    settingsPanel.add(view3DCheckBox);
    // A dependent field starts enabled only if its controlling box is checked; after that,
    // itemStateChanged keeps it in step.
    depth3DField.setEnabled(view3DCheckBox.isSelected());
    depth3DField.setText(Float.toString(chart.getBarRatio()));
    settingsPanel.add(new JLabel(LABundle.getLAString(36)));
    settingsPanel.add(depth3DField);
// Tilt
    if (chart instanceof TiltablePie)
    {
      rotateField.setEnabled(view3DCheckBox.isSelected());
      rotateField.setText(Float.toString(((TiltablePie) chart).getTiltRatio()));
      settingsPanel.add(new JLabel(LABundle.getLAString(37)));
      settingsPanel.add(rotateField);
    }
// Value Labels
    valuesLabelCheckBox.setSelected(chart.isShowValues());
    settingsPanel.add(new JLabel(LABundle.getLAString(38)));
    settingsPanel.add(valuesLabelCheckBox);
    if (!(chart instanceof TiltablePie))
    {
      depthValuesField.setEnabled(valuesLabelCheckBox.isSelected());
      depthValuesField.setText(Float.toString(chart.getPadding()));
      settingsPanel.add(new JLabel(LABundle.getLAString(39)));
      settingsPanel.add(depthValuesField);
    }

    // Rule and floor controls appear only for charts that implement ChartOptions. The handlers'
    // casts to ChartOptions depend on that when the user is the one editing.
    if (chart instanceof ChartOptions)
    {
// Rule Label
      ruleLabelCheckBox.setSelected(((ChartOptions) chart).isShow3D());
      settingsPanel.add(new JLabel(LABundle.getLAString(40)));
      settingsPanel.add(ruleLabelCheckBox);
// Rule Label Depth
      depthRuleField.setEnabled(ruleLabelCheckBox.isSelected());
      depthRuleField.setText(Float.toString(((ChartOptions) chart).getDepth3D()));
      settingsPanel.add(new JLabel(LABundle.getLAString(41)));
      settingsPanel.add(depthRuleField);
// Rule Division Count
      ruleDivisionField.setEnabled(ruleLabelCheckBox.isSelected());
      ruleDivisionField.setText(Integer.toString(((ChartOptions) chart).getRotate3D()));
      settingsPanel.add(new JLabel(LABundle.getLAString(42)));
      settingsPanel.add(ruleDivisionField);
// Rule Color
      ruleColorField.setEnabled(ruleLabelCheckBox.isSelected());
      ruleColorField.setPaint(((ChartOptions) chart).getLineColor());
      settingsPanel.add(new JLabel(LABundle.getLAString(43)));
      settingsPanel.add(ruleColorField);
// Rule Lines
      ruleLinesCheckBox.setEnabled(ruleLabelCheckBox.isSelected());
      ruleLinesCheckBox.setSelected(((ChartOptions) chart).isShowRuleLines());
      settingsPanel.add(new JLabel(LABundle.getLAString(44)));
      settingsPanel.add(ruleLinesCheckBox);
// Floor Labels
      floorLabelCheckBox.setSelected(((ChartOptions) chart).isShowFloorLabels());
      settingsPanel.add(new JLabel(LABundle.getLAString(45)));
      settingsPanel.add(floorLabelCheckBox);
// Floor Label Depth
      depthFloorField.setEnabled(floorLabelCheckBox.isSelected());
      depthFloorField.setText(Float.toString(((ChartOptions) chart).getFloorDepth()));
      settingsPanel.add(new JLabel(LABundle.getLAString(46)));
      settingsPanel.add(depthFloorField);
    }
    if (chart instanceof Colored)
    {
      lineColorField.setPaint(((Colored) chart).getColor());
      settingsPanel.add(new JLabel(LABundle.getLAString(47)));
      settingsPanel.add(lineColorField);
    }
    // revalidate is needed because the settings column's children were replaced after it had been
    // laid out.
    settingsPanel.revalidate();
    // Reattached only once every control holds the new chart's values.
    addListeners();
  }

  /**
   * Must stay paired with removeListeners. Swing keeps duplicate registrations, so adding these
   * twice would apply every edit twice.
   */
  protected void addListeners()
  {
    view3DCheckBox.addItemListener(this);
    valuesLabelCheckBox.addItemListener(this);
    ruleLabelCheckBox.addItemListener(this);
    ruleLinesCheckBox.addItemListener(this);
    floorLabelCheckBox.addItemListener(this);
    marginField.addActionListener(this);
    depth3DField.addActionListener(this);
    depthValuesField.addActionListener(this);
    depthRuleField.addActionListener(this);
    depthFloorField.addActionListener(this);
    ruleDivisionField.addActionListener(this);
    rotateField.addActionListener(this);
    ruleColorField.addActionListener(this);
    lineColorField.addActionListener(this);
  }

  protected void removeListeners()
  {
    view3DCheckBox.removeItemListener(this);
    valuesLabelCheckBox.removeItemListener(this);
    ruleLabelCheckBox.removeItemListener(this);
    ruleLinesCheckBox.removeItemListener(this);
    floorLabelCheckBox.removeItemListener(this);
    marginField.removeActionListener(this);
    depth3DField.removeActionListener(this);
    depthValuesField.removeActionListener(this);
    depthRuleField.removeActionListener(this);
    depthFloorField.removeActionListener(this);
    ruleDivisionField.removeActionListener(this);
    rotateField.removeActionListener(this);
    ruleColorField.removeActionListener(this);
    lineColorField.removeActionListener(this);
  }

  public void itemStateChanged(ItemEvent ie)
  {
    // ItemEvents fire on both selection and deselection, so each branch reads the box's current
    // state. The rule and floor branches cast to ChartOptions, so setRuleLabel, setRuleLines and
    // setFloorLabel need such a chart whenever they change a box's state.
    if (chart == null)
    {
      return;
    }
    Object o = ie.getSource();
    if (o == view3DCheckBox)
    {
      chart.setShowLegend(view3DCheckBox.isSelected());
      depth3DField.setEnabled(view3DCheckBox.isSelected());
      rotateField.setEnabled(view3DCheckBox.isSelected());
    }
    else if (o == valuesLabelCheckBox)
    {
      chart.setShowValues(valuesLabelCheckBox.isSelected());
      depthValuesField.setEnabled(valuesLabelCheckBox.isSelected());
    }
    else if (o == ruleLabelCheckBox)
    {
      ((ChartOptions) chart).setShow3D(ruleLabelCheckBox.isSelected());
      depthRuleField.setEnabled(ruleLabelCheckBox.isSelected());
      ruleDivisionField.setEnabled(ruleLabelCheckBox.isSelected());
      ruleColorField.setEnabled(ruleLabelCheckBox.isSelected());
      ruleLinesCheckBox.setEnabled(ruleLabelCheckBox.isSelected());
    }
    else if (o == ruleLinesCheckBox)
    {
      ((ChartOptions) chart).setShowRuleLines(ruleLinesCheckBox.isSelected());
    }
    else if (o == floorLabelCheckBox)
    {
      ((ChartOptions) chart).setShowFloorLabels(floorLabelCheckBox.isSelected());
      depthFloorField.setEnabled(floorLabelCheckBox.isSelected());
    }
    chartCanvas.repaint();
  }

  public void actionPerformed(ActionEvent ae)
  {
    if (chart == null)
    {
      return;
    }
    // A text field fires when Enter is pressed. Malformed text makes parseFloat or parseInt throw
    // NumberFormatException out of this handler, and the chart is left unchanged.
    Object o = ae.getSource();
    if (o == marginField)
    {
      // Example: typing 0.25 into the margin field and pressing Enter calls setGapRatio(0.25f),
      // then repaints.
      chart.setGapRatio(Float.parseFloat(marginField.getText()));
    }
    else if (o == depth3DField)
    {
      chart.setBarRatio(Float.parseFloat(depth3DField.getText()));
    }
    else if (o == depthValuesField)
    {
      chart.setPadding(Float.parseFloat(depthValuesField.getText()));
    }
    else if (o == rotateField)
    {
      ((TiltablePie) chart).setTiltRatio(Float.parseFloat(rotateField.getText()));
    }
    else if (o == depthRuleField)
    {
      ((ChartOptions) chart).setDepth3D(Float.parseFloat(depthRuleField.getText()));
    }
    else if (o == ruleDivisionField)
    {
      ((ChartOptions) chart).setRotate3D(Integer.parseInt(ruleDivisionField.getText()));
    }
    else if (o == ruleColorField)
    {
      ((ChartOptions) chart).setLineColor(ruleColorField.getColor());
    }
    else if (o == depthFloorField)
    {
      ((ChartOptions) chart).setFloorDepth(Float.parseFloat(depthFloorField.getText()));
    }
    else if (o == lineColorField)
    {
      ((Colored) chart).setColor(lineColorField.getColor());
    }
    chartCanvas.repaint();
  }

  public boolean isView3D()
  {
    return view3DCheckBox.isSelected();
  }

  public boolean isLegend()
  {
    return legendCheckBox.isSelected();
  }

  public boolean isValuesLabel()
  {
    return valuesLabelCheckBox.isSelected();
  }

  public boolean isRuleLabel()
  {
    return ruleLabelCheckBox.isSelected();
  }

  public boolean isRuleLines()
  {
    return ruleLinesCheckBox.isSelected();
  }

  public boolean isFloorLabel()
  {
    return floorLabelCheckBox.isSelected();
  }

  /**
   * Each numeric getter parses the field text on every call, so it throws NumberFormatException if
   * the field holds text that is not a number.
   */
  public float getMargin()
  {
    return Float.parseFloat(marginField.getText());
  }

  public float getDepth3D()
  {
    return Float.parseFloat(depth3DField.getText());
  }

  public float getDepthValues()
  {
    return Float.parseFloat(depthValuesField.getText());
  }

  public float getDepthRule()
  {
    return Float.parseFloat(depthRuleField.getText());
  }

  public float getDepthFloor()
  {
    return Float.parseFloat(depthFloorField.getText());
  }

  public float getRotate()
  {
    return Float.parseFloat(rotateField.getText());
  }

  public int getRuleDivisionCount()
  {
    return Integer.parseInt(ruleDivisionField.getText());
  }

  public int getRuleColor()
  {
    // getRGB packs the colour as ARGB, with alpha in the top byte.
    return ruleColorField.getColor().getRGB();
  }

  public int getLineColor()
  {
    return lineColorField.getColor().getRGB();
  }

  public void setView3D(boolean b)
  {
    // setSelected fires an item event only when the state changes and listeners are attached, so
    // setting the current value leaves the chart alone.
    view3DCheckBox.setSelected(b);
  }

  public void setLegend(boolean b)
  {
    legendCheckBox.setSelected(b);
  }

  public void setValuesLabel(boolean b)
  {
    valuesLabelCheckBox.setSelected(b);
  }

  public void setRuleLabel(boolean b)
  {
    ruleLabelCheckBox.setSelected(b);
  }

  public void setRuleLines(boolean b)
  {
    ruleLinesCheckBox.setSelected(b);
  }

  public void setFloorLabel(boolean b)
  {
    floorLabelCheckBox.setSelected(b);
  }

  public void setMargin(float f)
  {
    marginField.setText(Float.toString(f));
    // setText fires no action event, so one is built by hand to apply the value to the chart; with
    // no chart, only the field is updated.
    actionPerformed(new ActionEvent(marginField, 0, ""));
  }

  public void setDepth3D(float f)
  {
    depth3DField.setText(Float.toString(f));
    actionPerformed(new ActionEvent(depth3DField, 0, ""));
  }

  public void setDepthValues(float f)
  {
    depthValuesField.setText(Float.toString(f));
    actionPerformed(new ActionEvent(depthValuesField, 0, ""));
  }

  public void setDepthRule(float f)
  {
    depthRuleField.setText(Float.toString(f));
    actionPerformed(new ActionEvent(depthRuleField, 0, ""));
  }

  public void setDepthFloor(float f)
  {
    depthFloorField.setText(Float.toString(f));
    actionPerformed(new ActionEvent(depthFloorField, 0, ""));
  }

  public void setRotate(float f)
  {
    rotateField.setText(Float.toString(f));
    // When a chart is set, it must be a TiltablePie, or the cast in actionPerformed throws
    // ClassCastException. The same holds for ChartOptions in setDepthRule, setDepthFloor,
    // setRuleDivisionCount and setRuleColor, and for Colored in setLineColor.
    actionPerformed(new ActionEvent(rotateField, 0, ""));
  }

  public void setRuleDivisionCount(int i)
  {
    ruleDivisionField.setText(Integer.toString(i));
    actionPerformed(new ActionEvent(ruleDivisionField, 0, ""));
  }

  public void setRuleColor(int color)
  {
    // new Color(int) ignores the top byte, so the colour is always opaque; for example, 0x80FF0000
    // comes in as opaque red.
    ruleColorField.setPaint(new Color(color));
    actionPerformed(new ActionEvent(ruleColorField, 0, ""));
  }

  public void setLineColor(int color)
  {
    lineColorField.setPaint(new Color(color));
    actionPerformed(new ActionEvent(lineColorField, 0, ""));
  }
}
