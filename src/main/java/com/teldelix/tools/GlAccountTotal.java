package com.teldelix.tools;

/**
 * Holds the debit and credit totals and a description for one glAcctId.
 */
public class GlAccountTotal 
{
	protected int glAcctId = 0;
	protected double totCredit = 0.0;
	protected double totDebit = 0.0;
	protected String description = "";
		
	/**
	 * Debit comes before credit in the arguments, although the fields are declared credit first.
	 * Callers must keep that order.
	 */
	public GlAccountTotal(int glAccountId, double debit, double credit, String desc)
	{
		glAcctId = glAccountId;
		totDebit = debit;
		totCredit = credit;
		description = desc;
	}

	/**
	* @see java.lang.Object#toString()
	*/
	public String toString()
	{
		return new String("\n[glAcctID = " + glAcctId + " totDebit = " +
			totDebit + " totCredit = " + totCredit + "\ndescription = " + 
			description + "]");
	}

	/**
	* Returns the glAcctId.
	* @return int
	*/
	public int getGlAcctId()
	{
		return glAcctId;
	}

	/**
	* Returns the totCredit.
	* @return double
	*/
	public double getTotCredit()
	{
		return totCredit;
	}

	/**
	* Returns the totDebit.
	* @return double
	*/
	public double getTotDebit()
	{
		return totDebit;
	}

	/**
	* Returns the description.
	* @return String
	*/
	public String getDescription()
	{
		return description;
	}
}
