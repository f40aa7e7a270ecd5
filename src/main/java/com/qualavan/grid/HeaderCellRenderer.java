/*
 * Paints every cell through one shared JLabel built at construction, so the renderer itself is
 * never what gets drawn. The constructors differ only in styling: a plain colored label, or a
 * label copying a table header's look. labelFor is the protected field inherited from JLabel, used
 * here to hold that label.
 */
package com.qualavan.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

class HeaderCellRenderer extends DefaultTableCellRenderer {
    /**
     * Plain variant: black 12-point Dialog text on the given color, with no border.
     */
    public HeaderCellRenderer(Color color) 
		{
			JLabel label = new JLabel();
			label.setOpaque(true);
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setForeground(Color.black);
			label.setBackground(color);
			label.setFont(new Font("Dialog",0,12));
			labelFor = label;
		}

    /**
     * Copies the header's foreground, background and font and the look-and-feel header cell
     * border, so cells look like column headers.
     */
    public HeaderCellRenderer(JTableHeader JHeader) 
		{
			JLabel label = new JLabel();
			label.setOpaque(true);
			label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setForeground(JHeader.getForeground());
			label.setBackground(JHeader.getBackground());
			label.setFont(JHeader.getFont());
			labelFor = label;
		}

    /**
     * Same as the header variant, but with the given background.
     */
    public HeaderCellRenderer(JTableHeader JHeader, Color color) 
		{
			JLabel label = new JLabel();
			label.setOpaque(true);
			label.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setForeground(JHeader.getForeground());
			label.setBackground(color);
			label.setFont(JHeader.getFont());
			labelFor = label;
		}

    /**
     * Selection and focus are ignored, so cells never show a highlight; a null value shows as
     * empty text.
     */
    public Component getTableCellRendererComponent(
    JTable table, Object value, 
    boolean isSelected, boolean hasFocus, int row, int column) {
			((JLabel)labelFor).setText( (value == null) ? "" : value.toString() );
			return labelFor;
    }
}
