/*
 * Opens the sale order form against a fixed set of CSALEORDER table and column names.
 */
package com.teldelix.trans.SaleOrder.m;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
* Editable sale order form bound to the CSALEORDER tables.
*/
public class SaleOrderEditor extends SaleOrderForm
{

	/**
	 * Most arguments are forwarded unchanged and in the same order. Any exception thrown while the
	 * superclass is built propagates to the caller.
	 */
	public SaleOrderEditor(
				DatabaseConnection cnt,
				int type,

				HelpBroker s_hb,

				LicensedAction a_owner,
				int a_term_nbr,
				Color a_backGround,
				Permissions a_perms,
				String a_perms_app_key,
				int a_clerk_id,
				boolean isMain
			)
		throws Exception
	{

	// A literal true goes in after the clerk id, followed by the six fixed names, so every editor
	// is tied to the same tables.
	super(
		cnt, 
		type, 
		s_hb, 
		a_owner, 
		a_term_nbr, 
		a_backGround, 
		a_perms, 
		a_perms_app_key , 
		a_clerk_id,
		true,
		
		"CSALEORDER",
		"CSALEORDER_ID",
		"CSORDET",
		"CSORPAY",
		"CSORPPDET",
		"CSALEORDERNUM"
		);

    }

}
