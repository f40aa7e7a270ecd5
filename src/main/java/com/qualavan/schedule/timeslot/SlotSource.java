/*
 * Declares how a SlotListener is registered with a slot source and removed from it.
 */
package com.qualavan.schedule.timeslot;

public interface SlotSource {
	public void addListener(SlotListener listener);
	public void removeListener(SlotListener listener);
}
