package com.qualavan.report;

import com.qualavan.db.Column;
import com.qualavan.db.Parameter;
import com.qualavan.db.Query;
import com.qualavan.db.Table;
import com.qualavan.report.model.Formula;
import com.qualavan.report.model.Group;
import com.qualavan.report.model.Order;
import com.qualavan.report.model.Total;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * A JLabel implementation of {@link javax.swing.ListCellRenderer}. This renderer
 * paints classes used in the qualaVan application. These classes include:<br><br>
 * 1) {@link com.qualavan.db.Query}<br>
 * 2) {@link com.qualavan.db.Table}<br>
 * 3) {@link com.qualavan.db.Column}<br>
 * 4) {@link com.qualavan.report.model.Formula}<br>
 * 5) {@link com.qualavan.report.model.Total}<br>
 * 6) {@link com.qualavan.db.Parameter}<br>
 * 7) {@link com.qualavan.report.model.Group}<br><br>
 *
 * It is also able to strip a numeric prefix from any String object in the list if
 * <code>stripNumericPrefix</code> is set.
 */
public class ObjectCellRenderer extends JLabel implements ListCellRenderer{

	/** A separator that is rendered as itself. */
	public static final JSeparator separator = new JSeparator();

	//border used when the cell does not have the focus
	protected static Border emptyBorder = new EmptyBorder(1,1,1,1);

	/** true if an icon is to be shown for an object. */
	protected boolean iconVisible = true;

	/** Used to strip numeric prefixes from Strings. */
	protected boolean stripNumericPrefix = true;

	/** Construct a renderer. */
	public ObjectCellRenderer(){
		this(true,true);
	}

	/** 
	 * @param iconVisible	if an icon is to be shown for an object. 
	 */
	public ObjectCellRenderer(boolean iconVisible){
		this(iconVisible,true);
	}

	/** 
	 * @param iconVisible	if an icon is to be shown for an object. 
	 * @param stripNumericPrefix	Should numeric prefixes be removed from just strings.
	 */
	public ObjectCellRenderer(boolean iconVisible,
					boolean stripNumericPrefix){
		super();
		// JLabel is not opaque by default, and the selection background would not be painted
		// without this.
		setOpaque(true);
		setBorder(emptyBorder);
		setIconVisible(iconVisible);
		this.stripNumericPrefix = stripNumericPrefix;
	}

	/** @param val	If the icon is to be showed or not. */
	public void setIconVisible(boolean val){
		iconVisible = val;
	}

	/** Configure this renderer. */
	public Component getListCellRendererComponent(JList list, 
						      Object value,
						      int index,
						      boolean isSelected,
						      boolean cellHasFocus){
		// The shared separator is returned as its own cell component, without colors, font or
		// border.
		if( value == separator )
			return separator;

		if( isSelected ){
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		}
		else{
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}

		configure(list,value,index,isSelected,cellHasFocus);

		setEnabled(list.isEnabled());
		setFont(list.getFont());
		// The focused cell gets the look and feel's focus border. Other cells keep the 1-pixel
		// empty border so text does not shift.
		setBorder((cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : emptyBorder);

		return this;
	}

	/** This method does the rendering. */
	private void configure(JList list, Object value,
							int index, 
							boolean isSelected,
							boolean cellHasFocus){
		//special case since some caller may not have checked
		if( value == null ){
			setIcon(null);
			setText("");
			return;
		}
		
		if( value instanceof Query ){
			setIcon(com.qualavan.util.SwingUtil.loadIconFrom("images/query.gif",getClass()));
			setText(((Query)value).getName());
			return;
		}
		else if( value instanceof Table ){
			setIcon(com.qualavan.util.SwingUtil.loadIconFrom("images/table.gif",getClass()));
			setText(((Table )value).getAlias());
			return;
		}
		else if( value instanceof Column ){
			setIcon(com.qualavan.util.SwingUtil.loadIconFrom("images/column.gif",getClass()));
			setText(((Column)value).getAlias());
			return;
		}
		else if( value instanceof Formula ){
			setIcon(com.qualavan.util.SwingUtil.loadIconFrom("images/formula.gif",getClass()));
			//index -1 is the display area of a combobox
			if( index == -1 )
				setText(((Formula )value).getName());
			else
				setText(value.toString());
			return;
		}
		else if( value instanceof Total ){
			setIcon(com.qualavan.util.SwingUtil.loadIconFrom("images/total.gif",getClass()));
			setText(((Total)value).toString());
			return;
		}
		else if( value instanceof Parameter ){
			setIcon(com.qualavan.util.SwingUtil.loadIconFrom("images/parameter.gif",getClass()));
			setText(((Parameter )value).toString());
			return;
		}
		//groups get an icon for their sort direction and type
		else if( value instanceof Group ){
		   	Order o = ((Group)value).getOrder();
			// Order 1 picks the up icons and any other value the down icons. Order type 2 picks
			// the formula variants.
			if( o.getOrder() == 1 ){
				if( o.getOrderType() == 2 )
					setIcon(com.qualavan.util.SwingUtil.loadIconFrom("images/ascformula.gif",getClass()));
				else
					setIcon(com.qualavan.util.SwingUtil.loadIconFrom("images/arrowup.gif",getClass()));
			}
			else{
				if( o.getOrderType() == 2 )
					setIcon(com.qualavan.util.SwingUtil.loadIconFrom("images/descformula.gif",getClass()));
				else
					setIcon(com.qualavan.util.SwingUtil.loadIconFrom("images/arrowdown.gif",getClass()));
			}
		   	setText(((Group )value).toString());
			return;
		}
		//remove a leading digit from plain strings
		else if( stripNumericPrefix && (value instanceof String) ){
			String str = (String )value;
			// Only one leading digit is removed: "3Name" becomes "Name" and "12abc" becomes
			// "2abc". An empty string throws in substring, is caught, and falls through to
			// toString.
			try{
				//check for a numeric prefix
				Integer.parseInt(str.substring(0,1));

				//got here so it must have a prefix
				setIcon(null);
				setText(str.substring(1));
				return;
			}
			catch(Exception e){}
		}

		// no tricks worked so just show the raw object
		setIcon(null);
		setText(value.toString());
	}

	/** Use the displayed text as the tool tip. */
	@Override
	public String getToolTipText(MouseEvent event){
		// JList configures the renderer for the cell under the mouse before asking it for a
		// tooltip, so this returns that cell's text.
		return getText();
	}
}
