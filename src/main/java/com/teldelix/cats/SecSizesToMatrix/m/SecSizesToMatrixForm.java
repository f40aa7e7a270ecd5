/*
 * Every method shares secSizesToMatrixQuery, the form's own dataset, and each one clears its
 * conditions, adds its own and reselects, so any call replaces the rows the form held before.
 * listSecSizesToMatrix returns each link as a two-element Vector, and listSecSizesByMatrix returns
 * the SECSIZES_ID strings for one matrix. addLink refuses a pair that already exists and writes a
 * new one through the bound fields, removeLink deletes a matching row, and isSecSizeUsed tells
 * whether any row holds a given SECSIZES_ID.
 */
package com.teldelix.cats.SecSizesToMatrix.m;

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
import java.util.Vector;

import javax.help.HelpBroker;

/**
 * Catalog panel for the SECSIZESTOMATRIX link table, which pairs a SECSIZES_ID with a
 * SECSIZESMATRIX_ID.
 */
public class SecSizesToMatrixForm extends CatalogPanel {
	private FormColumn 	linkIdField;
	private FormColumn 	secSizesIdField;
	private FormColumn 	matrixIdField;
	private UpdatableQuery 		secSizesToMatrixQuery = null;
	/**
	 * These column names must match the SECSIZESTOMATRIX block built in the constructor, because
	 * the three id fields are looked up from it by name.
	 */
	private FormColumn[] fieldDefs = {
		new FormColumn("SECSIZESTOMATRIX","SECSIZESTOMATRIX_ID",true,	0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,	LABundle.getLAString(1), LABundle.getLAString(1),"helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),
		new FormColumn("SECSIZESTOMATRIX","DLM",	false,	0,0,true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,	"", "","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null),
		new FormColumn("SECSIZESTOMATRIX","SECSIZES_ID",false,	0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,	LABundle.getLAString(1), LABundle.getLAString(1),"helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),
		new FormColumn("SECSIZESTOMATRIX","SECSIZESMATRIX_ID",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,	LABundle.getLAString(1), LABundle.getLAString(1),"helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),
	};//fieldDefs
	
	public SecSizesToMatrixForm(DatabaseConnection db, int viewType, HelpBroker hb, LicensedAction lic, int instanceID, Color bgColor) throws Exception {
		super(db,LABundle.getLAString(2),viewType,hb,lic,instanceID,bgColor);
		setNodes(new FormBlock[]
		{
			new FormBlock(db,"SECSIZESTOMATRIX", false, null,null,"SECSIZESTOMATRIX_ID",null,null,0,0,0,0,0,0,10,2,margins, fieldDefs, null),
		});
		// initialize field variables
		linkIdField		= getField("SECSIZESTOMATRIX_ID");
		secSizesIdField	= getField("SECSIZES_ID");
		matrixIdField	= getField("SECSIZESMATRIX_ID");
		// The dataset is taken after setNodes, so it is the one behind the block, and every method
		// below selects and edits rows through it.
		secSizesToMatrixQuery = getDataSet();
	}//constructor
		
//--------------------------------------------------------------------------
	public Vector listSecSizesToMatrix() 
	{
		Vector SecSizesToMatrix = new Vector();
		Vector temp;
		try{
			secSizesToMatrixQuery.clearConditions();
			secSizesToMatrixQuery.selectWithRetry();
			// Each next() moves the bound fields to the next row, so the field reads below return
			// that row's values.
			while(secSizesToMatrixQuery.next())
			{
				// A new Vector is made for each row. For example, a row linking size 3 to matrix 5
				// adds the entry ["3","5"].
				temp = new Vector();
				temp.addElement(secSizesIdField.getValue().getString());
				temp.addElement(matrixIdField.getValue().getString());
				SecSizesToMatrix.addElement(temp);
			}
			return SecSizesToMatrix;
		}//try
		catch(Exception e)
		{
			LatteOut.println("Get SecSizes Matrix Exception!!!");
			// Unlike findMatrixId-style lookups that return a default, a failure here reaches the
			// caller as an unchecked exception instead of a partial list.
			throw new RuntimeException("Get SecSizes Matrix Exception: " + e, e);
		}//catch
	}//listSecSizesToMatrix
//--------------------------------------------------------------------------
	public boolean addLink(int secsizeId, String matrixId) 
	{
		try{		// check if we already have a link with those values
			secSizesToMatrixQuery.clearConditions();
			// new Integer throws NumberFormatException on non-numeric text, such as a matrixId of
			// "abc", and the catch below turns that into false.
			secSizesToMatrixQuery.addEqualityCondition("SECSIZESTOMATRIX","SECSIZES_ID","=",new Integer(secsizeId).toString());
			// Parsing normalises the id, so "07" is matched as "7".
			secSizesToMatrixQuery.addEqualityCondition("SECSIZESTOMATRIX","SECSIZESMATRIX_ID","=",new Integer(matrixId).toString());
			secSizesToMatrixQuery.selectWithRetry();
			// Any matching row means the pair is already linked, so the method returns false
			// without writing anything.
			if(secSizesToMatrixQuery.next())
				return false;

			secSizesToMatrixQuery.commit();

			// The new link is written through the bound fields by tryUpdate.
			secSizesIdField.setValue(""+secsizeId);
			matrixIdField.setValue(""+matrixId);

			tryUpdate();

		}//try
		catch(Exception e)
		{
			LatteOut.println("Add SecSizesToMatrix Exception!!! "+e);
			e.printStackTrace();
			return false;
		}//catch
	// true is reached only when no row matched and tryUpdate threw nothing.
	return true;
	}//addLink
//--------------------------------------------------------------------------
	public boolean removeLink(int matrixId, String SecSize) 
	{
		try{
			secSizesToMatrixQuery.clearConditions();
			secSizesToMatrixQuery.addEqualityCondition("SECSIZESTOMATRIX","SECSIZES_ID","=",""+matrixId);
			// Non-numeric text in SecSize makes new Integer throw, and the catch below returns
			// false.
			secSizesToMatrixQuery.addEqualityCondition("SECSIZESTOMATRIX","SECSIZESMATRIX_ID","=",""+new Integer(SecSize));
			secSizesToMatrixQuery.selectWithRetry();
			// When no row matches, nothing is deleted and false is returned. Otherwise the row the
			// cursor sits on after the first next() is removed.
			if(secSizesToMatrixQuery.next()==false) return false;
			secSizesToMatrixQuery.deleteRow();
		}
		catch(Exception e)
		{
			LatteOut.println("Remove SECSIZESTOMATRIX Exception!!!");
			return false;
		}
	return true;
	}//removeLink
//--------------------------------------------------------------------------
	public Vector listSecSizesByMatrix(String SSizeId) {
		Vector SecSizes = new Vector();
		try{
			secSizesToMatrixQuery.clearConditions();
			// A non-numeric SSizeId throws NumberFormatException here, which the catch rethrows
			// wrapped in a RuntimeException.
			secSizesToMatrixQuery.addEqualityCondition("SECSIZESTOMATRIX","SECSIZESMATRIX_ID","=",""+new Integer(SSizeId));
			secSizesToMatrixQuery.selectWithRetry();
			while(secSizesToMatrixQuery.next())  SecSizes.addElement(secSizesIdField.getValue().getString());
		}
		catch(Exception e)
		{
		LatteOut.println("SecSizesToMatrix.getSecSizesMatrix(...) Exception!!!");
		throw new RuntimeException("SecSizesToMatrix.getSecSizesMatrix(...) Exception: " + e, e);
		}
	return SecSizes;
	}//listSecSizesByMatrix
//--------------------------------------------------------------------------
	public boolean isSecSizeUsed(int secsizeId)
	{
		// The condition is bound to secSizesIdField, and the id is placed in that field before the
		// select runs.
		Condition cond=new Condition(secSizesIdField);
		cond.setExpression(secSizesIdField) ;
		secSizesIdField.setValue(new Integer(secsizeId));
		secSizesToMatrixQuery.clearConditions();
		secSizesToMatrixQuery.addCondition(cond);
		// selectWithRetry sits outside the try, so an exception it throws reaches the caller
		// instead of the catch below.
		secSizesToMatrixQuery.selectWithRetry();
		try{
			// One matching row is enough. For example, id 4 with any link row holding SECSIZES_ID
			// 4 gives true.
			if (secSizesToMatrixQuery.next()) return true;
			else return false;
		}
		catch(Exception e){
			// A failure while reading rows counts as in use.
			return true;
		}

	}//isSecSizeUsed
//--------------------------------------------------------------------------	
} //com.teldelix.cats.SecSizesToMatrix.m.SecSizesToMatrixForm
