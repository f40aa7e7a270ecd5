/*
 * Acts as a header UI that sizes the header to one table row per header entry in the data model
 * and refreshes the viewport when column margins change.
 */
package com.qualavan.gridPlus.header;

import com.qualavan.gridPlus.model.ModelHolder;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

public class HeaderSizeListener extends AbstractHeaderUI
  implements TableColumnModelListener
{

  public Dimension getPreferredSize(JComponent c) {
    // Keeps the superclass width and sets height to header count times row height, e.g. 3 headers
    // at 16 px give 48; fireResize runs on every computation.
    Dimension ret = super.getPreferredSize(c);
    ret.height = ((ModelHolder)header.getTable().getModel()).getModel().getHeaders().size() * header.getTable().getRowHeight();
    fireResize(ret);
    return ret;
  } // getPreferredSize(JComponent c)

//-----------------------------------------------------------------------------
  public void columnAdded(TableColumnModelEvent e) {}
  public void columnRemoved(TableColumnModelEvent e) {}

  // sometimes the header needs to change if the width of a column changes.
  public void columnMarginChanged(ChangeEvent e) {
    // Margin events also arrive when column widths change, which may change the header's needed
    // size.
    updateViewportSize();
  } // columnMarginChanged(ChangeEvent e)

//-----------------------------------------------------------------------------
  public void columnMoved(TableColumnModelEvent e) {
  } // columnMoved(TableColumnModelEvent e)

//-----------------------------------------------------------------------------
  public void columnSelectionChanged(ListSelectionEvent e) {
  }

//-----------------------------------------------------------------------------
} // class HeaderSizeListener
