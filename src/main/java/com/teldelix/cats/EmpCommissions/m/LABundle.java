/*
 * Holds this package's indexed UI strings and resolves them through one shared instance loaded by
 * ResourceBundle.getBundle under the package name. Locale subclasses replace the table by
 * overriding getContents. Both lookups read only the second column and treat index 0 as unusable.
 */
package com.teldelix.cats.EmpCommissions.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{

static public String packageName = "com.teldelix.cats.EmpCommissions.m.";
/**
 * Loaded once when the class initialises, so the table chosen then serves every later lookup.
 */
static private LABundle sharedBundle=(LABundle)ResourceBundle.
    getBundle(LABundle.packageName+"LABundle",getLoader());

/**
 * Returns deflt when the index is 0 or negative, when it lies past the table, or when the entry is
 * empty; for example, index 11 on the 11-row table gives deflt.
 */
static public String getLAString(String deflt, int index)
{
  if(index>0)
  {
    if(sharedBundle.getContents().length>index)
    {
      if(((String)sharedBundle.getContents()[index][1]).length()>0)
	return (String)sharedBundle.getContents()[index][1];
      else
	return deflt;
    }
    else
      return deflt;
  }
  else
    return deflt;
}

/**
 * Applies the same checks as the method above but returns a distinct marker for each: ERROR(3) for
 * index 0 or below, ERROR(2) past the table, ERROR(1) for an empty entry.
 */
static public String getLAString(int index)
{
  if(index>0)
  {
    if(sharedBundle.getContents().length>index)
    {
      if(((String)sharedBundle.getContents()[index][1]).length()>0)
	return (String)sharedBundle.getContents()[index][1];
      else
	return "LAString:"+"ERROR(1)";
    }
    else
      return "LAString:"+"ERROR(2)";
  }
  else
    return "LAString:"+"ERROR(3)";
}

private Object[][] defaultContents = {
    {"","Zero not used"},
    {"","Employees Commissions Catalog"},
    {"","Commission %"},
    {"","Commission for this department for this group"},
    {"","Commission Group:"},
    {"","Name of Employee Commission Group"},
    {"","Department:"},
    {"","Name of Department"},
    {"","Employee Commissions Catalog"},
    {"","Commission Group"},
    {"","Department"}
};

protected Object[][] getContents()
{
  return defaultContents;
}

}
