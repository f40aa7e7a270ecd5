package com.lorralor.procs;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.ItemAndList;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Base class for wizard pages.
 * 
 */
public abstract class WizardPage extends Base36Encoder {

	/**
	 * configure() has an empty default, so subclasses override it only when they need the
	 * connection, help broker or display settings.
	 */
	public WizardPage() {
	}

	/**
	 * Configure this page
	 */
	public void configure(DatabaseConnection connection, int targetPage,
			HelpBroker hb, LicensedAction parent, int displayWidth,
			Color panelColor) {
		// by default this does nothing.
	}

	public abstract void start();

	public abstract void run();

	public abstract boolean isReady();

	public abstract ItemAndList buildView();
}
