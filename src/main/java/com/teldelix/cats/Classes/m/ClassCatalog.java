/*
 * Maintains the CLASSES table, whose rows hold an ID, a modification date, a photo, a code, a name
 * and notes, as one form block, and lets other code look up or create a class by name and code.
 * The constructor lays the six columns into the block and keeps handles to its fields and query.
 * searchClass writes the wanted name and code into those fields, turns the non-empty ones into
 * query conditions and reads back the ID of the first match. findOrAddClass saves a new row when
 * that search yields 0. Conditions are reused across searches and tracked by conditionsReady,
 * classCondition and codeCondition.
 */
package com.teldelix.cats.Classes.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Departments.m.DepartmentsForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class ClassCatalog extends CatalogPanel {

    String classesTable = "CLASSES";
    String classesTitle = LABundle.getLAString(1);
    /**
     * Each column's texts are fetched from LABundle by index when the catalog is created, so they
     * follow the locale LABundle resolved when it was first loaded; the date column gets empty
     * texts.
     */
    FormColumn classColumn1 = new FormColumn(classesTable, "CLASSES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_RANGE, LABundle.getLAString(2), LABundle.getLAString(3), "helpID",
            0, 0, 0, 0, .5D, .0D, 10, 2, margins, false, false, 0, null);
    FormColumn classColumn2 = new FormColumn(classesTable, "DLM", false, 0, 0, true, null, null, null, false, false, true,
            false, FieldType.DATE_FIELD, "", "", "helpID",
            0, 0, 0, 0, .0D, .0D, 10, 1, margins, false, false, 0, null);
    FormColumn classColumn3 = new FormColumn(classesTable, "CLASSPHOTO", false, 0, 0, false, null, null, null, false, false, true,
            false, FieldType.BLOB_FIELD, LABundle.getLAString(6), LABundle.getLAString(7), "helpID",
            0, 0, 4, 6, .5D, 1D, 10, 1, margins, true, true, 0, null);
    FormColumn classColumn4 = new FormColumn(classesTable, "CODE", false, 0, 0, true, null, null, null, false, false, true,
            false, FieldType.SHORT_TEXT, LABundle.getLAString(8), LABundle.getLAString(9), "helpID",
            4, 0, 4, 1, .5D, .0D, 10, 2, margins, true, true, 1, null);
    FormColumn classColumn5 = new FormColumn(classesTable, "CLASS", false, 1, 0, true, blankName, null, null, true, false, true,
            false, FieldType.SHORT_TEXT, LABundle.getLAString(16), LABundle.getLAString(11), "helpID",
            4, 1, 4, 1, .5D, .0D, 10, 2, margins, true, true, 2, null);
    FormColumn classColumn6 = new FormColumn(classesTable, "NOTES", false, 0, 0, true, null, null, null, false, false, true,
            false, FieldType.MEMO_TEXT, LABundle.getLAString(12), LABundle.getLAString(13), "helpID",
            4, 2, 4, 4, .5D, 1D, 10, 1, margins, true, true, 0, null);
    FormColumn columns[] = new FormColumn[]{
        classColumn1, // 0
        classColumn2, // 1
        classColumn3, // 2
        classColumn4, // 3
        classColumn5, // 4
        classColumn6, // 5
    };
    UpdatableQuery classesQuery;
    FormColumn classField = null;
    FormColumn codeField = null;
    FormColumn idField = null;
    FormColumn photoField = null;
    Integer zeroId = new Integer(0);
    DepartmentsForm departmentCatalog = null;
    Condition classCondition = null;
    Condition codeCondition = null;
    /**
     * True only after applyConditions2 has prepared the select for the current conditions;
     * findOrAddClass clears it before saving.
     */
    boolean conditionsReady = false;
    /**
     * ID from the last findOrAddClass call, or 0 when the class was neither found nor added.
     */
    int lastResult = 0;

    public ClassCatalog(DatabaseConnection database,
            int viewType,
            HelpBroker helpBroker,
            LicensedAction appConfig,
            int instanceId,
            Color statusColor) throws Exception {
        super(database, LABundle.getLAString(14), viewType, helpBroker, appConfig, instanceId, statusColor);
        FormBlock classTable1 = new FormBlock(database,
                "CLASSES",
                false,
                null,
                null,
                "CLASSES_ID",
                null,
                null,
                0,
                0,
                0,
                0,
                .0D,
                .0D,
                10,
                2,
                margins,
                columns,
                null);
        setNodes(new FormBlock[]{classTable1});

        // The handles are looked up by column name once the block built from columns is installed;
        // searchClass and findOrAddClass read and write the record through them.
        classField = getField("CLASS");
        codeField = getField("CODE");
        idField = getField("CLASSES_ID");
        commentField = getField("NOTES");
        photoField = getField("CLASSPHOTO");
        classesQuery = getDataSet();
    }

    @Override
    public boolean canCommit() {
        // The departments form is built on first use and kept. If building it throws, the commit
        // is refused and the next call tries again.
        if (departmentCatalog == null) {
            try {
                departmentCatalog = new DepartmentsForm(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);

            } catch (Exception ex) {
                return false;
            }
        }
        // A class whose ID a department still refers to cannot be committed; the user sees text 15
        // of LABundle instead.
        if (departmentCatalog.classExists(idField.getInt())) {
            new MessageDialog(LABundle.getLAString(15)).show();
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the filter from scratch. Only a non-empty name or code becomes a condition, so when
     * both are empty this method adds no condition.
     */
    private void applyConditions2() {
        conditionsReady = false;
        classesQuery.clearConditions();
        classCondition = null;
        codeCondition = null;
        if (classField.getString().length() > 0) {
            classCondition = new Condition(classField);
            classCondition.setExpression(classField);
            classesQuery.addCondition(classCondition);

        }

        if (codeField.getString().length() > 0) {
            codeCondition = new Condition(codeField);
            codeCondition.setExpression(codeField);
            classesQuery.addCondition(codeCondition);

        }

        // A prepareSelect failure is logged and conditionsReady stays false, so the next search rebuilds.
        classesQuery.setRefreshOnFilter(false);
        try {
            classesQuery.prepareSelect();
        } catch (Exception ex) {
            LatteOut.println("Exception x = " + ex);
            return;
        }
        conditionsReady = true;
    }

    public int findId(String name) {
        return searchClass(name, "");
    }

    public int searchClass(String className, String classCode) {
        // If the name field already holds className, the ID currently in idField is returned
        // without a query, and classCode is not compared in this case.
        if (classField.getString() != null
                && classField.getString().equals(className)) {
            return idField.getInt();
        }
        classField.setValue(className);
        codeField.setValue(classCode);
        // The filter is rebuilt when conditionsReady is false or when the non-empty values no
        // longer match the conditions it holds.
        if (!conditionsReady
                || (classCondition != null) != (classField.getString().length() > 0)
                || (codeCondition != null) != (codeField.getString().length() > 0)) {
            // Example: a name-only search left classCondition set and codeCondition null. A new
            // call with code "A" makes the code test differ, so the filter is rebuilt with both
            // conditions.
            applyConditions2();
        }
        classesQuery.selectWithRetryNoRefresh();
        try {
            // next moves the fields to the first matching row, so idField then holds its ID. No
            // row, or an exception, yields 0, which findOrAddClass takes as not found.
            if (classesQuery.next()) {
                return idField.getInt();
            } else {
                return 0;
            }
        } catch (Exception ex) {
            return 0;
        }
    }

    public int findOrAddClass(String className, String classCode) {
        lastResult = searchClass(className, classCode);
        if (lastResult == 0) {
            try {
                // Clearing conditionsReady makes the next searchClass rebuild its filter and
                // prepare the select again after this save.
                conditionsReady = false;
                // The name and code are written again just before save2, so the saved row carries
                // the requested values.
                classField.setValue(className);
                codeField.setValue(classCode);
                classesQuery.save2(false, true, true);
            } catch (Exception ex) {
                LatteOut.println("Exception add class");
                return 0;
            }
            // The ID is read from idField after save2 succeeds. If save2 throws, 0 is returned and
            // lastResult keeps the 0 from the search.
            lastResult = idField.getInt();
        }
        return lastResult;
    }

    /**
     * Passes the photo field, with the name and code, to the inherited saveImage and returns its
     * result.
     */
    public String getPhotoPath(String className, String classCode) {
        return saveImage(photoField, className, classCode);
    }
}
