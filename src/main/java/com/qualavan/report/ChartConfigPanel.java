/*
 * Lets the user pick a chart's data sources and its look, on a model tab and a view tab, and
 * copies these settings between the controls and a PChart. setChart loads a chart into the
 * controls and getChart writes the controls back into that same chart object. Every change in the
 * type combo or in one of the three formula pickers goes through actionPerformed to
 * updateControls. That method applies the pie limits to the pickers and passes the chart type on
 * to the view editor. The combo's selected index is stored as the chart type and restored from it,
 * so the order of the three type labels sets the type numbers kept in a PChart.
 */
package com.qualavan.report;

import com.qualavan.report.editors.ChartViewEditor;
import com.qualavan.report.model.PChart;
import com.qualavan.util.layout.GridPairLayout;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/********************************************************
* Chart selection and configuration
*********************************************************/

public class ChartConfigPanel extends JPanel
							  implements ActionListener {

    protected ReportDesigner editor;
    protected ChartViewEditor viewEditor;
    /**
     * Stays null until setChart or getChart runs; getChart reuses it, so edits go back into the
     * object passed to setChart.
     */
    protected PChart chart = null;
    protected FormulaChooser seriesPicker;
    protected FormulaChooser categoriesPicker;
    protected ItemListEditor valuesPicker;

	/**
	 * Holds indexes 0 to 2; updateControls treats index 1 as a pie.
	 */
	protected JComboBox chartTypeCombo;	// Chart type selector
    
//--------------------------------------------------- constructor
    public ChartConfigPanel(ReportDesigner editor) {

    	this.editor = editor;
    	viewEditor = null;
    	
        //---- Create controls -----------------------------------
        seriesPicker =  new FormulaChooser(editor);
        categoriesPicker =  new FormulaChooser(editor);
        valuesPicker = new ItemListEditor(editor,LABundle.getLAString(109));

        //---- Attach listeners ----------------------------------
        seriesPicker.addFormulaListener(this);
        categoriesPicker.addFormulaListener(this);
        // All three pickers and the combo share this one listener, so any change in them reruns
        // updateControls.
        valuesPicker.addActionListener(this);

        //---- Instantiate chart type selector--------------------
        String[] typeList = {LABundle.getLAString(110),
									LABundle.getLAString(111),
									LABundle.getLAString(140)};

		chartTypeCombo = new JComboBox(typeList);
		// Selected before the listener is attached, so no updateControls runs while the panel is
		// still being built.
		chartTypeCombo.setSelectedIndex(0);
		chartTypeCombo.setToolTipText(LABundle.getLAString(112));
		chartTypeCombo.addActionListener(this);

        //---- Create the chart data panel-----------------------
        JPanel dataPanel = new JPanel();
        dataPanel.setLayout(new GridPairLayout(1,2));
        dataPanel.add(new JLabel(LABundle.getLAString(112)));
        dataPanel.add(chartTypeCombo);
		dataPanel.add(new JLabel(LABundle.getLAString(113)));
        dataPanel.add(seriesPicker);
        dataPanel.add(new JLabel(LABundle.getLAString(114)));
        dataPanel.add(categoriesPicker);
        // An empty label keeps the label-and-control pairing, so the value list sits in the
        // control column.
        dataPanel.add(new JLabel());
        dataPanel.add(valuesPicker);
        
        //---- Create chart configurator-------------------------
		viewEditor = new ChartViewEditor();
		                
		//---- Instantiate the tabbed pane -----------------------
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab(LABundle.getLAString(141), null, dataPanel, LABundle.getLAString(142));
		tabbedPane.addTab(LABundle.getLAString(143), null, viewEditor, LABundle.getLAString(144));
    	// A one-cell grid makes the tabbed pane fill the whole panel.
    	this.setLayout(new GridLayout(1,1));
		this.add(tabbedPane);

		
	}

    
//-------------------------------------------------- actionPerformed
	public void actionPerformed(ActionEvent e) {
		updateControls();
    }// actionPerformed

    
//------------------------------------------------- updateControls
	/** Refreshes the controls - update value, update controls enabling
	*/   
    private void updateControls() {
    
    	// If the chart type is PIE, then set only one value-formula
    	if (chartTypeCombo.getSelectedIndex()==1) {
    		valuesPicker.setLimit(1);
    		// A pie has no categories, so the chosen category formula is cleared before its picker
    		// is disabled.
    		categoriesPicker.setSelectedFormula((String)null);
    		categoriesPicker.setEnabled(false);
    	} else {
    		categoriesPicker.setEnabled(true);
    	}
    	
    	// For a pie, or with both series and categories chosen, only one value formula is allowed;
    	// otherwise the limit is -1.
    	if (chartTypeCombo.getSelectedIndex()==1 ||
    		(seriesPicker.getSelectedFormulaName()!=null &&
    		categoriesPicker.getSelectedFormulaName()!=null)) {
    		// For example, a bar chart with both a series and a category formula gets a limit of
    		// 1, while one with only a series formula gets -1.
    		valuesPicker.setLimit(1);
    	} else {
    		valuesPicker.setLimit(-1);
    	}
    	
    	// Update the chart-view
    	int chartType = chartTypeCombo.getSelectedIndex();
    	// The view editor gets the same index, so it shows the options for this type.
    	viewEditor.setChartType(chartType);
	}


//--------------------------------------------------- setChart
	/** Loads the chart visual configuration from the parameter
	*/
    public void setChart(PChart chart) {
    
		this.chart = chart;
    
    	if (this.chart!=null) {
    		int chartType = chart.getChartType();
    	    // JComboBox fires an action event here, so updateControls runs while the pickers still
    	    // hold their previous formulas.
    	    chartTypeCombo.setSelectedIndex(chartType);
    	    seriesPicker.setSelectedFormula(chart.getSeriesFormulaName());
    	    categoriesPicker.setSelectedFormula(chart.getCategoriesFormulaName());
    	    valuesPicker.setItems(chart.getValueFormulaNames());
		
			// Now set the config panels.
			viewEditor.setChartType(chartType);
			
			// An index of -1 means no type is selected: the view editor gets the type but none of
			// the detail settings.
			if (chartType==-1) return;
			
			viewEditor.setLegend(chart.getLegend());
			viewEditor.setMargin(chart.getMargin());
			viewEditor.setView3D(chart.getView3D());
			viewEditor.setDepth3D(chart.getDepth3D());
			// Rotation is loaded only for pies, depth values only for other types, rule and floor
			// settings only for bar and bar-line charts, and the line colour only for bar-line
			// charts; any setting outside the type keeps what the view editor already held.
			if (chartType==PChart.PIE_CHART) viewEditor.setRotate(chart.getRotate());
			viewEditor.setValuesLabel(chart.getValuesLabel());
			if (chartType!=PChart.PIE_CHART) viewEditor.setDepthValues(chart.getDepthValues());
			if (chartType==PChart.BAR_CHART || chartType==PChart.BAR_LINE_CHART) {
				viewEditor.setRuleLabel(chart.getRuleLabel());
				viewEditor.setDepthRule(chart.getDepthRule());
				viewEditor.setRuleDivisionCount(chart.getRuleDivisionCount());
				viewEditor.setRuleColor(chart.getRuleColor());
				viewEditor.setRuleLines(chart.getRuleLines());
				
				viewEditor.setFloorLabel(chart.getFloorLabel());
				viewEditor.setDepthFloor(chart.getDepthFloor());
			}
			if (chartType==PChart.BAR_LINE_CHART) {
				viewEditor.setLineColor(chart.getLineColor());
			}
			
 		}// chart!=null
    }// setChart
    

//--------------------------------------------------- getChart
    /** Updates self-variables and returns edited value
    */
    public PChart getChart() {
    
    	// A chart is created only when none was loaded, so repeated calls fill the same object.
    	if (chart==null) chart= new PChart();
    	
    	// A selection of -1 is stored as the chart type as it stands.
    	int chartType = chartTypeCombo.getSelectedIndex();
		chart.setChartType(chartType);
		chart.setSeriesFormulaName(seriesPicker.getSelectedFormulaName());
	    chart.setCategoriesFormulaName(categoriesPicker.getSelectedFormulaName());    	    
	    chart.setValueFormulaNames(valuesPicker.getItems());
	    
		chart.setLegend(viewEditor.isLegend());
		chart.setMargin(viewEditor.getMargin());
		chart.setView3D(viewEditor.isView3D());
		chart.setDepth3D(viewEditor.getDepth3D());
		// The type conditions match setChart, so fields that don't apply to the type keep their
		// earlier values in the chart.
		if (chartType==PChart.PIE_CHART) chart.setRotate(viewEditor.getRotate());
		chart.setValuesLabel(viewEditor.isValuesLabel());
		if (chartType!=PChart.PIE_CHART) chart.setDepthValues(viewEditor.getDepthValues());
		if (chartType==PChart.BAR_CHART || chartType==PChart.BAR_LINE_CHART) {
			chart.setRuleLabel(viewEditor.isRuleLabel());
			chart.setDepthRule(viewEditor.getDepthRule());
			chart.setRuleDivisionCount(viewEditor.getRuleDivisionCount());
			chart.setRuleColor(viewEditor.getRuleColor());
			chart.setRuleLines(viewEditor.isRuleLines());
			
			chart.setFloorLabel(viewEditor.isFloorLabel());
			chart.setDepthFloor(viewEditor.getDepthFloor());
		}
		if (chartType==PChart.BAR_LINE_CHART) {
			chart.setLineColor(viewEditor.getLineColor());
		}
	    
    	return chart;
    }// getChart
    
}// ChartConfigPanel
