/*
 * Shows EMPDISCOUNTS rows, each tying an employee discount group and a department to a discount
 * percentage, as a catalog panel whose two lookup blocks open the group and department catalogs.
 * It also answers discount queries for other code. getDepartmentDiscount and findDiscountId reuse
 * a prepared query whose conditions are bound to the group and department fields. unassignMember,
 * getDiscount and setDiscount replace those conditions with literal equality tests and clear
 * conditionsBuilt, so the next findDiscountId rebuilds the bound ones. Every method shares one
 * query, model, and the field handles cached in the constructor, so each select moves the row
 * those fields read.
 */
package com.teldelix.cats.EmpDiscounts.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.EmpDiscountGroups.catalog.CatalogBuilder;
import com.teldelix.cats.Departments.catalog.DepartmentCatalogFactory;
import com.teldelix.config.LicensedAction;
import com.teldelix.groups.DiscountHandler;

import java.awt.Color;

import javax.help.HelpBroker;

public class EmpDiscountsCatalog extends CatalogPanel implements DiscountHandler {
    String             tableName        = "EMPDISCOUNTS";
    String             title            = LABundle.getLAString(1);
    /**
     * Five columns of the main table; only DISCPERC gets label and tooltip strings (slots 2 and
     * 3), while the id, date and two foreign-key columns are set up without visible text.
     */
    FormColumn[]       discountColumns  = { new FormColumn("EMPDISCOUNTS", "EMPDISCOUNTS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null), new FormColumn("EMPDISCOUNTS", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false, 0, null), new FormColumn("EMPDISCOUNTS", "DISCPERC", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 4, 4, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, null), new FormColumn("EMPDISCOUNTS", "EMPDISCGROUPS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null), new FormColumn("EMPDISCOUNTS", "DEPARTMENTS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null) };
    /**
     * Lookup column for the group block, related through the EMPDISCGROUPS table, its EMPDISCGROUP
     * column and the EMPDISCGROUPS_ID key, labelled from slots 4 and 5.
     */
    FormColumn[]       groupColumns     = { new FormColumn("EMPDISCGROUPS", "EMPDISCGROUPS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(4), LABundle.getLAString(5), "helpID", 0, 0, 4, 1, 0.5, 0.0, 13, 2, margins, true, true, 12, new ColumnRelation("EMPDISCGROUPS", "EMPDISCGROUP", "EMPDISCGROUPS_ID")) };
    /**
     * Department counterpart of groupColumns, using the DEPARTMENT column and label slots 6 and 7.
     */
    FormColumn[]       departmentColumns = { new FormColumn("DEPARTMENTS", "DEPARTMENTS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 0, 0, 2, 1, 0.5, 0.0, 13, 2, margins, true, true, 12, new ColumnRelation("DEPARTMENTS", "DEPARTMENT", "DEPARTMENTS_ID")) };
    UpdatableQuery     model            = null;
    FormColumn         groupIdField     = null;
    FormColumn         departmentIdField = null;
    FormColumn         percentField     = null;
    FormColumn         discountIdField  = null;
    /**
     * True once loadDiscounts has installed the field-bound conditions; each method that installs
     * literal conditions sets it back to false.
     */
    boolean            conditionsBuilt  = false;
    Condition          groupCondition   = null;
    Condition          departmentCondition = null;
    
    public EmpDiscountsCatalog(DatabaseConnection databaseConnection, int stationNumber, HelpBroker helpBroker, LicensedAction settings, int windowMode, Color backgroundColor) throws Exception {
        super(databaseConnection, LABundle.getLAString(8), stationNumber, helpBroker, settings, windowMode, backgroundColor);
        
        // One main block keyed by EMPDISCOUNTS_ID and two lookup blocks, each given a catalog
        // factory for picking a group or a department and linked on the column of the same name.
        FormBlock[] nodes = {
            new FormBlock(
                databaseConnection,
                "EMPDISCOUNTS",
                false,
                null,
                null,
                "EMPDISCOUNTS_ID",
                null,
                null,
                0,
                0,
                8,
                7,
                0.0,
                0.0,
                10,
                2,
                margins,
                discountColumns,
                null),
            new FormBlock(
                databaseConnection,
                "EMPDISCGROUPS",
                true,
                LABundle.getLAString(9),
                new CatalogBuilder(databaseConnection,
                    stationNumber,
                    helpBroker,
                    settings,
                    windowMode),
                "EMPDISCGROUPS_ID",
                "EMPDISCGROUPS_ID",
                "EMPDISCGROUPS_ID",
                0,
                3,
                4,
                1,
                .5,
                .5,
                10,
                2,
                margins,
                groupColumns,
                null),
            new FormBlock(
                databaseConnection,
                "DEPARTMENTS",
                true,
                LABundle.getLAString(10),
                new DepartmentCatalogFactory(databaseConnection,
                    stationNumber,
                    helpBroker,
                    settings,
                    windowMode),
                "DEPARTMENTS_ID",
                "DEPARTMENTS_ID",
                "DEPARTMENTS_ID",
                4,
                3,
                4,
                1,
                .5,
                .5,
                10,
                2,
                margins,
                departmentColumns,
                null)
        };
        
        setNodes (nodes);
        
        // Handles are cached after setNodes; every query method reads and writes the current row
        // through these four fields.
        groupIdField = getField ("EMPDISCGROUPS_ID");
        departmentIdField  = getField("DEPARTMENTS_ID");
        percentField = getField ("DISCPERC");
        discountIdField = getField ("EMPDISCOUNTS_ID");
        // The single data set shared by the panel and by all the lookup and edit methods below.
        model = getDataSet ();
    }
    
    /**
     * Opening and committing are always allowed, and the update and open hooks do nothing.
     */
    @Override
    public boolean canOpen() {
        return true;
    }
    
    @Override
    public void beforeUpdate() {
    	
    }
    
    @Override
    public void afterUpdate() {
        
    }
    
    @Override
    public void onOpened() {
        
    }
    
    @Override
    public boolean canCommit() {
        return true;
    }
    
    /**
     * Searches only when the group or department differs from the current row. A missing row is
     * logged and 0 is returned, also on repeat calls for that pair.
     */
    public double getDepartmentDiscount (int groupId, int departmentId) {
        // No query runs when the current row already holds the pair: with group 3 and department 5
        // current, a call for (3, 5) returns the stored percent directly, while (3, 7) searches.
        if (groupId != groupIdField.getInt() || departmentId != departmentIdField.getInt()) {
            if (findDiscountId (groupId, departmentId) == 0 ) {
                LatteOut.println ("No discount entry found for item! discGroup = " + groupId + " department = " + departmentId);
                // Zeroed so the result is 0 rather than whatever percent the field held before the
                // failed search.
                percentField.setDouble2(0);
            }
        }
        return percentField.getDouble();
    }

    // binds the query to the group and department fields; built once and reused until the conditions are replaced
    private void loadDiscounts() {
        // Each condition takes its field as its expression, so findDiscountId writes the wanted
        // ids into the fields before every select.
        groupCondition = new Condition (groupIdField);
        groupCondition.setExpression(groupIdField);
        departmentCondition = new Condition (departmentIdField);
        departmentCondition.setExpression(departmentIdField);
        
        // Drops any literal conditions left by unassignMember, getDiscount or setDiscount before
        // the bound pair goes in.
        model.clearConditions ();
        
        model.addCondition(groupCondition);
        model.addCondition(departmentCondition);
        model.setRefreshOnFilter(false);
        
        try {
            // A failure here is only logged; the flag below is still set.
            model.prepareSelect();
        } catch (Exception e) {
            LatteOut.println ("Exception x = " + e);
        }
        // Set even when prepareSelect failed, so the setup is not retried until the conditions are replaced.
        conditionsBuilt = true;
    }
    
    /**
     * Returns the EMPDISCOUNTS_ID of the first row matching the pair, or 0 when nothing matches or
     * reading the result throws.
     */
    public int findDiscountId (int groupId, int departmentId) {
        // These writes must come before the select, because the bound conditions read these
        // fields.
        groupIdField.setInt2 (groupId);
        departmentIdField.setInt2 (departmentId);
        
        if (!conditionsBuilt)
            loadDiscounts();
        
        model.selectWithRetryNoRefresh();
        try {
            // Only the first match is used; after next() the cached fields, including
            // percentField, show that row's values.
            if (!model.next()) {
                return 0;
            }
            return discountIdField.getInt();
        } catch (Exception x) {
            return 0;
        }
    }

    /**
     * Every item id is accepted.
     */
    public boolean isItemAllowed(int item_id) {
        return true;
    }

    /**
     * open2 refreshes the panel's root and close2 reloads everything.
     */
    public void open2() {
        super.refreshRoot ();
    }
    
    public void close2() {
        super.reloadAll ();
    }
    
    /**
     * Deletes every EMPDISCOUNTS row whose group id equals primaryKey's string form. The literal
     * condition stays in place afterwards, so the flag is cleared to make findDiscountId rebuild
     * its own. A null key throws inside the try and is only logged.
     */
    public void unassignMember(Object primaryKey) {
        try {
            model.clearConditions();
            conditionsBuilt = false;
            model.addEqualityCondition("EMPDISCOUNTS", "EMPDISCGROUPS_ID", "=", primaryKey.toString());
            model.selectWithRetry();
            while (model.next()) {
                model.deleteRow ();
            }
        } catch(Exception exception) {
            LatteOut.println("ERROR: EmpDiscounts.removeSelectLinkModel()");
            exception.printStackTrace();
        }
    }
    
    /**
     * key1 is matched as the group id and key2 as the department. The method returns the percent
     * object of the first matching row, or a Double of 0.0 when none matches or anything throws,
     * including null keys.
     */
    public Object getDiscount(Object key1, Object key2) {
        try {
            model.clearConditions();
            conditionsBuilt = false;
            model.addEqualityCondition("EMPDISCOUNTS", "EMPDISCGROUPS_ID", "=", key1.toString());
            model.addEqualityCondition("EMPDISCOUNTS", "DEPARTMENTS_ID", "=", key2.toString()); //department
            model.selectWithRetry();
            if(model.next())
                return percentField.getValue().getObject();
        } catch(Exception exception) {
            LatteOut.println("ERROR: EmpDiscounts.getPercentSelectLinkModel()");
            exception.printStackTrace();
        }
        return new Double(0.0);
    }
    
    /**
     * Finds the row for the group (saleitem) and department. A found row gets its percent
     * overwritten before tryUpdate. Otherwise the model is committed, the group, department and
     * percent are written into the current fields and tryUpdate runs. Errors are only logged.
     */
    public void setDiscount(Object saleitem, Object department, Object perc) {
        try {
            model.clearConditions();
            conditionsBuilt = false;
            model.addEqualityCondition("EMPDISCOUNTS", "EMPDISCGROUPS_ID", "=", saleitem.toString());
            model.addEqualityCondition("EMPDISCOUNTS", "DEPARTMENTS_ID", "=", department.toString());
            model.selectWithRetry();
            if(model.next()) {
                percentField.setValue(new Value(perc));
                tryUpdate();
            } else  {
                model.commit();
                groupIdField.setValue(new Value(saleitem));
                departmentIdField.setValue(new Value(department));
                percentField.setValue(new Value(perc));
                tryUpdate();
            }
        } catch(Exception exception) {
            LatteOut.println("ERROR: EmpDiscounts.setPercentSelectLinkModel()");
            exception.printStackTrace();
        }
    }

}
