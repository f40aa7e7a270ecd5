/*
 * Presents CLIENTDISCOUNTS rows, each a percentage for one client discount group and one
 * department, as a catalog panel with linked group and department blocks, and implements
 * DiscountHandler. The discount methods share the one data set from getDataSet and the field
 * objects cached in the constructor, so each lookup or edit moves the current row and overwrites
 * those fields. Two filters take turns on that data set: field-bound conditions built once by
 * initConditions for repeated findDiscountId calls, and per-call equality conditions from
 * unassignMember, getDiscount and setDiscount, which clear initialized so the field-bound pair is
 * rebuilt.
 */
package com.teldelix.cats.ClientDiscounts.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.groups.DiscountHandler;

import java.awt.Color;

import javax.help.HelpBroker;

public class ClientDiscountsCatalog extends CatalogPanel implements DiscountHandler
{
  String clientDiscountsTable = "CLIENTDISCOUNTS";
  String clientDiscountsTitle = LABundle.getLAString(1);

    /**
     * Columns of the main block: the CLIENTDISCOUNTS_ID key, DLM, the DISCPERC percentage labelled
     * by bundle strings 2 and 11, and the two foreign keys matching the linked blocks' key
     * columns.
     */
    FormColumn[] clientDiscountsColumns = {
        new FormColumn("CLIENTDISCOUNTS", "CLIENTDISCOUNTS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false,false,0,null),
        new FormColumn("CLIENTDISCOUNTS", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false,false,0,null),
        new FormColumn("CLIENTDISCOUNTS", "DISCPERC", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(2), LABundle.getLAString(11), "helpID", 0, 4, 2, 1, 0.5, 0.0, 10, 2, margins, true,true,0,null),
        new FormColumn("CLIENTDISCOUNTS", "CLIENTDISCGROUPS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false,false,0,null),
        new FormColumn("CLIENTDISCOUNTS", "DEPARTMENTS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false,false,0,null)
    };

    /**
     * One key column for the group block, with a ColumnRelation naming CLIENTDISCGROUPS,
     * CLIENTDISCGROUP and CLIENTDISCGROUPS_ID; its labels come from bundle strings 4 and 5.
     */
    FormColumn[] clientDiscGroupColumns = {
        new FormColumn("CLIENTDISCGROUPS", "CLIENTDISCGROUPS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 0, 0, 4, 1, 0.5, 0.0, 13, 2, margins, true,true,12,new ColumnRelation("CLIENTDISCGROUPS","CLIENTDISCGROUP","CLIENTDISCGROUPS_ID")),
    };

    /**
     * Same shape as the group column but as an INTEGER_LOOKUP over DEPARTMENTS, labelled by bundle
     * strings 6 and 7.
     */
    FormColumn[] departmentColumns = {
        new FormColumn("DEPARTMENTS", "DEPARTMENTS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_LOOKUP, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 0, 0, 4, 1, 0.5, 0.0, 13, 2, margins, true,true,12,new ColumnRelation("DEPARTMENTS","DEPARTMENT","DEPARTMENTS_ID")),
    };


    /**
     * Set at the end of construction and shared by every discount method below; its condition list
     * is replaced by whichever of them runs.
     */
    UpdatableQuery model = null;
    FormColumn discGroupIdField = null;
    FormColumn departmentIdField = null;
    FormColumn discountPercField = null;
    FormColumn discountIdField = null;
    /**
     * Tells findDiscountId whether the model still holds the field-bound conditions from
     * initConditions.
     */
    boolean initialized = false;
    Condition groupCondition = null;
    Condition departmentCondition = null;


    public ClientDiscountsCatalog(
    		DatabaseConnection database, int stationNumber, HelpBroker helpBroker,
                        LicensedAction settings, int windowMode, Color topColor )
    		throws Exception
  {

    super(database, LABundle.getLAString(8), stationNumber, helpBroker, settings,windowMode, topColor);

    // Three blocks: the CLIENTDISCOUNTS rows themselves, then the group and department blocks,
    // each given a creator for its own catalog, a bundle title (strings 9 and 10) and its _ID
    // column.
    setNodes(
    new FormBlock[] {

      new FormBlock(database, "CLIENTDISCOUNTS", false,
                    null,
                    null,
                    "CLIENTDISCOUNTS_ID", null, null, 0, 0, 8, 7, 0.0, 0.0,
                    10, 2, margins,
                    clientDiscountsColumns, null),
      new FormBlock(database, "CLIENTDISCGROUPS", true,
                	LABundle.getLAString(9),
                    new com.teldelix.cats.ClientDiscountGroups.a.ClientDiscountGroupsCreator(database,  stationNumber,  helpBroker,
                    settings,windowMode),
                    "CLIENTDISCGROUPS_ID",
                    "CLIENTDISCGROUPS_ID",
                    "CLIENTDISCGROUPS_ID", 0, 0, 8, 2, 0.5, 0.5, 10,
                    2, margins, clientDiscGroupColumns, null),
      new FormBlock(database, "DEPARTMENTS", true,
    			LABundle.getLAString(10),
                new com.teldelix.cats.Departments.catalog.DepartmentCatalogFactory(database,  stationNumber,  helpBroker,
                settings,windowMode),
                "DEPARTMENTS_ID", "DEPARTMENTS_ID",
                "DEPARTMENTS_ID", 0, 2, 8, 2, 0.5,
                0.5, 10, 2, margins, departmentColumns, null)
      }
     );

    // Fetched after setNodes, whose blocks declare these columns; the discount methods read and
    // write row values through these objects.
    discGroupIdField = getField("CLIENTDISCGROUPS_ID");
    departmentIdField = getField("DEPARTMENTS_ID");
    discountPercField = getField("DISCPERC");
    discountIdField = getField("CLIENTDISCOUNTS_ID");
    model = getDataSet();
  }

  @Override
  public boolean canOpen()
  {
    return true;
  }

  @Override
  public void beforeUpdate()
  {
  }

  @Override
  public void afterUpdate()
  {
  }

  @Override
  public void onOpened()
  {
  }

  @Override
  public boolean canCommit()
  {
    return true;
  }

  /**
   * Skips the query when the current row already has this group and department. If no row matches,
   * a message is logged and 0 is returned.
   */
  public double getDiscountForItem(int discGroupId, int departmentId)
  {
    // The fields still hold the last pair looked up, so a repeat call skips the query. Example:
    // after a lookup of group 3, department 5, asking again for 3 and 5 returns DISCPERC at once,
    // while 3 and 6 runs findDiscountId.
    if ((discGroupId != discGroupIdField.getInt()) ||
        (departmentId != departmentIdField.getInt()))
    {
      // A found row whose CLIENTDISCOUNTS_ID is 0 is treated like a miss here. After a miss the
      // fields keep the requested pair, so repeating the same call skips the query and returns 0.
      if (findDiscountId(discGroupId, departmentId) == 0)
      {
        LatteOut.println("No discount entry found for item! discGroup = "+
                               discGroupId+ " department = "+departmentId);
        // Without this the return below would read whatever DISCPERC held before the failed
        // select.
        discountPercField.setDouble2(0);
      }
    }
    return discountPercField.getDouble();
  }

  /**
   * Filters on the two key fields, so later lookups only set those fields and reselect. Built
   * while initialized is false; initialized becomes true even when prepareSelect throws. unassignMember,
   * getDiscount and setDiscount clear the model's conditions and reset initialized.
   */
  private void initConditions()
  {
    // Each condition is bound to its field object, so a reselect picks up whatever key values
    // findDiscountId has just written.
    groupCondition = new Condition(discGroupIdField);
    groupCondition.setExpression(discGroupIdField);
    departmentCondition = new Condition(departmentIdField);
    departmentCondition.setExpression(departmentIdField);

    // Drops any equality conditions a handler method left behind before the field-bound pair is
    // added.
    model.clearConditions();
    model.addCondition(groupCondition);
    model.addCondition(departmentCondition);

    model.setRefreshOnFilter(false);
    try
    {
      model.prepareSelect();
    }
    catch (Exception x)
    {
      LatteOut.println("Exception x = "+x);
    }
    initialized = true;
  }

  /**
   * Writes the keys into the bound fields, builds the conditions on first use, then selects
   * without a refresh and returns the CLIENTDISCOUNTS_ID of the first matching row, or 0 when
   * nothing matches or next throws.
   */
  public int findDiscountId(int discGroupId, int departmentId)
  {
    discGroupIdField.setInt2(discGroupId);
    departmentIdField.setInt2(departmentId);
    // True on the first call and after unassignMember, getDiscount or setDiscount has replaced the
    // conditions.
    if (! initialized)
      initConditions();
    model.selectWithRetryNoRefresh();
    try
    {
      // Only the first matching row counts; further rows for the same pair are ignored.
      if (model.next())
        return discountIdField.getInt();
    }
    catch (Exception x)
    {
    }
    return 0;
  }

  public boolean canSelectGroup(int row)
  {
    return true;
  }

  public void open2()
  {
    super.refreshRoot();
  }

  public void close2()
  {
    super.reloadAll();
  }

  /**
   * Deletes every discount row of the given group across all departments, matching on member's
   * string form. Errors, including a null member, are only logged.
   */
  public void unassignMember(Object member)
  {
    try {
      // Cleared because the equality condition below replaces the field-bound pair.
      initialized = false;
      model.clearConditions();
      model.addEqualityCondition("CLIENTDISCOUNTS", "CLIENTDISCGROUPS_ID", "=", member.toString());
      model.selectWithRetry();
      // Deletes row by row while next advances; an exception ends the loop partway and is only
      // logged.
      while (model.next())
        model.deleteRow();
    }
    catch (Exception e)
    {
      LatteOut.println("ERROR: ClientDiscounts.removeSelectLinkModel()");
      e.printStackTrace();
    }
  }

  /**
   * Boxes the ids for getDiscount and casts its result to Double, so a DISCPERC value object of
   * another type throws ClassCastException here.
   */
  public double getPercent(int group, int department)
  {
  	return ((Double)getDiscount(new Integer(group), new Integer(department))).doubleValue();
  }

  /**
   * Returns the first matching row's DISCPERC value object, or Double 0 when no row matches or the
   * lookup fails and is logged.
   */
  public Object getDiscount(Object member1, Object member2)
  {
  	Object percent = new Double(0);
  	try {
      initialized = false;
      model.clearConditions();
      model.addEqualityCondition("CLIENTDISCOUNTS", "CLIENTDISCGROUPS_ID", "=", member1.toString());
      model.addEqualityCondition("CLIENTDISCOUNTS", "DEPARTMENTS_ID", "=", member2.toString());
      model.selectWithRetry();
      if (model.next())
      	percent = discountPercField.getValue().getObject();
  	}
  	catch (Exception e)
  	{
  		LatteOut.println("ERROR: ClientDiscounts.getPercentSelectLinkModel()");
        e.printStackTrace();
  	}
  	return percent;
  }

  /**
   * Writes the percentage for a group and department pair: the first matching row is updated,
   * otherwise the two keys and the percentage are set as a new row and saved through tryUpdate.
   * Failures are logged and not rethrown, so callers get no signal.
   */
  public void setDiscount(Object member1, Object member2, Object percent)
  {
  	try {
  		//test for its already percent of this group and this department , and update it
      initialized = false;
      model.clearConditions();
      model.addEqualityCondition("CLIENTDISCOUNTS", "CLIENTDISCGROUPS_ID", "=", member1.toString());
      model.addEqualityCondition("CLIENTDISCOUNTS", "DEPARTMENTS_ID", "=", member2.toString());
      model.selectWithRetry();
      if (model.next())
      {
      	discountPercField.setValue(new Value(percent));
        tryUpdate();
      }
      else //or insert new
      {
  		model.commit();
  		discGroupIdField.setValue(new Value(member1));
  		departmentIdField.setValue(new Value(member2));
  		discountPercField.setValue(new Value(percent));
        tryUpdate();
      }
  	}
  	catch (Exception e)
  	{
  		LatteOut.println("ERROR: ClientDiscounts.setPercentSelectLinkModel()");
        e.printStackTrace();
  	}
  }

}
