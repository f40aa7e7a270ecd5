/*
 * Carries the header of one journal entry (store, glCompId, employee, journal type, document date
 * and three texts) plus a list of GlAccountTotal lines added through addItem. The summing methods
 * walk that list, reading each line's credit and debit. toString prints the header followed by the
 * list.
 */
package com.teldelix.tools;

import java.sql.Date;
import java.util.Vector;

public class JournalEntry
{
	/**
	 * INSTANCE VARIABLES
	 */
	protected int storeId               = 0;
	/**
	 * Zero when the seven-argument constructor is used; setGlCompId can set it later.
	 */
	protected int glCompId              = 0;
	protected int employeeId            = 0;
	protected int journalTypeId         = 0;
	protected Date docDate              = null;
	protected String description        = "";
	protected String reference          = "";
	protected String notes              = "";
	protected Vector items              = null;
	
	
	/**
	 * CLASS CONSTRUCTORS
	 */
	public JournalEntry(int inStoreId, int inEmployeeId, int inJournalTypeId, Date inDocDate, String inDescription, String inReference, String inNotes)
	{
		// Delegates with glCompId 0, so header fields are assigned only in the eight-argument
		// constructor.
		this(inStoreId, inEmployeeId, inJournalTypeId, inDocDate, inDescription, inReference, inNotes, 0);
	}
	public JournalEntry(int inStoreId, int inEmployeeId, int inJournalTypeId, Date inDocDate, String inDescription, String inReference, String inNotes, int inGLCompID)
	{
		storeId          = inStoreId          ;
		employeeId       = inEmployeeId       ;
		journalTypeId    = inJournalTypeId    ;
		docDate          = inDocDate          ;
		description      = inDescription      ;
		reference        = inReference        ;
		notes            = inNotes            ;
		glCompId         = inGLCompID         ;

		// Every constructor path creates the list here, so the loops below start from an empty
		// list rather than null.
		items = new Vector();
	}

	
	/**
	 * CLASS METHODS
	 */

	public String toString()
	{
		return new String(
				  "\n"
				+ "[["
				+ "storesID = "                  + storeId
				+ " glCompID = "                 + glCompId
				+ " employeeID = "               + employeeId 
				+ " journalTypeID = "            + journalTypeId
				+ "\n"
				+ "docDate = "                   + docDate
				+ " description = "              + description
				+ "\n"
				+ "reference = "                 + reference
				+ " notes = "                    + notes
				+ "] " 
				+ items
				+ "]");
	}
	public int getStoreId   ()
	{ return storeId ; } 
	public int getGlCompId   ()
	{ return glCompId ; }
	public int getEmployeeId()
	{ return employeeId ; } 
	public int getJournalTypeId     ()
	{ return journalTypeId ; }
	public Date getDocDate ()
	{ return docDate ; }
	public String getDescription     ()
	{ return description ; }
	public String getReference     ()
	{ return reference ; }
	public String getNotes     ()
	{ return notes ; }
	public Vector getItems       ()
	{ return items ; }

	/**
	 * The casts in the summing methods rely on this type. Items added through getItems() skip that
	 * check.
	 */
	public void addItem(GlAccountTotal account)
	{
		items.add(account);
	}
	
	public void setGlCompId (int inGlCompId)
	{ glCompId = inGlCompId ; }

	/**
	 * Sums getTotCredit over all lines. Lines crediting 100 and 25.5 give 125.5, and an empty list
	 * gives 0.
	 */
	public double getTotal()
	{
		double totalAmount = 0;
		int item = 0;
		
		for (item = 0; item < items.size(); item++) {
			totalAmount += ((GlAccountTotal)items.elementAt(item)).getTotCredit();
		}

		return totalAmount;
	}

	/**
	 * Sums getTotDebit over all lines, without subtracting any credits.
	 */
	public double getBalance()
	{
		double totalAmount = 0;
		int item = 0;
		
		for (item = 0; item < items.size(); item++) {
			totalAmount += ((GlAccountTotal)items.elementAt(item)).getTotDebit();
		}

		return totalAmount;
	}
	
	/**
	 * Returns true at the first line with a non-zero debit or credit. An empty list, or one whose
	 * lines are all zero, gives false.
	 */
	public boolean hasAmounts()
	{
		int item = 0;
			
			for (item = 0; item < items.size(); item++) {
				if (((GlAccountTotal)items.elementAt(item)).getTotDebit() != 0) {
					return true;
				}
				if (((GlAccountTotal)items.elementAt(item)).getTotCredit() != 0) {
					return true;
				}
			}
			return false;
	}
	

}
