package com.qualavan.autoftp.event;

/**
 * Interface for event sources.
 */
public interface EventSource
{
	/**
	 * Add a event handler.
	 *
	 * @param	handler		reference to an event handler.
	 */
	public void addHandler(EventHandler handler);

	/**
	 * Remove a event handler.
	 *
	 * @param	handler	reference to an event handler.
	 */
	public void removeHandler(EventHandler handler);
}
