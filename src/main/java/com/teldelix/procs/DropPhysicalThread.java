/*
 * Background process that drops the PHYSICALPP table and then the PHYSICAL table, each through its
 * own separate connection. A failure is logged rather than stopping the run, and notifyFinished is
 * called after both attempts. checkPerms allows the run only with the DropPhysicalTable permission
 * for the company.
 */
package com.teldelix.procs;

import com.qualavan.util.LatteOut;

import java.sql.PreparedStatement;

/**
 * Thread that drops the physical inventory tables
 *
 */
public class DropPhysicalThread extends ProcessThread {
	
	public DropPhysicalThread() {
	}

	//Run the thread.
	@Override
	public void run() {

		
		//////////// DROP PHYSICAL PREPACKS //////////////////
		
		String sqlStatement = "DROP TABLE PHYSICALPP";

		try {
			// The field is replaced by the separate connection, so the second drop opens its
			// connection from this one. The finally block releases the connection even when the
			// DROP throws.
			database = database.openSeparateConnection("DropPhy db");
			try {
				PreparedStatement dropStatement = 
						database.prepareStatement(sqlStatement);
				dropStatement.executeUpdate();
			} finally {
				database.freeConnection2();
			}
		} catch (Exception ex1) {
			// A failure such as a missing table is only logged, so the PHYSICAL drop still runs.
			LatteOut.println("Erase physical prepacks SQL exception = " + ex1);
		}
		//////////// DROP PHYSICAL //////////////////
		sqlStatement = "DROP TABLE PHYSICAL";

		try {
			database = database.openSeparateConnection("DropPhy db 2");
			try {
				PreparedStatement dropStatement = 
						database.prepareStatement(sqlStatement);
				dropStatement.executeUpdate();
			} finally {
				database.freeConnection2();
			}
		} catch (Exception ex1) {
			LatteOut.println("Erase physical SQL exception = " + ex1);
		}
		notifyFinished();
	}//end run();

	@Override
	public boolean checkPerms() {		
		return config.checkAccess(companyId, "DropPhysicalTable").getCanUse();
	}
}
