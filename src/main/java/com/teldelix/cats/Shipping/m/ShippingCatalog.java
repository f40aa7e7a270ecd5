/*
 * Defines a catalog panel over the SHIPPING table and offers a lookup-or-insert of shipping rows
 * by name. The constructor registers the columns as one block keyed on SHIPPING_ID and then
 * fetches the SHIPPING, CODE and SHIPPING_ID fields. findShippingId filters the data set on the
 * SHIPPING field and installs that condition on first use. addShipping builds on findShippingId to
 * return an existing id or save a new row.
 */
package com.teldelix.cats.Shipping.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class ShippingCatalog extends CatalogPanel
{
  /**
   * Initialised after the CatalogPanel constructor returns but before the body below runs, so the
   * constructor can pass it to the block. Each column takes its caption and its longer text from
   * consecutive LABundle rows 1 to 16, and DLM gets empty text.
   */
  FormColumn[] fieldDefinitions =
    {
      new FormColumn("SHIPPING","SHIPPING_ID",true,0,0,true, new Integer(0),
        null, null, false, false, true, false, FieldType.INTEGER_RANGE,
        LABundle.getLAString(1), LABundle.getLAString(2), "helpID", 0,0,0,0,.5,0,10,2, margins, false, false, 0, null),
    new FormColumn("SHIPPING", "DLM", false, 0,0,true, null,
                   null, null, false, false, true, false, FieldType.DATE_FIELD,
                   "","","helpID", 0,0,0, 0, 0, 0, 10, 1, margins, false, false, 0, null),
   new FormColumn("SHIPPING","CODE",false, 0,0,true, null,
        null, null, false, false, true, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(3), LABundle.getLAString(4), "helpID", 0,0,4, 1, 0.5, 0, 10,2, margins, true, true, 1, null)
   ,new FormColumn("SHIPPING","SHIPPING",false, 0,0,true, blankName,
        null, null, true, false, true, false, FieldType.SHORT_TEXT,
        LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 0,1,4,1,.5,0,10,2, margins, true, true, 2, null),
   new FormColumn("SHIPPING","COSTONE",false, 0,0,true, null,
        null, null, false, false, true, false, FieldType.DOUBLE_FORMAT,
        LABundle.getLAString(7), LABundle.getLAString(8), "helpID", 0,2,2,1,.5,0,10,2,  margins, true, true, 3, null),
   new FormColumn("SHIPPING","ADDCOST",false, 0,0,true, null,
        null, null, false, false, true, false, FieldType.DOUBLE_FORMAT,
        LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 2,2,2,1,.5,0,10,2,  margins, true, true, 4, null),
   new FormColumn("SHIPPING","FREETOTAL",false, 0,0,true, null,
        null, null, false, false, true, false, FieldType.DOUBLE_FORMAT,
        LABundle.getLAString(11), LABundle.getLAString(12), "helpID", 0,3,2,1,.5,0,10,2, margins, true, true, 5, null),
   new FormColumn("SHIPPING","WEBSTORE",false, 0,0,true, new Boolean(false),
        null, null, false, false, true, false, FieldType.INTEGER_BOX,
        LABundle.getLAString(13), LABundle.getLAString(14), "helpID", 2,3,2,1,.5,0,10,2, margins, true, true, 6, null),
   new FormColumn("SHIPPING","NOTES",false, 0,0,true, blankName,
        null, null, false, false, true, false, FieldType.MEMO_TEXT,
        LABundle.getLAString(15), LABundle.getLAString(16), "helpID", 0,4,4,3,.5,1,10,1, margins, true, true, 0, null)
 };

 /**
  * Read at field initialisation, before setNodes runs. The constructor fetches it again
  * afterwards, so the methods use the data set returned once the block is registered.
  */
 UpdatableQuery dataSet = this.getDataSet();
 /**
  * Set after the first applyCondition and never cleared, so the condition is built only once, even
  * if preparing the select failed.
  */
 boolean conditionApplied = false;
 FormColumn shippingField = null;
 FormColumn codeField = null;
 FormColumn shippingIdField = null;
 Integer zeroValue = new Integer(0);

 Condition shippingCondition = null;

  public ShippingCatalog(DatabaseConnection database, int stationNumber, HelpBroker helpBroker,
    LicensedAction settings, int windowMode, Color tableHeaderColor) throws Exception
  {
    super(database, LABundle.getLAString(17), stationNumber, helpBroker, settings, windowMode,
          tableHeaderColor);
    // Registers one block on SHIPPING keyed by SHIPPING_ID with the columns above. The getField
    // calls come after this so they look up the registered columns.
    setNodes(
      new FormBlock[]{
        new FormBlock(database, "SHIPPING", false, null, null,
                "SHIPPING_ID",
                null,
                null ,0,0,0, 0, 0,0, 10, 2, margins,
                fieldDefinitions,
                null
                )}
    );

    dataSet = getDataSet();

    shippingIdField = this.getField("SHIPPING_ID");
    shippingField = this.getField("SHIPPING");
    codeField = this.getField("CODE");
    shippingIdField = this.getField("SHIPPING_ID");
  }

  /**
   * Replaces every condition on the data set with one on the SHIPPING field and turns off refresh
   * on filter. A failure in prepareSelect is only printed, and the flag is still set.
   */
  private void applyCondition()
  {
    shippingCondition = new Condition(shippingField);
    shippingCondition.setExpression(shippingField);
    dataSet.clearConditions();
    dataSet.addCondition(shippingCondition);
    dataSet.setRefreshOnFilter(false);

    try
    {
      dataSet.prepareSelect();
    }
    catch (Exception x)
    {
      LatteOut.println("Exception x = "+x);
    }
    conditionApplied = true;
  }

  /**
   * Returns 0 both when no row matches and when reading the row throws, so 0 means "not found".
   * For example, a name with no row makes next() return false and the method returns 0.
   */
  public int findShippingId(String shipping)
  {
    shippingField.setString2(shipping);

    if (!conditionApplied)
    {
      applyCondition();
    }

    // The select runs on each call with the name just set, while the condition is prepared only
    // the first time.
    dataSet.selectWithRetryNoRefresh();

    try
    {
      if (!dataSet.next())  return 0;
      else  return shippingIdField.getInt();
    }
    catch (Exception x)
    {
      return 0;
    }
  }

  /**
   * Returns the existing ID when the name is found. Otherwise it saves a new row with name and
   * code and reads the ID afterwards. If the save throws, 0 is returned.
   */
  public int addShipping(String shipping, String code)
  {
    int shippingId = findShippingId(shipping);
    if (shippingId == 0)
    {
      try
      {
        shippingField.setValue(shipping);
        codeField.setValue(code);
        dataSet.save2(false, true, true);
      }
      catch (Exception x)
      {
        LatteOut.println("Exception add shipping");
        return 0;
      }
      // The new id is read from the SHIPPING_ID field once save2 returns without throwing.
      shippingId = shippingIdField.getInt();
    }
    return shippingId;
  }
}
