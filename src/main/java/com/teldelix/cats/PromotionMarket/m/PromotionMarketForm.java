/*
 * Defines the editing view for rows of the PROMOMARKET table. Five columns describe the id, DLM,
 * code, name and notes fields, and the constructor wraps them in one FormBlock keyed on
 * PROMOMARKET_ID. Labels and descriptions come from LABundle rows 1 to 6, and the view's title
 * comes from row 7.
 */
package com.teldelix.cats.PromotionMarket.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * The view that is displayed for a Promotion Market.
 */

public class PromotionMarketForm extends CatalogPanel {
    /**
     * Initialized after the superclass constructor returns but before setNodes runs, so the block
     * built below always gets this array filled. The id and DLM columns pass empty label texts,
     * while the other three each take a label and description pair from LABundle.
     */
    FormColumn[] fields = new FormColumn[]{

        new FormColumn("PROMOMARKET", "PROMOMARKET_ID", true, 0, 0, true,
                new Integer(0), null, null, false, false, true, false,
                FieldType.INTEGER_RANGE,
                "", "", "helpID", 0, 0, 0, 0, 0, 0, 10, 2,
                margins, false, false, 0, null),
        new FormColumn("PROMOMARKET", "DLM", false, 0, 0, true, null, null,
                null, false, false, true, false,
                FieldType.DATE_FIELD,
                "", "", "helpID", 0, 0, 0, 0, 0, 0, 10, 1, margins,
                false, false, 0, null),
        new FormColumn("PROMOMARKET", "CODE", false, 0, 0, true, null, null,
                null, false, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 0, 0, 4, 1, 0.5, 0,
                 10, 2, margins, true, true, 0, null),
        new FormColumn("PROMOMARKET", "PROMOMARKET", false, 0, 0, true, blankName,
                null, null, true, false, true, false, FieldType.SHORT_TEXT,
                LABundle.getLAString(3), LABundle.getLAString(4),
                "helpID", 0, 1, 4, 1, 0.5, 0, 10, 2, margins, true, true,
                0, null),
        new FormColumn("PROMOMARKET", "NOTES", false, 0, 0, true, null, null, null,
                false, false, true, false, FieldType.MEMO_TEXT,
                LABundle.getLAString(5), LABundle.getLAString(6),
                "helpID", 0, 2, 4, 3, 0.5, 1.0, 10, 1, margins, true, true,
                0, null)



    };


    /**
     * PromotionMarketCatalog passes its station number as menu and its window mode as
     * callingWindowNumber. Any exception thrown here, including one from setNodes, is caught there
     * and leaves the catalog without a form.
     */
    public PromotionMarketForm(DatabaseConnection database, int menu,
            HelpBroker helpBroker, LicensedAction settings,
            int callingWindowNumber, Color backColor) throws Exception {
        super(database, LABundle.getLAString(7), menu, helpBroker, settings,
                callingWindowNumber, backColor);
        setNodes(new FormBlock[]{
                    new FormBlock(database, "PROMOMARKET", false,
                    null, null, "PROMOMARKET_ID",
                    null, null,
                    0, 0, 0, 0, 0, 0, 10, 2, margins, fields, null)
        });
    }
}
