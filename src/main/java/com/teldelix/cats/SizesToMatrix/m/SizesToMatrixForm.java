/*
 * Maintains the SIZESTOMATRIX link table, which pairs a SIZES_ID with a SIZESMATRIX_ID, through a
 * one-block catalog form. The constructor builds the columns, fetches the field handles and takes
 * the form's data set as the one shared query. Each public method then clears that query's
 * conditions, adds its own filter, selects, and reads or writes row values through the field
 * handles. Because the query and handles are shared, interleaved calls would overwrite each
 * other's filter and cursor.
 */
package com.teldelix.cats.SizesToMatrix.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;

public class SizesToMatrixForm extends CatalogPanel  {
	private UpdatableQuery sizesToMatrixQuery = null;
	private FormColumn linkIdAttr;
	private FormColumn sizesAttr;
	private FormColumn sizesMatrixAttr;
	
	/**
	 * Column order defines the form block: the ID with default 0, the DLM date, then the two link
	 * ids. The three integer columns take their labels from LABundle index 1, which resolves to
	 * the row-1 text of the loaded table.
	 */
	private FormColumn[] attributes=
	{
		new FormColumn("SIZESTOMATRIX","SIZESTOMATRIX_ID",true, 0,0,true,new
					   Integer(0),null,null,false,
					   false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(1),LABundle.getLAString(1),"helpID",0,0,0,0,0,0,10,2,margins,false,false,0,null),
		new FormColumn("SIZESTOMATRIX","DLM",false,0,0,true,null,null,null,false,
					   false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0,0,10,1,margins,false,false,0,null),
		new FormColumn("SIZESTOMATRIX","SIZES_ID",false,0,0,true,null,null,null,false,
					   false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(1),LABundle.getLAString(1),"helpID",0,0,0,0,0,0,10,2,margins,false,false,0,null),
		new FormColumn("SIZESTOMATRIX","SIZESMATRIX_ID",false,0,0,true,null,null,null,false,
						false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(1),LABundle.getLAString(1),"helpID",0,0,0,0,0,0,10,2,margins,false,false,0,null)
	};

	/**
	 * The panel title comes from LABundle index 2. The three handles are fetched with getField
	 * only after setNodes has installed the block that holds these columns.
	 */
	public SizesToMatrixForm(DatabaseConnection dbCon, int linkType,HelpBroker helper,LicensedAction helpAction,int horizontalAncor,Color background) throws Exception
	{
		super(dbCon,LABundle.getLAString(2),linkType, helper,helpAction,horizontalAncor,background);
		setNodes( new FormBlock[]
			{
				new FormBlock(dbCon,"SIZESTOMATRIX",false,null , null, "SIZESTOMATRIX_ID", null, null, 0, 0, 0, 0,
							  0, 0, 10, 2, margins,  attributes , null)
			} ); // end setNodes
				linkIdAttr=getField("SIZESTOMATRIX_ID");
				sizesAttr=getField("SIZES_ID");
				sizesMatrixAttr=getField("SIZESMATRIX_ID");
				// Every method below shares sizesToMatrixQuery and clears its conditions before selecting, so
				// each call replaces the previous filter.
				sizesToMatrixQuery = getDataSet();

		}


	/**
	 * Selects every row with no filter and returns one two-element Vector per row, [sizes id,
	 * matrix id], both as strings. On any exception it logs and returns the rows gathered so far,
	 * which may be none.
	 */
	public Vector getSizesMatrixRows() {
		Vector sizesMatrixRows=new Vector();
		try {
		   	sizesToMatrixQuery.clearConditions();
	  	 
			sizesToMatrixQuery.selectWithRetry();
 

		while(sizesToMatrixQuery.next())
		{	Vector matrixElement=new Vector();
			matrixElement.addElement(sizesAttr.getValue().getString());
			matrixElement.addElement(sizesMatrixAttr.getValue().getString());
			sizesMatrixRows.addElement(matrixElement);
		}
	}
  	catch(Exception ex)  {LatteOut.println("Get Sizes Matrix Exception!!!");
		  }

		return sizesMatrixRows;

		}
		
		/**
		 * Turns the matrix id into its decimal string, so 7 becomes "7", and delegates to the
		 * string overload.
		 */
		public boolean addSizesToMatrixById(int sizesId,int sizesMatrixId) {
			return addSizesToMatrix(sizesId,new Integer(sizesMatrixId).toString());
		}
		/**
		 * Returns false without writing when a row with this exact pair already exists or when
		 * anything throws. Otherwise it fills the two link fields, hands them to tryUpdate and
		 * returns true.
		 */
		public boolean addSizesToMatrix(int sizesId, String sizesMatrixId) {
			try {
				sizesToMatrixQuery.clearConditions();
				sizesToMatrixQuery.addEqualityCondition("SIZESTOMATRIX","SIZES_ID","=",new Integer(sizesId).toString());
				sizesToMatrixQuery.addEqualityCondition("SIZESTOMATRIX","SIZESMATRIX_ID","=",sizesMatrixId);
				sizesToMatrixQuery.selectWithRetry();
				// A hit on the two-column filter means the link already exists, so duplicates are
				// refused.
				if(sizesToMatrixQuery.next() ) {
					return false;
				}
				else {
					sizesToMatrixQuery.commit();
					sizesAttr.setValue(""+sizesId);
					sizesMatrixAttr.setValue(""+sizesMatrixId);
					tryUpdate();
				}
			}
		    catch(Exception ex) {
				LatteOut.println("Add SizesToMatrix Exception!!!");
				return false;
			}
		
			// IF WE GOT AS FAR AS HERE, THEN THAT MUST BE SOMETHING GOOD
				
			return true;
				
		}
		/**
		 * Deletes only the first row that matches both ids. Returns false when none match or when
		 * sizesMatrixId does not parse as an integer, because the NumberFormatException is thrown
		 * inside the try.
		 */
		public boolean removeSizesToMatrix(int sizesId, String sizesMatrixId) {
			try {
		   	sizesToMatrixQuery.clearConditions();
			sizesToMatrixQuery.addEqualityCondition("SIZESTOMATRIX","SIZES_ID","=",""+sizesId);
			// The Integer round-trip normalises the id text, so "007" is sent as "7".
			sizesToMatrixQuery.addEqualityCondition("SIZESTOMATRIX","SIZESMATRIX_ID","=",""+new Integer(sizesMatrixId));
	  	 
			sizesToMatrixQuery.selectWithRetry();
			if(sizesToMatrixQuery.next())	
			{
				sizesToMatrixQuery.deleteRow();
			}
			else {
				return false;
			}
		}
			catch(Exception e) { 
				LatteOut.println("Remove SIZESTOMATRIX Exception!!!");
				return false;
			}
			// OPERATION SUCCESSFUL IF WE GOT AS FAR AS HERE
			return true;
				
		}
		/**
		 * Returns the SIZES_ID strings linked to one matrix, in query order. A non-numeric
		 * matrixId throws inside the try, so the result is an empty Vector.
		 */
		public Vector getSizesForMatrix(String matrixId) {
				Vector sizes=new Vector();
				try {
		   	sizesToMatrixQuery.clearConditions();
			sizesToMatrixQuery.addEqualityCondition("SIZESTOMATRIX","SIZESMATRIX_ID","=",""+new Integer(matrixId));
			sizesToMatrixQuery.selectWithRetry();
		while(sizesToMatrixQuery.next())
		{
			sizes.addElement(sizesAttr.getValue().getString());
		}
			}
			catch(Exception e) {
				LatteOut.println("SizesToMatrix.getSizesMatrix(...) Exception!!!");
			}
			return sizes;
				
		}
	/**
	 * Builds a condition from sizesAttr with sizesAttr as its expression, sets the field to
	 * sizesId, and reports whether the select returns any row. selectWithRetry runs outside the
	 * try, so any exception it throws reaches the caller.
	 */
	public boolean containsSize(int sizesId) {
		   com.qualavan.db.Condition cond = new Condition(sizesAttr);
		   cond.setExpression(sizesAttr);
		   sizesAttr.setValue(new Integer(sizesId));
		   sizesToMatrixQuery.clearConditions();
		   sizesToMatrixQuery.addCondition(cond);
		   sizesToMatrixQuery.selectWithRetry();
			try {
		   if(sizesToMatrixQuery.next() )
			   return true;
		   else
			   return false;
			}
			catch(Exception ex) {
				return true;
			}
		}

}
