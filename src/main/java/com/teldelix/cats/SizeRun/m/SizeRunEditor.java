/*
 * Edits the SIZERUN table as a catalog panel with one form block, and offers lookup and add
 * helpers by name and code. A toolbar action opens a grid of per-size quantities read from
 * SIZESTOSIZERUN; before that, the current matrix's sizes are copied into the size run if it has
 * none, and the edited quantities are written back when the grid closes. Deletes and commits are
 * refused while a prepack references the size run, which is checked through a PrePackCatalog
 * opened on first need. The helpers and the form share one data set, so each lookup replaces that
 * query's conditions.
 */
package com.teldelix.cats.SizeRun.m;

import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.QueryListenerAdapter;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.gridPlus.header.GridFrame;
import com.qualavan.gridPlus.header.TitledLabelPanel;
import com.qualavan.gridPlus.model.GridModel;
import com.qualavan.gridPlus.resultset.GridResultSet;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.SwingUtil;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.PrePacks.m.PrePackCatalog;
import com.teldelix.cats.SizesToMatrix.m.SizesToMatrixForm;
import com.teldelix.cats.SizesToSizeRun.m.SizesToSizeRunForm;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class SizeRunEditor extends CatalogPanel
{

  /**
   * idField is the field reference to SIZERUN_ID.
   * nameField5 is the field reference to SIZERUN.
   * codeField is the field reference to CODE.
   * sizeRunQuery is the query reference, used for lookups and filtering.
   */
  private FormColumn idField;
  private FormColumn nameField5;
  private FormColumn codeField;
  private UpdatableQuery sizeRunQuery = null;
  /**
   * Gates QuantitiesAction: while it is true, the toolbar button does nothing.
   */
  private boolean busy = false;
  /**
   * While true, the listener allows inserts and updates without the matrix checks, and onUpdate
   * skips linking sizes and toggling the button.
   */
  boolean loading = false;

  /**
   * Kept so that edit checks and the prepack catalog use the same permissions the editor was built
   * with.
   */
  Permissions rights = null;

  /**
   * Column names here must match the getField calls in the constructor. The SIZESMATRIX_ID column
   * carries a ColumnRelation to the SIZESMATRIX table.
   */
  private FormColumn[] columns = {
    new FormColumn("SIZERUN", "SIZERUN_ID", true,0,0,true, new Integer(0), null,
                   null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(1),LABundle.getLAString(1),"helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),
    new FormColumn("SIZERUN", "DLM", false,0,0,true, null, null,
                   null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null),
    new FormColumn("SIZERUN", "SIZERUN", false,0,0,true, blankName, null,
                   null,true,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(4),LABundle.getLAString(5),"helpID",0,0,2,1,0.5,0.0,10,2,margins,true,true,1,null),
    new FormColumn("SIZERUN", "CODE", false,0,0,true, blankName, null,
                   null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(2),LABundle.getLAString(3),"helpID",2,0,2,1,0.5,0.0,10,2,margins,true,true,2,null),
    new FormColumn("SIZERUN", "SIZESMATRIX_ID", false,0,0,true, new Integer(0), null, null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString(11),LABundle.getLAString(12),"helpID",0,1,4,1,0.5,0.0,13,2,margins,true,false,3,new ColumnRelation("SIZESMATRIX","SIZEMATRIX","SIZESMATRIX_ID")),

  };

  FormBlock dataForm = null;
  FormColumn matrixIdField;
  QuantitiesAction matrixAddAction = null;

  boolean queried=false;
  Condition nameCondition = null;
  Condition codeCondition = null;

  /**
   * Holds the id that addSizeRunByNameAndCode found on its latest lookup, or 0 when none was
   * found.
   */
  int lastResult = 0;

  /**
   * Each of these dialogs is created on first need and then reused for later checks.
   */
  PrePackCatalog prePackDialog = null;
  SizesToSizeRunForm sizesToSizeRunDialog = null;
  SizesToMatrixForm sizesToMatrixDialog = null;

  public SizeRunEditor ( DatabaseConnection db, int site, HelpBroker hb,
    LicensedAction settings, int viewType, Color catalogColor,Permissions perm )
    throws Exception
  {
    // Row 6 of the bundle is used as the panel title.
    super(db, LABundle.getLAString(6), site, hb, settings, viewType,
          catalogColor);

    // setNodes has to run before the getField calls, because those fields come from this block's
    // columns.
    setNodes(new FormBlock[] {
      dataForm = new FormBlock(db, "SIZERUN", false,  null, null, "SIZERUN_ID", null, null, 0, 0, 0, 0, 0.0,
                               0.0, 10, 2, margins, columns, null )});

    idField = getField("SIZERUN_ID");
    nameField5 = getField("SIZERUN");
    matrixIdField = getField("SIZESMATRIX_ID");
    codeField=getField("CODE");

    // The form's own data set is reused for lookups, so calling a helper changes which rows the
    // query holds.
    sizeRunQuery = getDataSet();

    sizeRunQuery.addQueryChangeListener(new QueryChangeListener());

    setPermissions(perm);
    rights=perm;

  }

  /**
   * Used to form additional toolbar buttons.
   */
  @Override
  public void onSetup(RecordForm form)
  {
    // The action is stored because the query listener enables and disables it. It must exist
    // before any insert or update callback runs.
    String toolTip = LABundle.getLAString(20);

    matrixAddAction = new QuantitiesAction();
    form.addToolBarButton(new MetaButton
      (null, Color.white, "images/matrixadd.gif",
       matrixAddAction, null, toolTip, null, true),
      form.findResourceClass("images/matrix.gif")
      );
  }


  /**
   * Filters on an exact SIZERUN name and returns the SIZERUN_ID of the first match. It returns -1
   * when nothing matches or the query throws.
   */
  public int getIdByName(String name)
  {
    try
    {
      sizeRunQuery.clearConditions();
      sizeRunQuery.addEqualityCondition("SIZERUN", "SIZERUN", "=", name);
      sizeRunQuery.selectWithRetry();

      if(sizeRunQuery.next()) {
        return idField.getValue().getInt();
      }

      return -1;
    }
    catch (Exception ex) {
      LatteOut.println("Get SIZESMATRIX ID Exception!!!");
      return -1;
    }
  }

  /**
   * Filters by SIZERUN_ID and returns the first match's name, or null when nothing matches or the
   * query fails.
   */
  public String getSizeRunName(String id)
  {
    try {
      sizeRunQuery.clearConditions();
      sizeRunQuery.addEqualityCondition("SIZERUN", "SIZERUN_ID", "=", id);
      sizeRunQuery.selectWithRetry();
      if(sizeRunQuery.next())
          return nameField5.getValue().getString();
      else
          return null;
    }
    catch (Exception ex) {
      LatteOut.println("Get Sizerun Name Exception!!!");
      return null;
    }

  }

 /**
  * Clearing the conditions selects every row. On failure, the vector keeps the names read so far,
  * which may be none.
  */
 public Vector getAllSizeRunNames()
 {
    Vector vec = new Vector();
    try {
      sizeRunQuery.clearConditions();
      sizeRunQuery.selectWithRetry();
      while (sizeRunQuery.next()) {
        vec.addElement(nameField5.getValue().getString());
      }
    }
    catch (Exception ex) {
        LatteOut.println("Get Sizerun Exception!!!");
    }
    return vec;
  }

  @Override
  public boolean canCommit()
  {
    // Uses the same prepack check as allowDelete and shows message 13 when the size run is
    // referenced.
    if (isAssignedToPrepack()) {
      MessageDialog mD = new MessageDialog(LABundle.getLAString(13));
      mD.show();
      return false;
    }
    return true;
  }

  /**
   * Builds filters from what the name and code fields currently hold. An empty field adds no
   * condition, so an empty code matches any code. A failure in prepareSelect is only logged, and
   * queried is still set.
   */
  private void applyConditions5()
  {
    sizeRunQuery.clearConditions();
    if (nameField5.getString().length() > 0) {
      nameCondition = new Condition(nameField5);
      nameCondition.setExpression(nameField5);
      sizeRunQuery.addCondition(nameCondition);
    }
    if (codeField.getString().length() > 0) {
      codeCondition = new Condition(codeField);
      codeCondition.setExpression(codeField);
      sizeRunQuery.addCondition(codeCondition);
    }
    sizeRunQuery.setRefreshOnFilter(false);
    try {
      sizeRunQuery.prepareSelect();
    }
    catch (Exception x) {
      LatteOut.println("Exception x = " + x);
    }
    queried = true;
  }

  /**
   * Passing an empty code leaves only the name as a filter.
   */
  public int lookupSizeRunId(String name)
  {
    return lookupSizeRunIdByNameAndCode(name, "");
  }

  /**
   * Writes name and code into the form fields and then selects. It returns the first matching id,
   * or 0 when nothing matches; getIdByName uses -1 for that case instead.
   */
  public int lookupSizeRunIdByNameAndCode(String name, String code)
  {
    nameField5.setValue(name);
    codeField.setValue(code);
    applyConditions5();
    sizeRunQuery.selectWithRetryNoRefresh();
    try {
      if (sizeRunQuery.next()) {
        return idField.getInt();
      }
    }
    catch (Exception x) {}
    return 0;
  }

  public int addSizeRunByName(String name) {
    return addSizeRunByNameAndCode(name, "");
  }
  /**
   * Returns the existing id when a match exists. Otherwise it saves a new row and returns its
   * SIZERUN_ID, or 0 if saving fails. For example, name "A" with code "" first looks up, gets 0,
   * saves, then reads the new id.
   */
  public int addSizeRunByNameAndCode(String name, String code) {

    // only add it if it does not exist yet
    lastResult = lookupSizeRunIdByNameAndCode(name, code);
    if (lastResult == 0) {

      try {
        nameField5.setValue(name);
        codeField.setValue(code);
        sizeRunQuery.save2(false, true, true);

        return idField.getInt();
      }
      catch (Exception ex) {
        LatteOut.println("Exception add sizeRun");
      }
    }
    else {
      return lastResult;
    }
    return 0;
  }

  /**
   * Asks the prepack catalog whether any prepack selects the current SIZERUN_ID, opening that
   * catalog on the first call.
   */
  boolean isAssignedToPrepack()
  {
    if (prePackDialog == null) {
      openPrePackDialog();
    }

    return prePackDialog.selectSizerun(idField.getInt());
  }

  void openPrePackDialog()
  {
    // Exceptions are only logged, so prePackDialog can remain null.
    try {
      prePackDialog = new PrePackCatalog(database, viewType, helpBroker,
        appConfig, instanceId, Color.yellow, rights);
      prePackDialog.open();
    }
    catch (Exception x) {
      LatteOut.println("Exception x = " + x);
    }
  }

  void openSizesToSizeRunDialog()
  {
    // Exceptions are only logged, so sizesToSizeRunDialog can remain null.
    try {
      sizesToSizeRunDialog = new SizesToSizeRunForm(database, viewType,
        helpBroker,
        appConfig, instanceId, Color.yellow);
      sizesToSizeRunDialog.open();
    }
    catch (Exception x) {
      LatteOut.println("Exception x = " + x);
    }
  }

  void openSizesToMatrixDialog()
  {
    // Exceptions are only logged, so sizesToMatrixDialog can remain null.
    try {
      sizesToMatrixDialog = new SizesToMatrixForm(database, viewType, helpBroker,
        appConfig,
        instanceId, Color.yellow);
      sizesToMatrixDialog.open();
    }
    catch (Exception x) {
      LatteOut.println("Exception x = " + x);
    }
  }

  //assumes that SIZERUN_ID exists!
  void linkSizesToMatrix()
  {
    // When SizesToSizeRun already holds rows for this size run, nothing changes. Otherwise, the
    // sizes of the current matrix id are added, so existing quantities are never replaced.
    if (sizesToSizeRunDialog == null) {
      openSizesToSizeRunDialog();
    }
    if (!sizesToSizeRunDialog.containsSizeRun(idField.getInt())) {
      if (sizesToMatrixDialog == null) {
        openSizesToMatrixDialog();
      }
      Vector v = sizesToMatrixDialog.getSizesForMatrix(matrixIdField.getString());
      sizesToSizeRunDialog.addSizesToSizeRun(idField.getInt(), v);
    }
  }

  /**
   * A matrix id of 0 stops with message 14. A prepack reference or missing edit rights turns the
   * grid read-only with a notice, and the sizes are linked in either case.
   */
  public void editQuantities()
  {
    boolean canEdit = true;

    if (matrixIdField.getInt() == 0) {
      MessageDialog dlg = new MessageDialog(LABundle.getLAString(14));
      dlg.show();
      return;
    }
    else if (isAssignedToPrepack()) {
      canEdit = false;
    }
    if (!rights.getCanEdit()) {
      canEdit = false; // security won't allow it
    }
    // Runs before the query so that a size run without rows shows its matrix's sizes.
    linkSizesToMatrix();

    Vector columnNames = new Vector();

    // Selects one row per linked size: size id, size name and quantity, filtered by the current
    // SIZERUN_ID.
    String queryStr =
      "SELECT SIZES.SIZES_ID, SIZES.SSIZE, SIZESTOSIZERUN.QTY "+
      "FROM SIZESTOSIZERUN LEFT JOIN SIZES ON (SIZESTOSIZERUN.SIZES_ID = SIZES.SIZES_ID) "+
      "LEFT JOIN SIZERUN ON (SIZESTOSIZERUN.SIZERUN_ID = SIZERUN.SIZERUN_ID) "+
      "WHERE (SIZERUN.SIZERUN_ID = " + idField.getInt() + ");";

    Vector v = new Vector();
    java.sql.Statement stmt = null;
    java.sql.ResultSet rs = null;

    try {
      stmt = database.createStatement();
      rs = stmt.executeQuery(queryStr);
      Object value = null;
      int rows = 0;
      String newVal = new String("-");
      Object color = null;
      String colVal = new String("");

      // read the data from the database
      while (rs.next()) {
        // Each row is laid out as [0] "-" header placeholder, [1] size name or "" if null, [2]
        // quantity, [3] size id. These positions match the grid setup below.
        Vector line = new Vector();
        columnNames = new Vector();


        line.addElement(newVal);

        value = rs.getObject(2);
        if (value == null) {
          value = colVal;
        }
        line.addElement(value);

        value = rs.getObject(3).toString();
        Integer irsvalue = new Integer( value.toString() );
        line.addElement(new Integer(irsvalue.intValue()));

        value = rs.getObject(1).toString();
        Integer irsvalue2 = new Integer( value.toString() );
        line.addElement(new Integer(irsvalue2.intValue()));

        v.addElement(line);
      }
      // The handles are closed and set to null here, so the finally block only closes what an
      // exception left open.
      rs.close();
      rs = null;
      stmt.close();
      stmt = null;
    }
    catch (java.sql.SQLException e) {
      LatteOut.println("sqle = " + e);
      e.printStackTrace();
    }
    finally {
      try {
        if (rs != null) {
          rs.close();
        }
      }
      catch (java.sql.SQLException e) {}
      try {
        if (stmt != null) {
          stmt.close();
        }
      }
      catch (java.sql.SQLException e) {}
    }

    // Column 0 becomes a single row header labelled by bundle row 16, size names become columns,
    // quantities are the cell values, and the size id stays hidden but is kept for the write-back.
    GridResultSet grs = new GridResultSet(); // build the gridresultset object
    grs.setSourceVector(v);
    grs.registerRowHeader(0, LABundle.getLAString(16));
    grs.registerColumnHeader(1, LABundle.getLAString(17));
    if (!canEdit) {
      grs.setEditable(false);
    }
    grs.setValuesIndex(2);
    grs.addHiddenIndex(3);
    grs.build();

    // The border text comes from bundle row 9 and the title is the current size-run name. A
    // read-only grid also gets the notice from rows 18 and 19.
    final TitledLabelPanel panel = new TitledLabelPanel();
    panel.setTitleBorderText(LABundle.getLAString(9));
    panel.setTitle(nameField5.getString());
    if (!canEdit) {
      panel.setLeftBorderTitle(LABundle.getLAString(18));
      panel.setLeftLabel(LABundle.getLAString(19));
    }
    panel.buildLabels();

    final GridModel model;

    model = new GridModel(grs);

    final GridFrame dialog = new GridFrame(model, true);
    dialog.setTitlePanel(panel);
    // On close, every row's quantity (element 2) is written back for its size id (element 3) under
    // the SIZERUN_ID current at that moment. This also happens when the grid was read-only.
    dialog.setCloseAction(new ActionListener()
    {
      public void actionPerformed(ActionEvent ae)
      {
         dialog.dispose();
          Vector vec = model.buildTable();
          Vector line_items = null;
          Vector line_item = null;

          if (sizesToSizeRunDialog == null) {
            openSizesToSizeRunDialog();
          }



          for (int i = 0; i < vec.size(); i++) {
            line_item = (Vector)vec.elementAt(i);
            int qty = new Integer(line_item.elementAt(2).toString());
            int sizes_id = new Integer(line_item.elementAt(3).toString());
            sizesToSizeRunDialog.updateQty(idField.getInt(), sizes_id, qty);
          }
       }
    });
    // Sizes the frame to 85 percent of the screen.
    SwingUtil.fitToScreen(dialog, 0.85);
  }

  /**
   * Ties form editing to the matrix rules. A new row shows the matrix field and disables the
   * quantities button. A save needs a matrix, and after a save the field is hidden, sizes are
   * linked and the button follows the edit rights.
   */
  private class QueryChangeListener extends QueryListenerAdapter
  {
    @Override
    protected boolean allowInsert()
    {
      if (loading) {
        return true;
      }
      // The button stays disabled until onUpdate re-enables it after the save.
      matrixIdField.setVisible(true);
      matrixAddAction.setEnabled(false);
      return true;
    }

    @Override
    protected boolean allowUpdate()
    {
      if (loading) {
        return true;
      }
      // A matrix id of 0 means no matrix has been chosen, so the save is refused with message 14.
      if (matrixIdField.getInt() == 0) {
        MessageDialog dlg = new MessageDialog(LABundle.getLAString(14));
        dlg.show();
        return false;
      }

      return true;
    }

    @Override
    protected void onUpdate()
    {
      if (!loading) {
        matrixIdField.setVisible(false);
        linkSizesToMatrix();
        // The button is enabled only when the permissions allow editing.
        matrixAddAction.setEnabled(rights.getCanEdit());
      }
    }

    @Override
    protected boolean allowDelete()
    {
      // Same prepack check as canCommit, so a referenced size run can't be removed.
      if (isAssignedToPrepack()) {
        MessageDialog mD = new MessageDialog(LABundle.getLAString(13));
        mD.show();
        return false;
      }
      return true;
    }

    @Override
    protected void onReset()
    {
    }
  }

  /**
   * Toolbar action behind the quantities button; it opens the grid unless busy is set.
   */
  class QuantitiesAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent ev)
    {
      if (!busy) {
        editQuantities();
      }
    }
  }

}
