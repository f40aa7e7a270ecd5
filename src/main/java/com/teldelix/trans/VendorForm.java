/*
 * Keeps a vendor transaction's header totals in step with its line grid and with the rates the
 * user enters. onRefresh2 reads the gross, the taxable base and the total from the detail grid,
 * applies the three global rates as a cascade (each rate to what the earlier ones left), and
 * writes the amounts, the subtotal, the tax and the grand total, repeating this for the alternate
 * currency unless grossMode is set. Focus listeners on the amount fields run the other way: they
 * turn an entered amount back into its rate and then rerun that cascade. VendorsDataListener
 * copies a looked-up vendor's terms and rates into the form, and those rates feed the next
 * refresh.
 */
package com.teldelix.trans;

import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.Value;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.help.HelpBroker;

/**
 * onRefresh2 and the listeners dereference the FormColumn fields below, and nothing in this class
 * assigns them, so a subclass must set them before any refresh or focus event.
 */
public abstract class VendorForm extends TransactionDocument {
  /**
   * Grid column whose value becomes the alternate-currency gross (grossAmount2) in onRefresh2.
   */
  protected FormColumn bundle;
  protected String caption;
  protected DatabaseConnection database = connection;
  protected java.awt.Insets fieldPanel = new java.awt.Insets(2, 2, 2, 2);
  /**
   * When true, the three discount listeners read and reset the base* copies and finish with
   * recalcTotals instead of the live amount fields and onRefresh2.
   */
  protected boolean recalcMode;
  /**
   * Grid column copied into totalDue at the start of each refresh.
   */
  protected FormColumn totalColumn;


  protected FormBlock form;
  /**
   * These three flags are set once, in the constructor, from the permissions passed in. grossMode
   * makes onRefresh2 skip the alternate-currency totals and makes the listeners derive rates from
   * the primary-currency amounts.
   */
  protected boolean canInsert = false;
  protected boolean canDelete = false;
  protected boolean grossMode = false;
  /**
   * When set, the three discount listeners' focusLost does nothing, with no rate derived and no
   * refresh.
   */
  protected boolean suppressFocus = false; //suppress default columns changing focus messages
  protected FormColumn[] fieldSpecs = null;

  protected VendorsDataListener loadListener = null;
  /**
   * Created lazily by openVendorsWindow on the first vendor change, then reused for every lookup.
   */
  protected com.teldelix.cats.Vendors.m.VendorForm vendorsWindow = null;
  protected boolean isBuyer = false;

  protected FormColumn codeField, nameField, phoneField, emailField, contactField,
      address2Field, discountAmount, discount2Amount, tax1Amount,
      altDiscountAmount, altDiscount2Amount, altTax1Amount,
      subtotal, altSubtotal, totalDue, priorityField, taxAmount, altTaxAmount,
      grossAmount, grossAmount2, grandTotal, altGrandTotal, currencyField, referenceField;


  protected FormColumn dueDateField, typeField, vendorIdField, statusField,
      termsField, grossSource, taxBase, altTaxBase;

  // The three global rates (GLOBDISCPERC, 2 and 3), bound by each subclass, and the recalc-mode
  // copies of the amounts that the discount listeners read in recalc mode.
  protected FormColumn discountRate, discount2Rate, tax1Rate;
  protected FormColumn baseGross, baseGross2, baseDiscountAmount, baseDiscount2Amount, baseTax1Amount,
      baseAltDiscountAmount, baseAltDiscount2Amount, baseAltTax1Amount;

  boolean loaded = false;

  public VendorForm(DatabaseConnection connection, int tableMode, HelpBroker helpBroker,
                    LicensedAction licensedAction, int windowType, Color color,
                    Permissions permissions, boolean isBuyer, String caption, boolean editable) throws Exception {
    super(connection, tableMode, helpBroker, licensedAction, windowType, color, caption, editable);

    this.isBuyer = isBuyer;

    setPermissions(permissions);
    canInsert = permissions.getCanDiscount();
    canDelete = permissions.getCanEdit();
    grossMode = permissions.getCanSeeCosts();
    // The three flags are read before these setters run, so canDelete keeps the caller's original
    // edit permission rather than the true written here.
    permissions.setCanEdit(true);
    permissions.setCanAdd(true);
    permissions.setCanDelete(true);
    setPermissions(permissions);

    // Nine column specs over the VENDORS table; the last is an integer lookup whose ColumnRelation
    // ties VENDORS_ID to COMPANY.
    fieldSpecs = new FormColumn[] {
        new FormColumn("VENDORS", "ACCOUNT", false, 0, 0, true, null, null, null, false, true,
                       false, false, FieldType.SHORT_TEXT, LABundle.getLAString(75),
                       LABundle.getLAString(76),
                       "helpID", 0, 1, 4, 1, 0.5, 0, 10, 2, fieldPanel, true, false, 0, null),

        new FormColumn("VENDORS", "COMPANY", false, 0, 0, true, null, null, null, false, true, false, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(44),
                       LABundle.getLAString(44), "helpID", 0, 0, 0, 0, 0.5, 0, 10, 2, fieldPanel, false, false, 0, null),

        new FormColumn("VENDORS", "CODE", false, 0, 0, true, null, null, null, false, false, true, false,
                       FieldType.SHORT_TEXT, "", "", "helpID", 0, 4, 4, 1, 0.5, 0, 10, 2, fieldPanel, false, false, 0, null),

        new FormColumn("VENDORS", "CONTACT", false, 0, 0, true, null, null, null, false, false, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(57),
                       LABundle.getLAString(58), "helpID", 4, 1, 4, 1, 0.5, 0, 10, 2, fieldPanel, true, false, 0, null),

        new FormColumn("VENDORS", "ADDRESS1", false, 0, 0, true, null, null, null, false, false, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(61),
                       LABundle.getLAString(62), "helpID", 0, 2, 4, 1, 0.5, 0, 10, 2, fieldPanel, true, false, 0, null),

        new FormColumn("VENDORS", "ADDRESS2", false, 0, 0, true, null, null, null, false, false, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(63),
                       LABundle.getLAString(64), "helpID", 4, 2, 4, 1, 0.5, 0, 10, 2, fieldPanel, true, false, 0, null),

        new FormColumn("VENDORS", "ADDRESS3", false, 0, 0, true, null, null, null, false, false, true, false,
                       FieldType.SHORT_TEXT,
                       LABundle.getLAString(114),
                       LABundle.getLAString(115), "helpID", 0, 3, 4, 1, 0.5, 0, 10, 2, fieldPanel, true, false, 0, null),

        new FormColumn("VENDORS", "PHONE1", false, 0, 0, true, null, null, null, false, false, true, false,
                       FieldType.SHORT_TEXT, LABundle.getLAString(65),
                       LABundle.getLAString(116), "helpID", 4, 3, 4, 1, 0.5, 0, 10, 2, fieldPanel, true, false, 0, null),

        new FormColumn("VENDORS", "VENDORS_ID", true, 0, 0, true, new Integer(0), null, null, false, true,
                       false, false,
                       FieldType.INTEGER_LOOKUP, LABundle.getLAString(57),
                       LABundle.getLAString(117), "helpID", 0, 4, 8, 1,
                       0.5, 0, 10, 2, fieldPanel, true, true, 2, new ColumnRelation("VENDORS", "COMPANY", "VENDORS_ID"))

    };

  }

  @Override
  protected void onRefresh2() {
    // Every source in this method is read as detailGrid.getValue(3, column).
    totalDue.setValue(detailGrid.getValue(3, totalColumn));
    // The item totals go to the item fields, also on a prepack document, whose discount fields
    // are the prepack ones; the prepack totals take the same rates.
    FormColumn grossAmount = getField("SUBTOT"), discountAmount = getField("GLOBDISC"),
        discount2Amount = getField("GLOBDISC2"), tax1Amount = getField("GLOBDISC3");
    // From here the four names refer to the locals looked up by getField, not the fields of the
    // same names that the focus listeners read. On a prepack document the prepack totals are
    // updated before the cascade.
    if (prepackDocument)
      updatePrepackTotals();

    // The grid value is stored first and then read back as a double, so the cascade starts from
    // what the field holds.
    Value sourceValue = detailGrid.getValue(3, grossSource);
    grossAmount.setValue(sourceValue);
    double gross = grossAmount.getDouble();

    // Cascade example: gross 1000 with rates 0.10, 0.05 and 0.02 gives discount 100, then 900 ×
    // 0.05 = 45, then 855 × 0.02 = 17.1.
    double discount1 = discountRate.getDouble();
    discountAmount.setDouble2(gross * discount1);

    double discount2 = discount2Rate.getDouble();
    // The second rate applies to what is left after the first amount as stored, not to the gross.
    double balance = gross - discountAmount.getDouble();
    discount2Amount.setDouble2(balance * discount2);

    double tax1 = tax1Rate.getDouble();
    balance = balance - discount2Amount.getDouble();
    tax1Amount.setDouble2(balance * tax1);

    // The amounts are read back from the fields rather than taken from the products, so the totals
    // use exactly the values shown.
    double dis1 = discountAmount.getDouble();
    double dis2 = discount2Amount.getDouble();
    double t1 = tax1Amount.getDouble();

    //Code for primary currency.
    subtotal.setValue(new Double(gross - dis1 - dis2 - t1));
    // Tax comes from its own grid base, reduced by all three rates: a taxable 500 with the example
    // rates gives 500 × 0.9 × 0.95 × 0.98 = 418.95.
    double taxable = detailGrid.getValue(3, taxBase).getDouble();
    double t = taxable * (1 - discount1) * (1 - discount2) *
        (1 - tax1);
    taxAmount.setValue(new Double(t));

    // With the example numbers, 1000 − 100 − 45 − 17.1 + 418.95 = 1256.85.
    grandTotal.setValue(new Double(gross - dis1 - dis2 - t1 + t));

    // In grossMode the alternate-currency fields are left as they are. Otherwise they get the same
    // cascade from the bundle column.
    if (grossMode) {} else {
      Value sourceValue2 = detailGrid.getValue(3, bundle);

      grossAmount2.setValue(sourceValue2);
      double gross2 = grossAmount2.getDouble();
      // The alternate amounts use the same three rates as the primary currency, so both currencies
      // always show the same percentages.
      altDiscountAmount.setDouble2(gross2 * discount1);
      double balance2 = gross2 - altDiscountAmount.getDouble();
      altDiscount2Amount.setDouble2(balance2 * discount2);
      balance2 = balance2 - altDiscount2Amount.getDouble();
      altTax1Amount.setDouble2(balance2 * tax1);
      double adis1 = altDiscountAmount.getDouble();
      double adis2 = altDiscount2Amount.getDouble();
      double at1 = altTax1Amount.getDouble();

      //Code for alternate currency.
      altSubtotal.setValue(new Double(gross2 - adis1 - adis2 - at1));

      double ataxable = detailGrid.getValue(3, altTaxBase).getDouble();
      double at = ataxable * (1 - discount1) * (1 - discount2) *
          (1 - tax1);
      altTaxAmount.setValue(new Double(at));
      altGrandTotal.setValue(new Double(gross2 - adis1 - adis2 - at1 + at));
    }
    // Runs only after every header total is written.
    detailGrid.onLoad();
  }

  /** The header totals from the lines: the cascade of onRefresh2, which fills every total. */
  protected void recalcTotals() {
    onRefresh2();
  }

  @Override
  public void onAction3(RecordForm evt) {
    // Moves focus to the vendor lookup column of the form block.
    form.findColumn("VENDORS_ID").requestComponentFocus();
  }

  @Override
  public void onAction9(RecordForm evt) {
    // Moves focus to the first global rate field.
    discountRate.requestComponentFocus();
  }

  protected void openVendorsWindow() {
    try {
      // If construction throws, the message is logged and vendorsWindow stays null;
      // VendorsDataListener checks for that and skips the lookup.
      vendorsWindow = new com.teldelix.cats.Vendors.m.VendorForm(connection, documentType, helpBroker, userContext, currentFormType, Color.yellow);
    }
    catch (Exception ex) {
      LatteOut.println("Exception opening vendors..");
    }
  }

  public void setVendorId(int i) {
    vendorIdField.setInt2(i);
  }

  public int getVendorId() {
    return vendorIdField.getInt();
  }

  public int getStatus() {
    return statusField.getInt();
  }

  public void setStatus(int i) {
    statusField.setInt2(i);
  }

  public void setType(int i) {
      typeField.setInt2(i);
  }

  /** Loads the selected vendor's terms and rates into the form. */
  public class VendorsDataListener implements ColumnChangeListener {

    /**
     * Synchronized on the listener instance, so overlapping change events on the same listener run
     * their lookups one at a time.
     */
    public synchronized void changed(ColumnChangeEvent evt) {

      if (vendorsWindow == null)
        openVendorsWindow();
      // One attempt to open the window per event. If it still fails, the form keeps its current
      // terms and rates.
      if (vendorsWindow == null)
        return;

      // Looks up by the id now in vendorIdField. Terms id goes to status, days to type, and the
      // vendor's three discounts to the three global rates that the next refresh applies.
      vendorsWindow.lookupById(getVendorId());
      setStatus(vendorsWindow.getVendTermsId());
      setType(vendorsWindow.getVendDays());
      discountRate.setDouble2(vendorsWindow.getDisc1());
      discount2Rate.setDouble2(vendorsWindow.getDisc2());
      tax1Rate.setDouble2(vendorsWindow.getDisc3());
    }
  }

  public class RecalcFocusListener implements FocusListener {
    public RecalcFocusListener() {}

    public void focusGained(FocusEvent evt) {}

    public void focusLost(FocusEvent evt) {
      // Both branches run the same cascade here, because recalcTotals only calls onRefresh2 unless
      // a subclass overrides it.
      if (!recalcMode)
        onRefresh2();
      else
        recalcTotals();
    }
  }

  /** Derives the tax rate from an entered tax amount. */
  public class DiscountFocusListener implements FocusListener {
    public DiscountFocusListener() {}

    public void focusGained(FocusEvent evt) {}

    public void focusLost(FocusEvent evt) {
      // The rate stays 0 unless a ratio is computed and accepted below.
      double perc = 0;

      if (!suppressFocus) {
        if (!recalcMode) {
          if (grossMode) {
            if(grossAmount.getDouble()!=0.0){
            // The tax amount is divided by the balance after both discounts, so 17.1 over 1000 −
            // 100 − 45 = 855 gives 0.02. A positive amount over a zero balance gives infinity,
            // which fails the check and resets.
            perc = tax1Amount.getDouble()/(grossAmount.getDouble()-discountAmount.getDouble() - discount2Amount.getDouble());
            // A ratio above 1, for example 900 / 855, clears both the rate and the entered amount.
            if(perc<=1)
            tax1Rate.setDouble2(perc);
            else{
              tax1Rate.setDouble2(0.0);
              tax1Amount.setDouble2(0.0);
            }
          }
          else{
            // A zero gross clears the rate and the amount, which also avoids dividing by zero.
            tax1Rate.setDouble2(0.0);
            tax1Amount.setDouble2(0.0);
          }
        }
          else{
            // Without grossMode the rate is derived from the alternate-currency amounts, the ones
            // onRefresh2 fills only in that mode.
            if(grossAmount2.getDouble()!=0.0){
            perc = altTax1Amount.getDouble()/(grossAmount2.getDouble()-altDiscountAmount.getDouble()- altDiscount2Amount.getDouble());
            if(perc<=1)
            tax1Rate.setDouble2(perc);
            else{
              tax1Rate.setDouble2(0.0);
              altTax1Amount.setDouble2(0.0);
            }
          }
          else{
            tax1Rate.setDouble2(0.0);
            altTax1Amount.setDouble2(0.0);
          }

          }
        // Recomputes every amount from the new rate, so the entered amount is replaced by rate ×
        // balance as stored.
        onRefresh2();
      }
        else {
          if (grossMode) {

            // Recalc mode uses the base* copies with the same formula and the same reset rules.
            if(baseGross.getDouble()!=0.0){
            perc = baseTax1Amount.getDouble()/(baseGross.getDouble()-baseDiscountAmount.getDouble()- baseDiscount2Amount.getDouble());
            if(perc<=1)
            tax1Rate.setDouble2(perc);
            else{
              tax1Rate.setDouble2(0.0);
              baseTax1Amount.setDouble2(0.0);
            }
          }
          else{
            tax1Rate.setDouble2(0.0);
            baseTax1Amount.setDouble2(0.0);
          }

        }

        else{
            if(baseGross2.getDouble()!=0.0){
            perc = baseAltTax1Amount.getDouble()/(baseGross2.getDouble()-baseAltDiscountAmount.getDouble()- baseAltDiscount2Amount.getDouble());
            if(perc<=1)
            tax1Rate.setDouble2(perc);

            else{
              tax1Rate.setDouble2(0.0);
              baseAltTax1Amount.setDouble2(0.0);


            }
          }
          else{
            tax1Rate.setDouble2(0.0);
            baseAltTax1Amount.setDouble2(0.0);

          }

          }
        // Refreshes through recalcTotals, matching the recalc path in RecalcFocusListener.
        recalcTotals();

      }

      }


    }
  }

  /** Derives the second discount rate from an entered second discount amount. */
  public class Discount2FocusListener implements FocusListener {
    public Discount2FocusListener() {}

    public void focusGained(FocusEvent evt) {}

    public void focusLost(FocusEvent evt) {
      double perc = 0;

      if (!suppressFocus) {
        if (!recalcMode) {
          if (grossMode) {
            if(grossAmount.getDouble()!=0.0){
            // The second discount is divided by the gross less the first discount: 45 / (1000 −
            // 100) = 0.05.
            perc = discount2Amount.getDouble()/(grossAmount.getDouble()-discountAmount.getDouble());
            if(perc<=1)
            discount2Rate.setDouble2(perc);
            else{
              discount2Rate.setDouble2(0.0);
              discount2Amount.setDouble2(0.0);
            }
          }
          else{
            discount2Rate.setDouble2(0.0);
            discount2Amount.setDouble2(0.0);
          }
        }
          else{
            if(grossAmount2.getDouble()!=0.0){
            // The alternate-currency form of the same ratio, with the same reset to zero when it
            // exceeds 1 or the gross is zero.
            perc = altDiscount2Amount.getDouble()/(grossAmount2.getDouble()-altDiscountAmount.getDouble());
            if(perc<=1)
            discount2Rate.setDouble2(perc);
            else{
              discount2Rate.setDouble2(0.0);
              altDiscount2Amount.setDouble2(0.0);
            }
          }
          else{
            discount2Rate.setDouble2(0.0);
            altDiscount2Amount.setDouble2(0.0);
          }

          }
        // Recomputes the amounts and totals from the derived rate.
        onRefresh2();
      }
        else {
          if (grossMode) {

            if(baseGross.getDouble()!=0.0){
            // The recalc-mode copy of the same ratio, taken from the base* amounts.
            perc = baseDiscount2Amount.getDouble()/(baseGross.getDouble()-baseDiscountAmount.getDouble());
            if(perc<=1)
            discount2Rate.setDouble2(perc);
            else{
              discount2Rate.setDouble2(0.0);
              baseDiscount2Amount.setDouble2(0.0);
            }
          }
          else{
            discount2Rate.setDouble2(0.0);
            baseDiscount2Amount.setDouble2(0.0);
          }

        }

        else{
            if(baseGross2.getDouble()!=0.0){
            perc = baseAltDiscount2Amount.getDouble()/(baseGross2.getDouble()-baseAltDiscountAmount.getDouble());
            if(perc<=1)
            discount2Rate.setDouble2(perc);

            else{
              discount2Rate.setDouble2(0.0);
              baseAltDiscount2Amount.setDouble2(0.0);
            }
          }
          else{
            discount2Rate.setDouble2(0.0);
            baseAltDiscount2Amount.setDouble2(0.0);

          }

          }
        // Refreshes through recalcTotals.
        recalcTotals();

      }

      }


    }
  }

  /** Derives the first discount rate from an entered discount amount. */
  public class AmountFocusListener implements FocusListener {
    public AmountFocusListener() {
    }

    public void focusGained(FocusEvent evt) {
    }

    public void focusLost(FocusEvent evt) {
      double perc = 0;

      if (!suppressFocus) {
        if (!recalcMode) {
          if (grossMode) {
            if(grossAmount.getDouble()!=0.0){
            // The first discount is divided by the whole gross: 100 / 1000 = 0.10. An amount
            // larger than the gross clears the rate and the amount.
            perc = discountAmount.getDouble()/grossAmount.getDouble();
            if(perc<=1)
            discountRate.setDouble2(perc);
            else{
              discountRate.setDouble2(0.0);
              discountAmount.setDouble2(0.0);
            }
          }
          else{
            discountRate.setDouble2(0.0);
            discountAmount.setDouble2(0.0);
          }
        }
          else{
            if(grossAmount2.getDouble()!=0.0){
            // The alternate-currency ratio, which it uses when grossMode is off.
            perc = altDiscountAmount.getDouble()/grossAmount2.getDouble();
            if(perc<=1)
            discountRate.setDouble2(perc);
            else{
              discountRate.setDouble2(0.0);
              altDiscountAmount.setDouble2(0.0);
            }
          }
          else{
            discountRate.setDouble2(0.0);
            altDiscountAmount.setDouble2(0.0);
          }

          }
        // Recomputes every total from the derived first rate.
        onRefresh2();
      }
        else {
          if (grossMode) {

            if(baseGross.getDouble()!=0.0){
            // The recalc-mode ratio from the base* copies, with the same reset rules.
            perc = baseDiscountAmount.getDouble()/baseGross.getDouble();
            if(perc<=1)
            discountRate.setDouble2(perc);
            else{
              discountRate.setDouble2(0.0);
              baseDiscountAmount.setDouble2(0.0);
            }
          }
          else{
            discountRate.setDouble2(0.0);
            baseDiscountAmount.setDouble2(0.0);
          }

        }

        else{
            if(baseGross2.getDouble()!=0.0){
            perc = baseAltDiscountAmount.getDouble()/baseGross2.getDouble();
            if(perc<=1)
            discountRate.setDouble2(perc);

            else{
              discountRate.setDouble2(0.0);
              baseAltDiscountAmount.setDouble2(0.0);


            }
          }
          else{
            discountRate.setDouble2(0.0);
            baseAltDiscountAmount.setDouble2(0.0);

          }

          }
        // Refreshes through recalcTotals.
        recalcTotals();

      }

      }


      }
    }
  }
