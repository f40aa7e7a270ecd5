/*
 * Renders a property-sheet cell in one of two ways: the PropertyEditor paints the value into a
 * reused ValuePanel, or a reused JLabel shows the property's optional icon and the editor's text.
 * Value cells first push the cell value into the editor. When editable, column 0 shows the display
 * name in panel colours and column 1 shows the value; when not editable, every column is rendered
 * as the value. paintCell then picks the border and colours, and makes the component opaque only
 * when it must paint its own background.
 */
package com.qualavan.design.property;

import com.qualavan.util.SwingUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;

/**
  Renders the name (column 0) and the value of a property
  in the property sheet.
  */
public class PropertyCellRenderer implements javax.swing.table.TableCellRenderer {

	/** Padding used for columns. */
	protected static Border emptyBorder = new EmptyBorder(1,1,1,1); 
	/** The border paint used to show a row is selected. */
	protected static Border focusBorder = new SoftBevelBorder(1);
	
	/**
	 * Set by updateText and read straight after it, so each call overwrites the previous cell's
	 * text.
	 */
	protected String text = null;
	/** The component used to render text cells. */
	protected JLabel label = new JLabel();
	/**
	 * One panel serves every paintable cell; it paints whatever value the editor holds at paint
	 * time.
	 */
	protected ValuePanel valuePanel = new ValuePanel();

	protected PropertyDescriptor descriptor;
	protected PropertyEditor editor;
	protected boolean paintable = false;
	protected boolean editable = true;
	  
	public PropertyCellRenderer(PropertyDescriptor descriptor, PropertyEditor editor) {
		if (descriptor == null || editor == null)
			throw new IllegalArgumentException();
	
		this.descriptor = descriptor;
		this.editor = editor;
		if (editor.isPaintable())
			paintable = true;
	}

	public void setEditable(boolean isEditable) {
		editable = isEditable;
	}

	public java.awt.Component getTableCellRendererComponent(JTable table, 
											Object value,               
											boolean isSelected,         
											boolean hasFocus,           
											int row, int column) {
		// Paint path: the editor is paintable and the cell is a value cell, which is column 1 when
		// editable and any column when not.
		if ((paintable) && 
		    ((editable && column == 1) || !editable)) {
			if (editor != null) {
                // This is a reference comparison, so an equal but distinct value is set again; if
                // setValue throws, the trace is printed and the editor keeps its previous value.
                if (editor.getValue() != value) {
                    try {
                        editor.setValue(value);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } 
            }
            paintCell(valuePanel, table, value, isSelected, hasFocus, row, column);
            return valuePanel;
		}
		
		// get the icon string
        String resName = (String)descriptor.getValue("icon");
        if(resName != null) {
            ImageIcon icon = SwingUtil.loadIconFrom(resName, getClass());
            label.setIcon(icon);
        }
        else {
            label.setIcon(null);
        }
        
        updateText(value, row, column);

    	label.setFont(table.getFont());
    	label.setText(text);
	
		paintCell(label, table, value, isSelected, hasFocus, row, column);
		return label;
	}

    private void paintCell(JComponent comp, JTable table, Object value, 
                           boolean isSelected, boolean hasFocus, int row, int column) {
        if (editable && column == 0) {
            comp.setForeground(table.getForeground());
            comp.setBackground(UIManager.getColor("Panel.background"));
        
            if (isSelected) {
                comp.setBorder(focusBorder);
            }
            else {
                comp.setBorder(emptyBorder);
            }
        }
		else {
			// Selection colours need both selection and focus; a selected cell without focus looks
			// unselected.
			if (isSelected && hasFocus) {
    			comp.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
    	        comp.setForeground(table.getSelectionForeground());
        		comp.setBackground(table.getSelectionBackground());
        	}
        	else {
    			comp.setBorder(emptyBorder);
        		comp.setForeground(table.getForeground());
    			comp.setBackground(table.getBackground());
			}
		}			

		Color back = comp.getBackground();
		// A background equal to an opaque table's background lets the table paint it, so the
		// component turns transparent; the selection background differs, so a selected cell stays
		// opaque.
		boolean colorMatch = (back != null) && ( back.equals(table.getBackground()) ) && table.isOpaque();
		comp.setOpaque(!colorMatch);
    }

    private void updateText(Object value, int row, int column) {
        if (editable && column == 0) {
            text = descriptor.getDisplayName();
        }
        else {
            if (editor != null) {
                if (editor.getValue() != value) {
                    try {
                        editor.setValue(value);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } 
            }

            if (paintable) {
                text = null;
            }
            else {
                try {
                    text = editor.getAsText();
                }
                catch (Exception ex) {
                    text = null;
                }
                // A null text, a thrown exception or the literal text null in any case all show as
                // an empty cell.
                if (text == null || text.equalsIgnoreCase("null"))
                    text = "";
            }
        }
    }

	/**
	  * The ValuePanel class paints a property value on a JTable.
	  */
	private class ValuePanel extends JPanel {
		public ValuePanel() {
			super();
			setDoubleBuffered(false);
			setOpaque(true);
		}

		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			Insets b = getInsets();
			Dimension size = this.getSize();
			// This is the area inside the border: a 100x20 panel with a 1-pixel inset on each side
			// gives (1, 1, 98, 18).
			Rectangle r = new Rectangle(b.left, b.top, size.width - b.left - b.right,
										size.height - (b.top) - (b.bottom));
			editor.paintValue(g,r);
		}
	}										

	} // end of PropertyCellRenderer class
