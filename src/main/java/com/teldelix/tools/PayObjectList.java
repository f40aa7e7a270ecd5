/*
 * Vector of PayObject entries, with helpers that scan, rescale or retag the payments and a clone
 * built element by element.
 */
package com.teldelix.tools;

import java.util.Vector;

public class PayObjectList extends Vector implements Cloneable

{
	
	public PayObjectList(){
		super();
	}

	
	


	public boolean containsPromotionCoupon(String promotionCoupon){

		for (int i = 0; i < this.size(); i++){
		
			if ( ((PayObject) this.elementAt(i)).isPromotionCoupon(promotionCoupon) ){
				return true;
			}
		}

		return false;
	}



	
	/**
	 * Multiplies both the amount and the original amount by thePercent as given. A factor of 0.5
	 * turns 40 into 20, while 50 multiplies by fifty. Entries with an amount of zero are skipped.
	 */
	public void scaleAmounts(double thePercent)
	{
		for(int i=0;i<this.size(); i++ )
		{
			if(((PayObject)elementAt(i)).getAmount()!=0)
			{
				((PayObject) this.elementAt(i)).setAmount(((PayObject) this.elementAt(i)).getAmount() *  thePercent);
				((PayObject) this.elementAt(i)).setOrgAmt(((PayObject) this.elementAt(i)).getOrgAmt() *  thePercent);
			}
		}
	}



	
	public void setPayTypeForAll(int payTypeID)
	{
		for(int i=0;i<this.size(); i++ )
		{
			if(((PayObject)elementAt(i)).getAmount()!=0)
				((PayObject) this.elementAt(i)).setPayTypeID(payTypeID);
		}
	}



	/**
	 * Fills a new list with each element's clone() result rather than the same references.
	 */
	public synchronized Object clone(){
		
		PayObjectList theClone = new PayObjectList();
		
		for ( int i = 0; i < this.size(); i++)
			theClone.add( ((PayObject) this.elementAt(i) ).clone() );
	
		return theClone;	
	}
	

}
