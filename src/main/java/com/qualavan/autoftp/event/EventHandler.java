package com.qualavan.autoftp.event;

/**
 * Interface for event handlers.
 */
public interface EventHandler
{
	/**
	 * Process an event.
	 *
	 * @param	evt	reference to an event object.
	 */
	public void handleEvent(ProtocolEvent evt);
}
