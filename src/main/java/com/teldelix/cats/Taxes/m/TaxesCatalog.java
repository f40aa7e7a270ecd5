package com.teldelix.cats.Taxes.m;

import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.TaxTypes.catalog.TaxTypesCatalogCreator;
import com.teldelix.cats.TaxZones.catalog.TaxZoneCatalogFactory;
import com.teldelix.config.LicensedAction;
import com.teldelix.tools.TaxEntry;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Catalog panel over the TAXES table with type, zone and GL account blocks. It also serves tax
 * lookups by reusing the panel's query and columns, so each lookup replaces that query's
 * conditions and changes the current row.
 */
public class TaxesCatalog extends CatalogPanel {

    String tableName = "TAXES";
    String title = LABundle.getLAString(1);
    FormColumn taxesColumns[] = {
        new FormColumn(tableName, "TAXES_ID",  true,
        0,0,true,new Integer(0),null,null,false,false,true,false,
        FieldType.INTEGER_RANGE,"","","helpID",
        0,0,0,0,0,0,10,2,margins,false,false,0,null),
        new FormColumn(tableName,"DLM",  false,
            0,0,true,null,null,null,false,false,true,false,
            FieldType.DATE_FIELD,"","","helpID",
            0,0,0,0,0,0,10,1,margins,false,false,0,null),
        new FormColumn(tableName, "TAXPERC",  false,
            0,0,true,null,null,null,false,false,true,false,
            FieldType.DOUBLE_ALT,LABundle.getLAString(2),LABundle.getLAString(3),"helpID",
        4,4,4,1,.5,0,10,2,margins,true,true,4,null),
        new FormColumn(tableName,"TAXTYPES_ID",  false,
            0,0,true,new Integer(0),null,null,false,false,true,false,
            FieldType.INTEGER_RANGE, null, null,"helpID",
            0,0,0,0,0,0,10,2,margins,false,false,0,null),
        new FormColumn(tableName,"TAXZONES_ID",  false,
            0,0,true,new Integer(0),null,null,false,false,true,false,
            FieldType.INTEGER_RANGE, null, null,"helpID",
            0,0,0,0,0,0,10,2,margins,false,false,0,null),
        new FormColumn(tableName,"GLACCOUNTS_ID",  false,
            0,0,false,new Integer(0),null,null,false,false,true,false,
            FieldType.INTEGER_RANGE,"","","helpID",
            0,0,4,1,.5,0,10,2,margins,false,false,0,null)
    };     

    FormColumn taxTypesColumns[] = {
        new FormColumn("TAXTYPES", "TAXTYPES_ID",  true,
        0,0,true,new Integer(0),null,null,false,true,false,false,
        FieldType.INTEGER_FIELD,LABundle.getLAString(4),LABundle.getLAString(5),"helpID",
        0,0,4,1,.75,0,13,2,margins,true,true,1,new ColumnRelation("TAXTYPES","TAXTYPE","TAXTYPES_ID"))};   


    FormColumn taxZonesColumns[] = {
        new FormColumn("TAXZONES", "TAXZONES_ID",  true,
        0,0,true,new Integer(0),null,null,false,false,true,false,
        FieldType.INTEGER_FIELD,LABundle.getLAString(6),LABundle.getLAString(7),"helpID",
        0,0,4,1,.75,0,13,2,margins,true,true,2,new ColumnRelation("TAXZONES","TAXZONE","TAXZONES_ID")),
        new FormColumn("TAXZONES", "ROUNDUP",  false,
        0,0,true,null,null,null,false,false,true,false,
        FieldType.INTEGER_BOX,"","","helpID",
        2,2,2,1,.5,0,10,2,margins,false,false,3,null)
    };


    FormColumn glAccountsColumns[] = {
        new FormColumn("GLACCOUNTS","GLACCOUNTS_ID",  false,
        0,0,true,new Integer(0),null,null,false,false,true,false,
        FieldType.INTEGER_FIELD,LABundle.getLAString(10),LABundle.getLAString(11),"helpID",
        0,0,4,1,.5,0,10,2,margins,true,true,5,new ColumnRelation("GLACCOUNTS","ACCOUNTNUM","GLACCOUNTS_ID")),
        new FormColumn("GLACCOUNTS", "ACCOUNTNAM",  false,
            0,0,true,new String(" "),null,null,false,false,true,false,
            FieldType.SHORT_TEXT,LABundle.getLAString(12),LABundle.getLAString(13),"helpID",
            6,0,4,1,.5,0,10,2,margins,true,false,0,null)}; 

    //query and fields used for the tax lookups
    UpdatableQuery taxQuery = null;
    /**
     * These columns serve as shared buffers. Lookups write search values into them and read
     * results from them after next(), so every value read reflects the last row fetched by any
     * lookup.
     */
    FormColumn taxTypeIdColumn,taxZoneIdColumn,taxPercColumn,roundUpColumn,taxIdColumn,glAccountIdColumn;
    //find tax id conditions
    boolean conditionsBuilt = false;
    Condition taxTypeCondition = null, taxZoneCondition = null;
    /**
     * Set when the last findTaxId found no row, cleared when a lookup loads a row.
     */
    boolean missedLookup = false;
    //lookup condition
    boolean taxIdConditionBuilt = false;
    Condition taxIdCondition = null;

    public TaxesCatalog(DatabaseConnection dbConnection,int windowMode,HelpBroker helpBroker,LicensedAction linkedAction,int storeNumber,Color color)throws Exception{
        super(dbConnection,LABundle.getLAString(1),windowMode,helpBroker,linkedAction,storeNumber,color);
        setNodes(new FormBlock [] {
            new FormBlock(dbConnection,tableName,false,null,null,
            "TAXES_ID",null,
            null,0,0,
            8,7,0,0,10,2,margins,taxesColumns,null),
            new FormBlock(dbConnection,"TAXTYPES",true,LABundle.getLAString(8),
                new TaxTypesCatalogCreator(dbConnection,windowMode,helpBroker,linkedAction,storeNumber),
                "TAXTYPES_ID","TAXTYPES_ID","TAXTYPES_ID",
                0,3,4,1,.5,.5,10,2,margins,taxTypesColumns,null),
            new FormBlock(dbConnection,"TAXZONES",true,LABundle.getLAString(9),
            new TaxZoneCatalogFactory(dbConnection,windowMode,helpBroker,linkedAction,storeNumber),
                "TAXZONES_ID","TAXZONES_ID","TAXZONES_ID",
                4,3,4,1,.5,.5,10,2,margins,taxZonesColumns,null),
            new FormBlock(dbConnection,"GLACCOUNTS",true,LABundle.getLAString(14),
                null,
                "GLACCOUNTS_ID","GLACCOUNTS_ID","GLACCOUNTS_ID",
                0,5,8,1,0,0,10,2,margins,glAccountsColumns,null)
        });
        // The fields can only be resolved after setNodes has built the blocks. ROUNDUP belongs to
        // the TAXZONES block, so it is found by table and name.
        taxTypeIdColumn = getField("TAXTYPES_ID");
        taxZoneIdColumn = getField("TAXZONES_ID");
        taxPercColumn = getField("TAXPERC");
        roundUpColumn = findField("TAXZONES","ROUNDUP");
        taxIdColumn = getField("TAXES_ID");
        glAccountIdColumn = getField("GLACCOUNTS_ID");
        // Lookups run on this data set instead of a separate query.
        taxQuery = getDataSet();
    }

    //CatalogPanel methods******************************************************
    @Override
    public boolean canOpen(){
        return true;
    }

    @Override
    public void beforeUpdate(){

    }

    @Override
    public void afterUpdate(){

    }

    @Override
    public void onOpened(){

    }

    @Override
    public boolean canCommit(){
        return true;
    }
    //******************************************************CatalogPanel methods

    //lookup methods************************************************************
    public double getTaxPerc(int taxTypeId,int taxZoneId){
        //optimization:may not be needed
        if(taxTypeId == taxTypeIdColumn.getInt() && taxZoneId == taxZoneIdColumn.getInt()){
            //we have what we need
        }
        else if(findTaxId(taxTypeId,taxZoneId) == 0){
            //we were not able to find the tax
        }
        // Both branches fall through to here. The rate is 0 when the last lookup for the pair
        // found no row, otherwise whatever TAXPERC holds from the last fetch.
        return missedLookup ? 0 : taxPercColumn.getDouble();
    }

    //builds the condition to search for the proper rate
    private void loadTaxRow(){
        //build the lookup conditions
        taxIdConditionBuilt = false;
        conditionsBuilt = false;
        taxTypeCondition = new Condition(taxTypeIdColumn);
        // findTaxId sets the type and zone on these columns before each select, so this prepared
        // select is reused for every pair.
        taxTypeCondition.setExpression(taxTypeIdColumn);
        taxZoneCondition = new Condition(taxZoneIdColumn);
        taxZoneCondition.setExpression(taxZoneIdColumn);
        //get the query ready to search for the proper rate
        taxQuery.clearConditions();
        taxQuery.addCondition(taxTypeCondition);
        taxQuery.addCondition(taxZoneCondition);
        taxQuery.setRefreshOnFilter(false);
        try {
            taxQuery.prepareSelect();
        }
        catch(Exception x){
            LatteOut.println("Exception x = "+x);
        }
        // Set even if prepareSelect failed, because the exception is only printed.
        conditionsBuilt = true;
    }

    /**
     * Returns the TAXES_ID for the pair, or 0 when no row matches or next() throws. The conditions
     * are built once and rebuilt only after hasTaxType or resolveTaxId has cleared
     * conditionsBuilt.
     */
    public int findTaxId(int taxTypeId,int taxZoneId){
        //set the lookup values on the query fields
        taxTypeIdColumn.setInt2(taxTypeId);
        taxZoneIdColumn.setInt2(taxZoneId);
        //we only build the query if it has not been built
        //this is in the case we enter a values that is not
        //on the query performed on load
        if(!conditionsBuilt){
            loadTaxRow();
        }
        taxQuery.selectWithRetryNoRefresh();
        try{
            if(taxQuery.next()){
                missedLookup = false;
                return taxIdColumn.getInt();
            }
        }
        catch(Exception e){
        }
        missedLookup = true;
        return 0;
    }

    //used in deletion of tax type
    public boolean hasTaxType(int taxTypeId){
        // This replaces the query's conditions, so both lookups must rebuild theirs next time.
        taxIdConditionBuilt = false;
        conditionsBuilt = false;
        //prepare the tax type condition
        Condition condition = new Condition(taxTypeIdColumn);
        condition.setExpression(taxTypeIdColumn);
        // The value is set after the condition is added, and both happen before the select.
        taxTypeIdColumn.setValue(new Integer(taxTypeId));
        //get the query ready to search for the proper rate
        taxQuery.clearConditions();
        taxQuery.addCondition(condition);
        //preform query and return true if there is a result
        taxQuery.selectWithRetry();
        try{
            if(taxQuery.next()){
                missedLookup = false;
                return true;
            }
        }
        catch(Exception e){
            // An error counts as the tax type being in use.
            return true;
        }
        return false;
    }

    /**
     * Returns null when no tax row exists for the pair, and sets missedLookup. When the ids match
     * the current column values and missedLookup is set, no query runs and null is returned.
     */
    public TaxEntry getTaxResult(int taxTypeId,int taxZoneId){
        TaxEntry result = null;
        //optimization:
        if(taxTypeId == taxTypeIdColumn.getInt() && taxZoneId == taxZoneIdColumn.getInt() && missedLookup){
            //we have what we need
            return result;
        }
        //if we are not in optimization mode look for the lookup result
        else if(findTaxId(taxTypeId,taxZoneId) != 0){}
        else{
            missedLookup = true;
            return result;
        }
        return new TaxEntry(taxTypeId,taxZoneId,taxIdColumn.getInt(),taxPercColumn.getDouble(),roundUpColumn.getBoolean());
    }
    //************************************************************lookup methods

    //in reverse lookup methods*************************************************
    private void loadTaxIdRow(){
        //build the lookup conditions
        taxIdConditionBuilt = false;
        // Clearing conditionsBuilt makes findTaxId rebuild, because only the TAXES_ID condition
        // remains after this.
        conditionsBuilt = false;
        taxIdCondition = new Condition(taxIdColumn);
        taxIdCondition.setExpression(taxIdColumn);
        //get the query ready to search for the proper rate
        taxQuery.clearConditions();
        taxQuery.addCondition(taxIdCondition);
        taxQuery.setRefreshOnFilter(false);
        try {
            taxQuery.prepareSelect();
        }
        catch(Exception x){
            LatteOut.println("Exception x = "+x);
        }
        // Set even if prepareSelect failed.
        taxIdConditionBuilt = true;
    }

    /**
     * Returns taxId when a TAXES row has that id, otherwise 0. A taxId of 0 cannot be told apart
     * from a miss. On success the row's columns stay loaded for getGlAccountForTax.
     */
    public int resolveTaxId(int taxId){
        //set the lookup value on the query field
        taxIdColumn.setInt2(taxId);
        //we only build the query if it has not been built
        //this is in the case we enter a values that is not
        //on the query performed on load
        if(!taxIdConditionBuilt){
            loadTaxIdRow();
        }
        taxQuery.selectWithRetryNoRefresh();
        try{
            if(taxQuery.next()){
                missedLookup = false;
                return taxIdColumn.getInt();
            }
        }
        catch(Exception e){
        }
        return 0;
    }

    public int getGlAccountId(){
        // Account of whichever row the last lookup fetched.
        return glAccountIdColumn.getInt();
    }

    public int getGlAccountForTax(int taxId){
        int result = 0;
        // Returns 0 when the tax id does not resolve.
        if(resolveTaxId(taxId) != 0){
            result = glAccountIdColumn.getInt();
        }
        return result;
    }
    //*************************************************in reverse lookup methods

}
