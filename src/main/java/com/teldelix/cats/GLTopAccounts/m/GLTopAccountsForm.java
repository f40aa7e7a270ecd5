/*
 * Shows and edits the GLTOPACCOUNTS table as a single-block record form: the top-level account
 * number, abbreviation, name, notes, a derived index text and three pairs of checkboxes. The
 * constructor builds the column list and registers it with the panel. It then looks up each column
 * and attaches listeners that set each pair's partner to the opposite value (balance/income,
 * debit/credit, forward/periodic) and rebuild the index text. The account number must be numeric
 * and exactly as long as a length read from the shared GLConfig. This is checked when focus leaves
 * the field and again before an update. findAccountId, addAccountType and addAccount reuse the
 * form's own query to look rows up by account number.
 */
package com.teldelix.cats.GLTopAccounts.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.dialog.Configuration;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.GLConfig;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

public class GLTopAccountsForm extends CatalogPanel
{
	/**
	 * Shared by every instance and loaded from GLConfig by the first form constructed.
	 * topLevelLength is the required account number length used by both validators and stays 0
	 * until then.
	 */
	protected static Configuration config = null;
	protected static int topLevelLength = 0;

	com.teldelix.cats.GLAcctBalances.m.AcctBalance balances = null;

	/**
	 * The form's own data set, taken from getDataSet after setNodes; the lookup methods below
	 * filter and read it directly.
	 */
	UpdatableQuery glTopAccountsQuery = null;
	/**
	 * Set once runAccountQuery has installed the account number condition, so later lookups only
	 * reselect. It is set even when prepareSelect failed.
	 */
	boolean conditionApplied = false;
	/**
	 * While true, every column listener below returns without touching other fields.
	 */
	boolean loading = false;

	Integer rowCount = new Integer(0);

	/**
	 * lineField and topAccountNumField both refer to TOPACCOUNTNUM, and codeField and abbrevField
	 * both refer to ABREV. The lookup methods use the first names, the listeners and validators
	 * the second.
	 */
	FormColumn lineField = null;
	FormColumn codeField = null;
	FormColumn idField = null;
	FormColumn topAccountNumField = null;
	FormColumn abbrevField = null;
	FormColumn indexField = null;
	FormColumn balanceField = null;
	FormColumn incomeField = null;
	FormColumn debitField = null;
	FormColumn creditField = null;
	FormColumn forwardField = null;
	FormColumn periodicField = null;

	BalanceListener balanceListener = null;
	IncomeListener incomeListener = null;

	DebitListener debitListener = null;
	CreditListener creditListener = null;
	ForwardListener forwardListener = null;
	PeriodicListener periodicListener = null;
	boolean verifierSet = false;
	Condition condition = null;

	public GLTopAccountsForm(DatabaseConnection db,
			int mode,
			HelpBroker help,
			LicensedAction validate,
			int tabIndex,
			Color borderColor) throws Exception
	{
		super( db, LABundle.getLAString( 1 ), mode, help, validate, tabIndex, borderColor );

		// Only the first form loads the configuration; later instances reuse the static values.
		if ( config == null )
		{
			config = new GLConfig( database );
			config.load();
			topLevelLength = config.getInt( "glaccounts.lentoplevel" );
		}

		// One column per GLTOPACCOUNTS field. BALANCE, FORWARD and DEBIT get Boolean true in the
		// seventh argument, where their partners INCOME, PERIODIC and CREDIT get null. Label and
		// description texts are bundle strings passed by number.
		FormColumn[] fields =
				{
					new FormColumn (	"GLTOPACCOUNTS",
										"GLTOPACCOUNTS_ID",
										true,
										0,
										0,
										true,
										new Integer(0),
										null,
										null,
										false,
										false, // rightJustify
										true,
										false,
										FieldType.INTEGER_RANGE,
										"",
										"",
										"helpID",
										0,
										0,
										0,
										0,
										0.5,
										0.0,
										10,
										2,
										margins,
										false,
										false,
										0,
										null),

					new FormColumn (	"GLTOPACCOUNTS",
										"DLM",
										false,
										0,
										0,
										true,
										null,
										null,
										null,
										false,
										false, // rightJustify
										true,
										false,
										FieldType.DATE_FIELD,
										"",
										"",
										"helpID",
										0,
										0,
										0,
										0,
										0.0,
										0.0,
										10,
										1,
										margins,
										false,
										false,
										0,
										null),

					new FormColumn (	"GLTOPACCOUNTS",
										"TOPACCOUNTNUM",
										false,
										1,
										0,
										true,
										blankName,
										null,
										null,
										true,
										false, // rightJustify
										true,
										false,
										FieldType.SHORT_TEXT,
										LABundle.getLAString( 2 ),
										LABundle.getLAString( 3 ),
										"helpID",
										0,
										0,
										4,
										1,
										0.5,
										0.0,
										10,
										2,
										margins,
										true,
										true,
										1,
										null),

					new FormColumn (	"GLTOPACCOUNTS",
										"ABREV",
										false,
										0,
										0,
										true,
										null,
										null,
										null,
										false,
										false, // rightJustify
										true,
										false,
										FieldType.SHORT_TEXT_2,
										LABundle.getLAString( 4 ),
										LABundle.getLAString( 5 ),
										"helpID",
										4,
										0,
										4,
										1,
										0.5,
										0.0,
										10,
										2,
										margins,
										true,
										true,
										2,
										null),

					new FormColumn (	"GLTOPACCOUNTS",
										"ACCOUNTNAM",
										false,
										0,
										0,
										true,
										blankName,
										null,
										null,
										true,
										false, // rightJustify
										true,
										false,
										FieldType.SHORT_TEXT,
										LABundle.getLAString( 6 ),
										LABundle.getLAString( 7 ),
										"helpID",
										0,
										2,
										8,
										1,
										0.5,
										0.0,
										10,
										2,
										margins,
										true,
										true,
										3,
										null),

					new FormColumn (	"GLTOPACCOUNTS",
										"BALANCE",
										false,
										0,
										0,
										false,
										new Boolean(true),
										null,
										null,
										false,
										false, // rightJustify
										true,
										false,
										FieldType.INTEGER_BOX,
										LABundle.getLAString( 18 ),
										LABundle.getLAString( 19 ),
										"helpID",
										0,
										3,
										2,
										1,
										0.5,
										0.0,
										10,
										2,
										margins,
										true,
										true,
										0,
										null),

					new FormColumn (	"GLTOPACCOUNTS",
										"INCOME",
										false,
										0,
										0,
										false,
										null,
										null,
										null,
										false,
										false, // rightJustify
										true,
										false,
										FieldType.INTEGER_BOX,
										LABundle.getLAString( 20 ),
										LABundle.getLAString( 21 ),
										"helpID",
										0,
										4,
										2,
										1,
										0.5,
										0.0,
										10,
										2,
										margins,
										true,
										true,
										0,
										null),

					new FormColumn (	"GLTOPACCOUNTS",
										"FORWARD",
										false,
										0,
										0,
										false,
										new Boolean(true),
										null,
										null,
										false,
										false, // rightJustify
										true,
										false,
										FieldType.INTEGER_BOX,
										LABundle.getLAString( 30 ),
										LABundle.getLAString( 23 ),
										"helpID",
										2,
										3,
										2,
										1,
										0.5,
										0.0,
										10,
										2,
										margins,
										true,
										true,
										0,
										null),

					new FormColumn (	"GLTOPACCOUNTS",
										"PERIODIC",
										false,
										0,
										0,
										false,
										null,
										null,
										null,
										false,
										false, // rightJustify
										true,
										false,
										FieldType.INTEGER_BOX,
										LABundle.getLAString( 24 ),
										LABundle.getLAString( 31 ),
										"helpID",
										2,
										4,
										2,
										1,
										0.5,
										0.0,
										10,
										2,
										margins,
										true,
										true,
										0,
										null),

					new FormColumn (	"GLTOPACCOUNTS",
										"DEBIT",
										false,
										0,
										0,
										false,
										new Boolean(true),
										null,
										null,
										false,
										false, // rightJustify
										true,
										false,
										FieldType.INTEGER_BOX,
										LABundle.getLAString( 26 ),
										LABundle.getLAString( 27 ),
										"helpID",
										6,
										3,
										2,
										1,
										0.5,
										0.0,
										10,
										2,
										margins,
										true,
										true,
										0,
										null),

					new FormColumn (	"GLTOPACCOUNTS",
										"CREDIT",
										false,
										0,
										0,
										false,
										null,
										null,
										null,
										false,
										false, // rightJustify
										true,
										false,
										FieldType.INTEGER_BOX,
										LABundle.getLAString( 28 ),
										LABundle.getLAString( 29 ),
										"helpID",
										6,
										4,
										2,
										1,
										0.5,
										0.0,
										10,
										2,
										margins,
										true,
										true,
										0,
										null),

					new FormColumn (	"GLTOPACCOUNTS",
										"NOTES",
										false,
										0,
										0,
										true,
										null,
										null,
										null,
										false,
										false, // rightJustify
										true,
										false,
										FieldType.MEMO_TEXT,
										LABundle.getLAString( 10 ),
										LABundle.getLAString( 11 ),
										"helpID",
										0,
										5,
										8,
										4,
										0.5,
										1.0,
										10,
										1,
										margins,
										true,
										true,
										0,
										null),

					new FormColumn (	"GLTOPACCOUNTS",
										"TOPACCTINDEX",
										false,
										0,
										0,
										true,
										blankName,
										null,
										null,
										true,
										false, // rightJustify
										true,
										false,
										FieldType.SHORT_TEXT,
										"",
										"",
										"helpID",
										0,
										0,
										4,
										1,
										0.5,
										0.0,
										10,
										2,
										margins,
										false,
										false,
										0,
										null)
				};

		// A single block over GLTOPACCOUNTS keyed on GLTOPACCOUNTS_ID, holding every column above.
		FormBlock[] root =
				{
					new FormBlock( db,
									"GLTOPACCOUNTS",
									false,
									null,
									null,
									"GLTOPACCOUNTS_ID",
									null,
									null,
									0,
									0,
									8,
									9,
									0.0,
									0.0,
									10,
									2,
									margins,
									fields,
									null )
				};

		// Registers the block first; the data set and all getField lookups below are made only
		// after this call.
		setNodes( root );

		glTopAccountsQuery = getDataSet();

		// Adds the insert and update checks from AccountNumberQuery to the form's query.
		glTopAccountsQuery.addQueryChangeListener( new AccountNumberQuery() );

		lineField = getField( "TOPACCOUNTNUM" );
		idField = getField( "GLTOPACCOUNTS_ID" );
		codeField = getField( "ABREV" );
		topAccountNumField = getField( "TOPACCOUNTNUM" );
		abbrevField = getField( "ABREV" );
		indexField = getField( "TOPACCTINDEX" );
		balanceField = getField( "BALANCE" );
		incomeField = getField( "INCOME" );
		debitField = getField( "DEBIT" );
		creditField = getField( "CREDIT" );
		forwardField = getField( "FORWARD" );
		periodicField = getField( "PERIODIC" );


		// Each of the six checkbox columns gets its own listener that sets its partner column to
		// the opposite value.
		balanceListener = new BalanceListener();
		addFieldListener( "GLTOPACCOUNTS", "BALANCE", balanceListener );

		incomeListener = new IncomeListener();
		addFieldListener( "GLTOPACCOUNTS", "INCOME", incomeListener );

		debitListener = new DebitListener();
		addFieldListener( "GLTOPACCOUNTS", "DEBIT", debitListener );

		creditListener = new CreditListener();
		addFieldListener( "GLTOPACCOUNTS", "CREDIT", creditListener );

		forwardListener = new ForwardListener();
		addFieldListener( "GLTOPACCOUNTS", "FORWARD", forwardListener );
		periodicListener = new PeriodicListener();
		addFieldListener( "GLTOPACCOUNTS", "PERIODIC", periodicListener );

		if ( config == null )
		{
			config = new GLConfig( database );
			config.load();
			topLevelLength = config.getInt( "glaccounts.lentoplevel" );
		}

		// One listener serves both ABREV and TOPACCOUNTNUM, so a change to either rebuilds
		// TOPACCTINDEX.
		AbbrevListener al = new AbbrevListener();
		addFieldListener( "GLTOPACCOUNTS", "ABREV", al );
		addFieldListener( "GLTOPACCOUNTS", "TOPACCOUNTNUM", al );

	}


	@Override
	public void onSetup(RecordForm form)
	{
		// Keeps the created form and records that the verifier is installed. The verifier goes on
		// the component shown for TOPACCOUNTNUM, so the check runs when focus leaves that field.
		panel = form;
		verifierSet = true;

		form.findFieldComponent( topAccountNumField ).setInputVerifier(new AccountNumberVerifier());

	}

	/**
	 * Commits are never blocked here; account number rules are enforced by the verifier and by
	 * allowUpdate.
	 */
	@Override
	public boolean canCommit()
	{
		return true;
	}

	/**
	 * Replaces any existing conditions with one on lineField and prepares the select without
	 * refreshing on filter. An exception is only printed and conditionApplied is still set, so the
	 * preparation is not tried again.
	 */
	private void runAccountQuery()
	{
		condition = new Condition( lineField );

		condition.setExpression( lineField );

		glTopAccountsQuery.clearConditions();
		glTopAccountsQuery.addCondition( condition );

		glTopAccountsQuery.setRefreshOnFilter( false );
		try
		{
		glTopAccountsQuery.prepareSelect();
		} catch ( Exception x )
		{
			LatteOut.println( "Exception x = " + x );
		}
		conditionApplied = true;
	}

	/**
	 * Returns GLTOPACCOUNTS_ID of the first matching row, or 0 when no row matches or reading
	 * fails. Example: findAccountId("1000") writes "1000" into lineField, prepares the condition
	 * on the first call only, reselects and reads idField from the first row.
	 */
	public int findAccountId( String accountId )
	{
		lineField.setValue( accountId );
		if ( !conditionApplied )
		{
			runAccountQuery();
		}
		glTopAccountsQuery.selectWithRetryNoRefresh();
		try
		{
			if ( glTopAccountsQuery.next() )
				return idField.getInt();
			else
				return 0;
		} catch ( Exception x )
		{
			return 0;
		}
	}
	/**
	 * Acts only when findAccountId returns 0. Every failure, Error types included, is printed and
	 * not rethrown, so callers get no signal.
	 */
	public void addAccountType( String accountTypeCode )
	{
		if ( findAccountId( accountTypeCode ) == 0 )
		{
			try
			{
				glTopAccountsQuery.commit();
				lineField.setValue( accountTypeCode );
				glTopAccountsQuery.deleteWithRetry();
			} catch ( Exception x )
			{
				LatteOut.println( "Exception add accttype" );
			} catch ( Throwable x )
			{
				LatteOut.println( "Thowable Exception add accttype" );
			}
		}
	}
	/**
	 * Returns the existing ID when the account number is found. Otherwise it sets the number and
	 * abbreviation, runs the steps below and returns 0, so 0 means the number was not there before
	 * rather than a new ID.
	 */
	public int addAccount( String account, String abbreviation )
	{
		int id = findAccountId( account );
		if ( id == 0 )
		{
			try
			{
				glTopAccountsQuery.commit();
				lineField.setValue( account );
				codeField.setValue( abbreviation );
				glTopAccountsQuery.deleteWithRetry();
			} catch ( Exception x )
			{
				LatteOut.println( "Exception add accttype" );
			}
		}
		else
		{
			return id;
		}

		return 0;
	}

	/**
	 * Keeps CREDIT opposite DEBIT: a checked CREDIT clears DEBIT, an unchecked one sets it.
	 */
	public class CreditListener implements com.qualavan.db.event.ColumnChangeListener
	{
		public synchronized void changed( com.qualavan.db.event.ColumnChangeEvent e )
		{
			if ( !loading )
			{
				try
				{
					if ( creditField.getBoolean() )
					{
						debitField.setValue( new Boolean(false) );
					}
					else
					{
						debitField.setValue( new Boolean(true) );
					}
				} catch ( Exception x )
				{
					// Any exception while reading or setting is printed and not rethrown.
					LatteOut.println( "Credit Listener ex = " + x );
				}
			}
		}
	}

	/**
	 * Mirror of CreditListener: a checked DEBIT clears CREDIT, an unchecked one sets it.
	 */
	public class DebitListener implements com.qualavan.db.event.ColumnChangeListener
	{
		public synchronized void changed( com.qualavan.db.event.ColumnChangeEvent e )
		{
			if ( !loading )
			{
				try
				{
					if ( debitField.getBoolean() )
					{
						creditField.setValue( new Boolean(false) );
					}
					else
					{
						creditField.setValue( new Boolean(true) );
					}
				} catch ( Exception x )
				{
					LatteOut.println( "Debit Listener ex = " + x );
				}
			}
		}
	}
	/**
	 * Keeps FORWARD opposite PERIODIC, driven from the PERIODIC column.
	 */
	public class PeriodicListener implements com.qualavan.db.event.ColumnChangeListener
	{
		public synchronized void changed( com.qualavan.db.event.ColumnChangeEvent e )
		{
			if ( !loading )
			{
				try
				{
					if ( periodicField.getBoolean() )
					{
						forwardField.setValue( new Boolean(false) );
					}
					else
					{
						forwardField.setValue( new Boolean(true) );
					}
				} catch ( Exception x )
				{
					LatteOut.println( "Periodic Listener ex = " + x );
				}
			}
		}
	}
	/**
	 * Keeps PERIODIC opposite FORWARD, driven from the FORWARD column.
	 */
	public class ForwardListener implements com.qualavan.db.event.ColumnChangeListener
	{
		public synchronized void changed( com.qualavan.db.event.ColumnChangeEvent e )
		{
			if ( !loading )
			{
				try
				{
					if ( forwardField.getBoolean() )
					{
						periodicField.setValue( new Boolean(false) );
					}
					else
					{
						periodicField.setValue( new Boolean(true) );
					}
				} catch ( Exception x )
				{
					LatteOut.println( "Forward Listener ex = " + x );
				}
			}
		}
	}
	/**
	 * Keeps BALANCE opposite INCOME, driven from the INCOME column.
	 */
	public class IncomeListener implements com.qualavan.db.event.ColumnChangeListener
	{
		public synchronized void changed( com.qualavan.db.event.ColumnChangeEvent e )
		{
			if ( !loading )
			{
				try
				{
					if ( incomeField.getBoolean() )
					{
						balanceField.setValue( new Boolean(false) );
					}
					else
					{
						balanceField.setValue( new Boolean(true) );
					}
				} catch ( Exception x )
				{
					LatteOut.println( "Income Listener ex = " + x );
				}
			}
		}
	}

	/**
	 * Keeps INCOME opposite BALANCE, driven from the BALANCE column.
	 */
	public class BalanceListener implements com.qualavan.db.event.ColumnChangeListener
	{
		public synchronized void changed( com.qualavan.db.event.ColumnChangeEvent e )
		{
			if ( !loading )
			{
				try
				{
					if ( balanceField.getBoolean() )
					{
						incomeField.setValue( new Boolean(false) );
					}
					else
					{
						incomeField.setValue( new Boolean(true) );
					}
				} catch ( Exception x )
				{
					LatteOut.println( "Balance Listener ex = " + x );
				}
			}
		}
	}

	/**
	 * Rebuilds TOPACCTINDEX as account number, a space and abbreviation; for example "1000" and
	 * "CASH" give "1000 CASH".
	 */
	public class AbbrevListener implements com.qualavan.db.event.ColumnChangeListener
	{
		public synchronized void changed( com.qualavan.db.event.ColumnChangeEvent e )
		{
			if ( !loading )
			{
				indexField.setString2( topAccountNumField.getString() + " " + abbrevField.getString() );
			}
		}
	}

	/**
	 * Focus check for the account number component. Returning false keeps focus in the field, as
	 * Swing's InputVerifier contract defines.
	 */
	class AccountNumberVerifier extends InputVerifier
	{
		String text = "";
		@Override
		public boolean verify(JComponent input)
		{
			text = ((JTextComponent)input).getText();
				int val = 0;
				try
				{
					// The text must parse as an Integer. Blanks, letters, embedded spaces or a
					// value outside the int range fail, show message 15 and clear the column.
					val = (new Integer( text )).intValue();
				} catch (Exception x )
				{
					new MessageDialog(LABundle.getLAString( 15 )).show();
					topAccountNumField.setString2( "" );
					return false;
				}

				// The parsed text is written to the column before its length is checked, so a
				// rejected length still stays in the column.
				topAccountNumField.setString2( text  );
				// Length must equal topLevelLength exactly. With 4, "123" gives message 16,
				// "12345" gives message 17 and "1234" passes.
				if ( topAccountNumField.getString().length() < topLevelLength )
				{
					new MessageDialog(LABundle.getLAString( 16 )).show();
					return false;
				}
				if ( topAccountNumField.getString().length() > topLevelLength )
				{
					new MessageDialog(LABundle.getLAString( 17 )).show();
					return false;
				}
			return true;
		}
	}

	/**
	 * Save-time checks on the form's query, attached in the constructor.
	 */
	private class AccountNumberQuery extends com.qualavan.db.event.QueryListenerAdapter
	{
		@Override
		protected boolean allowInsert()
		{
			// Insertion is always allowed.
			return true;
		}

		@Override
		protected boolean allowUpdate()
		{
			// Rejects account numbers that are not numeric or not of the configured length.
			int val = 0;
			try
			{
				// Same rules as the verifier, but applied to the column's current value, so a
				// value set without leaving the field is still checked. If topLevelLength is 0,
				// every numeric value fails as too long.
				val = (new Integer( topAccountNumField.getString() )).intValue();
			} catch (Exception x )
			{
				new MessageDialog( LABundle.getLAString( 15 )).show();
				topAccountNumField.setString2( "" );
				return false;
			}

			if ( topAccountNumField.getString().length() < topLevelLength )
			{
				new MessageDialog(LABundle.getLAString( 16 )).show();
				return false;
			}
			if ( topAccountNumField.getString().length() > topLevelLength )
			{
				new MessageDialog( LABundle.getLAString( 17 )).show();
				return false;
			}
			return true;
		}
	}

}
