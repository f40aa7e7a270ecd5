/*
 * Maintains the SIZESTOSIZERUN link table, where each row ties a SIZES_ID to a SIZERUN_ID with a
 * QTY, through a one-block catalog form. Every method shares one query and the field handles
 * fetched in the constructor. Most methods clear the conditions and select afresh. containsSizeRun
 * and containsSizeAndRun instead reuse a prepared select across calls and rebuild it only when the
 * two keyed flags show another filter has replaced it. updateQty relies on containsSizeAndRun
 * leaving the cursor on the matched row before it writes QTY.
 */
package com.teldelix.cats.SizesToSizeRun.m;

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

public class SizesToSizeRunForm extends CatalogPanel {
	/**
	 * Holds the form's data set from the end of the constructor on; any method that changes its
	 * conditions must reset the keyed flags.
	 */
	private UpdatableQuery sizesToSizeRunQuery = null;
	private FormColumn idAttr;
	private FormColumn sizesAttr;
	private FormColumn sizeRunAttr;
	private FormColumn qtyAttr;
	/**
	 * These flags record which prepared select sizesToSizeRunQuery holds. Each prepare method clears the other
	 * flag. Methods that call clearConditions directly clear both flags.
	 */
	boolean sizeRunOnlyKeyed=false;
	boolean sizesAndRunKeyed=false;
	/**
	 * The title comes from LABundle index 1. The ID and QTY columns default to 0.
	 */
	public SizesToSizeRunForm(DatabaseConnection dbCon, int linkType,HelpBroker helper,LicensedAction helpAction,int horizontalAncor,Color background) throws Exception  {
				super(dbCon,LABundle.getLAString(1),linkType, helper,helpAction,horizontalAncor,background);
				FormColumn[] attributes= {
					new FormColumn("SIZESTOSIZERUN","SIZESTOSIZERUN_ID",true, 0,0,true,new
								   Integer(0),null,null,false,
								   false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0,0,10,2,margins,false,false,0,null),
					new FormColumn("SIZESTOSIZERUN","DLM",false,0,0,true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0,0,10,1,margins,false,false,0,null),
					new FormColumn("SIZESTOSIZERUN","SIZES_ID",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0,0,10,2,margins,false,false,0,null),
					new FormColumn("SIZESTOSIZERUN","SIZERUN_ID",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0,0,10,2,margins,false,false,0,null),
					new FormColumn("SIZESTOSIZERUN","QTY",false,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,0,0,0,0,0,10,2,margins,false,false,0,null)
				};

				setNodes( new FormBlock[]
					{
						new FormBlock(dbCon,"SIZESTOSIZERUN",false,null , null, "SIZESTOSIZERUN_ID", null, null, 0, 0, 0, 0,
									  0, 0, 10, 2, margins,  attributes , null)
					}
						); // end setNodes
				// These handles are read back with getField after setNodes has installed the
				// block, and they carry the current row's values after each next().
				idAttr=getField("SIZESTOSIZERUN_ID");
				sizesAttr=getField("SIZES_ID");
				sizeRunAttr=getField("SIZERUN_ID");
				    qtyAttr=getField("QTY");
				// sizesToSizeRunQuery is shared by every method below, so each call replaces the previous
				// conditions.
				sizesToSizeRunQuery = getDataSet();

		}

	
	/**
	 * Selects every row unfiltered and returns [sizes id, size-run id] string pairs. Both keyed
	 * flags are cleared because the prepared filter is discarded. On exception it returns the
	 * pairs collected so far.
	 */
	public Vector getSizeRunRows() {
		Vector sizeRunRows=new Vector();
		try {
		   	sizesToSizeRunQuery.clearConditions();
			sizeRunOnlyKeyed=false;
			sizesAndRunKeyed=false;
	  	 
			sizesToSizeRunQuery.selectWithRetry();
 

		while(sizesToSizeRunQuery.next())
		{	Vector eltSizesRun=new Vector();
		    eltSizesRun.addElement(sizesAttr.getValue().getString());
			eltSizesRun.addElement(sizeRunAttr.getValue().getString());
			sizeRunRows.addElement(eltSizesRun);
		}
	}
  	catch(Exception ex)  {LatteOut.println("Get Sizerun Matrix Exception!!!");
			  }
		
		return sizeRunRows;
		
		}
		
        /**
         * Parses each element as a String holding an integer and adds it to the same size run,
         * ignoring the per-element results. A non-String element throws ClassCastException and a
         * non-numeric one NumberFormatException; neither is caught here, so the loop stops with
         * earlier elements already added.
         */
        public void addSizesToSizeRun(int sizeRunId,Vector elements) {
        	int notDeletedNdx=0;
            for(int i=0;i<elements.size();i++){
            	 addSizeToSizeRun((new Integer((String)elements.elementAt(i))).intValue(),sizeRunId);

            }

        }
        /**
         * Writes a row through two save2 calls placed around setting the two link fields, without
         * checking for an existing pair as addSizeRunIfAbsent does. Returns false after logging
         * and printing the stack trace if any step throws.
         */
        public boolean addSizeToSizeRun(int sizeId,int sizeRunId) {
			try {
				sizesToSizeRunQuery.save2(true,true,false);
				sizesAttr.setInt2(sizeId);
				sizeRunAttr.setInt2(sizeRunId);
				sizesToSizeRunQuery.save2(false,false,true);
			}
			catch(Exception e) {
				LatteOut.println("Add SizesToSizeRun Exception!!!: "+e);
				e.printStackTrace();
				return false;
			}
			return true;
		}
		/**
		 * Turns the size-run id into a string, so 12 becomes "12", and delegates to the
		 * duplicate-checking add.
		 */
		public boolean addSizeRun(int sizesId,int sizeRunId) {
			return addSizeRunIfAbsent(sizesId,new Integer(sizeRunId).toString());
		}
		/**
		 * Refuses duplicates: a match on both ids returns false and writes nothing. Otherwise the
		 * two fields are filled and passed to tryUpdate. Any exception is logged and gives false.
		 */
		public boolean addSizeRunIfAbsent(int sizesId, String sizeRunId) {
			try {
				sizesToSizeRunQuery.clearConditions();
				sizeRunOnlyKeyed=false;
				sizesAndRunKeyed=false;
				sizesToSizeRunQuery.addEqualityCondition("SIZESTOSIZERUN","SIZES_ID","=",new Integer(sizesId).toString());
				sizesToSizeRunQuery.addEqualityCondition("SIZESTOSIZERUN","SIZERUN_ID","=",sizeRunId);
				sizesToSizeRunQuery.selectWithRetry();
				// A returned row means the pair is already linked.
				if(sizesToSizeRunQuery.next() ) {
					return false;
				}
				else {
					sizesToSizeRunQuery.commit();
					sizesAttr.setValue(""+sizesId);
					sizeRunAttr.setValue(""+sizeRunId);
					tryUpdate();
				}
			}
		    catch(Exception ex) {
				LatteOut.println("Add SizesToSizeRun Exception!!!: "+ex);
				ex.printStackTrace();
				return false;
			}
				
			return true;
				
		}
		/**
		 * Deletes the first row matching both ids. Returns false when none match or when sizeRunId
		 * is not an integer, because the parse throws inside the try.
		 */
		public boolean removeSizeRun(int sizesId, String sizeRunId) {
			try {
		   	sizesToSizeRunQuery.clearConditions();
			sizeRunOnlyKeyed=false;
			sizesAndRunKeyed=false;
			sizesToSizeRunQuery.addEqualityCondition("SIZESTOSIZERUN","SIZES_ID","=",""+sizesId);
			// The Integer round-trip normalises the text, so "012" is sent as "12".
			sizesToSizeRunQuery.addEqualityCondition("SIZESTOSIZERUN","SIZERUN_ID","=",""+new Integer(sizeRunId));
	  	 
			sizesToSizeRunQuery.selectWithRetry();
			if(sizesToSizeRunQuery.next())	
			{
				sizesToSizeRunQuery.deleteRow();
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
		 * Returns one two-element Vector per row of the given size run, [sizes id, qty], both as
		 * strings. A non-numeric sizeRunId or any select failure is logged, and the pairs gathered
		 * so far are returned.
		 */
		public Vector getSizesForSizeRun(String sizeRunId) {
				Vector sizes=new Vector();
                                Object sizesAndQtyVector=null;
				try {
		   	sizesToSizeRunQuery.clearConditions();
			sizeRunOnlyKeyed=false;
			sizesAndRunKeyed=false;
			sizesToSizeRunQuery.addEqualityCondition("SIZESTOSIZERUN","SIZERUN_ID","=",""+new Integer(sizeRunId));
			sizesToSizeRunQuery.selectWithRetry();
		    while(sizesToSizeRunQuery.next())
		{   
			Vector sizesAndQty=new Vector();
                        sizesAndQty.addElement(sizesAttr.getString());
                        sizesAndQty.addElement(qtyAttr.getString());
			sizes.addElement(sizesAndQty);
			
		}
			}
			catch(Exception e) {
				LatteOut.println("SizesToSizeRun.getSizesMatrix(...) Exception!!!");
				LatteOut.println("e = "+e);
				e.printStackTrace();
			}
			return sizes;
				
		}
	/**
	 * Sets sizesAttr to the wanted id, builds a condition from that field and reports whether any
	 * row has this SIZES_ID. Both keyed flags are cleared because the prepared filter is replaced.
	 * selectWithRetry sits outside the try, so its exceptions reach the caller.
	 */
	public boolean containsSize(int sizesId) {
		sizesAttr.setValue(new Integer(sizesId));
		   com.qualavan.db.Condition cond = new Condition(sizesAttr);
		   cond.setExpression(sizesAttr);
		   sizesToSizeRunQuery.clearConditions();
		   sizeRunOnlyKeyed=false;
		   sizesAndRunKeyed=false;
		   sizesToSizeRunQuery.addCondition(cond);
		   sizesToSizeRunQuery.selectWithRetry();
			try {
		   if(sizesToSizeRunQuery.next() )
			   return true;
		   else
			   return false;
			}
			catch(Exception ex) {
				return true;
			}
		}

        /**
         * Replaces the conditions with a single SIZERUN_ID condition built from sizeRunAttr and
         * prepares the select once, so later lookups only change the field value. The flag is set
         * after the try, whether or not prepareSelect succeeded.
         */
        void prepareSizeRunQuery(){

            sizesAndRunKeyed=false;
            Condition cond=new Condition(sizeRunAttr);
            cond.setExpression(sizeRunAttr);
            sizesToSizeRunQuery.clearConditions();
            sizesToSizeRunQuery.addCondition(cond);
            try {
               sizesToSizeRunQuery.prepareSelect();
            }catch (Exception x) {
                LatteOut.println("Exception x = "+x);
            }
            sizeRunOnlyKeyed=true;
        }

    /**
     * Prepares the SIZERUN_ID filter lazily, then sets the key and runs the prepared select. For
     * example, containsSizeRun(4) followed by containsSizeRun(9) prepares once and selects twice,
     * unless some other method resets the flag in between.
     */
    public boolean containsSizeRun(int sizeRunId) {
           if (!sizeRunOnlyKeyed) prepareSizeRunQuery();
            // The key is set after any prepare, so the select that follows uses this call's id.
            sizeRunAttr.setInt2(sizeRunId);
            try {
               sizesToSizeRunQuery.selectWithRetryNoRefresh();
               if(sizesToSizeRunQuery.next()) return true;
               else
               return false;
            }
            catch (Exception ex) {
                return true;
            }
    }

       /**
        * Changes QTY only when the pair exists. containsSizeAndRun leaves the cursor on the
        * matching row, so the qty passed to tryUpdate belongs to that row. When the pair is
        * absent, nothing is written.
        */
       public void updateQty(int sizeRunId,int sizeId,int qty){
        if(containsSizeAndRun(sizeId,sizeRunId)) {
           qtyAttr.setInt2(qty);
           tryUpdate();
        }
        }


        /**
         * Sets both key fields first, then prepares the two-column filter only if another method
         * has replaced it since the last prepare. The prepared select then runs with the current
         * field values.
         */
        public boolean containsSizeAndRun(int sizeId,int sizeRunId){
        sizesAttr.setInt2(sizeId);
        sizeRunAttr.setInt2(sizeRunId);
        if (!sizesAndRunKeyed) prepareSizeAndRunQuery();

            try {
               sizesToSizeRunQuery.selectWithRetryNoRefresh();
               if(sizesToSizeRunQuery.next()) return true;
               else
               return false;
            }
            catch (Exception ex) {
                return true;
            }

        }

    /**
     * Builds conditions on SIZERUN_ID and SIZES_ID from their fields and prepares the select.
     * sizeRunOnlyKeyed is cleared first because the single-key filter is being replaced.
     * sizesAndRunKeyed is set after the try, whether or not prepareSelect succeeded.
     */
    void prepareSizeAndRunQuery() {
            sizeRunOnlyKeyed=false;
            Condition cond1=new Condition(sizeRunAttr);
            Condition cond2=new Condition(sizesAttr);
            cond1.setExpression(sizeRunAttr);
            cond2.setExpression(sizesAttr);
            sizesToSizeRunQuery.clearConditions();
            sizesToSizeRunQuery.addCondition(cond1);
            sizesToSizeRunQuery.addCondition(cond2);

            try {
              sizesToSizeRunQuery.prepareSelect();
            }catch (Exception x) {
                LatteOut.println("Exception x = "+x);
            }
            sizesAndRunKeyed=true;

        }
}
