/*
 * Opens a ScheduleFrame with five menu items as a test harness and ends the JVM when the window
 * closes. The first item is a placeholder with no action object, three start logging threads, and
 * the last one exits the process.
 */
package com.qualavan.schedule;

import com.qualavan.view.MenuItem2;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.WindowConstants;

public class ScheduleMain {
  // Test application for the Scheduler

  protected MenuItem2[] actions = {
    new MenuItem2("Select Action", null, null, null, null, null, null, true),
    new MenuItem2("Action No. 0", null, null, new Action0Runner(), null, "", null, true),
    new MenuItem2("Action No. 1", null, null, new Action1Runner(), null, "", null, true),
    new MenuItem2("Action No. 2", null, null, new Action2Runner(), null, "", null, true),
    new MenuItem2("Exit", null, null, new ExitAction(), null, "", null, true)
  };

  public ScheduleMain() {
    ScheduleFrame sch = new ScheduleFrame(actions);
    sch.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    sch.setVisible(true);
  }

  public static void main(String[] args) {
    new ScheduleMain();
  }


  class ExitAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      // Logs the firing time, then ends the whole JVM, not just this window.
      System.out.println("Fire action Exit: " + (new Date()));
      System.exit(0);
    }
  }

  class Action2Runner extends AbstractAction implements Runnable{
    public void actionPerformed(ActionEvent e) {
      System.out.println("Fire action 2: " + (new Date()));
      // Each firing runs a fresh runner on its own thread, so overlapping firings print at the
      // same time instead of waiting in turn.
      new Thread(new Action2Runner()).start();
    }
    public void run(){
      System.out.println("Starting thread of the action 2: " + (new Date()));
      long i = 0;
      try{
        // Prints almost a billion indented counter lines to keep the thread busy. Any exception
        // ends the loop silently, and the end message still prints.
        for (i = 0; i < 999999999; i++){
          System.out.println("                                        Action 2 [" + i + "]"); 
        }
      }
      catch(Exception ex){}
      System.out.println("Ending the thread of the action 2: " + (new Date()));
    }
  }

  class Action1Runner extends AbstractAction implements Runnable{
    public void actionPerformed(ActionEvent e) {
      System.out.println("Fire action 1: " + (new Date()));
      // Follows the same pattern as action 2 with a shallower indent, so the two outputs can be
      // told apart in the console.
      new Thread(new Action1Runner()).start();
    }
    public void run(){
      System.out.println("Starting thread of the action 1: " + (new Date()));
      long i = 0;
      try{
        for (i = 0; i < 999999999; i++){
          System.out.println("                    Action 1 [" + i + "]"); 
        }
      }
      catch(Exception ex){}
      System.out.println("Ending the thread of the action 1: " + (new Date()));
    }
  }

  class Action0Runner extends AbstractAction implements Runnable{
    public void actionPerformed(ActionEvent e) {
      System.out.println("Fire action 0: " + (new Date()));
      // Starts a thread that only logs its start and end, for checking dispatch without doing any
      // work.
      new Thread(new Action0Runner()).start();
    }
    public void run(){
      System.out.println("Starting thread of the action 0: " + (new Date()));
      // Perform no ops...
      System.out.println("Ending the thread of the action 0: " + (new Date()));
    }
  }
}
