/*
 * Presents the ARTURLS table as an editable catalog form, with a toolbar button that fetches two
 * web pages into the form. The column array becomes the single FormBlock that the constructor
 * passes to setNodes. The constructor then caches handles for the two art fields, their two URL
 * fields and the data set. onSetup runs against the built RecordForm: it adds the button bound to
 * a PageLoadAction and finds the editor components behind TOPART and SIDEART. A click reads the
 * URL fields and loads each address into its pane, so it relies on both the constructor's handles
 * and the panes set in onSetup.
 */
package com.teldelix.cats.ArtURLs.m;

import com.qualavan.db.Condition;
import com.qualavan.db.ColumnRelation;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.db.UpdatableQuery;
import com.qualavan.forms.FormBlock;
import com.qualavan.forms.FormColumn;
import com.qualavan.forms.RecordForm;
import com.qualavan.forms.gui.FieldType;
import com.qualavan.util.LatteOut;
import com.qualavan.view.MetaButton;
import com.teldelix.cats.CatalogPanel;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JEditorPane;

public class ArtUrlsCatalog extends CatalogPanel {
    String tableName = "ARTURLS";
    String title = LABundle.getLAString( 17 );
    /**
     * One entry per ARTURLS column, with label texts taken by getLAString row number; TOPARTURL,
     * for example, takes rows 31 and 32. The _ID columns that carry a ColumnRelation name a lookup
     * table, its display column and its key, such as BRANDS, BRAND and BRANDS_ID. TOPART and
     * SIDEART are the two CLOB_AREA columns whose components onSetup casts to JEditorPane.
     */
    FormColumn[] columns = {
        new FormColumn( "ARTURLS","ARTURLS_ID",true,0,0,true,new Integer( 0 ),null,null,false,false,true,false,FieldType.INTEGER_RANGE,"","","helpID",2,1,2,1,.5,0.,10,2,margins,false,false,0,null ),
        new FormColumn( "ARTURLS","DLM",false,0,0,true,null,null,null,false,false,true,false,FieldType.DATE_FIELD,"","","helpID",0,0,0,0,0.,0.,10,1,margins,false,false,0,null ),
        new FormColumn( "ARTURLS","TOPART",false,0,0,true,null,null,null,false,true,false,true,FieldType.CLOB_AREA,LABundle.getLAString( 27 ),LABundle.getLAString( 28 ),"helpID",0,0,4*4,5*2,.5,1.,10,1,margins,true,false,0,null ),
        new FormColumn( "ARTURLS","SIDEART",false,0,0,true,null,null,null,false,true,false,true,FieldType.CLOB_AREA,LABundle.getLAString( 29 ),LABundle.getLAString( 30 ),"helpID",0,10,4,9*2,.5,1.,10,1,margins,true,false,0,null ),
        new FormColumn( "ARTURLS","TOPARTURL",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString( 31 ),LABundle.getLAString( 32 ),"helpID",4,10,8,1,.8,0.,10,2,margins,true,true,7,null ),
        new FormColumn( "ARTURLS","CATEGORY",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_BOX,LABundle.getLAString( 18 ),LABundle.getLAString( 19 ),"helpID",4,11,4,1,.5,0.,10,2,margins,true,true,18,null ),
        new FormColumn( "ARTURLS","SALE",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_BOX,LABundle.getLAString( 20 ),LABundle.getLAString( 21 ),"helpID",8,11,4,1,.5,0.,10,2,margins,true,true,18,null ),
        new FormColumn( "ARTURLS","BRAND",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_BOX,LABundle.getLAString( 33 ),LABundle.getLAString( 34 ),"helpID",4,12,2,1,.5,0.,10,2,margins,true,true,18,null ),
        new FormColumn( "ARTURLS","BRANDS_ID",false,0,0,true,new Integer( 0 ),null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString( 2 ),LABundle.getLAString( 3 ),"helpID",6,12,6,1,.5,0.,13,2,margins,true,true,18,new ColumnRelation( "BRANDS","BRAND","BRANDS_ID" ) ),
        new FormColumn( "ARTURLS","COLLECTION",false,0,0,true,null,null,null,false,false,true,false,FieldType.INTEGER_BOX,LABundle.getLAString( 35 ),LABundle.getLAString( 36 ),"helpID",4,13,2,1,.5,0.,10,2,margins,true,true,18,null ),
        new FormColumn( "ARTURLS","COLLECTIONS_ID",false,0,0,true,new Integer( 0 ),null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString( 4 ),LABundle.getLAString( 5 ),"helpID",6,13,6,1,.5,0.,13,2,margins,true,true,20,new ColumnRelation( "COLLECTIONS","COLLECTION","COLLECTIONS_ID" ) ),
        new FormColumn( "ARTURLS","LINES_ID",false,0,0,true,new Integer( 0 ),null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString( 6 ),LABundle.getLAString( 7 ),"helpID",4,14,4,1,.6,0.,13,2,margins,true,true,1,new ColumnRelation( "LINES","LINE","LINES_ID" ) ),
        new FormColumn( "ARTURLS","CLASSES_ID",false,0,0,true,new Integer( 0 ),null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString( 8 ),LABundle.getLAString( 9 ),"helpID",8,14,4,1,.6,0.,13,2,margins,true,true,2,new ColumnRelation( "CLASSES","CLASS","CLASSES_ID" ) ),
        new FormColumn( "ARTURLS","SUBCLASSES_ID",false,0,0,true,new Integer( 0 ),null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString( 10 ),LABundle.getLAString( 11 ),"helpID",4,15,4,1,.6,0.,13,2,margins,true,true,3,new ColumnRelation( "SUBCLASSES","SUBCLASS","SUBCLASSES_ID" ) ),
        new FormColumn( "ARTURLS","TYPES_ID",false,0,0,true,new Integer( 0 ),null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString( 12 ),LABundle.getLAString( 13 ),"helpID",8,15,4,1,.6,0.,13,2,margins,true,true,4,new ColumnRelation( "TYPES","ATYPE","TYPES_ID" ) ),
        new FormColumn( "ARTURLS","DEPARTMENTS_ID",false,0,0,true,new Integer( 0 ),null,null,false,false,true,false,FieldType.INTEGER_FIELD,LABundle.getLAString( 14 ),LABundle.getLAString( 15 ),"helpID",4,16,8,1,.5,0.,13,2,margins,true,true,14,new ColumnRelation( "DEPARTMENTS","DEPARTMENT","DEPARTMENTS_ID" ) ),
        new FormColumn( "ARTURLS","SIDEARTURL",false,0,0,true,null,null,null,false,false,true,false,FieldType.SHORT_TEXT,LABundle.getLAString( 37 ),LABundle.getLAString( 38 ),"helpID",4,17,8,1,.8,0.,10,2,margins,true,true,7,null ),
    };
    /**
     * Data set returned by getDataSet once the form block has been registered.
     */
    UpdatableQuery formTable;
    /**
     * Field handles looked up by column name in the constructor; PageLoadAction reads the two URL
     * fields, and onSetup uses the two art fields to find their components.
     */
    FormColumn topArtField;
    FormColumn topArtUrlField;
    FormColumn sideArtField;
    FormColumn sideArtUrlField;

    Condition condition = null;
    boolean loaded = false;
    PageLoadAction loadAction = null;
    /**
     * Editor panes for TOPART and SIDEART; they stay null until onSetup assigns them, and
     * PageLoadAction writes into them.
     */
    JEditorPane topPane = null;
    JEditorPane sidePane = null;

    /**
     * Passes the title from row 16 up to CatalogPanel, then registers one FormBlock over ARTURLS
     * keyed on ARTURLS_ID and built from the columns array. The getField and getDataSet calls come
     * after setNodes, the step that hands that block to the panel.
     */
    public ArtUrlsCatalog( DatabaseConnection database,int station,HelpBroker helpBroker,LicensedAction lock,int mode,Color color ) throws Exception {
        super( database,LABundle.getLAString( 16 ),station,helpBroker,lock,mode,color );
        setNodes( new FormBlock[]{
            new FormBlock( database,"ARTURLS",false,null,null,"ARTURLS_ID",null,null,0,0,0,0,0.,0.,10,2,margins,columns,null )
        } );
        topArtField = getField( "TOPART" );
        topArtUrlField = getField( "TOPARTURL" );
        sideArtField = getField( "SIDEART" );
        sideArtUrlField = getField( "SIDEARTURL" );
        formTable = getDataSet();
    }
    @Override
    public void onSetup( RecordForm form ) {
        // Keeps the built form in the inherited panel field; the action created next is the single
        // instance bound to the toolbar button.
        this.panel = form;
        loadAction = new PageLoadAction();
        form.addToolBarButton( new MetaButton( null,new Color( 100,155,70 ),"images/html.gif",loadAction,null,LABundle.getLAString( 26 ),null,true ),form.findResourceClass( "images/html.gif" ) );
        // The casts require the CLOB_AREA components to be JEditorPane instances; any other
        // component type throws ClassCastException here during setup.
        topPane = (JEditorPane) form.findFieldComponent( topArtField );
        sidePane = (JEditorPane) form.findFieldComponent( sideArtField );
    }
    // Loads the top and side art panes from their URL fields
    class PageLoadAction extends AbstractAction {
        public void actionPerformed( ActionEvent e ) {
            try {
                if (topArtUrlField.getString().length()>3)
                {
                    URL url = new URL( topArtUrlField.getString() );
                    topPane.setPage( url );
                }
                // The side pane is tried only if the top step did not throw: a malformed top
                // address or a failed top fetch jumps to the catch and skips this block.
                if (sideArtUrlField.getString().length()>3)
                {
                    URL url = new URL( sideArtUrlField.getString() );
                    sidePane.setPage( url );
                }
            }
            catch( Exception x ) {
                // Failures are printed and swallowed, so no exception leaves actionPerformed.
                LatteOut.println("x = " + x);
                x.printStackTrace();
            }
        }
    }
}
