/*
 * Abstract output contract for an X-out report: one method sets up the port, one prints a header,
 * invoice-type, pay-type and currency lines each have a matching End method, and a final call
 * takes one amount; every print method returns a boolean whose meaning each implementation
 * chooses.
 */
package com.teldelix.drivers;

import java.sql.Date;
import java.sql.Time;

public abstract class AbstractXOut
{
	public abstract void  setPort       (boolean portType,int portNum, int speed, String portIP);

	/**
	 * Titles and values arrive as separate string pairs, while dates and times come as java.sql
	 * types placed next to boolean found_ flags.
	 */
	public abstract boolean printXOutBegin
	(
		String company_name     ,
        String xout_date        ,
        String xout_time        ,
        String store_name,
        String transaction_type_description,
        String sales_total_title, String sales_total,
        String tax_total_title, String tax_total,
        String controller_name,
        String total_title, String total,
        String xout_number,
		boolean found_first_transaction,
        Date current_date,
        Date last_zout_date,
		boolean found_last_interval,
		Time current_time,
		Time last_zout_time,
		boolean found_first_bill,
        String first_bill,
        String first_bill_total,
		boolean found_last_bill,
		String last_bill,
		String last_bill_total,
		boolean found_last_used_bill,
		String last_used_bill);

	public abstract
	boolean printInvoiceTypeLine(
		String iCode,
		int iConsec,
		String iName,
		String iDescription,
		double iQty,
		double iAmount);
	public abstract
	boolean printInvoiceTypeLineEnd();
	public abstract
	boolean printPayTypeLine(
	    String payCode,
	    int paySer,
	    double payAmount);
	public abstract
	boolean printPayTypeLineEnd();
	/**
	 * Unlike printPayTypeLine, this takes a type and a name together with a total and a rate.
	 */
	public abstract
	boolean printPayTypeCurrencyLine(
	    String payType,String payName,
	    int paySer,
	    double payTotal,
	    double payRate);
	 public abstract
	 boolean printPayTypeCurrencyLineEnd();
	 public abstract
	 boolean printXOutEnd(double pay_ramake);
}
