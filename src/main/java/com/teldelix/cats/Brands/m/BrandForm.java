/*
 * Edits rows of the BRANDS table through one form block keyed on BRANDS_ID and built from
 * fieldDefs, with every label taken by index from LABundle. The constructor registers the block,
 * caches field handles and takes the dataset that findBrandId and findOrAddBrand reuse. The first
 * lookup prepares a filter built from the BRAND field, and later lookups only set that field and
 * select again. canCommit asks a StyleEditor whether the brand is in use, and a toolbar button
 * opens a style-by-store stock grid for the current record.
 */
package com.teldelix.cats.Brands.m;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.Condition;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.gridPlus.header.GridPanel;
import com.qualavan.gridPlus.header.GridFrame;
import com.qualavan.gridPlus.header.TitledLabelPanel;
import com.qualavan.gridPlus.model.GridModel;
import com.qualavan.gridPlus.resultset.GridResultSet;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageBox;
import com.qualavan.util.SwingUtil;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class BrandForm extends CatalogPanel {

  //=================================================
  // Data Members
  //=================================================
  
  FormColumn[] fieldDefs = {

    new FormColumn("BRANDS", "BRANDS_ID",    true, 0, 0, 
					true, new Integer(0), null, null, false, false, true, false, FieldType.INTEGER_RANGE, LABundle.getLAString(1),  LABundle.getLAString(2), "helpID", 0, 0, 0, 0, 0,0, 10, 2, margins, false, false, 0, null),

    new FormColumn("BRANDS", "DLM",    false, 0, 0, 
					true, null, null, null, false, false, true, false, FieldType.DATE_FIELD, "", "", "helpID", 0, 0, 0, 0, 0,0, 10, 1, margins, false, false, 0, null),
     
    new FormColumn("BRANDS", "CODE",  false, 0, 0, 
					true, null, null, null, false, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(5), LABundle.getLAString(6), "helpID", 4, 0, 4, 1, 0.5, 0.0, 10, 2, margins, true,  true, 0, null),

    new FormColumn("BRANDS", "BRAND",  false, 0, 0, 
					true, blankName, null, null, true, false, true, false, FieldType.SHORT_TEXT, LABundle.getLAString(7), LABundle.getLAString(8), "helpID", 4, 1, 4, 1, 0.5, 0.0, 10, 2, margins, true,  true, 0, null),

	new FormColumn("BRANDS", "USALESLW",  false, 0, 0, 
					true, new Integer(0), null, null, false, false, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(15), LABundle.getLAString(16), "helpID", 4, 2, 2, 1, 0.5, 0.0, 10, 2, margins, true,  false, 0, null),

	new FormColumn("BRANDS", "MSALESLW",  false, 0, 0, 
					true, zeroValue,           null, null, false, false, false, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(17),  LABundle.getLAString(18), "helpID", 6, 2, 2, 1, 0.5,0,  10, 2, margins, true,  false, 0, null),

		new FormColumn("BRANDS", "USALESFW",  false, 0, 0, 
					true, new Integer(0), null, null, false, false, false, false, FieldType.INTEGER_RANGE, LABundle.getLAString(19), LABundle.getLAString(20), "helpID", 4, 3, 2, 1, 0.5, 0.0, 10, 2, margins, true,  false, 0, null),
	new FormColumn("BRANDS", "MSALESFW",  false, 0, 0, 
					true, zeroValue,           null, null, false, false, false, false, FieldType.DOUBLE_FORMAT, LABundle.getLAString(21),  LABundle.getLAString(22), "helpID", 6, 3, 2, 1, 0.5,0,  10, 2, margins, true,  false, 0, null),


    new FormColumn("BRANDS", "NOTES",  false, 0, 0, 
					true, null, null, null, false, false, true, false, FieldType.MEMO_TEXT, LABundle.getLAString(9), LABundle.getLAString(10), "helpID", 4, 4, 4, 3, 0.5, 1.0, 10, 1, margins, true,  true, 0, null),

    new FormColumn("BRANDS", "LOGO",  false, 0, 0, 
					true, null, null, null, false, false, true, false, FieldType.BLOB_FIELD, LABundle.getLAString(11), LABundle.getLAString(12), "helpID", 0, 0, 4, 5, 0.5, 1.0, 10, 1, margins, true,  true, 0, null)

  };
  

  /**
   * Dataset from getDataSet, set once in the constructor. The brand lookups and inserts below all
   * run on it.
   */
  UpdatableQuery brandsQuery = null;

  AbstractAction matrixAction;
  
  /**
   * Set by the first runBrandQuery call so the select is prepared once. It becomes true even when
   * prepareSelect throws.
   */
  boolean queryRun = false;

  FormColumn brandField = null;
  FormColumn codeField = null;
  FormColumn idField = null;
  FormColumn logoField = null;

  Integer defaultId = new Integer(0);

  Condition brandCondition = null;

  //=================================================
  // Construction
  //=================================================

  public BrandForm(DatabaseConnection db, int dbType, HelpBroker hb, LicensedAction settings, int mode, Color clr)  throws Exception {

      super(db, LABundle.getLAString(13), dbType, hb, settings, mode, clr);
      

	  // A single block over BRANDS with BRANDS_ID as key column, carrying every column of
	  // fieldDefs.
	  FormBlock[] nodes = {
      new FormBlock(db, "BRANDS", false,  null, null, "BRANDS_ID", null,
                      null, 0, 0, 4, 8, 0.0, 0.0, 10, 2, 
                      margins, fieldDefs, null)
      };

      setNodes(nodes);
	  
      codeField = getField("CODE");
      idField = getField("BRANDS_ID");
      brandField = getField("BRAND");
      logoField = getField("LOGO");
      // commentField through costField are inherited fields; this panel points each of them at the
      // BRANDS column named here.
      commentField = getField("NOTES");
      quantityField = getField("USALESLW");
      priceField = getField("MSALESLW");
      countField = getField("USALESFW");
      discountField = getField("MSALESFW");
      taxField = getField("FWSALEST");
      costField = getField("EWSALEST");


      brandsQuery = getDataSet();
 
 
  }

  //--------------------------------------------------------------

  private void runBrandQuery() {
    // Replaces whatever conditions the dataset had with one built from brandField, so lookups
    // filter on the brand column alone.
    brandCondition = new Condition(brandField);
    brandCondition.setExpression(brandField);

    brandsQuery.clearConditions();
    brandsQuery.addCondition(brandCondition);
    brandsQuery.setRefreshOnFilter(false);
    try {
      // A failed prepare is only logged, and queryRun is still set, so the prepare is not
      // attempted again.
      brandsQuery.prepareSelect();
    } catch(Exception e) {LatteOut.println("Exception x = " + e);}
    queryRun = true;
  }

  //--------------------------------------------------------------

  public int findBrandId(String text) {
    // The name goes into brandField before anything else; the select is prepared on the first call
    // only and then run. The result is idField of the first row read, or 0 when no row comes back
    // or reading throws, so 0 stands for both outcomes.
    brandField.setValue(text);
    if (!queryRun)
      runBrandQuery();
    brandsQuery.selectWithRetryNoRefresh();
    try {
      if (!brandsQuery.next())
        return 0;
      return idField.getInt();
    } catch(Exception e) {return 0;}
  }

  //--------------------------------------------------------------

  public int findOrAddBrand(String text, String code) {

    // Inserts only when the lookup returns 0; an existing brand's id is returned as is and its
    // code is left untouched.
    int ret = this.findBrandId(text);

    if (ret == 0) {

      try {

        // here we try to save the new brand

        brandField.setValue(text);
        // Name and code are placed in their fields right before save2, so the save works on the
        // given values.
        codeField.setValue(code);
        brandsQuery.save2(false, true, true);

      } catch (Exception e) {LatteOut.println("Exception add brand"); return 0;}

      // The id is read back from idField after the save; a save that throws returns 0 before
      // reaching here. Example: with no brand named T, findOrAddBrand("T", "C") saves T with code
      // C and returns idField's value.
      ret = idField.getInt();

    }
    return ret;
  }

  @Override
  public boolean canCommit() {
    // Refuses the commit when a StyleEditor reports isBrandUsed for the current id, or when that
    // editor can't be created. The editor is built with a Permissions object on which grantAll was
    // called.
    StyleEditor tm = null;
    try {
      Permissions permissions = new Permissions();
      permissions.grantAll();
      tm = new StyleEditor(database, viewType, helpBroker, appConfig, instanceId, java.awt.Color.yellow, permissions, false);
    }
    catch (Exception ex) {
      if (tm != null) tm.closeForm();
      return false;
    }
  
    // Brand in use: show bundle string 14, close the editor and refuse. Otherwise the editor is
    // closed and the commit allowed.
    if (tm.isBrandUsed(idField.getInt())) {
      (new MessageBox(LABundle.getLAString(14))).show();
      tm.closeForm();
      return false;
    }
  
    tm.closeForm();
    return true;
  }

  public int getBrandId() {
    return idField.getInt();
  }

  //=================================================
  // onSetup method override
  //=================================================

  @Override
  public void onSetup(RecordForm rf) {
    // One toolbar button, captioned with bundle string 23, whose MatrixAction opens
    // showMatrixView; the same image path is also passed to findResourceClass.
    rf.addToolBarButton(new MetaButton(null, Color.white, "images/matrix.gif", new MatrixAction(), null, 
			LABundle.getLAString(23), null, true), rf.findResourceClass("images/matrix.gif"));
  }

  //=================================================
  // Actions
  //=================================================

  //-------------------------------------------------
  // Matrix action
  //-------------------------------------------------


  class MatrixAction extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      showMatrixView();
    }
  }

  //-------------------------------------------------
  // ShowMatrixView method
  //-------------------------------------------------
  
void showMatrixView() {

    // Sums STOCK.QTY per style and store code for every style whose BRANDS_ID is the current
    // record's. The query joins items to stock, stock to stores and items to styles.
    String strGrid1 = "SELECT STYLES.STYLE, STORES.STORECODE, SUM(STOCK.QTY) FROM STYLES STYLES, ITEMS ITEMS, STOCK STOCK, STORES STORES ";
    // The brand id is written into the SQL text from the BRANDS_ID field's value at the moment the
    // button is pressed.
    strGrid1 += 
		"WHERE (ITEMS.ITEMS_ID = STOCK.ITEMS_ID " + 
		"AND STOCK.STORES_ID = STORES.STORES_ID " + 
		"AND ITEMS.STYLES_ID = STYLES.STYLES_ID " + 
		"AND STYLES.BRANDS_ID = " + getField("BRANDS_ID").getValue().toString() +") ";
    strGrid1 += 
		"GROUP BY STYLES.STYLE, STORES.STORECODE";

	Vector grid1Vector = new Vector();

	Statement stmt = null;
	ResultSet rs = null;
	try {
	stmt = database.createStatement();
	rs = stmt.executeQuery(strGrid1);
	Vector rowVector = null;
	// Each result row becomes a three-element Vector of style, store code and quantity sum, in
	// select order.
	while (rs.next()) {
		rowVector = new Vector();
			for (int i=0; i<3; i++) {
			rowVector.addElement(rs.getObject(i+1));
			}
	grid1Vector.addElement(rowVector);
	}
	// Closing and nulling on success keeps the finally block from closing them twice. After an
	// exception, finally closes whichever was opened.
	rs.close();
	rs=null;
	stmt.close();
	stmt=null;
 
	}
	catch (SQLException sqle) {LatteOut.println("sqle = " + sqle);sqle.printStackTrace();}
	finally {
	try { if (rs != null) rs.close(); } catch (SQLException ignore) {}
	try { if (stmt != null) stmt.close(); } catch (SQLException ignore) {}
	}

  // After an SQLException the grid is still built, from the rows read so far, possibly none.
  GridResultSet grid = new GridResultSet();

  grid.setEditable(false);
  grid.setSourceVector(grid1Vector);
  // Column 2, the quantity sum, supplies the cell values; column 0 is the row header and column 1
  // the column header.
  grid.setValuesIndex(2);
  // Pharmacy or generic setups caption rows with string 24 instead of 26; the store header is
  // string 25 either way.
  if (isPharmacy || isGeneric) {
    grid.registerRowHeader(0, LABundle.getLAString(24));
    grid.registerColumnHeader(1, LABundle.getLAString(25));
	}
   else {
	grid.registerRowHeader(0, LABundle.getLAString(26));
	grid.registerColumnHeader(1, LABundle.getLAString(25));
	}
  grid.build();
 
  TitledLabelPanel tlp = new TitledLabelPanel();
  tlp.setTitleBorderText(LABundle.getLAString(27));
  String one = " ";
 if ( codeField.getValue().toString() != null)
  codeField.getValue().toString();

  // The title shows the brand code and the left label shows the brand name, captioned by bundle
  // strings 27 and 28.
  tlp.setTitle(codeField.getValue().toString());
  tlp.setLeftBorderTitle(LABundle.getLAString(28));
  tlp.setLeftLabel(brandField.getValue().toString());
  tlp.buildLabels();

  // Read-only forms show a GridPanel inside a MessageDialog titled with string 29; editable ones
  // open a separate GridFrame.
  if (readOnlyFlag) {
  GridPanel gp = new GridPanel(new GridModel(grid), true, gridTitleWidth, 
					gridWidth, gridTotalsWidth);
  gp.setTitlePanel(tlp);
  new MessageDialog(gp, LABundle.getLAString(29), -1, -1); 
  }
  else {

   GridFrame frame = new GridFrame(new GridModel(grid), true, gridTitleWidth, 
					gridWidth, gridTotalsWidth);
   frame.setTitlePanel(tlp);
   // The listener captures frame, which compiles because frame is never reassigned; closing
   // disposes the window.
   frame.setCloseAction(new ActionListener() {
        public void actionPerformed(ActionEvent  e) {frame.dispose();}  
      });
   SwingUtil.showWindow(frame,0.85);
  }


}

  /**
   * Hands the file and uid to the inherited saveImage together with the LOGO column handle, and
   * returns its string.
   */
  public String getLogoValue(String aFile, String aUid) {
    return saveImage(logoField, aFile, aUid);
  }

}
