/*
 * Rebuilds a cross tab from a stream, reading after the superclass data the column tabs, row tabs,
 * summaries, grid flag and a counted list of elements, each with four tabs, a type, a background
 * and a model, in that order. A new CrossTabLayout2 is made first so each model can register with
 * it, and it is attached after all elements are read.
 */
package com.qualavan.report.crosstab;

import com.qualavan.design.model.DesignSerializer;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

/**
 * PCrossTab that restores its tabs, summaries and elements from a stream.
 */
public class SerializedCrossTab extends PCrossTab {
	@Override
	protected void readExtra(ObjectInputStream s) throws IOException, ClassNotFoundException {
		super.readExtra(s);
		
		setColumnTabs((Vector)s.readObject());
		setRowTabs((Vector)s.readObject());
		setSummaries((Vector)s.readObject());
		showGrid = s.readBoolean();
		elementListener = new CrossTabLayout2(this);
		
		DesignSerializer ds = new DesignSerializer();
		Object value = null;
		int count = s.readInt();
		for (int ii = 0; ii < count; ii++) {
			CrossTabElement el = new CrossTabElement(this);
			el.columnTab = (Tab)s.readObject();
			el.rowTab = (Tab)s.readObject();
			el.summaryTab = (Tab)s.readObject();
			el.relatedTab = (Tab)s.readObject();
			el.type = s.readInt();
			el.background = (Color)s.readObject();
			try {
				el.model = ds.readModel(s);
				el.model.setDependent(true);
				el.model.setDependentPrint(true);
				el.model.addPropertyChangeListener(
					elementListener);
			} catch (Exception ex) {
				// Model read failures reach the caller as IOException, with any other exception
				// wrapped as the cause.
				if (ex instanceof IOException)
					throw (IOException)ex;
				throw new IOException("Cannot read cross tab element model", ex);
			}
			elements.add(el);
		}
		try {
			syncElements();
			elementListener.attach();
		} catch (Exception ex) { }
	}
}
