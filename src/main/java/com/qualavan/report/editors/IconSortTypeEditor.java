/*
 * A property editor for a column sort type held as an int and shown as one of three arrow icons.
 * setValue stores the int, using ascending for any non-number, and fires a change event;
 * paintValue draws the icon for the current value. The custom editor is a combo box listing the
 * same icons as none, up, down, and its selected index is passed back through setValue. setAsText
 * maps the three localized labels from LABundle to the Column constants.
 */
package com.qualavan.report.editors;

import com.qualavan.db.Column;
import com.qualavan.util.SwingUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;

public class IconSortTypeEditor implements PropertyEditor{
	/**
	 * Looked up at class load from the bundle LABundle has loaded. In the base table, keys 1, 27
	 * and 28 read NONE, ASCENDING and DESCENDING.
	 */
	public static final String PROP_ORIGINAL_SORT = LABundle.getLAString(1);
	public static final String PROP_ASCENDING_SORT = LABundle.getLAString(27);
	public static final String PROP_DESCENDING_SORT = LABundle.getLAString(28);
	
	private static ImageIcon upIcon = null;
	private static ImageIcon downIcon = null;
	private static ImageIcon noneIcon = null;
	private static boolean iconsLoaded = false;
	
	private PropertyChangeSupport changeSupport = null;
	// 0 = original order, 1 = ascending, 2 = descending
	private int sortType = Column.ASCENDING_SORT;
	
	public IconSortTypeEditor() {
		super();
		loadIcons();
		changeSupport = new PropertyChangeSupport(this);
	}
	
	/**
	 * The icons are static and loaded once, on the first construction; iconsLoaded keeps later
	 * instances from loading them again.
	 */
	private void loadIcons()
	{
		if(!iconsLoaded)
		{
			upIcon = SwingUtil.loadIconFrom("../images/arrowup.gif", this.getClass());
			downIcon = SwingUtil.loadIconFrom("../images/arrowdown.gif", this.getClass());
			noneIcon = SwingUtil.loadIconFrom("../images/none.gif", this.getClass());
			iconsLoaded = true;
		}
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getValue()
	 */
	public Object getValue() {
		return new Integer(sortType);
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#setValue(java.lang.Object)
	 */
	public void setValue(Object value) {
		// For example, a Long 2 selects descending, while null or a String falls back to
		// ascending.
		if(value instanceof Number)
			sortType = ((Number)value).intValue();
		else
			sortType = Column.ASCENDING_SORT;
		// The event has an empty name and null values, so listeners learn only that something
		// changed and must call getValue. With both values null, PropertyChangeSupport still
		// fires.
		changeSupport.firePropertyChange("", null, null);
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getAsText()
	 */
	public String getAsText() {
		return null;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#setAsText(java.lang.String)
	 */
	public void setAsText(String text) {
		// Null text throws NullPointerException. Unmatched text leaves the value unchanged and
		// fires no event.
		if(text.equals(PROP_ORIGINAL_SORT))
			setValue(new Integer(Column.ORIGINAL_SORT));
		else if(text.equals(PROP_ASCENDING_SORT))
			setValue(new Integer(Column.ASCENDING_SORT));
		else if(text.equals(PROP_DESCENDING_SORT))
			setValue(new Integer(Column.DESCENDING_SORT));
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getJavaInitializationString()
	 */
	public String getJavaInitializationString() {
		return "???";
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getTags()
	 */
	public String[] getTags() {
		return null;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#isPaintable()
	 */
	public boolean isPaintable() {
		return true;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#paintValue(java.awt.Graphics, java.awt.Rectangle)
	 */
	public void paintValue(Graphics g, Rectangle r) {
		 Image i = null;
		 // Any value other than the three constants leaves i null, so nothing is drawn.
		 switch(sortType)
		 {
			case Column.ORIGINAL_SORT:
				i = noneIcon.getImage();
				break;
			case Column.ASCENDING_SORT:	
				i = upIcon.getImage();
				break;
			case Column.DESCENDING_SORT:	
				i = downIcon.getImage();
				break;
		 }
		 if(i != null)
			g.drawImage(i, r.x, r.y, null);
	}

	public boolean supportsCustomEditor()
	{
		return true;
	}
	
	public Component getCustomEditor()
	{
		// A new combo box is built on each request and preselected to the editor's current value.
		return new SortTypeComboBox();
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}
	
	class SortTypeComboBox extends JComboBox
	{
		public SortTypeComboBox()
		{
			super();
			this.addItem(noneIcon);
			this.addItem(upIcon);
			this.addItem(downIcon);
			// The selection is set before the action listener is added, so the initial selection
			// does not call back into setValue.
			this.setSortType(sortType);
			this.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// getSortType returns the combo index itself, so this depends on the sort
					// constants matching positions 0 to 2 in the order the icons were added.
					IconSortTypeEditor.this.setValue(new Integer(getSortType()));
				}
			});
			// Registered on the combo box itself, so it runs on the combo's own bound-property
			// changes, not the editor's, and re-selects the editor's current sortType.
			this.addPropertyChangeListener(new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent evt)
				{
					setSortType(sortType);
				}
			});
		}
		
		public void setSortType(int i)
		{
			switch(i)
			{
				case Column.ORIGINAL_SORT:
					setSelectedIndex(0);
					break;
				case Column.ASCENDING_SORT:
					setSelectedIndex(1);
					break;
				case Column.DESCENDING_SORT:
					setSelectedIndex(2);
					break;
				default:
					// An unknown sort value clears the selection.
					setSelectedIndex(-1);
					break;
			}
		}
		
		public int getSortType()
		{
			int r = getSelectedIndex();
			// With nothing selected, this reports 1, the ascending position, which matches the
			// editor's default value.
			if(r == -1)
				r = 1;
			return r;
		}
	}
}
