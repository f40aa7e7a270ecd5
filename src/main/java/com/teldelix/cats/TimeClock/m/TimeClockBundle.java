package com.teldelix.cats.TimeClock.m;

/**
 * TimeClockBundle class.
 *
 * Translatable texts of the time clock catalog.
 */
public class TimeClockBundle extends LABundle
{
  /**
   * Massive array of text to translate
   */
  private Object[][] contents =
  {
    /*
     * Stuff to be translated
     */
    {"","Zero not used"},
    {"","Time Clock"},          /*  1: title */

    {"","Employee:"},                          /*  2: Employees_id label */

    {"","Employee punching clock"},          /*  3: Employees_id tooltip */

    {"","\u5E97\u8217:"},                          /*  4: stores_id label */

    {"","Store where clock was punched"},         /*  5: stores_id tooltip */

    {"","\u65E5\u4ED8:"},                          /*  6: date label */

    {"","Date clock was punched"},                   /*  7: date tooltip */

    {"","Time:"},                       /*  8: time label */

    {"","Time clock was punched"},          /*  9: time tooltip */

    {"","Time Stamp"},               /* 10: timestamp label */
    {"","Date and Time clock was punched"},/* 11: timestamp tooltip */

    {"","Time Clock Catalog"},        /* 12: catalog title */

    {"","ID:"},               /* 13: eid label */
    {"","\u5F93\u696D\u54E1ID\u756A\u53F7"},        /* 14: eid tooltip */

    {"","\u756A\u53F7:"},               /* 15: enum label */
    {"","\u5F93\u696D\u54E1\u756A\u53F7:"},     /* 16: enum tooltip */

    {"","\u540D\u79F0:"},               /* 17: Name label */
    {"","\u5F93\u696D\u54E1\u540D"},     /* 18: Name tooltip */

    {"","\u540D\u524D:"},               /* 19: LastName label */
    {"","\u5F93\u696D\u54E1\u306E\u540D\u5B57"},     /* 20: LastName tooltip */

    {"","\u5F93\u696D\u54E1"},    /* 21: Employees block label */
    {"","\u4E00\u81F4"},       /* 22: Matched label */
    {"","Checkin matched to Checkout"},    /* 23: Matched tooltip */
    {"","Hours"},       /* 24: Work hours label */
    {"","Hours worked"},    /* 25: Work hours tooltip */
  };

  /**
   * Row 0 is a placeholder so that row n matches getLAString(n) in TimeClockForm, for example 22
   * and 23 for MATCHED. Inserting or removing a row shifts every later label and tooltip.
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the field array itself rather than a copy.
    return contents;
  }
}
