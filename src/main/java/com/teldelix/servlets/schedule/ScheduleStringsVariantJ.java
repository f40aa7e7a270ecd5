/*
 * Overrides getContents with a four-row table that keeps three labels and gives index 3 its own
 * text.
 */
package com.teldelix.servlets.schedule;

public class ScheduleStringsVariantJ extends ScheduleStrings
  { 
  private Object[][] contents= 
    { 
     {"","Zero not used"},
     {"","Add Task"},
     {"","Task order"},
    {"","\u524a\u9664"}
     };
   
  protected Object[][] getContents() 
    { 
    return contents;
    }
  }
