/*
 * Holds one card type's settings, fixed at construction: id, name, commission and deduction
 * percentages, a code, a card-number range, pay days and a webstore flag. Callers test an instance
 * with matchesId or matchesNumberRange and then read its id, name or percentages; the other fields
 * appear only in toString.
 */
package com.teldelix.tools;

public class CreditCard
{
	
	protected int		creditCardId			= 0;
	protected String	creditCardName			= "";
	protected double	percentCommission		= 0.0f;
	protected double	percentDeduct			= 0.0f;
	protected String	code					= "";
	/**
	 * Lower and upper bounds of the card-number range, kept as text; an empty value on either side
	 * turns range matching off.
	 */
	protected String	beginNum				= "";
	protected String	endNum					= "";
	protected int		payDays					= 0;
	protected boolean	webstore				= false;



	public CreditCard	(int		inCreditCardId,
						 String		inCreditCardName,
						 double		inPercentCommission,
						 double		inPercentDeduct,
						 String		inCode,
						 String		inBeginNum,
						 String		inEndNum,
						 int		inPayDays,
						 boolean	inWebstore)
	{

		creditCardId			 = inCreditCardId;
		creditCardName			 = inCreditCardName;
		percentCommission		 = inPercentCommission;
		percentDeduct			 = inPercentDeduct;
		code					 = inCode;
		beginNum				 = inBeginNum;
		endNum					 = inEndNum;
		payDays		 			 = inPayDays;
		webstore				 = inWebstore;

	}



	public boolean matchesId(int id){
		if (creditCardId == id) return true;
		return false;
	}


	public int getCreditCardId() { return this.creditCardId; }

	public String getCreditCardName() {	return this.creditCardName; }

	public double getPercentDeduct() { return this.percentDeduct; }

	public double getPercentCommission() { return this.percentCommission; }


	/**
	 * Compares text, not numbers, ignoring case and including both bounds. With beginNum "4000"
	 * and endNum "4999", "4123456789" passes because '1' sorts before '9'. "5" fails, and "4" also
	 * fails because it is shorter than "4000".
	 */
	public boolean matchesNumberRange (String cardNumber)
	{
		if(beginNum.length()<1) return false;
		if(endNum.length()<1) return false;
		if((cardNumber.compareToIgnoreCase(beginNum) < 0)||(cardNumber.compareToIgnoreCase(endNum) > 0)) return false;
		return true;
	}


	public String toString()
	{
		return ("\n \n creditCardID = " + creditCardId +
				"\n creditCard = " + creditCardName +
				"\n creditcardPerCom = " + percentCommission +
				"\n creditcardPerDeduct = " + percentDeduct +
				"\n creditcardCode = " + code +
				"\n creditcardBeginNum = " + beginNum +
				"\n creditcardEndNum = " + endNum +
				"\n creditcardPayDays = " + payDays +
				"\n creditcardWebstore = " + webstore);
	}
	    
}
