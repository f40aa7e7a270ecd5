/*
 * Runs a background thread that wakes at the top of each wall-clock minute and calls slotAdded on
 * every registered SlotListener with a CalendarHolder built from ScheduleModel.defaultDate().
 * Calling stop() interrupts the thread, which ends the loop and sends one final slotRemoved to
 * each listener. The thread starts inside the constructor, so ticks can begin before any listener
 * is added.
 */
package com.qualavan.schedule;

import com.qualavan.schedule.timeslot.CalendarHolder;
import com.qualavan.schedule.timeslot.SlotListener;
import com.qualavan.schedule.timeslot.SlotSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class MinuteClock implements Runnable, SlotSource {

  private Thread thread = null;
  private List listeners = null;
  
  public MinuteClock() {
    listeners = new ArrayList();
    thread = new Thread(this, "ScheduleClock");
    thread.start();
  }

  public void run() {
    try {
      Calendar start = Calendar.getInstance();
      // The first wait uses whole seconds only, so it can wake up to a second late; each later
      // wait corrects that using milliseconds.
      int seconds = start.get(Calendar.SECOND);

      //wait until start of next minute - a full 60 sec if seconds is 0
      Thread.sleep((60 - seconds)*1000);

      while(true) {
        //tick at top-of-the-minute
        tick(ScheduleModel.defaultDate());

        //then sleep until the start of the next minute
        Calendar now = Calendar.getInstance();
        // Sleeps for the rest of the current minute: at 12:00:03.250 it waits 60000 - (3000 + 250)
        // = 56750 ms.
        Thread.sleep(60000 - (now.get(Calendar.SECOND)*1000 + now.get(Calendar.MILLISECOND)));
      }
    }
    catch (InterruptedException e) { fireStop(ScheduleModel.defaultDate()); }
  }

  public void stop() {
    thread.interrupt();
  }

  public void addListener(SlotListener l) { listeners.add(l); }

  public void removeListener(SlotListener l) { listeners.remove(l); }

  protected void tick(Calendar calendar) {
    fireTick( new CalendarHolder(calendar) );
  }

  protected void fireTick(CalendarHolder ch) {
    for (Iterator i = listeners.iterator(); i.hasNext(); ) {
      SlotListener l = (SlotListener)i.next();
      l.slotAdded(ch);
    }
  }

  protected void fireStop(Calendar calendar) {
    notifyStop( new CalendarHolder(calendar) );
  }

  protected void notifyStop(CalendarHolder ch) {
    for (Iterator i = listeners.iterator(); i.hasNext(); ) {
      SlotListener l = (SlotListener)i.next();
      l.slotRemoved(ch);
    }
  }

}
