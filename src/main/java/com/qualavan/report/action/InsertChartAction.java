/*
 * Opens one chart configuration panel in an OK/Cancel dialog, either to edit the chart behind the
 * current selection or to create a new chart. When exactly one selected item wraps a PChart, that
 * chart is edited in place and its view is repainted on OK. In every other case a new PChart is
 * configured and, on OK, added to the editor. Cancel adds nothing.
 */
package com.qualavan.report.action;

import com.qualavan.design.SelectionOverlay;
import com.qualavan.design.view.FrameView;
import com.qualavan.report.ChartConfigPanel;
import com.qualavan.report.ReportDesigner;
import com.qualavan.report.model.PChart;

import java.util.Vector;

import javax.swing.JOptionPane;

public class InsertChartAction extends ReportAction {

    /**
     * Created on the first call and reused by every later one; each call hands it a chart through
     * setChart before showing it.
     */
    ChartConfigPanel chartEditor = null;


	public InsertChartAction(ReportDesigner reportDesigner) {
		super(reportDesigner);
		putValue(NAME, LABundle.getLAString(42));
		putValue(SHORT_DESCRIPTION, LABundle.getLAString(42));
		putValue(SMALL_ICON, loadIcon("images/chart.gif"));
	}

	@Override
    public void performAction() {
        if (null==chartEditor)
            chartEditor = new ChartConfigPanel(editor);
        Vector selected = designer.getSelectedItems();
        // Each selected item is cast to SelectionOverlay, so the selection must hold only
        // overlays. An empty selection, several items or a single non-chart item all go to the
        // insert branch.
        if (selected.size()==1 && ((SelectionOverlay)selected.get(0)).getTarget().getModel() instanceof PChart){
            FrameView existingChart = ((SelectionOverlay)selected.get(0)).getTarget();
            PChart chart = (PChart) existingChart.getModel();
            chartEditor.setChart(chart);
            if (JOptionPane.showConfirmDialog(editor, chartEditor, LABundle.getLAString(43), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)==JOptionPane.OK_OPTION){
                existingChart.repaint();
                chart = chartEditor.getChart();
             }


		}else{
			PChart chart = new PChart();
			chartEditor.setChart(chart);
			if (JOptionPane.showConfirmDialog(editor, chartEditor, LABundle.getLAString(43) , JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE)==JOptionPane.OK_OPTION){
				chart = chartEditor.getChart();
				// The new chart gets a null background before it is added, so a value left by the
				// panel is not kept.
				chart.setBackground( null );
				editor.addModelView(chart);
			}
		}
	}
}
