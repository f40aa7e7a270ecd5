/*
 * Edits the PRICES rows that give each item a price in each price list. Each row is shown with its
 * ITEMS, STYLES and related lookup columns and its PRICELISTS row, through three linked form
 * blocks. Four PRICES flags (PUSELIST, DISCPRICE, MULTICOST, PRCASIGN) choose how the net price is
 * derived. Column listeners recompute price, price with VAT, VAT amount, margins and discounts
 * whenever an input or the current item changes, and shared busy flags plus the saving flag stop
 * the values they write from re-entering them. The constructor builds the blocks and caches the
 * fields, and onSetup registers the listeners; the public lookup and save methods drive the same
 * pricesQuery and prepare its key conditions on first use.
 */
package com.teldelix.cats.Prices.m;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.Condition;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.Value;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Taxes.m.TaxesCatalog;
import com.teldelix.config.InvenConfig;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.PriceRecord;
import com.teldelix.tools.TaxEntry;

import java.awt.Color;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.help.HelpBroker;

/**
 * Form panel over the PRICES data set. The FormColumn fields below are cached once in the
 * constructor, then read and written by the listener inner classes and by the lookup and save
 * methods.
 */
public class PriceEditor extends CatalogPanel {

  UpdatableQuery pricesQuery = null;
  /**
   * Set by the recalculation code whenever it writes a value that differs from the field by more
   * than approxEquals allows. saveIfChanged calls update2 only while it is true and then clears
   * it.
   */
  boolean dirty = false;
  /**
   * Shared flag values that createPricesForItem, ensurePricesForItem, savePriceForItem,
   * setPriceInfo and setDiscount write into PUSELIST, PRCASIGN and DISCPRICE.
   */
  Boolean falseValue = new Boolean("false");
  Boolean trueValue  = new Boolean("true");
  /**
   * Date and key fields of the current PRICES row. The lookup methods set the two keys before each
   * select, and updatePriceDate compares and moves DLM.
   */
  FormColumn dlmField;
  FormColumn itemIdField;
  FormColumn priceListIdField;

   /**
    * Mode flags and the inputs for the list, assigned and discount modes. Both price listeners
    * test PUSELIST, DISCPRICE, MULTICOST and PRCASIGN in that order and use the first one that is
    * set. Each mode listener clears the other three flags when its own flag is switched on.
    */
   FormColumn useListField;
   FormColumn priceField3;
   FormColumn assignedPriceField;
   FormColumn discountPriceFlag;
  FormColumn percentDiscountField;

  /**
   * The MULTICOST flag and its factor come next. After them are the derived discount, margin and
   * VAT outputs, the rounding step and offset used by setPrice3 and setPriceWithVat, the ITEMS
   * price and cost columns, and the STYLES and PRICELISTS columns that select the VAT rate.
   */
  FormColumn multiplyCostFlag;
  FormColumn costFactorField;
  FormColumn discountMarginField;
  FormColumn discountPercentMarginField;
  FormColumn marginField;
  FormColumn marginPercentField;
  FormColumn vatField;
  FormColumn vatPercentField;
  FormColumn priceWithVatField;
  FormColumn roundField;
  FormColumn roundOffField;
  FormColumn itemPriceField;
  FormColumn itemWvatField;
  FormColumn itemOrderCostField;
  FormColumn taxTypeIdField;
  FormColumn taxZoneIdField;
  FormColumn useVatFlag;
  FormColumn itemCostField;
  FormColumn priceListKeyField;
  FormColumn styleIdField;

  /**
   * Re-entrancy guards. Each listener, and updateVat, sets its own flag while it writes fields and
   * ignores any event that arrives while that flag is set, because its own writes can raise more
   * change events. PriceListener and VatPriceListener also check each other's flag, so neither one
   * runs inside the other.
   */
  boolean useListBusy=false;
  boolean listBusy=false;
  boolean vatUpdating=false;
  boolean marginBusy = false;
  boolean priceMarginBusy = false;
   boolean vatListenerBusy = false;
   boolean priceListenerBusy = false;
   boolean priceWithVatInit=false;
   /**
    * Set to true only inside matchRecord. Every listener returns at once while it is set, so
    * values loaded in bulk stay as given.
    */
   boolean saving=false;
   /**
    * Read from the listprice.priceWVat configuration entry. With a single VAT zone it decides
    * whether the price with VAT or the net price is the value the user edits, and
    * UseListPriceListener uses it to choose which price field to show.
    */
   Boolean priceWithVat=null;
   /**
    * Tax rate as a fraction, written by updateVat from the tax catalog. Both price listeners read
    * it to turn a price with VAT back into a net price. ListPriceListener declares its own
    * vatRate, which hides this one.
    */
   double vatRate = 0.0;
   /**
    * Tax zone id parsed from the listprice.TaxZone configuration entry. The constructor uses it
    * only to look up that zone's VATZONE value.
    */
   Integer taxZoneId =null;
   /**
    * Tax catalog, created on first need by initTaxCategory. updateVat and the getVatRate,
    * getTaxZoneType and getTaxDetail helpers consult it.
    */
   TaxesCatalog taxCategory = null;
   /**
    * True when the configured zone's VATZONE value is 1 or its row is missing. setupListeners uses
    * it to choose which price listener to register.
    */
   boolean singleVatZone = false;

  /**
   * Listener instances are held in fields so that one object can be registered on several columns.
   */
  ColumnChangeListener useListListener;
  ColumnChangeListener listPriceListener;
  ColumnChangeListener useListPriceListener;
  ColumnChangeListener discountPercentListener;
  ColumnChangeListener multiplyCostListener;
  ColumnChangeListener priceMarginListener;
  ColumnChangeListener priceDiscountListener;
  ColumnChangeListener multiCostListener;
  ColumnChangeListener taxTypeListener;
  ColumnChangeListener itemMarginListener;
   ColumnChangeListener priceListener;
   ColumnChangeListener vatListener;

   /**
    * Set by initTaxCategory; callers test it so the catalog is created only once.
    */
   boolean taxCategoryLoaded=false;

  /**
   * Tax type and zone used in the last catalog lookup; updateVat skips getTaxPerc while neither
   * has changed. Both start at 0, so a first call with type 0 and zone 0 keeps vatRate at its
   * initial 0.0 without any lookup.
   */
  int lastTaxType=0;
  int taxType=0;
  int lastTaxZone=0;
  int taxZone=0;

  boolean itemMarginBusy = false;


  /**
   * Builds the three form blocks, joins the item lookup tables, relabels columns for the
   * isPharmacy or isGeneric mode and caches every field the listeners use. No listener is
   * registered here; that happens in onSetup.
   */
  public PriceEditor(DatabaseConnection database,
                     int rights,
                     HelpBroker hb,
                     LicensedAction appFrame,
                     int userId,
                     java.awt.Color clr) throws Exception {

      super(database,LABundle.getLAString(52),rights,hb,appFrame,userId,clr);

      /* Initialize Config info.
      */
      Configuration c=new  InvenConfig();
      // The configuration must hold listprice.priceWVat as a Boolean and listprice.TaxZone as a
      // string of digits. If the Boolean is missing, unboxing it into priceWithVatInit throws; if
      // the zone is not numeric, the Integer constructor throws. Either way the constructor fails.
      c.load();
      priceWithVat=(Boolean)c.getEntry("listprice.priceWVat");
      priceWithVatInit=priceWithVat;
      taxZoneId = new Integer( (String)c.getEntry("listprice.TaxZone"));


      Object s =null;
      // Reads VATZONE from the TAXZONES row whose TAXZONES_ID equals the configured zone. A
      // missing row or a null value is treated as the text "1".
      s = database.lookupValue("TAXZONES","TAXZONES_ID","VATZONE",taxZoneId);
      if (s==null){
          s=new String("1");
      }
      // The value is parsed from its string form, so it must print as a whole number. A stored 1
      // makes singleVatZone true, and 2 makes it false.
      Integer integer=new Integer(s.toString());
      int vz=integer.intValue();
      if( vz==1){
          singleVatZone=true;
      } else {
          singleVatZone=false;
      }

      FormBlock pricesBlock;
      FormBlock itemsBlock;
      FormBlock pricelistsBlock;

      // PRICES columns. Each FormColumn starts with its table and column name, and getField later
      // finds the editable ones by column name alone. ITEMS_ID and PRICELISTS_ID are the two key
      // columns that the lookup methods set before every select.
      FormColumn[] priceFormColumns={
          new FormColumn("PRICES","DLM",
          false,
          0,
          0,
          false,
          null,
          null,
          null,
          false,
          false,
          false,
            false,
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
          1,margins,false,false,0,null)
          ,
          new FormColumn("PRICES","PUSELIST",
                         false,
                         0,
                         0,
                         false,
                         new Boolean(true),
                         null,
                         null,
                         false,
                         false,
                         false,
                         false,
                         FieldType.INTEGER_BOX,
                         LABundle.getLAString(3),
                         LABundle.getLAString(4),
                         "helpID",
                         0,
                         6,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,true,1,null),
          new FormColumn("PRICES","PRICE",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         false,
                         true,
                         false,
                         FieldType.DOUBLE_FORMAT,
                         LABundle.getLAString(5),
                         LABundle.getLAString(6),
                         "helpID",
                         2,
                         6,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,false,2,null),
          new FormColumn("PRICES","PRCWVAT",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         false,
                         true,
                         false,
                         FieldType.DOUBLE_FORMAT,
                         LABundle.getLAString(7),
                         LABundle.getLAString(8),
                         "helpID",
                         4,
                         6,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,true,3,null),
          new FormColumn("PRICES","PRCASIGN",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         false,
                         false,
                         false,
                         FieldType.INTEGER_BOX,
                         LABundle.getLAString(9),
                         LABundle.getLAString(10),
                         "helpID",
                         6,
                         6,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,true,4,null),
          new FormColumn("PRICES","DISCPRICE",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         false,
                         false,
                         false,
                         FieldType.INTEGER_BOX,
                         LABundle.getLAString(11),
                         LABundle.getLAString(12),
                         "helpID",
                         0,
                         7,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,true,5,null),
          new FormColumn("PRICES","PERCDISC",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         false,
                         false,
                         false,
                         FieldType.DOUBLE_ALT,
                         LABundle.getLAString(13),
                         LABundle.getLAString(14),
                         "helpID",
                         2,
                         7,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,false,6,null),
          new FormColumn("PRICES","MULTICOST",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         false,
                         false,
                         false,
                         FieldType.INTEGER_BOX,
                         LABundle.getLAString(15),
                         LABundle.getLAString(16),
                         "helpID",
                         4,
                         7,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,true,7,null),
          new FormColumn("PRICES","COSTFACT",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         false,
                         false,
                         false,
                         FieldType.DOUBLE_FIELD,
                         LABundle.getLAString(17),
                         LABundle.getLAString(18),
                         "helpID",
                         6,
                         7,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,false,8,null),
          new FormColumn("PRICES","PRCMDISC",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         true,
                         false,
                         true,
                         FieldType.DOUBLE_FORMAT,
                         LABundle.getLAString(19),
                         LABundle.getLAString(20),
                         "helpID",
                         0,
                         8,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,false,0,null),
          new FormColumn("PRICES","PRCPDISC",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         true,
                         false,
                         true,
                         FieldType.DOUBLE_ALT,
                         LABundle.getLAString(21),
                         LABundle.getLAString(22),
                         "helpID",
                         2,
                         8,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,false,0,null),
          new FormColumn("PRICES","PRCMMARG",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         true,
                         false,
                         true,
                         FieldType.DOUBLE_FORMAT,
                         LABundle.getLAString(23),
                         LABundle.getLAString(24),
                         "helpID",
                         4,
                         8,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,false,0,null),
          new FormColumn("PRICES","PRCPMARG",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         true,
                         false,
                         true,
                         FieldType.DOUBLE_ALT,
                         LABundle.getLAString(25),
                         LABundle.getLAString(26),
                         "helpID",
                         6,
                         8,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,false,0,null),
          new FormColumn("PRICES","PRCVAT",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         true,
                         false,
                         true,
                         FieldType.DOUBLE_FORMAT,
                         LABundle.getLAString(73),
                         LABundle.getLAString(74),
                         "helpID",
                         0,
                         9,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,false,0,null),
          new FormColumn("PRICES","PRCVATP",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         false,
                         true,
                         false,
                         FieldType.DOUBLE_ALT,
                         LABundle.getLAString(75),
                         LABundle.getLAString(76),
                         "helpID",
                         2,
                         9,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,false,0,null),
          new FormColumn("PRICES","PRCROUND",
                         false,
                         0,
                         0,
                         false,
                         new Double(0.01),
                         null,
                         null,
                         false,
                         false,
                         false,
                         false,
                         FieldType.DOUBLE_FORMAT,
                         LABundle.getLAString(31),
                         LABundle.getLAString(32),
                         "helpID",
                         4,
                         9,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,true,9,null),
          new FormColumn("PRICES","PRCRNDOFF",
                         false,
                         0,
                         0,
                         false,
                         new Double(0.0),
                         null,
                         null,
                         false,
                         false,
                         false,
                         false,
                         FieldType.DOUBLE_FORMAT,
                         LABundle.getLAString(33),
                         LABundle.getLAString(34),
                         "helpID",
                         6,
                         9,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,true,10,null),
          new FormColumn("PRICES","ITEMS_ID",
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
                         LABundle.getLAString(63),
                         LABundle.getLAString(64),
                         "helpID",
                         0,
                         5,
                         4,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,false,0,null),
          new FormColumn("PRICES","PRICELISTS_ID",
                         true,
                         0,
                         0,
                         true,
                         new Integer(1),
                         null,
                         null,
                         false,
                         false,
                         true,
                         false,
                         FieldType.INTEGER_RANGE,
                         LABundle.getLAString(65),
                         LABundle.getLAString(66),
                         "helpID",
                         4,
                         4,
                         4,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,false,false,0,null)
      };

      // Columns from ITEMS and from the tables joined to it below. The numbers in the line
      // comments give each entry's position in the array; the untagged STYLES_ID entry is position
      // 7. STYLES.TAXTYPES_ID reaches updateVat through TaxTypeListener.
      FormColumn[] itemFormColumns={

          new FormColumn("ITEMS","ITEMORDCOST", //0
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         false,
                         true,
                         false,
                         FieldType.DOUBLE_FORMAT,
                         LABundle.getLAString(37),
                         LABundle.getLAString(38),
                         "helpID",
                         2,
                         5,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,false,0,null),
          new FormColumn("STYLES","TAXTYPES_ID",//1
                         false,
                         0,
                         0,
                         false,
                         new Integer(0),
                         null,
                         null,
                         false,
                         false,
                         true,
                         false,FieldType.INTEGER_RANGE,
                         null,
                         null,
                         "helpID",
                         0,3,0,0,0,0,
                         10,
                         2,margins,false,
                         false,0,null),
          new FormColumn("DEPARTMENTS","DEPARTMENT",  //2
                         false,
                         0,
                         0,
                         false,
                         blankName,
                         null,
                         null,
                         false,
                         false,
                         true,
                         false,
                         FieldType.SHORT_TEXT,
                         LABundle.getLAString(82),
                         LABundle.getLAString(83),
                         "helpID",
                         0,0,4,1,0.5,0,
                         10,
                         2,margins,true,false,0,null),
          new FormColumn("LINES","LINE",   //3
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
                         LABundle.getLAString(84),
                         LABundle.getLAString(85),
                         "helpID",
                         4,0,2,1,0.5,0,
                         10,
                         2,margins,true,false,0,null),
          new FormColumn("CLASSES","CLASS", //4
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
                         LABundle.getLAString(86),
                         LABundle.getLAString(87),
                         "helpID",
                         6,0,2,1,0.5,0,
                         10,
                         2,margins,true,false,0,null),
          new FormColumn("VENDORS","COMPANY",//5
                         false,
                         1,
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
                         LABundle.getLAString(88),
                         LABundle.getLAString(89),
                         "helpID",
                         0,1,4,1,0.5,0,
                         10,
                         2,margins,true,false,0,null),
          new FormColumn("BRANDS","BRAND", //6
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
                         LABundle.getLAString(90),
                         LABundle.getLAString(91),
                         "helpID",
                         4,1,4,1,0.5,0,
                         10,
                         2,margins,true,false,0,null),
          new FormColumn("STYLES","STYLES_ID",
                         false,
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
                         FieldType.INTEGER_LOOKUP,
                         LABundle.getLAString(39),
                         LABundle.getLAString(81),
                         "helpID",
                         0,3,4,1,0.5,0.0,
                         10,
                         2,margins,true,false,0,
                             new ColumnRelation("STYLES","STYLE","STYLES_ID")),
          new FormColumn("STYLES","VENDNAME", //8
                      false,
                      0,
                      0,
                      false,
                      null,
                      null,
                      null,
                      false,
                      true,
                      false,
                      false,
                      FieldType.SHORT_TEXT,
                         LABundle.getLAString(41),
                         LABundle.getLAString(42),
                      "helpID",
                      4,3,4,1,0.5,0.0,
                      10,
                      2,margins,true,false,0,null),
          new FormColumn("COLORS","COLOR", //9
                      false,
                      0,
                      0,
                      false,
                      null,
                      null,
                      null,
                      false,
                      true,
                      false,
                      false,
                      FieldType.SHORT_TEXT,
                         LABundle.getLAString(43),
                         LABundle.getLAString(44),
                      "helpID",
                      0,4,4,1,0.5,0.0,
                      10,
                      2,margins,true,false,0,null),
          new FormColumn("SIZES","SSIZE",  //10
                      false,
                      0,
                      0,
                      false,
                      null,
                      null,
                      null,
                      false,
                      true,
                      false,
                      false,
                      FieldType.SHORT_TEXT,
                         LABundle.getLAString(45),
                         LABundle.getLAString(46),
                      "helpID",
                      4,4,2,1,0.5,0.0,
                      10,
                      2,margins,true,false,0,null),
          new FormColumn("SECSIZES","SECSIZE", //11
                      false,
                      0,
                      0,
                      false,
                      null,
                      null,
                      null,
                      false,
                      true,
                      false,
                      false,
                      FieldType.SHORT_TEXT,
                         LABundle.getLAString(67),
                         LABundle.getLAString(68),
                      "helpID",
                      6,4,2,1,0.5,0.0,
                      10,
                      2,margins,true,false,0,null),
          new FormColumn("ITEMS","ITEMPRICE", //12
                      false,
                      0,
                      0,
                      false,
                      null,
                      null,
                      null,
                      false,
                      false,
                      true,
                      false,
                      FieldType.DOUBLE_FORMAT,
                      LABundle.getLAString(47),
                      LABundle.getLAString(48),
                      "helpID",0,5,2,1,0.5,0.0,
                      10,
                      2,margins,true,false,0,null),
          new FormColumn("ITEMS","ITEMWVAT", //13
                      false,
                      0,
                      0,
                      false,
                      null,
                      null,
                      null,
                      false,
                      false,
                      true,
                      false,FieldType.DOUBLE_FORMAT,
                         LABundle.getLAString(96),
                         LABundle.getLAString(97),
                      "helpID",0,14,2,1,0.5,0.0,
                      10,
                      2,margins,false,false,
                             11,null),
          new FormColumn("ITEMS","ITEMMMARG", //14
                      false,
                      0,
                      0,
                      false,
                      null,
                      null,
                      null,
                      false,
                      true,
                      false,
                      true,
                      FieldType.DOUBLE_FORMAT,
                      LABundle.getLAString(23),
                      LABundle.getLAString(49),
                      "helpID",4,5,2,1,0.5,0.0,
                      10,
                      2,margins,true,false,0,null),
          new FormColumn("ITEMS","ITEMPMARG", //15
                      false,
                      0,
                      0,
                      false,
                      null,
                      null,
                      null,
                      false,
                      true,
                      false,
                      true,
                      FieldType.DOUBLE_ALT,
                      LABundle.getLAString(25),
                      LABundle.getLAString(50),
                      "helpID",6,5,2,1,0.5,0.0,
                      10,
                      2,margins,true,false,0,null),
          new FormColumn("ITEMS","ITEMS_ID",  //16
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         true,
                         false,
                         false,
                         FieldType.INTEGER_RANGE,
                         LABundle.getLAString(51),
                         LABundle.getLAString(51),
                         "helpID",0,0,0,0,0.5,0,
                           10,
                         2,margins,false,false,0,null)
      };

      // PRICELISTS columns. TAXZONES_ID picks the tax zone for updateVat, and USEWVAT decides
      // whether the price listeners back the net price out of a rounded price with VAT.
      FormColumn[] priceListFormColumns={
          new FormColumn("PRICELISTS","PRICELISTS_ID",
                         false,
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
                         FieldType.INTEGER_FIELD,
                         LABundle.getLAString(65),
                         LABundle.getLAString(66),
                         "helpID",
                         0,
                         0,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,true,false,0,
                             new ColumnRelation("PRICELISTS","PLISTNAME","PRICELISTS_ID")),
          new FormColumn("PRICELISTS","TAXZONES_ID",
                         false,
                         0,
                         0,
                         false,
                         new Integer(0),
                         null,
                         null,
                         false,
                         false,
                         true,
                         false,
                         FieldType.INTEGER_FIELD,
                         LABundle.getLAString(77),
                         LABundle.getLAString(78),
                         "helpID",
                         2,0,2,1,0.5, 0.0,
                         10,
                         2,margins,
                         true,false,
                         0,
                         new ColumnRelation("TAXZONES","TAXZONE","TAXZONES_ID")),
          new FormColumn("PRICELISTS","PLISTNAME",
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
                         LABundle.getLAString(65),
                         LABundle.getLAString(66),
                         "helpID",
                         0,
                         0,
                         2,
                         1,
                         0.5,0,
                         10,
                         2,margins,false,false,0,null),
          new FormColumn("PRICELISTS","USEWVAT",
                         false,
                         0,
                         0,
                         false,
                         null,
                         null,
                         null,
                         false,
                         false,
                         true,
                         false,
                         FieldType.INTEGER_BOX,
                         LABundle.getLAString(79),
                         LABundle.getLAString(80),
                         "helpID",
                         0,
                         2,
                         2,
                         1,
                         0.5,0.0,
                         10,
                         2,margins,
                         false,false,0,null)
      };

      // The three blocks passed to setNodes are PRICES itself, ITEMS and PRICELISTS. The last two
      // name ITEMS_ID and PRICELISTS_ID as the columns that link them to the PRICES row.
      FormBlock nodes[]= {
          pricesBlock=new FormBlock(database,"PRICES",
                                    false,
                                    null,
                                    null,
                                    "ITEMS_ID",
                                    null,null,
                                    0,0,9,8,
                                    0.0,0.0,
                                    10,
                                    2,
                                    margins,
                                    priceFormColumns,
                                    null),
          itemsBlock=new FormBlock(database,"ITEMS",
                                   true,
                                   LABundle.getLAString(53),
                                   null,
                                   "ITEMS_ID",
                                   "ITEMS_ID",
                                   "ITEMS_ID",
                                   0,0,8,4,
                                   0.0,
                                   0.0,
                                   10,
                                   2,
                                   margins,
                                   itemFormColumns,
                                   null),
          pricelistsBlock=new FormBlock(database,"PRICELISTS",
                                   true,
                                        LABundle.getLAString(65),
                                   null,
                                   "PRICELISTS_ID",
                                   "PRICELISTS_ID",
                                   "PRICELISTS_ID",
                                   0,4,8,1,
                                   0.0,
                                   0.0,
                                   10,
                                   2,
                                   margins,
                                   priceListFormColumns,
                                   null),

      };

      /* Join items to style directly */
      itemsBlock.createLink("ITEMS","STYLES_ID","STYLES","STYLES_ID");
      // STYLES reaches DEPARTMENTS, VENDORS and BRANDS, and DEPARTMENTS in turn reaches LINES and
      // CLASSES. Those columns therefore depend on the ITEMS to STYLES link above.
      itemsBlock.createLink("STYLES","DEPARTMENTS_ID","DEPARTMENTS",
                            "DEPARTMENTS_ID");
      itemsBlock.createLink("STYLES","VENDORS_ID","VENDORS",
                            "VENDORS_ID");
      itemsBlock.createLink("STYLES","BRANDS_ID","BRANDS",
                            "BRANDS_ID");
      itemsBlock.createLink("DEPARTMENTS","LINES_ID","LINES",
                            "LINES_ID");
      itemsBlock.createLink("DEPARTMENTS","CLASSES_ID","CLASSES",
                            "CLASSES_ID");
      // The colour and both size tables join straight from ITEMS, not through STYLES.
      itemsBlock.createLink("ITEMS","COLORS_ID","COLORS","COLORS_ID");
      itemsBlock.createLink("ITEMS","SIZES_ID","SIZES","SIZES_ID");
      itemsBlock.createLink("ITEMS","SECSIZES_ID","SECSIZES",
                            "SECSIZES_ID");

      // Registers the blocks with the panel before any field is looked up through getField or
      // findField below.
      setNodes(nodes);

      /* override the naming scheme for drug stores */
      if(isPharmacy){
          // Both branches relabel the same STYLES_ID, VENDNAME, COLOR and SECSIZE columns. Only
          // this branch also relabels SIZES.SSIZE, and the two branches use different strings for
          // COLOR and SECSIZE.
          itemsBlock.findColumnInTable("STYLES","STYLES_ID")
              .setLabel(LABundle.getLAString(54));
          itemsBlock.findColumnInTable("STYLES","STYLES_ID")
              .setDescription(LABundle.getLAString(55));
          itemsBlock.findColumnInTable("STYLES","VENDNAME")
              .setDescription(LABundle.getLAString(56));

          itemsBlock.findColumnInTable("COLORS","COLOR")
              .setLabel(LABundle.getLAString(57));
          itemsBlock.findColumnInTable("COLORS","COLOR")
              .setDescription(LABundle.getLAString(58));

          itemsBlock.findColumnInTable("SIZES","SSIZE")
              .setLabel(LABundle.getLAString(59));
          itemsBlock.findColumnInTable("SIZES","SSIZE")
              .setDescription(LABundle.getLAString(60));

          itemsBlock.findColumnInTable("SECSIZES","SECSIZE")
              .setLabel(LABundle.getLAString(69));
          itemsBlock.findColumnInTable("SECSIZES","SECSIZE")
              .setDescription(LABundle.getLAString(70));

      }
      else if(isGeneric){
          itemsBlock.findColumnInTable("STYLES","STYLES_ID")
              .setLabel(LABundle.getLAString(54));
          itemsBlock.findColumnInTable("STYLES","STYLES_ID")
              .setDescription(LABundle.getLAString(55));
          itemsBlock.findColumnInTable("STYLES","VENDNAME")
              .setDescription(LABundle.getLAString(56));

          itemsBlock.findColumnInTable("COLORS","COLOR")
              .setLabel(LABundle.getLAString(92));
          itemsBlock.findColumnInTable("COLORS","COLOR")
              .setDescription(LABundle.getLAString(93));

          itemsBlock.findColumnInTable("SECSIZES","SECSIZE")
              .setLabel(LABundle.getLAString(94));
          itemsBlock.findColumnInTable("SECSIZES","SECSIZE")
              .setDescription(LABundle.getLAString(95));

      }

      // getField looks a column up by its name alone. For ITEMS and STYLES columns the code below
      // names the table through findField, and the PRICELISTS columns are taken from
      // pricelistsBlock.
      dlmField = getField("DLM");
      itemIdField = getField("ITEMS_ID");
      priceListIdField = getField("PRICELISTS_ID");

       useListField=            getField("PUSELIST");
       priceField3=             getField("PRICE");
       assignedPriceField=      getField("PRCASIGN");
       discountPriceFlag=       getField("DISCPRICE");
      percentDiscountField=    getField("PERCDISC");

      multiplyCostFlag=        getField("MULTICOST");
      costFactorField=         getField("COSTFACT");
      discountMarginField=     getField("PRCMDISC");
      discountPercentMarginField=getField("PRCPDISC");
      marginField=             getField("PRCMMARG");
      marginPercentField=      getField("PRCPMARG");
      vatField=                getField("PRCVAT");
      vatPercentField=         getField("PRCVATP");
      priceWithVatField =      getField("PRCWVAT");

      roundField=              getField("PRCROUND");
      roundOffField=           getField("PRCRNDOFF");

      itemPriceField =         findField("ITEMS","ITEMPRICE");
      itemWvatField =          findField("ITEMS","ITEMWVAT");
      itemOrderCostField =     findField("ITEMS","ITEMORDCOST");

      taxTypeIdField =         findField("STYLES","TAXTYPES_ID");
      styleIdField =         findField("STYLES","STYLES_ID");
      priceListKeyField =      findField("PRICELISTS","PRICELISTS_ID");
      // TAXZONES_ID and USEWVAT are asked of pricelistsBlock directly instead of going through
      // findField.
      taxZoneIdField =         pricelistsBlock.findColumn("TAXZONES_ID");
      useVatFlag =             pricelistsBlock.findColumn("USEWVAT");

       // pricesQuery is the PRICES data set that all the per-item lookups and saves below run through.
       pricesQuery=       getDataSet();

  }

  /**
   * Creates the tax catalog from the panel's viewType, helpBroker, appConfig and instanceId,
   * detaches it and loads it with refreshRoot. The flag set at the end lets later callers reuse
   * the catalog.
   */
  void initTaxCategory(){

      try{
      taxCategory =
          new TaxesCatalog(database,viewType,helpBroker,appConfig,instanceId,Color.yellow);
      }catch(Exception e){
          LatteOut.println("Exception opening taxCat..");
      }
      taxCategory.setAttached(false);
      taxCategory.refreshRoot();
      taxCategoryLoaded = true;

  }


  /**
   * Chooses how prices are recalculated and registers every mode listener. It loads the tax
   * catalog first because updateVat, reached through TaxTypeListener, reads from it.
   */
  public void setupListeners(){

      if(taxCategoryLoaded==false){
          initTaxCategory();
      }


      // With several VAT zones, the VAT and price-with-VAT fields become read-only and
      // PriceListener derives them from the net price. PRCWVAT and PRCVAT do not trigger
      // recalculation in this case.
      if(singleVatZone==false){
          priceListener =new PriceListener();
          addFieldListener("PRICES","PRICE",priceListener);
          addFieldListener("ITEMS","ITEMS_ID",priceListener);
          addFieldListener("ITEMS","ITEMPRICE",priceListener);
          addFieldListener("PRICES","PUSELIST",priceListener);
          addFieldListener("PRICES","PRCASIGN",priceListener);
          addFieldListener("PRICES","MULTICOST",priceListener);
          addFieldListener("PRICES","COSTFACT",priceListener);
          addFieldListener("PRICES","PERCDISC",priceListener);
          addFieldListener("PRICES","ITEMS_ID",priceListener);

          vatField.setEditable(false);
          vatPercentField.setEditable(false);
          priceWithVatField.setEditable(false);
          priceField3.setVisible(true);
      }else {
          // Single VAT zone with prices entered including VAT: only PRCWVAT is shown.
          // VatPriceListener, which takes PRCWVAT as its input in assigned-price mode, listens to
          // the VAT fields as well as to the mode inputs.
          if(priceWithVat==true){
              priceWithVatField.setVisible(true);
              priceField3.setVisible(false);

              vatListener =new VatPriceListener();

              addFieldListener("PRICES","PRCWVAT",vatListener);
              addFieldListener("PRICES","PRCVAT",vatListener);
              addFieldListener("PRICES","PRCVATP",vatListener);
              addFieldListener("PRICES","PRICE",vatListener);

              addFieldListener("ITEMS","ITEMS_ID",vatListener);
              addFieldListener("PRICES","PUSELIST",vatListener);
              addFieldListener("PRICES","PRCASIGN",vatListener);
              addFieldListener("PRICES","MULTICOST",vatListener);
              addFieldListener("PRICES","COSTFACT",vatListener);
              addFieldListener("PRICES","PERCDISC",vatListener);
              addFieldListener("PRICES","ITEMS_ID",vatListener);

          } else {
              // Single VAT zone with net prices entered: PriceListener runs, now also on PRCWVAT
              // and PRCVAT, and only the net PRICE field is shown.
              priceListener =new PriceListener();

              addFieldListener("PRICES","PRICE",priceListener);
              addFieldListener("PRICES","PRCWVAT",priceListener);
              addFieldListener("PRICES","PRCVAT",priceListener);
              addFieldListener("ITEMS","ITEMS_ID",priceListener);
              addFieldListener("PRICES","PUSELIST",priceListener);
              addFieldListener("PRICES","PRCASIGN",priceListener);
              addFieldListener("PRICES","MULTICOST",priceListener);
              addFieldListener("PRICES","COSTFACT",priceListener);
              addFieldListener("PRICES","PERCDISC",priceListener);
              addFieldListener("PRICES","ITEMS_ID",priceListener);

              priceWithVatField.setVisible(false);
              priceField3.setVisible(true);
          }

      }

      // Mode listeners shared by all three cases. Several listeners sit on both ITEMS.ITEMS_ID and
      // PRICES.ITEMS_ID, so moving to another item re-runs the mode, list price, cost factor and
      // price recalculations.
      useListListener =new UseListListener();
      addFieldListener("PRICES","PUSELIST",useListListener);
      addFieldListener("ITEMS","ITEMS_ID",useListListener);

      listPriceListener =new ListPriceListener();
      addFieldListener("ITEMS","ITEMS_ID",listPriceListener);
      addFieldListener("PRICES","PUSELIST",listPriceListener);
      addFieldListener("PRICES","ITEMS_ID",listPriceListener);


      useListPriceListener =new UseListPriceListener();
      addFieldListener("PRICES","PRCASIGN",useListPriceListener);

      discountPercentListener =new DiscountPercentListener();
      addFieldListener("PRICES","DISCPRICE",discountPercentListener);
      addFieldListener("PRICES","PERCDISC",discountPercentListener);
      addFieldListener("PRICES","ITEMS_ID",discountPercentListener);
      addFieldListener("ITEMS","ITEMS_ID",discountPercentListener);

      multiplyCostListener =new MultiplyCostListener();
      addFieldListener("PRICES","MULTICOST",multiplyCostListener);
      addFieldListener("PRICES","ITEMS_ID",multiplyCostListener);
      addFieldListener("ITEMS","ITEMS_ID",multiplyCostListener);

      // Re-reads the VAT fraction when the style's tax type or the price list's tax zone changes.
      taxTypeListener =new TaxTypeListener();
      addFieldListener("STYLES","TAXTYPES_ID",taxTypeListener);
      addFieldListener("PRICELISTS","TAXZONES_ID",taxTypeListener);

      multiCostListener =new MultiCostListener();
      addFieldListener("ITEMS","ITEMS_ID",multiCostListener);
      addFieldListener("PRICES","MULTICOST",multiCostListener);
      addFieldListener("PRICES","COSTFACT",multiCostListener);
      addFieldListener("PRICES","ITEMS_ID",multiCostListener);

  }

  /**
   * Registers all listeners. It then calls the two margin listeners directly with a constructed
   * event, so their output fields get values for the current record before any column changes.
   */
  @Override
  public void onSetup(RecordForm source){

      setupListeners();

      //margin
      priceMarginListener =new PriceMarginListener();
      addFieldListener("PRICES","PRICE",priceMarginListener);
      addFieldListener("ITEMS","ITEMORDCOST",priceMarginListener);

      //discount
      priceDiscountListener =new PriceDiscountListener();
      addFieldListener("PRICES","PRICE",priceDiscountListener);
      addFieldListener("ITEMS","ITEMPRICE",priceDiscountListener);


      // Fills PRCMMARG and PRCPMARG from the current PRICE and ITEMORDCOST without waiting for a
      // change event.
      priceMarginListener.changed(
          new  ColumnChangeEvent(priceField3,0));

      itemMarginListener =new ItemMarginListener();
      addFieldListener("ITEMS","ITEMORDCOST",itemMarginListener);
      addFieldListener("ITEMS","ITEMPRICE",itemMarginListener);
      // Fills ITEMMMARG and ITEMPMARG the same way, from ITEMPRICE and ITEMORDCOST.
      itemMarginListener.changed(
          new  ColumnChangeEvent(itemOrderCostField,0));

      // The two key fields are read-only in the form. The lookup and save methods still set them
      // in code through setInt2 and setValue.
      itemIdField.setReadOnly(true);
      priceListIdField.setReadOnly(true);

  }

  @Override
  public boolean canOpen(){
      // Shows LABundle message 61 on every call and returns false.
      MessageDialog msg =  new MessageDialog(LABundle.getLAString(61));
      msg.show();
      return false;
  }


  /**
   * PriceEditor is not permitted to commit data.
   */
  @Override
  public boolean canCommit(){
      // The dialog appears on every commit attempt before false is returned. The save methods in
      // this class write through update2 and save2 instead.
      MessageDialog msg =  new MessageDialog(LABundle.getLAString(62));
      msg.show();
      return false;
  }

  /**
   * Makes the item, price list and style key fields visible.
   */
  @Override
  public void beforePermissions(){
      itemIdField.setVisible(true);
      priceListKeyField.setVisible(true);
      styleIdField.setVisible(true);
  }

  /* Hide the item, price list and style key fields again */
  @Override
  protected void onRefresh(){
      itemIdField.setVisible(false);
      priceListKeyField.setVisible(false);
      styleIdField.setVisible(false);
  }

  /**
   * When PUSELIST is on, copies the item's list price into this PRICES row. If the price list's
   * USEWVAT is set, it writes the item's ITEMWVAT to PRCWVAT through setPriceWithVat; otherwise it
   * writes ITEMPRICE to both PRICE and PRCWVAT, each rounded.
   */
  public class ListPriceListener implements ColumnChangeListener{

      /**
       * These working values are fields of the listener and persist between calls. Its vatRate
       * hides the panel's field, so nothing here changes the rate the price listeners use.
       */
      double basePrice =0.0;
      double vatRate =0.0;
      double vatAmount = 0.0;
      double totalPrice = 0.0;

      /**
       * synchronized locks only this listener object, so different listeners do not exclude each
       * other. The panel's busy flags are what stop the recalculations from nesting.
       */
      public synchronized void changed(ColumnChangeEvent c){

          if(saving==false && listBusy==false){

              // Set before any field is written, so this listener ignores events raised while it
              // is still writing.
              listBusy=true;
              try{
                  if(
                      useListField.getBoolean()
                      ) {
                      if(useVatFlag.getBoolean()){
                       basePrice = itemPriceField.getDouble();
                       vatRate = vatPercentField.getDouble();
                       vatAmount = basePrice*vatRate;
                       totalPrice = basePrice + vatAmount;
                       double itemPwv = itemWvatField.getDouble();
                       // For example, ITEMWVAT 11.60 with rounding step 0.01 and offset 0 writes
                       // 11.60 to PRCWVAT. PRICE is not written in this branch.
                       setPriceWithVat(itemPwv);
                      } else {
                       basePrice = itemPriceField.getDouble();
                       setPrice3(basePrice);
                       setPriceWithVat(basePrice);
                      }

                      listBusy=false;
                  }

              } catch (Exception e){

                  LatteOut.println("List Listener ex = " + e);
                  listBusy=false;

              }
              // Cleared here as well, because the reset inside the if is reached only when
              // PUSELIST is on.
              listBusy=false;
          }

      }
  }



  /**
   * When PUSELIST is switched on, clears the other three mode flags and hides the inputs of the
   * other modes: PRICE, PRCWVAT, COSTFACT and PERCDISC. Switching it off does nothing here.
   */
  public class UseListListener implements ColumnChangeListener{

      public synchronized void changed(ColumnChangeEvent c){

          if(saving==false && useListBusy==false){
              useListBusy=true;
              try{

                  if(
                      useListField.getBoolean()
                      ) {
                      // Clearing these flags raises events for their own mode listeners. Those
                      // listeners act only when their flag is true, so this does not bounce into
                      // another mode.
                      assignedPriceField.setValue(new Boolean(false));
                      discountPriceFlag.setValue(new Boolean(false));
                      multiplyCostFlag.setValue(new Boolean(false));

                      priceField3.setVisible(false);
                      priceWithVatField.setVisible(false);
                      costFactorField.setVisible(false);
                      percentDiscountField.setVisible(false);

                      useListBusy=false;
                  }

              } catch (Exception e){

                  LatteOut.println("Use List Listener ex = " + e);

              }
              useListBusy=false;
          }

      }
  }

  /**
   * This callback is called when the system determines that a price
   * listed in the PRICES row, must be recalculated due to 1) a change in
   * the list price 2) a change in the discount or margin values.
   */
  class PriceListener implements ColumnChangeListener{


      /**
       * Takes the net price from the first mode flag that is set, in the order list price,
       * discount, cost multiple, assigned price. If none is set, the price and the price with VAT
       * are both 0. VAT is price times PRCVATP, a fraction: ITEMPRICE 100 with PERCDISC 0.10 gives
       * 90, and PRCVATP 0.16 then gives VAT 14.40 and 104.40 with VAT.
       */
      public synchronized void changed(ColumnChangeEvent c){

          // Skipped while VatPriceListener or another PriceListener call is writing, so one
          // listener's results are not recomputed halfway by the other.
          if(saving==false && vatListenerBusy==false && priceListenerBusy==false){

              priceListenerBusy=true;
              try{

                  double vatPercent = vatPercentField.getDouble();
                  double priceWithVat=0.0;
                  double price=0.0;
                  double cost=0.0;

                  if( useListField.getBoolean() ) {
                      price=itemPriceField.getDouble();
                      cost=price*vatPercent;
                      priceWithVat=price+cost;
                  } else if( discountPriceFlag.getBoolean()) {
                      price=itemPriceField.getDouble()*(1.0-percentDiscountField.getDouble());
                      cost=price*vatPercent;
                      priceWithVat=price+cost;
                  } else if( multiplyCostFlag.getBoolean()){
                      price=itemOrderCostField.getDouble() *
                          costFactorField.getDouble();
                      cost=price*vatPercent;
                      priceWithVat=price+cost;
                  } else if( assignedPriceField.getBoolean()) {
                      // In assigned mode the user's own PRICE is the input, and setPrice3
                      // re-rounds it in place.
                      price=priceField3.getDouble();
                      cost=price*vatPercent;
                      priceWithVat=price+cost;
                  }


                  // When the price list keeps prices with VAT, the rounded price with VAT is
                  // authoritative and PRICE is backed out of it with the panel's vatRate. With
                  // step 0.05, 104.40 stays 104.40, and vatRate 0.16 gives a net 90.00 and VAT
                  // 14.40. The forward step used PRCVATP, which updateVat sets to vatRate.
                  if(useVatFlag.getBoolean()){
                      setPriceWithVat(priceWithVat);
                      double roundedWithVat = priceWithVatField.getDouble();
                      double netPrice = roundedWithVat/(1.0+vatRate);
                      cost=roundedWithVat-netPrice;
                      if(approxEquals(priceField3.getDouble(),netPrice)==false){
                          priceField3.setDouble2(netPrice);
                          dirty = true;
                      }
                  } else {
                      setPrice3(price);
                      setPriceWithVat(priceWithVat);
                  }

                  // The VAT amount is written in both branches and is not rounded.
                  vatField.setDouble2(cost);

              } catch (Exception e){
                  LatteOut.println("PriceListener ex = " + e);

              }
              priceListenerBusy=false;
          }

      }
  }
    /**
     * Brings PRCVATP in line with the tax catalog for the current style tax type and price list
     * tax zone. When the price list does not use VAT, it sets PRCVATP and PRCVAT to 0. vatUpdating
     * blocks a nested call while it writes.
     */
    void updateVat(){

        if(vatUpdating == false){
            vatUpdating=true;
     if(useVatFlag.getBoolean()==true){
         try{

           taxType = taxTypeIdField.getInt();
           taxZone = taxZoneIdField.getInt();
           // The catalog is queried only when the type or the zone differs from the previous
           // lookup; otherwise the cached vatRate is reused. For example, type 3 zone 1 followed
           // by type 3 zone 1 skips getTaxPerc.
           if(!(taxType==lastTaxType &&
                taxZone==lastTaxZone) ){
               vatRate = taxCategory.getTaxPerc(taxType,taxZone);
               lastTaxType=taxType;
               lastTaxZone=taxZone;
           }
           // Writes and marks the record dirty only on a real change; a catalog rate of 0.16
           // against a stored 0.1604 is left as it is.
           if(approxEquals(vatPercentField.getDouble(),vatRate)==false){
               vatPercentField.setDouble2(vatRate);
               dirty = true;
           }
         } catch (Exception e) {
             LatteOut.println("set vat exception ex = " + e);
             vatUpdating=false;
         }
     } else{
         // The VAT fraction is reset only if it is not already about zero, while the VAT amount is
         // always set to 0.
         if(approxEquals(vatPercentField.getDouble(),0.0)==false){
             vatPercentField.setDouble2(0.0);
             dirty = true;
         }
         vatField.setDouble2(0.0);
     }
     vatUpdating=false;
        }

    }
    /**
     * Runs updateVat on tax type or tax zone changes when no bulk save is in progress. Re-entrancy
     * is left to updateVat's own vatUpdating flag.
     */
    class TaxTypeListener implements ColumnChangeListener{
        public synchronized void changed(ColumnChangeEvent c){

            if(saving==false){
                try{

                    updateVat();
                } catch (Exception e){

                    LatteOut.println("Tax Type Listener ex = " + e);
                }
            }

        }
    }
  /**
   * Called by the garbage collector through Object.finalize. It has the catalog from
   * initTaxCategory run reloadAll before the reference is dropped.
   */
  @Override
  protected void finalize() throws Throwable{
      taxCategory.reloadAll();
      taxCategory = null;
      super.finalize();
  }

  /**
   * Rounds to the nearest multiple of PRCROUND, subtracts PRCRNDOFF and writes PRCWVAT only if the
   * result changed. It works in whole cents: price and step are converted by adding 0.005 and
   * truncating. Half the step is integer-divided, so with a 5-cent step a value rounds up from 3
   * cents above a multiple.
   */
  void setPriceWithVat(double priceToRound){

      double roundValue =roundField.getDouble();
      if( roundValue>=0.01) {
          double roundOffValue =0.0;
          roundOffValue = roundOffField.getDouble();

          long longCurrent=0;
          long longRounded=0;
          double d2;

          longCurrent=(long)((priceToRound+.005)*100);
          longRounded=(long)((roundValue+.005)*100);

          // Example: 12.34 with step 0.25 and offset 0.01 gives 1234 and 25 cents. (1234 + 12) /
          // 25 = 49, and 49 * 25 = 1225 cents, so the result is 12.25 minus 0.01, or 12.24.
          d2=((((longCurrent+(longRounded/2))
                /longRounded)*longRounded)/100.0)
              -roundOffValue;

          if(  approxEquals(priceWithVatField.getDouble(),d2)==false){
              priceWithVatField.setDouble2(d2);
              dirty = true;
          }
      } else {
          if(  approxEquals(priceWithVatField.getDouble(),priceToRound)==false){
              priceWithVatField.setDouble2(priceToRound);
              dirty = true;
          }
      }
  }

  /**
   * Same cent rounding and offset as setPriceWithVat, applied to PRICE instead.
   */
  void setPrice3(double priceToRound){

      double roundValue =roundField.getDouble();
      if( roundValue>=0.01) {
          double roundOffValue =0.0;
          roundOffValue = roundOffField.getDouble();

          long longCurrent=0;
          long longRounded=0;
          double d2;

          longCurrent=(long)((priceToRound+.005)*100);
          longRounded=(long)((roundValue+.005)*100);

          d2=((((longCurrent+(longRounded/2))
                /longRounded)*longRounded)/100.0)
              -roundOffValue;

          if(  approxEquals(priceField3.getDouble(),d2)==false){
              priceField3.setDouble2(d2);
              dirty = true;
          }
      } else {
          if(  approxEquals(priceField3.getDouble(),priceToRound)==false){
              priceField3.setDouble2(priceToRound);
          dirty = true;
          }
      }
  }



    @Override
    protected void matchRecord()
    {
        // saving stays raised for the whole call, so no listener recomputes the incoming values.
        // Fields flagged in conditionFlags become search fields holding their values before the
        // select.
        saving = true;
        for(int i=0; i<nColumns; i++) {
            if(conditionFlags[i] == true) {
                if(searchFields[i] != null) {
                    searchFields[i].setSearch(true);
                    searchFields[i].setValue(values[i]);
                }
            }
        }
        try {
            // Runs the search built above. Only the first matching row is used to choose between
            // the two branches.
            query.selectWithRetryNoRefresh();

            // On a match, the non-condition columns are set from values, deleteCurrent is called
            // with readOnly and matchCount goes up. Errors here are printed and the count is
            // skipped.
            if(query.next()) {
                try {
                    for(int i=0; i<nColumns; i++) {
                        if(conditionFlags[i] == false) {
                            if(searchFields[i] != null) {
                                searchFields[i].setValue(values[i]);
                            }
                        }
                    }
                    query.deleteCurrent(readOnly);
                    matchCount++;
                }
                catch(Exception e) {
                    LatteOut.println("Exception updating Row = "+e);
                }
                catch(Throwable t) {
                    LatteOut.println("Exception updating Row = "+t);
                }
            }
            else {
                // With no match, every column that has a field takes its value, save2 inserts a
                // new row and insertCount goes up.
                try {
                    for(int i=0; i<nColumns; i++) {
                        if(searchFields[i] != null) {
                            searchFields[i].setValue(values[i]);
                        }
                    }
                    query.save2(false,false,true);
                    insertCount++;
                }
                catch(Exception e) {
                    LatteOut.println("Exception inserting Row = "+e);
                }
            }
        }
        catch(Exception e0) {
            e0.printStackTrace();
        }
        // Also reached after the outer catch, so the listeners resume even when the select fails.
        saving = false;
    }

    /**
     * Creates the tax catalog if needed, then passes the two ids to getTaxPerc in this order.
     * updateVat passes a tax type id in the first position.
     */
    public double getVatRate( int styleId, int taxZoneId ){
       if(taxCategoryLoaded==false){
           initTaxCategory();
       }

       return (taxCategory.getTaxPerc(styleId,taxZoneId));
   }

    /**
     * Get the tax id for this style and tax zone.
     * @param styleId
     * @param taxZoneId
     * @return
     */
    public int  getTaxZoneType( int styleId, int taxZoneId ){
        // Same lazy catalog creation as getVatRate, so these helpers work even before
        // setupListeners has run.
        if(taxCategoryLoaded==false){
            initTaxCategory();
        }
       return (taxCategory.findTaxId(styleId,taxZoneId));
   }
    /**
     * Get the tax details for a style and tax zone from the tax catalog.
     *
     * @param styleId
     * @param taxZoneId
     * @return TaxEntry the tax details for the selected tax zone and style.
     */
    public TaxEntry getTaxDetail(int styleId, int taxZoneId) {
        if(taxCategoryLoaded==false){
            initTaxCategory();
        }
        return ( taxCategory.getTaxResult( styleId ,taxZoneId));
    }

  /**
   * Drops every condition on the data set, including any item and price-list key conditions, and
   * keeps only rows whose PRICES.DLM is on or after value.
   */
  public void setDlmFilter(Value  value){
      UpdatableQuery q = getDataSet();
      q.clearConditions();

      q.addEqualityCondition("PRICES","DLM",">=",value);

  }

    /**
     * Condition built by refreshItemQuery on the item key field.
     */
    Condition itemCondition=null;

    /**
     * Restricts pricesQuery to the current ITEMS_ID alone and prepares it. It clears
     * conditionsSet, so the next key lookup rebuilds the two-key conditions through
     * refreshPriceQuery.
     */
    private void refreshItemQuery(){

        conditionsSet=false;
        itemCondition =new Condition(itemIdField);
        itemCondition.setExpression(itemIdField);
        pricesQuery.clearConditions();
        pricesQuery.addCondition(itemCondition);
        pricesQuery.setRefreshOnFilter(false);
        try {
            pricesQuery.prepareSelect();
        } catch (Exception x) {
            LatteOut.println("Exception x = " + x);
        }
        queryLoaded=true;
    }

    /**
     * Shortcut for price list 1.
     */
    public double getPriceForItem(int itemId){
        return getPriceWithVat(itemId, 1);
    }
    /**
     * Get the price with VAT for a certain item and pricelist id.
     *
     * @param itemId
     * @param priceListId
     * @return double the price with VAT, or 0 if the item has no price in that pricelist.
     */
    public double getPriceWithVat(int itemId, int priceListId) {
        // The key fields are set before the select because the conditions prepared by
        // refreshPriceQuery were built from these same two fields.
        itemIdField.setInt2(itemId);
        priceListIdField.setInt2(priceListId);
        if(conditionsSet==false){
            refreshPriceQuery();
        }
        pricesQuery.selectWithRetryNoRefresh();
      try {
          // A false next means the pair has no PRICES row. That case and any exception both return
          // 0.0, so a missing price cannot be told apart from a price of zero.
          boolean eor = pricesQuery.next();

          if (eor == false) {
              // row does not exist for that item & pricelist
              return 0.0;
          }
          // PRCWVAT is read from the row that next has just moved to.
          return priceWithVatField.getDouble();
      } catch (Exception x) {
          return 0.0;
      }
  }

  /**
   * Create entries for all pricelists present in the prices table for an item.
   */
  public void createPricesForItem(int itemId){

      int maxPlId = getMaxPriceListId();
      for(int i=1; i<=maxPlId;i++){
        try {
            itemIdField.setValue(new Value(new Integer(itemId)));
            useListField.setValue(trueValue);
            priceListIdField.setValue(new Value(new Integer(i)));
            pricesQuery.save2(false,false,true);
        } catch (Exception x) {
            MessageDialog msg =
                new MessageDialog(LABundle.getLAString(71)+x.toString());
            msg.show();
          }

      }
    }

  /**
   * Adds only the missing PRICES rows for an item. For each id from 1 to the cached maximum, it
   * searches on the item and price-list keys and inserts a list-price row when none is found. An
   * item id of 0 returns at once.
   */
  public void ensurePricesForItem(int itemId){

      if(itemId==0) return;
      if(conditionsSet==false){
          refreshPriceQuery();
      }

      int maxPlId = getMaxPriceListId();
      // Every integer in the range is tried; with a maximum of 3, ids 1, 2 and 3 are each checked.
      for(int i=1; i<=maxPlId;i++){
          try{
              itemIdField.setValue(new Value(new Integer(itemId)));
              // The key fields are put in search mode so the select matches on them. Failures
              // while setting them are ignored, and the select still runs.
              itemIdField.setSearch(true);
              priceListIdField.setValue(new Value(new Integer(i)));
              priceListIdField.setSearch(true);
          } catch (Exception e){
          }
          try {
              pricesQuery.selectWithRetryNoRefresh();
              boolean eor = pricesQuery.next();

              if (eor == false) {
                  try {
                      itemIdField.setValue(new Value(new Integer(itemId)));
                      priceListIdField.setValue(new Value(new Integer(i)));
                      useListField.setValue(trueValue);
                      LatteOut.println(
                          "Add price for itemID = " + itemId + " i = " + i);

                      pricesQuery.save2(false, false, true);

                  } catch (Exception e2) {
                      LatteOut.println("Exception inserting Row = " + e2);

                  }
              }
          } catch (Exception x) {
              x.printStackTrace();
          }
      }

  }


    /**
     * Cached result of getMaxPriceListId; addPriceList raises it when a new list is added.
     */
    int maxPriceListId = 1;
    boolean maxCached = false;


    /**
     * Returns the highest PRICELISTS_ID found in PRICES, queried once and then cached for the
     * panel's lifetime. An empty table, a null result set or an SQLException leave the text "0",
     * which is clamped to 1, and that fallback is cached too.
     */
    protected int getMaxPriceListId() {
        if(maxCached){
            return(maxPriceListId);
        }

        Statement s=null;
        String query = "SELECT MAX(PRICELISTS_ID) FROM PRICES";
        String maxValue="0";

        try {
            s = database.createStatement();
            if(s!=null){
                ResultSet rs = s.executeQuery(query);
                if(rs==null){
                    s.close();s=null;
                    LatteOut.println("no prices table in Database");
                }else {
                    if(rs.next()){
                        maxValue=rs.getString(1);
                        if(maxValue==null){
                            // MAX() of an empty table is NULL
                            maxValue="0";
                        }
                        rs.close(); rs=null;
                        s.close(); s=null;
                    }
                }
            }else {
                MessageDialog msg = new MessageDialog(LABundle.getLAString(72));
                msg.show();
            }
        } catch (SQLException x) {
        }

        // The MAX value is read as text and parsed, so it must be a whole number. A stored 3 gives
        // 3, while 0 or a negative value becomes 1.
        Integer ret = new Integer(maxValue.trim());
        maxPriceListId = ret.intValue();
        if(maxPriceListId<=0){
            maxPriceListId=1;
        }

        maxCached = true;
        return (maxPriceListId);
    }

    /**
     * Builds two conditions from the item and price-list key fields, prepares the select and sets
     * conditionsSet. hasPrice, getPriceWithVat and ensurePricesForItem therefore pay for this only
     * when the flag is clear.
     */
    private void refreshPriceQuery() {

        queryLoaded=false;
        itemKeyCondition =new Condition(itemIdField);
        itemKeyCondition.setExpression(itemIdField);

        priceListCondition =new Condition(priceListIdField);
        priceListCondition.setExpression(priceListIdField);
        pricesQuery.clearConditions();

        pricesQuery.addCondition(itemKeyCondition);
        pricesQuery.addCondition(priceListCondition);
        pricesQuery.setRefreshOnFilter(false);

        try {
            pricesQuery.prepareSelect();
        } catch (Exception x) {
            LatteOut.println("Exception x = " + x);
        }
        conditionsSet=true;
    }
    Condition itemKeyCondition=null;
    Condition priceListCondition=null;

    boolean conditionsSet=false;
    boolean queryLoaded=false;
    /**
     * Used to see if an item has a record in the prices table.
     * @param itemId the item id primary key of the item in the items table.
     * @param pricelistId the pricelist id number of the pricelist in pricelist table.
     * @return true if a price exists for this item in this price list.
     */
    boolean hasPrice(int itemId, int pricelistId) {

        itemIdField.setInt2(itemId);
        priceListIdField.setInt2(pricelistId);
        if(conditionsSet==false){
            refreshPriceQuery();
        }
        // The select leaves the found row current; getPriceInfo and savePriceForItem read or
        // overwrite its fields right after this call.
        pricesQuery.selectWithRetryNoRefresh();
        try {
            boolean eor = pricesQuery.next();
            if (eor == false) {
                  // row does not exist
                  return false;
                }
            } catch (Exception x) {
                return false;
            }
            return true;
        }

    /**
     * Returns the price list id, PRICE and PRCVATP of the stored row, or a record of zeros when
     * the pair has no row. savePriceForItem writes getCost back to PRCVATP, so that slot carries
     * the VAT fraction in both directions.
     */
    public PriceRecord getPriceInfo(int itemId, int pricelistId) {

        double price=0.0, cost=0.0;
        if( hasPrice(itemId,pricelistId)){
            price = priceField3.getDouble();
            cost = vatPercentField.getDouble();
            return ( new PriceRecord(pricelistId, price, cost) );
        }
        return ( new PriceRecord(0, 0.0, 0.0) );
    }

    /**
     * Only an id above the cached maximum does anything. A single INSERT ... SELECT then gives
     * every ITEMS row a PRICES row for the new list, with PUSELIST 1 and today's date as DLM. For
     * example, with maximum 2, adding 3 inserts one row per item and raises the cache to 3; adding
     * 2 again does nothing.
     */
    public void addPriceList(int priceListId){

        int checkId = getMaxPriceListId();
        if(priceListId>checkId){
            Date d= new Date(System.currentTimeMillis());
            String timeStamp = database.toSqlLiteral(d);
            Object style_id = null;

            String sql =
                "insert into prices(items_id, pricelists_id, " +
                "puselist, dlm)" +
                " select items_id, " +
                new Integer(priceListId).toString() + ", 1, " +
                timeStamp + " from items";

            PreparedStatement s = null;
            try {
                s = database.prepareStatement(sql);
                s.executeUpdate();
                // The cache moves only after the insert succeeds; a failure is printed and leaves
                // it unchanged.
                maxPriceListId = priceListId;

                s.close();s=null;
            } catch (SQLException ex) {
                ex.printStackTrace();
            } finally {
                // Closes the statement if the success path did not reach its own close.
                if(s!=null){
                    try { s.close(); } catch (SQLException e) { }
                }
            }
        }

    }
    public int getItemId(){

        return itemIdField.getInt();

    }
    /**
     * Saves the current PRICES row unless its DLM is earlier than origDate and newDate is not
     * later than DLM. Only a newDate later than DLM moves DLM forward before saving. In days: DLM
     * 12, origDate 10, newDate 15 sets DLM to 15 and saves; newDate 11 saves without moving DLM;
     * origDate 14 with newDate 11 returns. An item id of 0 returns at once.
     */
    public void updatePriceDate(java.sql.Date origDate, java.sql.Date newDate){
        int id=itemIdField.getInt();
        if(id==0){
            return;
        }

        if(newDate.before(dlmField.getDate())){
            if(dlmField.getDate().before(origDate)){
                return;
            } else {
                savePrices(false);
            }
        } else if(newDate.after(dlmField.getDate())){
            dlmField.setDate2(newDate);
            savePrices(false);
        } else {
            if(dlmField.getDate().before(origDate)){
                return;
            } else {
                savePrices(false);
            }
        }
    }

    /**
     * Replaces all conditions so that only rows whose ITEMS.DLM is on or after value remain,
     * skipping item id 0 on both the ITEMS and PRICES sides.
     */
    public void setItemDlmFilter( Value value){

        pricesQuery.clearConditions();
        pricesQuery.addEqualityCondition("ITEMS","DLM",">=",value);
        pricesQuery.addEqualityCondition("ITEMS","ITEMS_ID","!=","0");
        pricesQuery.addEqualityCondition("PRICES","ITEMS_ID","!=","0");

    }

    /**
     * Like setItemDlmFilter, but filters on the PRICES row's own DLM.
     */
    public void setPriceDlmFilter( Value value){
        pricesQuery.clearConditions();
        pricesQuery.addEqualityCondition("PRICES","DLM",">=",value);
        pricesQuery.addEqualityCondition("PRICES","ITEMS_ID","!=","0");

    }

    /**
     * Replaces any existing order with the item key, so a seekFirst and hasRecord walk visits rows
     * item by item.
     */
    public void orderByItem(){

        pricesQuery.clearOrder();
        pricesQuery.addOrder(itemIdField);

    }

    /**
     * Runs the current conditions with selectWithRetry and moves to the first row. False means
     * there are no rows or the select failed.
     */
    public boolean seekFirst(){

        try{
            pricesQuery.selectWithRetry();
            return pricesQuery.next();
        } catch (Exception x){
            LatteOut.println("1 Exception x = " + x);
            x.printStackTrace();
            return false;
        }
    }

    /**
     * Each call advances one row. A walk is seekFirst once, then hasRecord for each further row;
     * calling it twice to check the same row skips a row.
     */
    public boolean hasRecord(){

        try{
            return pricesQuery.next();
        } catch (Exception x){
            LatteOut.println("2 Exception x = " + x);
            x.printStackTrace();
            return false;
        }

    }

    /**
     * Writes the current record through update2, passing verify on. Exceptions are printed and
     * swallowed, so callers get no failure signal.
     */
    public void savePrices(boolean verify){
        try{

            update2(verify);
        }catch (Exception x){
            LatteOut.println("Exception x = " + x);
            x.printStackTrace();
        }
    }

    /**
     * Set by savePriceForItem to choose between update and insert. As a field, it keeps the
     * outcome of the last call.
     */
    boolean found=false;

    /**
     * Stores a PriceRecord as an assigned price. The row is looked up, PUSELIST is cleared and
     * PRCASIGN set, then PRICE, PRCVATP and PRCWVAT are taken from getPrice, getCost and
     * getDiscount. An existing row is updated with savePrices(true) and a missing one inserted
     * with save2; exceptions show LABundle message 71.
     */
    public void savePriceForItem(int itemId, PriceRecord rec){

        found=false;

        try{
            itemIdField.setInt2(itemId);
            priceListIdField.setInt2(rec.getRecordId());
        if(hasPrice(itemId,rec.getRecordId())){
            found=true;

        }

        useListField.setValue(falseValue);
        assignedPriceField.setValue(trueValue);
        priceField3.setDouble2(rec.getPrice());
        vatPercentField.setDouble2(rec.getCost());
        priceWithVatField.setDouble2(rec.getDiscount());
        if(found==true){
            savePrices(true);
        } else {
            pricesQuery.save2(false,false,true);
        }

    }catch (Exception x){
             MessageDialog msg =
                 new  MessageDialog(LABundle.getLAString(71)+x.toString());

             msg.show();
    }
    }

    /**
     * Makes the same field writes as savePriceForItem but skips the existence check, so it always
     * goes through save2 as an insert.
     */
    public void setPriceInfo(int itemId, PriceRecord rec){

        try{

            itemIdField.setInt2(itemId);
            priceListIdField.setInt2(rec.getRecordId());

            useListField.setValue(falseValue);
            assignedPriceField.setValue(trueValue);
            priceField3.setDouble2(rec.getPrice());
            vatPercentField.setDouble2(rec.getCost());
            priceWithVatField.setDouble2(rec.getDiscount());
            pricesQuery.save2(false,false,true);

    }catch (Exception x){
         MessageDialog msg =
         new  MessageDialog(LABundle.getLAString(71)+x.toString());

        msg.show();

    }
    }
    /**
     * Requires an existing row. A non-zero v switches the row to discount mode with PERCDISC set
     * to v, and 0 switches it back to list price. PERCDISC is a fraction: with v 0.15,
     * PriceListener computes 85 percent of ITEMPRICE, so 100 becomes 85. The row is then saved
     * with verify on.
     */
    public void setDiscount(int id, int priceListId, double v)
    {
        try{

            if( !hasPrice(id,priceListId)){
                LatteOut.println("Error Price register does not exist");
                return;
            }
            if( v!=0.0){
                useListField.setValue(falseValue);
                assignedPriceField.setValue(falseValue);
                discountPriceFlag.setValue(trueValue);
                percentDiscountField.setDouble2(v);
            } else {
                useListField.setValue(trueValue);
                assignedPriceField.setValue(falseValue);
                discountPriceFlag.setValue(falseValue);
                percentDiscountField.setDouble2(v);
            }

            savePrices(true);
        }catch (Exception x){
                MessageDialog msg =
                    new  MessageDialog(LABundle.getLAString(71)+x.toString());

                msg.show();
        }
    }

    /**
     * Saves only when a recalculation has changed a value since the last save, then clears dirty.
     * Unlike savePrices, it does not catch exceptions from update2.
     */
    public void saveIfChanged(boolean verify){
        if(dirty==true){

            update2(verify);
            dirty=false;

        }
    }
    /**
     * True when a and b differ by at most 0.001 either way: 1.0 and 1.001 count as equal, while
     * 1.0 and 1.002 do not.
     */
    boolean approxEquals(double a, double b) {

        if(a-b > 0.001 ){
            return(false);
        }
        if(a-b< -0.001) {
            return(false);
        }
        return(true);
    }
    /**
     * When DISCPRICE is switched on, clears the other three mode flags and leaves PERCDISC as the
     * only visible mode input. Turning it off changes nothing.
     */
    public class DiscountPercentListener implements ColumnChangeListener{

        public synchronized void changed(ColumnChangeEvent c){

            if(saving==false){
                try{

                    if(discountPriceFlag.getBoolean()){

                        assignedPriceField.setValue(new Boolean(false));
                        useListField.setValue(new Boolean(false));
                        multiplyCostFlag.setValue(new Boolean(false));

                        priceField3.setVisible(false);
                        priceWithVatField.setVisible(false);
                        costFactorField.setVisible(false);
                        percentDiscountField.setVisible(true);

                    }

                } catch (Exception e){
                    useListBusy=false;
                    LatteOut.println("Use List Listener ex = " +
                                     e);

                }

            }

        }
    }
    /**
     * Same pattern for MULTICOST: the other flags are cleared and only COSTFACT stays visible.
     */
    public class MultiplyCostListener implements ColumnChangeListener{

        public synchronized void changed(ColumnChangeEvent c){

            if(saving==false){
                try{

                    if(multiplyCostFlag.getBoolean()){

                        assignedPriceField.setValue(new Boolean(false));
                        discountPriceFlag.setValue(new Boolean(false));
                        useListField.setValue(new Boolean(false));

                        priceField3.setVisible(false);
                        priceWithVatField.setVisible(false);
                        costFactorField.setVisible(true);
                        percentDiscountField.setVisible(false);

                    }

                } catch (Exception e){
                    LatteOut.println("Multiply Cost Listener ex = " +
                                     e);

                }
            }
        }
    }

    /**
     * While MULTICOST is on, recomputes PRICE as ITEMORDCOST times COSTFACT, rounded by setPrice3.
     * For example, cost 40 and factor 2.5 give 100.00 with the default step of 0.01.
     */
    public class MultiCostListener implements ColumnChangeListener{

        public synchronized void changed(ColumnChangeEvent c){

            if(saving==false){
                try{

                    if(multiplyCostFlag.getBoolean()){

                        double cost=itemOrderCostField.getDouble();
                        double costFactor=costFactorField.getDouble();
                        setPrice3(cost*costFactor);

                    }

                } catch (Exception e){
                    LatteOut.println("Use List Listener ex = " +
                                     e);
                }
            }
        }
    }

    /**
     * When PRCASIGN is switched on, the other flags are cleared and the price field the user edits
     * is shown. That field is PRCWVAT when prices are entered with VAT, otherwise PRICE; neither
     * is hidden here.
     */
    public class UseListPriceListener implements ColumnChangeListener{

        public synchronized void changed(ColumnChangeEvent c){

            if(saving==false){

                try{

                    if( assignedPriceField.getBoolean() ) {
                        useListField.setValue(new Boolean(false));
                        discountPriceFlag.setValue(new Boolean(false));
                        multiplyCostFlag.setValue(new Boolean(false));

                        // priceWithVat is the Boolean read from configuration, unboxed here.
                        if(priceWithVat == true){
                            priceWithVatField.setVisible(true);
                        } else {
                            priceField3.setVisible(true);
                        }
                        costFactorField.setVisible(false);
                        percentDiscountField.setVisible(false);

                    }

                } catch (Exception e){
                    LatteOut.println("Use List Listener ex = " +
                                     e);

                }

            }

            }
    }
    /**
     * PRCMMARG = PRICE - ITEMORDCOST and PRCPMARG = margin / PRICE, so 100 and 60 give 40 and 0.4.
     * A PRICE below 0.01 gives 0 for both, which avoids dividing by a zero price. The fraction is
     * stored as a Float.
     */
    public class PriceMarginListener implements ColumnChangeListener{

        public synchronized void changed(ColumnChangeEvent c){

            if(saving==false && marginBusy==false){
                marginBusy=true;
                double margin=0.0;
                double percentMargin=0.0;
                double listPricePwv=0.0;
                double costPrice =0.0;

                try{
                    listPricePwv=priceField3.getDouble();

                    costPrice=itemOrderCostField.getDouble();
                    if(listPricePwv>=0.01){
                        margin  =listPricePwv-costPrice;
                        percentMargin=margin/listPricePwv;
                    } else {
                        margin  =0.0;
                        percentMargin=0.0;
                    }
                    setFieldValue("PRICES","PRCMMARG",
                                          new Value(new Double(margin)));

                    setFieldValue("PRICES","PRCPMARG",new Value(new Float(percentMargin)));

                } catch (Exception e){
                    LatteOut.println("Margin listener ex = " + e);
                }
                marginBusy=false;


            }
        }
    }

    /**
     * Discount of this price against the item's list price: PRCMDISC = ITEMPRICE - PRICE and
     * PRCPDISC = discount / ITEMPRICE, so 120 and 90 give 30 and 0.25. Both are 0 when PRICE is
     * below 0.01, and the fraction is 0 when ITEMPRICE is below 0.01. Its guard flag is
     * priceMarginBusy.
     */
    public class PriceDiscountListener implements ColumnChangeListener{

        public synchronized void changed(ColumnChangeEvent c){

            if(saving==false && priceMarginBusy==false){
                priceMarginBusy=true;
                double margin=0.0;
                double percentMargin=0.0;
                double listPrice=0.0;
                double costPrice =0.0;

                try{
                    listPrice=priceField3.getDouble();

                    costPrice=itemPriceField.getDouble();
                    if(listPrice>=0.01){
                        margin  =costPrice-listPrice;
                        percentMargin=(costPrice>=0.01)?margin/costPrice:0.0;
                    } else {
                        margin  =0.0;
                        percentMargin=0.0;
                    }
                    setFieldValue("PRICES","PRCMDISC",
                                          new Value(new Double(margin)));

                    setFieldValue("PRICES","PRCPDISC",new Value(new Float(percentMargin)));

                } catch (Exception e){
                    LatteOut.println("Margin listener ex = " + e);
                }
                priceMarginBusy=false;


            }
        }
    }

    /**
     * Recalculates the item margin from the list price and the order cost.
     */
    public class ItemMarginListener implements ColumnChangeListener{

        /**
         * ITEMMMARG = ITEMPRICE - ITEMORDCOST and ITEMPMARG = margin / ITEMPRICE, so 50 and 35
         * give 15 and 0.3. An ITEMPRICE below 0.01 makes both 0.
         */
        public synchronized void changed(ColumnChangeEvent c){

            if(saving==false && itemMarginBusy==false){
                itemMarginBusy=true;
                double margin=0.0;
                double percentMargin=0.0;
                double listPrice=0.0;
                double costPrice =0.0;

                try{
                    listPrice=itemPriceField.getDouble();

                    costPrice=itemOrderCostField.getDouble();
                    if(listPrice>=0.01){
                        margin  =listPrice-costPrice;
                        percentMargin=margin/listPrice;
                    } else {
                        margin  =0.0;
                        percentMargin=0.0;
                    }
                    setFieldValue("ITEMS","ITEMMMARG",
                                          new Value(new Double(margin)));

                    setFieldValue("ITEMS","ITEMPMARG",new Value(new Float(percentMargin)));

                } catch (Exception e){
                    LatteOut.println("Margin listener ex = " + e);
                }
                itemMarginBusy=false;


            }
        }
    }

  /**
   * Recalculates the prices when the price with VAT is the edited value.
   */
  class VatPriceListener implements ColumnChangeListener{


      /**
       * Works like PriceListener except in assigned-price mode, where PRCWVAT is the input: 116
       * with vatRate 0.16 gives a net price of 100 and VAT of 16. The other modes still build the
       * price with VAT from the net price and PRCVATP.
       */
      public synchronized void changed(ColumnChangeEvent c){

          // Skipped while PriceListener or another VatPriceListener call is writing, so the two
          // recalculations never nest.
          if(saving==false && priceListenerBusy==false && vatListenerBusy==false){
              vatListenerBusy=true;
              try{

                  double vatPercent = vatPercentField.getDouble();
                  double priceWithVat=0.0;
                  double price=0.0;
                  double cost=0.0;

                  if( useListField.getBoolean() ) {
                      price=itemPriceField.getDouble();
                      cost=price*vatPercent;
                      priceWithVat=price+cost;
                  } else if( discountPriceFlag.getBoolean()) {
                      price=itemPriceField.getDouble()*(1.0-percentDiscountField.getDouble());
                      cost=price*vatPercent;
                      priceWithVat=price+cost;
                  } else if( multiplyCostFlag.getBoolean()){
                      price=itemOrderCostField.getDouble() *
                          costFactorField.getDouble();
                      cost=price*vatPercent;
                      priceWithVat=price+cost;
                  } else if( assignedPriceField.getBoolean()) {
                      priceWithVat=priceWithVatField.getDouble();
                      price=priceWithVat/(1.0+vatRate);
                      cost=priceWithVat-price;
                  }

                  // With VAT-inclusive pricing, the rounded PRCWVAT stays authoritative and PRICE
                  // is backed out of it, as in PriceListener.
                  if(useVatFlag.getBoolean()){
                      setPriceWithVat(priceWithVat);
                      double roundedWithVat = priceWithVatField.getDouble();
                      double netPrice = roundedWithVat/(1.0+vatRate);
                      cost=roundedWithVat-netPrice;
                      if(approxEquals(priceField3.getDouble(),netPrice)==false){
                          priceField3.setValue(new Double(netPrice));
                          dirty = true;
                      }
                  } else {
                      // Otherwise PRICE and PRCWVAT are rounded separately.
                      setPrice3(price);
                      setPriceWithVat(priceWithVat);
                  }

                  // The VAT amount is written in both branches and is not rounded.
                  vatField.setDouble2(cost);
              } catch (Exception e) {
                  LatteOut.println("PriceListener ex = " + e);
                  vatListenerBusy=false;
              }
              vatListenerBusy=false;
              }
      }
  }

}
