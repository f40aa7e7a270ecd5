package com.qualavan.charts;

import com.qualavan.util.chooser.JPaintField;
import com.qualavan.util.layout.GridPairLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * A GUI editor for a {@link Chart} item. This class provides an interface for
 * editing the options of the renderer of a chart panel.
 * 
 */
public class ChartItemEditor extends JPanel implements ActionListener, ItemListener {

	/** Serial Version UID. */
	static final long serialVersionUID = 1L;

	/** Primary chart area. */
	protected ChartPanel chartView = null;

	/** Fields Panel. */
	protected JPanel fieldsPanel;

	/** Various widgets for form editors. */
	protected JCheckBox explodeBox = new JCheckBox();
	protected JCheckBox borderBox = new JCheckBox();
	protected JCheckBox highlightBox = new JCheckBox();
	protected JCheckBox shadowBox = new JCheckBox();
	protected JCheckBox outlineBox = new JCheckBox();

	/** Various fields for form editors. */
	protected JTextField valueField = new JTextField();
	protected JTextField sizeField = new JTextField();
	protected JTextField angleField = new JTextField();
	protected JTextField innerRadiusField = new JTextField();
	protected JTextField thicknessField = new JTextField();
	protected JTextField sampleCountField = new JTextField();
	protected JTextField offsetField = new JTextField();

	/** Color pickers. */
	protected JPaintField fillColorPicker = new JPaintField();
	protected JPaintField strokeColorPicker = new JPaintField();

	/**
	 * Class constructor.
	 */
	public ChartItemEditor() {

		fieldsPanel = new JPanel();
		fieldsPanel.setLayout(new GridPairLayout(1, 2));
		fieldsPanel.setBorder(new TitledBorder(new EtchedBorder()));

		setLayout(new BorderLayout());

		add(fieldsPanel, BorderLayout.CENTER);
	}

	/**
	 * Bind the current item in a chart view to the editor.
	 * 
	 * @param chartView the chart to bind
	 */
	public void bindItem(ChartPanel chartView) {

		// Listeners come off before any widget is refilled, so the setSelected calls below do not
		// fire itemStateChanged and write the loaded values into the previous renderer. Removing
		// first also keeps addListeners from registering this editor twice, since Swing keeps
		// duplicate listeners and would deliver every event twice.
		removeListeners();
		// The same widget instances are reused on every bind, so old rows are cleared and only the
		// options of the new renderer type are added back.
		fieldsPanel.removeAll();
		// The handlers and the programmatic setters all dereference chartView, so bindItem must
		// run before any of them. The renderer must be non-null here because it is read without a
		// check.
		this.chartView = chartView;

		// add fields according to the type of the chart renderer
		valueField.setText(Float.toString(chartView.getRenderer().getValue()));
		fieldsPanel.add(new JLabel(LABundle.getLAString(13)));
		fieldsPanel.add(valueField);

		explodeBox.setSelected(chartView.getRenderer().isExplode());
		fieldsPanel.add(new JLabel(LABundle.getLAString(14)));
		fieldsPanel.add(explodeBox);

		// Enabled states set here mirror itemStateChanged, so a field is editable only while the
		// box that gates it is selected.
		sizeField.setEnabled(explodeBox.isSelected());
		sizeField.setText(Float.toString(chartView.getRenderer().getSliceSize()));
		fieldsPanel.add(new JLabel(LABundle.getLAString(15)));
		fieldsPanel.add(sizeField);

		if (chartView.getRenderer() instanceof TiltablePie) {

			// The tilt field is gated by the explode box too, matching the explode branch of
			// itemStateChanged.
			offsetField.setEnabled(explodeBox.isSelected());
			offsetField.setText(Float.toString(((TiltablePie) chartView.getRenderer()).getTiltRatio()));
			fieldsPanel.add(new JLabel(LABundle.getLAString(16)));
			fieldsPanel.add(offsetField);
		}

		borderBox.setSelected(chartView.getRenderer().isBorder());
		fieldsPanel.add(new JLabel(LABundle.getLAString(17)));
		fieldsPanel.add(borderBox);

		// The angle row is shown only for renderers that are not TiltablePie, and it is gated by
		// the border box.
		if (!(chartView.getRenderer() instanceof TiltablePie)) {

			angleField.setEnabled(borderBox.isSelected());
			angleField.setText(Float.toString(chartView.getRenderer().getAngle()));
			fieldsPanel.add(new JLabel(LABundle.getLAString(18)));
			fieldsPanel.add(angleField);
		}

		if (chartView.getRenderer() instanceof ChartOptions) {

			highlightBox.setSelected(((ChartOptions) chartView.getRenderer()).isHighlight());
			fieldsPanel.add(new JLabel(LABundle.getLAString(19)));
			fieldsPanel.add(highlightBox);

			innerRadiusField.setEnabled(highlightBox.isSelected());
			innerRadiusField.setText(Float.toString(((ChartOptions) chartView.getRenderer()).getInnerRadius()));
			fieldsPanel.add(new JLabel(LABundle.getLAString(20)));
			fieldsPanel.add(innerRadiusField);

			sampleCountField.setEnabled(highlightBox.isSelected());
			sampleCountField.setText(Integer.toString(((ChartOptions) chartView.getRenderer()).getSampleCount()));
			fieldsPanel.add(new JLabel(LABundle.getLAString(21)));
			fieldsPanel.add(sampleCountField);

			fillColorPicker.setEnabled(highlightBox.isSelected());
			fillColorPicker.setPaint(((ChartOptions) chartView.getRenderer()).getFillColor());
			fieldsPanel.add(new JLabel(LABundle.getLAString(22)));
			fieldsPanel.add(fillColorPicker);

			// The shadow box still shows the renderer's value while disabled. Only the highlight
			// box makes it editable.
			shadowBox.setEnabled(highlightBox.isSelected());
			shadowBox.setSelected(((ChartOptions) chartView.getRenderer()).isShadow());
			fieldsPanel.add(new JLabel(LABundle.getLAString(23)));
			fieldsPanel.add(shadowBox);

			// The outline box is not gated by highlight. It gates only the thickness field.
			outlineBox.setSelected(((ChartOptions) chartView.getRenderer()).isOutline());
			fieldsPanel.add(new JLabel(LABundle.getLAString(24)));
			fieldsPanel.add(outlineBox);

			thicknessField.setEnabled(outlineBox.isSelected());
			thicknessField.setText(Float.toString(((ChartOptions) chartView.getRenderer()).getThickness()));
			fieldsPanel.add(new JLabel(LABundle.getLAString(25)));
			fieldsPanel.add(thicknessField);
		}

		if (chartView.getRenderer() instanceof Colored) {

			strokeColorPicker.setPaint(((Colored) chartView.getRenderer()).getColor());
			fieldsPanel.add(new JLabel(LABundle.getLAString(26)));
			fieldsPanel.add(strokeColorPicker);
		}

		// Rows changed while the panel may already be displayed, so the layout has to be redone.
		fieldsPanel.revalidate();

		// Listeners return only after every widget holds the new renderer's values.
		addListeners();
	}

	/**
	 * Adds the necessary listeners.
	 */
	protected void addListeners() {

		explodeBox.addItemListener(this);
		borderBox.addItemListener(this);
		highlightBox.addItemListener(this);
		shadowBox.addItemListener(this);
		outlineBox.addItemListener(this);

		valueField.addActionListener(this);
		sizeField.addActionListener(this);
		angleField.addActionListener(this);
		innerRadiusField.addActionListener(this);
		thicknessField.addActionListener(this);
		sampleCountField.addActionListener(this);
		offsetField.addActionListener(this);

		fillColorPicker.addActionListener(this);
		strokeColorPicker.addActionListener(this);
	}

	/**
	 * Removes the listeners from the instance.
	 */
	protected void removeListeners() {

		explodeBox.removeItemListener(this);
		borderBox.removeItemListener(this);
		highlightBox.removeItemListener(this);
		shadowBox.removeItemListener(this);
		outlineBox.removeItemListener(this);

		valueField.removeActionListener(this);
		sizeField.removeActionListener(this);
		angleField.removeActionListener(this);
		innerRadiusField.removeActionListener(this);
		thicknessField.removeActionListener(this);
		sampleCountField.removeActionListener(this);
		offsetField.removeActionListener(this);

		fillColorPicker.removeActionListener(this);
		strokeColorPicker.removeActionListener(this);
	}

	/**
	 * Handles {@link ItemListener} events.
	 * 
	 * @param e The {@link ItemEvent} to handle
	 */
	public void itemStateChanged(ItemEvent e) {

		// Events with no renderer are dropped without a repaint. chartView itself is assumed bound
		// by bindItem.
		if (chartView.getRenderer() == null) {

			return;
		}

		// This fires for both selection and deselection. Each branch reads isSelected, so one path
		// handles both.
		Object source = e.getSource();

		if (source == explodeBox) {

			chartView.getRenderer().setExplode(explodeBox.isSelected());
			sizeField.setEnabled(explodeBox.isSelected());
			offsetField.setEnabled(explodeBox.isSelected());
		}
		else if (source == borderBox) {

			chartView.getRenderer().setBorder(borderBox.isSelected());
			angleField.setEnabled(borderBox.isSelected());
		}
		else if (source == highlightBox && chartView.getRenderer() instanceof ChartOptions) {

			((ChartOptions) chartView.getRenderer()).setHighlight(highlightBox.isSelected());
			innerRadiusField.setEnabled(highlightBox.isSelected());
			sampleCountField.setEnabled(highlightBox.isSelected());
			fillColorPicker.setEnabled(highlightBox.isSelected());
			shadowBox.setEnabled(highlightBox.isSelected());
		}
		else if (source == shadowBox && chartView.getRenderer() instanceof ChartOptions) {

			((ChartOptions) chartView.getRenderer()).setShadow(shadowBox.isSelected());
		}
		else if (source == outlineBox && chartView.getRenderer() instanceof ChartOptions) {

			((ChartOptions) chartView.getRenderer()).setOutline(outlineBox.isSelected());
			thicknessField.setEnabled(outlineBox.isSelected());
		}

		// repaint the chart panel
		chartView.repaint();
	}

	/**
	 * Handles {@link ActionListener} events.
	 * 
	 * @param e The {@link ActionEvent} to handle
	 */
	public void actionPerformed(ActionEvent e) {

		if (chartView.getRenderer() == null) {

			return;
		}

		// handle the data
		Object source = e.getSource();
		// JTextField fires on Enter. Text that does not parse throws NumberFormatException out of
		// this method, leaving the renderer unchanged and skipping the repaint.
		if (source == valueField) {

			chartView.getRenderer().setValue(Float.parseFloat(valueField.getText()));
		}
		else if (source == sizeField) {

			chartView.getRenderer().setSliceSize(Float.parseFloat(sizeField.getText()));
		}
		else if (source == angleField) {

			chartView.getRenderer().setAngle(Float.parseFloat(angleField.getText()));
		}
		else if (source == offsetField && chartView.getRenderer() instanceof TiltablePie) {

			((TiltablePie) chartView.getRenderer()).setTiltRatio(Float.parseFloat(offsetField.getText()));
		}
		else if (source == innerRadiusField && chartView.getRenderer() instanceof ChartOptions) {

			((ChartOptions) chartView.getRenderer()).setInnerRadius(Float.parseFloat(innerRadiusField.getText()));
		}
		else if (source == sampleCountField && chartView.getRenderer() instanceof ChartOptions) {

			((ChartOptions) chartView.getRenderer()).setSampleCount(Integer.parseInt(sampleCountField.getText()));
		}
		else if (source == fillColorPicker && chartView.getRenderer() instanceof ChartOptions) {

			((ChartOptions) chartView.getRenderer()).setFillColor(fillColorPicker.getColor());
		}
		else if (source == thicknessField && chartView.getRenderer() instanceof ChartOptions) {

			((ChartOptions) chartView.getRenderer()).setThickness(Float.parseFloat(thicknessField.getText()));
		}
		else if (source == strokeColorPicker && chartView.getRenderer() instanceof Colored) {

			((Colored) chartView.getRenderer()).setColor(strokeColorPicker.getColor());
		}

		// repaint the chart panel
		chartView.repaint();
	}

	/**
	 * Returns whether or not the outline option is selected.
	 * 
	 * @return true if the option is selected
	 */
	public boolean isOutline() {

		return outlineBox.isSelected();
	}

	/**
	 * Returns whether or not the explode option is selected.
	 * 
	 * @return true if the option is selected
	 */
	public boolean isExplode() {

		return explodeBox.isSelected();
	}

	/**
	 * Returns whether or not the border option is selected.
	 * 
	 * @return true if the option is selected
	 */
	public boolean isBorder() {

		return borderBox.isSelected();
	}

	/**
	 * Returns whether or not the highlight option is selected.
	 * 
	 * @return true if the option is selected
	 */
	public boolean isHighlight() {

		return highlightBox.isSelected();
	}

	/**
	 * Returns whether or not the shadow option is selected.
	 * 
	 * @return true if the option is selected
	 */
	public boolean isShadow() {

		return shadowBox.isSelected();
	}

	/**
	 * Returns the value of the current item.
	 * 
	 * @return the value of the current item
	 */
	public float getValue() {

		// Getters parse the current field text, so they return what is typed even if Enter was
		// never pressed. They throw NumberFormatException for non-numeric text.
		return Float.parseFloat(valueField.getText());
	}

	/**
	 * Returns the slice size of the current item.
	 * 
	 * @return slice size of the current item
	 */
	public float getSliceSize() {

		return Float.parseFloat(sizeField.getText());
	}

	/**
	 * Returns the angle value of the current item.
	 * 
	 * @return angle value of the current item
	 */
	public float getAngle() {

		return Float.parseFloat(angleField.getText());
	}

	/**
	 * Returns the inner radius of the current item.
	 * 
	 * @return inner radius of the current item
	 */
	public float getInnerRadius() {

		return Float.parseFloat(innerRadiusField.getText());
	}

	/**
	 * Returns the thickness of the current item.
	 * 
	 * @return thickness of the current item
	 */
	public float getThickness() {

		return Float.parseFloat(thicknessField.getText());
	}

	/**
	 * Returns the offset of the current tiltable pie item.
	 * 
	 * @return offset of the current tiltable pie item
	 */
	public float getOffset() {

		return Float.parseFloat(offsetField.getText());
	}

	/**
	 * Returns the current sample count of the current item.
	 * 
	 * @return sample count of the current item
	 */
	public int getSampleCount() {

		return Integer.parseInt(sampleCountField.getText());
	}

	/**
	 * Returns the fill color of the current item.
	 * 
	 * @return the fill color of the current item
	 */
	public int getFillColor() {

		// getRGB packs alpha into the top byte, for example 0xFFFF0000 for opaque red.
		return fillColorPicker.getColor().getRGB();
	}

	/**
	 * Returns the stroke color of the current item.
	 * 
	 * @return the stroke color of the current item
	 */
	public int getStrokeColor() {

		return strokeColorPicker.getColor().getRGB();
	}

	/**
	 * Sets whether or not the current item can explode.
	 * 
	 * @param explode true to set the box to selected
	 */
	public void setExplode(boolean explode) {

		// setSelected fires an item event only when the state changes. Once bound, a change
		// reaches the renderer through itemStateChanged, while setting the current state does
		// nothing.
		explodeBox.setSelected(explode);
	}

	/**
	 * Sets the selected state of the border field.
	 * 
	 * @param selected the new state
	 */
	public void setBorderSelected(boolean selected) {

		borderBox.setSelected(selected);
	}

	/**
	 * Sets whether or not the current item if highlighted.
	 * 
	 * @param highlight true to set the box to selected
	 */
	public void setHighlight(boolean highlight) {

		highlightBox.setSelected(highlight);
	}

	/**
	 * Sets whether or not the current item contains a shadow.
	 * 
	 * @param shadow true to set the box to selected
	 */
	public void setShadow(boolean shadow) {

		shadowBox.setSelected(shadow);
	}

	/**
	 * Sets whether or not the current item contains an outline.
	 * 
	 * @param outline true to set the box to selected
	 */
	public void setOutline(boolean outline) {

		outlineBox.setSelected(outline);
	}

	/**
	 * Programmatically sets the current item's value.
	 * The change is applied to the chart as well.
	 * 
	 * @param value the new value
	 */
	public void setValue(float value) {

		valueField.setText(Float.toString(value));
		// The handler is called directly instead of posting an event, so the value is applied
		// whether or not listeners are attached. Only getSource is read, so the id and command are
		// unused.
		actionPerformed(new ActionEvent(valueField, 0, ""));
	}

	/**
	 * Programmatically sets the current item's slice size.
	 * The change is applied to the chart as well.
	 * 
	 * @param value the new slice size
	 */
	public void setSliceSize(float value) {

		sizeField.setText(Float.toString(value));
		actionPerformed(new ActionEvent(sizeField, 0, ""));
	}

	/**
	 * Programmatically sets the current item's angle.
	 * The change is applied to the chart as well.
	 * 
	 * @param value the new angle
	 */
	public void setAngle(float value) {

		angleField.setText(Float.toString(value));
		actionPerformed(new ActionEvent(angleField, 0, ""));
	}

	/**
	 * Programmatically sets the current item's inner radius.
	 * The change is applied to the chart as well.
	 * 
	 * @param value the new inner radius
	 */
	public void setInnerRadius(float value) {

		innerRadiusField.setText(Float.toString(value));
		actionPerformed(new ActionEvent(innerRadiusField, 0, ""));
	}

	/**
	 * Programmatically sets the current item's thickness.
	 * The change is applied to the chart as well.
	 * 
	 * @param value the new thickness
	 */
	public void setThickness(float value) {

		thicknessField.setText(Float.toString(value));
		actionPerformed(new ActionEvent(thicknessField, 0, ""));
	}

	/**
	 * Programmatically sets the current item's offset.
	 * The change is applied to the chart as well.
	 * 
	 * @param value the new offset
	 */
	public void setOffset(float value) {

		offsetField.setText(Float.toString(value));
		// The text is always set, but the renderer takes it only when it is a TiltablePie. The
		// other type-guarded sources are likewise ignored for renderers of a non-matching type.
		actionPerformed(new ActionEvent(offsetField, 0, ""));
	}

	/**
	 * Programmatically sets the current item's sample count.
	 * The change is applied to the chart as well.
	 * 
	 * @param value the new sample count
	 */
	public void setSampleCount(int value) {

		sampleCountField.setText(Integer.toString(value));
		actionPerformed(new ActionEvent(sampleCountField, 0, ""));
	}

	/**
	 * Programmatically sets the current item's fill color.
	 * The change is applied to the chart as well.
	 * 
	 * @param rgb the new fill color
	 */
	public void setFillColor(int rgb) {

		// new Color(int) ignores the alpha byte, so 0x80FF0000 becomes opaque red 0xFFFF0000. A
		// value taken from getFillColor loses any transparency on the way back.
		fillColorPicker.setPaint(new Color(rgb));
		actionPerformed(new ActionEvent(fillColorPicker, 0, ""));
	}

	/**
	 * Programmatically sets the current item's stroke color.
	 * The change is applied to the chart as well.
	 * 
	 * @param rgb the new stroke color
	 */
	public void setStrokeColor(int rgb) {

		strokeColorPicker.setPaint(new Color(rgb));
		actionPerformed(new ActionEvent(strokeColorPicker, 0, ""));
	}
}
