package com.teldelix.cats.SizesMatrix.m;

import com.qualavan.component.CatalogAssignDialog;
import com.qualavan.component.CatalogAssignFrame;
import com.qualavan.db.Condition;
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
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;

/**
 * Catalog panel for the SIZESMATRIX table. When isPharmacy is set, the same table is labelled as a
 * concentrations matrix.
 */
public class SizesMatrixCatalog
        extends CatalogPanel {

  private UpdatableQuery matrixTable = null;
  private FormColumn idColumn;
  private FormColumn nameColumn;
  private FormColumn codeColumn;

  /**
   * Blocks a second sizes window. It is cleared right after the dialog is built, or when the frame
   * closes.
   */
  private boolean dialogOpen = false;

  /**
   * The column names here must match the strings given to findColumn. The labels are fixed when
   * the instance is created.
   */
  private FormColumn [] columnDefs =
  {
        new FormColumn("SIZESMATRIX", "SIZESMATRIX_ID", true,0,0,true,new Integer(0),null,null,false,false,true,false,FieldType.INTEGER_RANGE,LABundle.getLAString(1),LABundle.getLAString(1),"helpID",0,0,0,0,0.0,0.0,10,2,margins,false,false,0,null),
        new FormColumn("SIZESMATRIX", "DLM",				false,0,0,true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.0,0.0,10,1,margins,false,false,0,null),
        new FormColumn("SIZESMATRIX", "CODE",         false,0,0,true,blankName,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(15),LABundle.getLAString(16),"helpID",0,0,2,1,0.5,0.0,10,2,margins,true,true,0, null),
        new FormColumn("SIZESMATRIX", "SIZEMATRIX",		false,0,0,true,blankName,null,null,true,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString(2),LABundle.getLAString(3),"helpID",0,1,4,1,0.5,0.0,10,2,margins,true,true,0,null),
  };

  FormBlock	matrixForm = null;

  boolean conditionsApplied = false;
  Condition	nameCondition = null;
  Condition	codeCondition = null;

  /**
   * Id returned by the last findOrAddByNameAndCode call.
   */
  int lastResult = 0;

  public SizesMatrixCatalog( DatabaseConnection database,
                             int newStatus,
                             HelpBroker mainFrame,
                             LicensedAction parent,
                             int myInstance,
                             Color panelSubHeaderColor
                          ) throws Exception
  {
    // The size matrix title is passed first; the pharmacy variant then replaces it.
    super(  database, LABundle.getLAString(4), newStatus, mainFrame, parent, myInstance, panelSubHeaderColor);

    if (isPharmacy)
    {
      setTitle(LABundle.getLAString(9));
    }

    setNodes(new FormBlock[] { matrixForm = new FormBlock( database, "SIZESMATRIX", false, null, null, "SIZESMATRIX_ID", null, null, 0, 0, 0, 0, 0.0, 0.0, 10, 2, margins, columnDefs, null ) } );
    idColumn		= getField("SIZESMATRIX_ID");
    nameColumn	= getField("SIZEMATRIX");
    codeColumn	= getField("CODE");
    matrixTable	= getDataSet();

    if (isPharmacy)
    {
      // Only the SIZEMATRIX column is relabelled. CODE keeps the size matrix texts 15 and 16.
      matrixForm.findColumn("SIZEMATRIX").setLabel(LABundle.getLAString(10));
      matrixForm.findColumn("SIZEMATRIX").setDescription(LABundle.getLAString(11));
    }
  }


  /**
   *  Adds the button that shows the sizes of the current matrix
   *
   * @param  form  the form receiving the button
   */
  @Override
  public void onSetup( RecordForm form )
  {
    String labelStr = null;
    String iconStr = null;

    if (isPharmacy)
    {
      labelStr = LABundle.getLAString(12);
    } // end of 'isPharmacy' if block
    else
    {
      labelStr=LABundle.getLAString(5);
    }

    AbstractAction refresh =
      new AbstractAction()
      {
        public void actionPerformed(java.awt.event.ActionEvent evt)
        {
          if ( !dialogOpen )  // avoid opening several dialogs at once
          {
            openMatrixCatalog();
          }
        }
      };

    MetaButton refreshBtn =
      new MetaButton(null, Color.white, "images/matrixadd.gif", refresh, null, labelStr, null, true);
    // The button is added only for these view types; other view types get no sizes button.
    if ( viewType==1  || viewType==3  || viewType==10 || viewType==11 ||
         viewType==12 || viewType==8  || viewType==4  || viewType==5 )
    {
      form.addToolBarButton(refreshBtn, form.findResourceClass("images/matrix.gif"));
    }
  }


  /**
   * Opens the sizes catalog for the current matrix, as a dialog or a frame
   */
  public void openMatrixCatalog()
  {
    String labelStr = null;

    if (isPharmacy)
    {
      labelStr = LABundle.getLAString(13);
    } // end of 'isPharmacy' if block
    else
    {
      labelStr=LABundle.getLAString(6);
    }



    // Set before the window is built, so repeated clicks while it opens are ignored.
    dialogOpen = true;
    // create window for SizesMatrix table
    com.teldelix.matrixCatalogs.SizesMatrixCatalog newMenu = new com.teldelix.matrixCatalogs.SizesMatrixCatalog( matrixTable.getDatabase(), viewType, helpBroker, appConfig, instanceId);
    newMenu.setPhoneNumber(labelStr);
    // The current record's id and name are handed over, so the window acts on whichever row is
    // selected.
    newMenu.setStatus(idColumn.getValue().getString());
    newMenu.setDisplayName (nameColumn.getValue().getString());
    if (isPharmacy)
    {
      // labelStr is reused here as the window title.
      labelStr = LABundle.getLAString(14);
    } // end of 'isPharmacy' if block
    else
    {
      labelStr=LABundle.getLAString(7);
    }
    if(readOnlyFlag)
    {
      CatalogAssignDialog  selectCatalog = new CatalogAssignDialog (newMenu, labelStr, -1);
      // In dialog mode the flag is cleared as soon as the dialog constructor returns.
      dialogOpen=false;
      selectCatalog.applyChanges();
    }
    else
    {
      CatalogAssignFrame  selectCatalog = new CatalogAssignFrame (labelStr, newMenu);
      selectCatalog.addCloseListener( new ActionListener()
        {
          public void actionPerformed(ActionEvent ev)
          {
            // In frame mode the flag is cleared only when the frame is closed.
            dialogOpen=false;
            selectCatalog.dispose();
            selectCatalog.disposeCatalogs();
          }
        });
      // The frame is sized to 85% of the screen.
      SwingUtil.fitToScreen( selectCatalog, 0.85 );
    }
  }

  /**
   * Looks up the id of the sizes matrix with the given name
   *
   * @param name matrix name
   *
   * @return the id, or -1 if not found or on error
   */
  public int getSizesMatrixId( String name )
  {
    try
    {
      // These lookups run on the panel's own matrixTable and clear its conditions first.
      matrixTable.clearConditions();
      matrixTable.addEqualityCondition("SIZESMATRIX", "SIZEMATRIX" , "=", name);
      matrixTable.selectWithRetry();
      if ( matrixTable.next() )
      {
        // Returns -1 both when no row matches and on error. findId returns 0 for not found
        // instead.
        return idColumn.getValue().getInt();
      }
      else return -1;
    }
    catch (Exception e)
    {
      LatteOut.println("Get SIZESMATRIX ID Exception!!!");
    }
    return -1;
  }

  /**
   * Looks up the name of the sizes matrix with the given id
   *
   * @param id matrix id
   *
   * @return the name, or null if not found or on error
   */
  public String getSizesMatrixName(String id)
  {
    try
    {
      matrixTable.clearConditions();
      matrixTable.addEqualityCondition("SIZESMATRIX", "SIZESMATRIX_ID" , "=", id);
      matrixTable.selectWithRetry();
      if ( matrixTable.next() )
      {
        return nameColumn.getValue().getString();
      }
      else return null;
    }
    catch (Exception e)
    {
      LatteOut.println("Get Sizes Matrix Name Exception!!!");
    }
    return null;
  }

  /**
   * Collects the names of all sizes matrices
   *
   * @return the matrix names
   */
  public Vector getSizesMatrixNames()
  {
    Vector results = new Vector();
    try
    {
      matrixTable.clearConditions();
      // With no conditions, every row is read, in the order the query returns them.
      matrixTable.selectWithRetry();
      while ( matrixTable.next() )
      {
        results.addElement(nameColumn.getValue().getString());
      }
    }
    catch (Exception e)
    {
      // After an error, the names read before the failure are still returned.
      LatteOut.println("Get Sizes Matrix Exception!!!");
    }
    return results;
  }

  /**
   * Checks whether the current sizes matrix may be deleted
   *
   * @return false if a style still refers to the matrix or the check failed
   */
  @Override
  public boolean canCommit()
  {
    // check if we are allowed to delete Sizes Matrix
    com.teldelix.cats.Styles.m.StyleEditor insideEditor = null;

    try
    {
      // A temporary StyleEditor with all permissions, used only to ask whether a style uses this
      // matrix.
      Permissions myPermissions = new Permissions();
      myPermissions.grantAll();

      insideEditor = new com.teldelix.cats.Styles.m.StyleEditor (database, viewType, helpBroker, appConfig, instanceId , Color.yellow, myPermissions, false);
    }
    catch (Exception e)
    {
      LatteOut.println("Sizes Matrix commit check Exception: "+e);
      if ( insideEditor != null )insideEditor.closeForm();
      // If the editor cannot be built, the commit is refused.
      return(false);
    }
    // Checks the id of the current record. The editor is closed on both branches.
    if ( insideEditor.isSizesMatrixUsed(idColumn.getInt()) )
    {
      // if matrix used by Style definitions, cannot delete it, show alert
      new MessageDialog(LABundle.getLAString(8)).show();
      insideEditor.closeForm();
      return (false);
    }
    else
    {
      insideEditor.closeForm();
      return(true);
    }
  }


/**
 * Applies filters to "matrixTable" DB table query
 */
private void applyConditions6()
{
	matrixTable.clearConditions();

  // Only non-empty fields become conditions. With both name and code empty the query is
  // unfiltered, and findIdByNameAndCode returns the first row's id.
  if( nameColumn.getString().length() >0)
  {
	  nameCondition = new Condition(nameColumn);
	  nameCondition.setExpression(nameColumn);
	  matrixTable.addCondition(nameCondition);
  }
  if( codeColumn.getString().length() >0)
  {
	  codeCondition	= new Condition(codeColumn);
	  codeCondition.setExpression(codeColumn);
	  matrixTable.addCondition(codeCondition);
  }

  matrixTable.setRefreshOnFilter(false);
  try
  {
    matrixTable.prepareSelect();
  }
  catch ( Exception e)
  {
    // A prepareSelect error is only logged, and conditionsApplied is still set.
    LatteOut.println("Exception x = " +  e);
  }
  conditionsApplied = true;

}

/**
 * Finds record in "SIZESMATRIX" table based on matrix name only
 * returns id (0 if not found)
 */
 public int findId(String Name)
 {
		return findIdByNameAndCode(Name, "");
 }

/**
 * Finds record in "SIZESMATRIX" table based on matrix name and matrix code
 * returns id (0 if not found)
 */
 public int findIdByNameAndCode(String Name, String code)
 {
	// The search values reach applyConditions6 through these form columns, and the columns keep
	// them afterwards.
	nameColumn.setValue(Name);
	codeColumn.setValue(code);
	applyConditions6();
	matrixTable.selectWithRetryNoRefresh();
	try
	{
	 if (matrixTable.next())
	 {
		return(idColumn.getInt());
	 }
	}
	catch (Exception e) {};
	// 0 means no match; exceptions from next() also end here.
	return(0);
   }

/**
 * Finds record in "SIZESMATRIX" table based on matrix name only
 * returns id, adds record if necessary
 */
 public int findOrAddId(String Name)
 {
   return findOrAddByNameAndCode(Name, "");
 }

/**
 * Finds record in "SIZESMATRIX" table based on matrix name and matrix code
 * returns id, adds record if necessary
 */
 public int findOrAddByNameAndCode(String Name, String code)
 {
	lastResult = findIdByNameAndCode(Name,code);
	if(lastResult == 0 ) // if not found add it
	{
		try
		{
			// The new row takes its name and code from these column values.
			nameColumn.setValue(Name);
			codeColumn.setValue(code);
    		matrixTable.save2(false,true,true);
			// An exception during save returns 0, the same value as not found.
			return(idColumn.getInt()); // should be newly generated ID
		} catch (Exception e)
			{LatteOut.println("Exception add sizesMx");return(0);}
	};
	// The id found by the lookup, when it was not 0.
	return(lastResult);
 }
}
