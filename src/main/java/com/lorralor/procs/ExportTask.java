package com.lorralor.procs;

import com.teldelix.tools.SizeDetail;

/**
 * Base for tasks that produce size detail records one at a time.
 * 
 */
public abstract class ExportTask extends Base36Encoder {

	/**
	 * advance() loads a line and buildResult() converts it, so buildResult() relies on the last
	 * successful advance().
	 */
	public ExportTask() {
	}

	/**
	 * Take the external data
	 */
	public abstract void begin();

	/* close the reader */
	public abstract void finish();

	/* read next line in to memory */
	public abstract boolean advance();

	/* convert the record into a SizeDetail */
	public abstract SizeDetail buildResult();

}
