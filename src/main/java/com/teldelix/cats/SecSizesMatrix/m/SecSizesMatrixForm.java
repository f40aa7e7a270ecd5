/*
 * Shows the SECSIZESMATRIX table as a one-block catalog form with ID, DLM, CODE and SECSIZEMATRIX
 * name columns; the title and the name column's label come from different LABundle strings in
 * pharmacy and generic modes. A toolbar button opens a SecSizesMatrixCatalog editor for the
 * current row, and the matrixOpen flag stops the button from opening a second editable frame.
 * findMatrixId, findMatrixName and listMatrixNames reuse the form's own data set: they replace its
 * conditions and re-select, so after any of them the form holds that lookup's rows. canCommit
 * refuses a commit while a StyleEditor reports that the current matrix ID is in use.
 */
package com.teldelix.cats.SecSizesMatrix.m;

import com.qualavan.component.CatalogAssignDialog;
import com.qualavan.component.CatalogAssignFrame;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.security.Permissions;
import com.qualavan.util.LatteOut;
import com.qualavan.util.MessageDialog;
import com.qualavan.util.SwingUtil;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.cats.Styles.m.StyleEditor;
import com.teldelix.config.LicensedAction;
import com.teldelix.matrixCatalogs.SecSizesMatrixCatalog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

public class SecSizesMatrixForm extends CatalogPanel {

	/**
	 * Bound in the constructor after setNodes; they read the current row of the form's data set.
	 */
	private FormColumn  		matrixIdField;
	private FormColumn  		matrixNameField;

	/**
	 * The form's own data set. The lookup methods clear its conditions, so they also change what
	 * the form shows.
	 */
	private UpdatableQuery 	secSizesMatrixQuery = null;
	
	/**
	 * True while the editor frame is open; cleared by the frame's action listener, or at once in
	 * read-only mode.
	 */
	private boolean 	matrixOpen=false;

	/**
	 * Column definitions for SECSIZESMATRIX. The label and description of SECSIZEMATRIX here are
	 * the defaults, which the constructor replaces in pharmacy and generic modes.
	 */
	private FormColumn[] fieldDefs = {
		new FormColumn("SECSIZESMATRIX" ,"SECSIZESMATRIX_ID",	true,	0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE, 	LABundle.getLAString(1), LABundle.getLAString(1),"helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),
		new FormColumn("SECSIZESMATRIX" ,"DLM",		false,	0,0,true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,		"", "","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null),
		new FormColumn("SECSIZESMATRIX" ,"CODE",	false,	0,0,true,blankName,null,null,false,false,true,false,FieldType.SHORT_TEXT,		 LABundle.getLAString(15), LABundle.getLAString(16),"helpID",0,0,2,1,0.5,0.0,10,2,margins,true,true,0,null),
		new FormColumn("SECSIZESMATRIX" ,"SECSIZEMATRIX",false,	0,0,true,blankName,null,null,true, false,true,false,FieldType.SHORT_TEXT,	LABundle.getLAString(2), LABundle.getLAString(3),"helpID",0,1,4,1,0.5,0.0,10,2,margins,true, true,0,null),
	};
	
	/**
	 * Kept so the constructor can relabel its SECSIZEMATRIX column after the block is built.
	 */
	FormBlock listForm=null;

	//---------------------------------------------------------------------------
	
	public SecSizesMatrixForm(DatabaseConnection db, int viewType, HelpBroker hb, LicensedAction lic, int instanceID, Color bgColor) throws Exception {
		// String 4 is the default title, replaced below in pharmacy or generic mode.
		super(db,LABundle.getLAString(4),viewType,hb,lic,instanceID,bgColor);
		
		if (isPharmacy) {setTitle(LABundle.getLAString(9));}
		else if (isGeneric) {setTitle(LABundle.getLAString(17));}
		
		setNodes(new FormBlock[]
		{
			listForm = new FormBlock(db,"SECSIZESMATRIX", false, null, null,"SECSIZESMATRIX_ID", null,null,0,0,0,0,0,0,10,2, margins, fieldDefs, null),
		});
				
		// Looked up only after setNodes has registered the block that holds these columns.
		matrixIdField	=getField("SECSIZESMATRIX_ID");
		matrixNameField	=getField("SECSIZEMATRIX");

		secSizesMatrixQuery=getDataSet();
		
		if (isPharmacy) {
			listForm.findColumn("SECSIZEMATRIX").setLabel(LABundle.getLAString(10));
			listForm.findColumn("SECSIZEMATRIX").setDescription(LABundle.getLAString(11));
		}
		else if (isGeneric) 
		{
			listForm.findColumn("SECSIZEMATRIX").setLabel(LABundle.getLAString(18));
			listForm.findColumn("SECSIZEMATRIX").setDescription(LABundle.getLAString(19));
		}
	}
	
	//--------------------------------------------------------------------------
	
	@Override
	public void onSetup(RecordForm rf) { //subclass
		MetaButton mb=null;
		String barcodeEntryText="";
		if (isPharmacy) barcodeEntryText=LABundle.getLAString(12);
		else if (isGeneric) barcodeEntryText=LABundle.getLAString(20);
		else barcodeEntryText=LABundle.getLAString(5);
		// The tooltip text varies by mode, and the action does nothing while an editor frame is
		// still open.
		mb=new MetaButton(null,Color.white,"images/matrixadd.gif", 
					new AbstractAction() { 
							public void actionPerformed(ActionEvent e){
								if (!matrixOpen)
								openCatalogEditor();
							}}, 
							null,barcodeEntryText,null,true);
		// Only view types 1, 3, 4, 5, 8, 10, 11 and 12 get this button; other views have no way to
		// open the editor from the toolbar.
		if ( (viewType==1) || (viewType==3) || (viewType==10) || (viewType==11) || (viewType==12) || (viewType==8) ||  (viewType==4) ||  (viewType==5)) 	rf.addToolBarButton	(mb,rf.findResourceClass("images/matrix.gif"));
	}
	
	//--------------------------------------------------------------------------
	
	public void openCatalogEditor() 
	{
		String 	phone="";
		if (isPharmacy) phone=LABundle.getLAString(13);
		else if (isGeneric) phone=LABundle.getLAString(21);
		else phone=LABundle.getLAString(6);
		// Set before the editor is built, so another click made in the meantime is ignored.
		matrixOpen=true;
		SecSizesMatrixCatalog ce=new SecSizesMatrixCatalog(secSizesMatrixQuery.getDatabase(), viewType,helpBroker,appConfig,instanceId);
		ce.setPhoneNumber(phone);
		// The editor receives the current row's ID as its status and the row's name as its display
		// name.
		ce.setStatus(this.matrixIdField.getValue().getString());
		ce.setDisplayName(this.matrixNameField.getValue().getString());
		java.awt.Image icon=null;
		String title="";
		if (isPharmacy) title=LABundle.getLAString(14);
		else if (isGeneric) title=LABundle.getLAString(22);
		else title=LABundle.getLAString(7);
		// In read-only mode a dialog is used, and the flag is cleared before it is shown, so the
		// button works again afterwards.
		if (readOnlyFlag) {
			CatalogAssignDialog mc = new CatalogAssignDialog(ce,title,-1);
			matrixOpen=false;
			mc.show();
		}
		else
		{
			// The frame stays open until it fires an action; the listener then clears the flag and
			// disposes the frame and its catalogs.
			CatalogAssignFrame ctf=new CatalogAssignFrame(title,ce);
			ctf.addActionListener(new ActionListener(){
									 public void actionPerformed(ActionEvent e){
									 		matrixOpen=false;
											ctf.dispose();
											ctf.disposeCatalogs();
										}
									});	
		 	SwingUtil.fitToScreen(ctf,0.85);
		}
	} //openCatalogEditor
			
	//--------------------------------------------------------------------------
	
	public int findMatrixId(String matrixName) {
		// Returns -1 when no row matches or the query throws. For example, a name with no row
		// makes next() return false, which gives -1.
		int matrixId=-1;
		try{
			secSizesMatrixQuery.clearConditions();
			secSizesMatrixQuery.addEqualityCondition("SECSIZESMATRIX","SECSIZEMATRIX","=",matrixName);
			secSizesMatrixQuery.selectWithRetry();
			if(secSizesMatrixQuery.next()==false) 
				return -1;
			else 
				return matrixIdField.getValue().getInt();
		}
		catch(Exception e){
			LatteOut.println("Get SECSIZESMATRIX ID Exception!!!");
			
		}
	return matrixId;
	}
	
	//--------------------------------------------------------------------------
	
	public String findMatrixName(String matrixId) {
		// Returns null when no row matches or the query throws; the ID is passed as a string
		// condition value.
		String matrixName=null;
		try{
			secSizesMatrixQuery.clearConditions();
			secSizesMatrixQuery.addEqualityCondition("SECSIZESMATRIX","SECSIZESMATRIX_ID","=",matrixId);
			secSizesMatrixQuery.selectWithRetry();
			if (secSizesMatrixQuery.next()==false ) return null;
			return matrixNameField.getValue().getString();
		}//try
		catch(Exception e){
			LatteOut.println("Get SecSizes Matrix Name Exception!!!");
		}
	return matrixName;
	}
	
	//--------------------------------------------------------------------------

	public Vector listMatrixNames()
	{
		// With no conditions, every row's name is collected. If the query throws partway, the
		// names read so far are returned.
		Vector MatrixName = new Vector();
		String MatrixNameValue="";
		try{
			secSizesMatrixQuery.clearConditions();
			secSizesMatrixQuery.selectWithRetry();
			while(secSizesMatrixQuery.next())
			{
				MatrixNameValue=matrixNameField.getValue().getString();
				MatrixName.addElement(MatrixNameValue);
			}

		}
		catch(Exception e)
		{
		LatteOut.println("Get SecSizes Matrix Exception!!!");
		}
	return MatrixName;
	}
	
	//--------------------------------------------------------------------------

	@Override
	public boolean canCommit() // subclass
	{
		// A StyleEditor with all permissions granted is built only to ask whether this matrix is
		// used; it is closed on every return path.
		StyleEditor styleEditor=null;
		try{
			Permissions perms=new Permissions();
			perms.grantAll();	
			styleEditor=new StyleEditor(database, viewType, helpBroker, appConfig, instanceId,java.awt.Color.yellow, perms,false);
		}//try
		catch(Exception e){
			LatteOut.println("SecSizes Matrix commit check Exception: "+e);
			if (styleEditor!=null) styleEditor.closeForm();
			return false;
		}//catch
		// Uses the ID of the current row. If a style uses it, the user is shown message 8 and the
		// commit is refused.
		if(styleEditor.isSecSizesMatrixUsed(matrixIdField.getInt()))
		{
			new MessageDialog(LABundle.getLAString(8)).show();
			styleEditor.closeForm();
			return false;
		}
		styleEditor.closeForm();
	return true;
	}
	
	//--------------------------------------------------------------------------
} //com.teldelix.cats.SecSizesMatrix.m.SecSizesMatrixForm
