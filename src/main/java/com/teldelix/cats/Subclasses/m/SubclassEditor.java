package com.teldelix.cats.Subclasses.m;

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

/**
 * Catalog panel over the SUBCLASSES table. Besides the form, it offers lookup and insert by
 * subclass name and code, as the item importers and the catalog export need.
 */
public class SubclassEditor extends CatalogPanel {

    String tableName = "SUBCLASSES";
    FormColumn columns[] = new FormColumn[]{
        new FormColumn(tableName, "SUBCLASSES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_RANGE, LABundle.getLAString(2), LABundle.getLAString(3), "helpID",
            0, 0, 0, 0, .5D, .0D, 10, 2, margins, false, false, 0, null),
        new FormColumn(tableName, "DLM", false, 0, 0, true, null, null, null, false, false, true,
            false, FieldType.DATE_FIELD, "", "", "helpID",
            0, 0, 0, 0, .0D, .0D, 10, 1, margins, false, false, 0, null),
        new FormColumn(tableName, "SUBCLASSPHOTO", false, 0, 0, false, null, null, null, false, false, true,
            false, FieldType.BLOB_FIELD, LABundle.getLAString(6), LABundle.getLAString(7), "helpID",
            0, 0, 4, 6, .5D, 1D, 10, 1, margins, true, true, 0, null),
        new FormColumn(tableName, "CODE", false, 0, 0, true, null, null, null, false, false, true,
            false, FieldType.SHORT_TEXT, LABundle.getLAString(8), LABundle.getLAString(9), "helpID",
            4, 0, 4, 1, .5D, .0D, 10, 2, margins, true, true, 1, null),
        new FormColumn(tableName, "SUBCLASS", false, 1, 0, true, blankName, null, null, true, false, true,
            false, FieldType.SHORT_TEXT, LABundle.getLAString(16), LABundle.getLAString(11), "helpID",
            4, 1, 4, 1, .5D, .0D, 10, 2, margins, true, true, 2, null),
        new FormColumn(tableName, "NOTES", false, 0, 0, true, null, null, null, false, false, true,
            false, FieldType.MEMO_TEXT, LABundle.getLAString(12), LABundle.getLAString(13), "helpID",
            4, 2, 4, 4, .5D, 1D, 10, 1, margins, true, true, 0, null)
    };
    UpdatableQuery subclassTable;
    FormColumn subclassField = null;
    FormColumn codeField = null;
    FormColumn idField = null;
    FormColumn photoField = null;
    DepartmentsForm departmentCatalog = null;
    boolean conditionsReady = false;

    public SubclassEditor(DatabaseConnection database, int viewType, HelpBroker helpBroker,
            LicensedAction appConfig, int instanceId, Color statusColor) throws Exception {
        super(database, LABundle.getLAString(14), viewType, helpBroker, appConfig, instanceId, statusColor);
        setNodes(new FormBlock[]{new FormBlock(database, tableName, false, null, null, "SUBCLASSES_ID",
                null, null, 0, 0, 0, 0, .0D, .0D, 10, 2, margins, columns, null)});

        subclassField = getField("SUBCLASS");
        codeField = getField("CODE");
        idField = getField("SUBCLASSES_ID");
        commentField = getField("NOTES");
        photoField = getField("SUBCLASSPHOTO");
        subclassTable = getDataSet();
    }

    /**
     * Refuses the commit while a department refers to the current subclass. If the department
     * form cannot be built, the commit is refused too.
     */
    @Override
    public boolean canCommit() {
        if (departmentCatalog == null) {
            try {
                departmentCatalog = new DepartmentsForm(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);
            } catch (Exception ex) {
                return false;
            }
        }
        if (departmentCatalog.subclassExists(idField.getInt())) {
            new MessageDialog(LABundle.getLAString(15)).show();
            return false;
        }
        return true;
    }

    /**
     * Filters on the current name and code values; an empty value adds no condition.
     */
    private void filterByNameAndCode() {
        conditionsReady = false;
        subclassTable.clearConditions();
        if (subclassField.getString().length() > 0) {
            Condition nameCondition = new Condition(subclassField);
            nameCondition.setExpression(subclassField);
            subclassTable.addCondition(nameCondition);
        }
        if (codeField.getString().length() > 0) {
            Condition codeCondition = new Condition(codeField);
            codeCondition.setExpression(codeField);
            subclassTable.addCondition(codeCondition);
        }
        subclassTable.setRefreshOnFilter(false);
        try {
            subclassTable.prepareSelect();
        } catch (Exception ex) {
            LatteOut.println("Exception x = " + ex);
        }
        conditionsReady = true;
    }

    /**
     * Lookup by name alone; leaves the found subclass as the current row.
     */
    public int findId(String name) {
        return searchSubclass(name, "");
    }

    /**
     * Returns the SUBCLASSES_ID of the first matching row, or 0 when nothing matches.
     */
    public int searchSubclass(String name, String code) {
        if (subclassField.getString() != null && subclassField.getString().equals(name)) {
            return idField.getInt();
        }
        subclassField.setValue(name);
        codeField.setValue(code);
        // the conditions hold only the values that were non-empty when they were built
        conditionsReady = false;
        filterByNameAndCode();
        subclassTable.selectWithRetryNoRefresh();
        try {
            if (subclassTable.next()) {
                return idField.getInt();
            } else {
                return 0;
            }
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Inserts a subclass with this name and code when none is found, and returns its id (0 when
     * the save fails). A blank name is not added.
     */
    public int findOrAddId(String name, String code) {
        if (name == null || name.length() == 0) {
            return 0;
        }
        if (code == null) {
            code = "";
        }
        int id = searchSubclass(name, code);
        if (id == 0) {
            try {
                conditionsReady = false;
                subclassField.setValue(name);
                codeField.setValue(code);
                subclassTable.save2(false, true, true);
            } catch (Exception ex) {
                LatteOut.println("Exception add subclass");
                return 0;
            }
            id = idField.getInt();
        }
        return id;
    }

    /**
     * Writes the photo of the current subclass into directory and returns what saveImage yields.
     */
    public String getPhoto(String directory, String fileName) {
        return saveImage(photoField, directory, fileName);
    }
}
