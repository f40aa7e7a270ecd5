/*
 * Holds the display texts for the store-permit screens, mostly English with a few Japanese rows,
 * and hands them to its LABundle parent by overriding getContents.
 */
package com.teldelix.cats.StorePermits.m;

public class StorePermitsBundle extends LABundle {
	/**
	 * Rows are identified by position, as the trailing comments show, and row 0 is a placeholder.
	 * Each key is empty and the text sits in the second column, so adding a row anywhere but the
	 * end shifts every later slot.
	 */
	private Object[][] storePermitContents = 
	{
		{"","Zero not used"},
		{"","Store Permits"},			//title
		{"","Permit Date"},			//permitDateColon
		{"","Date permit issued"},		//permitDateToolTip
		{"","店舗:"},						//storesColon
		{"","Store permit is for"},		//storesToolTip
		{"","Permit:"},					//permitColon
		{"","Permit information"},			//permitToolTip
		{"","注釈："},							//notesColon
		{"","ラインに関する注釈"},				//notesToolTip
		
		{"","Store Permits Catalog"},
		{"","この店鋪地区を参照する店鋪が少なくとも１つ存在します。"},
		{"","送り状形式:"},
		{"","Invoice type permit is for"},
		{"","Inactive "},				//Inactive
		{"","Series:"},
		{"","Document series"},
		{"","元："},
		{"","Starting serial number"},
		{"","先:"},
		{"","Ending serial number"},
		{"","Notes about the Permit"},
		{"","These numbers are already used for this store and series!!"},
		{"","You cannot delete store permit records."},
		{"","Could not update register after three tries!!"}
	};
	
	@Override
	protected Object[][] getContents()
	{
		return storePermitContents;
	}
}
