/*
 * Runs a long, fixed sequence of sync steps on one thread. Each step builds a catalog or document
 * form into the shared exportForm, or into reportForm for packages, and hands it to syncDates.
 * syncDates exports one day at a time, from the table's stored last sync date up to the run's
 * start date, and then the step drops the form. Each table's progress is kept under a
 * "<TABLE>.sync" key in settings and saved after every day that succeeds, so a stopped run resumes
 * where it left off. Remote mode adds many steps, including clear-and-import tables, stock,
 * packages, documents and a closing audit. The cancelled flag is checked between steps, and most
 * construction failures end the run.
 */
package com.teldelix.sync;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.teldelix.config.RemoteSyncConfig;
import com.teldelix.config.TableSyncConfig;
import com.teldelix.procs.SyncAuditProcess;

import java.awt.Color;
import java.util.Date;

/** 
 * A sync thread that imports the catalog tables and documents one after another,
 * keeping the last sync date of each table in its settings.
 */
public class CatsSyncThread2 extends SyncThread
{
    /**
     * Set once, in the constructor, from its remote argument. The constructor uses it to pick the
     * settings class, and onStop uses it to decide whether each if(remoteMode) block runs.
     */
    boolean remoteMode=true;
    /**
     * Passed as the last argument to every exportByDate call. syncDates sets it true for PORDERS,
     * SALEORDER and PROPSLIPS, and for STOCK and PREPACKSTOCK when only stockRegions is set. It
     * resets it to false as its last statement, so a plain table never carries over the value left
     * by the step before.
     */
    boolean orderFlag=false;
  
    
    /**
     * Creates the thread; in remote mode the sync dates are kept in a
     * RemoteSyncConfig, otherwise in a TableSyncConfig.
     */
    public CatsSyncThread2(DatabaseConnection conn, Object param,  int syncMode,
                           int mode, javax.help.HelpBroker helpBroker, 
                           com.teldelix.config.LicensedAction notifySuccess,
                           int limit, boolean useBackup, boolean remote)
    {                  
      // The superclass receives every constructor argument except remote, which only this class
      // keeps. Its last argument is a localized string looked up by number.
      super(conn, param, syncMode, mode, helpBroker, notifySuccess, limit, 
            useBackup, LABundle.getLAString(339));   
          
      remoteMode=remote;
      // remoteMode has to be assigned before this test, because the kind of settings object
      // depends on it.
      if (remoteMode)
      {
        // getLastSyncDate and setLastSyncDate use the same keys whichever settings class is
        // chosen; only the object that holds them differs between the two branches.
        settings = new RemoteSyncConfig();
       }
       else
       {
         settings = new TableSyncConfig();
       }
      logPrefix="CatsSynchInThread";
      // Loading in the constructor puts every table's last sync date in memory before onStop reads
      // any of them. setLastSyncDate then saves and reloads after each change, so the loaded copy
      // follows the stored one for the rest of the run.
      settings.load();                                             
    }
 
    /**
     * Syncs each catalog and document table in turn, returning as soon as the
     * sync is cancelled. Some tables are synced in remote mode only.
     */
    @Override
    protected void onStop()
    {
      // startTime is the upper bound that syncDates works toward: each table is exported day by
      // day until its stored date reaches this value. It must be set here, before the first
      // syncTable call, because syncDates compares against it.
      startTime = new Date(System.currentTimeMillis());
      // Clearing the time leaves startTime at the start of today, the same form in which
      // setLastSyncDate stores each table's date. This lets the equals test in syncDates match
      // exactly. Example: a run begun at 15:40 gets today at 00:00.
      startTime = com.qualavan.util.GregorianDateMethods.clearTime(startTime);
      int temp=0;          
      
      //create a permissions object because a bunch of syncable forms require this
      permissions=new Permissions();
      // The same object goes to every form that takes permissions: ItemForm, PrePackCatalog,
      // SizeRunEditor, StyleEditor, PackageTransaction, PurchaseOrderDoc, SaleOrderForm2 and
      // ProposedSlipEditor.
      permissions.grantAll();
      
      // Blocks guarded by remoteMode run only when the constructor was given remote as true.
      // Without it, onStop runs just the shared steps from BrandForm through VendTypesForm and
      // ends without the audit process.
      if(remoteMode)
      {
		  //AdjustTypesForm
		  try
		  {
			// Each step builds a fresh form. syncDates exports through exportForm, so the form
			// must be in place before syncTable and stay there until the step ends.
			exportForm = new com.teldelix.cats.AdjustTypes.m.AdjustTypesForm(database, 
																			 syncMode,
																			 helpBroker,
																			 config,
																			 sessionId,
																			 Color.yellow);
		  }
		  catch(Exception e)
		  {
			// A failed construction is only printed to the console, without a stack trace.
			com.qualavan.util.LatteOut.println("Exception = " + e);
			// Returning here ends all of onStop. No later table is synced in this run, their
			// stored dates stay as they were, and the next run starts each of them from those
			// dates.
			return;
		  }
		  // Every step makes this pair of calls, editing off and then refreshRoot, before the form
		  // takes part in any export.
		  exportForm.setEditingState(false);
		  exportForm.refreshRoot();
		  // The label is set before the sync starts, so it names this table for as long as
		  // syncDates loops over its days.
		  statusLabel.setText("   " + LABundle.getLAString( 263 ));
		  // ADJUSTTYPES is both the table name handed to the export and the prefix of its settings
		  // key, ADJUSTTYPES.sync.
		  syncTable("ADJUSTTYPES");
		  // reportStatus runs once syncTable returns, whether or not every day exported, because
		  // syncDates gives no result back.
		  reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 264 ));
		  // reloadAll is the last call made on the form before its reference is dropped.
		  exportForm.reloadAll();
		  // Clearing exportForm matters beyond memory. The document steps near the end test it for
		  // null after a construction that may fail, and that test is only sound if each step
		  // before leaves it null.
		  exportForm = null;
		  // With the only reference cleared, the form can be collected before the next, possibly
		  // large, form is built; System.gc is a request, not a guarantee.
		  System.gc();
		  
		  // cancelled is tested only between steps. syncDates has no such test, so a cancel takes
		  // effect once the current table has gone through all its days.
		  if ( this.cancelled == true) { return; }
      }
	  
	  //BrandForm
      try
      {
        // BrandForm is the first step that runs in both modes. From here, the steps outside remote
        // blocks make up the whole run when remoteMode is false.
        exportForm = new com.teldelix.cats.Brands.m.BrandForm(database, 
                                                                syncMode,
                                                                helpBroker,
                                                                config,
                                                                sessionId,
                                                                Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        // Like every constructor failure that returns, this skips the rest of the run, including
        // the audit process at the end of remote mode.
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
      statusLabel.setText("   " + LABundle.getLAString( 199 ));
      // Example: with BRANDS.sync two days before startTime, syncDates makes two exports with the
      // true flag, moves the date on after each, then makes one export with the false flag for
      // today.
      syncTable("BRANDS");
      // In the steps here, the status text and the message after the sync use consecutive numbers,
      // 199 and then 200.
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 200 ));	  
      exportForm.reloadAll();
      exportForm = null;
      // Each step ends with the same release, null and then gc, before the cancel test.
      System.gc();
      
      // A cancel seen here stops the run before the remote-only chain catalog and everything after
      // it.
      if ( this.cancelled == true) { return; }
	  

      if(remoteMode)
      {           
        //ChainCatalogForm
        try
        {
          // Runs only in remote mode; in the other mode the run goes from brands straight to
          // classes.
          exportForm = new com.teldelix.cats.Chains.m.ChainCatalogForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          // Ends the run like the other construction failures.
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 237 ));
        // The stored key is CHAINS.sync, and every day exported moves it on by one.
        syncTable("CHAINS");
        // The pair 237 and 238 follows the same pattern as the other steps.
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 238 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        // This test sits inside the remote block, so in the other mode the next test is the one
        // after classes.
        if ( this.cancelled == true) { return; }
  
      }
	 //ClassCatalog
      try
      {
        // Runs in both modes and needs no permissions object.
        exportForm = new com.teldelix.cats.Classes.m.ClassCatalog(database, 
                                                                  syncMode,
                                                                  helpBroker,
                                                                  config,
                                                                  sessionId,
                                                                  Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 191 ));
      // CLASSES.sync is read once at the start of syncDates and rewritten after each day that
      // succeeds.
      syncTable("CLASSES");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 192 ));	  
      exportForm.reloadAll();
      exportForm = null;
      // The form is released before the remote-only client catalogs that follow.
      System.gc();
      
      if ( this.cancelled == true) { return; }
  
	  // Opens the largest remote-only group: client lookups, client discounts and discount groups,
	  // and, when quiet is set, the client catalog itself.
	  if(remoteMode)
      {
		//ClientActionsForm
        try
        {
          // The client actions form is built like the catalogs before it.
          exportForm = new com.teldelix.cats.ClientActions.m.ClientActionsForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 247 ));
        // Dates for this table are kept under CLIENTACTIONS.sync.
        syncTable("CLIENTACTIONS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 248 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        // A cancel here stops the run before any client lookup table that follows.
        if ( this.cancelled == true) { return; }

		//ClientCategsCatalog
        try
        {
          // Same step shape as the one before, for client categories.
          exportForm = new com.teldelix.cats.ClientCategs.m.ClientCategsCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 249 ));
        // Exported day by day under the CLIENTCATEGS key.
        syncTable("CLIENTCATEGS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 250 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//ClientDiscountsCatalog
		//the table is cleared before the import
        statusLabel.setText("   " + LABundle.getLAString( 649 ));
		// The whole table is emptied before the form is even built. If construction then fails and
		// the method returns, the table stays empty until a later run fills it.
		executeSql("delete from clientdiscounts", true);

        try
        {
          // Built only after the delete above; the constructor is given no permissions.
          exportForm = new com.teldelix.cats.ClientDiscounts.m.ClientDiscountsCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString( 251 ));
        // Unlike the syncTable steps, this imports one file from folder in a single call and
        // stores whatever date importFile returns as CLIENTDISCOUNTS.sync. setLastSyncDate ignores
        // null, so a null result leaves the old date, and nothing in this class reads that key
        // back.
        setLastSyncDate("CLIENTDISCOUNTS", exportForm.importFile(folder, false, 0));
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 252 ));	  
        // Reloaded after the import, as in the export steps.
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        // A cancel here leaves clientdiscounts filled but discount groups not yet cleared.
        if ( this.cancelled == true) { return; }
  
		//ClientDiscountGroupsModel
        //the table is cleared before the import
        statusLabel.setText("   " + LABundle.getLAString( 650 ));
		// Same clear-then-import pattern as for client discounts. The delete runs without a
		// condition, so every row goes before the file import.
		executeSql("delete from clientdiscgroups", true);
        try
        {
          // Construction failure after the delete leaves clientdiscgroups empty for the rest of
          // the run.
          exportForm = new com.teldelix.cats.ClientDiscountGroups.m.ClientDiscountGroupsModel(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString( 253 ));
        // The date returned by the file import is stored under CLIENTDISCGROUPS; a null return
        // leaves the previous value.
        setLastSyncDate("CLIENTDISCGROUPS", exportForm.importFile(folder, false, 0));
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 254 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        // Only after this test do the client lookup tables go back to day-by-day export.
        if ( this.cancelled == true) { return; }
  
		//ClientOriginsCatalog
        try
        {
          // Client origins go back to the syncTable pattern with store code 0.
          exportForm = new com.teldelix.cats.ClientOrigins.m.ClientOriginsCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 255 ));
        // CLIENTORIGINS.sync holds the next day to export for this table.
        syncTable("CLIENTORIGINS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 256 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//ClientRegionsCatalog
        try
        {
          // Region catalog for clients, built with the same six arguments.
          exportForm = new com.teldelix.cats.ClientRegions.m.ClientRegionsCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 257 ));
        // Exported with store code 0 under the CLIENTREGIONS key.
        syncTable("CLIENTREGIONS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 258 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//ClientStatusCatalog
        try
        {
          // Client status catalog; its message pair is 317 and 318.
          exportForm = new com.teldelix.cats.ClientStatus.m.ClientStatusCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 317 ));
        // CLIENTSTATUS.sync is advanced one day per successful export.
        syncTable("CLIENTSTATUS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 318 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//ClientTypesEditor
        try
        {
          // Client types step; the form's class name differs from the key but plays no part in
          // choosing it.
          exportForm = new com.teldelix.cats.ClientTypes.m.ClientTypesEditor(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 261 ));
        // Stored under CLIENTTYPES, the literal passed here.
        syncTable("CLIENTTYPES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 262 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        // A cancel here also skips the quiet-only client catalog.
        if ( this.cancelled == true) { return; }
  
		//ClientsCatalog
        if(quiet)
        {
			// The client catalog step runs only when the inherited quiet flag is set.
			try
			{
			  // Unlike most steps, a construction failure here does not end the run. The catch
			  // clears exportForm and the check below skips the step.
			  exportForm = new com.teldelix.cats.Clients.m.ClientsCatalog(database, 
																	 syncMode,
																	 helpBroker,
																	 config,
																	 sessionId,
																	 Color.yellow);
			}
			catch(Exception e)
			{
			  com.qualavan.util.LatteOut.println("Exception = " + e);
			  // Makes the skip explicit; without it, exportForm would keep the null left by the
			  // client types step.
			  exportForm = null;
			}
			if ( exportForm != null )
			{
				exportForm.setEditingState(false);
				exportForm.refreshRoot();
				statusLabel.setText("   " + LABundle.getLAString( 259 ));
				// CLIENTS.sync moves forward only when this branch runs, so with quiet false the
				// stored date stays where it was.
				syncTable("CLIENTS");
				reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 260 ));	  
				exportForm.reloadAll();
				exportForm = null;
				System.gc();
			}
			
			// This test sits inside the quiet block, so with quiet false the next cancel test is
			// the one after colors.
			if ( this.cancelled == true) { return; }
		}
      }
	 //ColorCatalog
      try
      {
        // Colors runs in both modes and goes back to ending the run if construction fails.
        exportForm = new com.teldelix.cats.Colors.m.ColorCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 223 ));
      // COLORS.sync is the key read and advanced for this table.
      syncTable("COLORS");

      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 224 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      // A cancel here stops before collections.
      if ( this.cancelled == true) { return; }
	 //CollectionsForm
      try
      {
        // Collections step, shared by both modes.
        exportForm = new com.teldelix.cats.Collections.m.CollectionsForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 221 ));
      // Exported from COLLECTIONS.sync onward, with store code 0.
      syncTable("COLLECTIONS");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 222 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
  
	  // Remote-only count types step.
	  if(remoteMode)
	  {
		//CountTypesCatalog
        try
        {
          // Count types catalog, built like the others.
          exportForm = new com.teldelix.cats.CountTypes.m.CountTypesCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		// This status number, 340, is not one below the message number 266 used after the sync,
		// unlike most steps.
		statusLabel.setText("   " + LABundle.getLAString( 340 ));
        // COUNTTYPES is the settings key prefix here.
        syncTable("COUNTTYPES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 266 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
	  }
	  
	  //Dept Form
      try
      {
        // Departments run in both modes.
        exportForm = new com.teldelix.cats.Departments.m.DepartmentsForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 197 ));
      // DEPARTMENTS.sync is read at the start of syncDates and rewritten day by day.
      syncTable("DEPARTMENTS");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 198 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
  
	  // Opens the remote-only group of document types, employees, groups, invoice and slip types,
	  // order types, credit charges and discount reasons.
	  if(remoteMode)
      {
		//DocumentTypesForm
        try
        {
          // Document types catalog, remote only.
          exportForm = new com.teldelix.cats.DocumentTypes.m.DocumentTypesForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 267 ));
        // Dates kept under DOCUMENTTYPES.
        syncTable("DOCUMENTTYPES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 268 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//EmployeeCatalog 
        try
        {
          // Employee catalog, built without permissions.
          exportForm = new com.teldelix.cats.Employees.m.EmployeeCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 179 ));
        // EMPLOYEES.sync tracks the next day to export.
        syncTable("EMPLOYEES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 180 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//GroupsCatalog
        try
        {
          // Groups catalog step.
          exportForm = new com.teldelix.cats.Groups.m.GroupsCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 181 ));
        // Stored under GROUPS.
        syncTable("GROUPS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 182 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//InvoiceFlagsCatalog
        try
        {
          // Invoice flags form; its export shares a key with the invoice types step that follows.
          exportForm = new com.teldelix.cats.InvoiceFlags.m.InvoiceFlagsCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 269 ));
        // This step exports under the INVOICETYPES key, the same key the InvoiceTypesCatalog step
        // below uses, so the date is put back afterwards for that step.
        Date invoiceTypesDate = getLastSyncDate("INVOICETYPES");
        syncTable("INVOICETYPES");
        // Example: with INVOICETYPES.sync three days before startTime, the call above exports
        // three days and today and leaves the key at startTime. This restores the three-days-back
        // value, so invoice types export those same days.
        setLastSyncDate("INVOICETYPES", invoiceTypesDate);
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 270 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        // The invoice types step must come right after the one above for the restored date to be
        // the one it starts from.
        if ( this.cancelled == true) { return; }
  
		//InvoiceTypesCatalog
        try
        {
          // Invoice types catalog, built after the flags step has restored the shared date.
          exportForm = new com.teldelix.cats.InvoiceTypes.m.InvoiceTypesCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 271 ));
        // The step above puts the shared date back, so this step exports from that date on and
        // moves it forward.
        syncTable("INVOICETYPES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 272 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        // After this test the INVOICETYPES key holds the date as moved by this step alone.
        if ( this.cancelled == true) { return; }

		//SlipTypesCatalog
        try
        {
          // Slip types catalog.
          exportForm = new com.teldelix.cats.SlipTypes.m.SlipTypesCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 273 ));
        // SLIPTYPES.sync holds this table's date.
        syncTable("SLIPTYPES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 274 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//SaleOrderTypesCatalog
        try
        {
          // Sale order types catalog.
          exportForm = new com.teldelix.cats.SaleOrderTypes.m.SaleOrderTypesCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 275 ));
        // Dates for this table are kept under SALEORDERTYPES.
        syncTable("SALEORDERTYPES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 276 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//CreditChargeCatalog
        try
        {
          // Credit charge catalog.
          exportForm = new com.teldelix.cats.CreditCharge.m.CreditChargeCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 277 ));
        // The key is CREDCHAR, which does not match the catalog's class name; settings must hold
        // CREDCHAR.sync for this step.
        syncTable("CREDCHAR");
        // The message number is written without the usual space, with the same effect.
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 278));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//DiscReasonsForm
        try
        {
          // Discount reasons form, last step of this remote block.
          exportForm = new com.teldelix.cats.DiscReasons.m.DiscReasonsForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 279 ));
        // Stored under DISCREASONS.
        syncTable("DISCREASONS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 280 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
      }
	 //ItemForm
      try
      {
        // One of the forms that take the shared permissions object as an extra, seventh argument.
        exportForm = new com.teldelix.cats.Items.m.ItemForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow,
																 permissions);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 295 ));
      // ITEMS.sync is advanced one day per successful export.
      syncTable("ITEMS");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 296 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      // Runs in both modes, and a cancel here stops before lines.
      if ( this.cancelled == true) { return; }
  
	 //LineEditor
      try
      {
        // Line editor step, shared by both modes.
        exportForm = new com.teldelix.cats.Lines.m.LineEditor(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 189 ));
      // Dates kept under LINES.
      syncTable("LINES");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 190 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }

	  //MaterialsCatalog
      try
      {
        // Materials catalog step.
        exportForm = new com.teldelix.cats.Materials.m.MaterialsCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 211 ));
      // MATERIALS.sync is the key for this table.
      syncTable("MATERIALS");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 212 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
  
	  // Opens the remote-only payment, currency, price, promotion and quantity and date price
	  // steps.
	  if(remoteMode)
      {
        //PayCategsCatalog
        try
        {
          // Payment categories catalog.
          exportForm = new com.teldelix.cats.PayCategs.m.PayCategsCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 281 ));
        // Stored under PAYCATEGS.
        syncTable("PAYCATEGS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 282 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//PaymentCatalog
        try
        {
          // Payment catalog.
          exportForm = new com.teldelix.cats.Payments.m.PaymentCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 283 ));
        // PAYMENTS.sync tracks this table.
        syncTable("PAYMENTS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 284 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
        
        //BanksForm
        try
        {
          // Banks form, remote only.
          exportForm = new com.teldelix.cats.Banks.m.BanksForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 285 ));
        // Dates for this table are kept under BANKS.
        syncTable("BANKS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 286 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//CreditCardCatalog
        try
        {
          // Credit card catalog.
          exportForm = new com.teldelix.cats.CreditCards.m.CreditCardCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 341 ));
        // CREDITCARDS.sync is read and advanced here.
        syncTable("CREDITCARDS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 342 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//CCProcessorCatalog
        try
        {
          // Card processor catalog.
          exportForm = new com.teldelix.cats.CCProcessors.m.CCProcessorCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 646 ));
        // Stored under CCPROCESSORS.
        syncTable("CCPROCESSORS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 647 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//CurrencyCatalog
        try
        {
          // Currency catalog.
          exportForm = new com.teldelix.cats.Currency.m.CurrencyCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 289 ));
        // CURRENCY.sync holds the next day to export.
        syncTable("CURRENCY");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 290 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//PriceListCatalog
        try
        {
          // The price list catalog takes an extra boolean, passed as false.
          exportForm = new com.teldelix.cats.PriceLists.m.PriceListCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow,false);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 235 ));
        // Dates kept under PRICELISTS.
        syncTable("PRICELISTS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 236 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//PriceEditor
        try
        {
          // Price editor step.
          exportForm = new com.teldelix.cats.Prices.m.PriceEditor(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 297 ));
        // PRICES.sync is advanced day by day.
        syncTable("PRICES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 298 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//PromotionForm
        try
        {
          // Promotion form.
          exportForm = new com.teldelix.cats.Promotions.m.PromotionForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 592 ));
        // Stored under PROMOTIONS.
        syncTable("PROMOTIONS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 593 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//QtyPricesForm
		//the table is cleared before the import
        statusLabel.setText("   " + LABundle.getLAString( 651 ));
		// Every row of qtyprices is removed before the form is built, so a construction failure
		// below leaves the table empty for this run.
		executeSql("delete from qtyprices", true);

        try
        {
            // Built only after the table above has been cleared.
            exportForm = new com.teldelix.cats.QtyPrices.m.QtyPricesForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString( 299 ));
        // The file import's returned date becomes QTYPRICES.sync unless it is null; no day-by-day
        // export happens for this table.
        setLastSyncDate("QTYPRICES", exportForm.importFile(folder, false, 0));
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 300 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        // A cancel here leaves dateprices as it was, since its delete has not run yet.
        if ( this.cancelled == true) { return; }

		//DatePricesForm
		//the table is cleared before the import
        statusLabel.setText("   " + LABundle.getLAString( 652 ));
		// Same clear-then-import rule as for quantity prices.
		executeSql("delete from dateprices", true);

        try
        {
          // Date prices form, built after the table is emptied.
          exportForm = new com.teldelix.cats.DatePrices.m.DatePricesForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
        statusLabel.setText("   " + LABundle.getLAString( 301 ));
        // Stores the date returned by importFile under DATEPRICES; a null return keeps the
        // previous date.
        setLastSyncDate("DATEPRICES", exportForm.importFile(folder, false, 0));
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 302 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        // Last test inside this remote block.
        if ( this.cancelled == true) { return; }
  
      }
	 //SeasonsCatalog
      try
      {
        // Seasons step, shared by both modes.
        exportForm = new com.teldelix.cats.Seasons.m.SeasonsCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 219 ));
      // SEASONS.sync is the key.
      syncTable("SEASONS");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 220 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }

	  //SecSizesCatalog
      try
      {
        // Section sizes catalog.
        exportForm = new com.teldelix.cats.SecSizes.m.SecSizesCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 343 ));
      // Dates kept under SECSIZES.
      syncTable("SECSIZES");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 344 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
	 //SecSizesMatrixForm
      try
      {
        // Section size matrix form.
        exportForm = new com.teldelix.cats.SecSizesMatrix.m.SecSizesMatrixForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 233 ));
      // Stored under SECSIZESMATRIX.
      syncTable("SECSIZESMATRIX");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 234 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
  
		//SecSizesToMatrixForm

      try
      {
        // Form that links section sizes to matrices.
        exportForm = new com.teldelix.cats.SecSizesToMatrix.m.SecSizesToMatrixForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  // Uses status number 506 and message number 633, which are not consecutive like those of
	  // most steps.
	  statusLabel.setText("   " + LABundle.getLAString( 506 ));
      // SECSIZESTOMATRIX.sync holds this table's date.
      syncTable("SECSIZESTOMATRIX");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 633 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
  
	 //SizesCatalog
      try
      {
        // Sizes catalog step.
        exportForm = new com.teldelix.cats.Sizes.m.SizesCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 225 ));
      // SIZES.sync is advanced day by day.
      syncTable("SIZES");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 226 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
  
	 //SizesMatrixCatalog
      try
      {
        // Size matrix catalog.
        exportForm = new com.teldelix.cats.SizesMatrix.m.SizesMatrixCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 227 ));
      // Stored under SIZESMATRIX.
      syncTable("SIZESMATRIX");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 228 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
	 //SizesToMatrixForm
      try
      {
        // Form that links sizes to matrices.
        exportForm = new com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 229 ));
      // Dates kept under SIZESTOMATRIX.
      syncTable("SIZESTOMATRIX");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 230 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }

 
	  //Prepack Modules
      //ItemsToPrePackCatalog
      try
      {
        // First of the prepack steps, shared by both modes.
        exportForm = new com.teldelix.cats.ItemsToPrePack.m.ItemsToPrePackCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 603 ));
      // ITEMSTOPREPACK.sync is the key.
      syncTable("ITEMSTOPREPACK");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 604 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
  
		//PrePackCatalog
      try
      {
        // Prepack catalog, one of the forms given the shared permissions object.
        exportForm = new com.teldelix.cats.PrePacks.m.PrePackCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow,
																 permissions);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 605 ));
      // Stored under PREPACKS.
      syncTable("PREPACKS");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 606 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
  
		//SizeRunEditor
      try
      {
        // Size run editor, also given permissions.
        exportForm = new com.teldelix.cats.SizeRun.m.SizeRunEditor(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow,
																 permissions);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 607 ));
      // SIZERUN.sync holds this table's date.
      syncTable("SIZERUN");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 608 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
  
		//SizesToSizeRunForm
      try
      {
        // Form that links sizes to size runs.
        exportForm = new com.teldelix.cats.SizesToSizeRun.m.SizesToSizeRunForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 609 ));
      // Dates kept under SIZESTOSIZERUN.
      syncTable("SIZESTOSIZERUN");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 610 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
  
     //StockItemForm
	  if(remoteMode)
      {
        try
        {
          // The stock form takes an extra boolean, false here. Before the export, it is also given
          // the inherited overwriteWeb value through a cast to its own type.
          exportForm = new com.teldelix.cats.Stock.m.StockItemForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow,false);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		((com.teldelix.cats.Stock.m.StockItemForm)exportForm).setRefreshAll(overwriteWeb);
		// The label is set after the form has been told whether to refresh everything.
		statusLabel.setText("   " + LABundle.getLAString( 319 ));
		// stockStores takes priority over stockRegions. With neither set, nothing is exported and
		// the STOCK date is untouched, yet the status report and reload still run.
		if (stockStores)
		{
			// Store code 0, and syncDates leaves orderFlag false on this path.
			syncTable("STOCK");
		}
		else if (stockRegions)
		{
			// storeCount, not storeId, is passed as the code, and syncDates sets orderFlag true on
			// this path; the key is still STOCK.sync.
			syncDates("STOCK", storeCount);
		}
		reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 320 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//PrePackStockForm
        try
        {
          // Prepack stock form, with the same extra false argument as the stock form.
          exportForm = new com.teldelix.cats.PrePackStock.m.PrePackStockForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow,false);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 660 ));
		// Same choice as for stock: stockStores first, then stockRegions, otherwise no export.
		if (stockStores)
		{
			syncTable("PREPACKSTOCK");
		}
		else if (stockRegions)
		{
			// Region path again with storeCount and orderFlag true, keyed PREPACKSTOCK.
			syncDates("PREPACKSTOCK", storeCount);
		}
		reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 661 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        // Ends the remote stock block.
        if ( this.cancelled == true) { return; }
      }
	  
	  // Remote-only store steps: categories, permits, regions and stores.
	  if(remoteMode)
      {
        //StoreCategsForm
        try
        {
          // Store categories form.
          exportForm = new com.teldelix.cats.StoreCategs.m.StoreCategsForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 345 ));
        // STORECATEGS.sync is the key.
        syncTable("STORECATEGS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 346 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

        //StorePermitForm
		// sync store Permits form
        try
        {
          // The store permit form takes an extra argument, passed as true.
          exportForm = new com.teldelix.cats.StorePermits.m.StorePermitForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow,
																 true);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 241 ));
        // Stored under STOREPERMITS.
        syncTable("STOREPERMITS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 242 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
		// Same cancel test as the other steps, placed right after the release.
		if ( this.cancelled == true) { return; }

		//StoreRegionsCatalog
        try
        {
          // Store regions catalog.
          exportForm = new com.teldelix.cats.StoreRegions.m.StoreRegionsCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 243 ));
        // Dates kept under STOREREGIONS.
        syncTable("STOREREGIONS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 244 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//StoreForm
        try
        {
          // Store form.
          exportForm = new com.teldelix.cats.Stores.m.StoreForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 245 ));
        // STORES.sync is advanced day by day.
        syncTable("STORES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 246 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
      }
	 //StyleEditor
      try
      {
        // Style editor, shared by both modes and given permissions.
        exportForm = new com.teldelix.cats.Styles.m.StyleEditor(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow,
																 permissions);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 293 ));
      // Stored under STYLES.
      syncTable("STYLES");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 294 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }

      //SubclassEditor
      try
      {
        // Subclass editor step.
        exportForm = new com.teldelix.cats.Subclasses.m.SubclassEditor(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 193 ));
      // SUBCLASSES.sync holds this table's date.
      syncTable("SUBCLASSES");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 194 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
  
	  // Remote-only taxes, transport, shipping and packages.
	  if(remoteMode)
      {
		//TaxesCatalog
        try
        {
          // Tax catalog.
          exportForm = new com.teldelix.cats.Taxes.m.TaxesCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 217 ));
        // Dates kept under TAXES.
        syncTable("TAXES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 218 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//TaxTypesForm
        try
        {
          // Tax types form.
          exportForm = new com.teldelix.cats.TaxTypes.m.TaxTypesForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 213 ));
        // TAXTYPES.sync is the key.
        syncTable("TAXTYPES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 214 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//TaxZoneForm
        try
        {
          // Tax zone form.
          exportForm = new com.teldelix.cats.TaxZones.m.TaxZoneForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 215 ));
        // Stored under TAXZONES.
        syncTable("TAXZONES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 216 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//TransportCatalog
        try
        {
          // Transport catalog.
          exportForm = new com.teldelix.cats.Transport.m.TransportCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 291 ));
        // TRANSPORT.sync is advanced day by day.
        syncTable("TRANSPORT");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 292 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//ShippingCatalog
        try
        {
          // Shipping catalog.
          exportForm = new com.teldelix.cats.Shipping.m.ShippingCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 641 ));
        // Dates kept under SHIPPING.
        syncTable("SHIPPING");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 642 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//PackageTransaction

		//do the packages set up
        try
        {
			// reportForm is a field apart from exportForm, and syncDates uses it only when
			// dirty is set. The whole step sits in one try, so an exception at any point,
			// the import included, is printed with its stack trace and the run goes on to the
			// cancel check.
			reportForm = new com.teldelix.trans.Packages.m.PackageTransaction(database, 
																	 syncMode,
																	 helpBroker,
																	 config,
																	 sessionId,
																	 Color.yellow,
																	 permissions);
			// The label is set before the deletes, so it shows during the clear, and it is changed
			// again before the import.
			statusLabel.setText("   " + LABundle.getLAString( 669 ));
			// Rows whose packages_id is 0 survive the clear; every other package row is removed
			// before the file import.
			executeSql("delete from packages where packages_id != 0", true);
			// Detail rows are cleared with the same condition, so those tied to package 0 stay
			// along with it.
			executeSql("delete from packdet where packages_id != 0", true);
			// The package form gets the same setup calls as the export forms.
			reportForm.setEditingState(false);
			reportForm.refreshRoot();
			statusLabel.setText("   " + LABundle.getLAString( 655 ));
			// The date returned by the file import becomes PACKAGES.sync unless it is null.
			setLastSyncDate("PACKAGES", reportForm.importFile(folder, false, 0));
			reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 656 ));	  
		  
			reportForm.reloadAll();
			// Reached only on success. After an exception, reportForm still refers to the form,
			// and syncDates uses it for any later export while dirty is set.
			reportForm = null;
        }
        catch(Exception e)
        {
          // This catch, unlike most here, also prints the stack trace and lets the run continue.
          com.qualavan.util.LatteOut.println("11 DoPackages Exception = "+e);
		  e.printStackTrace();
        }
        // Runs whether or not the package step threw.
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
      }
	 //TypesCatalog
      try
      {
        // Types catalog, shared by both modes.
        exportForm = new com.teldelix.cats.Types.m.TypesCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 195 ));
      // TYPES.sync is the key.
      syncTable("TYPES");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 196 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }

	 //VendorForm
      try
      {
        // Vendor form.
        exportForm = new com.teldelix.cats.Vendors.m.VendorForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 209 ));
      // Stored under VENDORS.
      syncTable("VENDORS");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 210 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }

	 //RegionsCatalogForm
      try
      {
        // The regions form here is synced under VENDREGIONS, so it has its own date, separate from
        // the client and store region keys.
        exportForm = new com.teldelix.cats.VendRegions.m.RegionsCatalogForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 201 ));
      // VENDREGIONS.sync holds this table's date.
      syncTable("VENDREGIONS");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 202 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }
  
	 //VendTermsPanel
      try
      {
        // Vendor terms panel.
        exportForm = new com.teldelix.cats.VendTerms.m.VendTermsPanel(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 203 ));
      // Dates kept under VENDTERMS.
      syncTable("VENDTERMS");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 204 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      if ( this.cancelled == true) { return; }

      //VendTypesForm
      try
      {
        // Vendor types form, the last step run in both modes.
        exportForm = new com.teldelix.cats.VendTypes.m.VendTypesForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
      }
      catch(Exception e)
      {
        com.qualavan.util.LatteOut.println("Exception = " + e);
        return;
      }
      exportForm.setEditingState(false);
      exportForm.refreshRoot();
	  statusLabel.setText("   " + LABundle.getLAString( 347 ));
      // VENDTYPES.sync is advanced day by day.
      syncTable("VENDTYPES");
      reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 348 ));	  
      exportForm.reloadAll();
      exportForm = null;
      System.gc();
      
      // In the other mode, this is the last thing onStop does.
      if ( this.cancelled == true) { return; }
  
	  // Final remote block: sync audit, security, configuration, art URLs, documents, address
	  // lookups and the audit process.
	  if(remoteMode)
      {
		//SyncAuditCatalog
        try
        {
          // A construction failure ends the run, like other steps, but with its own log prefix.
          exportForm = new com.teldelix.cats.SyncAudit.m.SyncAuditCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("SyncAudit Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 349 ));
        // This step goes through importFor with storeId, not syncDates, so no sync date is read or
        // written for it.
        exportForm.importFor(folder, true, storeId, true, false, 0);
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 350 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//XSecurityManager
        try
        {
          // Security manager form.
          exportForm = new com.teldelix.cats.XSecurity.m.XSecurityManager(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 183 ));
        // XSECURITY.sync is the key.
        syncTable("XSECURITY");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 184 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
   
		//ConfigTableForm
        try
        {
          // Configuration table form.
          exportForm = new com.teldelix.cats.configtable.ConfigTableForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 185 ));
        // Stored under CONFIG_TABLE, underscore included.
        syncTable("CONFIG_TABLE");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 186 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//ArtUrlsCatalog
        try
        {
          // Art URL catalog.
          exportForm = new com.teldelix.cats.ArtURLs.m.ArtUrlsCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 187 ));
        // Dates kept under ARTURLS.
        syncTable("ARTURLS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 188 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//PurchaseOrderDoc
        try
        {
          // First document form; it takes permissions and, unlike the catalogs, does not end the
          // run if it fails to build.
          exportForm = new com.teldelix.docs.POrders.m.PurchaseOrderDoc(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow,
																 permissions);
        }
        catch(Exception e)
        {
			com.qualavan.util.LatteOut.println("POrders Exception = " + e);
			// The stack trace is printed and the code falls through to the null check below.
			e.printStackTrace();
        }
		// The previous step set exportForm to null, so a constructor that throws leaves it null.
		// This check then skips the step instead of exporting through an older form.
		if ( exportForm != null )
		{ 
			exportForm.setEditingState(false);
			exportForm.refreshRoot();
			statusLabel.setText("   " + LABundle.getLAString( 321 ));
			// Exported by store with storeId. syncDates turns the key into PORDERSIN and sets
			// orderFlag true.
			syncDates("PORDERS", storeId);
			reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 322 ));	  
			exportForm.reloadAll();
			exportForm = null;
		}
        // Collection is requested whether or not the step ran.
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//SaleOrderForm2
        try
        {
          // Sale order form, with two extra arguments, an empty string and 2, ahead of
          // permissions.
          exportForm = new com.teldelix.docs.SaleOrder.m.SaleOrderForm2(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow,"",2,
																 permissions);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("SaleOrder Exception = " + e);
		  e.printStackTrace();
        }
		// The same null check applies here. It holds only because the step above ends by setting
		// exportForm to null.
		if ( exportForm != null )
		{ 
			exportForm.setEditingState(false);
			exportForm.refreshRoot();
			statusLabel.setText("   " + LABundle.getLAString( 672 ));
			// Stored under SALEORDERIN.sync, since syncDates adds the suffix, and exported for
			// storeId with orderFlag true.
			syncDates("SALEORDER", storeId);
			reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 673 ));	  
			exportForm.reloadAll();
			exportForm = null;
		}
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//ProposedSlipEditor
        try
        {
          // Proposed slip form, with the extra arguments "" and 1 ahead of permissions.
          exportForm = new com.teldelix.docs.Slips.m.ProposedSlipEditor(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow,"",1,
																 permissions);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Proposed Slips Exception = " + e);
		  e.printStackTrace();
        }
		// Skips the step when construction failed, relying on the null left by the sale order
		// step.
		if ( exportForm != null )
		{ 
			exportForm.setEditingState(false);
			exportForm.refreshRoot();
			statusLabel.setText("   " + LABundle.getLAString( 625 ));
			// Dates kept under PROPSLIPSIN, exported for storeId.
			syncDates("PROPSLIPS", storeId);
			reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 626 ));	  
			exportForm.reloadAll();
			exportForm = null;
		}
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//AreaCodesCatalog
        try
        {
            // Area codes catalog. This step goes back to ending the run on a construction failure.
            exportForm = new com.teldelix.cats.AreaCodes.m.AreaCodesCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("AreaCodes Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 303 ));
        // AREACODES.sync is the key.
        syncTable("AREACODES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 304 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//CityLookup
        try
        {
          // City lookup form.
          exportForm = new com.teldelix.cats.Cities.m.CityLookup(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 305 ));
        // Stored under CITIES.
        syncTable("CITIES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 306 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//CitySectionLookup
        try
        {
          // City section lookup.
          exportForm = new com.teldelix.cats.CitySections.m.CitySectionLookup(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 307 ));
        // Dates kept under CITYSECTIONS.
        syncTable("CITYSECTIONS");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 308 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//CountiesForm
        try
        {
          // Counties form.
          exportForm = new com.teldelix.cats.Counties.m.CountiesForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 309 ));
        // COUNTIES.sync holds this table's date.
        syncTable("COUNTIES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 310 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		
		//CountriesForm
        try
        {
          // Countries form.
          exportForm = new com.teldelix.cats.Countries.m.CountriesForm(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 311 ));
        // Stored under COUNTRIES.
        syncTable("COUNTRIES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 312 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }

		//StatesCatalog
        try
        {
          // States catalog.
          exportForm = new com.teldelix.cats.States.m.StatesCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 313 ));
        // STATES.sync is advanced day by day.
        syncTable("STATES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 314 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        if ( this.cancelled == true) { return; }
  
		//ZipCodesCatalog
        try
        {
          // Zip code catalog, the last table step.
          exportForm = new com.teldelix.cats.ZipCodes.m.ZipCodesCatalog(database, 
                                                                 syncMode,
                                                                 helpBroker,
                                                                 config,
                                                                 sessionId,
                                                                 Color.yellow);
        }
        catch(Exception e)
        {
          com.qualavan.util.LatteOut.println("Exception = " + e);
          return;
        }
        exportForm.setEditingState(false);
        exportForm.refreshRoot();
		statusLabel.setText("   " + LABundle.getLAString( 315 ));
        // Dates kept under ZIPCODES.
        syncTable("ZIPCODES");
        reportStatus(LABundle.getLAString( 1 ), LABundle.getLAString( 2 ), LABundle.getLAString( 316 ));	  
        exportForm.reloadAll();
        exportForm = null;
        System.gc();
        
        // A cancel here skips the audit process.
        if ( this.cancelled == true) { return; }

		//run the sync audit process once all tables are done
		SyncAuditProcess sap = new SyncAuditProcess(database, 0, syncMode, helpBroker, config, sessionId, SyncAuditProcess.MODE_MATCH);
		// Called with run, not start, so the audit runs on this thread and onStop returns only
		// after it ends.
		sap.run();
      }
    }

	/**
     * Syncs a table with no store code.
     */		   		   	   		   
    void syncTable(String importTable)
	{	
        // Store code 0 is what the table-wide steps pass. Only the stock, prepack stock and
        // document steps pass storeCount or storeId.
        syncDates(importTable, 0);
	}

    /**
     * Exports the table day by day from its last sync date up to the start
     * of this run, moving the sync date on after each day that succeeds.
     */
    void syncDates(String importTable, int toCode)
    {
      // Kept as a separate local because the document names get a suffix below, while importTable
      // keeps the name given.
      String tableName=importTable;
      // Starts true and turns false only on the retry path inside the loop.
      boolean complete=true;
      
      // The three document names get an IN suffix before the date is read, so their keys are
      // PORDERSIN.sync, SALEORDERIN.sync and PROPSLIPSIN.sync. getLastSyncDate adds nothing more
      // to a name that already ends in IN.
      if (tableName.equals("PORDERS"))
      {
		orderFlag = true;
        tableName+="IN";
      }
	  else if (tableName.equals("SALEORDER"))
      {
		orderFlag = true;
        tableName+="IN";
      }
	  else if (tableName.equals("PROPSLIPS"))
      {
		orderFlag = true;
        tableName+="IN";
      }
	  else if (tableName.equals("STOCK"))
	  {
		  // STOCK keeps its own name and only orderFlag changes. onStop calls this for STOCK only
		  // when one of the two flags is set.
		  if (stockStores)
		  {
			orderFlag = false;  
		  }
		  else if (stockRegions)
		  {
			orderFlag = true;  
		  }
	  }
	  else if (tableName.equals("PREPACKSTOCK"))
	  {
		  // Same flag choice for prepack stock, again without changing the key.
		  if (stockStores)
		  {
			orderFlag = false;  
		  }
		  else if (stockRegions)
		  {
			orderFlag = true;  
		  }
	  }
      // The stored date is the first day to export. A table already synced today gets startTime
      // here.
      Date aEndDate = getLastSyncDate(tableName);

      // Loops only while the date is strictly earlier than startTime. A date equal to it skips
      // straight to the export for today below, and a later date leads to no export at all.
      while(aEndDate.before(startTime))
      {
        // dirty only chooses which form does the export. The table name, dates and store
        // code are the same either way.
        if(!dirty)
        {
            // Each past day is exported with the true flag, and its boolean result decides whether
            // the day counts as done.
            if(exportForm.exportByDate(folder,toCode,  aEndDate, true,orderFlag))
            {
				// Progress is written after every day, not at the end, so a run stopped partway
				// resumes at the first day not yet done.
				setLastSyncDate(tableName, com.qualavan.util.GregorianDateMethods.addOneDay(aEndDate));
				// Reading the date back, instead of keeping addOneDay's result, picks up the
				// time-cleared value that setLastSyncDate stored, which the equals test below
				// depends on.
				aEndDate = getLastSyncDate(tableName);
            }
            else
            {
                // After a failed day, the same date is tried once more with the false flag. The
                // loop stops either way, and the stored date stays on the failed day, so the next
                // run begins there.
                if(exportForm.exportByDate(folder,toCode,  aEndDate,false,orderFlag))
                {
                  // Marks that the retry succeeded even though the day's first export did not.
                  complete = false;
                }
                // Leaves aEndDate earlier than startTime, so the export for today below does not
                // run.
                break;
            }
        }
        else
        {
            // This branch follows the same rule as the one above, with reportForm doing the
            // export, so reportForm must be set whenever dirty is true.
            if(reportForm.exportByDate(folder,toCode, aEndDate, true,orderFlag))
            {
              // Same per-day advance as in the exportForm branch.
              setLastSyncDate(tableName, com.qualavan.util.GregorianDateMethods.addOneDay(aEndDate));
              aEndDate = getLastSyncDate(tableName);
            }
            else
            {
              // Same single retry with the false flag before stopping.
              if(reportForm.exportByDate(folder,toCode,aEndDate,false,orderFlag))
              {
                complete = false;
              }
              break;
            }
          }
      }
      
	  
	   // Reached when the loop caught up exactly to startTime, or when the stored date was already
	   // today. Date.equals compares exact milliseconds, which is why both sides carry a cleared
	   // time.
	   if(aEndDate.equals(startTime))
       {		  
		  // export once more for today when the last sync date has reached it
		  if(complete == true)
          {
			  // The form is chosen by dirty, as in the loop.
			  if(!dirty)
			  {
				// The result is ignored and the date is not moved past today, so a second run on
				// the same day exports today again. The next day's run exports this day with the
				// true flag and then moves on.
				exportForm.exportByDate(folder, toCode, aEndDate,false,orderFlag);
			  }
			  else
			  {
				reportForm.exportByDate(folder,toCode, aEndDate,false,orderFlag);
			  }
		   }
        }
      // The reset makes the next call start from false.
      orderFlag=false;
    }
     
     
	/**
     * Reads the last sync date of a table from the settings.
     */		
     Date getLastSyncDate(String importTable)
     {
        // Local copy so the suffix can be added without changing the argument.
        String tableName=importTable;

		// Maps the three document names to their IN keys, matching the names syncDates builds, so
		// a direct call with PORDERS and one with PORDERSIN read the same entry.
		if(tableName.equals("PORDERS"))
		{
		  tableName+="IN";
		}
		else if (tableName.equals("SALEORDER"))
        {
          tableName+="IN";
        }
		else if (tableName.equals("PROPSLIPS"))
        {
          tableName+="IN";
        }
		// The value under the key is cast to Date. In this class, setLastSyncDate is what writes
		// these keys, and it stores only Date values.
		return (Date)settings.getEntry(tableName+".sync");
    }
    
	/**
     * Stores the last sync date of a table in the settings, without its time,
     * then saves and reloads them. A null date is ignored.
     */		
	void setLastSyncDate(String importTable, Date aDate)
	{
		// Same local copy and suffix rule as in getLastSyncDate, so reads and writes agree on the
		// key.
		String tableName=importTable;	

		// PORDERS, SALEORDER and PROPSLIPS are stored with IN appended; an already suffixed name
		// passes through unchanged.
		if(tableName.equals("PORDERS"))
		{
		  tableName +="IN";
		}
		else if (tableName.equals("SALEORDER"))
        {
          tableName+="IN";
        }
		else if (tableName.equals("PROPSLIPS"))
        {
          tableName+="IN";
        }
		// A null date, such as one returned by a file import, leaves the stored value and the
		// saved settings untouched.
		if ( aDate != null )
		{
            // Example: a date at 10:15 on some day is stored as 00:00 of that day, the same form
            // as startTime.
            Date aDate2 = com.qualavan.util.GregorianDateMethods.clearTime(aDate);
			settings.setEntry(tableName+".sync", aDate2);
			// Saving on every change is what lets progress survive a run that stops partway, one
			// table day at a time.
			settings.save();
			// Reloading right after the save makes the next getLastSyncDate read the saved state.
			settings.load();
		}
	}

}// end class
