/*
 * Defines the adjust types catalog panel and the lookups that other code makes against it. The
 * constructor registers two blocks: the ADJUSTTYPES rows keyed on ADJUSTTYPES_ID, and a GLACCOUNTS
 * block whose only column name shared with them is GLACCOUNTS_ID. It then keeps the two ID fields
 * and the panel's data set. findAdjustType puts the wanted ID into adjustTypeIdField, prepares the
 * filtered query once through runQuery, and selects. findGlAccountId builds on that to read the
 * ledger account field, and getGlAccountId reads that field as it stands.
 */
package com.teldelix.cats.AdjustTypes.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class AdjustTypesForm extends CatalogPanel
{
    String adjustTypesTable = "ADJUSTTYPES";
    String adjustTypesTitle = LABundle.getLAString(1);
    UpdatableQuery adjustTypesQuery = null;

    /**
     * Field initializers run after the CatalogPanel constructor returns, so margins and blankName
     * here hold what that constructor set. Labels come from LABundle rows 2, 3, 6, 7, 9 and 10,
     * while DLM and the trailing GLACCOUNTS_ID pass empty strings.
     */
    FormColumn[] adjustTypesColumns =
         {
            new FormColumn(adjustTypesTable
                ,"ADJUSTTYPES_ID", true, 0, 0, true
                , new Integer(0), null, null, false, false, true
                , false, FieldType.INTEGER_RANGE
                , LABundle.getLAString(2)
                , LABundle.getLAString(3), "helpID"
                , 0, 0, 0, 0, 0.5, 0.0, 10, 2
                , margins, false, false, 0, null)
            ,
            new FormColumn(adjustTypesTable
                           ,"DLM", false, 0, 0, true
                           , null, null, null, false, false, true
                           , false, FieldType.DATE_FIELD, "", ""
                           , "helpID", 0, 0, 0, 0
                           , 0, 0, 10, 1, margins, false
                           , false, 0, null)
            ,
            new FormColumn(adjustTypesTable
                           ,"ADJUSTTYPE", false, 0, 0, true
                           , blankName, null, null, true, false, true
                           , false, FieldType.SHORT_TEXT
                           , LABundle.getLAString(6)
                           , LABundle.getLAString(7), "helpID"
                           , 0, 1, 4, 1, 0.5, 0.0, 10, 2
                           , margins, true, true, 0, null)
            ,
            new FormColumn(adjustTypesTable
                           ,"NOTES", false, 0, 0, true
                           , blankName, null, null, false, false, true
                           , false, FieldType.MEMO_TEXT
                           , LABundle.getLAString(9)
                           , LABundle.getLAString(10), "helpID"
                           , 0, 5, 4, 3, 0.5, 1.0, 10, 1
                           , margins, true, true, 0, null)
            ,
            new FormColumn(adjustTypesTable
                           ,"GLACCOUNTS_ID", false, 0, 0, true
                           , new Integer(0), null, null, false, false, true
                           , false, FieldType.INTEGER_RANGE, "", ""
                           , "helpID", 0, 0, 0, 0, 0.5, 0, 10, 2, margins, false
                           , false, 0, null)
          };
    /**
     * The ledger account columns take their labels from LABundle rows 11 to 14, and the first
     * carries a ColumnRelation over GLACCOUNTS between ACCOUNTNUM and GLACCOUNTS_ID.
     */
    FormColumn[] glAccountsColumns =
        {
            new FormColumn("GLACCOUNTS"
                           ,"GLACCOUNTS_ID", false, 0, 0, true
                           , new Integer(0), null, null, false, false, true
                           , false, FieldType.INTEGER_FIELD
                           , LABundle.getLAString(11)
                           , LABundle.getLAString(12), "helpID"
                           , 0, 0, 4, 1, 0.5, 0, 10, 2, margins, true
                           , true, 0
                           , new ColumnRelation("GLACCOUNTS"
                                                , "ACCOUNTNUM","GLACCOUNTS_ID")),
            new FormColumn("GLACCOUNTS"
                           ,"ACCOUNTNAM", false, 0, 0, true
                           , new String(" "), null, null, false, false, true
                           , false, FieldType.SHORT_TEXT
                           , LABundle.getLAString(13)
                           , LABundle.getLAString(14), "helpID"
                           , 4, 0, 4, 1, 0.5, 0, 10, 2, margins, true
                           , false, 0
                           , null)
        };
    UpdatableQuery unusedDataSet = null;
    FormColumn adjustTypeIdField;
    FormColumn glAccountIdField;
    /**
     * False until runQuery has run once; after that findAdjustType reuses the prepared query
     * instead of building the condition again.
     */
    boolean loaded = false;
    com.qualavan.db.Condition adjustTypeCondition = null;


    public AdjustTypesForm(DatabaseConnection database, int stationNumber,
       HelpBroker helpBroker, LicensedAction licensed, int newWindowMode,
       Color backGroundColor)
        throws Exception
    {
        super(database, LABundle.getLAString(8), stationNumber, helpBroker,
              licensed, newWindowMode, backGroundColor);
        // The GLACCOUNTS block takes its caption from LABundle row 15, and the window title above
        // uses row 8.
        setNodes(new FormBlock[]
                 {
                    new FormBlock(database, adjustTypesTable, false
                                  , null, null, "ADJUSTTYPES_ID"
                                  , null, null
                                  , 0, 0, 0, 0
                                  , 0, 0
                                  , 10, 2
                        , margins, adjustTypesColumns, null),
                    new FormBlock(database, "GLACCOUNTS", true
                        , LABundle.getLAString(15)
                        , null, "GLACCOUNTS_ID"
                        , "GLACCOUNTS_ID", "GLACCOUNTS_ID", 0, 2
                        , 4, 2
                        , 0, 0
                        , 10, 2
                        , margins, glAccountsColumns, null)
                 }
                );
        // These lookups and getDataSet come after setNodes, which is where the blocks and their
        // columns are handed to the panel.
        adjustTypeIdField = getField("ADJUSTTYPES_ID");
        glAccountIdField = getField("GLACCOUNTS_ID");
        adjustTypesQuery = getDataSet();
    }

    /**
     * Prepares the select once. The query's conditions are replaced by a single one built with
     * adjustTypeIdField as both its column and its expression, and refresh on filter is turned
     * off. loaded becomes true even when prepareSelect throws, so later calls do not prepare
     * again.
     */
    private void runQuery()
    {
        loaded = false;
        adjustTypeCondition = new Condition(adjustTypeIdField);
        adjustTypeCondition.setExpression(adjustTypeIdField);
        adjustTypesQuery.clearConditions();
        adjustTypesQuery.addCondition(adjustTypeCondition);
        adjustTypesQuery.setRefreshOnFilter(false);
        try
        {
            adjustTypesQuery.prepareSelect();
        } catch (Exception x)
        {
            LatteOut.println("Exception x = " + x);
        }
        loaded = true;
    }

    /**
     * Returns the ID field's value when a matching row is read, and 0 on no row or any exception.
     * For example, findAdjustType(7) gives 7 on a match and 0 otherwise, so an ID of 0 reads the
     * same as a miss.
     */
    public int findAdjustType(int typeID)
    {
        // Set before the select, because runQuery wired this field into the condition; this value
        // is how typeID reaches the query.
        adjustTypeIdField.setValue(new Integer(typeID));
        if (!loaded)
            runQuery();
        adjustTypesQuery.selectWithRetryNoRefresh();
        try
        {
            if (adjustTypesQuery.next())
                return adjustTypeIdField.getInt();
            return 0;
        }
        catch (Exception x)
        {
            return 0;
        }
    }

    /**
     * Reads the field without querying, so it reflects whatever row was last read into it, such as
     * one selected by findAdjustType.
     */
    public int getGlAccountId()
    {
        return
            glAccountIdField.getInt();
    }

    /**
     * Yields 0 both when the type is not found and when the found type's account is 0. The account
     * is read from glAccountIdField only after findAdjustType has selected the row.
     */
    public int findGlAccountId(int typeID)
    {
        int acct = 0;
        if (findAdjustType(typeID) != 0)
            acct = glAccountIdField.getInt();
        return acct;
    }

}
