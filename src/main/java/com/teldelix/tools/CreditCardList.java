/*
 * Searches a Vector of CreditCard entries from the front. The id lookups return a value from the
 * first card with that id, and findCardId returns the id of the first card whose range holds a
 * number. A miss gives an empty string or zero, the same as a stored zero.
 */
package com.teldelix.tools;

import com.qualavan.util.LatteOut;

import java.util.Vector;

public class CreditCardList extends Vector
{

	public CreditCardList()
	{
		super();
	}

	public String getCardName(int findID)
	{
		for(int i =0; i<this.size(); i++)
		{
			if(((CreditCard) (this.elementAt(i))).matchesId(findID))
				return ((CreditCard) (this.elementAt(i))).getCreditCardName();
		}

		return "";

	}

	public double getDeductPercent(int cardID)
	{
		for(int i=0;i<this.size(); i++)
		{
			if(((CreditCard) (this.elementAt(i))).matchesId(cardID))
				return ((CreditCard) (this.elementAt(i))).getPercentDeduct();
		}

		return (0);
	}


	public double getCommissionPercent(int cardID)
	{
		for(int i=0;i<this.size(); i++)
		{
			if(((CreditCard) (this.elementAt(i))).matchesId(cardID))
				return ((CreditCard) (this.elementAt(i))).getPercentCommission();
		}

		return (0);
	}


	/**
	 * When ranges overlap, the card added earliest wins.
	 */
	public int findCardId(String cardNum)
	{
		for(int i=0; i<this.size(); i++)
		{
			if(((CreditCard) (this.elementAt(i))).matchesNumberRange(cardNum))
			{
				LatteOut.println("((CreditCardCatalogObject)elementAt(i)).getCreditCardId() = " + ((CreditCard) (this.elementAt(i))).getCreditCardId());
				return ((CreditCard) (this.elementAt(i))).getCreditCardId();
			}
		}

		return 0;
	}


	


}
