/*
 * Edits the EMPCOMMISSIONS table, whose rows pair a commission group and a department with a
 * commission percentage, and answers lookups of that percentage. The constructor registers three
 * form blocks: the commission rows, plus group and department lookup blocks backed by their own
 * catalogs. It then caches the key fields and the dataset. getCommission and findCommissionId
 * reuse a prepared filter that reads its values from the group and department fields, and
 * conditionsReady tracks whether that filter is in place. unassignMember, getDiscount and
 * setDiscount replace the filter with literal equality conditions and clear the flag, so the next
 * lookup rebuilds it. All of these methods share one dataset cursor and its bound fields.
 */
package com.teldelix.cats.EmpCommissions.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.groups.DiscountHandler;

import java.awt.Color;

import javax.help.HelpBroker;

public class EmpCommissionsForm extends CatalogPanel
  implements DiscountHandler
{
String empCommissionsTable = "EMPCOMMISSIONS";

String empCommissionsTitle = LABundle.getLAString(1);

  /**
   * Columns of the commission block; the trailing numbers mark each entry's position, and the
   * constructor later fetches four of these columns by name.
   */
  FormColumn fields[] =
	{new FormColumn(empCommissionsTable, "EMPCOMMISSIONS_ID",               //0
	    true, 0,0,true, new Integer(0), null, null, false, false, true, false,
	    FieldType.INTEGER_RANGE,
	    "", "",
	    "helpID", 0,0,0,0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
	  new FormColumn(empCommissionsTable, "DLM",                            //1
	    false, 0,0,true, null, null, null,
	    false, false, true, false,
	    FieldType.DATE_FIELD,
	    "", "",
	    "helpID", 0,0,0,0, 0.0, 0.0, 10, 1, margins, false, false, 0, null),
	  new FormColumn(empCommissionsTable, "COMMPERC",                       //2
	    false, 0,0,true, null, null, null,
	    false, false, true, false,
	    FieldType.DOUBLE_ALT,
	    LABundle.getLAString(2),   //Commission %
	    LABundle.getLAString(3),//Text: Commission for this department for this group
	    "helpID", 4,4,4,1, 0.5, 0.0, 10, 2, margins, true, true, 0, null),
	  new FormColumn(empCommissionsTable, "EMPCOMMGROUPS_ID",                    //3
	    false, 0,0,true, new Integer(0), null, null, false, false, true, false,
	    FieldType.INTEGER_RANGE,
	    null,
	    null,
	    "helpID", 0,0,0,0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
	  new FormColumn(empCommissionsTable, "DEPARTMENTS_ID",                  //4
	    false, 0,0,true, new Integer(0), null, null, false, false, true, false,
	    FieldType.INTEGER_RANGE,
	    null,
	    null,
	    "helpID", 0,0,0,0, 0.0, 0.0, 10, 2, margins, false, false, 0, null)
 };

 /**
  * Group block column, related to the EMPCOMMGROUP name column through EMPCOMMGROUPS_ID.
  */
 FormColumn groupColumns[] =
  {new FormColumn("EMPCOMMGROUPS", "EMPCOMMGROUPS_ID", //0
	    true, 0,0,true, new Integer(0), null, null,
		    false, true, false, false,
	    FieldType.INTEGER_FIELD,
	    LABundle.getLAString(4),//Text: Commission Group
	    LABundle.getLAString(5),//Text: Name of Employee Commission Group
	    "helpID", 0,0,4,1, 0.5, 0.0, 13, 2, margins, true, true, 12,
	    new ColumnRelation("EMPCOMMGROUPS", "EMPCOMMGROUP", "EMPCOMMGROUPS_ID"))
	 };

 /**
  * Department block column, related to the DEPARTMENT name column through DEPARTMENTS_ID.
  */
 FormColumn departmentColumns[] =
  {new FormColumn("DEPARTMENTS", "DEPARTMENTS_ID", //0
	    true, 0,0,true, new Integer(0), null, null,
		    false, true, false, false,
	    FieldType.INTEGER_LOOKUP,
	    LABundle.getLAString(6), //Text: Department
	    LABundle.getLAString(7), //Text: Name of Department
	    "helpID", 0,0,2,1, 0.5, 0.0, 13, 2, margins, true, true, 12,
	    new ColumnRelation("DEPARTMENTS", "DEPARTMENT", "DEPARTMENTS_ID"))
	 };


 /**
  * Single dataset shared by every lookup and edit method; whichever method last set its conditions
  * decides what the next select returns unless conditions are rebuilt.
  */
 UpdatableQuery model = null;
 FormColumn groupIdField = null;
 FormColumn departmentIdField = null;
 FormColumn percentField = null;
 FormColumn commissionIdField = null;
 /**
  * True only after refreshModel prepared the group and department filter without an exception;
  * every method that installs its own conditions sets it back to false.
  */
 boolean conditionsReady = false;

 Condition groupCondition = null;
 Condition departmentCondition = null;

public EmpCommissionsForm (DatabaseConnection _database,
		     int _stationNumber,
                     HelpBroker _helpBroker,
	             com.teldelix.config.LicensedAction _settings,
	             int _windowMode,
		     Color _contentsColor)
                     throws Exception
   {
     super (_database, LABundle.getLAString(8),
	    _stationNumber,
	    _helpBroker,
	    _settings,
	    _windowMode,
	    _contentsColor);
     // The commission block comes first, followed by the group and department lookup blocks, each
     // of which opens its own catalog.
     setNodes(new FormBlock [] {
	   new FormBlock(_database, empCommissionsTable,
	      false,
	      null,
	      null,
	      "EMPCOMMISSIONS_ID",
	      null,
	      null,
	      0,0,8,7,0.0,0.0,
 	      10, 2, margins, fields, null ),

	   new FormBlock(_database, "EMPCOMMGROUPS",
	      true,
	      LABundle.getLAString(9),//Text: Commission Group
	      new com.teldelix.cats.EmpCommissionGroups.catalog.EmpCommissionGroupsCatalog(
		_database, _stationNumber, _helpBroker, _settings, _windowMode),
	      "EMPCOMMGROUPS_ID",
	      "EMPCOMMGROUPS_ID",
	      "EMPCOMMGROUPS_ID",
	      0,3,4,1,0.5,0.5,
 	      10, 2, margins, groupColumns, null ),

	   new FormBlock(_database, "DEPARTMENTS",
	      true,
	      LABundle.getLAString(10),//Text: Department
	      new com.teldelix.cats.Departments.catalog.DepartmentCatalogFactory(
		_database, _stationNumber, _helpBroker, _settings, _windowMode),
	      "DEPARTMENTS_ID",
	      "DEPARTMENTS_ID",
	      "DEPARTMENTS_ID",
	      4,3,4,1,0.5,0.5,
 	      10, 2, margins, departmentColumns, null ) });

	// Caching these fields lets the lookups set and read values directly, without going through
	// the form blocks each time.
	groupIdField = getField("EMPCOMMGROUPS_ID");
	departmentIdField = getField("DEPARTMENTS_ID");
	percentField = getField("COMMPERC");
	commissionIdField = getField("EMPCOMMISSIONS_ID");
	model = getDataSet();
    }

  //=======================================================

@Override
public boolean canOpen() { return true; }

@Override
public void beforeUpdate() { }

@Override
public void afterUpdate() { }

@Override
public void onOpened(){}

@Override
public boolean canCommit() { return true; }

  //=======================================================

public double getCommission(int groupId, int departmentId)
  {
    // The query is skipped when the requested pair equals what the fields already hold; for
    // example, calling (3, 5) twice queries only on the first call. A found row leaves its
    // percentage in percentField.
    if((groupId!=groupIdField.getInt())||
       (departmentId!=departmentIdField.getInt()))
      if(findCommissionId(groupId, departmentId)==0)
	{
	LatteOut.println(
	  "No commission entry found for item! commGroup = "+groupId+" department = "+departmentId);
	percentField.setValue(new Value(new Double(0)));
	}
    // When no row matched, percentField is set to 0, so this returns 0, also on repeat calls for
    // that pair.
    return percentField.getDouble();
  }

private void refreshModel()
  {
    // Each condition takes its value from the same field it filters, so a later setInt2 on that
    // field changes the filter without preparing it again.
    groupCondition = new Condition(groupIdField);
    groupCondition.setExpression(groupIdField);
    departmentCondition = new Condition(departmentIdField);
    departmentCondition.setExpression(departmentIdField);
    model.clearConditions();
    model.addCondition(groupCondition);
    model.addCondition(departmentCondition);
    model.setRefreshOnFilter(false);
    // A failed prepare is only logged; conditionsReady stays unset, so the next lookup calls
    // refreshModel again.
    try { model.prepareSelect(); conditionsReady=true; }
    catch(Exception x)
      {
	LatteOut.println( "Exception x = "+x);
      }
  }

public int findCommissionId(int groupId, int departmentId)
  {
    // The pair must be written before the select, because the prepared conditions read these
    // fields.
    groupIdField.setInt2(groupId);
    departmentIdField.setInt2(departmentId);
    // The filter is prepared once and rebuilt only after another method has cleared the flag or
    // after a failed prepare.
    if(!conditionsReady)
      refreshModel();
    model.selectWithRetryNoRefresh();
    // Zero means "no row" to getCommission, but it is also returned on any exception and when the
    // matched row's id is itself 0.
    try { if(!model.next())
            return 0;
          else
            return commissionIdField.getInt(); }
    catch(Exception x) { return 0; }
  }

  //=================================================

  //every item is allowed
public boolean isItemAllowed(int itemId) { return true; }

  //=======================================================

  public void open2() { super.refreshRoot(); }
  public void close2() { super.reloadAll(); }

  //=======================================================

      public void unassignMember(Object member_id)
	{
	  try
	    {
	      // Swapping the filter here is why conditionsReady is cleared; otherwise findCommissionId
	      // would run with this group-only condition.
	      model.clearConditions();
	      conditionsReady=false;
	      // A null member_id throws a NullPointerException inside the try, which is logged without
	      // deleting anything.
	      model.addEqualityCondition(
		"EMPCOMMISSIONS",	//tableName
		"EMPCOMMGROUPS_ID",//columnName
		"=",               //expressionMethod
		member_id.toString() );
	      model.selectWithRetry();
	      // Deletes every commission row of that group across all departments.
	      while(model.next())
		model.deleteRow();
	    }
	  catch(Exception x)
	    {
	      LatteOut.println( "ERROR: EmpCommissions.removeSelectLinkModel()" );
	      x.printStackTrace();
	    }
	}

      public Object getDiscount(Object member_id, Object department_id)
	{
	  try
	    {
	      model.clearConditions();
	      conditionsReady=false;
	      // Unlike findCommissionId, this compares literal string values and leaves the
	      // bound-field filter unused.
	      model.addEqualityCondition(
		"EMPCOMMISSIONS",	//tableName
		"EMPCOMMGROUPS_ID",//columnName
		"=",               //expressionMethod
		member_id.toString() );
	      model.addEqualityCondition(
		"EMPCOMMISSIONS",	//tableName
		"DEPARTMENTS_ID",//columnName
		"=",               //expressionMethod
		department_id.toString() );
	      model.selectWithRetry();
	      // Only the first matching row is read. With no match, or on any exception, this returns
	      // Double 0, so callers see a missing entry and a failure the same way.
	      if(model.next())
		return  percentField.getValue().getObject();
	    }
	  catch(Exception x)
	    {
	      LatteOut.println( "ERROR: EmpCommissions.getPercentSelectLinkModel()" );
	      x.printStackTrace();
	    }
	  return new Double(0);
	}

      public void setDiscount(Object member_id, Object department_id, Object percent)
	{
	  try
	    {
	      model.clearConditions();
	      conditionsReady=false;
	      model.addEqualityCondition(
	      "EMPCOMMISSIONS",	//tableName
	      "EMPCOMMGROUPS_ID",//columnName
		"=",               //expressionMethod
		member_id.toString() );
	      model.addEqualityCondition(
		"EMPCOMMISSIONS",	//tableName
		"DEPARTMENTS_ID",//columnName
		"=",               //expressionMethod
		department_id.toString() );

	      model.selectWithRetry();
	      // When a row exists, its percentage is overwritten in place and saved through tryUpdate.
	      if(model.next())
		{
		  percentField.setValue(new Value(percent));
		  tryUpdate();
		}
	      else
		{
		  // With no match, the code commits the model and then fills in group, department and
		  // percentage before tryUpdate; the commission id field is not set on this path.
		  model.commit();
		  groupIdField.setValue(new Value(member_id));
		  departmentIdField.setValue(new Value(department_id));
		  percentField.setValue(new Value(percent));
		  tryUpdate();
		}
	    }
	  catch(Exception x)
	    {
	      LatteOut.println( "ERROR: EmpCommissions.setPercentSelectLinkModel()" );
	      x.printStackTrace();
	    }
	}

}
