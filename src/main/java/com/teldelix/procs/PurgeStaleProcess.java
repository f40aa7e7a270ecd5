/*
 * Purges records older than a user-chosen cutoff date. For each transaction header table it finds
 * the first id dated after the cutoff and deletes header and detail rows below that id. It then
 * deletes items with zero total stock that are either below the lowest item id still in any detail
 * table or had no sale or receipt since the cutoff, together with their stock and audit rows.
 * Finally it deletes styles left with no items. Ids are compared instead of dates, so the code
 * relies on ids growing with their dates. The item scan runs on a separate connection and walks
 * the items and summed stock queries in parallel by items_id.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.IntegerSet;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

public class PurgeStaleProcess extends SqlThread  {

	/**
	 * Edge id and lowest remaining item id for each header and detail pair. They are only set and
	 * read inside execute.
	 */
	int adjustId = 0;
	int minAdjustItemId = 0;

	int receiptsId = 0;
	int minReceiptItemId = 0;

	int slipsId = 0;
	int minSlipItemId = 0;

	int propSlipsId = 0;
	int minPropSlipItemId = 0;

	int invoicesId = 0;
	int minInvoiceItemId = 0;

	int purchaseOrdersId = 0;
	int minPurchaseItemId = 0;

	int lostSalesId = 0;
	int minLostSaleItemId = 0;

	int saleOrderId = 0;
	int minSaleOrderItemId = 0;

	/**
	 * Lowest item id still used in any detail table, starting at 999999. It is not reset in
	 * execute, so a second run on the same object starts from the previous result.
	 */
	int cutoffItemId = 999999;

	/**
	 * Shown as the dialog's default and replaced by the chosen date, so a repeated run offers the
	 * last cutoff.
	 */
	Date cutoffDate = new Date(0L);

	DatabaseConnection connection7 = null;

	public PurgeStaleProcess(DatabaseConnection connection, int storeId, HelpBroker helpBroker, LicensedAction config, int stationNumber) {
		super(connection, 0, storeId, helpBroker, config, stationNumber, LABundle.getLAString(128));

	}

	@Override
	void execute() {

		// ---- Findout date restriction..
		Vector parameters = new Vector();
		parameters.addElement(new Parameter("Date", LABundle.getLAString(542), 6, cutoffDate));
		ParameterPanel2 parameterPanel = new ParameterPanel2(parameters);
		MessageDialog messageDialog = new MessageDialog(null, parameterPanel, LABundle.getLAString(543), 0, -1);
		int close = messageDialog.getResult();
		if (close != JOptionPane.OK_OPTION)
			return;
		parameterPanel.commitValues();
		cutoffDate = (java.sql.Date) ((Parameter) parameters.elementAt(0)).getValue();

		// Example: if the first ADJUST row dated after the cutoff has id 120, ADJUST and ADJDET
		// rows with ids 1 to 119 are deleted, and any row with id 0 is kept.
		adjustId = queryEdgeId("ADJUST", "ADJUST_ID", "ADJDATE", cutoffDate, false);

		deleteRowsBelow("ADJUST", "ADJUST_ID", adjustId);
		deleteRowsBelow("ADJDET", "ADJUST_ID", adjustId);

		receiptsId = queryEdgeId("RECEIPTS", "RECEIPTS_ID", "RECDATE", cutoffDate, false);

		deleteRowsBelow("RECEIPTS", "RECEIPTS_ID", receiptsId);
		deleteRowsBelow("RECDET", "RECEIPTS_ID", receiptsId);

		slipsId = queryEdgeId("SLIPS", "SLIPS_ID", "SLIPDATE", cutoffDate, false);

		deleteRowsBelow("SLIPS", "SLIPS_ID", slipsId);
		deleteRowsBelow("SLIPDET", "SLIPS_ID", slipsId);

		propSlipsId = queryEdgeId("PROPSLIPS", "PROPSLIPS_ID", "SLIPDATE", cutoffDate, false);

		deleteRowsBelow("PROPSLIPS", "PROPSLIPS_ID", propSlipsId);
		deleteRowsBelow("PROPSLIPDET", "PROPSLIPS_ID", propSlipsId);

		invoicesId = queryEdgeId("INVOICES", "INVOICES_ID", "INVDATE", cutoffDate, false);

		deleteRowsBelow("INVOICES", "INVOICES_ID", invoicesId);
		deleteRowsBelow("INVDET", "INVOICES_ID", invoicesId);
		deleteRowsBelow("INVPAY", "INVOICES_ID", invoicesId);

		purchaseOrdersId = queryEdgeId("PORDERS", "PORDERS_ID", "PORDDATE", cutoffDate, false);

		deleteRowsBelow("PORDERS", "PORDERS_ID", purchaseOrdersId);
		deleteRowsBelow("PORDDET", "PORDERS_ID", purchaseOrdersId);

		lostSalesId = queryEdgeId("LOSTSALES", "LOSTSALES_ID", "LOSTSDATE", cutoffDate, false);

		deleteRowsBelow("LOSTSALES", "LOSTSALES_ID", lostSalesId);
		deleteRowsBelow("LOSTSDET", "LOSTSALES_ID", lostSalesId);

		saleOrderId = queryEdgeId("SALEORDER", "SALEORDER_ID", "SORDDATE", cutoffDate, false);

		deleteRowsBelow("SALEORDER", "SALEORDER_ID", saleOrderId);
		deleteRowsBelow("SORDET", "SALEORDER_ID", saleOrderId);
		deleteRowsBelow("SORPAY", "SALEORDER_ID", saleOrderId);

		// Measured after the deletes above, so these are the lowest item ids still used by
		// remaining detail lines. A value of -1 means the table is empty or the query failed.
		minAdjustItemId = findMinItemId("ADJDET");
		minReceiptItemId = findMinItemId("RECDET");
		minSlipItemId = findMinItemId("SLIPDET");
		minPropSlipItemId = findMinItemId("PROPSLIPDET");
		minInvoiceItemId = findMinItemId("INVDET");
		minPurchaseItemId = findMinItemId("PORDDET");
		minLostSaleItemId = findMinItemId("LOSTSDET");
		minSaleOrderItemId = findMinItemId("SORDET");

		// Values of 0 or less are skipped, so for minimums 1200, -1 and 850 the cutoff becomes
		// 850.
		if (minAdjustItemId > 0 && minAdjustItemId < cutoffItemId)
			cutoffItemId = minAdjustItemId;
		if (minReceiptItemId > 0 && minReceiptItemId < cutoffItemId)
			cutoffItemId = minReceiptItemId;
		if (minSlipItemId > 0 && minSlipItemId < cutoffItemId)
			cutoffItemId = minSlipItemId;
		if (minPropSlipItemId > 0 && minPropSlipItemId < cutoffItemId)
			cutoffItemId = minPropSlipItemId;
		if (minInvoiceItemId > 0 && minInvoiceItemId < cutoffItemId)
			cutoffItemId = minInvoiceItemId;
		if (minPurchaseItemId > 0 && minPurchaseItemId < cutoffItemId)
			cutoffItemId = minPurchaseItemId;
		if (minLostSaleItemId > 0 && minLostSaleItemId < cutoffItemId)
			cutoffItemId = minLostSaleItemId;
		if (minSaleOrderItemId > 0 && minSaleOrderItemId < cutoffItemId)
			cutoffItemId = minSaleOrderItemId;

		LatteOut.println("maxItemId = " + cutoffItemId);

		Vector ids = new Vector();
		IntegerSet styleIds = new IntegerSet();
		int i = 0;
		int loopCount = 0;
		int loopIncrement = 100;
		// ---- check the stock levels..

		try {
			// By this point the transaction deletes above have already run. If the separate
			// connection cannot be opened, only the item and style purge is skipped.
			connection7 = connection.openSeparateConnection("PurgeItems");
			connection7.setAutoCommit(false);
		}
		catch (Exception x) {
			LatteOut.println("Exception x = " + x);
			if (connection7 == null)
				return;
		}

		ResultSet stockResultSet = null;
		Statement stockStatement = null;
		// Total quantity per item across all stock rows, in items_id order to match the items
		// query for the merge below.
		String stockSQLString = "select items_id, sum(qty) from stock ";
		stockSQLString += " group by items_id order by items_id";
		int stockItemId = 0;
		int stockQty = 0;
		try {
			stockStatement = connection7.createStatement();
			showMessage(LABundle.getLAString(517) + " : " + loopCount);
			stockResultSet = stockStatement.executeQuery(stockSQLString);
		}
		catch (SQLException sqle) {
			LatteOut.println("sqle = " + sqle);
			sqle.printStackTrace();
			connection7.freeConnection2();
			connection7 = null;
			return;
		}

		i = 0;
		ResultSet itemsResultSet = null;
		Statement itemsStatement = null;

		// Candidates are items below the detail cutoff, or items whose last sale, last receipt and
		// first receipt dates are all before the cutoff date.
		String itemsSQLString = "select items_id, styles_id from items where items_id < " + new Integer(cutoffItemId).toString() + " or (";

		itemsSQLString += "lastsaledate < " + connection.toSqlLiteral(cutoffDate);
		itemsSQLString += " and lastrecdate < " + connection.toSqlLiteral(cutoffDate);
		itemsSQLString += " and firstrecdate < " + connection.toSqlLiteral(cutoffDate);
		itemsSQLString += ")";
		itemsSQLString += " order by items_id";

		loopCount = 0;
		i = 0;
		loopIncrement = 100;
		int j = 0;
		int k = 0;
		try {
			itemsStatement = connection7.createStatement();
			showMessage(LABundle.getLAString(518));

			itemsResultSet = itemsStatement.executeQuery(itemsSQLString);
			while (itemsResultSet.next()) {
				loopCount++;
				if (loopCount == loopIncrement) {
					i = i + loopIncrement;
					showMessage(LABundle.getLAString(519) + " : " + i);
					loopCount = 0;
				}
				int itemId = itemsResultSet.getInt(1);
				int styleId = itemsResultSet.getInt(2);

				// advance the stock cursor up to the current item (both are ordered by items_id)
				if (itemId > stockItemId) {
					while (stockResultSet.next()) {
						stockItemId = stockResultSet.getInt(1);
						stockQty = stockResultSet.getInt(2);
						if (stockItemId >= itemId)
							break;
					}
				}

				// Only items with a stock row whose summed quantity is exactly 0 are purged; items
				// without any stock row never match and are kept.
				if (itemId == stockItemId && stockQty == 0) {
					ids.add(new Integer(itemId));
					styleIds.addUnique(new Integer(styleId));
				}

			}

			if (itemsResultSet != null) {
				itemsResultSet.close();
				itemsResultSet = null;
			}
			if (itemsStatement != null) {
				itemsStatement.close();
				itemsStatement = null;
			}

			if (stockResultSet != null) {
				stockResultSet.close();
				stockResultSet = null;
			}
			if (stockStatement != null) {
				stockStatement.close();
				stockStatement = null;
			}

		}
		catch (SQLException sqle) {
			LatteOut.println("sqle = " + sqle);
			sqle.printStackTrace();
			try {
				if (stockResultSet != null) {
					stockResultSet.close();
					stockResultSet = null;
				}
				if (stockStatement != null) {
					stockStatement.close();
					stockStatement = null;
				}
			}
			catch (Exception x) {
				System.out.println("Exception x = " + x);
			}

		}

		// ---- do the deletions..

		if (ids.size() > 0) {
			loopCount = 0;
			i = 0;
			loopIncrement = 100;
			String sqlString = "";

			showMessage(LABundle.getLAString(520));
			// Progress i grows by 100 every 100 ids, so at the 250th id the message shows 200.
			for (j = 0; j < ids.size(); j++) {
				loopCount++;
				if (loopCount == loopIncrement) {
					i = i + loopIncrement;
					loopCount = 0;
				}

				sqlString = "delete from stock where items_id = " + ids.elementAt(j);
				runUpdate(sqlString, LABundle.getLAString(520) + " : " + i);
				sqlString = "delete from items where items_id = " + ids.elementAt(j);
				runUpdate(sqlString, LABundle.getLAString(520) + " : " + i);
				sqlString = "delete from aaudit where items_id = " + ids.elementAt(j);
				runUpdate(sqlString, LABundle.getLAString(520) + " : " + i);
			}
		}
		if (styleIds.size() > 0) {
			loopCount = 0;
			i = 0;
			loopIncrement = 100;
			showMessage(LABundle.getLAString(544));
			// Must follow the item deletes, since a style is removed only when its item count is
			// 0.
			for (j = 0; j < styleIds.size(); j++) {
				loopCount++;
				if (loopCount == loopIncrement) {
					i = i + loopIncrement;
					loopCount = 0;
				}

				String scanItemsSQLString = "select count(items_id) from items where styles_id = " + styleIds.elementAt(j);

				k = 0;

				try {
					itemsStatement = connection7.createStatement();
					showMessage(LABundle.getLAString(545));

					itemsResultSet = itemsStatement.executeQuery(scanItemsSQLString);
					if (itemsResultSet.next() && itemsResultSet.getInt(1) == 0) {
						// ---- no more items left for style, so delete the style...
						runUpdate("delete from styles where styles_id = " + styleIds.elementAt(j), LABundle.getLAString(544) + " : " + i);
					}
					if (itemsResultSet != null) {
						itemsResultSet.close();
						itemsResultSet = null;
					}
					if (itemsStatement != null) {
						itemsStatement.close();
						itemsStatement = null;
					}

				}
				catch (SQLException sqle) {
					// A failed count skips only that style.
					LatteOut.println("sqle = " + sqle);
					sqle.printStackTrace();
				}
			}
		}

		if (connection7 != null) {
			connection7.freeConnection2();
			connection7 = null;
		}

	}

	/**
	 * Finds first edge value after the date cutoffDate
	 */
	protected int queryEdgeId(String tableName, String fieldIdName, String dateFieldName, Date cutoffDate, boolean unpaid) {
		// Returns the smallest nonzero id dated after the cutoff. When there is none, it returns
		// the largest nonzero id on or before the cutoff plus one. It returns -1 when the table
		// has no nonzero ids or the first query fails.
		boolean selectbeforeDate = false;
		int edgeId = -1;
		String sQueryString = "";
		String cutoffDateString = connection.toSqlLiteral(cutoffDate);

		sQueryString = "SELECT MIN(" + fieldIdName + ")" + " FROM " + tableName + " where " + dateFieldName + " > " + cutoffDateString + " and " + fieldIdName + " != 0";
		if (unpaid) {
			// Applies only to the first query; every call in execute passes false.
			sQueryString += " and LACKPAY < 0.01";
		}

		Statement pStmt;
		ResultSet pResultSet;

		String sFieldValue = "";

		try {
			pStmt = connection.createStatement();
			if (pStmt != null) {
				pResultSet = pStmt.executeQuery(sQueryString);
				if (pResultSet != null) {

					if (pResultSet.next()) {
						sFieldValue = pResultSet.getString(1);
						pResultSet.close();
						pResultSet = null;

						pStmt.close();
						pStmt = null;

						if (sFieldValue == null) {
							// ---- no rows after the date, so see
							// ---- what is the latest one before the date...
							sQueryString = "SELECT MAX(" + fieldIdName + ")" + " FROM " + tableName + " where " + dateFieldName + " <= " + cutoffDateString + " and " + fieldIdName
									+ " != 0";

							sFieldValue = "";

							try {
								pStmt = connection.createStatement();
								if (pStmt != null) {
									pResultSet = pStmt.executeQuery(sQueryString);
									if (pResultSet != null) {

										if (pResultSet.next()) {
											sFieldValue = pResultSet.getString(1);
											selectbeforeDate = true;

											pResultSet.close();
											pResultSet = null;

											pStmt.close();
											pStmt = null;

										}
									}
									else {
										pStmt.close();
										pStmt = null;
									}

								}
							}
							catch (SQLException e) {
							}

						}
					}

				}
				else {
					pStmt.close();
					pStmt = null;
				}
			}
			else {
				(new com.qualavan.util.MessageDialog(LABundle.getLAString(149))).show();
			}
		}
		catch (SQLException e) {
		}

		if (sFieldValue != null && sFieldValue.length() > 0) {
			edgeId = new Integer(sFieldValue.trim()).intValue();
			if (selectbeforeDate == true) {
				// Plus one so deleteRowsBelow also removes the newest row. With ids 5 to 40 all
				// before the cutoff, the edge is 41 and every nonzero id is deleted.
				edgeId++;
			}
		}

		return edgeId;
	}

	/**
	 * Lowest nonzero ITEMS_ID in the table, or -1 when the table has none or the query fails.
	 */
	protected int findMinItemId(String tableName) {
		int minItemId = -1;
		String sQueryString = "";
		sQueryString = "SELECT MIN(ITEMS_ID)" + " FROM " + tableName + " where items_id != 0";

		Statement pStmt;
		ResultSet pResultSet;

		String sFieldValue = "";
		try {
			pStmt = connection.createStatement();
			if (pStmt != null) {
				pResultSet = pStmt.executeQuery(sQueryString);
				if (pResultSet != null) {
					if (pResultSet.next()) {
						sFieldValue = pResultSet.getString(1);
						pResultSet.close();
						pResultSet = null;

						pStmt.close();
						pStmt = null;
					}
				}
				else {
					pStmt.close();
					pStmt = null;
				}
			}
			else {
				(new com.qualavan.util.MessageDialog(LABundle.getLAString(149))).show();
			}
		}
		catch (SQLException e) {
		}

		if (sFieldValue != null && sFieldValue.length() > 0) {
			minItemId = new Integer(sFieldValue.trim()).intValue();
		}
		return minItemId;
	}

	protected boolean deleteRowsBelow(String tableName, String fieldIdName, int edgeId) {

		boolean executed = true;
		String sQueryString = "";
		// Rows with id 0 are always kept, and an edge of -1 matches only ids below -1.
		sQueryString = "DELETE FROM " + tableName + " where " + fieldIdName + " < " + edgeId + " and " + fieldIdName + " != 0";

		Statement pStmt;
		try {
			pStmt = connection.createStatement();
			if (pStmt != null) {
				pStmt.executeUpdate(sQueryString);
				pStmt.close();
				pStmt = null;
			}
			else {
				(new com.qualavan.util.MessageDialog(LABundle.getLAString(149))).show();
			}
		}
		catch (SQLException e) {
			// Failure is reported only through the result, which execute does not check.
			executed = false;
		}
		return executed;
	}

}
