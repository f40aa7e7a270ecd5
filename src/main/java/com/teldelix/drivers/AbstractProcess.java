/*
 * Abstract base for a process that is given a database connection and a store id and then runs
 * doProcess; setSM hands it a shared LicensedAction.
 */
package com.teldelix.drivers;

import com.qualavan.db.DatabaseConnection;
import com.teldelix.config.LicensedAction;

public abstract class AbstractProcess
{
	LicensedAction dataModule=null;

	public abstract void setDatabase(DatabaseConnection db);
	public abstract void setStore(Integer id);
	public abstract void doProcess();

	public void setSM(LicensedAction dtm)
	{
		dataModule=dtm;
	}
}
