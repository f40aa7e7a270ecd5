package com.teldelix.cats.Seasons.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * This class is the seasons catalog.
 * 
 * It contains a function to check if a season exists and, if not, to add a
 * season.
 * 
 */
public class SeasonsCatalog extends CatalogPanel {
    String catalogName = "SEASONS";
    String zeroLabel = LABundle.getLAString(1);
    // Master table

    FormColumn[] columns = {
            new FormColumn("SEASONS", "SEASONS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false,
                    FieldType.INTEGER_RANGE, LABundle.getLAString(2), LABundle.getLAString(3),
                    "helpID", 0, 0, 0, 0, 0.000000, 0.000000, 10, 2, margins, false, false,
                    0, null),
            new FormColumn("SEASONS", "DLM", false, 0, 0, true, null, null, null, false, false, true, false,
                    FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.000000, 0.000000, 10, 1, margins, false, false,
                    0, null),
            new FormColumn("SEASONS", "CODE", false, 0, 0, true, null, null, null, false, false, true, false,
                    FieldType.SHORT_TEXT, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 0, 0,
                    2, 1, 0.5, 0.0, 10, 2, margins, true, true, 1, null),
            new FormColumn("SEASONS", "DATED", false, 0, 0, true, null, null, null, false, false, true, false,
                    FieldType.INTEGER_BOX, LABundle.getLAString(14), LABundle.getLAString(15), "helpID",
                    2, 0, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
            new FormColumn("SEASONS", "SEASON", false, 0, 0, true, blankName, null, null, true, false, true,
                    false, FieldType.SHORT_TEXT, LABundle.getLAString(8), LABundle.getLAString(9),
                    "helpID", 0, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true, true, 3, null),
            new FormColumn("SEASONS", "STARTDATE", false, 0, 0, true, null, null, null, false, false, true,
                    false, FieldType.DATE_COMBO, LABundle.getLAString(16), LABundle.getLAString(17),
                    "helpID", 0, 2, 2, 1, 0.5, 1.0, 10, 1, margins, true, true, 4, null),
            new FormColumn("SEASONS", "ENDDATE", false, 0, 0, true, null, null, null, false, false, true, false,
                    FieldType.DATE_COMBO, LABundle.getLAString(18), LABundle.getLAString(19), "helpID",
                    2, 2, 2, 1, 0.5, 1.0, 10, 1, margins, true, true, 5, null),
            new FormColumn("SEASONS", "NOTES", false, 0, 0, true, null, null, null, false, false, true, false,
                    FieldType.MEMO_TEXT, LABundle.getLAString(10), LABundle.getLAString(11), "helpID",
                    0, 3, 4, 3, 0.5, 1.0, 10, 1, margins, true, true, 3, null), };

    FormColumn seasonColumn = null;
    FormColumn codeColumn = null;
    FormColumn seasonIdColumn = null;
    /**
     * Field initializers run after the super constructor but before setNodes, so this data set is
     * fetched again in the constructor once the SEASONS block is installed.
     */
    UpdatableQuery seasonTable = getDataSet();

    Integer zeroInteger = new Integer(0);

    /**
     * The constructor
     * 
     */
    public SeasonsCatalog(DatabaseConnection database, int viewType,
            HelpBroker helpBroker, LicensedAction appConfig,
            int instanceId, Color catalogColor) throws Exception {
        super(database, LABundle.getLAString(12), viewType,
                helpBroker, appConfig, instanceId, catalogColor);
        setNodes(new FormBlock[] { new FormBlock(database, "SEASONS", false,
                null, null, "SEASONS_ID", null, null,
                0, 0, 0,
                0, 0.0, 0.0, 10, 2, margins,
                columns, null) });
        // Done after setNodes, so the data set and the three column lookups below come from the
        // SEASONS block just installed.
        seasonTable = getDataSet();
        seasonColumn = getField("SEASON");
        seasonIdColumn = getField("SEASONS_ID");
        codeColumn = getField("CODE");
    }

    /**
     * At most one of seasonQueryReady and codeQueryReady is true. Both queries share seasonTable,
     * and preparing either one clears the other's condition and flag.
     */
    boolean seasonQueryReady = false;
    Condition seasonCondition = null;

    /**
     * Builds the select that finds a season by name on the shared seasonTable.
     */
    private void prepareSeasonQuery() {
        codeQueryReady = false;
        seasonQueryReady = false;
        // Instantiate and prepare the select to find the season
        seasonCondition = new Condition(seasonColumn);
        // The condition's expression is the column itself, so every select uses whatever value
        // seasonColumn holds at that moment. Set the value before selecting.
        seasonCondition.setExpression(seasonColumn);
        seasonTable.clearConditions();
        seasonTable.addCondition(seasonCondition);
        seasonTable.setRefreshOnFilter(false);
        try {
            seasonTable.prepareSelect();
            seasonQueryReady = true;
        } catch (Exception x) {
            LatteOut.println("Exception x = " + x);
        }
    }

    /**
     * Find the id of a season (or zero if the season does not exist)
     * 
     * @param seasonName
     *            the name of the season
     * @return the id of the season (or zero if the season does not exist)
     */
    public int findSeasonId(String seasonName) {
        // fetch the id of the season based on the season name
        seasonColumn.setValue(seasonName);
        // Prepared on first use, and again after a code lookup has replaced the name condition.
        if (!seasonQueryReady)
            prepareSeasonQuery();
        seasonTable.selectWithRetryNoRefresh();
        try {
            if (seasonTable.next())
                return seasonIdColumn.getInt();
            else
                return 0;
        } catch (Exception x) {
            // A read error is reported as 0, the same as no match, so callers cannot tell the two
            // apart.
            return 0;
        }
    }

    /**
     * Find the id of a season, or create it if it does not exist.
     * 
     * @param seasonName
     *            The name of the new season
     * @param code
     *            the code of the new season
     * @return The id of the new (or found) season
     */
    public int addSeason(String seasonName, String code) {
        // The lookup is by name only; the code passed in is not searched for.
        int thisId = findSeasonId(seasonName);
        if (thisId == 0) {
            // if the season does not exist then add the season
            try {
                this.seasonTable.save2(true, false, false);
                codeColumn.setValue(code);
                seasonColumn.setValue(seasonName);
                this.seasonTable.save2(false, true, true);
                reloadAll();
            } catch (Exception x) {
                LatteOut.println("Exception add season");
                return 0;
            }
            // The returned id is read from seasonIdColumn after reloadData, not taken from the
            // lookup above.
            thisId = this.seasonIdColumn.getInt();
        }
        return thisId;
    }

    boolean codeQueryReady = false;
    Condition codeCondition = null;

    /**
     * Same as prepareSeasonQuery but filters on CODE. It clears the name condition and the
     * seasonQueryReady flag.
     */
    private void prepareCodeQuery() {
        codeQueryReady = false;
        seasonQueryReady = false;
        // Instantiate and prepare the select to find the season
        codeCondition = new Condition(codeColumn);
        codeCondition.setExpression(codeColumn);
        seasonTable.clearConditions();
        seasonTable.addCondition(codeCondition);
        seasonTable.setRefreshOnFilter(false);
        try {
            seasonTable.prepareSelect();
            codeQueryReady = true;
        } catch (Exception x) {
            LatteOut.println("Exception x = " + x);
        }
    }

    /**
     * Find the id of a season based on the code
     * 
     * @param code
     *            The code to look for
     * @return the id of the season (or zero if the season does not exist)
     */
    public int findSeasonIdByCode(String code) {
        codeColumn.setValue(code);
        // Re-prepared after any name lookup, because that lookup replaced the code condition.
        if (!codeQueryReady)
            prepareCodeQuery();
        seasonTable.selectWithRetryNoRefresh();
        try {
            if (seasonTable.next())
                return seasonIdColumn.getInt();
            else
                return 0;
        } catch (Exception x) {
            // As in findSeasonId, an error reads as 0, the same as not found.
            return 0;
        }
    }

    /**
     * Find the id of a season by its code, or create a season with that code
     * 
     * @param code
     *            the code of the season
     * @return The id of the new (or found) season
     */
    public int addSeasonByCode(String code) {
        int thisId = findSeasonIdByCode(code);
        if (thisId == 0) {
            // if the season does not exist then add the season
            try {
                // Only the code is set. seasonColumn keeps its cleared default.
                this.seasonTable.save2(true, false, false);
                codeColumn.setValue(code);
                this.seasonTable.save2(false, true, true);
                reloadAll();
            } catch (Exception x) {
                LatteOut.println("Exception add season");
                return 0;
            }
            thisId = this.seasonIdColumn.getInt();
        }
        return thisId;
    }

    /**
     * This function is used to determine if it is okay to save the record. It
     * is overridden from CatalogPanel.
     * 
     * @return true if the commit can continue
     */
    @Override
    public boolean canCommit() {
        // Refuses to save a season that a style still refers to.
        StyleEditor s = null;

        try {
            // Create a temporary style editor with full permissions
            Permissions p = new Permissions();
            p.grantAll();
            s = new StyleEditor(database, viewType, helpBroker, appConfig,
                    instanceId, Color.yellow, p, false);
        } catch (Exception x) {
            if (s != null)
                s.closeForm();
            // If the style editor cannot be built, the commit is refused rather than allowed
            // without the check.
            return false;
        }

        // If the season is used by a style, can't continue
        if (s.isSeasonUsed(seasonIdColumn.getInt())) {
            (new MessageDialog(LABundle.getLAString(13))).show();
            // The temporary editor is closed on both the refuse path and the accept path.
            s.closeForm();
            return false;
        }

        s.closeForm();

        return true;
    }

}
