package com.teldelix.tools;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.Parameter;
import com.qualavan.util.ParameterPanel2;
import com.teldelix.config.LicensedAction;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JOptionPane;

//---------------------------------------------------------------------------

/** Class for looking up a GLAccount ID by account number<p>
 */
public class GlAccountLookup
{
    /** Connection to database*/
    DatabaseConnection connection = null;

   //------------------------------------------------------------------------------------

   /** Constructor
    * @param conn DatabaseConnection
    * @param station station number
    * @param helpBroker help broker
    * @param config configuration
    * @param number number
    */
   public GlAccountLookup(DatabaseConnection conn, int station, HelpBroker helpBroker,
                          LicensedAction config, int number) {
      // Only the connection is kept; the station, help broker, configuration and number arguments
      // are not stored.
      this.connection = conn;
   }

   //------------------------------------------------------------------------------------

   /** Returns the Gl Account ID for the given GL Account Number<p>
    * If multiple matches are found, show a Dialog for them to choose from
    * @param accountNum String of GL Account number
    * @return int
    */
   public int lookupAccountId(String accountNum)
   {
      // If account number starts with "*", remove it
      if(accountNum.startsWith("*")) accountNum = accountNum.substring(1);

      // Find the GLAccounts whose number starts with the given text ("%" added at the end)
      String sql =   "SELECT GLACCOUNTS.ACCOUNTNUM, GLACCOUNTS.ACCOUNTNAM, GLACCOUNTS.GLACCOUNTS_ID "
                   + "FROM GLACCOUNTS GLACCOUNTS "
                   + "WHERE (GLACCOUNTS.ACCOUNTNUM LIKE '" + accountNum.replace("'", "''") + "%') "
                   + "ORDER BY GLACCOUNTS.ACCOUNTNUM ASC";
      ResultSet dbResult;
      Statement  stmt = null;
      Vector  accountOptions = null;
      Vector accountIDs   = null;

      // Execute query
      String localAccountNum = null;
      String accountName     = null;
      String accountID       = null;
      String accountText     = null;
      try
      {
         // The query matches every account number that starts with the given text, sorted
         // ascending; single quotes in the text are doubled so they stay inside the SQL literal.
         stmt      = connection.createStatement();
         dbResult  = stmt.executeQuery(sql);

         accountOptions  = new Vector();
         accountIDs    = new Vector();

         while ( dbResult.next() )
         {
            localAccountNum = dbResult.getString(1);
            accountName     = dbResult.getString(2);

            // The display text is the number, then a space and the name when a name exists, e.g.
            // "1100" and "Cash" give "1100 Cash".
            if(localAccountNum!=null) accountText = localAccountNum;
            if(accountName!=null) accountText = accountText + " " + accountName;
            accountID = dbResult.getString(3);

            // accountOptions and accountIDs are filled in step, so index i of one always belongs
            // to index i of the other.
            accountOptions.add(accountText);
            accountIDs.add(accountID);
         }
         stmt.close();
      }
      catch ( SQLException e )
      {
         e.printStackTrace();
         return 0;
      }
      finally
      {
         DatabaseConnection.closeStatement(stmt);
      }

      // If no matches, exit
      if( accountOptions.size()==0) return 0;

      // If one match, return it
      if( accountOptions.size()==1)
      {
         // The ID is read as a string and parsed to int; a non-numeric value throws
         // NumberFormatException.
         return 1*new Integer(accountIDs.elementAt(0).toString());
      }

      // else, show dialog for selecting an account option
      if( accountOptions.size()>1)
      {
         Vector queryVector = new Vector();
         queryVector.addElement(new Parameter("GLAccount", LABundle.getLAString(8), 13, accountOptions));
         ParameterPanel2 parameterPanel = new ParameterPanel2(queryVector);
         // Only Yes commits the current selection; No or closing the dialog returns 0.
         if (JOptionPane.showConfirmDialog(null, parameterPanel, LABundle.getLAString(9), JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.YES_OPTION) return 0;
         parameterPanel.commitValues();
         String accountOption = ((Parameter) queryVector.elementAt(0)).getString();
         // indexOf finds the first equal text, so when two accounts show the same text the ID of
         // the first one in sort order is returned.
         return 1*new Integer(accountIDs.elementAt(accountOptions.indexOf(accountOption)).toString());
      }

      // should not reach this part of code
      return 0;
   }
}
