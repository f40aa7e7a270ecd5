package com.qualavan.component;

import com.qualavan.util.LatteOut;

import java.awt.Component;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer: the sorted column draws with the up or down button, every other column with
 * this button.
 */
public class SortButtonRenderer extends JButton implements TableCellRenderer {
	public static final int STATE_NONE = 0;
	public static final int STATE_UP = 1;
	public static final int STATE_DOWN = 2;

	/**
	 * -1 means no column is drawn pressed.
	 */
	protected int selectedColumn = -1;
	/**
	 * Maps Integer column to Integer state; toggleSort leaves at most one entry.
	 */
	protected Hashtable sortStates = new Hashtable();
	protected JButton upButton;
	protected JButton downButton;

  public SortButtonRenderer() {
    super();

		setHorizontalTextPosition(LEFT);
		setMargin(new Insets(0, 0, 0, 0));

		downButton = new JButton();
		downButton.setHorizontalTextPosition(LEFT);
		downButton.setMargin(new Insets(0, 0, 0, 0));
		downButton.setIcon(loadIcon("images/down.gif"));

		upButton = new JButton();
		upButton.setHorizontalTextPosition(LEFT);
		upButton.setMargin(new Insets(0, 0, 0, 0));
		upButton.setIcon(loadIcon("images/up.gif"));
  }

  public Component getTableCellRendererComponent(JTable table, Object value,
    boolean isSelected, boolean hasFocus, int row, int column) {

		JButton b = this;
		switch(getSortState(column)) {
			case STATE_UP: b = upButton; break;
			case STATE_DOWN: b = downButton;
			default:
		}
    // Pressed and armed are set together so the pressed look shows only on the selected column.
    boolean isPressed = (column == selectedColumn);
    // A null header value shows as empty text.
    b.setText((value ==null) ? "" : value.toString());
    b.getModel().setPressed(isPressed);
    b.getModel().setArmed(isPressed);
    return b;
  }

  public void setSelectedColumn(int col) {
    this.selectedColumn = col;
  }

	/**
	 * Negative columns are ignored. A column goes none to down, down to up, up to down; all other
	 * columns reset to none.
	 */
	public void toggleSort(int col) {
		if(col < 0)
			return;

		int state = getSortState(col);
		state = (state == STATE_DOWN) ? (STATE_UP) : (STATE_DOWN);
		sortStates.clear();
		sortStates.put(new Integer(col), new Integer(state));
	}

	/**
	 * Any stored value other than STATE_UP reads as STATE_DOWN.
	 */
	public int getSortState(int col) {
		Object result = sortStates.get(new Integer(col));
		if(result == null) {
			return STATE_NONE;
		} else if(((Integer)result).intValue() == STATE_UP) {
			return STATE_UP;
		} else {
			return STATE_DOWN;
		}
	}

	/**
	 * This method finds the first class, starting with our own and
	 * searching back through our superclasses, that can find the
	 * requested resource.
	 *
	 * @param path The path of the resource to be loaded.
	 * @return the class that finds the resource, or null if none does.
	 */
	protected Class findResourceClass(String path)
	{
		Class clazz = getClass();
		// A relative path resolves against each class's package, so walking up lets subclasses in
		// other packages still load these images.
		while(clazz.getResource(path) == null)
		{
			clazz = clazz.getSuperclass();
			if(clazz == null)
			{
				return null;
			}
		}
		return clazz;
	}

	/**
	 * Loads an Icon
	 *
	 * @return the icon, or null if the image can't be found
	 */
	protected ImageIcon loadIcon(String path)
	{
		// When no class finds the path the miss is logged and the button gets no icon.
		Class clazz = findResourceClass(path);
		if(clazz == null)
		{
			LatteOut.println("Can't find the image: " + path);
			return null;
		}
		return new ImageIcon(clazz.getResource(path));
	}
}
