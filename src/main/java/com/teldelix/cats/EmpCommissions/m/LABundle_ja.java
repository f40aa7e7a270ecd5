/*
 * Supplies the label table for the Japanese locale suffix. It matches AlternateLABundle's table,
 * with escaped non-ASCII text in slots 6, 7 and 10 and English in the rest.
 */
package com.teldelix.cats.EmpCommissions.m;

public class LABundle_ja extends LABundle
{
private Object[][] japaneseContents = {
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
protected Object[][] getContents()
{
  return japaneseContents;
}
}
