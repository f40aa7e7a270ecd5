/*
 * Shows a Vector as a read-only table of a single row or a single column, chosen at construction.
 * The Vector reference is held, not copied.
 */
package com.qualavan.grid;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class VectorTableModel extends AbstractTableModel{
      Vector items;
      boolean vertical;
      public VectorTableModel(Vector vector, boolean isVertical){
	  items = vector;
	  vertical = isVertical;
      }
      /**
       * Horizontal: 4 items give 1 row by 4 columns, and getValueAt reads by column; vertical
       * gives 4 rows by 1 column and reads by row.
       */
      public int getColumnCount(){
	  if (vertical){
	      return 1;
	  } else {
	      return items.size();
	  }
      }
      public int getRowCount(){
	  if (vertical){
	      return items.size();
	  } else {
	      return 1;
	  }
      }
      public Object getValueAt(int row,int col){
	  if (vertical){
	      return items.get(row);
	  } else {
	      return items.get(col);
	  }
      }
      public boolean isCellEditable(int row,int col){
	  return false;
      }
  }
