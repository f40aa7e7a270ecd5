/*
 * Maintains the GLCOMPANIES table through a catalog panel with a single block of six columns, and
 * offers company lookups. The constructor installs the block and then caches the data set and the
 * column handles that the lookup methods set and read. findCompanyId filters on the company column
 * and reads the id of the first matching row. getCompanyId and getExportDirectory then read
 * whichever row is current.
 */
package com.teldelix.cats.GLCompanies.m;

import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.forms.FormBlock;
import com.qualavan.util.LatteOut;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

public class GLCompaniesForm extends CatalogPanel{
	
	/**
	 * The ABREV, GLCOMPANY, EXPORTDIR and NOTES labels and hints come from LABundle entries 1 to
	 * 8, paired as label then hint.
	 */
	FormColumn[]  columns = {
		new FormColumn("GLCOMPANIES","GLCOMPANIES_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,
			"","","helpID",0,0,0,0,.5,0.0,10,2,margins,false,false,0, null),
		new FormColumn("GLCOMPANIES","DLM",false,0,0,true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,
			"","","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0, null),
		new FormColumn("GLCOMPANIES","ABREV",false,0,0,true,blankName,null,null,false,false,true,false,FieldType.SHORT_TEXT,
			LABundle.getLAString(1),LABundle.getLAString(2),"helpID",0,0,4,1,.5,0.0,10,2,margins,true,true,1, null),
		new FormColumn("GLCOMPANIES","GLCOMPANY",false,0,0,true,blankName,null,null,true,false,true,false,FieldType.SHORT_TEXT,
			LABundle.getLAString(3),LABundle.getLAString(4),"helpID",0,1,4,1,.5,0.0,10,2,margins,true,true,2, null),
		new FormColumn("GLCOMPANIES","EXPORTDIR",false,0,0,true,blankName,null,null,false,false,true,false,FieldType.SHORT_TEXT_CHECK,
			LABundle.getLAString(5),LABundle.getLAString(6),"helpID",0,2,4,1,.5,0.0,10,2,margins,true,true,2, null),
		new FormColumn("GLCOMPANIES","NOTES",false,0,0,true,blankName,null,null,false,false,true,false,FieldType.MEMO_TEXT,
			LABundle.getLAString(7),LABundle.getLAString(8),"helpID",0,3,4,4,.5,1.0,10,1,margins,true,true,0, null)
	};

  /**
   * This value is read before setNodes runs, so the constructor reassigns it once the block is
   * installed.
   */
  UpdatableQuery table = this.getDataSet();
  /**
   * Set after loadCompanies has run, so the company condition is built and installed only on the
   * first lookup.
   */
  boolean conditionsApplied = false;
  FormColumn companyColumn = null;
  FormColumn abbrevColumn = null;
  FormColumn exportDirColumn = null;
  FormColumn idColumn = null;
  Integer defaultId = new Integer(0);

  Condition companyCondition = null;
  
  
  public GLCompaniesForm(DatabaseConnection con,int newStation,HelpBroker helpSeePlease,LicensedAction actionLicenseSettings,int windowMode, Color color) throws Exception
	{
		super(con,LABundle.getLAString(9),newStation,helpSeePlease,actionLicenseSettings,windowMode, color);
		setNodes(new FormBlock[] { 
      new FormBlock(con,"GLCOMPANIES",false,null,null,"GLCOMPANIES_ID",null,
          null,0,0,0,0,0.0,0.0,10,2,margins,columns,null)});
		table = this.getDataSet();
		companyColumn = this.getField("GLCOMPANY");
		idColumn = this.getField("GLCOMPANIES_ID");
		abbrevColumn = this.getField("ABREV");
		exportDirColumn = this.getField("EXPORTDIR");
	}

  public boolean canCommit() {
    boolean commitOK = false;
    return commitOK;
  }

  private void loadCompanies() {
    // The condition is bound to companyColumn, so whatever value findCompanyId puts there drives
    // the filter; clearConditions first drops any other filters.
    companyCondition = new Condition(companyColumn);
    companyCondition.setExpression(companyColumn);
    table.clearConditions();
    table.addCondition(companyCondition);
    table.setRefreshOnFilter(false);
    try {
      table.prepareSelect();
    } catch(Exception x) {
      // A failed prepareSelect is only logged, and the flag below is still set, so later lookups
      // do not run it again.
      LatteOut.println("Exception x = " + x);}
    conditionsApplied = true;}

  public int findCompanyId(String company) {
    int id;
    // The value must be set before the select so that the condition filters on this name.
    companyColumn.setValue(company);
    if(!conditionsApplied) loadCompanies();
    table.selectWithRetryNoRefresh();
    try {
      // Zero means no matching row, and also any exception while stepping or reading; when names
      // repeat, the first row returned wins.
      if(!table.next()) id = 0;
	    else id = idColumn.getInt();
	  } catch(Exception x) { return 0; }
	  return id;}

  public void addCompany(String company)
  {
	if(findCompanyId(company) == 0) {
		try {
		  table.commit();
		  companyColumn.setValue(company);
		  table.deleteWithRetry();
		} catch(Exception x) {
		  LatteOut.println("Exception add company");
		} catch(Throwable x) {
		  LatteOut.println("Thowable Exception add company");
		}
	}
  }

  public int addCompanyWithAbbrev(String company, String abbrev)
  {
	int newId = findCompanyId(company);
	if(newId == 0) {
		try {
		  table.commit();
		  companyColumn.setValue(company);
		  abbrevColumn.setValue(abbrev);
		  table.deleteWithRetry();
		} catch(Exception x) {
		  LatteOut.println("Exception add company");
		  return 0;
		}
	}
	return newId;
  }
  
  /**
   * Reads the current row, so it reflects the last findCompanyId or row step.
   */
  public int getCompanyId() {
    return idColumn.getInt();}

  public String getExportDirectory() {
    return exportDirColumn.getString();}

  /**
   * Reruns the select with the current conditions before stepping, so it reports whether the
   * filtered result has any row; errors count as no rows.
   */
  public boolean refreshHasRows() {
    boolean result;
    try {
        table.selectWithRetryNoRefresh();
        result = table.next();
    } catch(Exception x) {
        LatteOut.println("1 Exception x = " + x);
        x.printStackTrace();
        result = false;}
    return result;}

  /**
   * Advances the existing result without reselecting, so repeated calls move through its rows.
   */
  public boolean hasRows() {
    boolean result;
    try {
        result = table.next();
    } catch(Exception x) {
        LatteOut.println("2 Exception x = " + x);
        x.printStackTrace();
        result = false;}
    return result;}
}
