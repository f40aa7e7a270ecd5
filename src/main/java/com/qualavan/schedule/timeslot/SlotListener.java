/*
 * Declares two callbacks, each taking a CalendarHolder: one for an added slot, one for a removed
 * slot.
 */
package com.qualavan.schedule.timeslot;

public interface SlotListener {
	public void slotAdded(CalendarHolder op);
	public void slotRemoved(CalendarHolder op);
}
