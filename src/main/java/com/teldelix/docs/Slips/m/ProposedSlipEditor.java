package com.teldelix.docs.Slips.m;

import java.util.Hashtable;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.teldelix.config.LicensedAction;

import java.awt.Color;

import javax.help.HelpBroker;

/**
 * Editor for proposed slips. Its three table names are passed to SlipForm in the constructor, and
 * writeRow matches the same names as literals, so renaming a table means changing both places.
 */
public class ProposedSlipEditor extends SlipForm {
  protected com.qualavan.forms.FormColumn detailStoreIdField;
  protected com.qualavan.forms.FormColumn lineNoField;
  protected com.qualavan.forms.FormColumn orgIdField;
  protected com.qualavan.forms.FormColumn prepackLineField;
  protected com.qualavan.forms.FormColumn prepackStoreIdField;
  protected com.qualavan.forms.FormColumn storeIdField;

  boolean isSingleSlip = false;

  int unusedCount = 0;
  int currentDetailId = 0;
  int pendingCount = 0;
  // Last detail key found in the header set; a repeat key skips the lookup
  int lastDetailId = 0;
  /**
   * -1 means the last key lookup found no header row.
   */
  int detailRowIndex = -1;

  Condition detailCondition;

  public ProposedSlipEditor(DatabaseConnection dbConn, int mode, HelpBroker hb,
      LicensedAction docDate, int oid, Color frameColor, String frameTitle,
      int stId, Permissions perm) throws Exception {
    this(dbConn,mode,hb,docDate,oid,frameColor,frameTitle,stId, perm, false);
  }

  public ProposedSlipEditor(DatabaseConnection dbConn, int mode, HelpBroker hb,
      LicensedAction docDate, int oid, Color frameColor, String frameTitle,
      int stId, Permissions perm, boolean clientNeeded) throws Exception {
    super (dbConn, mode, hb, docDate, oid, frameColor, frameTitle, stId, perm, clientNeeded,
      "PROPSLIPS", "PROPSLIPS_ID", "PROPSLIPDET", "PROPSLIPPPDET");
    // Modes 1 and 10 mark a single-slip edit. The flag goes to every insertRecord and insertLine
    // call, and writeRow tests the same two modes.
    if ((mode == 1) || (mode == 10))
      isSingleSlip = true;
    else
      isSingleSlip = false;
    // The import below reads SlipForm's header, detail and prepack columns under these names.
    storeIdField = getField("STORES_ID");
    detailStoreIdField = storesIdDetailColumn;
    lineNoField = detailGrid.findColumn("LINE_NO");
    prepackStoreIdField = prepackStoreIdColumn;
    orgIdField = prepackAdjustIdColumn;
    prepackLineField = prepackLineNoColumn;
  }

  // This method tries to detect the header key
  // for the current line, then check to see if
  // said key exists in the updating file.  If
  // not, then it attempts to append the line.
  @Override
  protected void insertOrUpdateLines() {
    // ************ Propslips HEADER *************
    if (tableName.equals(headerTableName)) {
      // Only missing rows are inserted. A header, detail or prepack row already on file is left
      // unchanged, and any failure sets failed instead of throwing.
      for (int i = 0; i < nColumns; i++) { // For each column
        if (searchFields[i] != null) {
          searchFields[i].setValue(values[i]);
        }
      }
      try {
        query.clearConditions();
        // A header is identified by store plus ORG_ID.
        query.addEqualityCondition(headerTableName, "STORES_ID", "=",
          storeIdField.getValue().toString());
        query.addEqualityCondition(headerTableName, "ORG_ID", "=",
          orgIdColumn.getValue().toString());
        query.selectWithRetryNoRefresh();
        if (!query.next()) {
          try {
            // If the set did not find a Slip we know it's
            //  not in the file.  Insert it.
            for (int i = 0; i < nColumns; i++) { // For each column
              // Copied again after the lookup so the insert always uses the incoming row, whatever
              // the query left in the searchFields.
              if (searchFields[i] != null) {
                searchFields[i].setValue(values[i]);
              }
            }
            query.insertRow(isSingleSlip);
          }
          catch (Exception e) {
            failed = true;
            LatteOut.println("Exception 1 Inserting Slip = " + e);
          }
        }
      }
      catch (Exception e) {
        failed = true;
        LatteOut.println("Exception 2 Inserting Slip = " + e);
      }
    }
    // ************ Proposed Slip Detail *************
    else if (tableName.equals(detailTableName)) {
      for (int i = 0; i < nColumns; i++) { // For each column
        if (searchFields[i] != null) {
          searchFields[i].setValue(values[i]);
        }
      }
      int detailStoreId = detailStoreIdField.getInt();
      // Read here, before this column is overwritten with the slip id at insert time.
      int detailOrgId = detailHeaderIdColumn.getInt();
      // The header lookup is skipped when store and org match lastStoreNum and lastOrgId. The
      // detailSlipId from the earlier lookup is then reused for this line.
      if ((detailStoreId != lastStoreNum) || (detailOrgId != lastOrgId)) {
        dataSet.clearConditions();
        dataSet.addEqualityCondition(headerTableName, "STORES_ID", "=",
            detailStoreIdField.getValue().toString());
        dataSet.addEqualityCondition(headerTableName, "ORG_ID", "=",
            detailHeaderIdColumn.getValue().toString());
        dataSet.selectWithRetryNoRefresh();
        try {
          if (dataSet.next()) {
            detailSlipId = detailSlipIdColumn.getInt();
            lastSlipType = slipTypeColumn.getInt();
            lastDocDate.setValue(slipDateColumn.getValue());
          }
          else {
            LatteOut.println("The slip header was not found!");
            // 0 makes the insert below be skipped; the line is only logged.
            detailSlipId = 0;
          }
        }
        catch (Exception e) {
          failed = true;
          LatteOut.println("Exception trying to see if slip is in file = " + e);
        }
      }

      if (detailSlipId  != 0) {  // Is the header on file???
        try {
          query.clearConditions();
          query.addEqualityCondition(detailTableName, "STORES_ID", "=",
              detailStoreIdField.getValue().toString());
          // A detail line is identified by store, header slip id and LINE_NO. It is inserted only
          // when none matches.
          query.addEqualityCondition(detailTableName, headerKeyName, "=",
              new Integer(detailSlipId).toString());
          query.addEqualityCondition(detailTableName, "LINE_NO", "=",
              lineNoField.getValue().toString());
          // If the set did not find a detail
          //  line we know it's not in the file.
          //  Insert it.
          query.selectWithRetryNoRefresh();
          if (!query.next()) {
            try {
              // The incoming value here is the header's ORG_ID. It is replaced with the header's
              // slip id so the stored line points at the header row found.
              detailHeaderIdColumn.setValue(new Integer(detailSlipId));
              if (query.insertRow(isSingleSlip))
                ;
            }
            catch (Exception e) {
              failed = true;
              LatteOut.println("Exception 2 Inserting Propslip Line = " + e);
            }
          }
        }
        catch (Exception e) {
          failed = true;
          LatteOut.println("Exception 3 Inserting Propslip Line = " + e);
        }
      }
      else {
        LatteOut.println("3) No header on file for this proposed slip detail");
        LatteOut.println("detailsSlipID.getInt() = " + detailHeaderIdColumn.getInt());
        LatteOut.println("slipDateColumn.getValue() = " + slipDateColumn.getValue());
      }
    }
    // ************ Proposed Slip Prepack Detail *************
    else if (tableName.equals(prepackTableName)) {
      for (int i = 0; i < nColumns; i++) { // For each column
        if (searchFields[i] != null) {
          searchFields[i].setValue(values[i]);
        }
      }
      int detailStoreId = prepackStoreIdField.getInt();
      int detailOrgId = orgIdField.getInt();
      // Same reuse rule as for detail lines, keyed on the prepack store and orgIdField. A missing
      // header is logged only when the line is skipped.
      if ((detailStoreId != lastStoreNum) || (detailOrgId != lastOrgId)) {
        dataSet.clearConditions();
        dataSet.addEqualityCondition(headerTableName, "STORES_ID", "=",
            prepackStoreIdField.getValue().toString());
        dataSet.addEqualityCondition(headerTableName, "ORG_ID", "=",
            orgIdField.getValue().toString());
        dataSet.selectWithRetryNoRefresh();
        try {
          if (dataSet.next()) {
            detailSlipId = detailSlipIdColumn.getInt();
            lastSlipType = slipTypeColumn.getInt();
            lastDocDate.setValue(slipDateColumn.getValue());
          }
          else {
            detailSlipId = 0;
          }
        }
        catch (Exception e) {
          failed = true;
          LatteOut.println("Exception trying to see if slip is in file = " + e);
        }
      }

      if (detailSlipId  != 0) {  // Is the header on file???
        try {
          query.clearConditions();
          query.addEqualityCondition(prepackTableName, "STORES_ID", "=",
              prepackStoreIdField.getValue().toString());
          query.addEqualityCondition(prepackTableName, headerKeyName, "=",
              new Integer(detailSlipId).toString());
          query.addEqualityCondition(prepackTableName, "LINE_NO", "=",
              prepackLineField.getValue().toString());
          // If the set did not find a detail
          //  line we know it's not in the file.
          //  Insert it.
          query.selectWithRetryNoRefresh();
          if (!query.next()) {
            try {
              // orgIdField, used above as the header's ORG_ID, now gets the slip id before the
              // insert.
              orgIdField.setValue(new Integer(detailSlipId));
              if (query.insertRow(isSingleSlip))
                ;
            }
            catch (Exception e) {
              failed = true;
              LatteOut.println("Exception 2 Inserting Slip Line = " + e);
            }
          }
        }
        catch (Exception e) {
          failed = true;
          LatteOut.println("Exception 3 Inserting Slip Line = " + e);
        }
      }
      else {
        LatteOut.println("2) No header on file for this slip prepack detail");
        LatteOut.println("prePacksDetailsAdjustID.getInt() = " + orgIdField.getInt());
        LatteOut.println("slipDateColumn.getValue() = " + slipDateColumn.getValue());
      }
    }
  }



  @Override
  protected boolean writeRow() {
    // masterFilter bypasses the size and destination filters and the key lookups below.
    if (masterFilter)
      return super.writeRow();
    if (tableName.equals("PROPSLIPS")) {  // we'll check a few fields before calling write()
      // Make sure this is real and not a test row
      if ((docType != 1) && (docType != 10) && (destStoresIdColumn.getInt() == storeId)) {
        return false;
      }
      // Now if we are writing destination stores line
      // Make sure this row is one we want us to write
      if (storeFilter) {
        // With a destination store set, only rows whose size value equals groupId are written.
        // All others return false.
        if (destStoresIdColumn.getInt() != groupId)
          // We're looking for one and this is not it
          // let's not write it either
          return false;
      }
      // MADE IT THIS FAR??  Well then I guess we're good to go!
      // We had better change the Slips fields though if we
      // are coming from the magic single item routine
      try {
        // In modes 1 and 10, the header's org id is replaced with the slip id before writing.
        if ((docType == 1) || (docType == 10)) {
          orgIdColumn.setInt2(detailSlipIdColumn.getInt());
        }
        writer.writeColumns(searchFields);
        return true;
      }
      catch (Exception e) {
        // A write failure is reported as false, not thrown.
        e.printStackTrace();
        return false;
      }
    }

    else if (tableName.equals("PROPSLIPDET")) { // we'll check a few fields before calling write()
      currentDetailId = detailHeaderIdColumn.getInt();
      // lastDetailId changes only when the key is found. A key with no header row is therefore
      // looked up again on every row that carries it.
      if (currentDetailId != lastDetailId) {
        detailSlipIdColumn.setInt2(currentDetailId);
        detailCondition = new Condition(detailSlipIdColumn); // Build the proper condition to use for the dataset
        detailCondition.setExpression(detailSlipIdColumn); // And add the column in too
        dataSet.clearConditions();

        dataSet.addCondition(detailCondition); // Add the condition to the query only
        dataSet.setRefreshOnFilter(false);
        dataSet.selectWithRetryNoRefresh(); // And execute the query

        try {
          if (dataSet.next()) {
            lastDetailId = currentDetailId;
            // The lookup result only sets detailRowIndex. It does not decide whether the row is
            // written.
            detailRowIndex = storeIdField.getInt();
          }
          else {
            detailRowIndex = -1;
          }
        }
        catch (Exception e) {
          LatteOut.println("Exception trying to see if propsliper is in file");
        }

      }  // O.K., now we know if we should load in a new detail record
      // Make sure this is real and not a test row
      if ((docType != 1) && (docType != 10) && (destStoresIdColumn.getInt() == storeId)) {
        return false;
      }
      // Now if we are writing destination stores line
      // Make sure this row is one we want us to write
      if (storeFilter) {
        if (destStoresIdColumn.getInt() != groupId)
          // We're looking for one and this is not it
          // let's not write it either
          return false;
      }
      // MADE IT THIS FAR??  Well then I guess we're good to go!
      try {
        writer.writeColumns(searchFields);
        return true;
      }
      catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    } // detail slip detail stuff
    else if (tableName.equals("PROPSLIPPPDET")) {  // we'll check a few fields before calling write()
      // Prepack rows take their key from detailSlipIdColumn rather than detailHeaderIdColumn. The
      // lookup and filters otherwise match the detail branch.
      currentDetailId = detailSlipIdColumn.getInt();
      if (currentDetailId != lastDetailId) {
        detailSlipIdColumn.setInt2(currentDetailId);
        detailCondition = new Condition(detailSlipIdColumn); // Build the proper condition to use for the dataset
        detailCondition.setExpression(detailSlipIdColumn); // And add the column in too
        dataSet.clearConditions();

        dataSet.addCondition(detailCondition); // Add the condition to the query only
        dataSet.setRefreshOnFilter(false);
        dataSet.selectWithRetryNoRefresh(); // And execute the query

        try {
          if (dataSet.next()) {
            lastDetailId = currentDetailId;
            detailRowIndex = storeIdField.getInt();
          }
          else {
            detailRowIndex = -1;
          }
        }
        catch (Exception e) {
          LatteOut.println("Exception trying to see if propsliper is in file");
        }

      }  // O.K., now we know if we should load in a new detail record
      // Make sure this is real and not a test row
      if ((docType != 1) && (docType != 10) && (destStoresIdColumn.getInt() == storeId)) {
        return false;
      }
      // Now if we are writing destination stores line
      // Make sure this row is one we want us to write
      if (storeFilter) {
        if (destStoresIdColumn.getInt() != groupId)
          // We're looking for one and this is not it
          // let's not write it either
          return false;
      }
      // MADE IT THIS FAR??  Well then I guess we're good to go!
      try {
        writer.writeColumns(searchFields);
        return true;
      }
      catch (Exception e) {
        e.printStackTrace();
        return false;
      }
    } // detail slip prepack detail stuff
    else
      return false;
  }

  @Override
  protected void addStoreCondition() {
    // The DESTSTORES_ID filter is added only when checks are on and a destination store is set.
    // Otherwise the query has no filter on that column.
    if ((!masterFilter) && (storeFilter))
      query.addEqualityCondition(table.getName(), "DESTSTORES_ID", "=", new Integer(groupId).toString());
  }

} // proposed slip class
