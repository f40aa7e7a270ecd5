package com.qualavan.util;

/**
 * A long job that QueryExecutor runs on its own thread while a dialog shows its progress.
 */
public interface ProgressTask {

	/** The line of progress text shown while the task runs. */
	public String getStatus();

	/** True once the task has run to the end. */
	public boolean isExecuted();

	/** The title of the progress dialog. */
	public String getDescription();

	/** Runs the task and returns its result. */
	public Object execute() throws Exception;
}
