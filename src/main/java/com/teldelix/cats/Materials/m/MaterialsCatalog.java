package com.teldelix.cats.Materials.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Catalog panel over the MATERIALS table, with lookup and insert of a material by name and code
 * for the item importers.
 */
public class MaterialsCatalog extends CatalogPanel {

    String tableName = "MATERIALS";
    FormColumn columns[] = new FormColumn[]{
        new FormColumn(tableName, "MATERIALS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_RANGE, LABundle.getLAString(2), LABundle.getLAString(3), "helpID",
            0, 0, 0, 0, .5D, .0D, 10, 2, margins, false, false, 0, null),
        new FormColumn(tableName, "DLM", false, 0, 0, true, null, null, null, false, false, true,
            false, FieldType.DATE_FIELD, LABundle.getLAString(4), LABundle.getLAString(5), "helpID",
            0, 0, 0, 0, .0D, .0D, 10, 1, margins, false, false, 0, null),
        new FormColumn(tableName, "CODE", false, 0, 0, true, null, null, null, false, false, true,
            false, FieldType.SHORT_TEXT, LABundle.getLAString(6), LABundle.getLAString(7), "helpID",
            0, 0, 4, 1, .5D, .0D, 10, 2, margins, true, true, 1, null),
        new FormColumn(tableName, "MATERIAL", false, 1, 0, true, blankName, null, null, true, false, true,
            false, FieldType.SHORT_TEXT, LABundle.getLAString(8), LABundle.getLAString(9), "helpID",
            0, 1, 4, 1, .5D, .0D, 10, 2, margins, true, true, 2, null),
        new FormColumn(tableName, "NOTES", false, 0, 0, true, null, null, null, false, false, true,
            false, FieldType.MEMO_TEXT, LABundle.getLAString(10), LABundle.getLAString(11), "helpID",
            0, 2, 4, 4, .5D, 1D, 10, 1, margins, true, true, 0, null)
    };
    UpdatableQuery materialsTable;
    FormColumn materialField = null;
    FormColumn codeField = null;
    FormColumn idField = null;

    public MaterialsCatalog(DatabaseConnection database, int viewType, HelpBroker helpBroker,
            LicensedAction appConfig, int instanceId, Color statusColor) throws Exception {
        super(database, LABundle.getLAString(12), viewType, helpBroker, appConfig, instanceId, statusColor);
        setNodes(new FormBlock[]{new FormBlock(database, tableName, false, null, null, "MATERIALS_ID",
                null, null, 0, 0, 0, 0, .0D, .0D, 10, 2, margins, columns, null)});

        materialField = getField("MATERIAL");
        codeField = getField("CODE");
        idField = getField("MATERIALS_ID");
        commentField = getField("NOTES");
        materialsTable = getDataSet();
    }

    /**
     * Refuses the commit while a style still refers to the current material.
     */
    @Override
    public boolean canCommit() {
        if (database.hasRecord("STYLES", "MATERIALS_ID", new Integer(idField.getInt()))) {
            new MessageDialog(LABundle.getLAString(13)).show();
            return false;
        }
        return true;
    }

    /**
     * Returns the MATERIALS_ID of the first row with this name (and code, when not empty), or 0.
     */
    public int findMaterial(String name, String code) {
        if (materialField.getString() != null && materialField.getString().equals(name)) {
            return idField.getInt();
        }
        materialField.setValue(name);
        codeField.setValue(code);
        materialsTable.clearConditions();
        Condition nameCondition = new Condition(materialField);
        nameCondition.setExpression(materialField);
        materialsTable.addCondition(nameCondition);
        if (code.length() > 0) {
            Condition codeCondition = new Condition(codeField);
            codeCondition.setExpression(codeField);
            materialsTable.addCondition(codeCondition);
        }
        materialsTable.setRefreshOnFilter(false);
        try {
            materialsTable.prepareSelect();
        } catch (Exception ex) {
            LatteOut.println("Exception x = " + ex);
        }
        materialsTable.selectWithRetryNoRefresh();
        try {
            if (materialsTable.next()) {
                return idField.getInt();
            }
            return 0;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Adds the material when no row has this name and code, and returns its id (0 for a blank
     * name or a failed save).
     */
    public int findOrAddMaterial(String name, String code) {
        if (name == null || name.length() == 0) {
            return 0;
        }
        if (code == null) {
            code = "";
        }
        int id = findMaterial(name, code);
        if (id == 0) {
            try {
                materialField.setValue(name);
                codeField.setValue(code);
                materialsTable.save2(false, true, true);
            } catch (Exception ex) {
                LatteOut.println("Exception add material");
                return 0;
            }
            id = idField.getInt();
        }
        return id;
    }
}
