/*
 * Keeps an eight-flag permission set for each XSECURITY row and reads it back through the
 * CatalogPanel base class's data set. Each row holds two key texts in COLUMNA and COLUMNB. In
 * COLUMNC through COLUMNJ it holds one encoded string per flag, of the form id@COLUMNA
 * text@COLUMNB text@index@0 or 1. addEntry and updateEntry write those strings from a Permissions
 * object. getPermissions, toRow and getEntries rebuild a Permissions object by asking hasFlag
 * whether each column holds the granted form. Every method queries through the one shared cursor
 * table14, so each call replaces the previous query's conditions and current row.
 */
package com.teldelix.cats.XSecurity.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.security.ProgressFrame;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;

public class XSecurityManager extends com.teldelix.cats.CatalogPanel
{
    /**
     * Field handles looked up by name in the constructor. flag0Column through flag7Column map to
     * COLUMNC through COLUMNJ in order, and idColumn is read after table14.next() to get the
     * matched row's key.
     */
    private FormColumn idColumn, groupColumn,  memberColumn, flag0Column, flag1Column, flag2Column, flag3Column, flag4Column, flag5Column, flag6Column, flag7Column;

    /**
     * Cursor over the panel's data set, shared by every method and assigned at the end of the
     * constructor.
     */
    private UpdatableQuery table14 = null;
    /**
     * Twelve column definitions for the XSECURITY table: the integer key, DLM as a date field, and
     * ten short-text columns COLUMNA to COLUMNJ. The FormBlock built in the constructor binds
     * them.
     */
    private FormColumn columns[] = new FormColumn[]
    {
	new FormColumn("XSECURITY", "XSECURITY_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE,
		       LABundle.getLAString(1), LABundle.getLAString(1), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
	new FormColumn("XSECURITY", "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false, 0, null),
	new FormColumn("XSECURITY", "COLUMNA", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(1), LABundle.getLAString(1), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
	new FormColumn("XSECURITY", "COLUMNB", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(1), LABundle.getLAString(1), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
	new FormColumn("XSECURITY", "COLUMNC", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(1), LABundle.getLAString(1), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
	new FormColumn("XSECURITY", "COLUMND", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(1), LABundle.getLAString(1), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
	new FormColumn("XSECURITY", "COLUMNE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(1), LABundle.getLAString(1), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
	new FormColumn("XSECURITY", "COLUMNF", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(1), LABundle.getLAString(1), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
	new FormColumn("XSECURITY", "COLUMNG", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(1), LABundle.getLAString(1), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
	new FormColumn("XSECURITY", "COLUMNH", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(1), LABundle.getLAString(1), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
	new FormColumn("XSECURITY", "COLUMNI", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(1), LABundle.getLAString(1), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
	new FormColumn("XSECURITY", "COLUMNJ", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(1), LABundle.getLAString(1), "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, false, false, 0, null),
    };

    /**
     * Builds the form over the XSECURITY table. The field lookups and getDataSet come after
     * setNodes, so they work on the block it installs.
     */
    public XSecurityManager(DatabaseConnection connection, int storeID, HelpBroker hb, LicensedAction LA, int resultSetType, Color color) throws Exception
    {
        super(connection, LABundle.getLAString(2), storeID, hb, LA, resultSetType, color);

        // One FormBlock keyed on XSECURITY_ID, holding all twelve columns.
        setNodes(new FormBlock[] { new FormBlock(connection, "XSECURITY", false, null, null, "XSECURITY_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, columns, null) });

        idColumn = getField("XSECURITY_ID");
        this.groupColumn = getField("COLUMNA");
        this.memberColumn = getField("COLUMNB");
        this.flag0Column = getField("COLUMNC");
        this.flag1Column = getField("COLUMND");
        this.flag2Column = getField("COLUMNE");
        this.flag3Column = getField("COLUMNF");
        this.flag4Column = getField("COLUMNG");
        this.flag5Column = getField("COLUMNH");
        this.flag6Column = getField("COLUMNI");
        this.flag7Column = getField("COLUMNJ");

        table14 = getDataSet();
    }
    private boolean hasFlag(String defaultValue, String group, String member, String data, String field)
    {
	    try
	    {
		    // the stored flag is the encoded "id@group@member@index@1" string when the permission is granted
		    Value rawValue = new Value(defaultValue+"@"+group+"@"+member+"@"+data+"@"+"1");

		    // The comparison is made against strings that addEntry and updateEntry encoded, so a
		    // match relies on encode giving the same text for the same input.
		    rawValue.encode();

		    table14.clearConditions();
		    table14.addEqualityCondition("XSECURITY", "XSECURITY_ID", "=", defaultValue);
		    table14.addEqualityCondition("XSECURITY", field, "=", rawValue.getString());
		    table14.selectWithRetry();
		    if(table14.next() == false)
		    {
			    return (false);
		    }
		    else
		    {
			    return (true);
		    }
	    }
	    catch(Exception e)
	    {
		    LatteOut.println("####### Excpetion to get permission in XSecurity!!!");
		    e.printStackTrace();
		    return(false);
	    }
    }
    /**
     * Looks up the row whose COLUMNA equals user and whose COLUMNB equals group, after trimming
     * both, and fills a Permissions object from its eight flag columns. With no matching row, or
     * on any exception, including a null argument, it returns a new Permissions with its default
     * settings. If several rows match, only the first one read is used.
     */
    public Permissions getPermissions(String user, String group)
    {
	    try
	    {
		    String id = "";
		    user = user.trim();
		    group = group.trim();

	        table14.clearConditions();
		    table14.addEqualityCondition("XSECURITY", "COLUMNA", "=", user.trim());
		    table14.addEqualityCondition("XSECURITY", "COLUMNB", "=", group.trim());
		    table14.selectWithRetry();

		    if(table14.next())
		    {
			    // The key is read before the flag checks because each hasFlag call re-queries
			    // table14 and moves it off this row. Parsing through Integer turns 42 into 42, and
			    // non-numeric text throws into the catch.
			    id = new Integer(idColumn.getValue().toString()).toString();
			    // Indexes 0 to 7 go with COLUMNC to COLUMNJ in the order addEntry writes them.
			    // user and group fill the second and third string parts, matching COLUMNA and
			    // COLUMNB.
			    boolean canUse = hasFlag(id, user, group, "0", "COLUMNC");
			    boolean canEdit = hasFlag(id, user, group, "1", "COLUMND");
			    boolean canAdd = hasFlag(id, user, group, "2", "COLUMNE");
			    boolean canDelete = hasFlag(id, user, group, "3", "COLUMNF");
			    boolean canMakeGlobalChanges = hasFlag(id, user, group, "4", "COLUMNG");
			    boolean canDiscount = hasFlag(id, user, group, "5", "COLUMNH");
			    boolean canSeeCosts = hasFlag(id, user, group, "6", "COLUMNI");
			    boolean canRunReports = hasFlag(id, user, group, "7", "COLUMNJ");
			    Permissions perms = new Permissions();

			    perms.setCanUse(canUse);
			    perms.setCanEdit(canEdit);
			    perms.setCanAdd(canAdd);
			    perms.setCanDelete(canDelete);
			    perms.setCanMakeGlobalChanges(canMakeGlobalChanges);
			    perms.setCanDiscount(canDiscount);
			    perms.setCanSeeCosts(canSeeCosts);
			    perms.setCanRunReports(canRunReports);

			    return (perms);
		    }
		    else
		    {
			    return(new Permissions());
		    }
	    }
	    catch(Exception e)
	    {
		    LatteOut.println("Get Info. Exception!!!");
		    e.printStackTrace();
		    return(new Permissions());
	    }
    }

    /**
     * Builds one result row for getEntries from a key and the COLUMNA and COLUMNB texts, reading
     * all eight flags through hasFlag. The second argument fills the second string part, so it
     * must be the COLUMNA text. Returns null if anything throws.
     */
    private java.util.Vector toRow(String id, String group, String user)
    {
	    try
	    {
		    boolean canUse = hasFlag(id, group, user, "0", "COLUMNC");
		    boolean canEdit = hasFlag(id, group, user, "1", "COLUMND");
		    boolean canAdd = hasFlag(id, group, user, "2", "COLUMNE");
		    boolean canDelete = hasFlag(id, group, user, "3", "COLUMNF");
		    boolean canMakeGlobalChanges = hasFlag(id, group, user, "4", "COLUMNG");
		    boolean canDiscount = hasFlag(id, group, user, "5", "COLUMNH");
		    boolean canSeeCosts = hasFlag(id, group, user, "6", "COLUMNI");
		    boolean canRunReports = hasFlag(id, group, user, "7", "COLUMNJ");
		    Permissions perms = new Permissions();
		    perms.setCanUse(canUse);
		    perms.setCanEdit(canEdit);
		    perms.setCanAdd(canAdd);
		    perms.setCanDelete(canDelete);
		    perms.setCanMakeGlobalChanges(canMakeGlobalChanges);
		    perms.setCanDiscount(canDiscount);
		    perms.setCanSeeCosts(canSeeCosts);
		    perms.setCanRunReports(canRunReports);
		    java.util.Vector newRow = new java.util.Vector();
		    newRow.addElement(new Integer(id));	// ID
		    // The COLUMNA text is parsed as an integer here, so non-numeric text throws and makes
		    // the method return null. The COLUMNB text is kept as a String.
		    newRow.addElement(new Integer(group)); // GROUP
		    newRow.addElement(user);  // USER
		    newRow.addElement(perms); // Permissions
		    // Selected starts at 0 for every row.
		    newRow.addElement(new Integer(0));	// Selected
		    return (newRow);
	    }
	    catch(Exception e)
	    {
		    e.printStackTrace();
		    return (null);
	    }
    }
    /**
     * Lists every row whose COLUMNA equals group written in decimal, as rows built by toRow, and
     * shows a progress frame while it works. An empty matrix comes back when nothing matches.
     * After an exception, the rows built so far are returned.
     */
    public LatteMatrix getEntries(int group)
    {
        com.qualavan.util.LatteMatrix result = new com.qualavan.util.LatteMatrix();
        ProgressFrame pf = null;

        try
        {
	        // Matches are copied into findings first because toRow calls hasFlag, which re-queries
	        // table14. Building rows inside the while loop would replace the cursor being walked.
	        com.qualavan.util.LatteMatrix findings = new com.qualavan.util.LatteMatrix();
                table14.clearConditions();
                table14.addEqualityCondition("XSECURITY", "COLUMNA", "=", Integer.toString(group));
                table14.selectWithRetry();

		    String id = new Integer(idColumn.getValue().toString()).toString();
		    String user = groupColumn.getValue().getObject().toString().trim();
		    String group2 = memberColumn.getValue().getObject().toString().trim();

                while(table14.next())
                {
		    id = new Integer(idColumn.getValue().toString()).toString();
		    user = groupColumn.getValue().getObject().toString().trim();
		    group2 = memberColumn.getValue().getObject().toString().trim();
		    java.util.Vector newVector = new java.util.Vector();
		    newVector.addElement(id);
		    newVector.addElement(user);
		    newVector.addElement(group2);
		    findings.addRow(newVector);
		}
		// each result row: [ Integer ID, Integer group, String user, Permissions, Integer selected ]
		if (findings.size() == 0)
		{
			return(result);
		}
		// The frame is created only when there are rows. It is set to i, so with 5 rows it ends at
		// 4.
		int rows = findings.size();
		pf = new ProgressFrame();
		pf.startProgress(rows);
		for (int i=0;i<rows;i++)
		{
			result.addRow(toRow(findings.getElement(i, 0).toString(), findings.getElement(i, 1).toString(), findings.getElement(i, 2).toString()));
			pf.setProgress(i);
		}
        }
	    catch(Exception e)
        {
	        e.printStackTrace();

        }
	    // Reached after both the normal path and the catch, so the frame is disposed even when an
	    // exception interrupts the loop. The empty-result return exits before any frame exists.
	    if (pf != null)
	    {
		    pf.dispose();
	    }
	    pf = null;
        return (result);
    }

    /**
     * Writes a new row from entry: index 1 goes to COLUMNA, index 2 to COLUMNB, and index 3 must
     * be a Permissions; index 0 is not read. The key comes from idColumn after table14.commit(),
     * and that key is embedded in every flag string, so hasFlag finds the flags only under this
     * id. Returns the key, or -1 if anything throws, including a non-Permissions object at index
     * 3.
     */
    public Integer addEntry(Vector entry)
    {
        try
        {
	        table14.commit();

		Integer addMe = new Integer(idColumn.getValue().toString());
		String user = entry.get(1).toString().trim();
		String group = entry.get(2).toString().trim();
		int cu = 0;
		int ce = 0;
		int ca = 0;
		int cd = 0;
		int cmgc = 0;
		int cdis = 0;
		int csc = 0;
		int crr = 0;
		Permissions perms = (Permissions)entry.get(3);
		cu = perms.getCanUse() ? 1 : 0;
		ce = perms.getCanEdit() ? 1 : 0;
		ca = perms.getCanAdd() ? 1 : 0;
		cd = perms.getCanDelete() ? 1 : 0;
		cmgc = perms.getCanMakeGlobalChanges() ? 1 : 0;
		cdis = perms.getCanDiscount() ? 1 : 0;
		csc = perms.getCanSeeCosts() ? 1 : 0;
		crr = perms.getCanRunReports() ? 1 : 0;
		// Each flag becomes id@user@group@index@0 or 1. With key 7, user 3, group clerk and edit
		// allowed, ce1 holds 7@3@clerk@1@1 before encoding. Denied flags end in 0, which hasFlag
		// never matches.
		Value cu1 = new Value(addMe.toString()+"@"+user+"@"+group+"@0@"+cu);
		Value ce1 = new Value(addMe.toString()+"@"+user+"@"+group+"@1@"+ce);
		Value ca1 = new Value(addMe.toString()+"@"+user+"@"+group+"@2@"+ca);
		Value cd1 = new Value(addMe.toString()+"@"+user+"@"+group+"@3@"+cd);
		Value cmgc1 = new Value(addMe.toString()+"@"+user+"@"+group+"@4@"+cmgc);
		Value cdis1 = new Value(addMe.toString()+"@"+user+"@"+group+"@5@"+cdis);
		Value csc1 = new Value(addMe.toString()+"@"+user+"@"+group+"@6@"+csc);
		Value crr1 = new Value(addMe.toString()+"@"+user+"@"+group+"@7@"+crr);
		cu1.encode();
		ce1.encode();
		ca1.encode();
		cd1.encode();
		cmgc1.encode();
		cdis1.encode();
		csc1.encode();
		crr1.encode();
		// Values are placed on the form's columns, then saved by tryUpdate.
		groupColumn.setValue(new Value(user));
		memberColumn.setValue(new Value(group));
		flag0Column.setValue(cu1.getObject());
		flag1Column.setValue(ce1.getObject());
		flag2Column.setValue(ca1.getObject());
		flag3Column.setValue(cd1.getObject());
		flag4Column.setValue(cmgc1.getObject());
		flag5Column.setValue(cdis1.getObject());
		flag6Column.setValue(csc1.getObject());
		flag7Column.setValue(crr1.getObject());
		tryUpdate();

		return (addMe);
        }
        catch(Exception e)
        {
	        LatteOut.println("New xSecurity Exception!!!");
            e.printStackTrace();
	        return(new Integer(-1));
        }
    }

    /**
     * Rewrites the row whose key is entry's index 0, using the same layout as addEntry. Returns
     * false when no row has that key or when anything throws, and true once tryUpdate has been
     * called.
     */
    public boolean updateEntry(Vector entry)
    {
        try
        {
            Integer addMe = new Integer(entry.get(0).toString());
		String user = entry.get(1).toString().trim();
		String group = entry.get(2).toString().trim();
		int cu = 0;
		int ce = 0;
		int ca = 0;
		int cd = 0;
		int cmgc = 0;
		int cdis = 0;
		int csc = 0;
		int crr = 0;
		Permissions perms = (Permissions)entry.get(3);
		table14.clearConditions();
		table14.addEqualityCondition("XSECURITY", "XSECURITY_ID", "=", addMe.toString());
		table14.selectWithRetry();
		if(table14.next())
		{
			cu = perms.getCanUse() ? 1 : 0;
			ce = perms.getCanEdit() ? 1 : 0;
			ca = perms.getCanAdd() ? 1 : 0;
			cd = perms.getCanDelete() ? 1 : 0;
			cmgc = perms.getCanMakeGlobalChanges() ? 1 : 0;
			cdis = perms.getCanDiscount() ? 1 : 0;
			csc = perms.getCanSeeCosts() ? 1 : 0;
			crr = perms.getCanRunReports() ? 1 : 0;
			// All eight strings are rebuilt, even for unchanged flags, because they embed the user
			// and group. A changed COLUMNA or COLUMNB would otherwise leave flags that hasFlag can
			// no longer match.
			Value cu1 = new Value(addMe.toString()+"@"+user+"@"+group+"@0@"+cu);
			Value ce1 = new Value(addMe.toString()+"@"+user+"@"+group+"@1@"+ce);
			Value ca1 = new Value(addMe.toString()+"@"+user+"@"+group+"@2@"+ca);
			Value cd1 = new Value(addMe.toString()+"@"+user+"@"+group+"@3@"+cd);
			Value cmgc1 = new Value(addMe.toString()+"@"+user+"@"+group+"@4@"+cmgc);
			Value cdis1 = new Value(addMe.toString()+"@"+user+"@"+group+"@5@"+cdis);
			Value csc1 = new Value(addMe.toString()+"@"+user+"@"+group+"@6@"+csc);
			Value crr1 = new Value(addMe.toString()+"@"+user+"@"+group+"@7@"+crr);
			cu1.encode();
			ce1.encode();
			ca1.encode();
			cd1.encode();
			cmgc1.encode();
			cdis1.encode();
			csc1.encode();
			crr1.encode();
			groupColumn.setValue(new Value(user));
			memberColumn.setValue(new Value(group));
			flag0Column.setValue(cu1.getObject());
			flag1Column.setValue(ce1.getObject());
			flag2Column.setValue(ca1.getObject());
			flag3Column.setValue(cd1.getObject());
			flag4Column.setValue(cmgc1.getObject());
			flag5Column.setValue(cdis1.getObject());
			flag6Column.setValue(csc1.getObject());
			flag7Column.setValue(crr1.getObject());
			tryUpdate();
			return (true);
		}
	    return(false);
        }
        catch(Exception e)
        {
	        LatteOut.println("Update xSecurity Exception!!!");
            e.printStackTrace();
            return(false);
        }
    }

    /**
     * Deletes the row whose key equals entry's index 0. Returns true whether or not such a row
     * existed, and false only when an exception is thrown.
     */
    public boolean removeEntry(Vector entry)
    {
        try
        {
	        table14.clearConditions();
            table14.addEqualityCondition("XSECURITY", "XSECURITY_ID", "=", entry.get(0).toString());
	        table14.selectWithRetry();
	        if(table14.next())
	        {
		        table14.deleteRow();
	        }
            return(true);
        }
        catch(Exception e)
        {
	        LatteOut.println("Remove xSecurity Exception!!!");
            e.printStackTrace();
	        return(false);
        }
    }

    /**
     * Deletes every row whose COLUMNA equals user, the same column getEntries filters on. Zero
     * matches still returns true. False means an exception stopped it, possibly after some rows
     * were already deleted.
     */
    public boolean removeGroup(String user)
    {
        try
        {
		table14.clearConditions();
	        table14.addEqualityCondition("XSECURITY", "COLUMNA", "=", user);
	        table14.selectWithRetry();
		while(table14.next())
		{
			table14.deleteRow();
		}
            return(true);
        }
        catch(Exception e)
        {
	        LatteOut.println("Remove all groups exception on xSecurity!!!");
            e.printStackTrace();
            return(false);
        }
    }
}
