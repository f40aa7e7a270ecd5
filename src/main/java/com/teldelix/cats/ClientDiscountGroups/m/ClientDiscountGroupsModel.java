/*
 * Models the CLIENTDISCGROUPS table as a single-block form and serves lookups, inserts, updates,
 * deletes and name lists of client discount groups by name or id. The constructor builds one
 * FormBlock from the column definitions and then resolves the id, name, discount and notes fields
 * from it. Each query method clears the data set's conditions, adds at most one equality
 * condition, selects, and reads the current row through those fields. The fields therefore hold
 * whichever row the last select positioned on. Errors are logged and become a false, empty, -1,
 * "<empty>" or 0 result instead of propagating.
 */
package com.teldelix.cats.ClientDiscountGroups.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.groups.GroupStore;

import java.awt.Color;
import java.util.Collections;
import java.util.Vector;

import javax.help.HelpBroker;

public class ClientDiscountGroupsModel extends CatalogPanel implements GroupStore {
	// Instance variables
	protected FormColumn idColumn;
	protected FormColumn nameColumn;
	protected FormColumn discountColumn;
	/**
	 * Data set captured once at construction and used only by findGroupId and insertGroup; the
	 * other methods fetch getDataSet() on each call.
	 */
	UpdatableQuery clientDiscGroupsQuery = null;

	/**
	 * Five positional column definitions, all in CLIENTDISCGROUPS: an INTEGER_RANGE id defaulting
	 * to 0, a DATE_FIELD DLM, and name, discount and notes fields labelled by LABundle entries
	 * 1/2, 6/7 and 3/4.
	 */
	FormColumn[] columns = {
			new FormColumn(
					"CLIENTDISCGROUPS",
					"CLIENTDISCGROUPS_ID",
					true,
					0,
					0, // Table row
					true,
					new Integer(0),
					null,
					null,
					false,
					false, // writeable
					true,
					false, // required and null ok
					FieldType.INTEGER_RANGE,
					"",
					"",
					"helpID",
					2,
					1, // Screen row
					2,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					false,
					false,
					0,
					null),
			new FormColumn(
					"CLIENTDISCGROUPS",
					"DLM",
					false,
					0,
					0,
					true,
					null,
					null,
					null,
					false,
					false, // writeable
					true,
					false, // required and null ok
					FieldType.DATE_FIELD,
					"",
					"",
					"helpID",
					0,
					0,
					0,
					0,
					0.0,
					0.0,
					10,
					1,
					margins,
					false,
					false,
					0,
					null),
			new FormColumn(
					"CLIENTDISCGROUPS",
					"CLIENTDISCGROUP",
					false,
					0,
					0,
					true,
					blankName,
					null,
					null,
					true,
					false, // writeable
					true,
					false, // required and null ok
					FieldType.SHORT_TEXT,
					LABundle.getLAString(1),
					LABundle.getLAString(2),
					"helpID",
					0,
					1,
					2,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					true,
					0,
					null),
			new FormColumn(
					"CLIENTDISCGROUPS",
					"GLOBDISCPERC",
					false,
					0,
					0,
					true,
					null,
					null,
					null,
					false,
					false, // writeable
					true,
					false, // required and null ok
					FieldType.DOUBLE_ALT,
					LABundle.getLAString(6),
					LABundle.getLAString(7),
					"helpID",
					0,
					2,
					2,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					true,
					0,
					null),
			new FormColumn(
					"CLIENTDISCGROUPS",
					"NOTES",
					false,
					0,
					0,
					true,
					null,
					null,
					null,
					false,
					false, // writeable
					true,
					false, // required and null ok
					FieldType.MEMO_TEXT,
					LABundle.getLAString(3),
					LABundle.getLAString(4),
					"helpID",
					0,
					3,
					4,
					3,
					0.5,
					1.0,
					10,
					1,
					margins,
					true,
					true,
					0,
					null) };

	public ClientDiscountGroupsModel(
			DatabaseConnection db,
			int logType,
			HelpBroker help,
			LicensedAction screenSecurityClassName,
			int formCode,
			Color databaseColorCode)
			throws Exception {
		// The panel title is LABundle entry 5.
		super(
				db,
				LABundle.getLAString(5),
				logType,
				help,
				screenSecurityClassName,
				formCode,
				databaseColorCode);
		// One block over CLIENTDISCGROUPS keyed by CLIENTDISCGROUPS_ID, holding the columns above
		// with no order fields.
		FormBlock[] nodes = {
				new FormBlock(
						db,
						"CLIENTDISCGROUPS",
						false,
						null,
						null,
						"CLIENTDISCGROUPS_ID",
						null,
						null, // order fields
						0,
						0,
						0,
						0,
						0.0,
						0.0,
						10,
						2,
						margins,
						columns,
						null)};
		setNodes(nodes);
		// The fields are looked up only after setNodes has installed the block; commentField is
		// not declared in this class and is bound to NOTES here.
		idColumn = getField("CLIENTDISCGROUPS_ID");
		nameColumn = getField("CLIENTDISCGROUP");
		discountColumn = getField("GLOBDISCPERC");
		commentField = getField("NOTES");

		clientDiscGroupsQuery = getDataSet();
	}

	/**
	 * @return always true
	 */
	@Override
	public boolean canCommit() {
		return true;
	}

	public void load() {
		// Reloads the data set through the superclass requery.
		super.requery();
	}

	public void unload() {
		// Discards any pending edit through the superclass.
		super.cancelEdit();
	}

	/**
	 * Adds a new group unless one with the same name already exists.
	 */
	public boolean addGroup(String name, Double discount, String notes) {
		boolean ret = false;
		// Selects by name, and only when no row matches does it commit, write name, discount and
		// notes into the fields and call tryUpdate; e.g. addGroup("Retail", 5.0, "") with "Retail"
		// present returns false and writes nothing.
		try {
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.addEqualityCondition("CLIENTDISCGROUPS", "CLIENTDISCGROUP", "=", name);
			query.selectWithRetry();

			if (query.next() == false) {
				query.commit();
				nameColumn.setValue(new Value(name));
				discountColumn.setValue(new Value(discount));
				commentField.setValue(new Value(notes));
				tryUpdate();

				ret = true;
			}
		} catch (Exception e) {
			LatteOut.println("ERROR: ClientDiscountGroups.addGroupModel(...)");
			e.printStackTrace();
		}

		return ret;
	}

	public boolean deleteGroup(Object name) {
		boolean ret = false;
		// A null name throws inside the try on toString(), so it is logged and false is returned;
		// only the first matching row is deleted.
		try {
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.addEqualityCondition(
					"CLIENTDISCGROUPS",
					"CLIENTDISCGROUP",
					"=",
					name.toString());
			query.selectWithRetry();

			if (query.next()) {
				query.deleteRow();
				ret = true;
			}
		} catch (Exception e) {
			LatteOut.println("ERROR: ClientDiscountGroups.removeGroupModel(...)");
			e.printStackTrace();
		}

		return ret;
	}

	public boolean updateGroup(String name, Double discount, String notes) {
		boolean ret = false;
		// The name only selects the row and is never rewritten; discount and notes are
		// overwritten, and false means no group had that name.
		try {
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.addEqualityCondition(
					"CLIENTDISCGROUPS",
					"CLIENTDISCGROUP",
					"=",
					name);
			query.selectWithRetry();

			if (query.next()) {
				discountColumn.setValue(new Value(discount));
				commentField.setValue(new Value(notes));
				tryUpdate();

				ret = true;
			}
		} catch (Exception e) {
			LatteOut.println("ERROR: ClientDiscountGroups.modifyGroupModel(...)");
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Returns the sorted names of all groups.
	 */
	public Vector getGroups() {
		Vector ret = new Vector();
		// With no conditions every row is selected; if an error stops the loop, the names read so
		// far are still sorted and returned.
		try {
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.selectWithRetry();

			while (query.next()) {
				ret.add(nameColumn.getValue().getObject());
			}
		} catch (Exception e) {
			LatteOut.println("ERROR: ClientDiscountGroups.namesGroupModel(...)");
			e.printStackTrace();
		}

		// Natural ordering, so the names must be mutually comparable.
		Collections.sort(ret);

		return ret;
	}

	/**
	 * Returns id, name, discount and notes of the named group, or an empty vector.
	 */
	public Vector findGroupRow(String name) {
		Vector ret = new Vector();
		// Elements are, in order, id, name, discount and notes of the first match.
		try {
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.addEqualityCondition(
					"CLIENTDISCGROUPS",
					"CLIENTDISCGROUP",
					"=",
					name);
			query.selectWithRetry();
			if (query.next()) {
				ret.add(idColumn.getValue().getObject());
				ret.add(nameColumn.getValue().getObject());
				ret.add(discountColumn.getValue().getObject());
				ret.add(commentField.getValue().getObject());
			}
		} catch (Exception e) {
			LatteOut.println("ERROR: ClientDiscountGroups.itemGroupModel(...)");
			e.printStackTrace();
		}

		return ret;
	}

	public Object getGroupId(Object name) {
		// Returns Integer -1 when the name is absent, null or the query fails, unlike findGroupId,
		// which uses 0.
		try {
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.addEqualityCondition(
					"CLIENTDISCGROUPS",
					"CLIENTDISCGROUP",
					"=",
					name.toString());
			query.selectWithRetry();

			if (query.next()) {
				return idColumn.getValue().getObject();
			}
		} catch (Exception e) {
			LatteOut.println("ERROR: ClientDiscountGroups.idGroupModel(...)");
			e.printStackTrace();
		}

		return new Integer(-1);
	}

	public Object getGroupName(Object id) {
		// Both a missing id and a failed query yield the text "<empty>".
		try {
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.addEqualityCondition(
					"CLIENTDISCGROUPS",
					"CLIENTDISCGROUPS_ID",
					"=",
					id.toString());
			query.selectWithRetry();

			if (query.next()) {
				return nameColumn.getValue().getObject();
			} else {
				return "<empty>";
			}
		} catch (Exception e) {
			LatteOut.println("ERROR: ClientDiscountGroups.nameGroupModel(...)");
			e.printStackTrace();
		}

		return "<empty>";
	}

	public double globalDiscount(Object id) {
		// Returns 0.0 both for a missing group and on error, so a group with a zero discount looks
		// the same as an absent one.
		try {
			UpdatableQuery query = getDataSet();
			query.clearConditions();
			query.addEqualityCondition(
					"CLIENTDISCGROUPS",
					"CLIENTDISCGROUPS_ID",
					"=",
					id.toString());
			query.selectWithRetry();

			if (query.next()) {
				return discountColumn.getDouble();
			}
		} catch (Exception e) {
			LatteOut.println("ERROR: ClientDiscountGroups.getGlobalDiscount(...)");
			e.printStackTrace();
		}

		return 0.0;
	}

	public int ensureGroup(String name) {
		// Relies on findGroupId returning 0 for "not found"; e.g. ensureGroup("Trade") with no
		// such group inserts it with discount 0.0 and empty notes and returns the new id, while
		// ensureGroup(null) ends with insertGroup returning 0.
		int ret = findGroupId(name);
		if (ret != 0)
			return ret;

		// could not find so insert
		ret = insertGroup(name, new Double(0.0), "");
		return ret;
	}

	/**
	 * Returns the id of the named group, or 0 if it is not found.
	 */
	public int findGroupId(String name) {
		int ret = 0;

		// A null name skips the query and returns 0.
		if (name != null) {
			try {

				clientDiscGroupsQuery.clearConditions();
				clientDiscGroupsQuery.addEqualityCondition(
						"CLIENTDISCGROUPS",
						"CLIENTDISCGROUP",
						"=",
						name);
				clientDiscGroupsQuery.selectWithRetry();

				if (clientDiscGroupsQuery.next()) {
					return idColumn.getInt();
				}
			} catch (Exception e) {
				LatteOut.println("ERROR: ClientDiscountGroups.getGroupId(...)");
				e.printStackTrace();
			}
		}

		return ret;
	}

	/**
	 * Inserts a new group and returns its id, or 0 on failure or an empty name.
	 */
	public int insertGroup(String name, Double discount, String notes) {
		// Rejects null or empty names before touching clientDiscGroupsQuery. Unlike addGroup, there is no
		// duplicate check.
		if (name == null)
			return 0;
		if (name.length() < 1)
			return 0;
		try {
			// Commits the stored data set first, then writes the three fields, calls tryUpdate and
			// reads the id back from idColumn.
			clientDiscGroupsQuery.commit();
			nameColumn.setValue(new Value(name));
			discountColumn.setValue(new Value(discount));
			commentField.setValue(new Value(notes));
			tryUpdate();

			return idColumn.getInt();
		} catch (Exception e) {
			LatteOut.println("ERROR: ClientDiscountGroups.addGroupModel(...)");
			e.printStackTrace();
		}
		return 0;
	}

}
