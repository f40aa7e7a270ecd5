/*
 * Supplies an alternate label table for this package's getLAString lookups, with the same eleven
 * slots as the default table. Slots 6, 7 and 10 hold escaped non-ASCII text; the other slots keep
 * the English wording.
 */
package com.teldelix.cats.EmpCommissions.m;

public class AlternateLABundle extends LABundle
{
private Object[][] chineseContents = {
    {"","Zero not used"},
    {"","Employees Commissions Catalog"},
    {"","Commission %"},
    {"","Commission for this department for this group"},
    {"","Commission Group:"},
    {"","Name of Employee Commission Group"},
    {"","\u90E8\u9580:"},
    {"","\u90E8\u7F72\u540D"},
    {"","Employee Commissions Catalog"},
    {"","Commission Group"},
    {"","\u90E8\u9580"}
};
/**
 * getLAString reads only the second column of a row; the empty first column is never consulted.
 */
protected Object[][] getContents()
{
  return chineseContents;
}
}
