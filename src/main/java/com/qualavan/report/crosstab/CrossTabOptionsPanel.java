/*
 * Swing panel that edits a PCrossTab. It lays out an options grid and three tab-list editors, for
 * column tabs, row tabs and summaries, in a 2 by 2 layout. setCrossTab loads the model's values
 * into the controls and subscribes to its summary list. From then on, user actions write straight
 * into the model through actionPerformed, and changes to the summary list resize the grid picker.
 * The column tree in fieldLists is static, so setSource, setQuery, setTables and setColumns on any
 * instance act on the one shared tree.
 */
package com.qualavan.report.crosstab;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Query;
import com.qualavan.design.border.BoxBorder;
import com.qualavan.report.ColumnTreePanel;
import com.qualavan.util.layout.GridPairLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class CrossTabOptionsPanel
  extends JPanel
  implements ActionListener, ListDataListener
{
  protected static ColumnTreePanel fieldLists = new ColumnTreePanel();
  /**
   * Picks how summary cells are arranged; its width and height are copied into summaryGrid.x and
   * summaryGrid.y.
   */
  protected GridSizePicker dimensionPanel = new GridSizePicker();
  protected JComboBox totalPolicyCombo;
  protected JCheckBox gridCheckBox;
  protected JCheckBox legendCheckBox;
  protected JPanel optionsPanel = new JPanel(new GridPairLayout(5, 0));
  protected TabPropertySet columnTabsPanel = new TabPropertySet(this,
      LABundle.getLAString(2), false);
  protected TabPropertySet rowTabsPanel = new TabPropertySet(this,
      LABundle.getLAString(3), false);
  protected TabPropertySet summariesPanel = new TabPropertySet(this,
      LABundle.getLAString(4), true);
  protected Query query = null;
  protected PCrossTab crossTab = null;

  public CrossTabOptionsPanel()
  {
    EmptyBorder emptyBorder = new EmptyBorder(2, 2, 2, 2);
    EtchedBorder border1 = new EtchedBorder(1);
    String[] displayPolicies = new String[]
      {
        LABundle.getLAString(5),
        LABundle.getLAString(6),
        LABundle.getLAString(7)
      };
    totalPolicyCombo = new JComboBox(displayPolicies);
    // The combo index is used directly as the total display policy value in both directions, so
    // these three labels must follow the numbering PCrossTab uses for policies.
    totalPolicyCombo.setSelectedIndex(0);
    totalPolicyCombo.addActionListener(this);
    totalPolicyCombo.setToolTipText(LABundle.getLAString(8));
    gridCheckBox = new JCheckBox();
    gridCheckBox.addActionListener(this);
    legendCheckBox = new JCheckBox();
    legendCheckBox.addActionListener(this);
    optionsPanel.add(new JLabel(LABundle.getLAString(9)));
    optionsPanel.add(totalPolicyCombo);
    optionsPanel.add(new JLabel(LABundle.getLAString(10)));
    optionsPanel.add(dimensionPanel);
    dimensionPanel.addActionListener(this);
    optionsPanel.add(new JLabel(LABundle.getLAString(11)));
    optionsPanel.add(gridCheckBox);
    optionsPanel.add(new JLabel(LABundle.getLAString(49)));
    optionsPanel.add(legendCheckBox);
    optionsPanel.setBorder(new EmptyBorder(0, 0, 0, 5));
    columnTabsPanel.setBorder(new CompoundBorder(
        new BoxBorder(Color.black, 0, 1, 0, 0), new EmptyBorder(0, 5, 5, 0)));
    rowTabsPanel.setBorder(new CompoundBorder(
        new BoxBorder(Color.black, 1, 0, 0, 0), new EmptyBorder(1, 0, 0, 5)));
    summariesPanel.setBorder(new CompoundBorder(
        new BoxBorder(Color.black, 1, 1, 0, 0), new EmptyBorder(1, 5, 0, 0)));
    setLayout(new GridLayout(2, 2));
    add(optionsPanel);
    add(columnTabsPanel);
    add(rowTabsPanel);
    add(summariesPanel);
    setPreferredSize(new Dimension(500, 300));
  }

  public void actionPerformed(ActionEvent e)
  {
    // Events that arrive before a cross-tab is set, or after it is cleared, are ignored.
    if (crossTab != null)
    {
      Object o = e.getSource();
      if (o == gridCheckBox)
      {
        crossTab.setShowGrid(gridCheckBox.isSelected());
      }
      else if (o == legendCheckBox)
      {
        crossTab.setShowLegend(legendCheckBox.isSelected());
      }
      else if (o == totalPolicyCombo)
      {
        crossTab.setTotalDisplayPolicy(totalPolicyCombo.getSelectedIndex());
      }
      else if (o == dimensionPanel)
      {
        // Example: if the picker is 3 wide and 2 high, summaryGrid becomes x=3, y=2.
        crossTab.summaryGrid.x = dimensionPanel.gridSize.width;
        crossTab.summaryGrid.y = dimensionPanel.gridSize.height;
      }
    }
  }

  /**
   * The three list callbacks only run while crossTab is non-null, because the panel subscribes
   * only to the current cross-tab's summary list and unsubscribes before switching. Each one
   * resizes the picker from the summary count and the current grid width.
   */
  public void intervalAdded(ListDataEvent e)
  {
    dimensionPanel.setCellCount(crossTab.getSummaries().size(),
                                crossTab.summaryGrid.x);
  }

  public void intervalRemoved(ListDataEvent e)
  {
    dimensionPanel.setCellCount(crossTab.getSummaries().size(),
                                crossTab.summaryGrid.x);
  }

  public void contentsChanged(ListDataEvent e)
  {
    dimensionPanel.setCellCount(crossTab.getSummaries().size(),
                                crossTab.summaryGrid.x);
  }

  public void setSource(DatabaseConnection dbConnection)
  {
    fieldLists.setTable(dbConnection);
  }

  public void setCrossTab(PCrossTab crossTab)
  {
    // Detach from the previous model first, so its summary changes stop driving this panel.
    if (this.crossTab != null)
    {
      this.crossTab.getSummaries().removeListDataListener(this);
    }
    // Assigned before the controls are synced. setSelectedIndex on the combo fires an action
    // event, which then writes the same policy back into this cross-tab instead of being dropped.
    this.crossTab = crossTab;
    if (crossTab != null)
    {
      columnTabsPanel.setTabList(crossTab.getColumnTabs());
      rowTabsPanel.setTabList(crossTab.getRowTabs());
      summariesPanel.setTabList(crossTab.getSummaries());
      gridCheckBox.setSelected(crossTab.isShowGrid());
      legendCheckBox.setSelected(crossTab.isShowLegend());
      totalPolicyCombo.setSelectedIndex(crossTab.getTotalDisplayPolicy());
      dimensionPanel.setCellCount(crossTab.getSummaries().size(),
                                  crossTab.summaryGrid.x);
      // Subscribed last, after the picker has already been sized from the current summary count.
      crossTab.getSummaries().addListDataListener(this);
    }
  }

  public boolean isShowLegend()
  {
    return legendCheckBox.isSelected();
  }

  public PCrossTab getCrossTab()
  {
    return crossTab;
  }

  public void setQuery(Query query)
  {
    this.query = query;
    // A null query is stored, but the shared field tree is left as it was.
    if (query != null)
    {
      fieldLists.setColumns(query.getNormalizedTables());
    }
  }

  public Query getQuery()
  {
    return query;
  }

  public void setTables(Vector tables)
  {
    fieldLists.setColumns(tables);
  }

  public void setColumns(Vector columns)
  {
    fieldLists.addColumns(columns);
  }
}
