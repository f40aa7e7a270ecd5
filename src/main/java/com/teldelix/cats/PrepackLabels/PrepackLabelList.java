/*
 * Keeps a one-column list of prepack ids in the PREPACKLABELLIST table, set up as a catalog panel
 * whose single form block maps the PREPACKS_ID column. The constructor must run first, because it
 * stores the column field and the updatable query that addLabel writes through. addLabel puts an
 * id in the field and saves a row through that query. clearLabels bypasses the query and empties
 * the table with a direct SQL delete. Neither method throws: failures are logged, and only
 * addLabel reports them, by returning false.
 */
package com.teldelix.cats.PrepackLabels;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.sql.PreparedStatement;

import javax.help.HelpBroker;

public class PrepackLabelList extends CatalogPanel
{



    UpdatableQuery labelQuery = null;

    FormColumn prepackIdField;


    public PrepackLabelList(DatabaseConnection db, int stn, HelpBroker helpbroker, LicensedAction actions, int windowMode, Color bg) throws Exception
    {
      super(db, " ", stn, helpbroker, actions, windowMode, bg);

        FormColumn[] prepackColumns =
    {
        new FormColumn("PREPACKLABELLIST", "PREPACKS_ID", false, 0, 0, true,  null, null, null, false, false, true, false, FieldType.INTEGER_RANGE,"","","helpID",0, 1, 4, 1, .5, 0, 10,  2, margins,true,true,0,null),
    };

      this.setNodes(new FormBlock[] {
          new FormBlock(db,"PREPACKLABELLIST",false,null,null,"PREPACKS_ID",null,null,0,0,0,0,0,0,10,2,margins,prepackColumns,null),

     });

      // The column is looked up after setNodes, since it is declared in the block set just above.
      prepackIdField = getField("PREPACKS_ID");

      labelQuery = this.getDataSet();

    }


    public boolean addLabel( int prepackId )
    {
      try
      {
        // Two save2 calls bracket the field assignment: the first runs before the new id is in the
        // field and the second runs after it, so addLabel depends on this order.
        labelQuery.save2( true, false, false );

        prepackIdField.setValue(new Integer(prepackId));


        labelQuery.save2( false, false, true);

      }
      catch ( Exception ep )
      {
        LatteOut.println("labelList Exception!!! "+ep);
        ep.printStackTrace();
        return false;
      }


        return true;
    }

    public void clearLabels(  )
    {
      // There is no WHERE clause, so every row of the table is removed.
      String statement = "DELETE FROM PREPACKLABELLIST";
      PreparedStatement  ps7 = null;

                try
                {
                  ps7 = database.prepareStatement(statement);
                  ps7.executeUpdate();
                  ps7.close();
                  // Nulling the handle after a successful close keeps the finally block from
                  // closing it twice; if executeUpdate throws, ps7 is still set and gets closed
                  // there.
                  ps7 = null;
                }
                catch ( Exception de )
                {
                    // The error is only logged, so callers get no sign that the table was not
                    // emptied.
                    LatteOut.println("Delete from prepack label list exception = "+de);
                }
                finally
                {
                  if ( ps7 != null )
                  {
                    try { ps7.close(); } catch ( Exception ce ) { }
                  }
                }
    }

}
