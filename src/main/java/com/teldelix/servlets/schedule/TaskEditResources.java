/*
 * Holds a fixed two-column table of resource entries and returns it unchanged through getContents.
 */
package com.teldelix.servlets.schedule;

public class TaskEditResources extends ScheduleStrings {

  private Object[][] resources = {

  { "", "Zero not used" },

  { "", "Add Task" },

  { "", "Task order" },

  { "", "Rimuovi" },

  };

  @Override
  protected Object[][] getContents() {

    return resources;

  }

}
