/*
 * Manages PAYMENTS rows in a catalog panel with linked PAYCATEGS and GLACCOUNTS blocks, and offers
 * helpers that look up and add payment rows from code. All helpers share one data set,
 * paymentsQuery: a lookup by PAYTYPE or by PAYMENTS_ID replaces its conditions, prepares a select
 * once and reuses it, changing only the field value before each select. Two flags track which
 * prepared condition is current, and switching lookup kind clears them so the next lookup prepares
 * again.
 */
package com.teldelix.cats.Payments.m;

import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.PayCategs.a.PayCategsCatalogFactory;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.SwingConstants;

public class PaymentCatalog extends CatalogPanel {

	/**
	 * Codes for field kinds; the numbering skips 6 and 13.
	 */
	public static final int TYPE_ID = 1;
	public static final int TYPE_TEXT = 2;
	public static final int TYPE_NUMBER = 3;
	public static final int TYPE_DATE = 4;
	public static final int TYPE_BOOLEAN = 5;
	public static final int TYPE_CURRENCY = 7;
	public static final int TYPE_LIST = 8;
	public static final int TYPE_MEMO = 9;
	public static final int TYPE_LOOKUP = 10;
	public static final int TYPE_FLAG = 11;
	public static final int TYPE_DECIMAL = 12;
	public static final int TYPE_TIMESTAMP = 14;
	public static final int TYPE_BLOB = 15;

	/**
	 * getField in the constructor finds columns here by name. The three id columns carry Integer
	 * 0, WEBSTORE Boolean false and MANUALUSE Boolean true as value objects.
	 */
	FormColumn[] paymentFields = {
		new FormColumn("PAYMENTS", "PAYMENTS_ID", true, 0, 0, true, new
		Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE,
		LABundle.getLAString(1),
		LABundle.getLAString(2), "helpID", 2, 1, 2, 1, .5, .0, 10, SwingConstants.LEFT, margins, true, false,
		0, null)
		,

		new FormColumn("PAYMENTS", "DLM", false, 0, 0, true, null, null, null, false, false, true, false,
		FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0.0, 0.0, 10, 1, margins, false, false,
		0, null)
		,

		new FormColumn("PAYMENTS", "PAYCATEGS_ID", false, 0, 0, true, new
		Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "",
		"", "helpID", 0, 0, 4, 1, .5, .0, 10, SwingConstants.LEFT, margins, false, false,
		0, null),

		new FormColumn("PAYMENTS", "GLACCOUNTS_ID", false, 0, 0, false, new
		Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, "",
		"", "helpID", 0, 0, 4, 1, .5, .0, 10, SwingConstants.LEFT, margins, false, false,
		0, null),

				new FormColumn("PAYMENTS", "PAYTYPE", false, 0, 0, true, blankName,
				null, null, true, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(7),
				LABundle.getLAString(8), "helpID", 0, 1, 2, 1, 0.5, 0.0,
				10, SwingConstants.LEFT, margins, true, true, 0, null),
		new FormColumn("PAYMENTS", "WEBSTORE", false, 0, 0, true, new Boolean(false), null, null, false, false, true,
				false, FieldType.INTEGER_BOX, LABundle.getLAString(23), LABundle.getLAString(24), "helpID",
				0, 2, 2, 1, 0.5, 0.0, 10, SwingConstants.LEFT, margins, true, true, 0, null),
		new FormColumn("PAYMENTS", "MANUALUSE", false, 0, 0, true, new Boolean(true), null, null, false, false, true,
				false, FieldType.INTEGER_BOX, LABundle.getLAString(25), LABundle.getLAString(26), "helpID",
				2, 2, 2, 1, 0.5, 0.0, 10, SwingConstants.LEFT, margins, true, true, 0, null),
				new FormColumn("PAYMENTS", "NOTES", false, 0, 0, true, null,
				null, null, false, false, true, false, FieldType.MEMO_TEXT,
				LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 0, 5, 4, 3, 0.5, 1.0, 10, 1, margins,
						true, true, 0, null)
	};

	/**
	 * One-column block for PAYCATEGS; its ColumnRelation ties PAYCATEGS_ID to the PAYCATEG column
	 * of that table.
	 */
	FormColumn[] payCategFields = {
		new FormColumn("PAYCATEGS", "PAYCATEGS_ID", false, 0, 0, true, new
		Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD,
		LABundle.getLAString(5),
		LABundle.getLAString(6), "helpID", 0, 0, 4, 1, .5, 0.0, 10, SwingConstants.LEFT, margins, true, true,
		0,
		new ColumnRelation("PAYCATEGS", "PAYCATEG", "PAYCATEGS_ID"))
	};
	/**
	 * GLACCOUNTS_ID is related to ACCOUNTNUM, and ACCOUNTNAM is a second column of the same block.
	 */
	FormColumn[] glAccountFields = {
		new FormColumn("GLACCOUNTS", "GLACCOUNTS_ID", false, 0, 0, true, new
		Integer(0), null, null, false, false, true, false, FieldType
		.INTEGER_FIELD, LABundle.getLAString(18), LABundle.getLAString(19), "helpID", 0, 0, 4, 1, .5, 0.0, 10,
		SwingConstants.LEFT, margins, true, true, 0,
		new ColumnRelation("GLACCOUNTS", "ACCOUNTNUM", "GLACCOUNTS_ID")),

		new FormColumn("GLACCOUNTS", "ACCOUNTNAM", false, 0, 0, true, new
		String(" "), null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(20), LABundle.getLAString(21), "helpID", 4, 0, 4, 1, .5, 0.0, 10,
		SwingConstants.LEFT, margins, true, false, 0, null)
	};
	/**
	 * Data set of the PAYMENTS block; every lookup method replaces its conditions and moves
	 * through its rows.
	 */
	UpdatableQuery paymentsQuery = null;
	/**
	 * Lookups write search values into these handles before a select and read the matched row from
	 * them after next().
	 */
	FormColumn payTypeField;
	FormColumn paymentIdField;
	FormColumn glAccountIdField;
	FormColumn webstoreField;
	FormColumn manualUseField;

	/**
	 * True once the PAYTYPE condition has been added and prepared; reset whenever another routine
	 * replaces the conditions.
	 */
	Condition payTypeCondition = null;
	boolean payTypeConditionSet = false;
	Condition webstoreCondition= null;

	/**
	 * Same role for the PAYMENTS_ID condition; after any routine that touches them, at most one of
	 * the two flags is true.
	 */
	boolean paymentIdConditionSet = false;
	Condition paymentIdCondition = null;


	public PaymentCatalog(DatabaseConnection dbconnection, int station, HelpBroker helpBroker, LicensedAction parent, int windowMode, Color color) throws Exception {
		// setNodes comes first, because the getField and getDataSet calls below look up what the
		// blocks passed to it declare.
		super(dbconnection, LABundle.getLAString(13), station, helpBroker, parent, windowMode, color);

		// Only the PAYCATEGS block gets a catalog factory; both linked blocks join on their id
		// columns.
		setNodes(new FormBlock[] {
			new FormBlock(dbconnection, "PAYMENTS", false, null, null, "PAYMENTS_ID", null, null, 0, 0, 0, 0,
						  0.0, 0.0, 10, SwingConstants.LEFT, margins, paymentFields, null),
			new FormBlock(dbconnection, "PAYCATEGS", true, LABundle.getLAString(12),
						  new PayCategsCatalogFactory(dbconnection, station, helpBroker, parent, windowMode),
						  "PAYCATEGS_ID", "PAYCATEGS_ID", "PAYCATEGS_ID", 0, 0, 4, 1, 0.0, 0.0, 10, SwingConstants.LEFT, margins,
						  payCategFields, null),
			new FormBlock(dbconnection, "GLACCOUNTS", true, LABundle.getLAString(22), null, "GLACCOUNTS_ID",
						  "GLACCOUNTS_ID", "GLACCOUNTS_ID", 0, 3, 4, 1, 0.0, 0.0, 10, SwingConstants.LEFT, margins,
						  glAccountFields, null),

		});

		payTypeField = getField("PAYTYPE");
		paymentIdField = getField("PAYMENTS_ID");
		glAccountIdField = getField("GLACCOUNTS_ID");
		webstoreField = getField("WEBSTORE");
		manualUseField = getField("MANUALUSE");
		paymentsQuery = getDataSet();
	}

	/**
	 * Replaces any condition on paymentsQuery with one built from PAYTYPE and prepares the select.
	 * A failed prepare is only logged and the flag is still raised, so later lookups do not retry
	 * it. Clearing paymentIdConditionSet makes the next selectPaymentId rebuild its own condition.
	 */
	private void runPayTypeQuery() {
		payTypeCondition = new Condition(payTypeField);
		payTypeCondition.setExpression(payTypeField);
		paymentsQuery.clearConditions();
		paymentsQuery.addCondition(payTypeCondition);
		paymentsQuery.setRefreshOnFilter(false);
		try {
			paymentsQuery.prepareSelect();
		}
		catch (Exception x) {
			LatteOut.println("Exception x = " + x);
		}
		payTypeConditionSet = true;
		paymentIdConditionSet = false;
	}

	/**
	 * Returns the PAYMENTS_ID of the first row whose PAYTYPE matches, or 0 for null or empty
	 * input, no match, or an exception from next or getInt. Only the first call prepares; for
	 * example, after "CASH" prepares the condition, a call with "VISA" just sets the field and
	 * selects again.
	 */
	public int findPaymentId(String payType) {
		if(payType == null) return 0;
		if(payType.length() == 0) return 0;
		payTypeField.setValue(payType);
		if(payTypeConditionSet == false) runPayTypeQuery();
		paymentsQuery.selectWithRetryNoRefresh();

		try {
			if(paymentsQuery.next() == false) return 0;
			return paymentIdField.getInt();
		}
		catch(Exception x) {}
		return 0;
	}

	/**
	 * Inserts a row only when findPaymentId gives 0, then reads the new row's PAYMENTS_ID back
	 * from the field after save2. An existing match is returned without saving; null or empty
	 * input, or a throwing save, gives 0.
	 */
	public int findOrAddPayment(String payType) {
		if(payType == null) return 0;
		if(payType.length() == 0) return 0;
		int id = findPaymentId(payType);
		if(id == 0) {
			try {
				payTypeField.setValue(payType);
				paymentsQuery.save2(false,true,true);
				id = paymentIdField.getInt();
			} catch (Exception ex) {
				LatteOut.println("Exception add payment");
				return 0;
			}
		}
		return id;
	}

	/**
	 * Checks the current row's PAYMENTS_ID; any other id, 0 included, lets the commit go ahead.
	 */
	@Override
	public boolean canCommit() {
		MessageDialog msgDlg = null;

		// Payment records 1, 2, 8 and 9 are refused with their own message
		switch(paymentIdField.getInt()) {
		case 1:
			msgDlg = new MessageDialog(
				LABundle.getLAString(14));
			msgDlg.show();
			return false;
		case 2:
			msgDlg = new MessageDialog(
				LABundle.getLAString(15));
			msgDlg.show();
			return false;
		case 8:
			msgDlg = new MessageDialog(
				LABundle.getLAString(16));
			msgDlg.show();
			return false;
		case 9:
			msgDlg = new MessageDialog(
				LABundle.getLAString(17));
			msgDlg.show();
			return false;
		}
		return true;
		}

		/**
		 * Lists every row with WEBSTORE true as a pair of PAYMENTS_ID and PAYTYPE strings, in
		 * query order. Both flags are cleared because the shared conditions are replaced, so the
		 * next findPaymentId or selectPaymentId prepares again. Gives an empty matrix when nothing
		 * matches and null if reading the rows throws.
		 */
		public LatteMatrix loadWebstorePayments () {
			LatteMatrix result = new LatteMatrix();
			paymentsQuery.clearConditions();
			payTypeConditionSet = false;
			paymentIdConditionSet = false;
			Vector<String> line;
			webstoreField.setBoolean2(true);
			webstoreCondition = new Condition(webstoreField);
			webstoreCondition.setExpression(webstoreField);
			paymentsQuery.addCondition(webstoreCondition);
			paymentsQuery.selectWithRetry();
			try {
				while (paymentsQuery.next()) {
					line = new Vector<String>();
					line.add(paymentIdField.getString());
					line.add(payTypeField.getString());
					result.addRow(line);

				}
			}
			catch (Exception x) {
				System.out.println("Exception x = " + x);
				result = null;
			}
				return result;
		}
	/**
	 * Counterpart of runPayTypeQuery for PAYMENTS_ID: both flags are cleared up front, the id
	 * condition replaces whatever was on paymentsQuery, and only paymentIdConditionSet is raised
	 * again, even when prepareSelect threw.
	 */
	private void runPaymentIdQuery() {
		paymentIdConditionSet=false;
		payTypeConditionSet = false;
		paymentIdCondition = new Condition(paymentIdField);
		paymentIdCondition.setExpression(paymentIdField);
		paymentsQuery.clearConditions();
		paymentsQuery.addCondition(paymentIdCondition);
		paymentsQuery.setRefreshOnFilter(false);
		try {
			paymentsQuery.prepareSelect();
		}
		catch (Exception x) {
			LatteOut.println("Exception x = " + x);
		}
		paymentIdConditionSet = true;
	}
	/**
	 * Makes the row with PAYMENTS_ID id current and returns id, or 0 when no row matches or
	 * reading throws. When the field already holds id, no query runs; for example, two calls with
	 * 5 in a row select only once.
	 */
	public int selectPaymentId (int id) {
		if (paymentIdField.getInt() == id) return id;
		paymentIdField.setInt2(id);
		if(paymentIdConditionSet == false) runPaymentIdQuery();
		paymentsQuery.selectWithRetryNoRefresh();

		try {
			if (paymentsQuery.next() == false) return 0;
			return paymentIdField.getInt();
		}
		catch (Exception x) {}
		return 0;
	}

	/**
	 * Reads the current row, whichever lookup last positioned it; no query runs.
	 */
	public int getGlAccountId () {
		return glAccountIdField.getInt();
	}

	/**
	 * Gives 0 when no payment with payId exists, otherwise that row's GLACCOUNTS_ID; the row stays
	 * current afterwards.
	 */
	public int getGlAccountIdFor (int payId) {
		int result = 0;
		if (selectPaymentId(payId) != 0) {
			result = glAccountIdField.getInt();
		}
		return result;
	}

	/**
	 * Gives false both for a missing payment and for one with MANUALUSE off, so the result alone
	 * cannot tell these two cases apart.
	 */
	public boolean isManualUse (int payId) {
		boolean result= false;
		if (selectPaymentId(payId) != 0) {
			result = manualUseField.getBoolean();
		}
		return result;
	}
}
