/*
 * Pairs a payment type's display name with its numeric id, both fixed at construction, and prints
 * them on separate lines for debugging.
 */
package com.teldelix.tools;

public class PaymentType
{
	protected int  paymentTypeId = 0;
	protected String paymentType = "";
	
	public PaymentType( String type, int id )
	{
		paymentType = type;		
		paymentTypeId = id;
	}
	
	public String getPaymentType()
	{
		return paymentType;
	}
	
	public int getPaymentTypeId()
	{
		return paymentTypeId;
	}
	
	@Override
	public String toString()
	{
		 return "\n" +
		        " paymentTypeID = " + paymentTypeId +
		 	    "\n" +
		        " paymentType = " + paymentType;
	}
	
}
