/*
 * Runs the same count panel as PhysicalCount on the SINGLEITEMS table, with prepack counts in
 * SINGLEITEMSPP, so its rows stay apart from the default count.
 */
package com.teldelix.cats.Physical.m;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class SingleItemPhysicalCount extends PhysicalCount {

    public SingleItemPhysicalCount(DatabaseConnection _conn, int instanceId, 
	    HelpBroker _helpBroker, LicensedAction _options, int _state, Color col ) 
	    																	throws Exception {
		super(_conn, instanceId, _helpBroker, _options, _state,
								col, "SINGLEITEMS", "SINGLEITEMSPP");
    }
}
