/*
 * A JavaBeans property editor for java.text.Format values. setValue stores the format, rebuilds a
 * preview string and notifies listeners, and paintValue draws that preview. The preview formats a
 * fixed number for a NumberFormat or the current date for a DateFormat; any other format gets no
 * preview. getAsText returns null and setAsText does nothing, so changes come through the shared
 * chooser panel from getCustomEditor, which is given this editor and the current format on each
 * call. getJavaInitializationString writes constructor source only for DecimalFormat and
 * SimpleDateFormat patterns.
 */
package com.qualavan.report.editors;

import com.qualavan.util.chooser.FormatChooserPanel;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatEditor implements PropertyEditor{
	/**
	 * Static, so one panel is created and shared by every FormatEditor instance; getCustomEditor
	 * rebinds it to whichever editor asked last.
	 */
	private static FormatChooserPanel formatChooser = null;

	private Format format = null;
	private PropertyChangeSupport changeSupport = null;
	
	/**
	 * Preview drawn by paintValue; null means nothing is drawn. It is rebuilt by updateSampleText
	 * after each setValue.
	 */
	private transient String sampleText = null;
	
	public FormatEditor() {
		super();
		changeSupport = new PropertyChangeSupport(this);
	}
	
	public Format getFormat() {
		return format;
	}

	protected void updateSampleText()
	{
		// Clearing first means a null format, or a format that is neither numeric nor a date,
		// leaves no preview. For example, a DecimalFormat with pattern "#,##0.00" in an English
		// locale turns 1234.1234 into "1,234.12".
		sampleText = null;
		if(format != null)
		{
			if(format instanceof NumberFormat)
				sampleText = format.format(new Double(1234.1234));
			else if(format instanceof DateFormat)
				sampleText = format.format(new Date());
		}
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getValue()
	 */
	public Object getValue() {
		return getFormat();
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#setValue(java.lang.Object)
	 */
	public void setValue(Object value) {
		// A value that is not a Format throws ClassCastException here, before the field changes.
		format = (Format) value;
		updateSampleText();
		// The old value is passed as null, so PropertyChangeSupport fires the event every time,
		// even when the same format is set again.
		changeSupport.firePropertyChange("value", null, format);
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getAsText()
	 */
	public String getAsText() {
		return null;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#setAsText(java.lang.String)
	 */
	public void setAsText(String text) {
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getJavaInitializationString()
	 */
	public String getJavaInitializationString() {
		if(format instanceof DecimalFormat)
			return "new java.text.DecimalFormat(" + quote(((DecimalFormat) format).toPattern()) + ")";
		if(format instanceof SimpleDateFormat)
			return "new java.text.SimpleDateFormat(" + quote(((SimpleDateFormat) format).toPattern()) + ")";
		return "null";
	}

	private static String quote(String s) {
		// Backslashes are escaped first so the backslashes added for quotes and line breaks are
		// not doubled; the pattern x"y becomes "x\"y".
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getTags()
	 */
	public String[] getTags() {
		return null;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#isPaintable()
	 */
	public boolean isPaintable() {
		return true;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#paintValue(java.awt.Graphics, java.awt.Rectangle)
	 */
	public void paintValue(Graphics g, Rectangle r) {
		if(sampleText != null)
		{
			FontMetrics fm = g.getFontMetrics(g.getFont());
			// Centers the line height vertically in r. With r.y 0, height 20, font height 14 and
			// ascent 11, the baseline is 0 + 3 + 11 = 14.
			g.drawString(sampleText, r.x, r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent());
		}
	}

	public boolean supportsCustomEditor()
	{
		return true;
	}
	
	public Component getCustomEditor()
	{
		if(formatChooser == null)
			formatChooser = new FormatChooserPanel();
		formatChooser.setFormatEditor(this);
		formatChooser.applyFormat(format);
		return formatChooser;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}
}
