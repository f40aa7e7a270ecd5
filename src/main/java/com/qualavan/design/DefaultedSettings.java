/*
 * Configuration whose defaults turn off filtering when loading.
 */
package com.qualavan.design;

import com.qualavan.dialog.Configuration;

public class DefaultedSettings extends Configuration {

	@Override
	public void setDefaults() {
		setFilterOnLoad(false);
	}
}
