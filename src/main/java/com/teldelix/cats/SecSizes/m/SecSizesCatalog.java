/*
 * Backs a catalog panel over the SECSIZES table, built from one form block of five columns, that
 * finds, adds and lists sizes through the shared data set secSizesQuery. findSizeId and addSize
 * reuse one prepared condition bound to sizeField, tracked by conditionsBuilt. getSizes and
 * getSizeName replace the query's conditions and clear that flag, so the next findSizeId rebuilds
 * its condition. canCommit opens temporary item and size-matrix forms to refuse a commit while the
 * current size is still referenced.
 */
package com.teldelix.cats.SecSizes.m;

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
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.cats.SecSizesToMatrix.m.SecSizesToMatrixForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;

public class SecSizesCatalog extends CatalogPanel {

    /**
     * Column names here are the keys the constructor passes to getField; the id column starts at
     * Integer 0, and CODE and SECSIZE start from blankName.
     */
    FormColumn[] columns =
    {
      new FormColumn("SECSIZES", "SECSIZES_ID",       true,        0, 0, true, new Integer(0), null,       null,    false, false, true, false, FieldType.INTEGER_RANGE,LABundle.getLAString(1),      LABundle.getLAString(1),       "helpID",          0, 0,                      0, 0, 0,                   0,                   10, 2, margins , false , false, 0, null),  //SECSIZES_ID
         new FormColumn("SECSIZES", "DLM",            false,        0, 0, true, null,       null,      null,      false, false, true, false, FieldType.DATE_FIELD, "",                             "",                            "helpID",          0, 0,                      0, 0, 0,                   0,                   10, 1, margins , false , false, 0, null),
         new FormColumn("SECSIZES", "CODE",           false,        0, 0, true, blankName,  null,      null,      false, false, true, false, FieldType.SHORT_TEXT,  LABundle.getLAString(4),       LABundle.getLAString(5),        "helpID",          0, 0,                      2, 1, 0.5d,                0,                   10, 2, margins , true  , true, 0, null),  //SECSIZES_CODE
         new FormColumn("SECSIZES", "SECSIZE",        false,        0, 0, true, blankName,  null,      null,      true, false, true, false, FieldType.SHORT_TEXT,   LABundle.getLAString(6),   LABundle.getLAString(7),  "helpID",          0, 1,                      4, 1, 0.5d,                0,                   10, 2, margins , true  , true, 0, null),  //SECSIZES_SIZE
         new FormColumn("SECSIZES", "NOTES",          false, 0, 0, true, null, null,      null,      false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(8),LABundle.getLAString(9), "helpID", 0, 3, 4, 3, 0.5d, 1.0d, 10, 1, margins, true,true, 0, null)
    };

    /**
     * The field initialiser runs before the constructor body, so this first fetch happens before
     * any block is installed.
     */
    UpdatableQuery secSizesQuery = getDataSet();

    /**
     * Stays false until the first findSizeId runs runSizeQuery.
     */
    boolean conditionsBuilt = false;

    FormColumn sizeField = null;
    FormColumn codeField = null;
    FormColumn idField  = null;
    Integer zeroValue = new Integer(0);
    /**
     * Bound to sizeField as its expression, so each select filters on whatever value sizeField
     * holds at that moment.
     */
    Condition sizeCondition = null;

    public SecSizesCatalog(DatabaseConnection dbaccess0, int windowMode,  HelpBroker helpBroker,  LicensedAction config, int sysID, Color catalog_Background) throws Exception {
        super(dbaccess0, LABundle.getLAString(10), windowMode, helpBroker, config,  sysID,  catalog_Background);
        // Pharmacy and generic installs get their own window titles; other installs keep the title
        // passed to super.
        if(isPharmacy) setTitle(LABundle.getLAString(11)) ;
        else if(isGeneric) setTitle(LABundle.getLAString(19)) ;
        setNodes(
            new FormBlock[] {
            new FormBlock(dbaccess0, "SECSIZES", false, null, null, "SECSIZES_ID", null, null, 0, 0, 0, 0, 0, 0, 10, 2, margins, columns, null)
            });
        // These lookups follow setNodes, which installs the block built from columns.
        sizeField = getField("SECSIZE");
        codeField = getField("CODE");
        idField  = getField("SECSIZES_ID");
        // Pharmacy and generic installs relabel the same fields; other installs keep the column
        // labels from columns.
        if(isPharmacy) {
            sizeField.setLabel(LABundle.getLAString(12));
            sizeField.setDescription(LABundle.getLAString(13));
            codeField.setDescription(LABundle.getLAString(14));
            getField("NOTES").setDescription(LABundle.getLAString(15));
        } else if(isGeneric) {
            sizeField.setLabel(LABundle.getLAString(20));
            sizeField.setDescription(LABundle.getLAString(21));
            codeField.setDescription(LABundle.getLAString(22));
            getField("NOTES").setDescription(LABundle.getLAString(23));
        }
        // This fetch comes after setNodes, so secSizesQuery is read once the block exists.
        secSizesQuery = getDataSet();
    }

    /**
     * Guarded by conditionsBuilt, which getSizes and getSizeName clear. findSizeId changes only
     * sizeField's value between selects, so it relies on this condition reading the field's
     * current value.
     */
    private void runSizeQuery() {  // build 'find sec size' condition set
        sizeCondition = new Condition(sizeField);
        sizeCondition.setExpression(sizeField);
        // Clearing first leaves the size match as the only filter on the shared query.
        secSizesQuery.clearConditions();
        secSizesQuery.addCondition(sizeCondition);
        secSizesQuery.setRefreshOnFilter(false);
        try {
            secSizesQuery.prepareSelect();
        }
        catch(Exception x) { LatteOut.println("Exception x = " + x);  ; }
        conditionsBuilt = true;
    }

    public int findSizeId(String sizeName) {
        // A zero return means no size was found; null and empty names skip the query entirely.
        if (sizeName == null) return 0;
        if (sizeName.length() == 0) return 0;
        // The value is set before runSizeQuery, so a condition built on the first call already
        // sees this name.
        sizeField.setValue(sizeName);
        if (!conditionsBuilt) {
            runSizeQuery();
        }
        // Makes up to four selects, putting one more leading space in front each time: "M", then "
        // M", "  M", "   M"; if all four miss, the method returns 0 and sizeField is left holding
        // the padded text.
        for (int i=0; i<4; i++) {
            secSizesQuery.selectWithRetryNoRefresh();
            try {
                if (secSizesQuery.next()) {
                    // The id comes from the query's current row, the first match.
                    return idField.getInt();
                }
            }
            catch (Exception e) {
                // A failure while reading the result is reported as 0, the same as no match.
                return 0;
            }
            sizeName = " " + sizeName;
            sizeField.setValue(sizeName);   // try again with space...
        }
        return 0;
    }

    //insert new, if not already in table; if not new, return existing id#
    public int addSize(String sizeName, String code) {
        // Gives up only when both sizeName and code are null or empty; a null name with a
        // non-empty code still goes on to the lookup and insert.
        if (sizeName == null) {
            if (code == null)
                return 0;
            if(code.length() == 0)
                return 0;
        }
        else if(sizeName.length() == 0) {
            if (code == null)
                return 0;
            if(code.length() == 0)
                return 0;
        }
        // An existing row is returned as is; its code is not updated.
        int existingId = findSizeId(sizeName);
        if (existingId == 0) {
            try {
                // The new row is started before the values are set, so they land in that row
                // rather than in the row findSizeId last matched.
                secSizesQuery.save2(true,false,false);    // new - no commit yet...
                // sizeName is set again because findSizeId may have left sizeField holding a
                // space-padded copy.
                sizeField.setValue(sizeName);
                codeField.setValue(code);
                secSizesQuery.save2(false,true,true);     // Don't force an insert, but do commit.
                // The id is read from the row just committed.
                return idField.getInt();
            }
            catch (Exception e1) {
                LatteOut.println("Exception add secSize");
                return 0;
            }
        }
        else
            return existingId;
    }

    /**
     * Collects the SECSIZE text of every row, in the order the query returns them; after an
     * exception, the names read so far are still returned.
     */
    public Vector getSizes() {
        Vector sizes = new Vector();
        String sizeName;
        try {
            if (sizeField == null) sizeField = getField("SECSIZE");
             secSizesQuery.clearConditions();
             // The find condition was just removed, so the flag is cleared to make the next
             // findSizeId rebuild it.
             conditionsBuilt = false;
             secSizesQuery.selectWithRetry();
             while (secSizesQuery.next()) {
                 sizeName = sizeField.getValue().getString();
                 sizes.addElement(sizeName);
             }
        }
        catch (Exception e) {
        LatteOut.println("Get Sizes Exception!!!");
        }
        return sizes;
    }

    // returns null when no row has the given id
    public String getSizeName(String id)
    {
        try
        {
            if (sizeField == null) sizeField = getField("SECSIZE");
            secSizesQuery.clearConditions();
            conditionsBuilt = false;
            // The id is passed as text to an equality condition on SECSIZES_ID.
            secSizesQuery.addEqualityCondition("SECSIZES", "SECSIZES_ID","=", id);
            secSizesQuery.selectWithRetry();
            if (secSizesQuery.next())
            {
                String sizeName = sizeField.getValue().getString();
                return sizeName;
            }
        }
        catch (Exception e) {
            LatteOut.println("Get Sizes Name Exception!!!");
        }
        return null;
    }

    // refuse when an item or a sec. size matrix still refers to this size
    @Override
    public boolean canCommit()
    {
        // Both forms are built only for this check and are closed on every path before the method
        // returns.
        int _id=0;
        ItemForm iform = null;
        SecSizesToMatrixForm sform = null;
        try
        {
            Permissions perms = new Permissions();
            // The temporary item form is given full permissions.
            perms.grantAll();
            iform = new ItemForm(database, viewType, helpBroker, appConfig, instanceId, Color.yellow, perms, false);
            sform = new SecSizesToMatrixForm(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);
        }
        catch (Exception e)
        {
            // If either form fails to build, whichever one exists is closed and the commit is
            // refused.
            if(iform != null) iform.closeForm();
            if(sform != null) sform.closeForm();
            return false;
        }
        // Checks use the id of the record currently shown in this catalog.
        _id = idField.getInt();
        boolean exists = iform.existsSecSize(_id);
        boolean used = sform.isSecSizeUsed(_id);
        boolean ok = true;
        // Item references are checked first, so only one message appears even when both checks
        // match.
        if (exists)
        {
            MessageDialog md = new MessageDialog(LABundle.getLAString(17));
            md.show();
            ok = false;
        }
        else if (used)
        {
            MessageDialog md = new MessageDialog(LABundle.getLAString(18));
            md.show();
            ok = false;
        }
        iform.closeForm();
        sform.closeForm();
        return ok;
    }

}
