/*
 * Defines the promotion distribution catalog panel over the PROMODISTRIBUTION table. formFields
 * holds one FormColumn per column: the id, DLM, CODE, the PROMODISTRIBUTION name and NOTES, with
 * the last three taking captions from LABundle rows 1 to 6. The constructor passes row 7 to
 * CatalogPanel as the title. It then wraps all the columns in a single FormBlock on the same
 * table, which also names PROMODISTRIBUTION_ID, and installs that block with setNodes.
 */
package com.teldelix.cats.PromotionDistribution.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

public class PromotionDistributionForm extends CatalogPanel {
    /**
     * Built by instance initializers, which Java runs after the CatalogPanel constructor returns,
     * so margins and blankName hold whatever that constructor set. The id and DLM columns get
     * empty caption strings.
     */
    FormColumn[] formFields = {
        //PROMODISTRIBUTION_ID
        new FormColumn("PROMODISTRIBUTION", "PROMODISTRIBUTION_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false,
            FieldType.INTEGER_RANGE, "", "", "helpID",
            0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
        // DLM
        new FormColumn("PROMODISTRIBUTION", "DLM", false, 0, 0, true, null, null, null, false, false, true, false,
            FieldType.DATE_FIELD, "", "", "helpID",
            0, 0, 0, 0, 0, 0, 10, 1, margins, false, false, 0, null),
        //CODE
        new FormColumn("PROMODISTRIBUTION", "CODE", false, 0, 0, true, null, null, null, false, false, true, false,
            FieldType.SHORT_TEXT,
            LABundle.getLAString(1),
            LABundle.getLAString(2),
            "helpID", 0, 0, 4, 1, 0.5, 0, 10, 2, margins, true, true, 0, null),
        //NAME
        new FormColumn("PROMODISTRIBUTION", "PROMODISTRIBUTION", false, 0, 0, true, blankName, null, null, true, false, true, false,
            FieldType.SHORT_TEXT,
            LABundle.getLAString(3),
            LABundle.getLAString(4),
            "helpID", 0, 1, 4, 1, 0.5, 0, 10, 2, margins, true, true, 0, null),
        //NOTES
        new FormColumn("PROMODISTRIBUTION", "NOTES", false, 0, 0, true, null, null, null, false, false, true, false,
            FieldType.MEMO_TEXT,
            LABundle.getLAString(5),
            LABundle.getLAString(6),
            "helpID", 0, 2, 4, 3, 0.5, 1.0, 10, 1, margins, true, true, 0, null)
    };




    public PromotionDistributionForm(DatabaseConnection database, int stationNumber, javax.help.HelpBroker helpBroker, LicensedAction acl, int winMode, Color color) throws Exception {
        super(database, LABundle.getLAString(7), stationNumber, helpBroker, acl, winMode, color);
        // formFields is already filled at this point because field initializers run right after
        // super returns.
        setNodes(
            new FormBlock[]{
            new FormBlock(database, "PROMODISTRIBUTION", false, null, null, "PROMODISTRIBUTION_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, formFields, null)
            }
        );

    }
}
