/*
 * Edits department records, each identified by the combination of a line, class, subclass and
 * type, shown as a main DEPARTMENTS block with four linked lookup blocks. Besides form editing it
 * serves lookups by key combination or by name, existence checks used before a line, class,
 * subclass or type is removed, and a find-or-insert in addDepartment. All of these share the one
 * departmentsQuery by swapping its conditions, and the three loaded flags track which condition
 * set is currently prepared. Two listeners rebuild the department name and code from the linked
 * blocks unless the saving flag is set. A toolbar button opens a stock-by-style-and-store grid for
 * the current department.
 */
package com.teldelix.cats.Departments.m;

import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.db.event.ColumnChangeEvent;
import com.qualavan.db.event.ColumnChangeListener;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.gridPlus.header.GridFrame;
import com.qualavan.gridPlus.header.GridPanel;
import com.qualavan.gridPlus.header.TitledLabelPanel;
import com.qualavan.gridPlus.model.GridModel;
import com.qualavan.gridPlus.resultset.GridResultSet;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.SwingUtil;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Classes.a.CatalogLauncher;
import com.teldelix.cats.Lines.factory.LinesCatalogFactory;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.cats.Subclasses.factory.SubclassCatalogFactory;
import com.teldelix.cats.Types.factory.TypesCatalogFactory;
import com.teldelix.config.LicensedAction;
import com.teldelix.groups.GroupSource;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
*<p>Edit form for departments</p>
*/
public class DepartmentsForm extends CatalogPanel implements GroupSource {
    String departmentsTable="DEPARTMENTS";
    String departmentsTitle=LABundle.getLAString(1);
    /**
     * The form's own data set, taken from getDataSet in the constructor; the form and every lookup
     * method below run their selects through this same object.
     */
    UpdatableQuery departmentsQuery;
    /**
     * These column fields are resolved by getField in the constructor and then read or written by
     * the lookup, insert and report methods.
     */
    FormColumn departmentIdColumn=null;
    FormColumn linesIdColumn=null;
    FormColumn classesIdColumn=null;
    FormColumn subclassesIdColumn=null;
    FormColumn typesIdColumn=null;
    FormColumn departmentColumn=null;
    FormColumn codeColumn=null;
    FormColumn photoColumn=null;
    /**
     * Built by loadAllKeys and loadLineClass and kept so the prepared select can be reused while
     * the matching flag stays true.
     */
    Condition linesCondition=null;
    Condition classesCondition=null;
    Condition subclassesCondition=null;
    Condition typesCondition=null;
    Integer defaultId=new Integer(0);

    AbstractAction reportAction;

    StyleEditor styleChecker=null;
    /**
     * Only one of fullyLoaded, lineLoaded and nameLoaded is true at a time. Each one says which
     * set of conditions is currently prepared on departmentsQuery. Every method that clears or replaces
     * those conditions resets all three, so the next lookup of any kind prepares its own select
     * again instead of reusing a stale one.
     */
    boolean fullyLoaded=false;
    boolean lineLoaded=false;
    /**
     * Id found by the lookup inside addDepartment; 0 means no matching department exists.
     */
    int lastResult=0;
    /**
     * Set while addDepartment writes a caller-supplied name, so that DescriptionListener and
     * CodeListener leave the name and code alone; it is cleared on every exit from addDepartment.
     */
    boolean saving=false;
    boolean nameLoaded=false;
    /**
     * Condition on the department name, built by loadByName and reused while nameLoaded is true.
     */
    Condition nameCondition=null;

	/** Creates new DepartmentsForm */
	public DepartmentsForm(DatabaseConnection conn,int ViewType,HelpBroker aBroker,LicensedAction ranger,int iOwner,Color bgColor) throws Exception {
		// The parent receives the connection, a title string, view type, help broker, licence
		// object, owner id and background colour before any block exists.
		super(conn,LABundle.getLAString(21),ViewType,aBroker,ranger,iOwner,bgColor);
        // Columns of the main block; the last four link the department to its line, class,
        // subclass and type ids and default to 0.
        FormColumn[] deptColumns={
           new FormColumn("DEPARTMENTS","DEPARTMENTS_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",0,11,2,1,0.4,0,10,2,margins,false,false,0,null),
           new FormColumn("DEPARTMENTS","DLM",false,0,0,false,null,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0,0,10,1,margins,false,false,0,null),
           new FormColumn("DEPARTMENTS","DEPTPHOTO",false,0,0,false,null,null,null,false,false,true,false,FieldType.BLOB_FIELD,LABundle.getLAString(4),LABundle.getLAString(5),"helpID",0,8,4,4,0.5,0,10,1,margins,true,true,0,null),
           new FormColumn("DEPARTMENTS","CODE",false,0,0,false,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(6),LABundle.getLAString(7),"helpID",4,8,4,1,0.5,0,10,2,margins,true,false,0,null),
           new FormColumn("DEPARTMENTS","DEPARTMENT",false,0,0,false,blankName,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(46),LABundle.getLAString(47),"helpID",4,9,4,1,0.5,0,10,2,margins,true,false,0,null),
           new FormColumn("DEPARTMENTS","USALESLW",false,0,0,true,new Integer(0),null,null,false,false,false,false,FieldType.INTEGER_RANGE,LABundle.getLAString(34),LABundle.getLAString(35),"helpID",4,10,2,1,0.5,0,10,2,margins,true,false,0,null),
           new FormColumn("DEPARTMENTS","MSALESLW",false,0,0,true,zeroValue,null,null,false,false,false,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(36),LABundle.getLAString(37),"helpID",6,10,2,1,0.5,0,10,2,margins,true,false,0,null),
           new FormColumn("DEPARTMENTS","USALESFW",false,0,0,true,new Integer(0),null,null,false,false,false,false,FieldType.INTEGER_RANGE,LABundle.getLAString(38),LABundle.getLAString(39),"helpID",4,11,2,1,0.5,0,10,2,margins,true,false,0,null),
           new FormColumn("DEPARTMENTS","MSALESFW",false,0,0,true,zeroValue,null,null,false,false,false,false,FieldType.DOUBLE_FORMAT,LABundle.getLAString(40),LABundle.getLAString(41),"helpID",6,11,2,1,0.5,0,10,2,margins,true,false,0,null),
                new FormColumn("DEPARTMENTS","NOTES",false,0,0,false,null,null,null,false,false,true,false,FieldType.MEMO_TEXT,LABundle.getLAString(10),LABundle.getLAString(11),"helpID",0,12,8,4,0.5,0,10,1,margins,true,true,0,null),
           new FormColumn("DEPARTMENTS","LINES_ID",false,1,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,null,null,"helpID",0,0,0,0,0.25,.0,10,2,margins,false,false,0,null),
           new FormColumn("DEPARTMENTS","CLASSES_ID",false,2,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,null,null,"helpID",0,0,0,0,0.25,.0,10,2,margins,false,false,0,null),
           new FormColumn("DEPARTMENTS","SUBCLASSES_ID",false,0,1,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,null,null,"helpID",0,0,0,0,0.25,.0,10,2,margins,false,false,0,null),
           new FormColumn("DEPARTMENTS","TYPES_ID",false,0,2,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,null,null,"helpID",0,0,0,0,0.25,.0,10,2,margins,false,false,0,null),
        };
        // Columns of the LINES lookup block; the id column carries a relation to the LINE text by
        // LINES_ID, and the same pattern repeats for classes, subclasses and types below.
        FormColumn[] linesColumns={
           new FormColumn("LINES","LINES_ID",true,0,0,true,new Integer(0),null,null,false,true,false,false,FieldType.INTEGER_FIELD,LABundle.getLAString(42),LABundle.getLAString(12),"helpID",0,0,2,1,0.6,0,13,2,margins,true,true,1,new ColumnRelation("LINES","LINE","LINES_ID")),
           new FormColumn("LINES","CODE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,LABundle.getLAString(6),LABundle.getLAString(13),"helpID",2,0,2,1,0.4,0,17,2,margins,true,false,0,null),
           new FormColumn("LINES","LINE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,LABundle.getLAString(14),LABundle.getLAString(14),"helpID",0,0,0,0,0,0,17,2,margins,false,false,0,null)
        };
        FormColumn[] classesColumns={
           new FormColumn("CLASSES","CLASSES_ID",true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString(43),LABundle.getLAString(15),"helpID",0,0,2,1,0.6,0,13,2,margins,true,true,2,new ColumnRelation("CLASSES","CLASS","CLASSES_ID")),
           new FormColumn("CLASSES","CODE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,LABundle.getLAString(6),LABundle.getLAString(16),"helpID",2,0,2,1,0.4,0,17,2,margins,true,false,0,null),
           new FormColumn("CLASSES","CLASS",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,LABundle.getLAString(14),LABundle.getLAString(14),"helpID",0,0,0,0,0,0,17,2,margins,false,false,0,null)
        };
        FormColumn[] subclassesColumns={
           new FormColumn("SUBCLASSES","SUBCLASSES_ID",true,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString(44),LABundle.getLAString(17),"helpID",0,0,2,1,0.6,0,13,2,margins,true,true,3,new ColumnRelation("SUBCLASSES","SUBCLASS","SUBCLASSES_ID")),
           new FormColumn("SUBCLASSES","CODE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,LABundle.getLAString(6),LABundle.getLAString(18),"helpID",2,0,2,1,0.4,0,17,2,margins,true,false,0,null),
           new FormColumn("SUBCLASSES","SUBCLASS",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,LABundle.getLAString(14),LABundle.getLAString(14),"helpID",0,0,0,0,0,0,17,2,margins,false,false,0,null)
        };
        FormColumn[] typesColumns={
           new FormColumn("TYPES","TYPES_ID",true,0,0,true,new Integer(0),null,null,false,true,false,false,FieldType.INTEGER_FIELD,LABundle.getLAString(45),LABundle.getLAString(19),"helpID",0,0,2,1,0.6,0,13,2,margins,true,true,4,new ColumnRelation("TYPES","ATYPE","TYPES_ID")),
           new FormColumn("TYPES","CODE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,LABundle.getLAString(6),LABundle.getLAString(20),"helpID",2,0,2,1,0.4,0,17,2,margins,true,false,0,null),
           new FormColumn("TYPES","ATYPE",false,0,0,true,null,null,null,false,true,false,false,FieldType.SHORT_TEXT,"","","helpID",0,0,0,0,0,0,17,2,margins,false,false,0,null)
        };

        // The first block is the edited DEPARTMENTS table; each of the other four is a lookup
        // block joined on its id column and given its own catalog factory or launcher for picking
        // an entry.
        setNodes(new FormBlock[] {
			new FormBlock(conn,"DEPARTMENTS",false,null,null,"DEPARTMENTS_ID",null,null,0,0,8,16,0,0,10,2,margins,deptColumns,null),
            new FormBlock(conn,"LINES",true,LABundle.getLAString(22),new LinesCatalogFactory(conn,ViewType,aBroker,ranger,iOwner),"LINES_ID","LINES_ID","LINES_ID",0,0,8,2,0.2,0,10,2,margins,linesColumns,null),
            new FormBlock(conn,"CLASSES",true,LABundle.getLAString(23),new CatalogLauncher(conn,ViewType,aBroker,ranger,iOwner),"CLASSES_ID","CLASSES_ID","CLASSES_ID",0,2,8,2,0.2,0,10,2,margins,classesColumns,null),
            new FormBlock(conn,"SUBCLASSES",true,LABundle.getLAString(24),new SubclassCatalogFactory(conn,ViewType,aBroker,ranger,iOwner),"SUBCLASSES_ID","SUBCLASSES_ID","SUBCLASSES_ID",0,4,8,2,0.2,0,10,2,margins,subclassesColumns,null),
            new FormBlock(conn,"TYPES",true,LABundle.getLAString(25),new TypesCatalogFactory(conn,ViewType,aBroker,ranger,iOwner),"TYPES_ID","TYPES_ID","TYPES_ID",0,6,8,2,0.2,0,10,2,margins,typesColumns,null)
			});
        // One shared listener rebuilds the department code whenever any of the four linked CODE
        // fields changes.
        CodeListener codeListener=new CodeListener();
        addFieldListener("LINES","CODE",codeListener);
        addFieldListener("CLASSES","CODE",codeListener);
        addFieldListener("SUBCLASSES","CODE",codeListener);
        addFieldListener("TYPES","CODE",codeListener);
        // The name listener is attached both to the four description fields and to the four id
        // fields, so choosing a different entry also rebuilds the name.
        DescriptionListener descriptionListener=new DescriptionListener();
        addFieldListener("LINES","LINE",descriptionListener);
        addFieldListener("CLASSES","CLASS",descriptionListener);
        addFieldListener("SUBCLASSES","SUBCLASS",descriptionListener);
        addFieldListener("TYPES","ATYPE",descriptionListener);
        addFieldListener("LINES","LINES_ID",descriptionListener);
        addFieldListener("CLASSES","CLASSES_ID",descriptionListener);
        addFieldListener("SUBCLASSES","SUBCLASSES_ID",descriptionListener);
        addFieldListener("TYPES","TYPES_ID",descriptionListener);

        // These lookups come after setNodes because the columns only exist once the blocks have
        // been built from the arrays above.
        departmentsQuery=getDataSet();
        departmentIdColumn=getField("DEPARTMENTS_ID");
        linesIdColumn=getField("LINES_ID");
        classesIdColumn=getField("CLASSES_ID");
        subclassesIdColumn=getField("SUBCLASSES_ID");
        typesIdColumn=getField("TYPES_ID");
        departmentColumn=getField("DEPARTMENT");
        codeColumn=getField("CODE");
        // These are fields of the parent class, bound here to this table's notes and sales
        // columns.
        commentField=getField("NOTES");
        photoColumn=getField("DEPTPHOTO");
        quantityField=getField("USALESLW");
        priceField=getField("MSALESLW");
        countField=getField("USALESFW");
        discountField=getField("MSALESFW");
        taxField=getField("FWSALEST");
        costField=getField("EWSALEST");
    }
    // Refuses when styles still use the current department.
    @Override
    public boolean canCommit() {
        // The style checker is created on first use with a full set of permissions; if it cannot
        // be built the commit is refused.
        if (styleChecker==null){
            try{
               Permissions all=new Permissions();
               all.grantAll();
               styleChecker=new StyleEditor(database,viewType,helpBroker,appConfig,instanceId,Color.yellow,all,false);
            }
            catch(Exception ex){
                return false;
            }
        }
        // The check is made against the id of the department currently in the form.
        if (styleChecker.isDepartmentUsed( departmentIdColumn.getInt() )){
            new MessageDialog(LABundle.getLAString(26)).show();
            return false;
        }
        return true;
    }
    /**
     * Prepares a select that matches all four link ids; the conditions take their values from the
     * id columns, so findId only has to set those columns before each select.
     */
    private void loadAllKeys(){
      // All three flags are cleared first because the conditions about to be replaced may belong
      // to another lookup kind.
      fullyLoaded=false;
      lineLoaded=false;
      nameLoaded=false;
      linesCondition=new com.qualavan.db.Condition(linesIdColumn);
      linesCondition.setExpression(linesIdColumn);
      classesCondition=new com.qualavan.db.Condition(classesIdColumn);
      classesCondition.setExpression(classesIdColumn);
      subclassesCondition=new com.qualavan.db.Condition(subclassesIdColumn);
      subclassesCondition.setExpression(subclassesIdColumn);
      typesCondition=new com.qualavan.db.Condition(typesIdColumn);
      typesCondition.setExpression(typesIdColumn);
      departmentsQuery.clearConditions();
      departmentsQuery.addCondition(linesCondition);
      departmentsQuery.addCondition(classesCondition);
      departmentsQuery.addCondition(subclassesCondition);
      departmentsQuery.addCondition(typesCondition);
      // Filtering is turned off here, so that setting key values on the columns does not itself
      // trigger a reload.
      departmentsQuery.setRefreshOnFilter(false);
      try{
        departmentsQuery.prepareSelect();
      }
      catch(Exception ex){
          LatteOut.println("Exception x = "+ex);
      }
      // The flag lets repeated findId calls skip this preparation until another method replaces
      // the conditions.
      fullyLoaded=true;
    }
    private void loadLineClass(){
      fullyLoaded=false;
      lineLoaded=false;
      nameLoaded=false;
      linesCondition=new com.qualavan.db.Condition(linesIdColumn);
      linesCondition.setExpression(linesIdColumn);
      classesCondition=new com.qualavan.db.Condition(classesIdColumn);
      classesCondition.setExpression(classesIdColumn);
      departmentsQuery.clearConditions();
      departmentsQuery.addCondition(linesCondition);
      departmentsQuery.addCondition(classesCondition);
      departmentsQuery.setRefreshOnFilter(false);
      try{
        departmentsQuery.prepareSelect();
      }
      catch(Exception ex){
          LatteOut.println("Exception x = "+ex);
      }
      lineLoaded=true;
    }
    /**
     * Writes the four ids into their columns, makes sure the four-key select is prepared, and
     * returns the id of the first matching department. For example, findId(3,5,7,9) returns the id
     * of the row whose line, class, subclass and type ids are 3, 5, 7 and 9.
     */
    public int findId(int linesID,int classesID,int subclassesID,int typesID){
      this.linesIdColumn.setValue(new Integer(linesID));
      this.classesIdColumn.setValue(new Integer(classesID));
      this.subclassesIdColumn.setValue(new Integer(subclassesID));
      this.typesIdColumn.setValue(new Integer(typesID));
      if (!fullyLoaded)
        loadAllKeys();
      // The no-refresh variant reuses the select prepared by loadAllKeys.
      departmentsQuery.selectWithRetryNoRefresh();
      try{
        // A missing row and a failed read both give 0, which callers such as addDepartment treat
        // as not found.
        if (departmentsQuery.next())
          return this.departmentIdColumn.getInt();
        else
          return 0;
      }
      catch(Exception ex){
        return 0;
      }
    }
    /**
     * Same as findId but matches only the line and class ids, so the first department with that
     * pair is returned whatever its subclass and type.
     */
    public int findIdLineClass(int linesID,int classesID){
      this.linesIdColumn.setValue(new Integer(linesID));
      this.classesIdColumn.setValue(new Integer(classesID));
      if (!lineLoaded)
        loadLineClass();
      departmentsQuery.selectWithRetryNoRefresh();
      try{
        if (departmentsQuery.next())
          return this.departmentIdColumn.getInt();
        else
          return 0;
      }
      catch(Exception ex){
        return 0;
      }
    }
    /**
     * With an empty name, saving stays false in addDepartment, so the listeners build the new
     * department's name and code from the linked blocks.
     */
    public int tryAdd(int linesID,int classesID,int subclassesID,int typesID){
      return addDepartment(linesID,classesID,subclassesID,typesID,"",false);
    }
    public int addDepartment(int linesID,int classesID,int subclassesID,int typesID,String defaultDeptName){
      return addDepartment(linesID,classesID,subclassesID,typesID,defaultDeptName,false);
    }
    /**
     * Finds an existing department for the given ids and inserts one only when the lookup returns
     * 0. For example, addDepartment(3,5,7,9,"Shoes",false) returns the existing id if one matches;
     * otherwise it writes a record named "Shoes" and returns its new id.
     */
    public int addDepartment(int linesID,int classesID,int subclassesID,int typesID,String defaultDeptName,boolean lineClassOnly){
        Object commitArgs=null;
        String newDeptName;
        if (lineClassOnly)
            this.lastResult=findIdLineClass(linesID,classesID);
        else
            this.lastResult= findId(linesID,classesID,subclassesID,typesID);
        if (this.lastResult==0){
            // Only names of two or more characters count as supplied, so an empty or one-letter
            // name leaves the listeners in charge of the name.
            if (defaultDeptName.length()>1)
                saving=true;
            if(defaultDeptName.length()>512)
                newDeptName=defaultDeptName.substring(0,512);
            else
                newDeptName=defaultDeptName;
            // The supplied name is cut to 80 characters, the same limit the listeners apply to
            // built names.
            if (defaultDeptName.length()>80)
                defaultDeptName=defaultDeptName.substring(0,80);
            try{
                // The query is committed first; the new row's ids are then written and stored by
                // tryUpdate.
                this.departmentsQuery.commit();
                this.linesIdColumn.setValue(new Integer(linesID));
                this.classesIdColumn.setValue(new Integer(classesID));
                this.subclassesIdColumn.setValue(new Integer(subclassesID));
                this.typesIdColumn.setValue(new Integer(typesID));
                // While saving, the supplied name goes into both the department name and the notes
                // column.
                if (saving){
                    this.departmentColumn.setString2(defaultDeptName);
                    this.commentField.setString2(defaultDeptName);
                }
                this.tryUpdate();
            }
            catch(Exception ex){
                LatteOut.println("Exception add department");
                LatteOut.println("x = "+ex);
                // On any failure the flag is cleared and 0 is returned, the same value as "not
                // found".
                saving=false;
                return 0;
            }
            saving=false;
            // The id is read back from the form's id column after tryUpdate.
            return this.departmentIdColumn.getInt();
        }
        else
            saving=false;
        return this.lastResult;
    }
    @Override
    public void onSetup(RecordForm rec){
        String resourceURL = "images/matrix.gif";
        this.reportAction= new ReportAction();
        MetaButton aButton=new MetaButton(null,Color.white,resourceURL,reportAction,null,LABundle.getLAString(27),null,true);
        rec.addToolBarButton(aButton,rec.findResourceClass(resourceURL));
    }
    void showStockReport(){
        // The query sums stock quantity per style and store for styles linked to the current
        // department; the department id is appended to it as text.
        String rptQuery="SELECT STYLES.STYLE, STORES.STORECODE, SUM(STOCK.QTY) FROM STYLES STYLES, ITEMS ITEMS, STOCK STOCK, STORES STORES WHERE (ITEMS.ITEMS_ID = STOCK.ITEMS_ID AND STOCK.STORES_ID = STORES.STORES_ID AND ITEMS.STYLES_ID = STYLES.STYLES_ID AND STYLES.DEPARTMENTS_ID = ";
        rptQuery=rptQuery+getField("DEPARTMENTS_ID").getValue().toString();
        rptQuery=rptQuery+") "
                +"GROUP BY STYLES.STYLE, STORES.STORECODE";
        Statement stmt=null;
        ResultSet result=null;
        Vector aRow;
        Vector set=new Vector();
        try{
            stmt=database.createStatement();
            result=stmt.executeQuery(rptQuery);
            while (result.next()){
                aRow=new Vector();
                // Each row keeps its three columns: style, store code and summed quantity.
                for (int i=0;i<3;i++)
                    aRow.addElement(result.getObject(i+1));
                set.addElement(aRow);
            }
            result.close();
            // The result set and statement are nulled after closing so that the finally block does
            // not close them a second time.
            result=null;
            stmt.close();
            stmt=null;
        }
        catch( SQLException sqle){
            // An SQL error is only logged; the grid is still built from whatever rows were read,
            // which may be none.
            LatteOut.println("sqle = "+sqle);
            sqle.printStackTrace();
        }
        finally{
            try{
                if (result!=null)
                    result.close();
            }
            catch(SQLException ex){
            }
            try{
                if (stmt!=null)
                    stmt.close();
            }
            catch(SQLException ex){
            }
        }
        GridResultSet rs=new GridResultSet();
        rs.setEditable(false);
        rs.setSourceVector(set);
        // Column 2, the summed quantity, supplies the cell values; column 0 (style) becomes the
        // row header and column 1 (store) the column header, giving a style-by-store table.
        rs.setValuesIndex(2);
        // The row-header label depends on the parent's pharmacy and generic flags.
        if (isPharmacy || isGeneric)
            rs.registerRowHeader(0,LABundle.getLAString(28));
        else
            rs.registerRowHeader(0,LABundle.getLAString(29));
        rs.registerColumnHeader(1,LABundle.getLAString(30));
        rs.build();
        // The title panel shows the current department's code and name above the grid.
        TitledLabelPanel tlp=new TitledLabelPanel();
        tlp.setTitleBorderText(LABundle.getLAString(31));
        tlp.setTitle(codeColumn.getValue().toString());
        tlp.setLeftBorderTitle(LABundle.getLAString(32));
        tlp.setLeftLabel(departmentColumn.getValue().toString());
        tlp.buildLabels();
        // Read-only forms show the grid in a message dialog; otherwise it opens in a frame that
        // disposes itself on close and is fitted to 85% of the screen.
        if (readOnlyFlag){
            GridPanel gx=new GridPanel(new GridModel(rs),true,gridTitleWidth,gridWidth,gridTotalsWidth);
            gx.setTitlePanel(tlp);
            new com.qualavan.component.MessageDialog(gx,LABundle.getLAString(33),-1,-1);
        }
        else{
            final GridFrame gf= new GridFrame(new GridModel(rs),true,gridTitleWidth,gridWidth,gridTotalsWidth);
            gf.setTitlePanel(tlp);
            gf.setCloseAction(new ActionListener(){
                                        public void actionPerformed(ActionEvent e){
                                            gf.dispose();
                                        }
                                });
            SwingUtil.fitToScreen(gf,.85);
        }
    }
    /**
     * Reports whether any department uses the given line id. It replaces the shared conditions, so
     * all three loaded flags are cleared first.
     */
    public boolean lineExists(int aLines){
      fullyLoaded=false;
      lineLoaded=false;
      nameLoaded=false;
      Condition lc=new com.qualavan.db.Condition(linesIdColumn);
      lc.setExpression(linesIdColumn);
      this.linesIdColumn.setValue(new Integer(aLines));
      departmentsQuery.clearConditions();
      departmentsQuery.addCondition(lc);
      // Unlike the find methods, this uses the refreshing select, because the single condition
      // here is never prepared ahead of time.
      departmentsQuery.selectWithRetry();
      try{
        if (departmentsQuery.next())
          return true;
        else
          return false;
      }
      catch(Exception ex){
        // A failed read also answers true, the same as finding a department.
        return true;
      }
    }
    /**
     * Same check as lineExists, applied to the class id; a failed read also answers true.
     */
    public boolean classExists(int aClasses){
      fullyLoaded=false;
      lineLoaded=false;
      nameLoaded=false;
      Condition cc=new com.qualavan.db.Condition(classesIdColumn);
      cc.setExpression(classesIdColumn);
      this.classesIdColumn.setValue(new Integer(aClasses));
      departmentsQuery.clearConditions();
      departmentsQuery.addCondition(cc);
      departmentsQuery.selectWithRetry();
      try{
        if (departmentsQuery.next())
          return true;
        else
          return false;
      }
      catch(Exception ex){
        return true;
      }
    }
    /**
     * Same check applied to the subclass id, with the same answer of true on a failed read.
     */
    public boolean subclassExists(int aSubclass){
      fullyLoaded=false;
      lineLoaded=false;
      nameLoaded=false;
      Condition sc=new com.qualavan.db.Condition(subclassesIdColumn);
      sc.setExpression(subclassesIdColumn);
      this.subclassesIdColumn.setValue(new Integer(aSubclass));
      departmentsQuery.clearConditions();
      departmentsQuery.addCondition(sc);
      departmentsQuery.selectWithRetry();
      try{
        if (departmentsQuery.next())
          return true;
        else
          return false;
      }
      catch(Exception ex){
        return true;
      }
    }
    /**
     * Same check applied to the type id, with the same answer of true on a failed read.
     */
    public boolean typeExists(int aType){
      fullyLoaded=false;
      lineLoaded=false;
      nameLoaded=false;
      Condition ty=new com.qualavan.db.Condition(typesIdColumn);
      ty.setExpression(typesIdColumn);
      this.typesIdColumn.setValue(new Integer(aType));
      departmentsQuery.clearConditions();
      departmentsQuery.addCondition(ty);
      departmentsQuery.selectWithRetry();
      try{
        if (departmentsQuery.next())
          return true;
        else
          return false;
      }
      catch(Exception ex){
        return true;
      }
    }
    /**
     * Id of the department currently loaded in the form's id column.
     */
    public int getId(){
        return this.departmentIdColumn.getInt();
    }
    public void open4(){
        super.refreshRoot();
    }
    public void close4(){
        super.reloadAll();
    }
    /**
     * Returns every department as a row of id and name, sorted by name ascending. The conditions
     * are cleared so that all rows are selected, which is why the loaded flags are reset.
     */
    public LatteMatrix getRows(){
        LatteMatrix theRows=new LatteMatrix();
        fullyLoaded=false;
        lineLoaded=false;
        nameLoaded=false;
        Vector aRow=null;
        try{
            departmentsQuery.clearConditions();
            departmentsQuery.selectWithRetry();
            while (departmentsQuery.next()){
                aRow=new Vector();
                aRow.add(this.departmentIdColumn.getValue().getObject());
                aRow.add(this.departmentColumn.getValue().getObject());
                theRows.addRow(aRow);
            }
        }
        catch(Exception ex){
            LatteOut.println("ERROR: Departments.itemsSelectListModel()");
            ex.printStackTrace();
        }
        theRows.sortByColumnOrder(1,true);
        return theRows;
    }
    /**
     * Prepares a select matching the department name column; findIdByName sets that column's value
     * before each select.
     */
    private void loadByName(){
      fullyLoaded=false;
      lineLoaded=false;
      nameLoaded=false;
      nameCondition=new com.qualavan.db.Condition(departmentColumn);
      nameCondition.setExpression(departmentColumn);
      departmentsQuery.clearConditions();
      departmentsQuery.addCondition(nameCondition);
      departmentsQuery.setRefreshOnFilter(false);
      try{
        departmentsQuery.prepareSelect();
      }
      catch(Exception ex){
          LatteOut.println("Exception x = "+ex);
      }
      nameLoaded=true;
    }
    /**
     * Returns the id of the first department whose name equals nameLookup, or 0 when none is found
     * or the read fails.
     */
    public int findIdByName(String nameLookup){
      this.departmentColumn.setValue(nameLookup);
      if (!nameLoaded)
        loadByName();
      departmentsQuery.selectWithRetryNoRefresh();
      try{
        if (departmentsQuery.next())
          return this.departmentIdColumn.getInt();
        else
          return 0;
      }
      catch(Exception ex){
        return 0;
      }
    }
    /**
     * Saves the department photo through the parent's saveImage into the given folder under the
     * base name and returns its result.
     */
    public String getPhoto(String aFolder,String aBaseName){
        return this.saveImage( photoColumn, aFolder, aBaseName);
    }
	/**
	 * Toolbar action installed by onSetup; each press runs the stock report.
	 */
	class ReportAction extends AbstractAction{
		public ReportAction(){
			super();
		}

		public void actionPerformed(ActionEvent e){
			showStockReport();
		}
	}

	// Rebuilds the department name from the line, class, subclass and type names.
	public  class DescriptionListener implements ColumnChangeListener{

		public DescriptionListener(){
		}
		/**
		 * The name is the line, class, subclass and type descriptions joined by single spaces; for
		 * example "Men", "Shirts", "Casual" and "Short" give "Men Shirts Casual Short". The result
		 * is cut to 80 characters.
		 */
		public synchronized void changed(ColumnChangeEvent e){
			if (!saving)
                if (!saving){
                    String newName;
                    try{
                        newName=(getFieldValue("LINES","LINE")).getString()
                                +" "+(getFieldValue("CLASSES","CLASS")).getString()
                                +" "+(getFieldValue("SUBCLASSES","SUBCLASS")).getString()
                                +" "+(getFieldValue("TYPES","ATYPE")).getString();
                        if (newName.length()>80)
                            newName=newName.substring(0,80);
                        // This overwrites any name typed into the department field.
                        departmentColumn.setString2(newName);
                    }
                    catch(Exception ex){
                        // An error while reading the block values is only logged, and the name
                        // keeps its previous value.
                        LatteOut.println("Dept listener ex = "+ex);
                    }
                }
		}
	}

	// Rebuilds the department code from the line, class, subclass and type codes.
	public  class CodeListener implements ColumnChangeListener{

		public CodeListener(){
		}
		/**
		 * The code is the four codes joined with no separator, so "M", "SH", "C" and "S" give
		 * "MSHCS", cut to 80 characters. Errors are ignored and the code keeps its previous value.
		 */
		public synchronized void changed(ColumnChangeEvent e){
			if (!saving){
                    String newName;
                    try{
                        newName=(getFieldValue("LINES","CODE")).getString()
                                +(getFieldValue("CLASSES","CODE")).getString()
                                +(getFieldValue("SUBCLASSES","CODE")).getString()
                                +(getFieldValue("TYPES","CODE")).getString();
                        if (newName.length()>80)
                            newName=newName.substring(0,80);
                        // Like the name listener, this overwrites the department code while saving
                        // is false.
                        codeColumn.setString2(newName);
                    }
                    catch(Exception ex){
                    }
			}
		}
	}
}
