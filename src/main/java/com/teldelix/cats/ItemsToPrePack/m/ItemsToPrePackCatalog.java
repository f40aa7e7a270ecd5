/*
 * Rows of ITEMSTOPREPACK pair an item id with a prepack id and a quantity, and this catalog adds,
 * deletes and looks up those rows for its callers. Bulk reads rebuild the query's conditions and
 * return ids as strings inside Vectors. Yes-or-no lookups reuse a prepared select and only change
 * field values between calls. Database errors never escape: each method logs them or turns them
 * into a fixed return value.
 */
package com.teldelix.cats.ItemsToPrePack.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.ItemLine;
import com.teldelix.tools.ItemsVector;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * Every method works through the single itemsToPrePackQuery, so each call replaces the conditions and cursor
 * left by the previous one. Read any results before calling another method.
 */
public class ItemsToPrePackCatalog extends CatalogPanel
{

	/**
	 * Assigned in the constructor after setNodes. Every method below runs its selects, cursor
	 * moves and writes through this one query.
	 */
	private UpdatableQuery itemsToPrePackQuery=null;
	/**
	 * The five ITEMSTOPREPACK columns the form block is built from. The constructor looks fields
	 * up by these column names, so a renamed column must match its getField call.
	 */
	private FormColumn[] columns=
	{
		new FormColumn("ITEMSTOPREPACK","ITEMSTOPREPACK_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),
		new FormColumn("ITEMSTOPREPACK","DLM",false,0,0,true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null),
		new FormColumn("ITEMSTOPREPACK","ITEMS_ID",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),
		new FormColumn("ITEMSTOPREPACK","PREPACK_ID",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),
		new FormColumn("ITEMSTOPREPACK","QTY",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),
	};
	
	/**
	 * Resolved by column name in the constructor. The methods set and read these fields to move
	 * values into and out of the current row of itemsToPrePackQuery.
	 */
	private FormColumn ownIdField;
	private FormColumn itemIdField;
	private FormColumn prepackIdField;
	private FormColumn qtyField;

	/**
	 * These flags record which prepared filter itemsToPrePackQuery currently holds. Code that installs other
	 * conditions drops both, so the next lookup rebuilds its own filter.
	 */
	boolean prepackFilterActive=false;
	boolean pairFilterActive=false;

	public ItemsToPrePackCatalog(DatabaseConnection dbConnection, int stationNumber, HelpBroker helpBroker, LicensedAction settingsLA, int windowMode, Color titlesColor) throws Exception
	{
		// Row 1 of the locale's LABundle supplies the panel title.
		super(dbConnection,LABundle.getLAString(1),stationNumber,helpBroker, settingsLA, windowMode, titlesColor);
		setNodes(new FormBlock[] 
		{
			new FormBlock(dbConnection,"ITEMSTOPREPACK",false,null,null,"ITEMSTOPREPACK_ID",null,null,0,0,0,0,0.0,0.0,10,2,margins,columns,null)
		});
		// These lookups follow setNodes, which installs the block that holds the columns they
		// name.
		ownIdField=getField("ITEMSTOPREPACK_ID");
		itemIdField=getField("ITEMS_ID");
		prepackIdField=getField("PREPACK_ID");
		qtyField=getField("QTY");

		itemsToPrePackQuery=getDataSet();
	}
	/**
	 * Selects every row with no conditions and returns one two-element Vector per row, with the
	 * item id string first and the prepack id string second. For example, ITEMS_ID 12 and
	 * PREPACK_ID 5 give ["12","5"]. On an exception it returns the rows gathered so far, which may
	 * be none.
	 */
	public Vector getPrepackMatrix()
	{
		prepackFilterActive=false;
		pairFilterActive=false;
		Vector endMatrix=new Vector();
		try
		{
			itemsToPrePackQuery.clearConditions();
			itemsToPrePackQuery.selectWithRetry();
			while (itemsToPrePackQuery.next())
			{
				Vector matrixItem=new Vector();
				matrixItem.addElement(itemIdField.getValue().getString());
				matrixItem.addElement(prepackIdField.getValue().getString());
				endMatrix.addElement(matrixItem);
			}
			
		}
		catch (Exception x)
			{
			LatteOut.println("Get Prepack Matrix Exception!!!");
			}
		return endMatrix;
	}
	
	/**
	 * Inserts one row per ItemLine under the given prepack, in vector order, using each line's
	 * item id and quantity. insertItem only logs a failed row, and the loop goes on, so the caller
	 * cannot tell which rows were written.
	 */
	public void addPrepackItems(int prepack,ItemsVector itemsVector)
	  {
		int removed=0;
		int errors=0;
		ItemLine itemLine=null;
		for (int ix=0;ix<itemsVector.size();ix++)
		{
			itemLine=(ItemLine) itemsVector.elementAt(ix);
			insertItem(itemLine.getItemsId(),prepack,itemLine.getQty());
		}
	  } 


	  /**
	   * Writes a new row without checking for an existing pair, unlike addItem. The three fields
	   * are set between the two save2 calls. Any exception is logged with its stack trace and
	   * yields false.
	   */
	  public boolean insertItem(int itemsId,int prepackId, int qty)
	    {
		try
			{
			itemsToPrePackQuery.save2(true,true,false);
			itemIdField.setInt2(itemsId);
			prepackIdField.setInt2(prepackId);
			qtyField.setInt2(qty);
			itemsToPrePackQuery.save2(false,false,true);
			return true;
			}
		catch (Exception x)
			{
			LatteOut.println("Add ItemsToPrePack Exception!!!: "+x);
			x.printStackTrace();
			return false;
			}
	   }
	/**
	 * Converts the int to its decimal string, so addItemByPrepackId(12, 5) runs addItem(12, "5").
	 */
	public boolean addItemByPrepackId(int itemsId, int prepackId)
	{
		return addItem(itemsId,new Integer(prepackId).toString());
	}

	/**
	 * Adds the pair only if no row already matches both ids. It selects on ITEMS_ID and PREPACK_ID
	 * and returns false as soon as a row comes back. QTY is not set here. Any exception is logged
	 * and returns false.
	 */
	public boolean addItem(int itemsId, String prepackId)
	{
	  prepackFilterActive=false;
	  pairFilterActive=false;
	  try
		{
		itemsToPrePackQuery.clearConditions();
        itemsToPrePackQuery.addEqualityCondition("ITEMSTOPREPACK","ITEMS_ID","=",new Integer(itemsId).toString());
        itemsToPrePackQuery.addEqualityCondition("ITEMSTOPREPACK","PREPACK_ID","=",prepackId);
		itemsToPrePackQuery.selectWithRetry();
		// the pair is already stored
		if (itemsToPrePackQuery.next()) return false;
	    itemsToPrePackQuery.commit();
		// Values go in as strings through setValue, unlike the setInt2 calls in insertItem, and
		// are then passed on through tryUpdate.
		itemIdField.setValue(""+itemsId);
		prepackIdField.setValue(""+prepackId);
		tryUpdate();
		return true;
		}
	  catch (Exception x) {LatteOut.println("Add ItemsToPrePack Exception!!!: "+x);x.printStackTrace();return false;}
	}
	/**
	 * Deletes each row whose PREPACK_ID matches. The string is parsed as an Integer and turned
	 * back into text, so "007" filters on 7. A non-numeric value throws, the exception is caught,
	 * and the method returns false.
	 */
	public boolean  removePrepack(String prepackId)
	{
		prepackFilterActive=false;
		pairFilterActive=false;
		try
			{
				itemsToPrePackQuery.clearConditions();
				itemsToPrePackQuery.addEqualityCondition("ITEMSTOPREPACK","PREPACK_ID","=",""+new Integer(prepackId));
				itemsToPrePackQuery.selectWithRetry();
				while (itemsToPrePackQuery.next())
					{
					itemsToPrePackQuery.deleteRow();
					}
			}
			catch (Exception x)
				{
				LatteOut.println("Remove Prepack Exception!!!");
				return false;
				}
		  return true;
	}
	/**
	 * Returns the ITEMS_ID strings of the rows in the given prepack, in select order. prepackId is
	 * normalised as in removePrepack. A non-numeric value lands in the catch and yields an empty
	 * Vector.
	 */
	public Vector getItemsMatrix(String prepackId)
	{
		prepackFilterActive=false;
		pairFilterActive=false;
		Vector endMatrix=new Vector();
		try
		{
			itemsToPrePackQuery.clearConditions();
			itemsToPrePackQuery.addEqualityCondition("ITEMSTOPREPACK","PREPACK_ID","=",""+new Integer(prepackId));
			itemsToPrePackQuery.selectWithRetry();
			while (itemsToPrePackQuery.next())
			{
				endMatrix.addElement(itemIdField.getValue().getString());
			}
			
		}
		catch (Exception x)
			{
			LatteOut.println("ItemsToPrePack.getItemsMatrix(...) Exception!!!");
			}
		return endMatrix;
	}

/**
 * Reports whether any row holds this item in any prepack, using a condition built on itemIdField
 * after its value is set. An exception while reading the cursor counts as found and returns true.
 */
public boolean hasItem(int itemId)
	  {
	  prepackFilterActive=false;
	  pairFilterActive=false;
	  itemIdField.setValue(new Integer(itemId));
	Condition itemFilter=new Condition(itemIdField);
	  itemFilter.setExpression(itemIdField);
	  itemsToPrePackQuery.clearConditions();
	  itemsToPrePackQuery.addCondition(itemFilter);
	  itemsToPrePackQuery.selectWithRetry();
	  
	  try
	  {
	  if (itemsToPrePackQuery.next())
		  return true;
	  else return false;
	  }
	  catch (Exception x) { return true; }
	}

	/**
	 * Installs a prepared select filtered on prepackIdField alone. Both flags are cleared first,
	 * so if prepareSelect throws, neither flag is set and the next hasPrepack or hasPrepackWithQty
	 * call tries again.
	 */
	void openPrepackFilter()
	{
	prepackFilterActive=false;
	pairFilterActive=false;
	  Condition wherex=new Condition(prepackIdField);
	  wherex.setExpression(prepackIdField);
	  itemsToPrePackQuery.clearConditions();
	  itemsToPrePackQuery.addCondition(wherex);
	
	  try
	    {
	    itemsToPrePackQuery.prepareSelect();
	    // This is set only when prepareSelect succeeded.
	    prepackFilterActive=true;
	    }
	  catch (Exception x) { LatteOut.println("Exception x = "+x); }
	}

/**
 * After the filter is open, repeat calls skip the rebuild: they only set PREPACK_ID and rerun the
 * prepared select. An exception counts as a match and returns true.
 */
public boolean hasPrepack(int prepackId)
	  {

	if (!prepackFilterActive) openPrepackFilter();
	
	prepackIdField.setInt2(prepackId);
	
	  try
	    {
		itemsToPrePackQuery.selectWithRetryNoRefresh();
		if (itemsToPrePackQuery.next())
			return true;
		else return false;
	    }
	  catch (Exception x) { return true; }
	}
/**
 * Uses the same prepared lookup as hasPrepack, but returns true only when some matching row has
 * QTY above zero. A prepack whose rows all hold 0 gives false, and so does an exception.
 */
public boolean hasPrepackWithQty(int prepackId)
{

	if (!prepackFilterActive) openPrepackFilter();
	
	prepackIdField.setInt2(prepackId);
	
	  try
	    {
		itemsToPrePackQuery.selectWithRetryNoRefresh();
		while (itemsToPrePackQuery.next())
			if (qtyField.getInt()>0)
				return true;
		return false;
	    }
	  catch (Exception x) { return false; }
}

/**
 * Changes QTY only when the pair exists; a missing pair does nothing. The quantity is set after
 * hasItemInPrepack has moved the cursor onto the matching row, then passed through tryUpdate.
 */
public void updateQty(int prepackId, int itemId, int qty)
{
	if (hasItemInPrepack(itemId,prepackId))
	{
		qtyField.setInt2(qty);
		tryUpdate();
	}
}

/**
 * Both ids are set before the filter may be opened, then the prepared select runs, so repeat calls
 * only swap the two values. Returns true when any row matches and false on an exception.
 */
public boolean hasItemInPrepack(int itemId,int prepackId)
{
itemIdField.setInt2(itemId);
prepackIdField.setInt2(prepackId);
if (!pairFilterActive) openItemPrepackFilter();
  try
    {
	itemsToPrePackQuery.selectWithRetryNoRefresh();
	if (itemsToPrePackQuery.next())
		return true;
	else return false;
    }
  catch (Exception x) { return false; }
}
/**
 * Prepares a select filtered on both PREPACK_ID and ITEMS_ID. It clears both flags first and sets
 * pairFilterActive only after prepareSelect succeeds, so after a failure the next call rebuilds
 * the filter.
 */
void openItemPrepackFilter()
{
prepackFilterActive=false;
	pairFilterActive=false;
  Condition wherex=new Condition(prepackIdField);
  wherex.setExpression(prepackIdField);
  Condition where=new Condition(itemIdField);
  where.setExpression(itemIdField);
  itemsToPrePackQuery.clearConditions();
  itemsToPrePackQuery.addCondition(wherex);
  itemsToPrePackQuery.addCondition(where);
  
  try
    {
    itemsToPrePackQuery.prepareSelect();
    pairFilterActive=true;
    }
  catch (Exception x) { LatteOut.println("Exception x = "+x); }
}
}
