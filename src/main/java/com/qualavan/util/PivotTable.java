package com.qualavan.util;

import java.util.StringTokenizer;
import java.util.Vector;

/** A PivotTable holds source rows and builds row labels, column labels and a
  * result grid from a value column and the selected row and column pivot fields.
  */
public class PivotTable extends LatteMatrix {
  // The resultTable is the resulting data matrix
  public LatteMatrix resultTable;
  /**
   * Each label row is one combination of distinct values, with one column per pivot field, in the
   * order of the matching index list.
   */
  public LatteMatrix rowLabels;
  public LatteMatrix columnLabels;
  
  // These are the current setup parameters
  public int valueColumn = -1;
  /**
   * Indexes are stored as Integer and cast back when used. A field added twice appears twice.
   */
  public Vector rowFieldIndexes = new Vector();
  public Vector rowFieldNames = new Vector();
  public Vector columnFieldIndexes = new Vector();
  public Vector columnFieldNames = new Vector();
  /**
   * Holds the last result of build(), or -1 until build() has run.
   */
  public byte status = -1;
  
  public PivotTable (Object[][] table) {
    super(table);
    
    // Replacing null and "" with " " gives every cell a class for coerceValues and a non-empty
    // token when labels are split.
    fillEmptyCells();
  }
  
  public PivotTable (Vector column) {
    super(column);
    
    fillEmptyCells();
  }
  
  public void setValueColumn (int index) {
    valueColumn = index;
  }
  
  /** Set up a row pivot field
    */
  public void addRowField (int index, String name) {
    rowFieldIndexes.addElement(new Integer(index));
    rowFieldNames.addElement(new String(name));
  }
  
  /** Set up a column pivot field
    */
  public void addColumnField (int index, String name) {
    columnFieldIndexes.addElement(new Integer(index));
    columnFieldNames.addElement(new String(name));
  }
  
  /** Call after adding pivot table data.
    * Returns enumerated status. Can currently be:
    * 1 = normal status
    * -1 = result pending
    * -2 = no value column selected
    * -3 = no row pivot points selected
    * -4 = no column pivot points selected
    */
  public byte build () {
    // The checks run in this order, so the first missing setting decides the status.
    if (valueColumn == -1) {
      status = -2;
      return status;
    }
    
    if (rowFieldIndexes.isEmpty()) {
      status = -3;
      return status;
    }
    
    if (columnFieldIndexes.isEmpty()) {
      status = -4;
      return status;
    }
    
    // The labels must exist before buildResultGrid, which sizes its grid from them.
    rowLabels = new LatteMatrix(buildLabelGrid(rowFieldIndexes));
    columnLabels = new LatteMatrix(buildLabelGrid(columnFieldIndexes));
    resultTable = new LatteMatrix(buildResultGrid());
    
    status = 1;
    return status;
  }
  
  /** This will refresh the result table, for instance, after reversing the results
    * Doesn't require a call to pivot, since result values are not affected
    * The row and column values determine how the results are placed
    */
  public void refreshResult () {
    // Uses the labels from an earlier build(). Before any build, rowLabels is null and this throws
    // NullPointerException.
    resultTable = new LatteMatrix(buildResultGrid());
  }
  
  /**
   * tableRow is a type template. Where its cell is an Integer and the new value a String, the
   * string is parsed, so "42" becomes 42, a blank fill string is kept as it is, and any other
   * non-numeric string throws NumberFormatException.
   * The passed array is changed in place and returned.
   */
  protected Object[] coerceValues (Object[] tableRow, Object[] rowValues) {
    for (int i = 0; i < tableRow.length; i++) {
      if (!tableRow[i].getClass().isInstance(rowValues[i]) &&
           tableRow[i] instanceof Integer &&
           rowValues[i] instanceof String &&
           ((String)rowValues[i]).trim().length() > 0) {
        rowValues[i] = Integer.valueOf((String)rowValues[i]);
      }
    }
    return rowValues;
  }
  
  /** Convert passed table to a pivot table based on pivot parameters
    * Customize to support the types of fields in your data source
    */
  protected LatteMatrix pivot (LatteMatrix table) {
    LatteMatrix pivotData = new LatteMatrix();
    // This one array is filled and passed to addRowArray for every cell. Columns that are neither
    // the value column nor a pivot field keep whatever an earlier cell left in them.
    Object[] rowValues = new Object[getColumnCount()];
    // Row 0 of the current data serves as the type template for coerceValues.
    Object[] tableRow = getRow(0).toArray();
    
    // Loop over each result row
    for (int i = 0; i < table.getRowCount(); i++) {
      // Loop over each result column
      for (int j = 0; j < table.getColumnCount(); j++) {
        // Put the value into the value column for this row
        rowValues[valueColumn] = table.getElement(i,j);
        
        // Now add the row values
        for (int k = 0; k < rowFieldIndexes.size(); k++) {
          // Table row i pairs with label row i, and table column j with column label j. The table
          // must therefore match the label grids from build().
          rowValues[((Integer)rowFieldIndexes.get(k)).intValue()] = rowLabels.getElement(i, k);
        }
  
        // Now add the column values
        for (int k = 0; k < columnFieldIndexes.size(); k++) {
          rowValues[((Integer)columnFieldIndexes.get(k)).intValue()] = columnLabels.getElement(j,k);
        }
        
        // Add row array and coerce matching datatypes
        pivotData.addRowArray(coerceValues(tableRow, rowValues));
        
      }
    }
    
    return pivotData;
  }
  
  /** Sets the pivot table source data from the passed table and rebuilds the result.
    * This method does not respect current sorting and filtering parameters.
    * It is assumed the calling source has taken care of that.
    */
  public void setSourceData (LatteMatrix table) {
    
    // Build a pivottable data matrix from the table
    LatteMatrix pivotData = pivot(table);
  
    // Replace the current rows, adding each row only if its value isn't null
    removeAllElements();
    
    // Rows whose value column is null are dropped.
    for (int i = 0; i < pivotData.getRowCount(); i++) {
      Vector pivotRow = pivotData.getRow(i);
  
      // If there's a value, add the row
      if (pivotRow.get(valueColumn) != null) {
        addRow(pivotRow);
      }
    }
  
    // The labels are not rebuilt. Values missing from the existing labels fall to index 0 in
    // indexOfLabel.
    refreshResult();
  }
  
  /** Gets a matrix column containing the sum of each row
    */
  public Vector getRowTotals () {
    Vector totals = new Vector();
    
    // Loop over each value row
    for (int i = 0; i < resultTable.getRowCount(); i++) {
      totals.addElement(sum(resultTable.getRow(i)));
    }
    
    return totals;
  }
  
  /** Gets a matrix column containing the sum of each value column
    */
  public Vector getColumnTotals () {
    Vector totals = new Vector();
    
    // Loop over each value column
    for (int i = 0; i < resultTable.getColumnCount(); i++) {
      totals.addElement(sum(resultTable.getColumn(i)));
    }
    
    return totals;
  }
  
  /** A summation that works with Objects, checking type and null
    */
  public static Integer sum (Vector vector) {
    int sum = 0;
  
    for (int i = 0; i < vector.size(); i++) {
      Object value = vector.get(i);
  
      // instanceof is already false for null. Fill cells and non-Integer values add nothing, and
      // int overflow wraps silently.
      if (value instanceof Integer && value != null) {
        sum += ((Integer)value).intValue();
      }
    }
    return new Integer(sum);
  }
  
  /** Creates the result grid of values placed by their row and column labels.
    * Do not call this method until the labels are built or data will be null.
    */
  private Object[][] buildResultGrid () {
    // Cell [r][c] is addressed by row-label row r and column-label row c.
    Object[][] resultGrid =
      new Object[rowLabels.getRowCount()][columnLabels.getRowCount()];
    
    LatteMatrix rowTemp = new LatteMatrix();
    LatteMatrix columnTemp = new LatteMatrix();
    
    // Loop through the row fields adding to the row array data
    for (int k = 0; k < rowFieldIndexes.size(); k++) {
      // Row n of rowTemp holds the row-field values of source row n. Matching compares Vector
      // toString forms, so the Integer 5 and the String "5" both print as [5] and match.
      rowTemp.addColumn(getColumn(((Integer)rowFieldIndexes.get(k)).intValue()));
    }
    
    // Loop through the column fields adding to the column array data
    for (int k = 0; k < columnFieldIndexes.size(); k++) {
      columnTemp.addColumn(getColumn(((Integer)columnFieldIndexes.get(k)).intValue()));
    }
    
    int i = 0;
    // When several source rows share a row and column label, the last one wins. Values are not
    // summed.
    for (int n = 0; n < getRowCount(); n++) {
      int rowIndex = indexOfLabel(rowLabels, rowTemp.getRow(n).toString());
      // An unmatched label gives index 0, so its value lands in the first row or column.
      int columnIndex = indexOfLabel(columnLabels, columnTemp.getRow(n).toString());
      
      // Null or not, if there are labels it gets registered
      resultGrid[rowIndex][columnIndex] = getElement(n, valueColumn);
    }
    
    return resultGrid;
  }
  
  private int indexOfLabel (LatteMatrix labels, String value) {
    for (int i = 0; i < labels.getRowCount(); i++) {
      if (labels.getRow(i).toString().equals(value)) {
        return i;
      }
    }
    
    // Returns 0, not -1, when no label matches.
    return 0;
  }
  
  private int indexOfPair (LatteMatrix labelA, LatteMatrix labelB,
    String valueA, String valueB) {
    
    for (int i = 0; i < labelA.getRowCount(); i++) {
      String aPivot = labelA.getRow(i).toString();
      String bPivot = labelB.getRow(i).toString();
      if (aPivot.equals(valueA) && bPivot.equals(valueB)) {
        return i;
      }
    }
    
    return -1;
  }
  
  /** Creates an object grid for row pivots or column pivots.
    * The array is used as table model data, based on the parameters set for the PivotTable.
    * Do not call this method until the actual grid data is available or data will be null.
    */
  private Object[][] buildLabelGrid (Vector fieldIndexes) {
    // A divider of uncommon characters "¬" "~" "ç" at hex values ac 7e e7
    String divider = "\u00ac~\u00e7";
    
    int fields = fieldIndexes.size();
    if (fields == 0) {
      // build() never reaches this with an empty list, because it checks for empty lists first.
      return null;
    }
    
    Vector allLabels =
      distinct(getColumn(((Integer)fieldIndexes.get(0)).intValue()));
    
      if (fields > 1) {
        for (int k = 1; k < fields; k++) {
          Vector columnLabels =
            distinct(getColumn(((Integer)fieldIndexes.get(k)).intValue()));
            
          // The first field varies slowest. Two values crossed with three give six joined strings.
          allLabels = crossProduct(allLabels, columnLabels, divider);
        }
      }
  
    LatteOut.println(allLabels);
  
    Object[][] table = new Object[allLabels.size()][fields];
    
    for (int i = 0; i < allLabels.size(); i++) {
      int j = 0;
      
      // Get each field and add
      String allCombos = null;
      // Before any cross product, the items are raw distinct values. Types other than String,
      // Float or Integer use their toString form.
      Object item = allLabels.get(i);
      
      if (item instanceof String) {
        allCombos = (String)item;
      }
      
      else if (item instanceof Float) {
        allCombos = ((Float)item).toString();
      }
    
      else if (item instanceof Integer) {
        allCombos = ((Integer)item).toString();
      }
    
      else {
        allCombos = item.toString();
      }
    
      // process each field and add it into pivot table data
      String[] tokens = allCombos.split(divider);
      // The split is on the whole divider sequence, so a value containing only some of its
      // characters stays a single label.
      for (int t = 0; t < tokens.length; t++) {
        // Add the label element
        table[i][j++] = tokens[t];
      }
    }
    
    return table;
  }
  
  /** Returns a cross-product Vector that works with objects
    * The divider is needed to differentiate Objects in the String representation
    * @param vector1 Vector of objects
    * @param vector2 Vector of objects
    * @param divider String representing the divider between objects
    */
  private Vector crossProduct (Vector vector1, Vector vector2, String divider) {
    Vector cross = new Vector();
   
    for (int j = 0; j < vector1.size(); j++) {
      for (int k = 0; k < vector2.size(); k++) {
        cross.addElement(new String(vector1.get(j) + divider + vector2.get(k)));
      }
    }
  
     return cross;
  }
  
  /** Sets any empty table values to one space.
    */
  private void fillEmptyCells () {
    for (int i = 0; i < getRowCount(); i++) {
      for (int j = 0; j < getColumnCount(); j++) {
        Object value = getElement(i, j);
    
        // equals("") is false for non-String values, so only null and the empty String are
        // replaced.
        if (value == null || value.equals("")) {
          setElement(i, j, " ");
        }
      }
    } 
  }
}
