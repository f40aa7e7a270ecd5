/*
 * Edits the merchandise types table and offers lookups by type name. The constructor installs one
 * FormBlock over TYPES and caches the ATYPE, CODE, TYPES_ID, NOTES and TYPEPHOTO columns, which
 * the other methods read and write. findTypeId filters typesQuery on ATYPE, building the filter on
 * first use through applyCondition and the conditionApplied flag. addTypeIfMissing and
 * findOrAddType both start from that lookup. canCommit refuses a commit while a department still
 * refers to the current type, using a DepartmentsForm created when first needed.
 */
package com.teldelix.cats.Types.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Departments.m.DepartmentsForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class TypesCatalog extends CatalogPanel {
    String tableName = "TYPES";
    /**
     * Holds LABundle row 1; the panel itself is given row 14 as its title.
     */
    String title = LABundle.getLAString(1);
    /**
     * According to the labels on TYPEPHOTO, the photo sits at columnNumber 0 with height 6, while
     * CODE, ATYPE and NOTES stack at columnNumber 4 in positions 0, 1 and 2. The constructor finds
     * these columns by their database names through getField, so renaming one here means changing
     * the lookup too.
     */
    FormColumn[] columns = {
	new FormColumn(
		"TYPES",
		"TYPES_ID",
		true,
		0,
		0,
		true,
		new Integer(0),
		null,
		null,
		false,
		false,
		true,
		false,
		FieldType.INTEGER_RANGE,
		LABundle.getLAString(2),
		LABundle.getLAString(3),
		"helpID",
		0,
		0,
		0,
		0,
		0.5,
		0.0,
		10,
		2,
		margins,
		false,
		false, //forceMinimum
		0,
		null),
	new FormColumn(
		"TYPES",
		"DLM",
		false,
		0,
		0,
		true,
		null,
		null,
		null,
   false,
		false,
		true,
		false,
		FieldType.DATE_FIELD,
		"",
		"",
		"helpID",
		0,
		0,
		0,
		0,
		0.0,
		0.0,
		10,
		1,
		margins,
		false,
		false, //forceMinimum
		0,
		null),
	new FormColumn(
		"TYPES", // name
		"TYPEPHOTO", // database column name
		false, // auto
		0, // tabsBefore
		0, // tabsAfter
		false, // hilite
		null, // defaultValue
		null, // prompt
		null, // upCaseTransformer class
		false, // atypeahead
		false, // isForeign
		true, // visible
		false, // unique
		FieldType.BLOB_FIELD, // type
		LABundle.getLAString(6), // caption: 6
		LABundle.getLAString(7), // tip: 7
		"helpID",
		0, // columnNumber
		0, // columnPosition
		4, // width
		6, // height
		0.5, // capFrac
		1.0, //gridFrac;
		10, // gap
		1, // placement
		margins, // exposure
		true, // editable
		true, //forceMinimum
		0, // order
		null),
	new FormColumn(
		"TYPES",
		"CODE",
		false,
		0,
		0, // tabsAfter
		true,
		null,
		null,
		null,
		false,
		false,
		true,
		false,
		FieldType.SHORT_TEXT,
		LABundle.getLAString(8),
		LABundle.getLAString(9),
		"helpID",
		4, // columnNumber
		0, // columnPosition
		4,
		1,
		0.5,
		0.0,
		10,
		2,
		margins,
		true,
		true, //forceMinimum
		1,
		null),
	new FormColumn(
		"TYPES",
		"ATYPE",
		false,
		0,
		0,
		true,
		blankName,
		null,
		null,
		true,
		false,
		true, // visible
		false,// unique
		FieldType.SHORT_TEXT,
		LABundle.getLAString(10),
		LABundle.getLAString(11),
		"helpID",
		4,
		1,
		4,
		1,
		0.5,
		0.0,
		10,
		2,
		margins,
		true,
		true, //forceMinimum
		2,
		null),
	new FormColumn(
		"TYPES",
		"NOTES",
		false,
		0,
		0,
		true,
		null,
		null,
		null,
		false,
		false,
		true,
		false,
		FieldType.MEMO_TEXT,
		LABundle.getLAString(12),
		LABundle.getLAString(13),
		"helpID",
		4,
		2,
		4,
		4,
		0.5,
		1.0,
		10,
		1,
		margins,
		true,
		true, //forceMinimum editable
		0,
		null)};
	
	
    UpdatableQuery typesQuery;
    /**
     * The column fields are set in the constructor from the installed block and are null before
     * that.
     */
    FormColumn typeColumn = null;
    FormColumn codeColumn = null;
    FormColumn idColumn = null;
    FormColumn photoColumn = null;
    Integer defaultId = new Integer(0);

    /**
     * Created on the first canCommit call and reused after that. If creation throws, it stays
     * null, so the next call tries again.
     */
    DepartmentsForm departmentCatalog = null;

    /**
     * Built by applyCondition. conditionApplied records that it has been installed on typesQuery.
     */
    Condition condition = null;
    boolean conditionApplied = false;
    /**
     * Holds the findTypeId result from the latest findOrAddType call.
     */
    int lastResult = 0;

    public TypesCatalog (
	DatabaseConnection database, 
	int stationNumber,
	HelpBroker helpBroker,
			 LicensedAction appConfig,
			int windowMode,
			 Color nodeColor)
			throws Exception {
	super (database,
	    LABundle.getLAString(14),stationNumber,helpBroker,appConfig, windowMode, nodeColor);
	setNodes (new FormBlock[] {
		new FormBlock(database,
						"TYPES",
						false,
						null,
						null,
						"TYPES_ID",
						null,
						null,
						0,
						0,
						0,
						0,
						0.0,
						0.0,
						10,
						2,
						margins,
						columns,
						null)});
	        // getField resolves each database column name to its FormColumn. commentField is not
	        // declared here, so it is inherited.
	        typeColumn = getField("ATYPE");
	        codeColumn = getField("CODE");
	        idColumn = getField("TYPES_ID");
	        commentField = getField("NOTES");
	        photoColumn = getField("TYPEPHOTO");

	typesQuery = getDataSet();
    }
    // A type still referenced by a department cannot be removed
    @Override
    public boolean canCommit() {
	// Built with the panel's database, view type, help broker, config and instance id. If
	// construction throws, the commit is refused rather than allowed unchecked.
	if (departmentCatalog == null) {
	    try {
	    departmentCatalog = new DepartmentsForm(
		    database,viewType,helpBroker, appConfig, instanceId,Color.yellow);
		    } catch (Exception e1) {
			return false;
		    }    
	}
	// Checks the TYPES_ID of the current row. When a department uses it, the user is shown
	// LABundle row 15 and the commit is refused.
	if (departmentCatalog.typeExists (idColumn.getInt())) {
	    new MessageDialog(LABundle.getLAString(15)).show(); 
	    return false;
	}
	return true;
    }
    /**
     * Replaces every condition on typesQuery with a single one built from the ATYPE column.
     */
    private void applyCondition() {
	// Cleared first, so the flag reads false while the condition is being rebuilt.
	conditionApplied = false;
	condition = new Condition(typeColumn);
	condition.setExpression(typeColumn);
	// Clearing before adding leaves exactly one condition on typesQuery.
	typesQuery.clearConditions();
	typesQuery.addCondition (condition);
	typesQuery.setRefreshOnFilter(false);
	try {
	    typesQuery.prepareSelect(); }
	catch (Exception e1) {
	    LatteOut.println ("Exception x = " + e1);
	}
	conditionApplied = true;
    }
    
    public int findTypeId (String type) {
	// The search name is written into ATYPE, the same column the condition was built from, before
	// the select runs.
	typeColumn.setValue (type);
	if (!conditionApplied)
	    applyCondition();
	typesQuery.selectWithRetryNoRefresh();
	try {
	    // Returns the first matching row's TYPES_ID. A result of 0 means no row matched or next
	    // threw, so a stored ID of 0 cannot be told apart from not found. For example, a name with
	    // no row makes next return false, and the method returns 0.
	    if (typesQuery.next())
		return idColumn.getInt();
	} catch (Exception e1) {
	    return 0;
	}
	return 0;
    }
    public void addTypeIfMissing (String type) {
	// Acts only when the lookup returns 0; a matching type leaves everything unchanged. Exceptions
	// from commit or tryUpdate are logged and not rethrown, so the caller gets no sign of failure.
	if (findTypeId (type) == 0) {
	    try {
		typesQuery.commit();
		typeColumn.setValue (type);
		tryUpdate();
	    } catch (Exception e1) {
		    LatteOut.println ("Exception add type");
	    }
	}
    }
    public int findOrAddType (String type,String code) {
	// When the lookup finds a row, the method skips the branch and returns idColumn, which then
	// holds that same matched ID.
	lastResult = findTypeId (type);
	if (lastResult == 0) {
	    try {
		// Cleared so the next lookup rebuilds the condition on typesQuery.
		conditionApplied = false;
		typesQuery.commit();
		typeColumn.setValue (type);
		codeColumn.setValue (code);
		typesQuery.deleteWithRetry();
	    } catch (Exception e1) {
		// An exception anywhere in this branch returns 0. Otherwise the result is whatever
		// idColumn holds after deleteWithRetry.
		LatteOut.println ("Exception add type");
		return 0;
	    }
	}
	return idColumn.getInt();
    }
    public String getPhoto (String tableName, String colName) { 
	// The tableName parameter hides the field of the same name, and photoColumn is always the
	// column passed to saveImage.
	return saveImage (photoColumn, tableName, colName);
    }
}
