/*
 * Builds a grid of check cells in which each row is an item from the selected list and each column
 * is a size, split again by color when colors are set, and keeps the cell values across rebuilds.
 * isConnected opens the color catalog and loads its names into the full list. Callers then fill
 * the selected list and set sizes, optional colors and optional preset ticks before calling
 * getContentPanel. That method takes earlier values from the previous grid if one exists,
 * otherwise from the preset. getTabs reads the current grid, so getContentPanel must have run
 * first.
 */
package com.teldelix.matrixCatalogs;

import com.qualavan.component.SortableListModel;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.gridPlus.VectorOps;
import com.qualavan.gridPlus.resultset.GridResultSet;
import com.qualavan.gridPlus.model.GridModel;
import com.qualavan.gridPlus.header.TitledLabelPanel;
import com.qualavan.gridPlus.header.GridPanel;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ModemControls;
import com.teldelix.config.LicensedAction;
import com.teldelix.cats.Colors.m.ColorCatalog;

import java.awt.Color;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JPanel;

public class SizesMatrixCatalogs implements ModemControls{
    /**
     * Read-only color catalog. It stays null if the constructor's creation fails.
     */
    private ColorCatalog      catalog     =null;

    /**
     * allRows is filled from the catalog's color names in isConnected. selectedRows holds the
     * items that become the grid rows.
     */
    private SortableListModel allRows     =null,
                              selectedRows=null;
    private String title=null;
    private String label=null;
    /**
     * Null until the first getContentPanel call. Each later call replaces it after reading back
     * its values.
     */
    private GridModel         grid        =null;

    /**
     * preset is consulted only while grid is null. sizes and colors start empty, so with no sizes
     * set getContentPanel produces no rows.
     */
    private Vector            preset      =null,
                              sizes       =new Vector(),
                              colors      =new Vector();

    public SizesMatrixCatalogs ( DatabaseConnection con, int flags, HelpBroker help, LicensedAction action, int mainType ){
        allRows     =new SortableListModel();
        selectedRows=new SortableListModel();
        // Any failure is only logged, and catalog stays null; isConnected then reports false when
        // it runs.
        try{
            catalog     =new ColorCatalog(con, flags, help, action, mainType, Color.white);
            catalog.setEditable(false);
        }catch (Exception e ){
            LatteOut.println("Exception creating catalogs on SizesMatrixCatalos!!!");
        }
    }//constructor

    /**
     *
     * @param ph String title
     */
    public void setPhoneNumber ( String ph ){
        title=ph;
    }//setPhoneNumber

    public String getPhoneNumber (){
        return title;
    }//getPhoneNumber

    /**
     *
     * @param s String empty on sizes Catalogs
     */
    public void setStatus ( String s ){}//setStatus


    /**
     *
     * @param dn String
     */
    public void setDisplayName ( String dn ){
        label=dn;
    }//setDisplayName


    public String getDisplayName (){
        return label;
    }//getDisplayName

    public SortableListModel getSettingsPanel (){
        return allRows;
    }//getSettingsPanel

    public SortableListModel getStatusPanel (){
        return selectedRows;
    }//getStatusPanel

    /**
     *
     * @param v Vector
     */
    public void setSelectedRows ( Vector v ){
        // Replaces the items that getContentPanel turns into grid rows.
        selectedRows.setItems(v);
    }//setSelectedRows

    /**
     * has to be set before any getContentPanel calls
     * @param v Vector
     */
    public void setSizes ( Vector v ){
        // Duplicates are dropped so each size appears once as a column.
        v     =LatteMatrix.distinct(v);
        sizes =v;
    }//setSizes

    public void setColors ( Vector v ){
        colors=v;
        // As with sizes, duplicates are dropped. An empty vector means the grid has no color
        // column.
        colors=LatteMatrix.distinct(colors);
    }//setColors

    /**
     * should be set before build sizes
     * @param v Vector
     */
    public void setPreset ( Vector v ){
        // Each element is a Vector of name and size, or of name, size and color. Every combination
        // listed is ticked on a first build.
        preset=v;
    }//setPreset

    /**
     * Returns true only when num is not already among the selected items.
     */
    public boolean isValidNumber ( String num ){
        if(selectedRows.getItems().contains(num))
            return false;
        else
            return true;
    }//isValidNumber

    /**
     * Returns true only when name is already among the selected items.
     */
    public boolean isValidName ( String name ){
        if(selectedRows.getItems().contains(name))
            return true;
        return false;
    }//isValidName

    public boolean isConnected (){
        // On success the full list holds the catalog's color names and true is returned. Any
        // failure closes the catalog form and returns false.
        try{

            if(catalog!=null)
                catalog.open();
            allRows.setItems(catalog.getColorNames());
            return true;
        }catch (Exception e ){
            LatteOut.println("Exception opening catalogs on SizesMatrixCatalos!!!");
            reconnect();
        }
        return false;

    }//isConnected


    public void reconnect (){
        if(catalog!=null)
            catalog.closeForm();
    }//reconnect


    public LatteMatrix getTabs (){
        // Requires an earlier getContentPanel call, because grid is null until then.
        return grid.buildTable();
    }//getTabs



    public JPanel getContentPanel (){
        Vector      list        =new Vector();
        // The rows of the new grid come straight from the selected items.
        list=selectedRows.getItems();
        VectorOps map         =null;
        VectorOps presetMap   =null;

        // Values from an existing grid take priority over the preset, so user changes survive a
        // rebuild.
        if(grid!=null){
            LatteMatrix tmp=grid.buildTable();
            if(tmp.size()>0){
                map=new VectorOps();
                for(int i=0;i<tmp.size();i++){

                    // Rows are keyed by name in column 1, matched on size (and color in column 3),
                    // and store the column-0 value. Three columns means the earlier build had no
                    // colors.
                    if(tmp.getColumnCount()==3){//no color column: name and size only
                        Vector keyvals  =new Vector(),
                                datavals=new Vector();

                        keyvals.addElement(tmp.getElement(i,1));//name
                        datavals.addElement(tmp.getElement(i,2));//size
                        map.mergeRowsAndAdd(keyvals, datavals, tmp.getElement(i,0));
                    }else{//all 4 columns present
                        Vector keyvals  =new Vector(),
                                datavals=new Vector();

                        keyvals.addElement(tmp.getElement(i,1));//name
                        datavals.addElement(tmp.getElement(i,2));//size
                        datavals.addElement(tmp.getElement(i,3));//color
                        map.mergeRowsAndAdd(keyvals, datavals, tmp.getElement(i,0));
                    }
                }
            }
        }else if(preset!=null){
            presetMap=new VectorOps();
            for(int i=0;i<preset.size();i++){
                Vector tm=(Vector) preset.get(i);

                // A two-element entry matches name and size only; longer entries also use element
                // 2 as the color.
                if(tm.size()==2){//name and size only
                    Vector keyvals  =new Vector(),
                            datavals=new Vector();

                    keyvals.addElement(tm.get(0));
                    datavals.addElement(tm.get(1));
                    presetMap.mergeRowsAndAdd(keyvals, datavals, new Boolean(true));
                }else{
                    Vector keyvals  =new Vector(),
                            datavals=new Vector();

                    keyvals.addElement(tm.get(0));
                    datavals.addElement(tm.get(1));
                    datavals.addElement(tm.get(2));
                    presetMap.mergeRowsAndAdd(keyvals, datavals, new Boolean(true));
                }
            }
        }

        LatteMatrix tmp=new LatteMatrix();


        // One row is made per item and size, times each color if any. For example, 2 items and 3
        // sizes give 6 rows of 3 columns; adding 2 colors gives 12 rows of 4 columns.
        for(int i=0;i<list.size();i++){
            for(int j=0;j<sizes.size();j++){
                if(colors.size()==0){

                    Vector row      =new Vector();
                    Object check    =new Boolean(false);
                    Object rowName  =list.get(i);
                    Object colSize  =sizes.get(j);

                    if(map!=null){
                        Vector keyvals  =new Vector(),
                                datavals=new Vector();

                        keyvals.addElement(rowName);
                        datavals.addElement(colSize);
                        // A missing match leaves the cell at false.
                        if(map.findMatchingValue(keyvals, datavals)!=null)
                            check=map.findMatchingValue(keyvals, datavals);
                    }else if(presetMap!=null){
                        Vector keyvals  =new Vector(),
                                datavals=new Vector();

                        keyvals.addElement(rowName);
                        datavals.addElement(colSize);
                        if(presetMap.findMatchingValue(keyvals, datavals)!=null)
                            check=presetMap.findMatchingValue(keyvals, datavals);
                    }


                    row.addElement(check);
                    row.addElement(rowName);
                    row.addElement(colSize);
                    tmp.addRow(row);
                }else{
                    for(int k=0;k<colors.size();k++){
                        Vector row      =new Vector();
                        Object check    =new Boolean(false);
                        Object rowName  =list.get(i);
                        Object colSize  =sizes.get(j);
                        Object colColor =colors.get(k);

                        if(map!=null){
                            Vector keyvals  =new Vector(),
                                    datavals=new Vector();

                            keyvals.addElement(rowName);
                            datavals.addElement(colSize);
                            datavals.addElement(colColor);
                            // The lookup here needs both size and color, so it only matches values
                            // saved under the same color layout.
                            if(map.findMatchingValue(keyvals, datavals)!=null)
                                check=map.findMatchingValue(keyvals, datavals);
                        }else if(presetMap!=null){
                            Vector keyvals  =new Vector(),
                                    datavals=new Vector();

                            keyvals.addElement(rowName);
                            datavals.addElement(colSize);
                            datavals.addElement(colColor);
                            if(presetMap.findMatchingValue(keyvals, datavals)!=null)
                                check=presetMap.findMatchingValue(keyvals, datavals);
                        }


                        row.addElement(check);
                        row.addElement(rowName);
                        row.addElement(colSize);
                        row.addElement(colColor);
                        tmp.addRow(row);
                    }
                }
            }//end for
        }//end for


        GridResultSet build     =new GridResultSet();
        build.setSourceVector(tmp);
        // Column 0 holds the cell values, column 1 the row header and column 2 the size header.
        // The color header in column 3 is registered only when colors produced four columns.
        build.setValuesIndex(0);
        build.registerRowHeader(1, LABundle.getLAString(3));
        build.registerColumnHeader(2, LABundle.getLAString(4));
        if(tmp.getColumnCount()==4)
            build.registerColumnHeader(3, LABundle.getLAString(5));
        build.build();

        // Storing the new grid lets the next call or getTabs read back the values shown in it.
        grid=new GridModel(build);
        TitledLabelPanel labels  =new TitledLabelPanel();
        labels.setTitleBorderText(LABundle.getLAString(6));

        // With no selected items a fixed bundle string is used as the title; otherwise the display
        // name set through setDisplayName is used.
        if(list.size()==0)
            labels.setTitle(LABundle.getLAString(7));
        else
            labels.setTitle(label);
        labels.buildLabels();

        GridPanel table=new GridPanel(grid, false);
        table.setTitlePanel(labels);

        return table;
    }//getContentPanel


}//end class
