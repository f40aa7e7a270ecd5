/*
 * Reads the database's stored version number from the registry form and, when it is below the
 * version the caller requires, starts a DatabaseUpgrader that prompts the user and is given both
 * the stored and the required version. The registry form is opened with a full-permission context
 * and closed after the read whether or not the read succeeds. Failures while reading are only
 * logged, and failures from starting the upgrade are dropped.
 */
package com.teldelix.procs;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.util.LatteOut;

import javax.help.HelpBroker;

/**
 * This class checks to see if a required upgrade is needed. If so, it delegates
 * to DatabaseUpgrader to make it happen.
 */
public class DbVersionChecker
{

   protected DatabaseConnection database;
   int sessionId = 0;
   HelpBroker helpBroker = null;
   com.teldelix.config.LicensedAction config = null;
   int flags = 0;
   int requiredVersion = 0;
   int dbVersionNumber = 0;

   public DbVersionChecker(DatabaseConnection db, int sessionId, HelpBroker helpBroker,
                           com.teldelix.config.LicensedAction config, int flags)
   {
      super();
      this.database = db;
      this.sessionId = sessionId;
      this.helpBroker = helpBroker;
      this.flags = flags;
      this.config = config;
   }

   /**
    * For example, a stored version 12 with requiredVersion 14 calls runUpgrade, which gets 12 and
    * 14; a stored 14 or higher does nothing further.
    */
   public void checkVersion(int requiredVersion)
   {
      com.qualavan.security.Permissions localSecurityContext =
         new com.qualavan.security.Permissions();
      localSecurityContext.grantAll();
      this.requiredVersion = requiredVersion;

      // Compare the version stored in the registry with the required one
      try
      {
         com.teldelix.cats.registry.RegistryForm registryForm =
            new com.teldelix.cats.registry.RegistryForm(database, sessionId, helpBroker, config,
                  flags, java.awt.Color.yellow);
         registryForm.open();
         try
         {
            registryForm.setPermissions(localSecurityContext);

            dbVersionNumber = registryForm.getIntValue(com.teldelix.cats.registry.RegistryForm.versionKey);
         }
         finally
         {
            // Closing in finally keeps the form from staying open when getIntValue throws; that
            // exception then reaches the outer catch and no upgrade is tried.
            registryForm.close();
         }
         if (dbVersionNumber < requiredVersion)
         {
            LatteOut.println("dbVersionNumber = " + dbVersionNumber);
            try
            {
               runUpgrade();
            }
            catch (Exception ignored)
            {}
         }
      }
      catch (Exception x)
      {
         LatteOut.println("Exception x = " + x);
      }
   }

   protected void runUpgrade()
   {
      DatabaseUpgrader maker =
         new DatabaseUpgrader(database, sessionId, helpBroker, config, flags, dbVersionNumber,
               requiredVersion);
      maker.setPromptUser(true);

      maker.start();
   }
}
