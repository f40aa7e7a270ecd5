/*
 * Supplies the localized texts for the top-level account form: the title, the field labels with
 * their longer descriptions, and the validation messages. The form asks for them by number through
 * LABundle.getLAString.
 */
package com.teldelix.cats.GLTopAccounts.m;

public class GLTopAccountsBundle extends LABundle
{
	/**
	 * The form's calls follow this row order. For example, 15, 16 and 17 pick the digits-only,
	 * too-short and too-long messages, and 1 is the title. Inserting or removing a row shifts
	 * every later text.
	 */
	private Object[][] bundleContents =
	{
		{ "", "Zero not used" },
		{ "", "General Ledger Top Level Accounts" },
		{ "", "Account Number:" },
		{ "", "Account Number" },
		{ "", "Abreviation:" },
		{ "", "General Ledger Top Account Abreviation" },
		{ "", "Account:" },
		{ "", "General Ledger Top Account Name" },
		{ "", "Balance Forward:" },
		{ "", "Check if balance for these account are to be carried foward to next year." },
		{ "", "\u6ce8\u91c8\uff1a" },
		{ "", "Notes about the Account" },
		{ "", "Account Type:" },
		{ "", "General Ledger Account Type" },
		{ "", "Account Type" },
		{ "", "You must enter only digits for a number." },
		{ "", "The number is too short" },
		{ "", "The number is too long" },
		{ "", "Balance:" },
		{ "", "Check if this type of account is included in the Balance statement" },
		{ "", "Income:" },
		{ "", "Check if this type of account is included in the Income statement" },
		{ "", "Foward:" },
		{ "", "Check if this balance is carried over to new year" },
		{ "", "Periodic:" },
		{ "", "Check if this account set to zero a the beginning of the year" },
		{ "", "Debit:" },
		{ "", "Check if this type of account normally has a debit balance" },
		{ "", "Credit:" },
		{ "", "Check if this type of account normally has a credit balance" },
		{ "", "Forward:" },
		{ "", "Check if this account is set to zero a the beginning of the year" },
	};

	/**
	 * Returns an Object array containing the contents to be localized.
	 */
	@Override
	protected Object[][] getContents()
	{
		// Returns the array itself rather than a copy, so a caller that changes it changes the
		// bundle.
		return bundleContents;
	}
}
