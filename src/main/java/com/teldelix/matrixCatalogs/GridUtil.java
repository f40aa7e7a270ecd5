/*
 * Shows read-only stock matrices for a style, an item or a prepack. Each call loads the station's
 * matrix settings once and builds a SQL query and a GridResultSet with its header columns
 * registered. It then fills the rows and adds a header panel naming the department and brand. The
 * work runs either on a new thread that opens a GridFrame, or on the caller's thread, which shows
 * a GridPanel inside a MessageDialog. The two shorter showStockGrid overloads pass fixed defaults
 * into the full one. All working state lives in static fields, so each call replaces what the
 * previous call built.
 */
package com.teldelix.matrixCatalogs;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.dialog.Configuration;
import com.qualavan.gridPlus.header.GridPanel;
import com.qualavan.gridPlus.header.GridFrame;
import com.qualavan.gridPlus.header.TitledLabelPanel;
import com.qualavan.gridPlus.model.GridModel;
import com.qualavan.gridPlus.resultset.GridResultSet;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageBox;
import com.qualavan.util.SwingUtil;
import com.teldelix.config.StationConfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class GridUtil {

	/**
	 * Type codes compared with ==. They choose which query columns become row headers and which
	 * become column headers, and TYPE_SIZE or TYPE_STORE also selects the alternate title border
	 * text.
	 */
	public static int TYPE_COLOR = 1;
	public static int TYPE_SIZE = 2;
	public static int TYPE_STORE = 3;

	/**
	 * Set once the station configuration has been read, so later calls reuse the loaded widths and
	 * flags; nothing in this class clears it again.
	 */
	protected static boolean configLoaded = false;
	protected static Configuration config = null;
	/**
	 * Default widths that apply only until the first load, which overwrites all three
	 * unconditionally.
	 */
	protected static int gridTitleWidth = 120;
	protected static int gridWidth = 40;
	protected static int gridTotalsWidth = 70;
	protected static boolean horizSubtotals = true;
	protected static boolean vertSubtotals = true;
	/**
	 * When set, the color and store grids register their row headers in a different order; the
	 * size grid is registered the same way either way.
	 */
	protected static boolean reverse = false;
	protected static boolean enabled = true;

	/**
	 * Per-call working state held statically: each show call assigns a new query, rows vector,
	 * model and header panel before the background thread, if any, reads them.
	 */
	static String query = null;
	static Vector rows = null;
	static Object cellValue = null;
	static String emptyValue = null;
	static TitledLabelPanel gridInfo = null;
	static GridResultSet gridModel = null;

	/**
	 * Shows the grid on a new thread, with id taken as a style id.
	 */
	public static void showStockGrid(
		int type,
		DatabaseConnection conn,
		String id,
		String title,
		String departmentsLabel,
		String departmentName,
		String brandsLabel,
		String brandName,
		int gridTitleWidth,
		int gridWidth,
		int gridTotalsWidth) {
		GridUtil.showStockGrid(
			false,
			type,
			conn,
			id,
			title,
			departmentsLabel,
			departmentName,
			brandsLabel,
			brandName,
			gridTitleWidth,
			gridWidth,
			gridTotalsWidth);
	}

	/**
	 * Lets the caller choose between the threaded frame and the inline dialog, with id still taken
	 * as a style id.
	 */
	public static void showStockGrid(
		boolean background,
		int type,
		DatabaseConnection conn,
		String id,
		String title,
		String departmentsLabel,
		String departmentName,
		String brandsLabel,
		String brandName,
		int gridTitleWidth,
		int gridWidth,
		int gridTotalsWidth) {
		GridUtil.showStockGrid(
			background,
			type,
			conn,
			id,
			title,
			departmentsLabel,
			departmentName,
			brandsLabel,
			brandName,
			gridTitleWidth,
			gridWidth,
			gridTotalsWidth,
			false);
	}

	public static void showStockGrid(
		boolean background,
		int type,
		DatabaseConnection conn,
		final String id,
		final String title,
		final String departmentsLabel,
		String departmentName,
		final String brandsLabel,
		String brandName,
		final int gridTitleWidth,
		final int gridWidth,
		final int gridTotalsWidth,
		boolean isItemsId) {
		// Each width entry must be present and hold an integer string, because the parse has no
		// fallback; for example an entry of "120" sets gridTitleWidth to 120. The Configuration
		// object is dropped once its values are copied.
		if (!configLoaded) {
			config = new StationConfig(conn);
			config.load();
			Object obj = null;
			obj = config.getEntry("matrix.gridtitlewidth");
			GridUtil.gridTitleWidth = new Integer(obj.toString()).intValue();
			obj = config.getEntry("matrix.gridwidth");
			GridUtil.gridWidth = new Integer(obj.toString()).intValue();
			obj = config.getEntry("matrix.gridtotalswidth");
			GridUtil.gridTotalsWidth = new Integer(obj.toString()).intValue();
			horizSubtotals = config.getBoolean("matrix.horizsubtotals");
			vertSubtotals =
				config.getBoolean("matrix.verticalsubtotals");
			reverse = config.getBoolean("matrix.reverse");
			configLoaded = true;
			config = null;
		}

		// Both queries return the same five columns, in this order: color, size, store code,
		// secondary size and quantity. Only the filter differs: STYLES_ID matches every item of a
		// style, and ITEMS_ID matches a single item.
		if (!isItemsId) {
			query =
				"SELECT COLORS.COLOR, SIZES.SSIZE, STORES.STORECODE, SECSIZES.SECSIZE, STOCK.QTY "
					+ "FROM ITEMS, COLORS, SIZES, STOCK, STORES, SECSIZES "
					+ "WHERE (ITEMS.STYLES_ID = ?"
					+ " AND COLORS.COLORS_ID = ITEMS.COLORS_ID "
					+ "AND SIZES.SIZES_ID = ITEMS.SIZES_ID "
					+ "AND ITEMS.ITEMS_ID = STOCK.ITEMS_ID "
					+ "AND STORES.STORES_ID = STOCK.STORES_ID "
					+ "AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID)";
		} else {
			query =
				"SELECT COLORS.COLOR, SIZES.SSIZE, STORES.STORECODE, SECSIZES.SECSIZE, STOCK.QTY "
					+ "FROM ITEMS, COLORS, SIZES, STOCK, STORES, SECSIZES "
					+ "WHERE (ITEMS.ITEMS_ID = ?"
					+ " AND COLORS.COLORS_ID = ITEMS.COLORS_ID "
					+ "AND SIZES.SIZES_ID = ITEMS.SIZES_ID "
					+ "AND ITEMS.ITEMS_ID = STOCK.ITEMS_ID "
					+ "AND STORES.STORES_ID = STOCK.STORES_ID "
					+ "AND SECSIZES.SECSIZES_ID = ITEMS.SECSIZES_ID)";
		}

		// A fresh rows vector per call, so a new grid never shows rows left over from the previous
		// one.
		rows = new Vector();
		cellValue = null;
		emptyValue = new String("");

		gridModel = new GridResultSet();
		gridModel.setEditable(false);

		// Header indexes refer to the five query columns (0 color, 1 size, 2 store, 3 secondary
		// size). For TYPE_SIZE, color, size and secondary size form the row headers, with stores
		// across the top. For TYPE_COLOR and TYPE_STORE, color and store form the rows, with size
		// and secondary size as the columns.
		if (!reverse) {
			if (type == GridUtil.TYPE_SIZE) {
				gridModel.registerRowHeader(0, LABundle.getLAString(8));
				gridModel.registerRowHeader(1, LABundle.getLAString(9));
				gridModel.registerRowHeader(3, LABundle.getLAString(10));
				gridModel.registerColumnHeader(2, LABundle.getLAString(11));
			} else if (type == GridUtil.TYPE_COLOR) {
				gridModel.registerRowHeader(0, LABundle.getLAString(6));
				gridModel.registerRowHeader(2, LABundle.getLAString(11));
				gridModel.registerColumnHeader(1, LABundle.getLAString(1));
				gridModel.registerColumnHeader(3, LABundle.getLAString(12));
			} else if (type == GridUtil.TYPE_STORE) {
				gridModel.registerRowHeader(0, LABundle.getLAString(18));
				gridModel.registerRowHeader(2, LABundle.getLAString(11));
				gridModel.registerColumnHeader(1, LABundle.getLAString(1));
				gridModel.registerColumnHeader(3, LABundle.getLAString(19));
			}
		} else {
			// Same column mapping as above; for color and store grids, column 2 is registered
			// before column 0.
			if (type == GridUtil.TYPE_SIZE) {
				gridModel.registerRowHeader(0, LABundle.getLAString(8));
				gridModel.registerRowHeader(1, LABundle.getLAString(9));
				gridModel.registerRowHeader(3, LABundle.getLAString(10));
				gridModel.registerColumnHeader(2, LABundle.getLAString(11));
			} else if (type == GridUtil.TYPE_COLOR) {
				gridModel.registerRowHeader(2, LABundle.getLAString(11));
				gridModel.registerRowHeader(0, LABundle.getLAString(6));
				gridModel.registerColumnHeader(1, LABundle.getLAString(1));
				gridModel.registerColumnHeader(3, LABundle.getLAString(12));
			} else if (type == GridUtil.TYPE_STORE) {
				gridModel.registerRowHeader(2, LABundle.getLAString(11));
				gridModel.registerRowHeader(0, LABundle.getLAString(18));
				gridModel.registerColumnHeader(1, LABundle.getLAString(1));
				gridModel.registerColumnHeader(3, LABundle.getLAString(19));
			}
		}

		// The title border text is chosen by type alone, so TYPE_COLOR, or any unmatched type,
		// gets the second label.
		gridInfo = new TitledLabelPanel();
		if (type == GridUtil.TYPE_SIZE
			|| type == GridUtil.TYPE_STORE)
			gridInfo.setTitleBorderText(LABundle.getLAString(13));
		else
			gridInfo.setTitleBorderText(LABundle.getLAString(14));

		// Runs the query and builds the UI on a separate thread so the caller returns at once. The
		// thread reads the static fields when it runs, not when it is created.
		if (!background) {
			new Thread() {
				public void run() {
					try {
						// The query runs on its own connection, which is freed once all rows have
						// been read or the query has failed.
						DatabaseConnection newConn = conn.openSeparateConnection("GridUtil 1");
						// Try-with-resources closes the statement, and with it the result set. The
						// finally block frees the separate connection even when prepare or execute
						// throws.
						try (PreparedStatement preparedStatement = newConn.prepareStatement(query)) {
							preparedStatement.setString(1, id);
							ResultSet resultSet = preparedStatement.executeQuery();
							Vector row;
							while (resultSet.next()) {
								row = new Vector();

								// JDBC columns are 1-based, so i = 0..4 reads columns 1..5 into
								// row positions 0..4.
								for (int i = 0; i < 5; i++) {
									cellValue = resultSet.getObject(i + 1);
									// Null cells are replaced with the shared empty string, so
									// every row holds exactly five non-null elements.
									if (cellValue == null) {
										cellValue = emptyValue;
									}
									row.addElement(cellValue);
								}

								rows.addElement(row);
							}
						} finally {
							newConn.freeConnection2();
						}

					} catch (SQLException sqle) {
						LatteOut.println("sqle = " + sqle);
						sqle.printStackTrace();
					} catch (Exception e) {
						LatteOut.println("Exception = " + e);
						e.printStackTrace();
					}

					gridModel.setSourceVector(rows);
					// Index 4 is the quantity column, so quantities become the cell values that
					// the headers group.
					gridModel.setValuesIndex(4);
					gridModel.build();

					// The department and brand hang off the style, so an item id is first mapped
					// to its STYLES_ID. If that lookup returns null, the item id itself is used.
					String styleID = id;
					if (isItemsId) {
						Object obj = conn.lookupValue("ITEMS", "ITEMS_ID", "STYLES_ID", id);
						if (obj != null)
							styleID = obj.toString();
					}

					String departmentName = "";
					// Two-step lookup: style to DEPARTMENTS_ID, then to the department name. A
					// null at either step leaves the label empty; the brand below follows the same
					// pattern.
					Object obj = conn.lookupValue("STYLES", "STYLES_ID", "DEPARTMENTS_ID", styleID);
					if (obj != null) {
						obj = conn.lookupValue("DEPARTMENTS", "DEPARTMENTS_ID", "DEPARTMENT", obj);
						if (obj != null)
							departmentName = obj.toString();
					}

					String brandName = "";
					obj = conn.lookupValue("STYLES", "STYLES_ID", "BRANDS_ID", styleID);
					if (obj != null) {
						obj = conn.lookupValue("BRANDS", "BRANDS_ID", "BRAND", obj);
						if (obj != null)
							brandName = obj.toString();
					}

					gridInfo.setTitle(title);
					gridInfo.setLeftBorderTitle(LABundle.getLAString(16));
					gridInfo.setLeftLabel(departmentName);
					gridInfo.setRightBorderTitle(LABundle.getLAString(17));
					gridInfo.setRightLabel(brandName);
					gridInfo.buildLabels();

					// The built result set is wrapped in a GridModel, which the selection and sort
					// calls below and the frame work on.
					GridModel agm = new GridModel(gridModel);

					// default selection.
					if (vertSubtotals) {
						// vertSubtotals selects the first row, and horizSubtotals sorts by the
						// first column. Each flag acts independently, taken from the
						// configuration.
						agm.selectRow(0);
					}
					if (horizSubtotals) {
						agm.sortByColumn(0);
					}

					// Widths come from the static fields loaded from the configuration above.
					final GridFrame dialog =
						new GridFrame(
							agm,
							true,
							GridUtil.gridTitleWidth,
							GridUtil.gridWidth,
							GridUtil.gridTotalsWidth);
					dialog.setTitlePanel(gridInfo);
					// Closing only disposes this frame; no other state is touched.
					dialog.setCloseAction(
						new ActionListener() {
							public void actionPerformed(ActionEvent ae) {
								dialog.dispose();
							}
						});
					SwingUtil.fitToScreen(dialog, 0.85);
				}
			}.start();
		} else {
			// Same steps as the thread, but run on the caller's thread. The grid is shown in a
			// MessageDialog instead of a GridFrame.
			try {
				DatabaseConnection newConn = conn.openSeparateConnection("GridUtil 2");
				try (PreparedStatement preparedStatement = newConn.prepareStatement(query)) {
					preparedStatement.setString(1, id);
					ResultSet resultSet = preparedStatement.executeQuery();
					Vector row;
					while (resultSet.next()) {
						row = new Vector();

						for (int i = 0; i < 5; i++) {
							cellValue = resultSet.getObject(i + 1);
							if (cellValue == null) {
								cellValue = emptyValue;
							}
							row.addElement(cellValue);
						}

						rows.addElement(row);
					}
				} finally {
					newConn.freeConnection2();
				}

			} catch (SQLException sqle) {
				LatteOut.println("sqle = " + sqle);
				sqle.printStackTrace();
			} catch (Exception e) {
				LatteOut.println("Exception = " + e);
				e.printStackTrace();
			}

			// Runs on the caller's thread after the query, in the same order as the threaded path.
			gridModel.setSourceVector(rows);
			gridModel.setValuesIndex(4);
			gridModel.build();

			String styleID = id;
			if (isItemsId) {
				Object obj = conn.lookupValue("ITEMS", "ITEMS_ID", "STYLES_ID", id);
				if (obj != null)
					styleID = obj.toString();
			}

			String department = "";
			Object obj = conn.lookupValue("STYLES", "STYLES_ID", "DEPARTMENTS_ID", styleID);
			if (obj != null) {
				obj = conn.lookupValue("DEPARTMENTS", "DEPARTMENTS_ID", "DEPARTMENT", obj);
				if (obj != null)
					department = obj.toString();
			}

			String brand = "";
			obj = conn.lookupValue("STYLES", "STYLES_ID", "BRANDS_ID", styleID);
			if (obj != null) {
				obj = conn.lookupValue("BRANDS", "BRANDS_ID", "BRAND", obj);
				if (obj != null)
					brand = obj.toString();
			}

			gridInfo.setTitle(title);
			gridInfo.setLeftBorderTitle(LABundle.getLAString(16));
			gridInfo.setLeftLabel(department);
			gridInfo.setRightBorderTitle(LABundle.getLAString(17));
			gridInfo.setRightLabel(brand);
			gridInfo.buildLabels();

			// The same default selection rules apply as in the frame path.
			GridModel agm = new GridModel(gridModel);

			// default selection.
			if (vertSubtotals) {
				agm.selectRow(0);
			}
			if (horizSubtotals) {
				agm.sortByColumn(0);
			}

			GridPanel dialog =
				new GridPanel(
					agm,
					true,
					GridUtil.gridTitleWidth,
					GridUtil.gridWidth,
					GridUtil.gridTotalsWidth);
			dialog.setTitlePanel(gridInfo);
			// The inline path uses a MessageDialog with a fixed title string instead of a
			// self-closing frame.
			new MessageDialog(dialog, LABundle.getLAString(15),
				-1,
				-1);
		}
	}

	/**
	 * Shows the stock of one prepack per store; id is a PREPACKS_ID. There is no item or style
	 * variant, and the type argument only selects the title border text.
	 */
	public static void showPrepackGrid(
		boolean background,
		int type,
		DatabaseConnection conn,
		final String id,
		final String title,
		final String departmentsLabel,
		String departmentName,
		final String brandsLabel,
		String brandName,
		final int gridTitleWidth,
		final int gridWidth,
		final int gridTotalsWidth) {
		if (!configLoaded) {
			config = new StationConfig(conn);
			config.load();
			Object obj = null;
			obj = config.getEntry("matrix.gridtitlewidth");
			GridUtil.gridTitleWidth = new Integer(obj.toString()).intValue();
			obj = config.getEntry("matrix.gridwidth");
			GridUtil.gridWidth = new Integer(obj.toString()).intValue();
			obj = config.getEntry("matrix.gridtotalswidth");
			GridUtil.gridTotalsWidth = new Integer(obj.toString()).intValue();
			horizSubtotals = config.getBoolean("matrix.horizsubtotals");
			vertSubtotals = config.getBoolean("matrix.verticalsubtotals");
			reverse = config.getBoolean("matrix.reverse");
			configLoaded = true;
			config = null;
		}

		// Returns two columns per store: the store code and the prepack quantity.
		query = "SELECT STORES.STORECODE, PREPACKSTOCK.QTY "
			+ "FROM PREPACKSTOCK, STORES "
			+ "WHERE (PREPACKSTOCK.PREPACKS_ID = ?"
			+ " AND STORES.STORES_ID = PREPACKSTOCK.STORES_ID)";

		rows = new Vector();
		cellValue = null;
		emptyValue = new String("");

		gridModel = new GridResultSet();
		gridModel.setEditable(false);

		// Column 0 (store) is the row header, and the constant text appended as element 2 is the
		// single column header with a blank label. Quantity (index 1) supplies the values, giving
		// a one-column grid with one row per store.
		gridModel.registerRowHeader(0, LABundle.getLAString(11));
		gridModel.registerColumnHeader(2, " ");

		gridInfo = new TitledLabelPanel();
		if (type == GridUtil.TYPE_SIZE
			|| type == GridUtil.TYPE_STORE)
			gridInfo.setTitleBorderText(LABundle.getLAString(13));
		else
			gridInfo.setTitleBorderText(LABundle.getLAString(14));

		if (!background) {
			new Thread() {
				public void run() {
					try {
						DatabaseConnection newConn = conn.openSeparateConnection("GridUtil 3");
						try (PreparedStatement preparedStatement = newConn.prepareStatement(query)) {
							preparedStatement.setString(1, id);
							ResultSet resultSet = preparedStatement.executeQuery();
							Vector row;
							while (resultSet.next()) {
								row = new Vector();

								// Reads the two query columns, replacing nulls as in the stock
								// grid.
								for (int i = 0; i < 2; i++) {
									cellValue = resultSet.getObject(i + 1);
									if (cellValue == null) {
										cellValue = emptyValue;
									}
									row.addElement(cellValue);
								}
								// Every row gets the same third element, so all quantities fall
								// under one shared column.
								row.addElement(LABundle.getLAString(20));
								rows.addElement(row);
							}
						} finally {
							newConn.freeConnection2();
						}

					} catch (SQLException sqle) {
						LatteOut.println("sqle = " + sqle);
						sqle.printStackTrace();
					} catch (Exception e) {
						LatteOut.println("Exception = " + e);
						e.printStackTrace();
					}

					// With no rows read, whether the prepack has no stock or the query failed, the
					// thread shows a message and returns without building a grid.
					if (rows.size() < 1) {
						MessageBox md = new MessageBox(LABundle.getLAString(21));
						md.show();
						return;
					}

					gridModel.setSourceVector(rows);
					gridModel.setValuesIndex(1);
					gridModel.build();

					// The style is found through the prepack; department and brand are then
					// resolved from that style as in the stock grid.
					Object styleId =
						conn.lookupValue("PREPACKS", "PREPACKS_ID", "STYLES_ID", id);
					Object obj = conn.lookupValue("STYLES", "STYLES_ID", "DEPARTMENTS_ID", styleId);
					String departmentName = "";
					if (obj != null) {
						obj =
							conn.lookupValue("DEPARTMENTS", "DEPARTMENTS_ID", "DEPARTMENT", obj);
						if (obj != null)
							departmentName = obj.toString();
					}

					// the brand is looked up but the prepack header shows no brand
					String brandName = "";
					obj = conn.lookupValue("STYLES", "STYLES_ID", "BRANDS_ID", styleId);
					if (obj != null) {
						obj = conn.lookupValue("BRANDS", "BRANDS_ID", "BRAND", obj);
						if (obj != null)
							brandName = obj.toString();
					}

					gridInfo.setTitle(title);
					gridInfo.setLeftBorderTitle(LABundle.getLAString(16));
					gridInfo.setLeftLabel(departmentName);
					// Only the left (department) label is set before the labels are built.
					gridInfo.buildLabels();

					GridModel agm = new GridModel(gridModel);

					// The frame uses the configured static widths, as the stock grid does.
					final GridFrame dialog =
						new GridFrame(
							agm,
							true,
							GridUtil.gridTitleWidth,
							GridUtil.gridWidth,
							GridUtil.gridTotalsWidth);
					dialog.setTitlePanel(gridInfo);
					dialog.setCloseAction(
						new ActionListener() {
							public void actionPerformed(ActionEvent ae) {
								dialog.dispose();
							}
						});

					// Fits the finished frame to the screen using a factor of 0.85.
					SwingUtil.fitToScreen(dialog, 0.85);
				}
			}.start();
		} else {
			try {
				// The inline prepack path runs the same query and row building on the caller's
				// thread.
				DatabaseConnection newConn = conn.openSeparateConnection("GridUtil 4");
				try (PreparedStatement preparedStatement = newConn.prepareStatement(query)) {
					preparedStatement.setString(1, id);
					ResultSet resultSet = preparedStatement.executeQuery();
					Vector row;
					while (resultSet.next()) {
						row = new Vector();

						for (int i = 0; i < 2; i++) {
							cellValue = resultSet.getObject(i + 1);
							if (cellValue == null) {
								cellValue = emptyValue;
							}
							row.addElement(cellValue);
						}
						// The same constant column text as in the threaded path, so both paths
						// build identical grids.
						row.addElement(LABundle.getLAString(20));
						rows.addElement(row);
					}
				} finally {
					newConn.freeConnection2();
				}
			} catch (SQLException sqle) {
				LatteOut.println("sqle = " + sqle);
				sqle.printStackTrace();
			} catch (Exception e) {
				LatteOut.println("Exception = " + e);
				e.printStackTrace();
			}

			// Quantity at index 1 supplies the values here too.
			gridModel.setSourceVector(rows);
			gridModel.setValuesIndex(1);
			gridModel.build();

			Object styleId = conn.lookupValue("PREPACKS", "PREPACKS_ID", "STYLES_ID", id);
			Object obj = conn.lookupValue("STYLES", "STYLES_ID", "DEPARTMENTS_ID", styleId);
			String department = "";
			if (obj != null) {
				obj = conn.lookupValue("DEPARTMENTS", "DEPARTMENTS_ID", "DEPARTMENT", obj);
				if (obj != null)
					department = obj.toString();
			}

			// the brand is looked up but the prepack header shows no brand
			String brand = "";
			obj = conn.lookupValue("STYLES", "STYLES_ID", "BRANDS_ID", styleId);
			if (obj != null) {
				obj = conn.lookupValue("BRANDS", "BRANDS_ID", "BRAND", obj);
				if (obj != null)
					brand = obj.toString();
			}

			gridInfo.setTitle(title);
			gridInfo.setLeftBorderTitle(LABundle.getLAString(16));
			gridInfo.setLeftLabel(department);
			gridInfo.buildLabels();

			GridModel agm = new GridModel(gridModel);

			GridPanel dialog =
				new GridPanel(
					agm,
					true,
					GridUtil.gridTitleWidth,
					GridUtil.gridWidth,
					GridUtil.gridTotalsWidth);
			dialog.setTitlePanel(gridInfo);
			// Shows the panel in a dialog titled with the same string as the inline stock grid.
			new MessageDialog(dialog, LABundle.getLAString(15),
				-1,
				-1);
		}
	}
}
