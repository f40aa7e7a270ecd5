/*
 * Edits promotions in the PROMOTIONS table and also serves as a promotion lookup and discount
 * calculator over the same dataset. The constructor installs one FormBlock built from columns,
 * caches each FormColumn by column name, and registers listeners that show or hide dependent
 * fields and clear competing checkboxes. promotionsQuery is shared by three query modes: the
 * active-today filter behind getPromotions, lookup by id, and lookup by coupon code. Each mode
 * replaces the condition list, so switching modes re-prepares the query. calculateDiscount walks
 * the Promotion list cached by getPromotions and lets the SalesDocument test and apply each
 * promotion.
 */
package com.teldelix.cats.Promotions.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Departments.m.DepartmentsForm;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.ItemList2;
import com.teldelix.tools.Promotion;
import com.teldelix.tools.SalesDocument;

import java.awt.Color;
import java.sql.Date;

import javax.help.HelpBroker;

/**
 * Relies on CatalogPanel for getDataSet, getField, setNodes and addFieldListener; every FormColumn
 * field below reads and writes the current row of the dataset that getDataSet returns.
 */
public class PromotionForm extends CatalogPanel {
	/**
	 * Promotions cached by getPromotions for calculateDiscount. Null means nothing has been loaded
	 * yet or the last load threw; calculateDiscount then loads again.
	 */
	ItemList2 rows = null;

	/**
	 * Boxed values shared by many entries in columns. They are declared above columns because
	 * instance field initializers run in textual order; placed below it, they would still be null
	 * when the array is built.
	 */
	Boolean falseValue = new Boolean(false);
	Boolean trueValue = new Boolean(true);
	Integer zeroInteger = new Integer(0);
	Double zeroAmount = new Double(0.0);

	/**
	 * One FormColumn per PROMOTIONS column, handed to the FormBlock in the constructor. This class
	 * reaches each column again through getField by its name, so renaming a column here means
	 * renaming it in the constructor too. The entries that end in a ColumnRelation tie the column
	 * to another table; for example, BRANDS with BRAND and BRANDS_ID is used by both BRANDS_ID and
	 * BENEFITBRANDS_ID. The seventh argument is trueValue for PROMOACTIVE, new Integer(1) for
	 * MAXNUMB and PRICELISTS_ID, and falseValue for every other INTEGER_BOX column.
	 */
	FormColumn[] columns = new FormColumn[] {
			new FormColumn(
					"PROMOTIONS",
					"PROMOTIONS_ID",
					true,
					0,
					0,
					true,
					new Integer(0),
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.INTEGER_RANGE,
					"",
					"",
					"helpID",
					0,
					0,
					0,
					0,
					0.5,
					0.0,
					10,
					2,
					margins,
					false,
					false,
					0,
					null), // 0,0
			new FormColumn(
					"PROMOTIONS",
					"DLM",
					false,
					0,
					0,
					true,
					null,
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.DATE_FIELD,
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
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
					"PROMOTIONS",
					"PROMOTION",
					false,
					0,
					0,
					true,
					blankName,
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.SHORT_TEXT,
					LABundle.getLAString(3), LABundle.getLAString(4), 
					"helpID",
					0,
					0,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					true,
					2,
					null), // 0,0

			new FormColumn("PROMOTIONS", "PROMOACTIVE", false, 0, 0, true, trueValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 4, 0, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
			new FormColumn("PROMOTIONS", "COMBINEOK", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(7), LABundle.getLAString(8), "helpID", 6, 0, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

			new FormColumn("PROMOTIONS", "CERTAINDATES", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 0, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

			new FormColumn("PROMOTIONS", "STARTDATE", false, 0, 0, true, null, null, null, false, false, true, false,
					FieldType.DATE_COMBO, LABundle.getLAString(11), LABundle.getLAString(12), "helpID", 2, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

			new FormColumn("PROMOTIONS", "ENDDATE", false, 0, 0, true, null, null, null, false, false, true, false,
					FieldType.DATE_COMBO, LABundle.getLAString(13), LABundle.getLAString(14), "helpID", 4, 1, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

			new FormColumn("PROMOTIONS", "CERTAINQTY", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(15), LABundle.getLAString(16), "helpID", 0, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

			new FormColumn("PROMOTIONS", "QUANTITYREQ", false, 0, 0, true, zeroInteger, null, null, false, false, true, false,
					FieldType.INTEGER_RANGE, LABundle.getLAString(17), LABundle.getLAString(18), "helpID", 2, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

			new FormColumn("PROMOTIONS", "CERTAINAMOUNT", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(19), LABundle.getLAString(20), "helpID", 4, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

			new FormColumn("PROMOTIONS", "PURCHASEAMOUNT", false, 0, 0, true, zeroAmount, null, null, false, false, true, false,
					FieldType.DOUBLE_FORMAT, LABundle.getLAString(21), LABundle.getLAString(22), "helpID", 6, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

			new FormColumn("PROMOTIONS", "CERTAINBRAND", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(29), LABundle.getLAString(30), "helpID", 0, 3, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
			new FormColumn("PROMOTIONS", "BRANDS_ID", false, 0, 0, true, zeroInteger, null, null, false, false, true, false,
					FieldType.INTEGER_LOOKUP, LABundle.getLAString(31), LABundle.getLAString(32),"helpID", 2, 3, 4, 1, 0.5, 0.0, 13, 2, margins, true, true, 18,
					new ColumnRelation("BRANDS", "BRAND", "BRANDS_ID")),
					
			new FormColumn("PROMOTIONS", "LIMITNUMB", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(76), LABundle.getLAString(77),"helpID", 6, 3, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

			new FormColumn("PROMOTIONS", "CERTAINSEASON", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(88), LABundle.getLAString(89), "helpID", 0, 4, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
			new FormColumn("PROMOTIONS", "SEASONS_ID", false, 0, 0, true, zeroInteger, null, null, false, false, true, false,
					FieldType.INTEGER_LOOKUP, LABundle.getLAString(90), LABundle.getLAString(91), "helpID", 2, 4, 4, 1, 0.5, 0.0, 13, 2, margins, true, true, 18,
					new ColumnRelation("SEASONS", "SEASON", "SEASONS_ID")),
					
			new FormColumn("PROMOTIONS", "MAXNUMB", false, 0, 0, true, new Integer(1), null, null, false, false, true, false,
					FieldType.INTEGER_RANGE, LABundle.getLAString(78), LABundle.getLAString(79),"helpID", 6, 4, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
					
			new FormColumn("PROMOTIONS", "CERTAINDEPT", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(33), LABundle.getLAString(34), "helpID",0, 5, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
			new FormColumn("PROMOTIONS", "DEPARTMENTS_ID", false, 0, 0, true, zeroInteger, null, null, false, false, true, false,
					FieldType.INTEGER_LOOKUP, LABundle.getLAString(35), LABundle.getLAString(36), "helpID", 2, 5, 4, 1, 0.5, 0.0, 13, 2, margins, true, true, 18,
					new ColumnRelation("DEPARTMENTS", "DEPARTMENT", "DEPARTMENTS_ID")),

			new FormColumn("PROMOTIONS", "CERTAINSTYLE", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(37), LABundle.getLAString(38), "helpID", 0, 6, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
			new FormColumn("PROMOTIONS", "STYLES_ID", false, 0, 0, true, zeroInteger, null, null, false, false, true, false,
					FieldType.INTEGER_LOOKUP, LABundle.getLAString(39), LABundle.getLAString(40), "helpID", 2, 6, 4, 1, 0.5, 0.0, 13, 2, margins, true, true, 18,
					new ColumnRelation("STYLES", "STYLE", "STYLES_ID")),

			new FormColumn("PROMOTIONS", "REQUIRECOUPON", false, 0, 0, false, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(23), LABundle.getLAString(24), "helpID",0, 7, 2, 1, 0.5, 0.0, 10, 1, margins, true, true, 0, null),
			new FormColumn("PROMOTIONS", "COUPONCODE", false, 0, 0, true, null, null, null, false, false, true, false,
					FieldType.SHORT_TEXT_2, LABundle.getLAString(25), LABundle.getLAString(26), "helpID", 2, 7, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 1, null),
			new FormColumn(
					"PROMOTIONS",
					"PRICELISTS_ID",
					false,
					2,
					0,
					true,
					new Integer(1),
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.INTEGER_FIELD,
					LABundle.getLAString(82),
					LABundle.getLAString(83),
					"helpID",
					4,
					7,
					4,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					true,
					2,
					new ColumnRelation(
							"PRICELISTS",
							"PLISTNAME",
							"PRICELISTS_ID")),
			new FormColumn("PROMOTIONS", "COUPONPHOTO", false, 0, 0, false, null, null, null, false, false, true, false,
					FieldType.BLOB_FIELD, LABundle.getLAString(27), LABundle.getLAString(28), "helpID",0, 8, 8, 6, 0.5, 1.0, 10, 1, margins, true, true, 0, null),

			new FormColumn("PROMOTIONS", "FREEFREIGHT", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(48), LABundle.getLAString(49), "helpID",0, 16, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

			new FormColumn("PROMOTIONS", "BENEFITAMOUNT", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(84), LABundle.getLAString(85), "helpID",0, 17, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
			new FormColumn("PROMOTIONS", "BENEFITAMOUNTOFF", false, 0, 0, true, zeroAmount, null, null, false, false, true, false,
					FieldType.DOUBLE_FORMAT, LABundle.getLAString(46), LABundle.getLAString(86), "helpID", 2, 17, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

			new FormColumn("PROMOTIONS", "BENEFITDISC", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(63), LABundle.getLAString(87), "helpID",4, 17, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
			new FormColumn("PROMOTIONS", "BENEFITDISCPERC", false, 0, 0, true, zeroAmount, null, null, false, false, true, false,
					FieldType.DOUBLE_ALT, LABundle.getLAString(43), LABundle.getLAString(65), "helpID",6, 17, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),

			new FormColumn("PROMOTIONS", "BENEFITBRAND", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(50), LABundle.getLAString(51), "helpID",0, 18, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
			new FormColumn("PROMOTIONS", "BENEFITBRANDS_ID", false, 0, 0, true, zeroInteger, null, null, false, false, true, false,
					FieldType.INTEGER_LOOKUP, LABundle.getLAString(31), LABundle.getLAString(52), "helpID", 2, 18, 4, 1, 0.5, 0.0, 13, 2, margins, true, true, 18,
					new ColumnRelation("BRANDS", "BRAND", "BRANDS_ID")),

			new FormColumn("PROMOTIONS", "BENEFITSEASON", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(92), LABundle.getLAString(93), "helpID", 0, 19, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
			new FormColumn("PROMOTIONS", "BENEFITSEASONS_ID", false, 0, 0, true, zeroInteger, null, null, false, false, true, false,
					FieldType.INTEGER_LOOKUP, LABundle.getLAString(90), LABundle.getLAString(94), "helpID", 2, 19, 4, 1, 0.5, 0.0, 13, 2, margins, true, true, 18,
					new ColumnRelation("SEASONS", "SEASON", "SEASONS_ID")),

			new FormColumn("PROMOTIONS", "BENEFITDEPT", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(53), LABundle.getLAString(54), "helpID", 0, 20, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
			new FormColumn("PROMOTIONS", "BENEFITDEPTS_ID", false, 0, 0, true, zeroInteger, null, null, false, false, true, false,
					FieldType.INTEGER_LOOKUP, LABundle.getLAString(35), LABundle.getLAString(55), "helpID", 2, 20, 4, 1, 0.5, 0.0, 13, 2, margins, true, true, 18,
					new ColumnRelation("DEPARTMENTS", "DEPARTMENT", "DEPARTMENTS_ID")),

			new FormColumn("PROMOTIONS", "BENEFITSTYLE", false, 0, 0, true, falseValue, null, null, false, false, true, false,
					FieldType.INTEGER_BOX, LABundle.getLAString(56), LABundle.getLAString(57), "helpID",0, 21, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
			new FormColumn("PROMOTIONS", "BENEFITSTYLES_ID", false, 0, 0, true, zeroInteger, null, null, false, false, true, false,
					FieldType.INTEGER_LOOKUP, LABundle.getLAString(39), LABundle.getLAString(58), "helpID", 2, 21, 4, 1, 0.5, 0.0, 13, 2, margins, true, true, 18,
					new ColumnRelation("STYLES", "STYLE", "STYLES_ID")),

			new FormColumn("PROMOTIONS", "BENEFITQTY", false, 0, 0, true,
					falseValue, null, null, false, false, true, false, FieldType.INTEGER_BOX, LABundle.getLAString(59),
					LABundle.getLAString(60), "helpID", 0, 22, 2, 1, 0.5, 0.0, 10, 2, margins, true, true, 2, null),
			new FormColumn(
					"PROMOTIONS",
					"QUANTITYBENEFIT",
					false,
					0,
					0,
					true,
					zeroInteger,
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.INTEGER_RANGE,
					LABundle.getLAString(61),
					LABundle.getLAString(62),
					"helpID",
					2,
					22,
					2,
					1,
					0.5,
					0.0,
					10,
					2,
					margins,
					true,
					true,
					2,
					null),

			new FormColumn(
					"PROMOTIONS",
					"PROMODISTRIBUTION_ID",
					false,
					0,
					0,
					true,
					zeroInteger,
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.INTEGER_FIELD,
					LABundle.getLAString(66),
					LABundle.getLAString(67),
					"helpID",
					0,
					23,
					4,
					1,
					0.5,
					0.0,
					13,
					2,
					margins,
					true,
					true,
					18,
					new ColumnRelation(
							"PROMODISTRIBUTION",
							"PROMODISTRIBUTION",
							"PROMODISTRIBUTION_ID")),
			new FormColumn(
					"PROMOTIONS",
					"PROMOMANAGER_ID",
					false,
					0,
					0,
					true,
					zeroInteger,
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.INTEGER_FIELD,
					LABundle.getLAString(68),
					LABundle.getLAString(69),
					"helpID",
					4,
					23,
					4,
					1,
					0.5,
					0.0,
					13,
					2,
					margins,
					true,
					true,
					18,
					new ColumnRelation(
							"PROMOMANAGER",
							"PROMOMANAGER",
							"PROMOMANAGER_ID")),
			new FormColumn(
					"PROMOTIONS",
					"PROMOMARKET_ID",
					false,
					0,
					0,
					true,
					zeroInteger,
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.INTEGER_FIELD,
					LABundle.getLAString(70),
					LABundle.getLAString(71),
					"helpID",
					0,
					24,
					4,
					1,
					0.5,
					0.0,
					13,
					2,
					margins,
					true,
					true,
					18,
					new ColumnRelation(
							"PROMOMARKET",
							"PROMOMARKET",
							"PROMOMARKET_ID")),

			new FormColumn(
					"PROMOTIONS",
					"NOTES",
					false,
					0,
					0,
					true,
					null,
					null,
					null,
					false,
					false,
					true,
					false,
					FieldType.MEMO_TEXT,
					LABundle.getLAString(72),
					LABundle.getLAString(73),
					"helpID",
					0,
					25,
					8,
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

	/**
	 * Read here while fields are initialised, before the constructor body runs setNodes. The
	 * constructor calls getDataSet again afterwards, so this field refers to the dataset as it
	 * stands once the PROMOTIONS block is installed.
	 */
	UpdatableQuery promotionsQuery = getDataSet();
	/**
	 * Handles for the PROMOTIONS columns, set in the constructor. Each getter returns the value in
	 * the current row of promotionsQuery. setInt2 on promotionId and setString2 on couponCode also
	 * supply the values that the lookup conditions compare against.
	 */
	FormColumn promotionId;
	FormColumn promotionName;
	FormColumn active2;
	FormColumn combineOk;
	FormColumn certainDates;
	FormColumn startDate;
	FormColumn endDate;
	FormColumn certainQty;
	FormColumn quantityReq;
	FormColumn certainAmount;
	FormColumn purchaseAmount;
	FormColumn requireCoupon;
	FormColumn couponCode;
	FormColumn certainBrand;
	FormColumn brandsId;
	FormColumn certainSeason;
	FormColumn seasonsId;
	FormColumn certainDept;
	FormColumn departmentsId;
	FormColumn certainStyle;
	FormColumn stylesId;
	FormColumn benefitAmount;
	FormColumn benefitAmountOff;
	FormColumn freeFreight;
	FormColumn benefitBrand;
	FormColumn benefitBrandsId;
	FormColumn benefitSeason;
	FormColumn benefitSeasonsId;
	FormColumn benefitDept;
	FormColumn benefitDeptsId;
	FormColumn benefitStyle;
	FormColumn benefitStylesId;
	FormColumn benefitQty;
	FormColumn quantityBenefit;
	FormColumn benefitDisc;
	FormColumn benefitDiscPerc;
	FormColumn promoDistributionId;
	FormColumn promoManagerId;
	FormColumn promoMarketId;
	FormColumn priceListsId;
	FormColumn spareColumn;
	
	DepartmentsForm departmentsForm = null;

	/**
	 * One listener per checkbox column, each created and registered by column name in the
	 * constructor.
	 */
	CertainDatesListener certainDatesListener = null;
	CertainQuantityListener certainQtyListener = null;
	CertainAmountListener certainAmountListener = null;
	CertainBrandListener certainBrandListener = null;
	CertainSeasonListener certainSeasonListener = null;
	CertainDeptListener certainDeptListener = null;
	CertainStyleListener certainStyleListener = null;
	RequireCouponListener requireCouponListener = null;
	BenefitAmountListener benefitAmountListener = null;
	BenefitDiscListener benefitDiscListener = null;
	BenefitQtyListener benefitQtyListener = null;
	BenefitBrandListener benefitBrandListener = null;
	BenefitSeasonListener benefitSeasonListener = null;
	BenefitDeptListener benefitDeptListener = null;
	BenefitStyleListener benefitStyleListener = null;

	/**
	 * Conditions rebuilt by applyFilter on every call; they are kept as fields only between those
	 * calls.
	 */
	Condition activeCondition = null;
	Condition certainDatesCondition = null;
	Condition dateOrCondition = null;
	Condition startDateCondition = null;
	Condition endDateCondition = null;

	/**
	 * True only while the active-promotions filter is the one prepared on promotionsQuery. Each query mode
	 * clears all three flags before setting its own, so at most one of conditionsSet,
	 * registerLoaded and couponLoaded is ever true.
	 */
	boolean conditionsSet = false;
	// The day the active-promotions filter was built for.
	String filterDay = null;
	/**
	 * Each listener does nothing while this is true, leaving visibility and competing checkboxes
	 * unchanged.
	 */
	boolean updating = false;

	/**
	 * Order matters here. super sets up the panel and setNodes installs the PROMOTIONS block; only
	 * after that are getDataSet and getField called, so they see that block. Listeners are
	 * registered last, once every field they touch is assigned. Exceptions from super or setNodes
	 * propagate to the caller.
	 */
	public PromotionForm(DatabaseConnection connection, int data, HelpBroker helpBroker, LicensedAction licensedAction, int accessType, Color backgroundColor)
		throws Exception {
		super(connection, LABundle.getLAString(74), data, helpBroker, licensedAction, accessType, backgroundColor);
		// A single block over PROMOTIONS keyed on PROMOTIONS_ID, holding every entry of columns.
		setNodes(new FormBlock[] { 
				new FormBlock(connection, "PROMOTIONS", false, null, null, "PROMOTIONS_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins,
						columns, null) });
		
		promotionsQuery = getDataSet();

		// Each name must match a column name in the columns array, for example "PROMOTION" for
		// promotionName.
		promotionId = getField("PROMOTIONS_ID");
		promotionName = getField("PROMOTION");
		active2 = getField("PROMOACTIVE");
		combineOk = getField("COMBINEOK");

		certainDates = getField("CERTAINDATES");
		startDate = getField("STARTDATE");
		endDate = getField("ENDDATE");
		certainQty = getField("CERTAINQTY");
		quantityReq = getField("QUANTITYREQ");
		certainAmount = getField("CERTAINAMOUNT");
		purchaseAmount = getField("PURCHASEAMOUNT");
		requireCoupon = getField("REQUIRECOUPON");
		couponCode = getField("COUPONCODE");
		certainBrand = getField("CERTAINBRAND");
		brandsId = getField("BRANDS_ID");
		certainSeason = getField("CERTAINSEASON");
		seasonsId = getField("SEASONS_ID");
		certainDept = getField("CERTAINDEPT");
		departmentsId = getField("DEPARTMENTS_ID");
		certainStyle = getField("CERTAINSTYLE");
		stylesId = getField("STYLES_ID");

		benefitAmount = getField("BENEFITAMOUNT");
		benefitAmountOff = getField("BENEFITAMOUNTOFF");
		freeFreight = getField("FREEFREIGHT");
		benefitBrand = getField("BENEFITBRAND");
		benefitBrandsId = getField("BENEFITBRANDS_ID");
		benefitSeason = getField("BENEFITSEASON");
		benefitSeasonsId = getField("BENEFITSEASONS_ID");
		benefitDept = getField("BENEFITDEPT");
		benefitDeptsId = getField("BENEFITDEPTS_ID");
		benefitStyle = getField("BENEFITSTYLE");
		benefitStylesId = getField("BENEFITSTYLES_ID");
		benefitQty = getField("BENEFITQTY");
		quantityBenefit = getField("QUANTITYBENEFIT");
		benefitDisc = getField("BENEFITDISC");
		benefitDiscPerc = getField("BENEFITDISCPERC");

		promoDistributionId = getField("PROMODISTRIBUTION_ID");
		promoManagerId = getField("PROMOMANAGER_ID");
		promoMarketId = getField("PROMOMARKET_ID");
		priceListsId = getField("PRICELISTS_ID");

		// A listener attached to a checkbox column runs on each change of that column and adjusts
		// the fields that depend on it; see the listener classes at the end.
		certainDatesListener = new CertainDatesListener();
		addFieldListener("PROMOTIONS", "CERTAINDATES", certainDatesListener);

		certainQtyListener = new CertainQuantityListener();
		addFieldListener("PROMOTIONS", "CERTAINQTY", certainQtyListener);

		certainAmountListener = new CertainAmountListener();
		addFieldListener("PROMOTIONS", "CERTAINAMOUNT", certainAmountListener);

		certainBrandListener = new CertainBrandListener();
		addFieldListener("PROMOTIONS", "CERTAINBRAND", certainBrandListener);

		certainSeasonListener = new CertainSeasonListener();
		addFieldListener("PROMOTIONS", "CERTAINSEASON", certainSeasonListener);

		certainDeptListener = new CertainDeptListener();
		addFieldListener("PROMOTIONS", "CERTAINDEPT", certainDeptListener);

		certainStyleListener = new CertainStyleListener();
		addFieldListener("PROMOTIONS", "CERTAINSTYLE", certainStyleListener);

		requireCouponListener = new RequireCouponListener();
		addFieldListener("PROMOTIONS", "REQUIRECOUPON", requireCouponListener);

		benefitAmountListener = new BenefitAmountListener();
		addFieldListener("PROMOTIONS", "BENEFITAMOUNT", benefitAmountListener);

		benefitDiscListener = new BenefitDiscListener();
		addFieldListener("PROMOTIONS", "BENEFITDISC", benefitDiscListener);

		benefitQtyListener = new BenefitQtyListener();
		addFieldListener("PROMOTIONS", "BENEFITQTY", benefitQtyListener);

		benefitBrandListener = new BenefitBrandListener();
		addFieldListener("PROMOTIONS", "BENEFITBRAND", benefitBrandListener);

		benefitSeasonListener = new BenefitSeasonListener();
		addFieldListener("PROMOTIONS", "BENEFITSEASON", benefitSeasonListener);

		benefitDeptListener = new BenefitDeptListener();
		addFieldListener("PROMOTIONS", "BENEFITDEPT", benefitDeptListener);

		benefitStyleListener = new BenefitStyleListener();
		addFieldListener("PROMOTIONS", "BENEFITSTYLE", benefitStyleListener);
	}

	/**
	 * Shows the dialog for string 75 and returns false on every call, so any commit path that
	 * consults canCommit is refused whatever was edited.
	 */
	@Override
	public boolean canCommit() {
		MessageDialog messageDialog = new MessageDialog(LABundle.getLAString(75));
		messageDialog.show();

		return false;
	}

	/**
	 * Prepares promotionsQuery to return active promotions valid today. All three query modes share one
	 * query and one condition list, so the other modes' flags are cleared first.
	 */
	private void applyFilter() {
		// If prepareSelect fails below, all three flags stay false, so the next call in any mode
		// prepares its own conditions again.
		couponLoaded = false;
		registerLoaded = false;
		conditionsSet = false;
		// active 1
		active2.setInt2(1);
		activeCondition = new Condition(active2);
		// certaindates 0 or startdate <= today and enddate >= today
		activeCondition.setExpression(active2);

		// Sets the compared value for the first branch of the OR, CERTAINDATES = 0.
		certainDates.setInt2(0);
		certainDatesCondition = new Condition(certainDates);
		certainDatesCondition.setExpression(certainDates);
		// The parentheses build PROMOACTIVE = 1 AND ((CERTAINDATES = 0) OR (CERTAINDATES = 1 AND
		// STARTDATE <= today AND ENDDATE >= today)). This condition adds two openings and one
		// closing, dateOrCondition adds one opening, and endDateCondition adds two closings,
		// giving three of each.
		certainDatesCondition.setOpenParenthesis(certainDatesCondition.getOpenParenthesis() + 2);
		certainDatesCondition.setCloseParenthesis(certainDatesCondition.getCloseParenthesis() + 1);

		dateOrCondition = new Condition(certainDates);
		// A literal 1 is used rather than the field, because certainDates now holds 0 for the
		// other branch. setOr joins this condition to the previous one with OR.
		dateOrCondition.setExpression(new Integer(1));
		dateOrCondition.setOpenParenthesis(dateOrCondition.getOpenParenthesis() + 1);
		dateOrCondition.setOr(true);

		Value startDateValue = new Value();
		// Today's date is captured once, when the filter is built. getPromotions builds the
		// filter again when filterDay no longer matches the current day.
		Date today = new Date(System.currentTimeMillis());
		filterDay = today.toString();

		// clearTime drops the time of day, so both date bounds compare against the start of today;
		// the one Value serves both conditions.
		startDateValue.setObject(today);
		startDateValue.clearTime();

		startDateCondition = new Condition(startDate);
		startDateCondition.setOperator("<=");//$NON-NLS-1$
		startDateCondition.setExpression(startDateValue);

		endDateCondition = new Condition(endDate);
		endDateCondition.setOperator(">=");//$NON-NLS-1$
		endDateCondition.setExpression(startDateValue);

		// Closes the OR group and the outer group opened on certainDatesCondition.
		endDateCondition.setCloseParenthesis(endDateCondition.getCloseParenthesis() + 2);

		// Clearing first keeps conditions from the lookup modes out of the filter. The add order
		// must stay as it is, since the parenthesis counts above assume it.
		promotionsQuery.clearConditions();
		promotionsQuery.addCondition(activeCondition);
		promotionsQuery.addCondition(certainDatesCondition);
		promotionsQuery.addCondition(dateOrCondition);
		promotionsQuery.addCondition(startDateCondition);
		promotionsQuery.addCondition(endDateCondition);
		
		try {
			// On failure the error is logged and conditionsSet stays false. getPromotions then
			// returns an empty list this time and tries the filter again on its next call.
			promotionsQuery.prepareSelect();
		} catch (Exception x) {
			LatteOut.println("Exception x = " + x);
			return;
		}
		// This is set only when prepareSelect succeeded, so a failed preparation is retried on
		// the next call.
		conditionsSet = true;
	}

	/**
	 * Loads every promotion that passes the active filter into a new list, which also replaces the
	 * cached rows used by calculateDiscount. The column getters read the current row after each
	 * next(). If reading fails partway, an empty list is returned and the cached rows are cleared.
	 */
	public ItemList2 getPromotions() {
		// Rebuilds the filter when another mode has taken over the query, when preparation failed,
		// or when the day has changed. java.sql.Date.toString gives yyyy-mm-dd in the default time
		// zone, so filterDay stops matching only when the local date changes.
		if (conditionsSet == false || !new Date(System.currentTimeMillis()).toString().equals(filterDay))
			applyFilter();
		// Still false means prepareSelect failed; the cached rows are left untouched in that case.
		if (conditionsSet == false)
			return new ItemList2();
		
		// The cache is replaced before selecting, so calculateDiscount never sees a mix of old and
		// new rows.
		rows = new ItemList2();

		promotionsQuery.selectWithRetryNoRefresh();

		Promotion promotion;

		try {
			// next() moves the current row, and every getter in the constructor call below reads
			// that row.
			while (promotionsQuery.next()) {
				// The argument order must match the Promotion constructor, with priceListsId last.
				promotion = new Promotion(
						promotionId.getInt(),
						active2.getBoolean(),
						combineOk.getBoolean(),
						certainDates.getBoolean(),
						startDate.getDate(),
						endDate.getDate(),
						certainQty.getBoolean(),
						quantityReq.getInt(),
						certainAmount.getBoolean(),
						purchaseAmount.getDouble(),
						requireCoupon.getBoolean(),
						couponCode.getString(),
						certainBrand.getBoolean(),
						brandsId.getInt(),
						certainSeason.getBoolean(),
						seasonsId.getInt(),
						certainDept.getBoolean(),
						departmentsId.getInt(),
						certainStyle.getBoolean(),
						stylesId.getInt(),

						benefitAmount.getBoolean(),
						benefitAmountOff.getDouble(),
						freeFreight.getBoolean(),
						benefitBrand.getBoolean(),
						benefitBrandsId.getInt(),
						benefitSeason.getBoolean(),
						benefitSeasonsId.getInt(),
						benefitDept.getBoolean(),
						benefitDeptsId.getInt(),
						benefitStyle.getBoolean(),
						benefitStylesId.getInt(),
						benefitQty.getBoolean(),
						quantityBenefit.getInt(),
						benefitDisc.getBoolean(),
						benefitDiscPerc.getDouble(),
						priceListsId.getInt());

				rows.add(promotion);
			}

		} catch (Exception x) {
			LatteOut.println("Exception x = " + x);
			x.printStackTrace();
			// Null makes calculateDiscount load again on its next call, while the caller gets an
			// empty list rather than null.
			rows = null;
			return new ItemList2();
		}
		return rows;
	}
	
	Condition promotionIdCondition = null;
	/**
	 * True while the id lookup is the prepared mode; see conditionsSet.
	 */
	boolean registerLoaded = false;
	
	/**
	 * Switches promotionsQuery to a lookup by one promotion id. The compared value is whatever is in the
	 * promotionId field at reload time, so the query is prepared only once per mode switch and
	 * reused for every id.
	 */
	private void queryByPromotionId() {
		couponLoaded = false;
		registerLoaded = false;
		conditionsSet = false;
		
		promotionIdCondition = new Condition(promotionId);
		promotionIdCondition.setExpression(promotionId);

		promotionsQuery.clearConditions();
		promotionsQuery.addCondition(promotionIdCondition);
		// applyFilter does not set this back, so the setting carries over when the filter mode is
		// prepared again.
		promotionsQuery.setRefreshOnFilter(false);
		
		try {
			promotionsQuery.prepareSelect();
		} catch (Exception x) {
			LatteOut.println("Exception x = " + x);
			return;
		}
		
		// As in applyFilter, this is set only when prepareSelect succeeded.
		registerLoaded = true;
	}
	
	/**
	 * Makes the promotion with the given id the current row and returns its id, or 0 when the
	 * query cannot be prepared or reloaded. If the current row already has that id, it returns at
	 * once without touching the query mode. Example: with row 5 current, lookupPromotion(5)
	 * returns 5 immediately even in filter mode. lookupPromotion(7) switches to the id mode,
	 * reloads, and returns whatever id the reload leaves in promotionId.
	 */
	public int lookupPromotion(int promotions_id)
	{
		int recordsId = promotionId.getInt();
		
		if (recordsId == promotions_id)
			return promotions_id;
		
		// The id is written before the query is prepared and reloaded, because the id condition
		// reads this field when the reload runs.
		promotionId.setInt2(promotions_id);
		
		if (registerLoaded == false)
			queryByPromotionId();
		if (registerLoaded == false)
			return 0;

		try {
			// Runs the prepared id query with the value set above.
			promotionsQuery.reload();
		} catch (Exception p) {
			LatteOut.println("Get promotion register exception!! = " + p);
			return 0;
		}

		// Callers such as getPromotionName treat 0 as not found.
		return promotionId.getInt();
	}

	Condition couponCondition = null;
	/**
	 * True while the coupon lookup is the prepared mode; see conditionsSet.
	 */
	boolean couponLoaded = false;
	
	/**
	 * Switches promotionsQuery to a lookup by coupon code. The couponCode field supplies the compared
	 * value at each reload.
	 */
	private void queryByCouponCode() {
		couponLoaded = false;
		registerLoaded = false;
		conditionsSet = false;
		
		couponCondition = new Condition(couponCode);
		couponCondition.setExpression(couponCode);

		promotionsQuery.clearConditions();
		promotionsQuery.addCondition(couponCondition);
		promotionsQuery.setRefreshOnFilter(false);
		
		try {
			promotionsQuery.prepareSelect();
		} catch (Exception x) {
			LatteOut.println("Exception x = " + x);
			return;
		}
		
		couponLoaded = true;
	}
	
	/**
	 * Makes the promotion with the given coupon code the current row and returns its id, or 0 for
	 * a null code or a failed preparation or reload. The match against the current row's code uses
	 * String.equals, so it is case-sensitive; when it matches, no query runs. If several rows
	 * share a code, the id returned is that of whichever row the reload leaves current.
	 */
	public int lookupByCouponCode(String couponCodeValue)
	{
		if (couponCodeValue == null)
			return 0;
		
		String thisCouponCode = couponCode.getString();
		
		if (thisCouponCode != null)
			if (thisCouponCode.equals(couponCodeValue)) 
				return promotionId.getInt();
		
		// Written before preparing and reloading, since the coupon condition reads this field at
		// reload time.
		couponCode.setString2(couponCodeValue);
		
		if (couponLoaded == false)
			queryByCouponCode();
		if (couponLoaded == false)
			return 0;

		try {
			promotionsQuery.reload();
		} catch (Exception p) {
			LatteOut.println("Get promotion register exception!! = " + p);
			return 0;
		}

		return promotionId.getInt();
	}
	
	/**
	 * Returns "" when lookupPromotion gives 0. The lookup moves the shared query into the id mode,
	 * so a later getPromotions prepares the filter again.
	 */
	public String getPromotionName(int promotions_id){
		if (lookupPromotion(promotions_id) == 0)
			return "";
		
		return promotionName.getString();
	}

	/**
	 * Same lookup as getPromotionName, but returns the current row's COUPONCODE instead of its
	 * name.
	 */
	public String getCouponCode(int promotions_id){
		if (lookupPromotion(promotions_id) == 0)
			return "";
		
		return couponCode.getString();
	}

	/**
	 * Recomputes the promotion discount on the document from the cached rows. Those rows are
	 * loaded only when rows is still null or the day has changed, so promotions saved since
	 * getPromotions last ran are not seen here.
	 */
	public SalesDocument calculateDiscount(SalesDocument document) {
		// rows is null before the first load and after a failed load, and the day check reloads
		// once the date changes. getPromotions may still leave rows null, which the loop condition
		// below allows for.
		if (rows == null || !new Date(System.currentTimeMillis()).toString().equals(filterDay))
			getPromotions();

		Promotion promotion = null;
		int discountRuleId = 0;
		int orTypesId = 0;
		int priceListId = 0;
		int key = 0;
		int documentIndex = 0;
		int thresholdCount = 0;
		double discountThreshold = 0;
		double workAmount = 0;
		double perUnitDiscount = 0;
		
		// Both totals start from 0 on each call, so the result reflects only this pass over the
		// promotions, not earlier calls.
		document.setPromotionsDiscountAmount(0);
		document.setPromotionsDiscountPercent(0);
		
		int depthCount = 0;
		int benefitsId = 0;
		double currentPercent = 0;
		int level = 1;

		// Promotions are tried in the order getPromotions read them. A later success overwrites
		// the discount id set by an earlier one.
		for (int x = 0; rows != null && x < rows.size(); x++) {
			promotion = (Promotion) rows.elementAt(x);
			// At most one of typeId and discountRate is set: typeId when isExclusive, otherwise
			// discountRate when isTaxable. Below, typeId > 0 is tried first, and a rate counts
			// only from 0.01 up, so a rate of 0.005 is treated as no rate.
			int quantityLimit = promotion.getQuantityLimit();
			int typeId = 0;
			double discountRate = 0.0;
			boolean requiredPayment = false;
			if (promotion.isExclusive()) {
				typeId = promotion.getTypeId();
			} else if (promotion.isTaxable()) {
				discountRate = promotion.getDiscountRate();
			}
			
			boolean combinable = promotion.isCombinable();
			// This local shadows the promotionId field for the rest of the loop body, so the name
			// refers to the int here.
			int promotionId = promotion.getPromotionsId();
			
			// Checked once per promotion, before the passes. If a required payment is missing, the
			// first pass skips both steps and the loop stops.
			if (promotion.isRequired())
				requiredPayment = document.hasPayObject(promotion.getDescription());
			
			// each promotion is applied at most seven times
			int currentLoop = 0;
			// The pre-increment gives passes 1 to 7. A pass repeats only while the benefit step
			// succeeds; the break at the bottom ends the loop on the first failure.
			while (++currentLoop <= 7) {
				boolean isDiscountOK = false;
				int ruleMatched = 0;
				if (!promotion.isRequired() || requiredPayment) {
					// check whether the document qualifies for the promotion
					if (promotion.isStackable()) {
						if (typeId > 0) {
							if (document.validateDiscountRule1(quantityLimit, combinable, promotion.getUsageCount(), typeId))
								ruleMatched = 1;
						} else if (discountRate >= 0.01) {
							if (document.validateDiscountRule2(quantityLimit, combinable, promotion.getUsageCount(), discountRate))
								ruleMatched = 1;
						}
					} else if (promotion.isRecurring()) {
						// Inside the recurring family, free shipping and apply once narrow the
						// choice further, selecting among validateDiscountRule13 to 16, 9, 10, 3
						// and 4.
						if (promotion.isFreeShipping()) {
							if (promotion.isApplyOnce()) {
								if (typeId > 0) {
									if (document.validateDiscountRule15(quantityLimit, combinable, promotion.getMaxUses(), promotion.getPriority(), promotion.getMinQty(), typeId))
										ruleMatched = 1;
								} else if (discountRate >= 0.01) {
									if (document.validateDiscountRule16(quantityLimit, combinable, promotion.getMaxUses(), promotion.getPriority(), promotion.getMinQty(), discountRate))
										ruleMatched = 1;
								}
							} else if (typeId > 0) {
								if (document.validateDiscountRule13(quantityLimit, combinable, promotion.getMaxUses(), promotion.getPriority(), typeId))
									ruleMatched = 1;
							} else if (discountRate >= 0.01) {
								if (document.validateDiscountRule14(quantityLimit, combinable, promotion.getMaxUses(), promotion.getPriority(), discountRate))
									ruleMatched = 1;
							}
						} else if (promotion.isApplyOnce()) {
							if (typeId > 0) {
								if (document.validateDiscountRule9(quantityLimit, combinable, promotion.getMaxUses(), promotion.getMinQty(), typeId))
									ruleMatched = 1;
							} else if (discountRate >= 0.01) {
								if (document.validateDiscountRule10(quantityLimit, combinable, promotion.getMaxUses(), promotion.getMinQty(), discountRate))
									ruleMatched = 1;
							}
						} else if (typeId > 0) {
							if (document.validateDiscountRule3(quantityLimit, combinable, promotion.getMaxUses(), typeId))
								ruleMatched = 1;
						} else if (discountRate >= 0.01) {
							if (document.validateDiscountRule4(quantityLimit, combinable, promotion.getMaxUses(), discountRate))
								ruleMatched = 1;
						}
					} else if (promotion.isFreeShipping()) {
						if (promotion.isApplyOnce()) {
							if (typeId > 0) {
								if (document.validateDiscountRule11(quantityLimit, combinable, promotion.getPriority(), promotion.getMinQty(), typeId))
									ruleMatched = 1;
							} else if (discountRate >= 0.01) {
								if (document.validateDiscountRule12(quantityLimit, combinable, promotion.getPriority(), promotion.getMinQty(), discountRate))
									ruleMatched = 1;
							}
						} else if (typeId > 0) {
							if (document.validateDiscountRule5(quantityLimit, combinable, promotion.getPriority(), typeId))
								ruleMatched = 1;
						} else if (discountRate >= 0.01) {
							if (document.validateDiscountRule6(quantityLimit, combinable, promotion.getPriority(), discountRate))
								ruleMatched = 1;
						}
					} else if (promotion.isApplyOnce()) {
						if (typeId > 0) {
							if (document.validateDiscountRule7(quantityLimit, combinable, promotion.getMinQty(), typeId))
								ruleMatched = 1;
						} else if (discountRate >= 0.01) {
							if (document.validateDiscountRule8(quantityLimit, combinable, promotion.getMinQty(), discountRate))
								ruleMatched = 1;
						}
					} else if (typeId > 0) {
						if (document.canPayMinimum(combinable, typeId))
							ruleMatched = 1;
					} else if (discountRate >= 0.01) {
						if (document.canPayMinimumAmount(combinable, discountRate))
							ruleMatched = 1;
					} else if (document.isPaymentAllowed(combinable)) {
						ruleMatched = 1;
					}

					// Benefit step, run only after a rule matched. It picks an amount first, then
					// a document rule chosen by the promotion's flags.
					if (ruleMatched == 1) {
						// apply the promotion's benefit
						boolean isPercent = promotion.isPercentOff();
						int discountType = 0;
						// discountType stays 0 unless the promotion is percent-off.
						if (isPercent)
							discountType = promotion.getDiscountType();
						
						isDiscountOK = false;
						double minAmount = 0.0;
						double threshold = 0.0;
						perUnitDiscount = 0;
						// At most one of minAmount and threshold is positive: minAmount when
						// isValid, otherwise threshold when isHidden. With neither, no branch
						// below sets isDiscountOK and the loop ends.
						if (promotion.isValid()) {
							minAmount = promotion.getMinAmount();
						} else if (promotion.isHidden()) {
							threshold = promotion.getThreshold();
							// This spreads the threshold over typeId units; for example, a
							// threshold of 10.0 with typeId 4 gives 2.5. The stackable, recurring,
							// free-shipping and apply-once branches below pass this per-unit value
							// instead of threshold. It is reset on every pass and stays 0 when
							// typeId is 0.
							if (typeId > 0)
								perUnitDiscount = threshold / typeId;
						}
						
						// The flags are tested in the order expired, visible, enabled online,
						// allows refund, stackable, recurring, free shipping, apply once, and the
						// first true one picks the rule. The first four branches pass threshold
						// unchanged. The same rule names recur in several branches with other
						// Promotion getters in the argument positions.
						if (promotion.isExpired()) {
							if (minAmount > 0.0)
								isDiscountOK = document.validateDiscountRule17(quantityLimit, discountType, promotionId, promotion.getLimitPerClient(), minAmount);
							else if (threshold > 0.0)
								isDiscountOK = document.validateDiscountRule25(quantityLimit, discountType, promotionId, promotion.getLimitPerClient(), threshold);
						} else if (promotion.isVisible()) { 
							// Within the visible branch, enabled online adds the sort order and
							// allows refund adds the group id to the arguments passed.
							if (promotion.isEnabledOnline()) {
								if (promotion.isAllowsRefund()) {
									if (minAmount > 0.0)
										isDiscountOK = document.validateDiscountRule18(quantityLimit, discountType, promotionId, promotion.getStoreId(), promotion.getSortOrder(), promotion.getGroupId(), minAmount);
									else if (threshold > 0.0)
										isDiscountOK = document.validateDiscountRule24(quantityLimit, discountType, promotionId, promotion.getStoreId(), promotion.getSortOrder(), promotion.getGroupId(), threshold);
								} else if (minAmount > 0.0)
									isDiscountOK = document.validateDiscountRule22(quantityLimit, discountType, promotionId, promotion.getStoreId(), promotion.getSortOrder(), minAmount);
								else if (threshold > 0.0)
									isDiscountOK = document.validateDiscountRule30(quantityLimit, discountType, promotionId, promotion.getStoreId(), promotion.getSortOrder(), threshold);
							} else if (promotion.isAllowsRefund()) {
								if (minAmount > 0.0)
									isDiscountOK = document.validateDiscountRule21(quantityLimit, discountType, promotionId, promotion.getStoreId(), promotion.getGroupId(), minAmount);
								else if (threshold > 0.0)
									isDiscountOK = document.validateDiscountRule29(quantityLimit, discountType, promotionId, promotion.getStoreId(), promotion.getGroupId(), threshold);
							} else if (minAmount > 0.0)
								isDiscountOK = document.validateDiscountRule19(quantityLimit, discountType, promotionId, promotion.getStoreId(), minAmount);
							else if (threshold > 0.0)
								isDiscountOK = document.validateDiscountRule26(quantityLimit, discountType, promotionId, promotion.getStoreId(), threshold);
						} else if (promotion.isEnabledOnline()) {
							if (promotion.isAllowsRefund()) {
								if (minAmount > 0.0)
									isDiscountOK = document.validateDiscountRule31(quantityLimit, discountType, promotionId, promotion.getSortOrder(), promotion.getGroupId(), minAmount);
								else if (threshold > 0.0)
									isDiscountOK = document.validateDiscountRule32(quantityLimit, discountType, promotionId, promotion.getSortOrder(), promotion.getGroupId(), threshold);
							} else if (minAmount > 0.0)
								isDiscountOK = document.validateDiscountRule20(quantityLimit, discountType, promotionId, promotion.getSortOrder(), minAmount);
							else if (threshold > 0.0)
								isDiscountOK = document.validateDiscountRule28(quantityLimit, discountType, promotionId, promotion.getSortOrder(), threshold);
						} else if (promotion.isAllowsRefund()) {
							if (minAmount > 0.0)
								isDiscountOK = document.validateDiscountRule23(quantityLimit, discountType, promotionId, promotion.getGroupId(), minAmount);
							else if (threshold > 0.0)
								isDiscountOK = document.validateDiscountRule27(quantityLimit, discountType, promotionId, promotion.getGroupId(), threshold);
						} else if (promotion.isStackable()) {
							// The stackable branch passes getUsageCount where the expired branch
							// passes getLimitPerClient to the same rule names.
							if (minAmount > 0.0)
								isDiscountOK = document.validateDiscountRule17(quantityLimit, discountType, promotionId, promotion.getUsageCount(), minAmount);
							else if (perUnitDiscount > 0.0)
								isDiscountOK = document.validateDiscountRule25(quantityLimit, discountType, promotionId, promotion.getUsageCount(), perUnitDiscount);
						} else if (promotion.isRecurring()) {
							if (promotion.isFreeShipping()) {
								if (promotion.isApplyOnce()) {
									if (minAmount > 0.0)
										isDiscountOK = document.validateDiscountRule18(quantityLimit, discountType, promotionId, promotion.getMaxUses(), promotion.getPriority(), promotion.getMinQty(), minAmount);
									else if (perUnitDiscount > 0.0)
										isDiscountOK = document.validateDiscountRule24(quantityLimit, discountType, promotionId, promotion.getMaxUses(), promotion.getPriority(), promotion.getMinQty(), perUnitDiscount);
								} else if (minAmount > 0.0)
									isDiscountOK = document.validateDiscountRule22(quantityLimit, discountType, promotionId, promotion.getMaxUses(), promotion.getPriority(), minAmount);
								else if (perUnitDiscount > 0.0)
									isDiscountOK = document.validateDiscountRule30(quantityLimit, discountType, promotionId, promotion.getMaxUses(), promotion.getPriority(), perUnitDiscount);
							} else if (promotion.isApplyOnce()) {
								if (minAmount > 0.0)
									isDiscountOK = document.validateDiscountRule21(quantityLimit, discountType, promotionId, promotion.getMaxUses(), promotion.getMinQty(), minAmount);
								else if (perUnitDiscount > 0.0)
									isDiscountOK = document.validateDiscountRule29(quantityLimit, discountType, promotionId, promotion.getMaxUses(), promotion.getMinQty(), perUnitDiscount);
							} else if (minAmount > 0.0)
								isDiscountOK = document.validateDiscountRule19(quantityLimit, discountType, promotionId, promotion.getMaxUses(), minAmount);
							else if (perUnitDiscount > 0.0)
								isDiscountOK = document.validateDiscountRule26(quantityLimit, discountType, promotionId, promotion.getMaxUses(), perUnitDiscount);
						} else if (promotion.isFreeShipping()) {
							if (promotion.isApplyOnce()) {
								if (minAmount > 0.0)
									isDiscountOK = document.validateDiscountRule31(quantityLimit, discountType, promotionId, promotion.getPriority(), promotion.getMinQty(), minAmount);
								else if (perUnitDiscount > 0.0)
									isDiscountOK = document.validateDiscountRule32(quantityLimit, discountType, promotionId, promotion.getPriority(), promotion.getMinQty(), perUnitDiscount);
							} else if (minAmount > 0.0)
								isDiscountOK = document.validateDiscountRule20(quantityLimit, discountType, promotionId, promotion.getPriority(), minAmount);
							else if (perUnitDiscount > 0.0)
								isDiscountOK = document.validateDiscountRule28(quantityLimit, discountType, promotionId, promotion.getPriority(), perUnitDiscount);
						} else if (promotion.isApplyOnce()) {
							if (minAmount > 0.0)
								isDiscountOK = document.validateDiscountRule23(quantityLimit, discountType, promotionId, promotion.getMinQty(), minAmount);
							else if (perUnitDiscount > 0.0)
								isDiscountOK = document.validateDiscountRule27(quantityLimit, discountType, promotionId, promotion.getMinQty(), perUnitDiscount);
						} else if (threshold > 0.0) {
							document.setPromotionsDiscountAmount(document.getPromotionsDiscountAmount() + threshold);
							document.setPromotionState(11);
							isDiscountOK = true;
						} else if (minAmount > 0.0) {
							document.setPromotionsDiscountPercent(document.getPromotionsDiscountPercent() + minAmount);
							document.setPromotionState(11);
							isDiscountOK = true;
						}

						// A successful pass is counted once on the document and records this
						// promotion's id and combinable flag.
						if (isDiscountOK) {
							document.addPromotionsCount();
							document.setDiscountId(promotionId);
							document.setCombinable(combinable);
						}
					} else {
						// A failed qualification calls clearItems on the document. This also
						// happens on a later pass after earlier passes succeeded.
						document.clearItems();
					}
				}
				// Ends the passes for this promotion when the benefit step failed, no rule
				// matched, or a required payment was missing.
				if (!isDiscountOK)
					break;
			}
		}
		
		// Returns the same document instance that was passed in, changed in place.
		return document;
	}

	/**
	 * Shows STARTDATE and ENDDATE only while CERTAINDATES is checked. Like every listener here, it
	 * locks only its own instance, so different listeners are not serialised against each other.
	 * Exceptions are logged and dropped so they do not reach the code that delivered the change.
	 */
	class CertainDatesListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (certainDates.getBoolean()) {
						startDate.setVisible(true);
						endDate.setVisible(true);
					} else {
						startDate.setVisible(false);
						endDate.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Department listener ex = " + x);
				}
		}
	}

	/**
	 * Shows COUPONCODE only while REQUIRECOUPON is checked.
	 */
	class RequireCouponListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (requireCoupon.getBoolean()) {
						couponCode.setVisible(true);
					} else {
						couponCode.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Department listener ex = " + x);
				}
		}
	}

	/**
	 * Shows QUANTITYBENEFIT only while BENEFITQTY is checked.
	 */
	class BenefitQtyListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (benefitQty.getBoolean()) {
						quantityBenefit.setVisible(true);
					} else {
						quantityBenefit.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Department listener ex = " + x);
				}
		}
	}

	/**
	 * Checking BENEFITDEPT clears BENEFITSTYLE and shows BENEFITDEPTS_ID. Unchecking only hides
	 * the field and does not restore BENEFITSTYLE.
	 */
	class BenefitDeptListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (benefitDept.getBoolean()) {
						benefitStyle.setBoolean2(false);
						benefitDeptsId.setVisible(true);
					} else {
						benefitDeptsId.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Department listener ex = " + x);
				}
		}
	}

	/**
	 * Checking BENEFITSEASON clears BENEFITSTYLE and shows BENEFITSEASONS_ID. Unchecking only
	 * hides the field.
	 */
	class BenefitSeasonListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (benefitSeason.getBoolean()) {
						benefitStyle.setBoolean2(false);
						benefitSeasonsId.setVisible(true);
					} else {
						benefitSeasonsId.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Season listener ex = " + x);
				}
		}
	}

	/**
	 * Checking BENEFITBRAND clears BENEFITSTYLE and shows BENEFITBRANDS_ID. Unchecking only hides
	 * the field.
	 */
	class BenefitBrandListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (benefitBrand.getBoolean()) {
						benefitStyle.setBoolean2(false);
						benefitBrandsId.setVisible(true);
					} else {
						benefitBrandsId.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Brand listener ex = " + x);
				}
		}
	}

	/**
	 * Checking BENEFITDISC clears BENEFITAMOUNT, the other side of the pair kept by
	 * BenefitAmountListener, and shows BENEFITDISCPERC.
	 */
	class BenefitDiscListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (benefitDisc.getBoolean()) {
						benefitAmount.setBoolean2(false);
						benefitDiscPerc.setVisible(true);
					} else {
						benefitDiscPerc.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("DiscPerc listener ex = " + x);
				}
		}
	}

	/**
	 * Mirror of BenefitDiscListener: checking BENEFITAMOUNT clears BENEFITDISC and shows
	 * BENEFITAMOUNTOFF.
	 */
	class BenefitAmountListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (benefitAmount.getBoolean()) {
						benefitDisc.setBoolean2(false);
						benefitAmountOff.setVisible(true);
					} else {
						benefitAmountOff.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Amount listener ex = " + x);
				}
		}
	}

	/**
	 * Checking BENEFITSTYLE clears the brand, season and department benefit boxes. Each of those
	 * clears BENEFITSTYLE in turn, so style is kept apart from the other three.
	 */
	class BenefitStyleListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (benefitStyle.getBoolean()) {
						benefitBrand.setBoolean2(false);
						benefitSeason.setBoolean2(false);
						benefitDept.setBoolean2(false);
						benefitStylesId.setVisible(true);
					} else {
						benefitStylesId.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Style listener ex = " + x);
				}
		}
	}

	/**
	 * Checking CERTAINDEPT clears CERTAINSTYLE and shows DEPARTMENTS_ID. Unchecking only hides the
	 * field.
	 */
	class CertainDeptListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (certainDept.getBoolean()) {
						certainStyle.setBoolean2(false);
						departmentsId.setVisible(true);
					} else {
						departmentsId.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Department listener ex = " + x);
				}
		}
	}

	/**
	 * Checking CERTAINSEASON clears CERTAINSTYLE and shows SEASONS_ID. Unchecking only hides the
	 * field.
	 */
	class CertainSeasonListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (certainSeason.getBoolean()) {
						certainStyle.setBoolean2(false);
						seasonsId.setVisible(true);
					} else {
						seasonsId.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Season listener ex = " + x);
				}
		}
	}

	/**
	 * Checking CERTAINBRAND clears CERTAINSTYLE and shows BRANDS_ID. Unchecking only hides the
	 * field.
	 */
	class CertainBrandListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (certainBrand.getBoolean()) {
						certainStyle.setBoolean2(false);
						brandsId.setVisible(true);
					} else {
						brandsId.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Brand listener ex = " + x);
				}
		}
	}

	/**
	 * Checking CERTAINSTYLE clears the brand, season and department conditions and shows
	 * STYLES_ID, mirroring the three listeners above.
	 */
	class CertainStyleListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (certainStyle.getBoolean()) {
						certainBrand.setBoolean2(false);
						certainSeason.setBoolean2(false);
						certainDept.setBoolean2(false);
						stylesId.setVisible(true);
					} else {
						stylesId.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Style listener ex = " + x);
				}
		}
	}

	/**
	 * Checking CERTAINAMOUNT clears CERTAINQTY and shows PURCHASEAMOUNT, so amount and quantity
	 * conditions are kept apart together with CertainQuantityListener.
	 */
	class CertainAmountListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (certainAmount.getBoolean()) {
						certainQty.setBoolean2(false);
						purchaseAmount.setVisible(true);
					} else {
						purchaseAmount.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Amount listener ex = " + x);
				}
		}
	}

	/**
	 * Checking CERTAINQTY clears CERTAINAMOUNT and shows QUANTITYREQ. Unchecking only hides the
	 * field.
	 */
	class CertainQuantityListener implements ColumnChangeListener {
		public synchronized void changed(ColumnChangeEvent e) {
			if (updating == false)
				try {
					if (certainQty.getBoolean()) {
						certainAmount.setBoolean2(false);
						quantityReq.setVisible(true);
					} else {
						quantityReq.setVisible(false);
					}
				} catch (Exception x) {
					LatteOut.println("Quantity listener ex = " + x);
				}
		}
	}
}
