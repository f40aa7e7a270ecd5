package com.teldelix.cats.VendRegions.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Vendors.m.VendorForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Catalog panel over the VENDREGIONS table as a single node, keyed by VENDREGIONS_ID.
 */
public class RegionsCatalogForm extends CatalogPanel {
    /*
     * VendRegions Catalog
     */
    String vendRegionsTable = "VENDREGIONS"; //1 node
    String vendRegionsTitle = LABundle.getLAString(1); /* "Vendor Regions" */
    /**
     * Field initializers run in textual order after the superclass constructor, so vendRegionsTable
     * must stay above columns and this.database is read only after super() returns.
     */
    FormColumn[] columns = {
        new FormColumn(

vendRegionsTable, "VENDREGIONS_ID", true, 0, 0, true, new Integer(0),
                null, null, false, false, true, false, FieldType.INTEGER_RANGE,
                LABundle.getLAString(2), /* "ID:" */
                LABundle.getLAString(3), /* "VendRegions ID Number" */
                "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false,
                false, 0, null),
        new FormColumn(

vendRegionsTable, "DLM", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0,
                0, 0.0, 0.0, 10, 1, margins, false, false, 0, null),
        new FormColumn(

vendRegionsTable, "CODE", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.SHORT_TEXT,
                LABundle.getLAString(6), /* "Code:" */
                LABundle.getLAString(7), /* "VendRegions Code" */ "helpID", 0,
                0, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, null),
        new FormColumn(

vendRegionsTable, "VENDREGION", false, 0, 0, true, blankName, null, null, true, false,
                true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(8), /* "Name:" */
                LABundle.getLAString(9), /* "Name of the Type" */ "helpID", 0, 1,
                4, 1, 0.5, 0.0, 10, 2, margins, true, true, 0, null),
        new FormColumn(

vendRegionsTable, "NOTES", false, 0, 0, true, null, null, null, false, false, true,
                false, FieldType.MEMO_TEXT,
                LABundle.getLAString(10), /* "Notes:" */
                LABundle.getLAString(11), /* "Notes about the Line" */ "helpID", 0,
                2, 4, 3, 0.5, 1.0, 10, 1, margins, true, true, 0, null),
    };

    public RegionsCatalogForm(DatabaseConnection db, int connectionId,
            HelpBroker helpBroker, LicensedAction appConfig, int instanceId, Color color) throws Exception {
        // Index 12 is the catalog title. Field initializers have not run yet at this point, so
        // vendRegionsTitle and columns cannot be passed here.
        super(db, LABundle.getLAString(12), // "Vendor Regions Catalog",
                connectionId, helpBroker, appConfig, instanceId, color);

                // The node needs columns, which is only assigned once super() has returned, so
                // this call must stay after it.
                setNodes(new FormBlock[]{
                    new FormBlock(
                db, vendRegionsTable, false, null, null, "VENDREGIONS_ID", null, null,
                0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, columns, null)
            });
    }

    /**
     * override's catalog panel to ensure nothing 'points' to this row
     */
    @Override
    public boolean canCommit() {
        // Refuses to commit while any vendor still references this region. A VendorForm is opened
        // only for this check.
        VendorForm li = null;
        try {
            li = new VendorForm(database, viewType, helpBroker, appConfig,
                    this.instanceId, Color.yellow);
        } catch (Exception e) {
            if (li != null) {
                li.closeForm();
            }
            // If the vendor form cannot be opened, the reference check cannot run, so the commit
            // is refused.
            return false;
        }
        // The check uses the ID currently in the field. A match shows message 13 and blocks the
        // commit.
        if (li.existsVendRegion(getField("VENDREGIONS_ID").getInt())) {
            (new MessageDialog(LABundle.getLAString(13))).show();
            li.closeForm();
            return false;
        }
        li.closeForm();
        return true;
    }
}
