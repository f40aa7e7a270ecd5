/*
 * Models a report chart element, keeping its formula names and display settings while the
 * formulas, dataset and renderer are transient and rebuilt at run time. setup resolves the stored
 * names into Formula objects against the row's report, then each update call evaluates them for
 * one row and adds the values to a TrimmedDataModel created on the first update. reset drops the
 * collected data. printComponent pushes the settings into the renderer through updateChart and
 * paints it, optionally with a legend strip. setChartType picks the renderer, and
 * writeExtra/readExtra store a versioned set of settings that depends on the chart type.
 */
package com.qualavan.report.model;

import com.qualavan.charts.AbstractChart;
import com.qualavan.charts.BarChart;
import com.qualavan.charts.ChartDataSource;
import com.qualavan.charts.ChartOptions;
import com.qualavan.charts.Colored;
import com.qualavan.charts.LineChart;
import com.qualavan.charts.PieChart;
import com.qualavan.charts.TiltablePie;
import com.qualavan.charts.TrimmedDataModel;
import com.qualavan.design.model.PModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class PChart extends PModel implements ReportDataSource {

	/**
	 * Written first by writeExtra; readExtra stops after the legend flag when it reads 1.
	 */
	static final int FORMAT_VERSION = 2;
	static final long serialVersionUID = 1L;

	/**
	 * These codes choose the renderer in setChartType and which settings are serialized; any other
	 * value leaves renderer null, so nothing prints.
	 */
	public static final int BAR_CHART  = 0;
	public static final int PIE_CHART  = 1;
	public static final int BAR_LINE_CHART = 2;

	protected String seriesFormulaName;
	protected String categoriesFormulaName;
	/**
	 * Raw list of Strings, each a formula name optionally prefixed by one digit giving the value
	 * type, so "2Sales" means type 2 and formula "Sales".
	 */
	protected ArrayList valueFormulaNames;

	/**
	 * Transient; setChartType rebuilds it, and readExtra calls setChartType, so a loaded chart
	 * gets a renderer again.
	 */
	protected transient AbstractChart renderer;
	protected transient TrimmedDataModel dataset;

	protected transient Formula seriesFormula = null;
	protected transient Formula categoriesFormula = null;
	protected transient Formula[] valueFormulas = null;
	/**
	 * Parallel to valueFormulas by index and filled in the same loop in setup.
	 */
	protected transient int[] valueTypes = null;
	/**
	 * Neither serialized nor announced by a property change.
	 */
	protected transient int source;

	/**
	 * Starts at -1, so there is no renderer until setChartType is called.
	 */
	protected int chartType = -1;
	protected boolean view3D = false;
	protected boolean legend = true;

	protected boolean valuesLabel = true;
	protected boolean ruleLabel = true;
	protected boolean ruleLines = true;
	protected boolean floorLabel = false;

	protected float margin = .05f;

	protected float depth3D = .05f;
	protected float depthValues = .05f;
	protected float depthRule = .05f;
	protected float depthFloor = .05f;
	protected float rotate = .05f;

	protected int ruleDivisionCount = 4;

	/**
	 * Both colors are packed RGB ints given to new Color(int), so the default 150 sets only the
	 * blue component.
	 */
	protected int ruleColor = 150;
	protected int lineColor = 150;

	/**
	 * Must run before update, which indexes valueFormulas; valueFormulaNames must be non-null
	 * because its size is read directly.
	 */
	public void setup(Row p) {
		seriesFormula = p.getReport().getFormula(seriesFormulaName);
		categoriesFormula = p.getReport().getFormula(categoriesFormulaName);

		int size = valueFormulaNames.size();
		valueFormulas = new Formula[size];
		valueTypes = new int[size];
		for (int i = 0; i < size; i ++) {
			String name = (String)valueFormulaNames.get(i);
			// A name without a digit prefix keeps type 0.
			valueTypes[i] = 0;
			try {
				// a leading digit gives the value type, the rest is the formula name
				int type = Integer.parseInt(name.substring(0, 1));
				valueTypes[i] = type;
				valueFormulas[i] = p.getReport().getFormula(name.substring(1));
			} catch (NumberFormatException e) {
				// No leading digit, as with "Sales" or "-5Sales", so the whole name is looked up
				// and the type stays 0.
				valueFormulas[i] = p.getReport().getFormula(name);
			}
		}

		// don't allocate the dataset until update() is called
		dataset = null;
	}

	/**
	 * Call once per row: series and category formulas are evaluated once, then every value formula
	 * adds one entry; with no category formula the value's index becomes the category, so three
	 * values land under "0", "1" and "2".
	 */
	public void update(Row p) {
		if (dataset == null)
			dataset = new TrimmedDataModel();

		Object s = null;
		Object c = null;
		if (seriesFormula != null)
			s = seriesFormula.evaluate(p);
		if (categoriesFormula != null)
			c = categoriesFormula.evaluate(p);
		int size = valueFormulaNames.size();
		for (int i = 0; i < size; i ++) {
			Object np = valueFormulas[i].evaluate(p);
			if (categoriesFormula != null) {
				dataset.addValue(s, c, np, valueTypes[i]);
			} else {
				dataset.addValue(s, Integer.toString(i), np, valueTypes[i]);
			}
		}
	}

	/**
	 * After this, printComponent draws nothing until the next update creates a fresh dataset.
	 */
	@Override
	public void reset() {
		dataset = null;
	}

	public Object getData() {
		return dataset;
	}

	/**
	 * The argument must be a TrimmedDataModel, otherwise the cast throws ClassCastException.
	 */
	public void setData(ChartDataSource ds) {
		dataset = (TrimmedDataModel)ds;
	}

	/**
	 * Draws only when both data and renderer exist. With a legend, the right 35% holds the series
	 * list and the chart fills the rest: a 400-pixel width gives a 140-pixel legend at x 260 and a
	 * 260-pixel chart.
	 */
	@Override
	public void printComponent(Graphics g) {
		if (dataset != null && renderer != null) {
			// Settings are copied on every print, so setter changes take effect without rebuilding
			// the renderer.
			updateChart();
			Rectangle b = getPaintBounds();
			Shape clip = g.getClip();
			((Graphics2D)g).clip(b);
			g.setFont(getFont());
			Dimension s = new Dimension(b.width, b.height);
			g.translate(b.x, b.y);
			if (legend) {
				int lw = (int)(s.width * .35);
				int aw = s.width - lw;
				g.translate(aw, 0);
				renderer.paint(g, new Dimension(lw, s.height), dataset.getSeries2());
				g.translate(-aw, 0);
				renderer.paint(g, new Dimension(aw, s.height));
			} else {
				renderer.paint(g, s);
			}
			// Undoing the translation and restoring the clip keeps later painting on the same
			// Graphics unaffected.
			g.translate(-b.x, -b.y);
			g.setClip(clip);
		}
	}

	public void updateChart() {
		if (renderer == null)
			return;

		renderer.setDataSource(dataset);
		renderer.setGapRatio(margin);

		renderer.setShowLegend(view3D);
		renderer.setBarRatio(depth3D);
		// Tilt applies only to renderers implementing TiltablePie, and padding only to the others.
		if (renderer instanceof TiltablePie)
			((TiltablePie)renderer).setTiltRatio(rotate);

		renderer.setShowValues(valuesLabel);
		if (!(renderer instanceof TiltablePie))
			renderer.setPadding(depthValues);

		// The remaining axis options reach only renderers implementing ChartOptions.
		if (renderer instanceof ChartOptions) {
			((ChartOptions)renderer).setShow3D(ruleLabel);
			((ChartOptions)renderer).setDepth3D(depthRule);
			((ChartOptions)renderer).setRotate3D(ruleDivisionCount);
			((ChartOptions)renderer).setLineColor(new Color(ruleColor));
			((ChartOptions)renderer).setShowRuleLines(ruleLines);
			((ChartOptions)renderer).setShowFloorLabels(floorLabel);
			((ChartOptions)renderer).setFloorDepth(depthFloor);
		}

		if (renderer instanceof Colored)
			((Colored)renderer).setColor(new Color(lineColor));
	}

	//
	// accessor methods
	//

	public String getSeriesFormulaName() {
		return seriesFormulaName;
	}

	public String getCategoriesFormulaName() {
		return categoriesFormulaName;
	}

	public ArrayList getValueFormulaNames() {
		return valueFormulaNames;
	}

	public int getSource() {
		return source;
	}

	public int getChartType() {
		return chartType;
	}

	@Override
	public String getDisplayName() {
		return LABundle.getLAString(23);
	}

	public boolean getView3D() {
		return view3D;
	}

	public boolean getLegend() {
		return legend;
	}

	public boolean getValuesLabel() {
		return valuesLabel;
	}

	public boolean getRuleLabel() {
		return ruleLabel;
	}

	public boolean getRuleLines() {
		return ruleLines;
	}

	public boolean getFloorLabel() {
		return floorLabel;
	}

	public float getMargin() {
		return margin;
	}

	public float getDepth3D() {
		return depth3D;
	}

	public float getDepthValues() {
		return depthValues;
	}

	public float getDepthRule() {
		return depthRule;
	}

	public float getDepthFloor() {
		return depthFloor;
	}

	public float getRotate() {
		return rotate;
	}

	public int getRuleDivisionCount() {
		return ruleDivisionCount;
	}

	public int getRuleColor() {
		return ruleColor;
	}

	public int getLineColor() {
		return lineColor;
	}

	@Override
	protected boolean isPrintAsImage() {
		return true;
	}

	public void setSeriesFormulaName(String name) {
		seriesFormulaName = name;
	}

	public void setCategoriesFormulaName(String name) {
		categoriesFormulaName = name;
	}

	public void setValueFormulaNames(ArrayList valueFormulaNames) {
		this.valueFormulaNames = valueFormulaNames;
	}

	/**
	 * Each call creates a new renderer instance, discarding the old one and any state it held.
	 */
	public void setChartType(int value) {
		chartType = value;
		switch (chartType) {
			case BAR_CHART:
				renderer = new BarChart();
				break;
			case PIE_CHART:
				renderer = new PieChart();
				break;
			case BAR_LINE_CHART:
				renderer = new LineChart();
				break;
			default:
				renderer = null;
				break;
		}
		// Every chart setter fires "chartType" with null old and new values, so listeners learn
		// only that the chart changed.
		firePropertyChange("chartType", null, null);
	}

	public void setView3D(boolean set) {
		view3D = set;
		firePropertyChange("chartType", null, null);
	}

	public void setLegend(boolean set) {
		legend = set;
		firePropertyChange("chartType", null, null);
	}

	public void setValuesLabel(boolean set) {
		valuesLabel = set;
		firePropertyChange("chartType", null, null);
	}

	public void setRuleLabel(boolean set) {
		ruleLabel = set;
		firePropertyChange("chartType", null, null);
	}

	public void setRuleLines(boolean set) {
		ruleLines = set;
		firePropertyChange("chartType", null, null);
	}

	public void setFloorLabel(boolean set) {
		floorLabel = set;
		firePropertyChange("chartType", null, null);
	}

	public void setMargin(float value) {
		margin = value;
		firePropertyChange("chartType", null, null);
	}

	public void setDepth3D(float value) {
		depth3D = value;
		firePropertyChange("chartType", null, null);
	}

	public void setDepthValues(float value) {
		depthValues = value;
		firePropertyChange("chartType", null, null);
	}

	public void setDepthRule(float value) {
		depthRule = value;
		firePropertyChange("chartType", null, null);
	}

	public void setDepthFloor(float value) {
		depthFloor = value;
		firePropertyChange("chartType", null, null);
	}

	public void setRotate(float value) {
		rotate = value;
		firePropertyChange("chartType", null, null);
	}

	public void setRuleDivisionCount(int value) {
		ruleDivisionCount = value;
		firePropertyChange("chartType", null, null);
	}

	public void setRuleColor(int value) {
		ruleColor = value;
		firePropertyChange("chartType", null, null);
	}

	public void setLineColor(int value) {
		lineColor = value;
		firePropertyChange("chartType", null, null);
	}

	public void setSource(int value) {
		source = value;
	}

	//
	// Object serialization code
	//

	@Override
	protected void writeExtra(ObjectOutputStream stream) throws IOException {
		// The order here must match readExtra exactly. The fields written depend on chartType: a
		// pie chart writes rotate but not depthValues or the rule settings, and only a bar-line
		// chart also writes lineColor.
		super.writeExtra(stream);
		// write format version
		stream.writeInt(FORMAT_VERSION);

		// write everything else
		stream.writeInt(chartType);
		stream.writeObject(seriesFormulaName);
		stream.writeObject(categoriesFormulaName);
		// A null list is written as count 0.
		int count = (valueFormulaNames == null ? 0 : valueFormulaNames.size());
		stream.writeInt(count);
		for (int i = 0; i < count; i ++)
			stream.writeObject(valueFormulaNames.get(i));
		stream.writeBoolean(view3D);
		stream.writeBoolean(legend);
		stream.writeFloat(margin);
		stream.writeFloat(depth3D);
		if (chartType == PIE_CHART)
			stream.writeFloat(rotate);
		stream.writeBoolean(valuesLabel);
		if (chartType != PIE_CHART)
			stream.writeFloat(depthValues);
		if (chartType == BAR_CHART || chartType == BAR_LINE_CHART) {
			stream.writeBoolean(ruleLabel);
			stream.writeFloat(depthRule);
			stream.writeInt(ruleDivisionCount);
			stream.writeInt(ruleColor);
			stream.writeBoolean(ruleLines);
			stream.writeBoolean(floorLabel);
			stream.writeFloat(depthFloor);
		}
		if (chartType == BAR_LINE_CHART)
			stream.writeInt(lineColor);
	}

	@Override
	protected void readExtra(ObjectInputStream stream)
			throws IOException, ClassNotFoundException {
		super.readExtra(stream);
		// Read before any field so older streams can be cut short below.
		int version = stream.readInt();

		// Must come before the type-dependent reads below, and it also recreates the transient
		// renderer.
		setChartType(stream.readInt());
		seriesFormulaName = (String)stream.readObject();
		categoriesFormulaName = (String)stream.readObject();
		int count = stream.readInt();
		valueFormulaNames = new ArrayList(count);
		for (int i = 0; i < count; i ++)
			valueFormulaNames.add(stream.readObject());
		view3D = stream.readBoolean();
		legend = stream.readBoolean();

		// version 1 stored nothing more
		if (version == 1)
			return;

		// Fields not stored for this chart type are left unchanged.
		margin = stream.readFloat();
		depth3D = stream.readFloat();
		if (chartType == PIE_CHART)
			rotate = stream.readFloat();
		valuesLabel = stream.readBoolean();
		if (chartType != PIE_CHART)
			depthValues = stream.readFloat();
		if (chartType == BAR_CHART || chartType == BAR_LINE_CHART) {
			ruleLabel = stream.readBoolean();
			depthRule = stream.readFloat();
			ruleDivisionCount = stream.readInt();
			ruleColor = stream.readInt();
			ruleLines = stream.readBoolean();
			floorLabel = stream.readBoolean();
			depthFloor = stream.readFloat();
		}
		if (chartType == BAR_LINE_CHART)
			lineColor = stream.readInt();
	}
}
