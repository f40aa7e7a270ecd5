/*
 * A vendor maintenance form that edits rows of the VENDORS table and serves other code as a vendor
 * lookup and update service. The constructor passes five blocks to setNodes, caches the columns by
 * name and keeps the form's data set in vendorsQuery. Toolbar actions added in onSetup open
 * reports built from direct SQL over receipts, stock and weekly sales for the current vendor. The
 * public lookup methods (findByCode, lookupById, existsVendType, existsVendRegion,
 * findOrSaveVendor, filterActiveVendors) all share vendorsQuery: each one replaces its conditions
 * and moves its current row, and the cached columns are then read from that row.
 */
package com.teldelix.cats.Vendors.m;

import com.qualavan.charts.ChartFrame;
import com.qualavan.charts.TrimmedDataModel;
import com.qualavan.component.ColumnSelectTableModel;
import com.qualavan.component.MessageDialog;
import com.qualavan.component.SortableTable2;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.gridPlus.header.GridFrame;
import com.qualavan.gridPlus.header.GridPanel;
import com.qualavan.gridPlus.header.TitledLabelPanel;
import com.qualavan.gridPlus.model.GridModel;
import com.qualavan.gridPlus.resultset.GridResultSet;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageBox;
import com.qualavan.util.SwingUtil;
import com.qualavan.util.Value;
import com.qualavan.view.MetaButton;
import com.qualavan.view.latteJFrame;
import com.teldelix.cats.AddressLabelForm;
import com.teldelix.cats.Classes.a.CatalogLauncher;
import com.teldelix.cats.Lines.factory.LinesCatalogFactory;
import com.teldelix.cats.VendRegions.factory.RegionsCatalogFactory;
import com.teldelix.cats.VendTypes.catalog.VendTypesCatalogFactory;
import com.teldelix.cats.APAudit.m.APAuditForm;
import com.teldelix.cats.APAudit.m.AuditHistoryView;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.Inventory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JScrollPane;

public class VendorForm extends AddressLabelForm {
    /**
     * Table name passed to every FormColumn in vendorsFields; field initializers run in
     * declaration order, so it must be declared before that array.
     */
    String vendorsTable = "VENDORS";
    String vendorsTitle = LABundle.getLAString(1);
	/**
	 * Zero default shared by the DISC1, DISC2 and DISC3 columns.
	 */
	Double defaultDiscount = new Double(0);

	/**
	 * Created on first use by openAuditForm and then reused by every later adjustCreditBalance
	 * call.
	 */
	APAuditForm auditForm = null;
	/**
	 * Set by the constructor for a fixed set of view types; onSetup reads it to decide whether to
	 * add the audit history button.
	 */
	boolean dollarKardexEnabled = false;

	/**
	 * Column definitions for the VENDORS block. getField looks these up by the column-name
	 * argument, so renaming a column here breaks the cached FormColumn fields assigned in the
	 * constructor. VENDORS_ID and DLM, and the four trailing id columns, have no placement values
	 * and no labels except VENDORS_ID's. Those four id columns hold the keys that the joined
	 * blocks below relate to.
	 */
	FormColumn[] vendorsFields = {
		new FormColumn(vendorsTable, "VENDORS_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(2), LABundle.getLAString(3), "helpID", 0, 0, 0, 0, 0, 0, 10, 2, margins, false, false, 0, null),
		new FormColumn(vendorsTable, "DLM", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0, 0, 10, 1, margins, false, false, 0, null),
		new FormColumn(vendorsTable, "CODE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(6), LABundle.getLAString(7), "helpID", 0, 4, 4, 1, 0.5, 0, 10, 2, margins, true, true, 5, null),
		new FormColumn(vendorsTable, "TAXID", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(8), LABundle.getLAString(9), "helpID", 4, 4, 4, 1, 0.5, 0, 10, 2, margins, true, true, 6, null),
		new FormColumn(vendorsTable, "ACCOUNT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(10), LABundle.getLAString(11), "helpID", 0, 5, 4, 1, 0.5, 0, 10, 2, margins, true, true, 7, null),
		new FormColumn(vendorsTable, "OTHER", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(68), LABundle.getLAString(69), "helpID", 4, 5, 4, 1, 0.5, 0, 10, 2, margins, true, true, 8, null),
		new FormColumn(vendorsTable, "COMPANY", false, 1, 0, true, blankName, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(12), LABundle.getLAString(13), "helpID", 0, 6, 8, 1, 0.5, 0, 10, 2, margins, true, true, 9, null),
		new FormColumn(vendorsTable, "ADDRESS1", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(16), LABundle.getLAString(17), "helpID", 0, 7, 8, 1, 0.5, 0, 10, 2, margins, true, true, 10, null),
		new FormColumn(vendorsTable, "ADDRESS2", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(18), LABundle.getLAString(19), "helpID", 0, 8, 8, 1, 0.5, 0, 10, 2, margins, true, true, 11, null),
		new FormColumn(vendorsTable, "ADDRESS3", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(20), LABundle.getLAString(21), "helpID", 0, 9, 8, 1, 0.5, 0, 10, 2, margins, true, true, 12, null),
		new FormColumn(vendorsTable, "CITY", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(73), LABundle.getLAString(74), "helpID", 0, 10, 4, 1, 0.5, 0, 10, 2, margins, true, true, 13, null),
		new FormColumn(vendorsTable, "SSTATE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(75), LABundle.getLAString(76), "helpID", 4, 10, 4, 1, 0.5, 0, 10, 2, margins, true, true, 14, null),
		new FormColumn(vendorsTable, "COUNTRY", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(77), LABundle.getLAString(78), "helpID", 0, 11, 4, 1, 0.5, 0, 10, 2, margins, true, true, 15, null),
		new FormColumn(vendorsTable, "POSTCODE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(79), LABundle.getLAString(80), "helpID", 4, 11, 4, 1, 0.5, 0, 10, 2, margins, true, true, 16, null),
		new FormColumn(vendorsTable, "AREACODE1", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(91), LABundle.getLAString(92), "helpID", 0, 12, 2, 1, 0.5, 0, 10, 2, margins, true, true, 17, null),
		new FormColumn(vendorsTable, "PHONE1", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(22), LABundle.getLAString(23), "helpID", 2, 12, 4, 1, 0.5, 0, 10, 2, margins, true, true, 18, null),
		new FormColumn(vendorsTable, "EXTENSION1", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(93), LABundle.getLAString(94), "helpID", 6, 12, 2, 1, 0.5, 0, 10, 2, margins, true, true, 19, null),
		new FormColumn(vendorsTable, "EMAIL", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(28), LABundle.getLAString(29), "helpID", 0, 13, 4, 1, 0.5, 0, 10, 2, margins, true, true, 20, null),
		new FormColumn(vendorsTable, "FAXAREACODE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(95), LABundle.getLAString(96), "helpID", 4, 13, 2, 1, 0.5, 0, 10, 2, margins, true, true, 21, null),
		new FormColumn(vendorsTable, "FAX", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(26), LABundle.getLAString(27), "helpID", 6, 13, 2, 1, 0.5, 0, 10, 2, margins, true, true, 22, null),
		new FormColumn(vendorsTable, "NAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(97), LABundle.getLAString(98), "helpID", 0, 14, 4, 1, 0.5, 0, 10, 2, margins, true, true, 23, null),
		new FormColumn(vendorsTable, "LASTNAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(71), LABundle.getLAString(72), "helpID", 4, 14, 4, 1, 0.5, 0, 10, 2, margins, true, true, 24, null),
		new FormColumn(vendorsTable, "AREACODE2", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(99), LABundle.getLAString(100), "helpID", 0, 15, 2, 1, 0.5, 0, 10, 2, margins, true, true, 25, null),
		new FormColumn(vendorsTable, "PHONE2", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(24), LABundle.getLAString(25), "helpID", 2, 15, 2, 1, 0.5, 0, 10, 2, margins, true, true, 26, null),
		new FormColumn(vendorsTable, "EXTENSION2", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(101), LABundle.getLAString(102), "helpID", 4, 15, 2, 1, 0.5, 0, 10, 2, margins, true, true, 27, null),
		new FormColumn(vendorsTable, "EMAIL2", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(103), LABundle.getLAString(29), "helpID", 6, 15, 2, 1, 0.5, 0, 10, 2, margins, true, true, 28, null),
		new FormColumn(vendorsTable, "NAME3", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(104), LABundle.getLAString(105), "helpID", 0, 16, 4, 1, 0.5, 0, 10, 2, margins, true, true, 30, null),
		new FormColumn(vendorsTable, "LASTNAME3", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(71), LABundle.getLAString(106), "helpID", 4, 16, 4, 1, 0.5, 0, 10, 2, margins, true, true, 32, null),
		new FormColumn(vendorsTable, "AREACODE3", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(107), LABundle.getLAString(108), "helpID", 0, 17, 2, 1, 0.5, 0, 10, 2, margins, true, true, 34, null),
		new FormColumn(vendorsTable, "PHONE3", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(109), LABundle.getLAString(110), "helpID", 2, 17, 2, 1, 0.5, 0, 10, 2, margins, true, true, 36, null),
		new FormColumn(vendorsTable, "EXTENSION3", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(111), LABundle.getLAString(112), "helpID", 4, 17, 2, 1, 0.5, 0, 10, 2, margins, true, true, 38, null),
		new FormColumn(vendorsTable, "EMAIL3", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(113), LABundle.getLAString(114), "helpID", 6, 17, 2, 1, 0.5, 0, 10, 2, margins, true, true, 40, null),
		new FormColumn(vendorsTable, "NAME4", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(115), LABundle.getLAString(116), "helpID", 0, 18, 4, 1, 0.5, 0, 10, 2, margins, true, true, 42, null),
		new FormColumn(vendorsTable, "LASTNAME4", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(71), LABundle.getLAString(117), "helpID", 4, 18, 4, 1, 0.5, 0, 10, 2, margins, true, true, 44, null),
		new FormColumn(vendorsTable, "AREACODE4", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(118), LABundle.getLAString(119), "helpID", 0, 19, 2, 1, 0.5, 0, 10, 2, margins, true, true, 46, null),
		new FormColumn(vendorsTable, "PHONE4", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(120), LABundle.getLAString(121), "helpID", 2, 19, 2, 1, 0.5, 0, 10, 2, margins, true, true, 48, null),
		new FormColumn(vendorsTable, "EXTENSION4", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(122), LABundle.getLAString(123), "helpID", 4, 19, 2, 1, 0.5, 0, 10, 2, margins, true, true, 50, null),
		new FormColumn(vendorsTable, "EMAIL4", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(124), LABundle.getLAString(125), "helpID", 6, 19, 2, 1, 0.5, 0, 10, 2, margins, true, true, 52, null),
		new FormColumn(vendorsTable, "NAME5", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(126), LABundle.getLAString(127), "helpID", 0, 20, 4, 1, 0.5, 0, 10, 2, margins, true, true, 54, null),
		new FormColumn(vendorsTable, "LASTNAME5", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(71), LABundle.getLAString(128), "helpID", 4, 20, 4, 1, 0.5, 0, 10, 2, margins, true, true, 56, null),
		new FormColumn(vendorsTable, "AREACODE5", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(129), LABundle.getLAString(130), "helpID", 0, 21, 2, 1, 0.5, 0, 10, 2, margins, true, true, 58, null),
		new FormColumn(vendorsTable, "PHONE5", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(131), LABundle.getLAString(132), "helpID", 2, 21, 2, 1, 0.5, 0, 10, 2, margins, true, true, 60, null),
		new FormColumn(vendorsTable, "EXTENSION5", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(133), LABundle.getLAString(134), "helpID", 4, 21, 2, 1, 0.5, 0, 10, 2, margins, true, true, 62, null),
		new FormColumn(vendorsTable, "EMAIL5", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(135), LABundle.getLAString(136), "helpID", 6, 21, 2, 1, 0.5, 0, 10, 2, margins, true, true, 64, null),
		new FormColumn(vendorsTable, "VENDTERMS_ID", false, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(81), LABundle.getLAString(82), "helpID", 0, 22, 2, 1, 0.5, 0, 10, 2, margins, true, true, 66, new ColumnRelation("VENDTERMS", "VENDTERM", "VENDTERMS_ID")),
		new FormColumn(vendorsTable, "VENDAYS", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(83), LABundle.getLAString(84), "helpID", 2, 22, 2, 1, 0.5, 0, 10, 2, margins, true, true, 68, null),
		new FormColumn(vendorsTable, "BALANCE", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(137), LABundle.getLAString(138), "helpID", 4, 22, 2, 1, 0.5, 0, 10, 2, margins, true, false, 70, null),
		new FormColumn(vendorsTable, "CREDITLIMIT", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(139), LABundle.getLAString(140), "helpID", 6, 22, 2, 1, 0.5, 0, 10, 2, margins, true, true, 72, null),
		new FormColumn(vendorsTable, "DISC1", false, 0, 0, false, defaultDiscount, null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(85), LABundle.getLAString(86), "helpID", 0, 23, 2, 1, 0.5, 0, 10, 2, margins, true, true, 74, null),
		new FormColumn(vendorsTable, "DISC2", false, 0, 0, false, defaultDiscount, null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(87), LABundle.getLAString(88), "helpID", 2, 23, 2, 1, 0.5, 0, 10, 2, margins, true, true, 76, null),
		new FormColumn(vendorsTable, "DISC3", false, 0, 0, false, defaultDiscount, null, null, false, false, true, false, FieldType.DOUBLE_ALT, LABundle.getLAString(89), LABundle.getLAString(90), "helpID", 4, 23, 2, 1, 0.5, 0, 10, 2, margins, true, true, 78, null),
		new FormColumn(vendorsTable, "PAYBANK", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(146), LABundle.getLAString(147), "helpID", 6, 23, 2, 1, 0.5, 0, 10, 2, margins, true, true, 79, null),
		new FormColumn(vendorsTable, "USALESLW", false, 0, 0, true, new Integer(0), null, null, false, false, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(59), LABundle.getLAString(60), "helpID", 0, 24, 2, 1, 0.5, 0, 10, 2, margins, true, false, 0, null),
		new FormColumn(vendorsTable, "MSALESLW", false, 0, 0, true, zeroValue, null, null, false, false, false, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(61), LABundle.getLAString(62), "helpID", 2, 24, 2, 1, 0.5, 0, 10, 2, margins, true, false, 0, null),
		new FormColumn(vendorsTable, "PAYACCT", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(148), LABundle.getLAString(149), "helpID", 4, 24, 2, 1, 0.5, 0, 10, 2, margins, true, true, 80, null),
		new FormColumn(vendorsTable, "PAYNAME", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(150), LABundle.getLAString(151), "helpID", 6, 24, 2, 1, 0.5, 0, 10, 2, margins, true, true, 81, null),
		new FormColumn(vendorsTable, "USALESFW", false, 0, 0, true, new Integer(0), null, null, false, false, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(63), LABundle.getLAString(64), "helpID", 0, 25, 2, 1, 0.5, 0, 10, 2, margins, true, false, 0, null),
		new FormColumn(vendorsTable, "MSALESFW", false, 0, 0, true, zeroValue, null, null, false, false, false, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(65), LABundle.getLAString(66), "helpID", 2, 25, 2, 1, 0.5, 0, 10, 2, margins, true, false, 0, null),
		new FormColumn(vendorsTable, "SHIPPING", false, 0, 0, true, null, null, null, false, false, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(141), LABundle.getLAString(142), "helpID", 4, 25, 2, 1, 0.5, 0, 10, 2, margins, true, true, 82, null),
		new FormColumn(vendorsTable, "MINORDER", false, 0, 0, true, null, null, null, false, false, false, false, FieldType.SHORT_TEXT, LABundle.getLAString(143), LABundle.getLAString(144), "helpID", 6, 25, 2, 1, 0.5, 0, 10, 2, margins, true, true, 83, null),
		new FormColumn(vendorsTable, "NOTES", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(30), LABundle.getLAString(31), "helpID", 0, 26, 8, 3, 0.5, 1, 10, 1, margins, true, true, 0, null),
		new FormColumn(vendorsTable, "VENDREGIONS_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0, 0, 10, 2, margins, false, false, 0, null),
		new FormColumn(vendorsTable, "VENDTYPES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0, 0, 10, 2, margins, false, false, 0, null),
		new FormColumn(vendorsTable, "LINES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0, 0, 10, 2, margins, false, false, 0, null),
		new FormColumn(vendorsTable, "CLASSES_ID", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, null, null, "helpID", 0, 0, 0, 0, 0, 0, 10, 2, margins, false, false, 0, null)
	};
	/**
	 * Each of the four single-column arrays below defines the key column of one joined block. Each
	 * pairs that id with a ColumnRelation naming the table's descriptive column, so the form can
	 * show text for the stored id.
	 */
	FormColumn[] vendRegionsFields = {
	    new FormColumn("VENDREGIONS", "VENDREGIONS_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(32), LABundle.getLAString(33), "helpID", 0, 0, 4, 1, 0.75f, 0, 13, 2, margins, true, true, 1, new ColumnRelation("VENDREGIONS", "VENDREGION", "VENDREGIONS_ID"))
	};
	FormColumn[] vendTypesFields = {
	    new FormColumn("VENDTYPES", "VENDTYPES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(32), LABundle.getLAString(34), "helpID", 0, 0, 4, 1, 0.75f, 0, 13, 2, margins, true, true, 2, new ColumnRelation("VENDTYPES", "VENDTYPE", "VENDTYPES_ID"))
	};
	FormColumn[] linesFields = {
	    new FormColumn("LINES", "LINES_ID", true, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_FIELD, LABundle.getLAString(32), LABundle.getLAString(35), "helpID", 0, 0, 4, 1, 0.5, 0, 13, 2, margins, true, true, 3, new ColumnRelation("LINES", "LINE", "LINES_ID"))
	};
	FormColumn[] classesFields = {
	    new FormColumn("CLASSES", "CLASSES_ID", true, 0, 0, true, new Integer(0), null, null, false, true, false, false, FieldType.INTEGER_FIELD, LABundle.getLAString(32), LABundle.getLAString(34), "helpID", 0, 0, 4, 1, 0.75f, 0, 13, 2, margins, true, true, 4, new ColumnRelation("CLASSES", "CLASS", "CLASSES_ID"))
	};

	/**
	 * The form's data set, assigned at the end of the constructor. Every lookup and filter method
	 * in this class rewrites its conditions, so only one kind of lookup is active at a time.
	 */
	UpdatableQuery vendorsQuery;

	/**
	 * viewType, helpBroker, appConfig and instanceId are also handed to each catalog factory and
	 * to the StyleEditor, APAuditForm and VendorForm instances created later, so those open in the
	 * same context as this form.
	 */
	public VendorForm(DatabaseConnection database, int viewType,
		HelpBroker helpBroker, LicensedAction appConfig, int instanceId, Color resultConfig) throws Exception
	{
		super(database, LABundle.getLAString(1), viewType, helpBroker, appConfig, instanceId, resultConfig);
		// Only view types 1, 3, 4, 5, 8 and 12 turn on the audit history button. For any other
		// value the flag stays false and dollarKardexAction stays null.
		if(viewType == 1 
		|| viewType == 3 
		|| viewType == 4 
		|| viewType == 5 
		|| viewType == 12 
		|| viewType == 8)
			dollarKardexEnabled = true;

		// The first block is the VENDORS table keyed on VENDORS_ID. The other four join
		// VENDREGIONS, VENDTYPES, LINES and CLASSES on their id columns, and each gets a catalog
		// factory for picking a value.
		setNodes(new FormBlock[] {
			new FormBlock(database, "VENDORS", false, null, null, "VENDORS_ID", null, null, 0, 0, 8, 24, 0, 0, 10, 2, margins, vendorsFields, null),
			new FormBlock(database, "VENDREGIONS", true, LABundle.getLAString(36), new RegionsCatalogFactory(database, viewType, helpBroker, appConfig, instanceId), "VENDREGIONS_ID", "VENDREGIONS_ID", "VENDREGIONS_ID", 0, 0, 4, 2, 0.5f, 0, 10, 2, margins, vendRegionsFields, null),
			new FormBlock(database, "VENDTYPES", true, LABundle.getLAString(37), new VendTypesCatalogFactory(database, viewType, helpBroker, appConfig, instanceId), "VENDTYPES_ID", "VENDTYPES_ID", "VENDTYPES_ID", 4, 0, 4, 2, 0.5f, 0, 10, 2, margins, vendTypesFields, null),
			new FormBlock(database, "LINES", true, LABundle.getLAString(38), new LinesCatalogFactory(database, viewType, helpBroker, appConfig, instanceId), "LINES_ID", "LINES_ID", "LINES_ID", 0, 2, 4, 2, 0.5f, 0, 10, 2, margins, linesFields, null),
			new FormBlock(database, "CLASSES", true, LABundle.getLAString(39), new CatalogLauncher(database, viewType, helpBroker, appConfig, instanceId), "CLASSES_ID", "CLASSES_ID", "CLASSES_ID", 4, 2, 4, 2, 0.5f, 0, 10, 2, margins, classesFields, null)
		}
		);

		// Created here rather than in onSetup so the receipts action exists as soon as the form is
		// built.
		kardexAction = new ReceiptsAction();

	
		// Caches each column object by name, so the methods below read and write the current row's
		// values through these fields instead of repeated name lookups.
		company2=getField("COMPANY");
		name=getField("NAME");
		lastName=getField("LASTNAME");
		address12=getField("ADDRESS1");
		address22=getField("ADDRESS2");
		address32=getField("ADDRESS3");
		city2=getField("CITY");
		state2=getField("SSTATE");
		postCode=getField("POSTCODE");
		country2=getField("COUNTRY");
		email6=getField("EMAIL");
		phone1=getField("PHONE1");
		phone2=getField("PHONE2");
		fax2=getField("FAX");
		faxAreaCode = getField("FAXAREACODE");
		code=getField("CODE");
		account=getField("ACCOUNT");
		taxId=getField("TAXID");
		other=getField("OTHER");
		balance=getField("BALANCE");
		creditLimit=getField("CREDITLIMIT");
		vendorsId=getField("VENDORS_ID");

		notes2=getField("NOTES");

		vendTypesId=getField("VENDTYPES_ID");
		vendRegionsId=getField("VENDREGIONS_ID");
		vendTermsId=getField("VENDTERMS_ID");
		vendDays=getField("VENDAYS");
		disc1=getField("DISC1");
		disc2=getField("DISC2");
		disc3=getField("DISC3");

		name3=getField("NAME3");
		lastName3=getField("LASTNAME3");
		areaCode32=getField("AREACODE3");
		phone3=getField("PHONE3");
		extension3=getField("EXTENSION3");
		email3=getField("EMAIL3");

		areaCode12 = getField("AREACODE1");
		areaCode22 = getField("AREACODE2");

		name4=getField("NAME4");
		lastName4=getField("LASTNAME4");
		areaCode4=getField("AREACODE4");
		phone4=getField("PHONE4");
		extension4=getField("EXTENSION4");
		email4=getField("EMAIL4");

		name5=getField("NAME5");
		lastName5=getField("LASTNAME5");
		areaCode5=getField("AREACODE5");
		phone5=getField("PHONE5");
		extension5=getField("EXTENSION5");
		email5=getField("EMAIL5");

		shipping=getField("SHIPPING");
		minOrder=getField("MINORDER");
		extension1=getField("EXTENSION1");
		extension2=getField("EXTENSION2");
		// Chained assignments also store the sales columns in the inherited quantityField,
		// priceField, countField and discountField slots.
		usalesLw=quantityField=getField("USALESLW");
		msalesLw=priceField=getField("MSALESLW");
		usalesFw=countField=getField("USALESFW");
		msalesFw=discountField=getField("MSALESFW");
		fwSalesT=getField("FWSALEST");
		ewSalesT=getField("EWSALEST");
		// the shared fields of AddressLabelForm (labels) and CatalogPanel's nameField (e-mail)
		nameField=email6; titleColumn=company2; firstName=name; company=address12; address1=address22; address2=address32;
		// Continues mapping the vendor columns onto the inherited label slots. The slot names do
		// not match the columns; for example the city column fills address3 and the phone columns
		// fill country and website.
		address3=city2; city=state2; state=postCode; postcode=country2; country=phone1; website=phone2;
		street=fax2; region=code; contactName=account; altName=taxId; extraLine=other;
	
   		// Must run after setNodes; the lookup methods below all dereference vendorsQuery.
   		vendorsQuery = getDataSet();

	    }

	/**
	 * Refuses to save when styles still reference the current vendor. The StyleEditor used for the
	 * check is built on the first call with every permission granted and is kept in stockSummary.
	 * If building it throws, this call returns false, and the next call tries again because the
	 * field is still null.
	 */
	@Override
	public boolean canCommit() {
	    if(stockSummary == null) {		
		try {
		    Permissions perms = new Permissions();
		    perms.grantAll();
		    stockSummary = new StyleEditor(database, viewType, helpBroker, appConfig, instanceId, Color.yellow, perms, false);
		}
		catch(Exception e) {
		    return false;
		}
	    }
		// a vendor that styles still refer to is refused
		if(stockSummary.isVendorUsed(vendorsId.getInt())){
			// Shows the message and returns false, so the commit does not go ahead.
			MessageBox msg = new MessageBox(LABundle.getLAString(40));
			msg.show();
			return false;
		}	    
		return true;
  	}

    FormColumn code;
    FormColumn company2, name, address12, address22, address32, city2, state2, postCode, country2, email6;
    FormColumn phone1, phone2, fax2, account, taxId, other, vendorsId, notes2, areaCode12, areaCode22;
    FormColumn usalesLw, msalesLw, usalesFw, msalesFw, fwSalesT, ewSalesT;
    FormColumn balance;
    FormColumn creditLimit;
    FormColumn vendTypesId;
    FormColumn vendRegionsId;
    FormColumn vendTermsId;
    FormColumn vendDays;
    FormColumn disc1;
    FormColumn disc2;
    FormColumn disc3;

    FormColumn faxAreaCode;

    FormColumn name3;
    FormColumn lastName3;
    FormColumn areaCode32;
    FormColumn phone3;
    FormColumn extension3;
    FormColumn email3;

    FormColumn name4;
    FormColumn lastName4;
    FormColumn areaCode4;
    FormColumn phone4;
    FormColumn extension4;
    FormColumn email4;

    FormColumn name5;
    FormColumn lastName5;
    FormColumn areaCode5;
    FormColumn phone5;
    FormColumn extension5;
    FormColumn email5;


    FormColumn shipping;
    FormColumn minOrder;

    FormColumn extension1;
    FormColumn extension2;

    /**
     * Condition matching CODE. It is built once and reused while codeLookupReady stays true.
     */
    Condition codeCondition = null;
	/**
	 * Cleared by every method that replaces vendorsQuery's conditions, so the next findByCode
	 * rebuilds the code condition instead of running under someone else's filter.
	 */
	boolean codeLookupReady = false;

    /**
     * Replaces all conditions on vendorsQuery with a single match on CODE and prepares the select.
     * A prepare failure is only logged, yet the flag is still set, so later findByCode calls skip
     * the rebuild.
     */
    private void buildCodeLookup() {
		// The condition's expression is the code column itself, so each select matches whatever
		// value findByCode last put in that column.
		codeCondition = new Condition(code);
		codeCondition.setExpression(code);

		vendorsQuery.clearConditions();
		vendorsQuery.addCondition(codeCondition);

		// Refresh on filter is turned off here. findByCode then runs the select through
		// selectWithRetryNoRefresh.
		vendorsQuery.setRefreshOnFilter(false);
	    try {
			vendorsQuery.prepareSelect();
		}
		catch(Exception x) {
			LatteOut.println("Exception x = " + x);
		}
		codeLookupReady = true;
	}

	/**
	 * Returns the VENDORS_ID of the first row whose CODE equals code1, or 0 when none matches or
	 * reading fails. Callers treat 0 as not found. For example, after findByCode("A1") then
	 * lookupById(7), the next findByCode("B2") sees codeLookupReady false and rebuilds the code
	 * condition first.
	 */
	public int findByCode(String code1) {

		// The value is set before the lookup is built or run, because the prepared condition reads
		// the column's current value.
		code.setValue(code1);

		if(!codeLookupReady)
			buildCodeLookup();

		vendorsQuery.selectWithRetryNoRefresh();
		try {

			// next() moves vendorsQuery onto the found row, so vendorsId and the other cached
			// columns now show that vendor.
			if(!vendorsQuery.next()) {
				return 0;
			}
			else {
				
				return vendorsId.getInt();
			}
		}
		catch(Exception x) {
		    return 0;
		}
	}

    /**
     * Condition matching VENDORS_ID. It is rebuilt on every lookupById call.
     */
    Condition idCondition = null;
	private void buildIdLookup() {
		idCondition = new Condition(vendorsId);
		idCondition.setExpression(vendorsId);

		// Replacing the conditions invalidates the prepared code lookup, so its flag is cleared
		// before the conditions change.
		codeLookupReady = false;
		vendorsQuery.clearConditions();
		vendorsQuery.addCondition(idCondition);

		vendorsQuery.setRefreshOnFilter(false);
	    try {
			vendorsQuery.prepareSelect();
		}
		catch(Exception x) {
			LatteOut.println("Exception x = " + x);
		}
		
	}

   /**
    * Moves vendorsQuery onto the vendor with the given id and returns that id, or 0 when there is
    * no such row or reading fails. adjustCreditBalance and printMailingLabel depend on it to
    * position the row before they read the cached columns.
    */
   public int lookupById(int vendorsId1) {

		vendorsId.setInt2(vendorsId1);

		// Unlike findByCode, there is no ready flag here: the id condition is rebuilt and prepared
		// on every call.
		buildIdLookup();

		vendorsQuery.selectWithRetryNoRefresh();
		try {

			if(!vendorsQuery.next()) {
				return 0;
			}
			else {
				
				return vendorsId.getInt();
			}
		}
		catch(Exception x) {
		    return 0;
		}
	}

	/**
	 * Uses the code as the company name as well and leaves the remaining fields blank.
	 */
	public int addVendorByCode(String newcode) {
		return addVendor(newcode, newcode, "", "", "", "", "", "", "");
	}

	/**
	 * Holds the last findByCode result from addVendor. A nonzero value means the code already
	 * exists.
	 */
	int lookupResult = 0;
	/**
	 * Returns the existing vendor's id when code2 is already present, so a duplicate code does not
	 * add a second row. Otherwise it writes the new values and returns the id read from the
	 * current row, or 0 on any exception.
	 */
	public int addVendor(String code2, String company2, 
						 String address12, String address22,
						 String address32, String name, 
						 String phone12, String phone22, 
						 String notes22) {		

		lookupResult = findByCode(code2);

		if(lookupResult != 0)
			return lookupResult;

		try {
			vendorsQuery.commit();

			// commit() inserts an empty row with a new id; the values set below are then written
			// to that row by deleteWithRetry, an update. Any exception along the way returns 0.
			this.code.setValue(code2);
			this.company2.setValue(company2);

			this.name.setValue(name);

			this.address12.setValue(address12);
			
			this.address22.setValue(address22);
			
			
			this.phone1.setValue(phone12);
			this.phone2.setValue(phone22);
			
			this.notes2.setValue(notes22);

			vendorsQuery.deleteWithRetry();
		}
		catch(Exception x1) {
			LatteOut.println("Exception add vendor");
			return 0;
		}

		// Read after the write, so it is the id of the row vendorsQuery is now positioned on.
		return this.vendorsId.getInt();
	}

	/**
	 * attachToForm runs first. The toolbar buttons are then added in order: stock grid, receipts,
	 * the audit history button only when dollarKardexEnabled is set, and the sales chart.
	 */
	@Override
	public void onSetup(RecordForm form) {

		attachToForm(form);

		form.addToolBarButton(new MetaButton(null, Color.white, 
									"images/matrix.gif", new StockGridAction(), 
									null, LABundle.getLAString(41), null, true), form.findResourceClass("images/matrix.gif"));


		form.addToolBarButton(new MetaButton(null, Color.white, 
									"images/kardex.gif", kardexAction, 
									null, LABundle.getLAString(42), null, true), form.findResourceClass("images/kardex.gif"));
		if(dollarKardexEnabled) {	
			// Created only on this path; for other view types dollarKardexAction remains null.
			dollarKardexAction = new AuditAction();
			form.addToolBarButton(new MetaButton(null, Color.white, 
								"images/dollarkardex.gif", dollarKardexAction, 
								null, LABundle.getLAString(145), null, true), form.findResourceClass("images/dollarkardex.gif"));
		}

		form.addToolBarButton(new MetaButton(null, Color.white, 
									"images/barchart.gif", new SalesChartAction(), 
									null, LABundle.getLAString(67), null, true), form.findResourceClass("images/barchart.gif"));		

	}

	/**
	 * Assigned in the constructor and shared with the receipts toolbar button.
	 */
	AbstractAction kardexAction = null;
	/**
	 * Lists the current vendor's receipts by store and date in a sortable table. The gridf columns
	 * describe the five selected columns in the same order, which ColumnSelectTableModel relies
	 * on. If the query throws, the error is logged and the table opens with whatever rows were
	 * collected, possibly none.
	 */
	void showReceiptsReport() {
		FormColumn[] gridf = {
			new FormColumn("STORES", "STORECODE", false, 0, 0, true, new String(""), null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(43), LABundle.getLAString(44), "helpID", 0, 4, 2, 1, 0.5f, 0, 10, 2, margins, true, true, 5, null),
			new FormColumn("RECEIPTS", "RECDATE", false, 0, 0, true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, LABundle.getLAString(45), LABundle.getLAString(46), "helpID", 2, 1, 3, 1, 0.5f, 0, 10, 2, margins, true, false, 0, null),
			new FormColumn("RECEIPTS", "RECEIPTNUM", false, 0, 0, true, new Long(0), null, null, false, false, true, false, FieldType.INTEGER_COMBO, LABundle.getLAString(47), LABundle.getLAString(48), "helpID", 0, 0, 3, 1, 0.5f, 0, 10, 2, margins, true, true, 0, null),
			new FormColumn("RECEIPTS", "NUMBARTS", false, 0, 0, true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(49), LABundle.getLAString(50), "helpID", 4, 18, 2, 1, 0.5f, 0, 10, 2, margins, true, false, 0, null),
			new FormColumn("RECEIPTS", "NETTOT", false, 0, 0, true, new Double(0), null, null, false, false, true, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(51), LABundle.getLAString(52), "helpID", 6, 20, 3, 1, 0.5f, 0, 10, 2, margins, true, false, 0, null)
		};

		// The vendor id is taken from the current row's VENDORS_ID value and placed directly into
		// the SQL text.
		String query = "select storecode, recdate, receiptnum, numbarts, nettot from receipts, stores where vendors_id = " + getField("VENDORS_ID").getValue().toString() + " " +
			"and receipts.stores_id = stores.stores_id " +
			"order by storecode, recdate";
		Vector v = new Vector();
		try {
			Statement s = database.createStatement();
			ResultSet rs = s.executeQuery(query);
			while(rs.next()) {
				Vector v2 = new Vector();
				// JDBC columns are 1-based, so j from 0 to 4 reads columns 1 to 5.
				for(int j = 0; j < 5; j++)
					v2.addElement(rs.getObject(j+1));
				v.addElement(v2);
			}
			s.close();
		}
		catch(SQLException sqle) {
			LatteOut.println("sqle = " + sqle);
			sqle.printStackTrace();
		}
		LatteMatrix sg = new LatteMatrix(v);
		ColumnSelectTableModel csm = new ColumnSelectTableModel(gridf, sg);
		SortableTable2 st2 = new SortableTable2(csm);
		
		// In read-only mode the table opens in a MessageDialog; otherwise it opens in its own
		// frame sized with a factor of 0.85.
		if(readOnlyFlag) {
			new MessageDialog(new JScrollPane(st2), LABundle.getLAString(53), -1, -1);
		}
		else {
			latteJFrame frame = new latteJFrame(LABundle.getLAString(53));
			frame.getContentPane().add(new JScrollPane(st2), BorderLayout.CENTER);
			SwingUtil.showWindow(frame, 0.85);
		}
		
	}

	/**
	 * Builds a style-by-store stock grid for the current vendor. Quantities are summed per style
	 * and store code across the STYLES, ITEMS, STOCK and STORES join. Each result row becomes a
	 * three-element vector: style, store code and quantity.
	 */
	void showStockGrid() {
		String query = "SELECT STYLES.STYLE, STORES.STORECODE, SUM(STOCK.QTY) FROM STYLES STYLES, ITEMS ITEMS, STOCK STOCK, STORES STORES " +
		"WHERE (ITEMS.ITEMS_ID = STOCK.ITEMS_ID " +
		"AND STOCK.STORES_ID = STORES.STORES_ID " +
		"AND ITEMS.STYLES_ID = STYLES.STYLES_ID " +
		"AND STYLES.VENDORS_ID = " + getField("VENDORS_ID").getValue().toString() + ") " +
		"GROUP BY STYLES.STYLE, STORES.STORECODE";

		Vector v = new Vector();
		try {
			Statement s = database.createStatement();
			ResultSet rs = s.executeQuery(query);
			while(rs.next()) {
				Vector v2 = new Vector();
				for(int j = 0; j < 3; j++)
					v2.addElement(rs.getObject(j+1));
				v.addElement(v2);
			}
			s.close();
		}
		catch(SQLException sqle) {
			LatteOut.println("sqle = " + sqle);
			sqle.printStackTrace();
		}	
		GridResultSet grs = new GridResultSet();
		grs.setEditable(false);
		grs.setSourceVector(v);
		// Index 2 marks the summed quantity as the cell value; the next calls register column 0
		// (style) as the row header and column 1 (store code) as the column header. For example,
		// rows (S1, A, 5) and (S1, B, 3) give one S1 row with 5 under A and 3 under B.
		grs.setValuesIndex(2);
		
		// isPharmacy changes only the row header label; the column header is the same in both
		// branches.
		if(isPharmacy) {
			grs.registerRowHeader(0, LABundle.getLAString(54));
			grs.registerColumnHeader(1, LABundle.getLAString(43));
		}
		else {
			grs.registerRowHeader(0, LABundle.getLAString(55));
			grs.registerColumnHeader(1, LABundle.getLAString(43));
		}
		grs.build();

		// Title panel showing the vendor's code and company from the current row.
		TitledLabelPanel tp = new TitledLabelPanel();
		tp.setTitleBorderText(LABundle.getLAString(56));
		tp.setTitle(code.getValue().toString());
		tp.setLeftBorderTitle(LABundle.getLAString(57));
		tp.setLeftLabel(company2.getValue().toString());
		tp.buildLabels();

		// As with the receipts report, read-only mode uses a dialog and otherwise a frame sized
		// with a factor of 0.85.
		if(readOnlyFlag) {
			GridPanel gp = new GridPanel(new GridModel(grs), true, gridTitleWidth, gridWidth, gridTotalsWidth);
			gp.setTitlePanel(tp);

			new MessageDialog(gp, LABundle.getLAString(58), -1, -1);
		}
		else {
			// Declared final so the anonymous close listener below can refer to it; the listener
			// disposes the frame.
			final GridFrame gridFrame = new GridFrame(new GridModel(grs), true, gridTitleWidth, gridWidth, gridTotalsWidth);
			gridFrame.setTitlePanel(tp);
			gridFrame.setCloseAction(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					gridFrame.dispose();
				}
			});

			SwingUtil.fitToScreen(gridFrame, 0.85);
		}
		
	}

	AbstractAction pendingAction = null;

	/**
	 * Stays null unless onSetup ran with dollarKardexEnabled set.
	 */
	AuditAction dollarKardexAction = null;
	
	/**
	 * Opens the audit history for the form's current VENDORS_ID value at the moment the button is
	 * pressed.
	 */
	class AuditAction extends AbstractAction {
		public void actionPerformed(ActionEvent evt) {
			AuditHistoryView auditView = new AuditHistoryView(database, false);
			auditView.showHistory(vendorsId.getValue());
		 }
	 }

	/**
	 * The three action classes below are inner classes, so each one calls the enclosing form's
	 * report method for whatever vendor is current when it fires.
	 */
	class SalesChartAction extends AbstractAction {
		public void actionPerformed(ActionEvent evt) {
			showSalesChart();
		 }
	 }

	 class ReceiptsAction extends AbstractAction {
		public void actionPerformed(ActionEvent evt) {
			showReceiptsReport();
		 }
	 }

 	 class StockGridAction extends AbstractAction {
		public void actionPerformed(ActionEvent evt) {
			showStockGrid();
		 }
	 }
	/**
	 * Built lazily by canCommit and used only for its vendor-in-use check.
	 */
	StyleEditor stockSummary = null;
	/**
	 * Charts weekly sales for the current vendor. WEEKS_ID supplies the x dimension, and the two
	 * sums become the Money and Units series in that order. A SQL error is only printed, and the
	 * chart then opens with the rows collected up to that point.
	 */
	void showSalesChart() {
		String vendorId = getField("VENDORS_ID").getValue().toString();

		String query = "SELECT WEEKS_ID, SUM(MONSALES), SUM(QTYSALES) FROM DATAWH DATAWH " +
		"WHERE (VENDORS_ID = " + getField("VENDORS_ID").getValue().toString() + ") GROUP BY WEEKS_ID";

		// dimensions1 gets one week id per result row, and vector gets the matching pair of sums,
		// so both lists stay index-aligned.
		ArrayList dimensions1 = new ArrayList();
		ArrayList vector = new ArrayList();
		
		try {
			Statement s = database.createStatement();
			ResultSet rs = s.executeQuery(query);
			while(rs.next()) {
				dimensions1.add(rs.getObject(1));
				ArrayList v2 = new ArrayList();
				for(int j = 0; j < 2; j++)
					v2.add(rs.getObject(j+2));
				vector.add(v2);
			}
			s.close();
		}
		catch(SQLException sqle) {
			sqle.printStackTrace();
		}		
		// The label order must follow the SELECT order: SUM(MONSALES) first, then SUM(QTYSALES).
		ArrayList labels = new ArrayList();
		labels.add("Money");
		labels.add("Units");
		
		// The title is the company of the current row; the 2 matches the number of series.
		TrimmedDataModel model = new TrimmedDataModel(dimensions1, labels, vector);
		ChartFrame cf = new ChartFrame(company2.getString(), 2, model);

		cf.getControlPanel().setExplode(true);
		cf.getControlPanel().setValue(0F);
		cf.setVisible(true);

	}

	/**
	 * Reports whether any vendor has the given type id, for example before that type is removed.
	 * The lookup replaces the query's conditions and so clears codeLookupReady. An exception while
	 * reading counts as a match, so the method returns true.
	 */
	public boolean existsVendType(int vendTypesId1) {
		codeLookupReady = false;
		Condition c = new Condition(vendTypesId);
		c.setExpression(vendTypesId);
		// The condition reads its value from the column, so the id is placed there before the
		// select runs.
		this.vendTypesId.setValue(new Integer(vendTypesId1));

		vendorsQuery.clearConditions();
		vendorsQuery.addCondition(c);

		// This lookup calls selectWithRetry and leaves the refresh-on-filter setting as it was,
		// unlike the code and id lookups.
		vendorsQuery.selectWithRetry();
		try {

			if(!vendorsQuery.next()) {
				return false;
			}
			else {
				return true;
			}
		}
		catch(Exception x) {
		    return true;
		}
	}

	/**
	 * Same pattern as existsVendType but matching VENDREGIONS_ID; it also answers true when
	 * reading throws.
	 */
	public boolean existsVendRegion(int vendRegionsId1) {
		codeLookupReady = false;
		Condition c = new Condition(vendRegionsId);
		c.setExpression(vendRegionsId);
		this.vendRegionsId.setValue(new Integer(vendRegionsId1));

		vendorsQuery.clearConditions();
		vendorsQuery.addCondition(c);

		vendorsQuery.selectWithRetry();
		try {

			if(!vendorsQuery.next()) {
				return false;
			}
			else {
				return true;
			}
		}
		catch(Exception x) {
		    return true;
		}
	}

	/**
	 * These getters read the cached columns, so they return values from whatever row the last
	 * lookup positioned vendorsQuery on.
	 */
	public int getVendorsId() {
		return vendorsId.getInt();
	}

	/**
	 * Builds a fresh VendorForm and opens it. If the constructor throws, null is returned; if open
	 * throws, the unopened form is returned.
	 */
	@Override
	protected AddressLabelForm getSelf() {
		AddressLabelForm form = null;
		try {
			form = new VendorForm(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);
			form.open();
		}
		catch(Exception e) {
			LatteOut.println("createCatalog exception");
			e.printStackTrace();
		}
		return form;
	}

	public int getVendTermsId() {
		return vendTermsId.getInt();
	}
	public int getVendDays() {
		return vendDays.getInt();
	}

	public double getDisc1() {
		return disc1.getDouble();
	}

		public double getDisc2() {
		return disc2.getDouble();
	}

		public double getDisc3() {
		return disc3.getDouble();
	}

	/**
	 * Returns the id of the vendor matching vendRec, updating that vendor when the record holds
	 * different values, or inserts vendRec as a new vendor. It returns 0 for a null record, for a
	 * record with neither company nor code, and when the lookup or insert throws.
	 */
	public int findOrSaveVendor(Inventory vendRec) {
		int vendorsId = 0;
		if(vendRec == null)
			return vendorsId;

		// Fast path: when the current row already has the same company and code, its id is
		// returned without querying.
		if(vendRec.getCompany() != null && vendRec.getCode() != null && vendRec.getCompany().equals(this.company2.getString()) && vendRec.getCode().equals(code.getString()))
			return this.vendorsId.getInt();

		// The conditions are about to be replaced, so the prepared code lookup is marked stale.
		codeLookupReady = false;
		vendorsQuery.clearConditions();
		int matches = 0;
		// Company and code are each added as a condition only when non-empty. When both are
		// present, the code condition is joined with OR. For example, company Acme and code A1
		// selects rows where COMPANY is Acme or CODE is A1; with only a code, only CODE is
		// matched.
		if(vendRec.getCompany() != null && vendRec.getCompany().length() > 0) {
			company2.setString2(vendRec.getCompany());
			Condition c = new Condition(company2);
			c.setExpression(company2);
			vendorsQuery.addCondition(c);
			matches = 1;
		}
		
		if(vendRec.getCode() != null && vendRec.getCode().length() > 0) {
			code.setString2(vendRec.getCode());
			Condition c = new Condition(code);
			c.setExpression(code);
			if(matches == 1)
				c.setOr(true);
			vendorsQuery.addCondition(c);
			matches = 1;
		}

		// With no company and no code there is nothing to search on, so 0 is returned.
		if(matches == 0)
			return vendorsId;

		vendorsQuery.setRefreshOnFilter(false);

		try {

			vendorsQuery.selectWithRetry();

			// The OR filter can return several rows. Each is turned into a record and checked with
			// matches, and the first one that matches wins.
			while(vendorsQuery.next()) {
				Inventory currVendRec = buildVendorRecord();

				if(!currVendRec.matches(vendRec))
					continue;
				vendorsId = this.vendorsId.getInt();
				try {
					// shouldUpdate copies vendRec into the row before comparing. The update is
					// written only if columns changed. A failed update is logged, and the found id
					// is still returned.
					if(shouldUpdate(vendRec)) {
						tryUpdate();
					}
				}
				catch(Exception x) {
					LatteOut.println("Exception updating vendor = " + x);
					x.printStackTrace();
				}
				return vendorsId;
			}
		}
		catch(Exception x) {
			// A failure during select or iteration returns 0 and does not fall through to the
			// insert.
			LatteOut.println("ERROR: Looking up vendor");
			x.printStackTrace();
			return 0;
		}
		
		// nothing matched: add the record as a new vendor
		try {
			vendorsQuery.save2(true, true, false);
			fillFields(vendRec);
			vendorsQuery.save2(false, false, true);
		}
		catch(Exception x) {
			LatteOut.println("ERROR: Adding vendor");
			x.printStackTrace();
			return 0;
		}
		vendorsId = this.vendorsId.getInt();

		return vendorsId;
		 
	}

	/**
	 * Captures the current row as an Inventory so findOrSaveVendor can compare it with the
	 * incoming record. The Date argument is built from zero milliseconds, and the code is passed
	 * in two argument positions.
	 */
	public Inventory buildVendorRecord() {
		return new Inventory(name.getString(), lastName.getString(), company2.getString(), address12.getString(),
				address22.getString(), address32.getString(), city2.getString(), state2.getString(), postCode.getString(),
				country2.getString(), email6.getString(), phone1.getString(), phone2.getString(), fax2.getString(),
				code.getString(), account.getString(), taxId.getString(), other.getString(), new Date(0), vendorsId.getInt(),
				code.getString());
	}

	/**
	 * Copies the record into the current row and reports whether the columns took new values, so
	 * findOrSaveVendor writes the found vendor only then.
	 */
	boolean shouldUpdate(Inventory vendRec) {
		// Copying first is intentional: isColumnsChanged then reports whether the copied values
		// differ from those loaded from the row.
		fillFields(vendRec);
		return vendorsQuery.isColumnsChanged();
	}

	/**
	 * Writes the incoming record onto the current row's columns, covering the main contact, four
	 * extra contacts, terms fields and shipping details. Balance, credit limit, terms id, DISC2
	 * and DISC3 are left untouched.
	 */
	public void fillFields(Inventory vendorRec) {

		name.setString2(				vendorRec.getName());
		lastName.setString2(			vendorRec.getLastName());
		company2.setString2(				vendorRec.getCompany());
		address12.setString2(			vendorRec.getAddress1());
		address22.setString2(			vendorRec.getAddress2());
		address32.setString2(			vendorRec.getAddress3());
		city2.setString2(				vendorRec.getCity());
		state2.setString2(			vendorRec.getState());
		postCode.setString2(				vendorRec.getPostCode());
		country2.setString2(				vendorRec.getCountry());
		email6.setString2(				vendorRec.getEmail());
		phone1.setString2(				vendorRec.getPhone1());
		phone2.setString2(				vendorRec.getPhone2());
		fax2.setString2(				vendorRec.getFax());
		// The code column is written twice, first with the alias and then with getCode(), so it
		// ends up holding getCode(). The same applies to other, which ends with getOther2().
		code.setString2(				vendorRec.getAlias());
		account.setString2(				vendorRec.getAccount());
		taxId.setString2(				vendorRec.getTaxId());
		other.setString2(vendorRec.getOther());
		code.setString2(				vendorRec.getCode());

		vendDays.setInt2(vendorRec.getVendDays());
		disc1.setDouble2(vendorRec.getDisc1());
		notes2.setString2(vendorRec.getNotes());

		name3.setString2(vendorRec.getName3());
		lastName3.setString2(vendorRec.getLastName3());
		areaCode32.setString2(vendorRec.getAreaCode3());
		phone3.setString2(vendorRec.getPhone3());
		extension3.setString2(vendorRec.getExtension3());
		email3.setString2(vendorRec.getEmail3());
		 
		name4.setString2(vendorRec.getName4());
		lastName4.setString2(vendorRec.getLastName4());
		areaCode4.setString2(vendorRec.getAreaCode4());
		phone4.setString2(vendorRec.getPhone4());
		extension4.setString2(vendorRec.getExtension4());
		email4.setString2(vendorRec.getEmail4());

		name5.setString2(vendorRec.getName5());
		lastName5.setString2(vendorRec.getLastName5());
		areaCode5.setString2(vendorRec.getAreaCode5());
		phone5.setString2(vendorRec.getPhone5());
		extension5.setString2(vendorRec.getExtension5());
		email5.setString2(vendorRec.getEmail5());

		minOrder.setString2(vendorRec.getMinOrder());
		shipping.setString2(vendorRec.getShipping());

		extension1.setString2(vendorRec.getExtension1());
		extension2.setString2(vendorRec.getExtension2());

		other.setString2(vendorRec.getOther2());
	}

	/**
	 * Creates the audit form detached from this form and opens it, so adjustCreditBalance can log
	 * balance changes through it.
	 */
	void openAuditForm() {
		try {
			auditForm = new APAuditForm(database, viewType, helpBroker, appConfig, instanceId, Color.yellow);
		}
		catch(Exception e) {
			LatteOut.println("Exception opening APAudit..");
		}

		auditForm.setAttached(false);
		auditForm.open();
	}

	/**
	 * Adds amount to the vendor's balance and records the change. For example, a balance of 120.50
	 * with an amount of -20.50 becomes 100.00, and the audit gets both values. It returns false
	 * when the id is not found or when any step throws.
	 */
	public boolean adjustCreditBalance(int vendorsId1, double amount, long contextId, int reason) {
		// Positions vendorsQuery on the vendor, so balance and vendorsId below belong to that row.
		if(lookupById(vendorsId1) != 0) {
			try {
				double oldBalance = balance.getDouble();
				double newBalance = oldBalance + amount;
				// The audit form is opened once and reused by every later adjustment.
				if(auditForm == null)
					openAuditForm();
				// The audit entry is recorded before the balance changes. If this call throws, the
				// balance is left unchanged and false is returned.
				auditForm.recordAudit(vendorsId.getInt(),amount, reason, contextId, oldBalance, newBalance);
				balance.setDouble2(newBalance);
				tryUpdate();
				return true;
			}
			catch(Exception bcE) {
				LatteOut.println("**Set New Return Credit balance exception!!! = " + bcE);
				bcE.printStackTrace();
				return false;
			}
		}			
		return false;
	}

	/**
	 * Positions the row on the given vendor first; an unknown id returns false and produces no
	 * label.
	 */
	public boolean printMailingLabel(int vendorsId1) {
		if(lookupById(vendorsId1) == 0)
			return false;
		else
			return buildMailingLabel();
	}

	/**
	 * Passes one label's lines to addResults in a fixed slot order, read from the current row, and
	 * always returns true.
	 */
	public boolean buildMailingLabel() {
		Vector v = new Vector();
		// Fixed first entry placed ahead of the label text.
		v.add("/U");
		// A code of one character or less is replaced by the account. For example, code A prints
		// the account, while code A1 prints A1.
		if(code.getString().length() > 1)
			v.add(code.getString());
		else
			v.add(account.getString());
		v.add(company2.getString());
		v.add(address12.getString());
		v.add(address22.getString());
		// City and state share one line, separated by a comma.
		v.add(city2.getString() + ", " + state2.getString());
		v.add(postCode.getString());
		v.add(buildCode(3, areaCode12.getString(), 7, phone1.getString()));
		v.add(name.getString() + " " + lastName.getString());
		v.add(taxId.getString());
		v.add(notes2.getString());
		// Empty entry that keeps the fax and e-mail in their fixed positions.
		v.add("");
		v.add(buildCode(3, faxAreaCode.getString(), 7, fax2.getString()));
		v.add(email6.getString());
		addResults(v);
		return true;
	}

	/**
	 * Reruns the select with the query's current conditions and moves to the first row. It returns
	 * false when there are no rows or when the select or read throws.
	 */
	public boolean hasCurrentRow() {
		try {
			vendorsQuery.selectWithRetryNoRefresh();
			return vendorsQuery.next();
		}
		catch(Exception x) {
			LatteOut.println("1 Exception x = " + x);
			x.printStackTrace();
			return false;
		}
	}

	/**
	 * Only advances the cursor, so it continues from wherever the last select or next left
	 * vendorsQuery.
	 */
	public boolean hasRows() {
		try {
			return vendorsQuery.next();
		}
		catch(Exception x) {
			LatteOut.println("2 Exception x = " + x);
			x.printStackTrace();

			return false;
		}
	}

	/**
	 * Built fresh on each filterActiveVendors call.
	 */
	Condition balanceCondition = null, creditCondition = null;
	/**
	 * Cleared at the start of filterActiveVendors and set at the end, even when prepareSelect
	 * fails.
	 */
	boolean dueDateReady = false;
	/**
	 * Filters to vendors with a nonzero balance or a nonzero credit limit that were modified on or
	 * after the given day. The two amount conditions share one pair of parentheses, so the result
	 * reads as (BALANCE != 0 OR CREDITLIMIT != 0) AND DLM >= day. For example, a vendor with
	 * balance 0 and credit limit 500 is kept only if DLM is on or after that day.
	 */
	public void filterActiveVendors(Date vendorDate) {

		// The conditions are about to be replaced, so the filter is marked not ready until the
		// select has been prepared.
		dueDateReady = false;
		vendorsQuery.clearConditions();

		balanceCondition = new Condition(balance);
		balanceCondition.setExpression(new Double(0));
		balanceCondition.setOperator("!=");
		// Opens the parenthesis before the balance condition; the credit condition below closes
		// it.
		balanceCondition.setOpenParenthesis(balanceCondition.getOpenParenthesis() + 1);
		vendorsQuery.addCondition(balanceCondition);

		creditCondition = new Condition(creditLimit);
		creditCondition.setExpression(new Double(0));
		creditCondition.setOperator("!=");
		creditCondition.setCloseParenthesis(creditCondition.getCloseParenthesis() + 1);
		vendorsQuery.addCondition(creditCondition);

		Value v = new Value();
		v.setObject(vendorDate);
		// Clearing the time part makes the comparison start at the beginning of that day, so
		// changes made earlier on the same day still qualify.
		v.clearTime();
		vendorsQuery.addEqualityCondition("VENDORS", "DLM", ">=", v);
		// Set after the condition has been added but before prepareSelect. This joins CREDITLIMIT
		// to BALANCE with OR inside the parentheses.
		creditCondition.setOr(true);

		// Refresh on filter is turned off here as in the code and id lookups; callers then run the
		// prepared select, for example through hasCurrentRow.
		vendorsQuery.setRefreshOnFilter(false);
	    try {
			vendorsQuery.prepareSelect();
		}
		catch(Exception x) {
			LatteOut.println("Exception x = " + x);
		}
		dueDateReady = true;
	}
}
