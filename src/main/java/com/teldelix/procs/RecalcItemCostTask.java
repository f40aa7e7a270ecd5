/*
 * Sets new item costs to a chosen base value (inventory cost, order cost or price) times a
 * multiplier the user enters, for items picked through a StockQueryBuilder. After a confirmation
 * and an options dialog, execute builds a query that returns each item id with its new cost, and
 * sets null inventory and order costs to 0.0. It then walks the results in one of two ways. One
 * way posts the costs as cost adjust documents on a separate connection with auto-commit off. The
 * other sets each item's reference cost through an item form on the main connection. The closing
 * message appears only when execute reaches its end.
 */
package com.teldelix.procs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.Column;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.query.QueryPanel2;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.cats.Items.m.ItemForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.StockQueryBuilder;
import com.teldelix.trans.CostAdjusts.m.CostAdjustForm;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Recalc some Item costs.
 */
public class RecalcItemCostTask extends SqlThread {

	/**
	 * Item filter built by the StockQueryBuilder. It is merged into the cost query when it has
	 * conditions.
	 */
	private Query pendingQuery;

	Table table = null;

	/**
	 * Separate connection used only by the cost adjust form. It is set back to null after being
	 * freed.
	 */
	DatabaseConnection changeCostConnection;

	public RecalcItemCostTask(DatabaseConnection connection, int retryCount,
			HelpBroker helpBroker, LicensedAction config, int stationNumber) {
		super(connection, 0, retryCount, helpBroker, config, stationNumber,
				LABundle.getLAString(151));
	}

	@Override
	void execute() {

		Statement st = null;
		ResultSet rs;
		String sql;

		int x = 0;
		int y = 0;

		boolean before = false;
		hideFrame();

		// Only the OK button carries on; Cancel or closing the dialog stops here.
		if (JOptionPane.showConfirmDialog(null, LABundle.getLAString(156),
				LABundle.getLAString(34), JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			LatteOut.println("Cancel selected");
			return;
		}

		// The first row picks the base value, the second the multiplier, and the third whether to
		// post through cost adjust documents.
		Vector parmRow1 = new Vector();
		parmRow1.addElement(new Parameter("InventoryCost",
				LABundle.getLAString(157), 12, new Boolean(false)));
		parmRow1.addElement(new Parameter("OrderCost", LABundle
				.getLAString(158), 12, new Boolean(true)));
		parmRow1.addElement(new Parameter("ItemPrice", LABundle
				.getLAString(159), 12, new Boolean(false)));

		Vector parmRow2 = new Vector();
		parmRow2.addElement(new Parameter("Multiple", LABundle
				.getLAString(160), 2, new Float(1.0)));

		Vector parmRow3 = new Vector();
		parmRow3.addElement(new Parameter("InventoryCost", LABundle
				.getLAString(161), 12, new Boolean(false)));
		parmRow3.addElement(new Parameter("OrderCost", LABundle
				.getLAString(162), 12, new Boolean(true)));
		parmRow3.addElement(new Parameter("PrintFlag",
				LABundle.getLAString(35), 10, new Boolean(false)));

		ParameterPanel2 pp1 = new ParameterPanel2(parmRow1);
		ParameterPanel2 pp2 = new ParameterPanel2(parmRow2);
		ParameterPanel2 pp3 = new ParameterPanel2(parmRow3);
		JPanel jp = new JPanel();

		jp.add(pp1);
		jp.add(pp2);
		jp.add(pp3);
		JOptionPane.showConfirmDialog(null, jp, LABundle.getLAString(36),
				JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
		pp1.commitValues();
		pp2.commitValues();
		pp3.commitValues();

		boolean invCost = ((Parameter) parmRow1.elementAt(0)).getBoolean(0);
		boolean orderCost = ((Parameter) parmRow1.elementAt(1)).getBoolean(0);
		boolean price = ((Parameter) parmRow1.elementAt(2)).getBoolean(0);
		double multiple = ((Parameter) parmRow2.elementAt(0)).getDouble(0);
		boolean confirmCostAdjust = ((Parameter) parmRow3.elementAt(0))
				.getBoolean(0);
		boolean printFlag = ((Parameter) parmRow3.elementAt(1)).getBoolean(0);

		String mult = new Double(multiple).toString();
		String expr = null;

		// The first checked base wins: inventory cost, then order cost, then price. With order
		// cost checked and the default multiple 1.0, the expression is (ITEMS.ITEMORDCOST * 1.0).
		if (invCost) {
			expr = "(ITEMS.ITEMCOST * " + mult + ")";
		} else if (orderCost) {
			expr = "(ITEMS.ITEMORDCOST * " + mult + ")";
		} else if (price) {
			expr = "(ITEMS.ITEMPRICE * " + mult + ")";
		}

		StockQueryBuilder selectItem = new StockQueryBuilder(connection, retryCount,
				helpBroker, config, stationNumber, false, false, LABundle
						.getLAString(405));

		// A null query ends the task before any update runs.
		pendingQuery = selectItem.buildQuery();

		if (pendingQuery == null) {
			return;
		}

		showMessage(LABundle.getLAString(163));

		QueryPanel2 qp = new QueryPanel2();

		try {
			qp.connect(connection);
		} catch (Exception ex) {
			LatteOut.println("Exception x = " + ex);
		}

		Query q = qp.getQuery();

		qp.setLinkEnabled(true);

		// The builder's item filter is added only when it reports conditions.
		if (selectItem.hasConditions()) {
			q.addQuery(pendingQuery);
		}

		Table table = new Table("ITEMS");
		Column col = new Column("ITEMS_ID");
		col.setTable(table);
		// ITEMS_ID is added before NewCost, and both loops below read the results by position in
		// that order.
		q.addColumn(col);

		Column cost = new Column("NewCost");
		cost.setTotal(6);
		// Type 8 is java.sql.Types.DOUBLE, which matches the DOUBLE PRECISION type name.
		cost.setType(8);
		cost.setTypeName("DOUBLE PRECISION");
		cost.setExpression(expr);

		q.addVirtualColumn(cost);
		q.addColumn(cost);
		q.addOrder(col);

		showMessage(LABundle.getLAString(164));

		// Null costs become 0.0 before the query text is taken, so the cost and order cost
		// expressions give 0 instead of null. Rows whose new cost is still null, such as a null
		// price, are skipped in both loops.
		String fixNulls = LABundle.getLAString(152);
		sql = "UPDATE ITEMS SET ITEMCOST = 0.0 WHERE ITEMCOST IS NULL";
		runUpdate(sql, fixNulls);

		sql = "UPDATE ITEMS SET ITEMORDCOST = 0.0 WHERE ITEMORDCOST IS NULL";
		runUpdate(sql, fixNulls);

		sql = q.toString();

		if (confirmCostAdjust) {

			try {
				// If this connection cannot be opened, the task ends before any document is
				// written.
				changeCostConnection = connection
						.openSeparateConnection("ChangeCost");
				changeCostConnection.setAutoCommit(false);
			} catch (Exception ex) {
				LatteOut.println("Exception x = " + ex);
				if (changeCostConnection != null) {
					changeCostConnection.freeConnection2();
					changeCostConnection = null;
				}
				return;
			}

			CostAdjustForm changeCost = null;

			try {
				changeCost = new CostAdjustForm(changeCostConnection,
						retryCount, helpBroker, config, stationNumber,
						java.awt.Color.yellow);
			} catch (Exception ex) {
				LatteOut.println("Exception opening DoCostAdjust..");
			}

			// If the form could not be constructed, the separate connection is freed and the task
			// ends.
			if (changeCost == null) {
				changeCostConnection.freeConnection2();
				changeCostConnection = null;
				return;
			}

			changeCost.setEditingState(false);
			changeCost.refreshRoot();

			try {

				st = connection.createStatement();
				showMessage(LABundle.getLAString(165));
				// The item query runs on the main connection, while the adjust documents are
				// written through changeCostConnection.
				rs = st.executeQuery(sql);
				x = 0;
				y = 1;

				showMessage(LABundle.getLAString(166));

				// items are posted in cost adjust documents of 25 lines each
				while (rs.next()) {
					byte z = 0;
					// z becomes 1 and then 2, reading ITEMS_ID and then NewCost.
					Integer id = new Integer(rs.getObject(++z).toString());
					Object newCost = rs.getObject(++z);
					if (newCost == null) {
						continue;
					}
					double cst = new Double(newCost.toString())
							.doubleValue();

					// x of 0 marks the start of a new document, so the form is opened and set up
					// before its first line is added.
					if (x == 0) {
						changeCost.open();
						changeCost.tryUpdate();
						changeCost.appendText(LABundle.getLAString(37));
					}

					changeCost.addItemWithCost(id, 0, cst);

					if (++x == 25) {

						changeCost.refreshGrid();
						changeCost.doCostAdjust(before, false);

						x = 0;
						showMessage(LABundle.getLAString(166) + " : " + y++);
					}
				}

				// Posts the last partial document. With 60 priced items the documents hold 25, 25
				// and 10 lines, and the progress message shows 1 and 2 for the two full ones.
				if (x != 0) {
					changeCost.refreshGrid();
					changeCost.doCostAdjust(before, false);
				}

			} catch (SQLException sqle) {
				LatteOut.println("sqle = " + sqle);
				sqle.printStackTrace();
			} finally {
				DatabaseConnection.closeStatement(st);
			}

			// Also reached after a caught SQL error, so the form is closed and the separate
			// connection freed in that case too.
			changeCost.closeForm();
			changeCost = null;

			if (changeCostConnection != null) {
				changeCostConnection.freeConnection2();
				changeCostConnection = null;
			}

		} else {

			// The item form gets a permission set with every right granted.
			Permissions securityContext = new Permissions();
			securityContext.grantAll();

			ItemForm items = null;

			try {
				items = new ItemForm(connection, retryCount, helpBroker,
						config, stationNumber, java.awt.Color.yellow,
						securityContext, false);

			} catch (Exception ex) {
				LatteOut.println("Exception opening Items..");
				return;
			}

			items.setEditingState(false);
			items.refreshRoot();

			try {

				showMessage(LABundle.getLAString(165));

				st = connection.createStatement();
				rs = st.executeQuery(sql);
				x = 0;
				y = 0;
				int z = 1;

				showMessage(LABundle.getLAString(167));

				while (rs.next()) {

					byte _i = 0;
					Integer id = new Integer(rs.getObject(++_i).toString());
					Object newCost = rs.getObject(++_i);
					if (newCost == null) {
						continue;
					}
					Double cst = new Double(newCost.toString());

					// Each item's reference cost is set directly, one row at a time. No adjust
					// documents are made in this branch.
					items.setReferenceCost(id, cst);

					x++;
					y++;

					// Progress is reported every 25 items with the running total in y; for 60
					// items the messages show 25 and 50.
					if (x == 25) {
						x = 0;
						showMessage(LABundle.getLAString(167) + " : " + y);
					}
				}

			} catch (SQLException sqle) {
				LatteOut.println("sqle = " + sqle);
				sqle.printStackTrace();
			} finally {
				DatabaseConnection.closeStatement(st);
			}
			items.closeForm();
			items = null;
	
		}

		// Shown after either branch finishes. The early returns above skip it.
		new MessageDialog(LABundle.getLAString(168),
				LABundle.getLAString(169), 1, JOptionPane.DEFAULT_OPTION);
	}
}
