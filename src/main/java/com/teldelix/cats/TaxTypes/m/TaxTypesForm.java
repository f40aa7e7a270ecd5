package com.teldelix.cats.TaxTypes.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Catalog of tax types (TAXTYPES), referred to by styles and taxes.
 */
public class TaxTypesForm extends CatalogPanel {

    String tableName = "TAXTYPES";
    FormColumn columns[] = new FormColumn[]{
        new FormColumn(tableName, "TAXTYPES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true,
            false, FieldType.INTEGER_RANGE, LABundle.getLAString(2), LABundle.getLAString(3), "helpID",
            0, 0, 0, 0, .5D, .0D, 10, 2, margins, false, false, 0, null),
        new FormColumn(tableName, "DLM", false, 0, 0, true, null, null, null, false, false, true,
            false, FieldType.DATE_FIELD, LABundle.getLAString(4), LABundle.getLAString(5), "helpID",
            0, 0, 0, 0, .0D, .0D, 10, 1, margins, false, false, 0, null),
        new FormColumn(tableName, "CODE", false, 0, 0, true, null, null, null, false, false, true,
            false, FieldType.SHORT_TEXT, LABundle.getLAString(6), LABundle.getLAString(7), "helpID",
            0, 0, 4, 1, .5D, .0D, 10, 2, margins, true, true, 1, null),
        new FormColumn(tableName, "TAXTYPE", false, 1, 0, true, blankName, null, null, true, false, true,
            false, FieldType.SHORT_TEXT, LABundle.getLAString(8), LABundle.getLAString(9), "helpID",
            0, 1, 4, 1, .5D, .0D, 10, 2, margins, true, true, 2, null),
        new FormColumn(tableName, "NOTES", false, 0, 0, true, null, null, null, false, false, true,
            false, FieldType.MEMO_TEXT, LABundle.getLAString(10), LABundle.getLAString(11), "helpID",
            0, 2, 4, 4, .5D, 1D, 10, 1, margins, true, true, 0, null)
    };
    FormColumn idField = null;

    public TaxTypesForm(DatabaseConnection database, int viewType, HelpBroker helpBroker,
            LicensedAction appConfig, int instanceId, Color statusColor) throws Exception {
        super(database, LABundle.getLAString(12), viewType, helpBroker, appConfig, instanceId, statusColor);
        setNodes(new FormBlock[]{new FormBlock(database, tableName, false, null, null, "TAXTYPES_ID",
                null, null, 0, 0, 0, 0, .0D, .0D, 10, 2, margins, columns, null)});
        idField = getField("TAXTYPES_ID");
        commentField = getField("NOTES");
    }

    /**
     * Refuses the commit while a style or a tax still refers to the current tax type.
     */
    @Override
    public boolean canCommit() {
        Integer id = new Integer(idField.getInt());
        if (database.hasRecord("STYLES", "TAXTYPES_ID", id) || database.hasRecord("TAXES", "TAXTYPES_ID", id)) {
            new MessageDialog(LABundle.getLAString(13)).show();
            return false;
        }
        return true;
    }
}
