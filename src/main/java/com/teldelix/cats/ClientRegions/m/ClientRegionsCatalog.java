package com.teldelix.cats.ClientRegions.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Clients.m.ClientsCatalog;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Catalog panel over the CLIENTREGIONS table with a single form block. It also supports finding a
 * region by name and adding it if it is missing.
 */
public class ClientRegionsCatalog extends CatalogPanel{

    /** database table name */
    String clientRegionsTable = "CLIENTREGIONS";

    /** form title */
    String clientRegionsTitle=LABundle.getLAString(1);

    /**
     * These are bound in the constructor. findRegionId and addRegion read and write the current
     * name and id through these fields.
     */
    FormColumn regionColumn;
     FormColumn idColumn;
     UpdatableQuery clientRegionsQuery;


     /** column definitions */
    FormColumn[] columns={
          new FormColumn("CLIENTREGIONS", "CLIENTREGIONS_ID", true, 0, 0, true,new Integer(0) ,null,null,false,false,true,false,FieldType.INTEGER_RANGE,
                LABundle.getLAString(2), LABundle.getLAString(3), "helpID",
          0,0,2,1,0.5,0.0,10,2, margins,false,false,0, null),
          new FormColumn("CLIENTREGIONS", "DLM", false, 0, 0, true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,
                "", "", "helpID",
          0,0,0,0,0.0,0.0,10,1, margins,false,false,0, null),
          new FormColumn("CLIENTREGIONS", "CODE", false, 0, 0, true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,
                LABundle.getLAString(6), LABundle.getLAString(7), "helpID",
          0,0,2,1,0.5,0.0,10,2, margins,true,true,1, null),
        new FormColumn("CLIENTREGIONS", "CLTREGION", false, 0, 0, true,blankName,null,null,true,false,true,false,FieldType.SHORT_TEXT,
                LABundle.getLAString(8), LABundle.getLAString(9), "helpID",
          0,1,4,1,0.0,0.0,10,2, margins,true,true,2, null),
          new FormColumn("CLIENTREGIONS", "NOTES", false, 0, 0, true,null,null,null,false,false,true,false,FieldType.MEMO_TEXT,
                LABundle.getLAString(10), LABundle.getLAString(11), "helpID",
          0,2,4,3,0.0,1.0,10,1, margins,true,true,3, null),
    };


    /**
     * Creates a new <code>ClientRegionsCatalog</code> instance.
     *
     * @param databaseConnection a <code>DatabaseConnection</code>
     * @param viewType an <code>int</code>
     * @param   helpBroker a <code>HelpBroker</code>
     * @param   appConfig      a <code>LicensedAction</code>
     * @param    instanceIdentifier an <code>int</code>
     * @param backgroundColor a <code>Color</code>
     * @exception Exception if an error occurs
     */
    public ClientRegionsCatalog(DatabaseConnection databaseConnection, int viewType, HelpBroker helpBroker, LicensedAction appConfig,
                             int instanceIdentifier, Color backgroundColor)
       throws Exception {

        // The title comes from LABundle key 12, in the locale fixed when LABundle loaded.
        super(databaseConnection,LABundle.getLAString(12), viewType, helpBroker,appConfig,instanceIdentifier, backgroundColor);

        setNodes(new FormBlock[]{

             // node 1:  client regions
             new FormBlock(databaseConnection, "CLIENTREGIONS",false,null,null,"CLIENTREGIONS_ID",
                   null,null,0,0,0,0,0.0,0.0,10,2,margins, columns,null)
          });

            // get the name field
            regionColumn=getField("CLTREGION");
            idColumn = getField("CLIENTREGIONS_ID");
            clientRegionsQuery = getDataSet();

        }

     /**
      * Refuses the commit while any client still refers to this region's id, and also when the
      * clients catalog cannot be created.
      */
     @Override
     public boolean canCommit(){
      boolean verified = true;

      ClientsCatalog clnts = null;
         try{
             clnts = new ClientsCatalog(database,viewType,helpBroker,appConfig,instanceId, Color.yellow);
         }catch(Exception x){
             if(clnts != null)
                 clnts.closeForm();
             return false;
         }

         // The check uses the current record's id. On a match, the key 13 message is shown and the
         // commit is refused. The clients catalog is closed on both branches.
         if(clnts.findByRegionId(getField("CLIENTREGIONS_ID").getInt())){
             MessageDialog mdlg = new MessageDialog(LABundle.getLAString(13));
             mdlg.show();
             clnts.closeForm();
             verified = false;
         }else{
             clnts.closeForm();
         }
        if(verified)
            return verified;
        else
            return verified;
    }


    /**
     * Add a record to the client regions table.
     *
     * <p>Return the identifier of the first record that matches the <code>name</code>.
     * If no record matches then a  new record is created for the name.
     *
     * <p>Return the identifier of the new record.
     *
     *
     * @param name a <code>String</code> region name
     * @return an <code>int</code>record identifier
     */
    public int addRegion(String name){

        // An id of 0 means no match was found or the lookup failed.
        int id = findRegionId(name);
        if (id ==0 && !lookupFailed) {
            try {
                // The value is set again before saving because the new record takes its name from
                // this column.
                regionColumn.setValue(name);
                clientRegionsQuery.save2(false, true, true);
                // The new record's id is read back after the save. On failure, 0 is returned, the
                // same value used for "not found".
                id = idColumn.getInt();
            } catch (Exception e) {
                LatteOut.println("Exception add clientRegions");
                return 0;
            }
        }
        return id;
    }

    /**
     * These are built once, on first lookup. Later lookups only change the name column's value and
     * reuse the prepared query.
     */
    Condition condition =null;
    boolean filtered=false;
    private boolean lookupFailed=false;

    /**
     * Replaces every condition on clientRegionsQuery with a single condition on the name column. filtered is
     * set only once prepareSelect succeeds, so a failed prepare is retried on the next lookup.
     */
    private void applyFilter(){
        condition = new Condition(regionColumn);
        condition.setExpression(regionColumn);
        clientRegionsQuery.clearConditions();
        clientRegionsQuery.addCondition(condition);
        clientRegionsQuery.setRefreshOnFilter(false);
        try {
            clientRegionsQuery.prepareSelect();
            filtered=true;
        } catch (Exception e) {
            LatteOut.println("Exception x = "+e);
        }
    }
    /**
     * Return the <code>ClientRegionsID</code> that matches the region name.
     * If no region matches, return 0.
     *
     * @param name a <code>String</code> region name
     * @return an <code>int</code> region identifier
     */
    public int findRegionId(String name){
        // The name must be in the column before the select runs, because the condition is built
        // from this column.
        regionColumn.setValue(name);
        if(!filtered)
            applyFilter();
        // Selects without refreshing the view, and only the first matching row is used. An
        // exception while reading the row yields 0.
        clientRegionsQuery.selectWithRetryNoRefresh();
        int Id = 0;
        lookupFailed = false;
        try {
            if(clientRegionsQuery.next()){
                Id = idColumn.getInt();
                return Id;
            }
        } catch (Exception e) {
            lookupFailed = true;
            return Id;
        }
        return Id;
    }

}
