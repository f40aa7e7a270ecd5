/*
 * Shows and edits each store's row in the SYNCSTORES table, with that store's STORES details, and
 * lets other code read and stamp per-table sync dates for a given store. Each date accessor first
 * waits for a per-store lock kept in a static list shared by all panels. It then makes the store's
 * row current by querying on SYNCSTORES_ID, but only when another row is loaded, reads or writes
 * one FormColumn chosen by a string code, and releases the lock. The setters drop the time of the
 * given date, store it as a java.sql.Date and call tryUpdate to write the row. The panel runs on
 * its own connection, opened in the constructor and freed in beforeReload, and a listener on
 * NOSYNC shows or hides the SYNCHSTOCK field.
 */
package com.teldelix.cats.SyncStores.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.GregorianDateMethods;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Date;
import java.util.Vector;

import javax.help.HelpBroker;

public class SyncStoresPanel extends CatalogPanel
{
  /**
   * When true, InactiveListener returns at once and leaves SYNCHSTOCK as it is.
   */
  boolean suppressListeners = false;
	/**
	 * Table name shared by every SYNCSTORES column and the first FormBlock. The public accessors
	 * treat its SYNCSTORES_ID value as the store id and compare it with the pStoreId they are
	 * given.
	 */
	String syncTableName = "SYNCSTORES";
	/**
	 * The panel's data set, taken from getDataSet after setNodes. findSyncStoreById replaces its
	 * conditions and reselects it to make one store's row current. Every FormColumn read or
	 * written by the accessors reflects that current row.
	 */
	UpdatableQuery syncStoresQuery = null;
	InactiveListener inactiveListener = null;
	/**
	 * Separate connection owned by this panel, and the one both FormBlocks are built on.
	 * beforeReload frees it and sets this field to null.
	 */
	protected DatabaseConnection syncStoresNode = null;

	/**
	 * Sequence number of this panel, copied from instanceCount before the increment. The first
	 * panel built gets 0 and the next gets 1.
	 */
	int instanceId2 = 0;
	/**
	 * Count of panels constructed so far, shared by all instances.
	 */
	static int instanceCount = 0;
	/**
	 * Store ids currently locked, shared by every panel in the process and guarded by the class
	 * monitor through tryLock and unlock. The first tryLock creates it, so it is null until then.
	 */
	static Vector lockedIds = null;
	
	/**
	 * Handles to the SYNCSTORES columns, each filled in the constructor by getField with its
	 * column name. They read and write the panel's current row, so their values belong to a given
	 * store only after that store's row has been selected.
	 */
	FormColumn adjDetFtpDate, adjustsFtpDate, adjustsInDate,
		adjPpDetFtpDate, clientsFtpDate, clientsInDate, invDetFtpDate, invoicesFtpDate, invoicesInDate,
		invPayFtpDate, invPpDetFtpDate, lostsDetFtpDate, lostSalesFtpDate, lostSalesInDate,
		noSync, pordDetFtpDate, pordDetUpFtpDate, pordersFtpDate, pordersInDate, pordersOutDate,
		pordPpDetFtpDate, pordPpDetUpFtpDate, pordersUpFtpDate, sordDetFtpDate, sorPayFtpDate,
		sordDetUpFtpDate, sorPayUpFtpDate, saleOrderFtpDate, saleOrderInDate, saleOrderOutDate,
		sorPpDetFtpDate, sorPpDetUpFtpDate, sorPayUpFtpDateAlt, saleOrderUpFtpDate, propSlipDetFtpDate,
		propSlipDetUpFtpDate, propSlipsFtpDate, propSlipsInDate, propSlipsOutDate,
		propSlipPpDetFtpDate, propSlipPpDetUpFtpDate, propSlipUpFtpDate, ppBrkDetFtpDate,
		ppBreaksFtpDate, ppBreakInDate, ppBrkPpDetFtpDate, recDetFtpDate, receiptsFtpDate,
		receiptsInDate, recPpDetFtpDate, slipDetFtpDate, slipsFtpDate, slipsInDate, slipPpDetFtpDate,
		stockFtpDate, stockDate, syncStoresIdField, synchStock, timeClockFtpDate, timeClockInDate;
	
	boolean ready = false;


	/**
	 * Condition built by the latest findSyncStoreById call; each lookup replaces it.
	 */
	Condition syncCondition = null;
	

	/** Creates a new <code>SyncStoresPanel</code>, connecting
			it to the specified parent node and right level, using the
			specified help broker, licensed action, and panel color. */
	public SyncStoresPanel(DatabaseConnection parentNode, int pMyRightLevel,
			HelpBroker myHelpBroker, LicensedAction myActionListener, int pRodiRightLevel,
			Color pBkg) throws Exception
	{
		// The superclass is set up first. The column definitions below use inherited members such
		// as margins and blankName, which this call makes available.
		super(parentNode, LABundle.getLAString(46), pMyRightLevel, myHelpBroker, myActionListener, pRodiRightLevel, pBkg);
		

		// A connection apart from the parent's, so the sync reads and writes run separately from
		// it. It stays open until beforeReload frees it.
		syncStoresNode = parentNode.openSeparateConnection("Synch Stores");
		// Auto-commit is switched on for this connection, so changes written through it are not
		// held in a pending transaction.
		syncStoresNode.setAutoCommit(true);
		// The panel takes the current count as its number, and the static counter moves on for the
		// next panel.
		instanceId2 = instanceCount++;

		// SYNCSTORES columns: the id, the NOSYNC and SYNCHSTOCK flags, then date columns grouped
		// per table, such as receipts, adjustments, slips, invoices, orders and proposal slips.
		// The column names given here are the ones getField looks up below and the ones the
		// accessor codes map onto, so renaming a column means changing all three places.
		FormColumn[] syncFields = new FormColumn[]
		{
			new FormColumn(syncTableName, "SYNCSTORES_ID", true, 0, 0, true, new Integer(0), null, null,
					false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(1), LABundle.getLAString(1), "helpID",0,4,2,1,.5,0.0,10,2,margins,false,false,0, null),
					new FormColumn(syncTableName, "NOSYNC", false, 0, 0, true, new Boolean(false), null,
							null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(2),
							LABundle.getLAString(3), "helpID",0,4,2,1,.5,0.0,10,2,margins,true,true,1, null),
					new FormColumn(syncTableName, "SYNCHSTOCK", false, 0, 0, true, new Boolean(true), null,
							null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(68),
							LABundle.getLAString(69), "helpID",4,4,2,1,.5,0.0,10,2,margins,true,true,2, null),
					new FormColumn(syncTableName, "RECEIPTSFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(4),
							LABundle.getLAString(5), "helpID",0,5,2,1,.5,0.0,10,1,margins,true,true,3, null),
					new FormColumn(syncTableName, "RECDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(6),
							LABundle.getLAString(7), "helpID",2,5,2,1,.5,0.0,10,1,margins,true,true,4, null),
					new FormColumn(syncTableName, "RECPPDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(70),
							LABundle.getLAString(71), "helpID",0,6,2,1,.5,0.0,10,1,margins,true,true,6, null),
					new FormColumn(syncTableName, "RECEIPTSINDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(8),
							LABundle.getLAString(9), "helpID",4,5,2,1,.5,0.0,10,1,margins,true,true,5, null),
					new FormColumn(syncTableName, "ADJUSTSFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(10),
							LABundle.getLAString(11), "helpID",0,7,2,1,.5,0.0,10,1,margins,true,true,7, null),
					new FormColumn(syncTableName, "ADJDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(12),
							LABundle.getLAString(13), "helpID",2,7,2,1,.5,0.0,10,1,margins,true,true,8, null),
					new FormColumn(syncTableName, "ADJPPDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(72),
							LABundle.getLAString(73), "helpID",0,8,2,1,.5,0.0,10,1,margins,true,true,10, null),
					new FormColumn(syncTableName, "ADJUSTSINDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(14),
							LABundle.getLAString(15), "helpID",4,7,2,1,.5,0.0,10,1,margins,true,true,9, null),
					
					new FormColumn(syncTableName, "SLIPSFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(16),
							LABundle.getLAString(17), "helpID",0,9,2,1,.5,0.0,10,1,margins,true,true,11, null),
					new FormColumn(syncTableName, "SLIPDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(18),
							LABundle.getLAString(19), "helpID",2,9,2,1,.5,0.0,10,1,margins,true,true,12, null),
					new FormColumn(syncTableName, "SLIPPPDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(74),
							LABundle.getLAString(75), "helpID",0,10,2,1,.5,0.0,10,1,margins,true,true,14, null),
					new FormColumn(syncTableName, "SLIPSINDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(20),
							LABundle.getLAString(21), "helpID",4,9,2,1,.5,0.0,10,1,margins,true,true,13, null),

					new FormColumn(syncTableName, "PPBREAKSFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(98),
							LABundle.getLAString(99), "helpID",0,11,2,1,.5,0.0,10,1,margins,true,true,15, null),
					new FormColumn(syncTableName, "PPBRKDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(100),
							LABundle.getLAString(101), "helpID",2,11,2,1,.5,0.0,10,1,margins,true,true,16, null),
					new FormColumn(syncTableName, "PPBRKPPDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(102),
							LABundle.getLAString(103), "helpID",0,12,2,1,.5,0.0,10,1,margins,true,true,18, null),
					new FormColumn(syncTableName, "PPBREAKINDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(104),
							LABundle.getLAString(105), "helpID",4,11,2,1,.5,0.0,10,1,margins,true,true,17, null),
					
					new FormColumn(syncTableName, "INVOICESFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(22),
							LABundle.getLAString(23), "helpID",0,13,2,1,.5,0.0,10,1,margins,true,true,15, null),
					new FormColumn(syncTableName, "INVDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(24),
							LABundle.getLAString(25), "helpID",2,13,2,1,.5,0.0,10,1,margins,true,true,16, null),
					new FormColumn(syncTableName, "INVPPDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(76),
							LABundle.getLAString(77), "helpID",0,14,2,1,.5,0.0,10,1,margins,true,true,17, null),
					new FormColumn(syncTableName, "INVPAYFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(26),
							LABundle.getLAString(27), "helpID",2,14,2,1,.5,0.0,10,1,margins,true,true,19, null),
					new FormColumn(syncTableName, "INVOICESINDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(28),
							LABundle.getLAString(29), "helpID",4,13,2,1,.5,0.0,10,1,margins,true,true,18, null),

					new FormColumn(syncTableName, "LOSTSALESFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(36),
							LABundle.getLAString(37), "helpID",0,15,2,1,.5,0.0,10,1,margins,true,true,20, null),
					new FormColumn(syncTableName, "LOSTSDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(38),
							LABundle.getLAString(39), "helpID",2,15,2,1,.5,0.0,10,1,margins,true,true,21, null),
					new FormColumn(syncTableName, "LOSTSALESINDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(40),
							LABundle.getLAString(41), "helpID",4,15,2,1,.5,0.0,10,1,margins,true,true,22, null),

					new FormColumn(syncTableName, "PORDERSFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(106),
							LABundle.getLAString(107), "helpID",0,16,2,1,.5,0.0,10,1,margins,true,true,23, null),
					new FormColumn(syncTableName, "PORDDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(108),
							LABundle.getLAString(109), "helpID",2,16,2,1,.5,0.0,10,1,
							margins,true,true,24, null),
					new FormColumn(syncTableName, "PORDPPDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(110),
							LABundle.getLAString(111), "helpID",0,17,2,1,.5,0.0,10,1,margins,true,true,26, null),
					new FormColumn(syncTableName, "PORDERSINDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(112),
							LABundle.getLAString(113), "helpID",4,16,2,1,.5,0.0,10,1,margins,true,true,25, null),
					new FormColumn(syncTableName, "PORDERUPFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(114),
							LABundle.getLAString(48), "helpID",0,18,2,1,.5,0.0,10,1,margins,true,true,27, null),
					new FormColumn(syncTableName, "PORDDETUPFTPDATE", false, 0, 0, true, null, null,
							null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(115),
							LABundle.getLAString(50), "helpID",2,18,2,1,.5,0.0,10,1,
							margins,true,true,28, null),
					new FormColumn(syncTableName, "PORDPPDETUPFTPDATE", false, 0, 0, true, null, null,
							null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(116),
							LABundle.getLAString(81), "helpID",0,19,2,1,.5,0.0,10,1,margins,true,true,30, null),
					new FormColumn(syncTableName, "PORDERSOUTDATE", false, 0, 0, true, null, null,
							null, false, false, true, false, FieldType.DATE_COMBO,
							LABundle.getLAString(117), LABundle.getLAString(52), "helpID",4,18,2,1,.5,0.0,10,1,
							margins,true,true,29, null),

					new FormColumn(syncTableName, "SALEORDERFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(118),
							LABundle.getLAString(119), "helpID",0,20,2,1,.5,0.0,10,1,margins,true,true,23, null),
					new FormColumn(syncTableName, "SORDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(120),
							LABundle.getLAString(109), "helpID",2,20,2,1,.5,0.0,10,1,
							margins,true,true,24, null),
					new FormColumn(syncTableName, "SORPPDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(121),
							LABundle.getLAString(122), "helpID",0,21,2,1,.5,0.0,10,1,margins,true,true,26, null),
					new FormColumn(syncTableName, "SORPAYFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(123),
							LABundle.getLAString(137), "helpID",2,21,2,1,.5,0.0,10,1,margins,true,true,24, null),
					new FormColumn(syncTableName, "SALEORDERINDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(125),
							LABundle.getLAString(126), "helpID",4,20,2,1,.5,0.0,10,1,margins,true,true,25, null),
					new FormColumn(syncTableName, "SALEORDERUPFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(127),
							LABundle.getLAString(128), "helpID",0,22,2,1,.5,0.0,10,1,margins,true,true,27, null),
					new FormColumn(syncTableName, "SORDETUPFTPDATE", false, 0, 0, true, null, null,
							null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(129),
							LABundle.getLAString(130), "helpID",2,22,2,1,.5,0.0,10,1,
							margins,true,true,28, null),
					new FormColumn(syncTableName, "SORPPDETUPFTPDATE", false, 0, 0, true, null, null,
							null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(131),
							LABundle.getLAString(132), "helpID",0,23,2,1,.5,0.0,10,1,margins,true,true,30, null),
					new FormColumn(syncTableName, "SORPAYUPFTPDATE", false, 0, 0, true, null, null,
							null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(133),
							LABundle.getLAString(134), "helpID",2,23,2,1,.5,0.0,10,1,margins,true,true,28, null),
					new FormColumn(syncTableName, "SALEORDEROUTDATE", false, 0, 0, true, null, null,
							null, false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(135),
							LABundle.getLAString(136), "helpID",4,22,2,1,.5,0.0,10,1,
							margins,true,true,29, null),

					new FormColumn(syncTableName, "PROPSLIPSFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(82),
							LABundle.getLAString(83), "helpID",0,24,2,1,.5,0.0,10,1,margins,true,true,31, null),
					new FormColumn(syncTableName, "PROPSLIPDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(84),
							LABundle.getLAString(85), "helpID",2,24,2,1,.5,0.0,10,1,margins,true,true,32, null),
					new FormColumn(syncTableName, "PROPSLIPPPDETFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(86),
							LABundle.getLAString(87), "helpID",0,25,2,1,.5,0.0,10,1,margins,true,true,34, null),
					new FormColumn(syncTableName, "PROPSLIPSINDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(88),
							LABundle.getLAString(89), "helpID",4,24,2,1,.5,0.0,10,1,margins,true,true,33, null),
					new FormColumn(syncTableName, "PROPSLIPUPFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(90),
							LABundle.getLAString(91), "helpID",0,26,2,1,.5,0.0,10,1,margins,true,true,35, null),
					new FormColumn(syncTableName, "PROPSLIPDETUPFTPDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(92),
							LABundle.getLAString(93), "helpID",2,26,2,1,.5,0.0,10,1,margins,true,true,36, null),
					new FormColumn(syncTableName, "PROPSLIPPPDETUPFTPDATE", false, 0, 0, true, null, null,
							null, false, false, true, false, FieldType.DATE_COMBO,
							LABundle.getLAString(94), LABundle.getLAString(95), "helpID",0,27,2,1,.5,0.0,10,1,
							margins,true,true,38, null),
					new FormColumn(syncTableName, "PROPSLIPSOUTDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(96),
							LABundle.getLAString(97), "helpID",4,26,2,1,.5,0.0,10,1,margins,true,true,37, null),

					new FormColumn(syncTableName, "CLIENTSFTPDATE", false, 0, 0, true, null, null,
							null, false, false, true, false, FieldType.DATE_COMBO,
							LABundle.getLAString(42), LABundle.getLAString(43), "helpID",0,32,2,1,.5,0.0,10,1,
							margins,true,true,38, null),
					new FormColumn(syncTableName, "CLIENTSINDATE", false, 0, 0, true, null, null,
							null, false, false, true, false, FieldType.DATE_COMBO,
							LABundle.getLAString(44), LABundle.getLAString(45), "helpID",4,32,2,1,.5,0.0,10,1,
							margins,true,true,39, null),

					new FormColumn(syncTableName, "TIMECLOCKFTPDATE", false, 0, 0, true, null, null,
							null, false, false, true, false, FieldType.DATE_COMBO,
							LABundle.getLAString(53), LABundle.getLAString(54), "helpID",0,33,2,1,.5,0.0,10,1,
							margins,true,true,40, null),
					new FormColumn(syncTableName, "TIMECLOCKINDATE", false, 0, 0, true, null, null, null,
							false, false, true, false, FieldType.DATE_COMBO, LABundle.getLAString(55),
							LABundle.getLAString(56), "helpID",4,33,2,1,.5,0.0,10,1,margins,true,true,41, null),

					new FormColumn(syncTableName, "STOCKFTPDATE", false, 0, 0, true, null, null,
							null, false, false, true, false, FieldType.DATE_COMBO,
							"", "", "helpID",0,25,2,1,.5,0.0,10,1,
							margins,false,false,0, null),
					new FormColumn(syncTableName, "STOCKDATE", false, 0, 0, true, null, null,
							null, false, false, true, false, FieldType.DATE_COMBO,
							"", "", "helpID",2,25,2,1,.5,0.0,10,1,
							margins,false,false,0, null),


		};

		// STORES columns for the store tied to the current sync row: STORES_ID as the key plus
		// five short text fields that use the inherited blankName.
		FormColumn[] storeFields = new FormColumn[]
		{
			new FormColumn("STORES", "STORES_ID", true, 0, 0, true, new Integer(0), null, null, false,
					false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(1),
					LABundle.getLAString(1), "helpID",0,0,4,1,0.5,0.0,10,2,margins,true,false,0, null),
					new FormColumn("STORES", "STORECODE", false, 0, 0, true, blankName, null, null, false,
							false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(61),
							LABundle.getLAString(62), "helpID",4,0,4,1,0.5,0.0,10,2,margins,true,false,0, null),
							new FormColumn("STORES", "LEGALNAME", false, 0, 0, true, blankName, null, null, false,
									false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(57),
									LABundle.getLAString(58), "helpID",0,1,8,1,0.5,0.0,10,2,margins,true,false,0, null),
							new FormColumn("STORES", "STORE", false, 0, 0, true, blankName, null, null, false,
									false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(59),
									LABundle.getLAString(60), "helpID",0,2,8,1,0.5,0.0,10,2,margins,true,false,0, null),
							new FormColumn("STORES", "CITY", false, 0, 0, true, blankName, null, null, false,
									false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(63),
									LABundle.getLAString(64), "helpID",0,3,4,1,0.5,0.0,10,2,margins,true,false,0, null),
							new FormColumn("STORES", "SSTATE", false, 0, 0, true, blankName, null, null,
									false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(65),
									LABundle.getLAString(66), "helpID",4,3,4,1,0.5,0.0,10,2,margins,true,false,0, null),
		};

		// Both blocks use the separate connection. The first is the SYNCSTORES block keyed on
		// SYNCSTORES_ID. The second is a STORES block keyed on STORES_ID that also names
		// SYNCSTORES_ID, linking the store's details to the sync row with the same id.
		FormBlock[] myNodes = new FormBlock[]
		{
			new FormBlock(syncStoresNode, syncTableName, false, null, null, "SYNCSTORES_ID",
					null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, syncFields, null),
					new FormBlock(syncStoresNode, "STORES", true, LABundle.getLAString(67), null, "STORES_ID",
							"STORES_ID", "SYNCSTORES_ID", 0, 0, 8, 4, 0.0, 0.0, 10, 2, margins, storeFields, null)
		};
		// Must run before the getField calls and getDataSet below, because those look up what
		// these blocks define.
		setNodes(myNodes);
		
		// Each column is cached by name so the accessors need no lookup per call. sorPayUpFtpDate
		// and sorPayUpFtpDateAlt are both taken from SORPAYUPFTPDATE and so refer to the same
		// column.
		adjDetFtpDate		= getField("ADJDETFTPDATE");
		adjustsFtpDate		= getField("ADJUSTSFTPDATE");
		adjustsInDate		= getField("ADJUSTSINDATE");
		adjPpDetFtpDate		= getField("ADJPPDETFTPDATE");
		clientsFtpDate		= getField("CLIENTSFTPDATE");
		clientsInDate			= getField("CLIENTSINDATE");
		invDetFtpDate		= getField("INVDETFTPDATE");
		invoicesFtpDate		= getField("INVOICESFTPDATE");
		invoicesInDate		= getField("INVOICESINDATE");
		invPayFtpDate		= getField("INVPAYFTPDATE");
		invPpDetFtpDate		= getField("INVPPDETFTPDATE");
		lostsDetFtpDate		= getField("LOSTSDETFTPDATE");
		lostSalesFtpDate		= getField("LOSTSALESFTPDATE");
		lostSalesInDate		= getField("LOSTSALESINDATE");
		noSync				= getField("NOSYNC");
		pordDetFtpDate		= getField("PORDDETFTPDATE");
		pordDetUpFtpDate = getField("PORDDETUPFTPDATE");
		pordersFtpDate		= getField("PORDERSFTPDATE");
		pordersInDate			= getField("PORDERSINDATE");
		pordersOutDate		= getField("PORDERSOUTDATE");
		pordPpDetFtpDate	= getField("PORDPPDETFTPDATE");
		pordPpDetUpFtpDate		= getField("PORDPPDETUPFTPDATE");
		pordersUpFtpDate		= getField("PORDERUPFTPDATE");
		sordDetFtpDate		= getField("SORDETFTPDATE");
		sorPayFtpDate		= getField("SORPAYFTPDATE");
		sordDetUpFtpDate = getField("SORDETUPFTPDATE");
		sorPayUpFtpDate		= getField("SORPAYUPFTPDATE");
		saleOrderFtpDate		= getField("SALEORDERFTPDATE");
		saleOrderInDate			= getField("SALEORDERINDATE");
		saleOrderOutDate		= getField("SALEORDEROUTDATE");
		sorPpDetFtpDate		= getField("SORPPDETFTPDATE");
		sorPpDetUpFtpDate = getField("SORPPDETUPFTPDATE");
		sorPayUpFtpDateAlt		= getField("SORPAYUPFTPDATE");
		saleOrderUpFtpDate		= getField("SALEORDERUPFTPDATE");
		propSlipDetFtpDate = getField("PROPSLIPDETFTPDATE");
		propSlipDetUpFtpDate = getField ("PROPSLIPDETUPFTPDATE");
		propSlipsFtpDate		= getField("PROPSLIPSFTPDATE");
		propSlipsInDate			= getField("PROPSLIPSINDATE");
		propSlipsOutDate		= getField("PROPSLIPSOUTDATE");
		propSlipPpDetFtpDate= getField("PROPSLIPPPDETFTPDATE");
		propSlipPpDetUpFtpDate = getField("PROPSLIPPPDETUPFTPDATE");
		propSlipUpFtpDate		= getField("PROPSLIPUPFTPDATE");
		ppBrkDetFtpDate		= getField("PPBRKDETFTPDATE");
		ppBreaksFtpDate		= getField("PPBREAKSFTPDATE");
		ppBreakInDate		= getField("PPBREAKINDATE");
		ppBrkPpDetFtpDate	= getField("PPBRKPPDETFTPDATE");
		recDetFtpDate		= getField("RECDETFTPDATE");
		receiptsFtpDate		= getField("RECEIPTSFTPDATE");
		receiptsInDate		= getField("RECEIPTSINDATE");
		recPpDetFtpDate		= getField("RECPPDETFTPDATE");
		slipDetFtpDate		= getField("SLIPDETFTPDATE");
		slipsFtpDate		= getField("SLIPSFTPDATE");
		slipsInDate			= getField("SLIPSINDATE");
		slipPpDetFtpDate	= getField("SLIPPPDETFTPDATE");
		stockFtpDate			= getField("STOCKFTPDATE");
		stockDate			= getField("STOCKDATE");
		syncStoresIdField	= getField("SYNCSTORES_ID");
		synchStock			= getField("SYNCHSTOCK");
		timeClockFtpDate 	= getField("TIMECLOCKFTPDATE");
		timeClockInDate 	= getField("TIMECLOCKINDATE");
		
		// This is the query findSyncStoreById narrows to one store. It has to be fetched after
		// setNodes has built the blocks.
		syncStoresQuery			= getDataSet();
		inactiveListener = new InactiveListener();
		// Attaches the listener to NOSYNC only, so SYNCHSTOCK is shown or hidden whenever that
		// flag changes.
		addFieldListener("SYNCSTORES", "NOSYNC", inactiveListener);

		

	}

	/** Returns the NOSYNC flag of the specified store, or <code>true</code>
			if the store has no sync row. */
	public synchronized boolean getNoSyncFlag(int pStoreId){
		// Spins until this store's id is free in the shared lock list, sleeping about half a
		// second per try. The instance monitor stays held while waiting, so other synchronized
		// calls on this panel block too, while other panels can still lock and release other
		// stores.
		while(!tryLock(pStoreId, "getNoSyncFlag")){
			pauseBriefly(pStoreId);
		}

		// The query runs only when the current row belongs to another store. findSyncStoreById
		// returns 0 when no row is found, so for store 6 with no row both tests hold and true is
		// returned. For store id 0, found and not found both give 0, so the else branch is taken.
		if (syncStoresIdField.getInt()!=pStoreId &&
				findSyncStoreById(pStoreId)!=pStoreId){

			unlock(pStoreId,"getNoSyncFlag");
			// A store without a sync row gets the same answer as one whose NOSYNC is set.
			return true;
		}else{
			// The lock is released before NOSYNC is read. The instance monitor still keeps other
			// calls on this panel from changing the current row during the read.
			unlock(pStoreId,"getNoSyncFlag");
			return noSync.getBoolean();
		}
	}

	
	
	/**
	 * Sets SYNCHSTOCK on the given store's sync row when that row exists, under the same per-store
	 * lock as the other accessors. Only the field value is set here; unlike the date setters, this
	 * method does not call tryUpdate.
	 */
	public synchronized void setSynchStock(int pStoreId, boolean pSynch){
		while(!tryLock(pStoreId, "setSynchStock")){
			pauseBriefly(pStoreId);
		}
		// This is getNoSyncFlag's test turned around: it proceeds when the current row already
		// matches or when the lookup finds the row.
		if (syncStoresIdField.getInt()==pStoreId ||
				findSyncStoreById(pStoreId) ==pStoreId){
			synchStock.setBoolean2(pSynch);
		}
		unlock(pStoreId,"setSynchStock");
	}

	/** Returns the ftpd date recorded for the specified table code in
			the sync row of the specified store, or <code>null</code> if
			the store has no sync row or the code is not known. */
	public synchronized Date getTableFtpdDate(int pStoreId, String pFtpdDateCode){
		// Same wait loop as getNoSyncFlag, on the same shared lock list.
		while(!tryLock(pStoreId, "getTableFtpdDate")){
			pauseBriefly(pStoreId);
		}
		// Any RuntimeException, including the NullPointerException from a null code, is caught
		// below, so the lock is released before the exception propagates.
		try {
		// Reselecting only when needed means consecutive calls for one store do not query again.
		if (syncStoresIdField.getInt()!=pStoreId){
			findSyncStoreById(pStoreId);
		}
		// The decision rests on the id field as it stands after the lookup, not on the lookup's
		// return value.
		if (syncStoresIdField.getInt()!=pStoreId){
			unlock(pStoreId,"getTableFtpdDate");
			return null;
		}else{
			// Codes are compared case-sensitively with equals, so "adjust" matches nothing and
			// yields null. Each branch releases the lock before its return expression reads the
			// field.
			if 		(pFtpdDateCode.equals("ADJUST")) {
				unlock(pStoreId,"getTableFtpdDate");
				return adjustsFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("ADJDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return adjDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("ADJPPDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return adjPpDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PPBREAK")) {
				unlock(pStoreId,"getTableFtpdDate");
				return ppBreaksFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PPBRKDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return ppBrkDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PPBRKPPDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return ppBrkPpDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("INVOICES")) {
				unlock(pStoreId,"getTableFtpdDate");
				return invoicesFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("INVDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return invDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("INVPPDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return invPpDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("INVPAY")) {
				unlock(pStoreId,"getTableFtpdDate");
				return invPayFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("LOSTSALES")) {
				unlock(pStoreId,"getTableFtpdDate");
				return lostSalesFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("LOSTSDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return lostsDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("RECEIPTS")) {
				unlock(pStoreId,"getTableFtpdDate");
				return receiptsFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("RECDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return recDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("RECPPDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return recPpDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("SLIPS")) {
				unlock(pStoreId,"getTableFtpdDate");
				return slipsFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("SLIPDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return slipDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("SLIPPPDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return slipPpDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("CLIENTS")) {
				unlock(pStoreId,"getTableFtpdDate");
				return clientsFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PORDERS")) {
				unlock(pStoreId,"getTableFtpdDate");
				return pordersFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PORDDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return pordDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PORDPPDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return pordPpDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PORDERSUP")) {
				unlock(pStoreId,"getTableFtpdDate");
				return pordersUpFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PORDDETUP")) {
				unlock(pStoreId,"getTableFtpdDate");
				return pordDetUpFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PORDPPDETUP")) {
				unlock(pStoreId,"getTableFtpdDate");
				return pordPpDetUpFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("SALEORDER")) {
				unlock(pStoreId,"getTableFtpdDate");
				return saleOrderFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("SORDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return sordDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("SORPPDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return sorPpDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("SORPAY")) {
				unlock(pStoreId,"getTableFtpdDate");
				return sorPayFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("SALEORDERUP")) {
				unlock(pStoreId,"getTableFtpdDate");
				return saleOrderUpFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("SORDETUP")) {
				unlock(pStoreId,"getTableFtpdDate");
				return sordDetUpFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("SORPPDETUP")) {
				unlock(pStoreId,"getTableFtpdDate");
				return sorPpDetUpFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("SORPAYUP")) {
				unlock(pStoreId,"getTableFtpdDate");
				return sorPayUpFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PROPSLIPS")) {
				unlock(pStoreId,"getTableFtpdDate");
				return propSlipsFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PROPSLIPDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return propSlipDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PROPSLIPPPDET")) {
				unlock(pStoreId,"getTableFtpdDate");
				return propSlipPpDetFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PROPSLIPSUP")) {
				unlock(pStoreId,"getTableFtpdDate");
				return propSlipUpFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PROPSLIPDETUP")) {
				unlock(pStoreId,"getTableFtpdDate");
				return propSlipDetUpFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("PROPSLIPPPDETUP")) {
				unlock(pStoreId,"getTableFtpdDate");
				return propSlipPpDetUpFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("TIMECLOCK")) {
				unlock(pStoreId,"getTableFtpdDate");
				return timeClockFtpDate.getDate();
			} else if 	(pFtpdDateCode.equals("STOCK")) {
				unlock(pStoreId,"getTableFtpdDate");
				return stockFtpDate.getDate();
			} else {
				unlock(pStoreId,"getTableFtpdDate");
				return null;
			}
		}
		} catch (RuntimeException x) {
			unlock(pStoreId,"getTableFtpdDate");
			throw x;
		}
	}

	/** Sets the ftpd date of the specified table in the sync row of
			the specified store and tries to update the row.
			
			@param pStoreId - the store (id) on whose behalf the 
			operation is being performed.
			@param pFtpdDateCode - the code for the table whose ftpd date is
			being set.  May be one of (must be all caps):
				PORDERS, PORDDET, PORDPPDET, PORDERSUP, PORDDETUP, PORDPPDETUP, 
				SALEORDER, SORDET, SORPPDET, SORPAY, SALEORDERUP, SORDETUP,
				SORPPDETUP, SORPAYUP, PROPSLIPS, PROPSLIPDET, PROPSLIPPPDET,
				PROPSLIPSUP, PROPSLIPDETUP, PROPSLIPPPDETUP, SLIPS, SLIPDET, 
				SLIPPPDET, ADJUST, ADJDET, ADJPPDET, PPBREAK, PPBRKDET, PPBRKPPDET
				, INVOICES, INVDET, INVPPDET, INVPAY, LOSTSALES, LOSTSDET,
				RECEIPTS, RECDET, RECPPDET, CLIENTS, TIMECLOCK, STOCK
			@param pFtpdDate - the new ftpd date; its time part is cleared.
			Nothing is changed if it is <code>null</code>.
			*/
	public synchronized void setTableFtpdDate(int pStoreId, String pFtpdDateCode, Date pFtpdDate){
		// Same per-store wait as the getters; the lock is released on every path below, including
		// the exception path.
		while(!tryLock(pStoreId, "setTableFtpdDate")){
			pauseBriefly(pStoreId);
		}
		try {
		if (syncStoresIdField.getInt()!=pStoreId){
			findSyncStoreById(pStoreId);
		}
		
		if (syncStoresIdField.getInt()!=pStoreId){
			unlock(pStoreId,"setTableFtpdDate");
			return;
		}else{
			// Working copies for the date conversion; they are only filled when a date is
			// supplied.
			Date cFtpdDate = null;
			java.sql.Date sFtpdDate = null;
			java.sql.Date pInDate = null;
			// With a null date no field is touched and tryUpdate is not called, but the lock is
			// still released below.
			if (pFtpdDate !=null){
				// The time of day is dropped before conversion, so a value at 14:35 and one at
				// 09:10 on the same day store the same java.sql.Date.
				cFtpdDate = GregorianDateMethods.clearTime(pFtpdDate);
				sFtpdDate = new java.sql.Date(cFtpdDate.getTime());
				// Uses the same code table as getTableFtpdDate, and each code sets exactly one
				// column with setDate2.
				if 		(pFtpdDateCode.equals("ADJUST")) {
					adjustsFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("ADJDET")) {
					adjDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("ADJPPDET")) {
					adjPpDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PPBREAK")) {
					ppBreaksFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PPBRKDET")) {
					ppBrkDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PPBRKPPDET")) {
					ppBrkPpDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("INVOICES")) {
					invoicesFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("INVDET")) {
					invDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("INVPPDET")) {
					invPpDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("INVPAY")) {
					invPayFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("LOSTSALES")) {
					lostSalesFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("LOSTSDET")) {
					lostsDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("RECEIPTS")) {
					receiptsFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("RECDET")) {
					recDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("RECPPDET")) {
					recPpDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("SLIPS")) {
					slipsFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("SLIPDET")) {
					slipDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("SLIPPPDET")) {
					slipPpDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("CLIENTS")) {
					clientsFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PORDERS")) {
					pordersFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PORDDET")) {
					pordDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PORDPPDET")) {
					pordPpDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PORDERSUP")) {
					pordersUpFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PORDDETUP")) {
					pordDetUpFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PORDPPDETUP")) {
					pordPpDetUpFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("SALEORDER")) {
					saleOrderFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("SORDET")) {
					sordDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("SORPPDET")) {
					sorPpDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("SORPAY")) {
					sorPayFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("SALEORDERUP")) {
					saleOrderUpFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("SORDETUP")) {
					sordDetUpFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("SORPPDETUP")) {
					sorPpDetUpFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("SORPAYUP")) {
					sorPayUpFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PROPSLIPS")) {
					propSlipsFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PROPSLIPDET")) {
					propSlipDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PROPSLIPPPDET")) {
					propSlipPpDetFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PROPSLIPSUP")) {
					propSlipUpFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PROPSLIPDETUP")) {
					propSlipDetUpFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("PROPSLIPPPDETUP")) {
					propSlipPpDetUpFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("TIMECLOCK")) {
					timeClockFtpDate.setDate2(sFtpdDate);
				} else if 	(pFtpdDateCode.equals("STOCK")) {
					stockFtpDate.setDate2(sFtpdDate);
				}
				// Runs for every non-null date, even when the code matched no branch and no column
				// changed.
				tryUpdate();
			}
			unlock(pStoreId,"setTableFtpdDate");
		}
		} catch (RuntimeException x) {
			unlock(pStoreId,"setTableFtpdDate");
			throw x;
		}
	}
	
	
	/** Returns the in date recorded for the specified table code in
			the sync row of the specified store, or <code>null</code> if
			the store has no sync row or the code is not known. */
	public synchronized Date getTableInDate(int pStoreId, String pFtpdDateCode){
		// Same lock, lookup and release pattern as getTableFtpdDate, over the in and out columns.
		while(!tryLock(pStoreId, "getTableInDate")){
			pauseBriefly(pStoreId);
		}
		try {
		if (syncStoresIdField.getInt()!=pStoreId){
			findSyncStoreById(pStoreId);
		}
		if (syncStoresIdField.getInt()!=pStoreId){
			unlock(pStoreId,"getTableInDate");
			return null;
		}else{
			// Only codes that have an in or out column are recognised; detail codes such as INVDET
			// or PORDDET fall through to null. PORDERSOUT, SALEORDEROUT and PROPSLIPSOUT read the
			// out columns, and STOCK reads STOCKDATE.
			if 		(pFtpdDateCode.equals("ADJUST")) {
				unlock(pStoreId,"getTableInDate");
				return adjustsInDate.getDate();
			} else if 	(pFtpdDateCode.equals("PPBREAK")) {
				unlock(pStoreId,"getTableInDate");
				return ppBreakInDate.getDate();
			} else if 	(pFtpdDateCode.equals("INVOICES")) {
				unlock(pStoreId,"getTableInDate");
				return invoicesInDate.getDate();
			} else if 	(pFtpdDateCode.equals("LOSTSALES")) {
				unlock(pStoreId,"getTableInDate");
				return lostSalesInDate.getDate();
			} else if 	(pFtpdDateCode.equals("RECEIPTS")) {
				unlock(pStoreId,"getTableInDate");
				return receiptsInDate.getDate();
			} else if 	(pFtpdDateCode.equals("SLIPS")) {
				unlock(pStoreId,"getTableInDate");
				return slipsInDate.getDate();
			} else if 	(pFtpdDateCode.equals("CLIENTS")) {
				unlock(pStoreId,"getTableInDate");
				return clientsInDate.getDate();
			} else if 	(pFtpdDateCode.equals("PORDERS")) {
				unlock(pStoreId,"getTableInDate");
				return pordersInDate.getDate();
			} else if 	(pFtpdDateCode.equals("PORDERSOUT")) {
				unlock(pStoreId,"getTableInDate");
				return pordersOutDate.getDate();
			} else if 	(pFtpdDateCode.equals("SALEORDER")) {
				unlock(pStoreId,"getTableInDate");
				return saleOrderInDate.getDate();
			} else if 	(pFtpdDateCode.equals("SALEORDEROUT")) {
				unlock(pStoreId,"getTableInDate");
				return saleOrderOutDate.getDate();
			} else if 	(pFtpdDateCode.equals("PROPSLIPS")) {
				unlock(pStoreId,"getTableInDate");
				return propSlipsInDate.getDate();
			} else if 	(pFtpdDateCode.equals("PROPSLIPSOUT")) {
				unlock(pStoreId,"getTableInDate");
				return propSlipsOutDate.getDate();
			} else if 	(pFtpdDateCode.equals("TIMECLOCK")) {
				unlock(pStoreId,"getTableInDate");
				return timeClockInDate.getDate();
			} else if 	(pFtpdDateCode.equals("STOCK")) {
				unlock(pStoreId,"getTableInDate");
				return stockDate.getDate();
			} else {
				// An unknown code returns null and releases the lock like the other branches.
				unlock(pStoreId,"getTableInDate");
				return null;
			}
		}
		} catch (RuntimeException x) {
			unlock(pStoreId,"getTableInDate");
			throw x;
		}
	}
	
	
	
	/** Sets the in date of the specified table in the sync row of
			the specified store and tries to update the row.
			@param pStoreId - the store (id) during whose run the 
			operation is being performed.
			@param pFtpdDateCode - the code for the table whose in date is
			being set.  May be one of (must be all caps):
				PROPSLIPSOUT, PROPSLIPS, PORDERS, PORDERSOUT, RECEIPTS, 
				TIMECLOCK, CLIENTS, STOCK, SLIPS, SALEORDER, SALEORDEROUT, INVOICES,
				ADJUST, LOSTSALES, PPBREAK
			@param pInDate - the new in date; its time part is cleared.
			Nothing is changed if it is <code>null</code>.
			*/
	public synchronized void setTableInDate(int pStoreId, String pFtpdDateCode, Date pInDate){
		// Waits for the store's lock exactly as setTableFtpdDate does.
		while(!tryLock(pStoreId, "setTableInDate")){
			pauseBriefly(pStoreId);
		}
		try {
		if (syncStoresIdField.getInt()!=pStoreId){
			findSyncStoreById(pStoreId);
		}
		
		if (syncStoresIdField.getInt()!=pStoreId){
			unlock(pStoreId,"setTableInDate");
			return;
		}else{
			Date cInDate = null;
			java.sql.Date sInDate = null;
			java.sql.Date pInDate2 = null;
			// A null date leaves the row and the database untouched.
			if (pInDate !=null){
				// Same time clearing as setTableFtpdDate, so the stored value depends only on the
				// calendar day.
				cInDate = GregorianDateMethods.clearTime(pInDate);
				sInDate = new java.sql.Date(cInDate.getTime());
				// Accepts the same codes getTableInDate reads, so a value set with one code is
				// read back with that code.
				if 		(pFtpdDateCode.equals("ADJUST")) {
					adjustsInDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("PPBREAK")) {
					ppBreakInDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("INVOICES")) {
					invoicesInDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("LOSTSALES")) {
					lostSalesInDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("RECEIPTS")) {
					receiptsInDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("SLIPS")) {
					slipsInDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("CLIENTS")) {
					clientsInDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("PORDERS")) {
					pordersInDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("PORDERSOUT")) {
					pordersOutDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("SALEORDER")) {
					saleOrderInDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("SALEORDEROUT")) {
					saleOrderOutDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("PROPSLIPS")) {
					propSlipsInDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("PROPSLIPSOUT")) {
					propSlipsOutDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("TIMECLOCK")) {
					timeClockInDate.setDate2(sInDate);
				} else if 	(pFtpdDateCode.equals("STOCK")) {
					stockDate.setDate2(sInDate);
				}
				// Writes the current row whenever a date was given, matched code or not.
				tryUpdate();
			}
			unlock(pStoreId,"setTableInDate");
		}
		} catch (RuntimeException x) {
			unlock(pStoreId,"setTableInDate");
			throw x;
		}
	}
	
	/** Selects the sync row of the specified store.  Returns the id if
			a row was found, 0 otherwise. */
	private synchronized int findSyncStoreById(int pStoreId){
		// The id field is set to the wanted id first and then serves as both the column and the
		// value of the condition, so the select restricts SYNCSTORES_ID to pStoreId.
		syncStoresIdField.setInt2(pStoreId);
		syncCondition = new Condition(syncStoresIdField);
		syncCondition.setExpression(syncStoresIdField);
		// Clearing the earlier conditions makes this store's condition the only one applied.
		syncStoresQuery.clearConditions();
		syncStoresQuery.addCondition(syncCondition);
		// A failure to prepare is only logged; the select below still runs.
		try {
			syncStoresQuery.prepareSelect();
		}catch (Exception x){
			LatteOut.println("Exception x = " + x);
		}
		// The select runs on the data set the FormColumns are bound to, so a found row becomes
		// what the accessors read and write.
		syncStoresQuery.selectWithRetryNoRefresh();
		
		try {
			// A single matching row is enough; next moves to it and the accessors then read it
			// through the FormColumns.
			if (syncStoresQuery.next()){
				return pStoreId;
			}else{
				return 0;
			}
		} catch (Exception x){
			LatteOut.println("getSyncStoreByID exception x = " + x);
			x.printStackTrace();
		}
		return 0;
	} 
	/**
	 * Waits between lock attempts by yielding and then sleeping 500 ms. An interrupt only ends the
	 * current sleep and is swallowed, so the caller's loop keeps trying.
	 */
	protected void pauseBriefly(int pStoreId){
		try {
			Thread.yield();
			Thread.sleep(500);
		}catch (InterruptedException x){
		}
	}
	
	/** Attempts to get exclusive access to the sync stores records for
	 * the store with the specified id.  Returns <code>true</code> if access
	 * is granted.  Returns <code>false</code> if the id is already locked.
	 * @param pStoreId - the id of the desired store.
	 */
	public static synchronized boolean tryLock(int pStoreId, String pBusyMessage){
		// The first call ever creates the list and grants the lock at once.
		if (lockedIds == null){
			lockedIds = new Vector();
			lockedIds.add(new Integer(pStoreId));
			return true;
		}else{
			Integer currentId;
			// Linear scan: with [3, 7] locked, id 7 returns false, while id 5 is appended to give
			// [3, 7, 5] and returns true. The lock is not reentrant, so code already holding store
			// 7 that calls an accessor for store 7 would wait forever.
			for (int i = 0; i < lockedIds.size(); i++){
				currentId = (Integer) lockedIds.elementAt(i);
				if (currentId.intValue() == pStoreId){
					return false;
				}
			}
			lockedIds.add(new Integer(pStoreId));
			return true;
		}
	}
	
	/** Releases the exclusive access to the sync stores records for
	 * the store with the specified id.
	 * @param pStoreId - the id whose in-process status is being cleared.
	 */
	public static synchronized void unlock(int pStoreId, String pBusyMessage){
		Integer currentId;
		// Requires lockedIds to exist, so it must follow at least one tryLock. It removes the
		// first matching entry and ignores an id that is not in the list.
		for (int i = 0; i < lockedIds.size(); i++){
			currentId = (Integer) lockedIds.elementAt(i);
			if (currentId.intValue() == pStoreId){
				lockedIds.remove(i);
				return;
			}
		}
		return;
	}
	
	
	/**
	 * Only delegates; this class adds no steps of its own to the full reload.
	 */
	@Override
	public void reloadAll() 
	{
		super.reloadAll();		
	}
	
	
	/** Frees the separate sync connection before the superclass handles the reload. */
	@Override
	public void beforeReload()
	{
		// Frees the connection before the superclass reload steps, and the field is null
		// afterwards. In this class only the constructor assigns it a connection.
		syncStoresNode.freeConnection2();
		syncStoresNode = null;
		super.beforeReload();
	}
	
	/**
	 * Listens for changes to the NOSYNC field so it can hide and show the 
	 * SYNCHSTOCK field as appropriate.
	 */
	class InactiveListener implements ColumnChangeListener{
	    /**
	     * Runs on each NOSYNC change. When NOSYNC is set, SYNCHSTOCK is shown so it can be chosen.
	     * When NOSYNC is cleared, SYNCHSTOCK is forced to true and hidden, so a store being
	     * synchronised is left with stock sync on.
	     */
	    public synchronized void changed(ColumnChangeEvent e){
			if (suppressListeners){ return;}
			try{
				if (noSync.getBoolean()){
					synchStock.setVisible(true);
				}else{
					synchStock.setBoolean2(true);
					synchStock.setVisible(false);
				}
			}catch (Exception x){
				LatteOut.println("Inactive listener ex = " + x);
			}
		}
	}
}
