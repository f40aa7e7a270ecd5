/*
 * Edits a list of cross tab Tab objects in a property sheet, with background, full name and sort
 * for rows, or background, full name, total and caption in column mode. The header's add action
 * lets the user pick a field, builds a Tab for it with default settings and makes sure the owner's
 * query includes that column.
 */
package com.qualavan.report.crosstab;

import com.qualavan.db.Column;
import com.qualavan.design.editors.ColorEditor;
import com.qualavan.design.property.AddAction;
import com.qualavan.design.property.PropertyFieldDescriptor;
import com.qualavan.design.property.PropertySheet;
import com.qualavan.report.editors.SortTypeEditor;
import com.qualavan.report.editors.TotalTypeEditor;
import com.qualavan.util.VectorListModel;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import javax.swing.JOptionPane;

public class TabPropertySet extends PropertySheet {
	protected CrossTabOptionsPanel owner;
	protected boolean columnMode;
	protected VectorListModel tabList = null;
	
	public TabPropertySet(CrossTabOptionsPanel owner,
						  String title,
						  boolean columnMode) {
		super(false);
		this.owner = owner;
		this.columnMode = columnMode;
		
		setHeaderText(title);
		setStatusVisible(false);
		// The descriptor set is chosen only here; columnMode is not read again in this class.
		if (columnMode)
			setProperties(getTotalDescriptors());
		else
			setProperties(getBasicDescriptors());
		
		getHeader().addAction(new AddTabAction(this));
	}
	
	public PropertyDescriptor[] getBasicDescriptors() {
		PropertyDescriptor[] result = null;
		try {
			result = new PropertyDescriptor[] {
				new PropertyFieldDescriptor("background", Tab.class,
					LABundle.getLAString(35), LABundle.getLAString(36), true,
					ColorEditor.class, 4, true, null),
				new PropertyFieldDescriptor("fullName", Tab.class,
					"getFullName", null, LABundle.getLAString(37), LABundle.getLAString(38), false,
					null, 10, false, null),
				new PropertyFieldDescriptor("sort", Tab.class,
					LABundle.getLAString(39), LABundle.getLAString(40), true,
					SortTypeEditor.class, 10, true, null)
			};
		} catch (IntrospectionException ex) { }
		return result;
	}
	
	public PropertyDescriptor[] getTotalDescriptors() {
		PropertyDescriptor[] result = null;
		try {
			result = new PropertyDescriptor[] {
				new PropertyFieldDescriptor("background", Tab.class,
					LABundle.getLAString(35), LABundle.getLAString(36), true,
					ColorEditor.class, 4, true, null),
				new PropertyFieldDescriptor("fullName", Tab.class,
					"getFullName", null, LABundle.getLAString(37), LABundle.getLAString(38), false,
					null, 10, false, null),
				new PropertyFieldDescriptor("total", Tab.class,
					LABundle.getLAString(43), LABundle.getLAString(44), true,
					TotalTypeEditor.class, 10, false, null),
				new PropertyFieldDescriptor("caption", Tab.class,
					LABundle.getLAString(50), LABundle.getLAString(51), true, null, 10, false, null)
			};
		} catch (IntrospectionException ex) { }
		return result;
	}
	
	public void setTabList(VectorListModel list) {
		tabList = list;
		setObjects(list, true);
	}
	
	public VectorListModel getTabList() { return tabList; }
	
	class AddTabAction extends AddAction {
		public AddTabAction(PropertySheet panel) {
			super(panel);
		}
		
		@Override
		public Object newItem(PropertySheet e) {
			Tab tab = null;
			
			// The field chooser is a shared static component shown inside a confirmation dialog,
			// and its selection is read after OK.
			int result = JOptionPane.showConfirmDialog(TabPropertySet.this, CrossTabOptionsPanel.fieldLists,
				LABundle.getLAString(28), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
			
			if (result == JOptionPane.OK_OPTION) {
				Object o = CrossTabOptionsPanel.fieldLists.getSelectedObject();
				// Cancel, or a selection that is not a Column, returns null and leaves the query
				// alone.
				if (o instanceof Column) {
					Column col = (Column)o;
					tab = new Tab(col);
					// New tabs start with sort and total type 1, no background and totals shown.
					tab.setSort(1);
					tab.setTotal(1);
					tab.setBackground(null);
					tab.setShowTotal(true);
					addColumnToModel(col);
				}
			}
			
			return tab;
		}
		
		private void addColumnToModel(Column col) {
			try {
				// A failure to add the column only shows a warning; the tab is still returned.
				TabPropertySet.this.owner.getQuery().ensure(col);
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(TabPropertySet.this, LABundle.getLAString(47),
					LABundle.getLAString(48), JOptionPane.WARNING_MESSAGE);
			}
		}
	}
}
