/*
 * Provides one lazily created configuration object whose defaults are a negatives group and an
 * images group of entries, each with a label taken from LABundle.
 */
package com.qualavan.util;

import com.qualavan.dialog.Configuration;

public class SystemConfig extends Configuration {

	private static SystemConfig instance = null;

	public static SystemConfig getInstance() {

		// Only the first call creates the instance, loads the stored values and then turns on
		// auto-save; later calls return the cached object without repeating these steps.
		if (instance == null) {
			instance = new SystemConfig();
			instance.load();
			instance.setAutoSave(true);
		}
		return instance;
	}

	public SystemConfig() {
	}

	@Override
	public void setDefaults() {

		addNegativesDefaults();
		addImagesDefaults();
	}

	private void addNegativesDefaults() {

		setText("negatives", LABundle.getLAString(68));
		setEntry("negatives.override", Boolean.TRUE, 12, LABundle.getLAString(69));
		setEntry("negatives.signed", Boolean.FALSE, 12, LABundle.getLAString(70));
		setEntry("negatives.parenthesis", Boolean.FALSE, 12, LABundle.getLAString(71));
	}

	private void addImagesDefaults() {

		setText("images", LABundle.getLAString(72));
		setEntry("images.max_byte_size", new Integer(15000), 3, LABundle.getLAString(74));
		setEntry("images.size_warning", Boolean.FALSE, 11, LABundle.getLAString(73));
		setEntry("images.auto_reduce", Boolean.TRUE, 11, LABundle.getLAString(88));
		setEntry("images.usebytesize", Boolean.TRUE, 12, LABundle.getLAString(89));
		setEntry("images.usepixelsize", Boolean.FALSE, 12, LABundle.getLAString(90));
		setEntry("images.reduce_dimension", new Integer(320), 3, LABundle.getLAString(91));
	}
}
