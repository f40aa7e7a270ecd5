/*
 * Abstract base for these process threads on top of the library ProcessThread. run is overridden
 * with an empty body, subclasses supply checkPerms, and configure stores the process id, company,
 * config and help broker.
 */
package com.teldelix.procs;

import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

/**
 * Base thread for Xmart processes.
 */

public abstract class ProcessThread extends com.qualavan.threads.ProcessThread {
	int procId = 0;
	HelpBroker helpBroker = null;
	LicensedAction config = null;
	int companyId = 0;
  
	@Override
	public void run() {
	}
	
	public abstract boolean  checkPerms();

	public void configure(int procId, HelpBroker broker, LicensedAction config, int companyId) {
		LatteOut.println("XmartProcessThread setInfo");
		this.procId = procId;
		this.companyId = companyId;
		this.config = config;
		this.helpBroker = broker;
	}
}
