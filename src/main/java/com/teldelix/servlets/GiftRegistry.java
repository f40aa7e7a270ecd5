/*
 * Holds the details of one gift transaction: a reference, notes, another login, a calendar date,
 * and flags for shipping to the client and whether it has been applied. Strings start empty, the
 * calendar starts at the moment of construction, and shipping to the client starts true.
 */
package com.teldelix.servlets;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A simple class to group all the information of a gift transaction.
 */
public class GiftRegistry {
  private String reference = "";
  private String notes = "";
  private String otherLogin = "";
  /**
   * Calendar.getInstance() gives the current date and time in the default time zone and locale.
   */
  private Calendar calendar = Calendar.getInstance();
  private boolean shipToClient = true;
  private boolean applied = false;

  public String getReference() { return reference; }
  public String getNotes() { return notes; }
  public String getOtherLogin() { return otherLogin; }
  public Calendar getCalendar() { return calendar; }
  public boolean isShipToClient() { return shipToClient; }
  public boolean isApplied() { return applied; }

  public void setReference(String reference) { this.reference = reference; }
  public void setNotes(String notes) { this.notes = notes; }
  public void setOtherLogin(String login) { this.otherLogin = login; }
  public void setCalendar(Calendar calendar) { this.calendar = calendar; }
  public void setShipToClient(boolean shipToClient) { this.shipToClient = shipToClient; }
  public void setApplied(boolean applied) { this.applied = applied; }

  /**
   * Nulls the four object fields but leaves both boolean flags as they were.
   */
  public void clear() {
    reference = null;
    notes = null;
    otherLogin = null;
    calendar = null;
  }

  @Override
  public String toString() {
    // Prints only the day, month and two-digit year of the calendar, separated by slashes; the
    // time of day is dropped.
    SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yy");
    String gi = "GiftRegistry [";
    gi += "reference: " + reference + ", ";
    gi += "calendar: " + myFormat.format(calendar.getTime()) + ", ";
    gi += "notes: " + notes + ", ";
    gi += "otherLogin: " + otherLogin + ", ";
    gi += "isShipToClient: " + shipToClient + ", ";
    gi += "isApplied: " + applied + " ]";
    return gi;
  }
}
