/*
 * Static helpers for LatteMatrix grids: they build every combination of header values, drop rows
 * or columns with no content while keeping a second matrix aligned, and wrap elements in
 * IndexedCell. Combinations grow one set at a time, and each step multiplies the combinations so
 * far by the elements of the next set.
 */
package com.qualavan.gridPlus.utils;

import com.qualavan.gridPlus.cell.EditableCell;
import com.qualavan.gridPlus.cell.IndexedCell;
import com.qualavan.util.LatteMatrix;

import java.util.Vector;

public class GridUtils
{

   /**
    * Returns one Vector per combination, taking one element from each set in order. For sets [a,b]
    * and [x,y,z] it gives [a,x], [a,y], [a,z], [b,x], [b,y], [b,z]. An empty p_sets, or any empty
    * set, yields an empty result.
    */
   public final static Vector crossProduct(Vector p_sets)
   {
      Vector currentCross = new Vector() ;

      for (int i = 0; i < p_sets.size(); i++)
      {
         Vector set = (Vector) p_sets.get(i) ;
         if (i == 0)
         {
            for (int j = 0; j < set.size(); j++)
            {
               Vector newVector = new Vector() ;
               Object o = set.get(j) ;
               // An IndexedCell is replaced by a new IndexedCell built from its value, so each
               // combination gets its own cell object. Other elements are added as they are.
               if (o instanceof IndexedCell)
                  newVector.addElement(new IndexedCell(((EditableCell) o)
                        .getValue())) ;
               else
                  newVector.addElement(o) ;
               currentCross.addElement(newVector) ;
            }
         }
         else
         {
            Vector nextCross = new Vector() ;
            for (int j = 0; j < currentCross.size(); j++)
            {
               for (int k = 0; k < set.size(); k++)
               {

                  // The clone is shallow, so earlier elements are shared with sibling
                  // combinations. Only the list itself is new, which lets each branch append its
                  // own element.
                  Vector newVector = (Vector) ((Vector) currentCross.get(j))
                        .clone() ;
                  Object o = set.get(k) ;
                  if (o instanceof IndexedCell)
                     newVector.addElement(new IndexedCell(((EditableCell) o)
                           .getValue())) ;
                  else
                     newVector.addElement(set.get(k)) ;

                  nextCross.addElement(newVector) ;
               }
            }
            currentCross = nextCross ;
         }
      }
      return currentCross ;
   }

   /**
    * Each matrix row, as returned by getUniqueRow, becomes one set, so every combination takes one
    * entry from every row.
    */
   public final static Vector crossProductOfRows(LatteMatrix p_matrix)
   {
      Vector sets = new Vector() ;
      for (int i = 0; i < p_matrix.getRowCount(); i++)
         sets.addElement(p_matrix.getUniqueRow(i)) ;
      return crossProduct(sets) ;
   }

   public final static Vector crossProductOfColumns(LatteMatrix p_matrix)
   {
      Vector sets = new Vector() ;
      for (int i = 0; i < p_matrix.getColumnCount(); i++)
         sets.addElement(p_matrix.getUniqueColumn(i)) ;
      return crossProduct(sets) ;
   }

   public final static void removeEmptyRows(LatteMatrix p_matrix,
         LatteMatrix p_originalMatrix)
   {
      boolean removeRow ;
      int rowCount = p_matrix.getRowCount() ;
      int colCount = p_matrix.getColumnCount() ;
      // A row counts as empty when each of its cells is null or an EditableCell whose value is
      // null.
      for (int i = 0; i < rowCount; i++)
      {
         removeRow = true ;
         for (int j = 0; j < colCount; j++)
         {
            Object cell = p_matrix.getElement(i, j) ;
            if (cell instanceof EditableCell)
            {
               if (((EditableCell) cell).getValue() != null)
               {
                  removeRow = false ;
                  break ;
               }
            }
            else if (cell != null)
            {
               removeRow = false ;
               break ;
            }
         }
         if (removeRow)
         {
            // The same index is removed from both matrices to keep them row-aligned. Decrementing
            // rowCount keeps the loop bound in range, and i-- re-checks the row that shifted into
            // this index.
            rowCount-- ;
            p_matrix.removeRow(i) ;
            p_originalMatrix.removeRow(i--) ;
         }
      }
   }

   public final static void removeEmptyColumns(LatteMatrix p_matrix,
         LatteMatrix p_originalMatrix)
   {
      boolean removeColumn ;
      int rowCount = p_matrix.getRowCount() ;
      int colCount = p_matrix.getColumnCount() ;
      for (int i = 0; i < colCount; i++)
      {
         removeColumn = true ;
         for (int j = 0; j < rowCount; j++)
         {
            Object cell = p_matrix.getElement(j, i) ;
            if (cell instanceof EditableCell)
            {
               if (((EditableCell) cell).getValue() != null)
               {
                  removeColumn = false ;
                  break ;
               }
            }
            else if (cell != null)
            {
               removeColumn = false ;
               break ;
            }
         }
         if (removeColumn)
         {
            // As with rows, this removal keeps both matrices column-aligned, and i-- revisits the
            // column that moved into place.
            colCount-- ;
            p_matrix.removeColumn(i) ;
            p_originalMatrix.removeColumn(i--) ;
         }
      }
   }

   /**
    * Every element is wrapped, null included, and the row and column counts are re-read on each
    * pass.
    */
   public final static void wrapCells(LatteMatrix p_matrix)
   {
      for (int i = 0; i < p_matrix.getRowCount(); i++)
      {
         for (int j = 0; j < p_matrix.getColumnCount(); j++)
         {
            Object cell = p_matrix.getElement(i, j) ;
            p_matrix.setElement(i, j, new IndexedCell(cell)) ;
         }
      }
   }

}
