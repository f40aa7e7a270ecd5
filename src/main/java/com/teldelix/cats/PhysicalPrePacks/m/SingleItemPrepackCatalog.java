package com.teldelix.cats.PhysicalPrePacks.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

/**
 * Variant of the prepack form that passes "SINGLEITEMSPP" to the parent constructor.
 */
public class SingleItemPrepackCatalog extends PhysicalPrePackForm {

	public SingleItemPrepackCatalog(DatabaseConnection pDatabase, int pStationNumber,
			  HelpBroker pHelpBroker, LicensedAction pSettings, int pWindowType,
			  Color bckgrnd, boolean visible) throws Exception {
		super(pDatabase, pStationNumber, pHelpBroker, pSettings, pWindowType, bckgrnd, visible,
		      "SINGLEITEMSPP");
	}

	/**
	 * Rebuilds prepackTableName for the current store: first every row for storeIdObj is deleted, then
	 * the prepacks are merged with PREPACKSTOCK. The merge assumes both result sets arrive in
	 * ascending prepack ID.
	 */
	public void rebuildPhysicalCounts() {
		String sqlStatementStr = "select PREPACKS.PREPACKS_ID,  MAX(ITEMSTOPREPACK.ITEMS_ID) AS ITEMS_ID_MAX,  COUNT(ITEMSTOPREPACK.PREPACK_ID) AS PREPACK_ID_COUNT  from PREPACKS, ITEMSTOPREPACK WHERE (ITEMSTOPREPACK.PREPACK_ID = PREPACKS.PREPACKS_ID) GROUP BY PREPACKS.PREPACKS_ID";
		String psOrderByStr = "select PREPACKS_ID , qty from PREPACKSTOCK where stores_id = " + storeIdObj.toString()
				+ " order by PREPACKS_ID ";
		long btime = 0L;
		long etime = 0L;
		//borramos los physical de la version que tengamos, de los stores
		String delsql = "DELETE FROM " + prepackTableName + " WHERE STORES_ID = " + storeIdObj.toString();
		LatteOut.println("Delete from sql: " + delsql);
		// A failed delete only shows a warning, and the rebuild still goes on with the inserts.
		try {
			PreparedStatement deletest = database.prepareStatement(delsql);
			deletest.executeUpdate();
			deletest.close();
			deletest = null;
		} catch (Exception ex) {
			JOptionPane.showConfirmDialog(null,ex.toString(),LABundle.getLAString(22),JOptionPane.OK_CANCEL_OPTION,JOptionPane.WARNING_MESSAGE);
			LatteOut.println("Erase physical prepacks SQL exception = " + ex);
		}
		//fin borramos el physical viejo del store
		try {
			ResultSet prepacks = null;
			ResultSet prepackstock = null;
			boolean available = false;
			btime = System.currentTimeMillis();
			Statement selectpin = database.createStatement();
			prepacks = selectpin.executeQuery(sqlStatementStr);
			etime = System.currentTimeMillis();
			Statement selectpinbo = database.createStatement();
			prepackstock = selectpinbo.executeQuery(psOrderByStr);
			etime = System.currentTimeMillis();
			String tmpsql = (new String("INSERT INTO " + prepackTableName
					+ " (PREPACKS_ID , STORES_ID, INITQTY, PHYSQTY, DIFQTY) VALUES (?, ?, ?, ?, ?)"));
			PreparedStatement insertpin = database.prepareStatement(tmpsql);
			available = false;
			int rows=0;
			int rowspbo=0;
			// available is true only while the stock cursor sits on a valid row. Once it goes
			// false, no more stock rows are read.
			if (prepackstock.next()) //hay renglones
				available = true;
			//combina los prepacks con el stock del store, insertando un registro fisico por cada uno
			while (prepacks.next()) {
				// Get the data in the objects of the insert
				prepacks.getObject(1);
				// getInt returns 0 for SQL NULL, so a null ID compares as 0 in the merge.
				int prepackId = prepacks.getInt(1);
				if (available == true) {
					prepackstock.getObject(1);
					int stockId = prepackstock.getInt(1);
					// On a matching ID, the stock qty becomes INITQTY. Only the stock cursor is
					// advanced here; the prepacks cursor advances through the outer loop.
					if (prepackId == stockId) {
						insertCount(insertpin, prepacks, prepackstock.getObject(2));

						if (prepackstock.next() == false) { //se acabo el stock del store
							available = false;
						}
					} else if (prepackId < stockId) {
						//inserta poniendo en cero la cantidad de stock
						insertCount(insertpin, prepacks, new Integer(0));
					} else { //la tabla pbo tiene ya id's menores, se los insertamos
						while (prepackId > stockId) {
							//inserta el id de pbo para no perder ninguno
							Object tmpObj = null;
							tmpObj = prepackstock.getObject(1);
							if (tmpObj != null)
								insertpin.setObject(1, tmpObj);
							else
								insertpin.setNull(1, java.sql.Types.INTEGER);

							insertpin.setObject(2, storeIdObj);
							tmpObj = prepackstock.getObject(2);
							if (tmpObj != null)
								insertpin.setObject(3, tmpObj);
							else
								insertpin.setNull(3, java.sql.Types.INTEGER);
							//los demas van en cero
							Integer tmpInt = new Integer(0);
							insertpin.setObject(4, tmpInt);
							insertpin.setObject(5, tmpInt);

							insertpin.executeUpdate();

							// After this break, available stays false, so every remaining prepack
							// goes through the zero-stock branch.
							if (prepackstock.next() == false) {//si ya no hay renglones en el stock, acabamos
								available = false;
								break;
							}
							stockId = prepackstock.getInt(1);
						}
						//inserta el prepack actual, con el stock de su id si lo hay
						boolean matched = available && (prepackId == stockId);
						insertCount(insertpin, prepacks, matched ? prepackstock.getObject(2) : new Integer(0));
						if (matched && (prepackstock.next() == false)) {
							available = false;
						}
					}
				} else {
					//el fin de los registros en el stock del store solo recorremos con ceros el resto
					insertCount(insertpin, prepacks, new Integer(0));
				}
			}
			etime = System.currentTimeMillis();
			selectpin.close();
			selectpin = null;
			selectpinbo.close();
			selectpinbo = null;
			insertpin.close();
			insertpin = null;
		} catch (SQLException sqle) {
			LatteOut.println("sqle = " +  sqle);
			sqle.printStackTrace();
		}
	}

	/**
	 * Inserts the count row of the current prepacks row for storeIdObj: initQty as INITQTY, the
	 * prepack's highest item id and item count as PHYSQTY and DIFQTY. A null value is stored as NULL.
	 */
	private void insertCount(PreparedStatement insertpin, ResultSet prepacks, Object initQty)
			throws SQLException {
		Object tmpObj = null;
		tmpObj = prepacks.getObject(1);
		if (tmpObj != null) {
			insertpin.setObject(1, tmpObj);
		} else
			insertpin.setNull(1, java.sql.Types.INTEGER);

		insertpin.setObject(2, storeIdObj);
		if (initQty != null) {
			insertpin.setObject(3, initQty);
		} else
			insertpin.setNull(3, java.sql.Types.INTEGER);

		tmpObj = prepacks.getObject(2);
		if (tmpObj != null) {
			insertpin.setObject(4, tmpObj);
		} else
			insertpin.setNull(4, java.sql.Types.INTEGER);

		tmpObj = prepacks.getObject(3);
		if (tmpObj != null) {
			insertpin.setObject(5, tmpObj);
		} else
			insertpin.setNull(5, java.sql.Types.INTEGER);

		insertpin.executeUpdate();
	}

}
