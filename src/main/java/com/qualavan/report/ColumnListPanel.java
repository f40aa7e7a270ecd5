package com.qualavan.report;

import com.qualavan.db.Column;
import com.qualavan.db.DatabaseConnection;
import com.qualavan.query.QueryItemRenderer;
import com.qualavan.report.model.ColumnInfo;
import com.qualavan.util.VectorListModel;
import com.qualavan.util.chooser.JPaintField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class contains a list of columns. The columns can be re-ordered,
 * removed or added. A {@link ColumnTreePanel} is used to select the columns
 * to add to the list.
 */
public class ColumnListPanel extends JPanel
			     implements ActionListener, 
					ListDataListener,
				        ListSelectionListener{

	/** The panel for selecting columns displayed when the add button is pressed. */
	protected static ColumnTreePanel columnChooser = new ColumnTreePanel();

	/** Constants to reorder columns. */
	public static final int MOVE_UP = 1;
	public static final int MOVE_DOWN = 2;

	protected JComboBox modeCombo;
	protected JPaintField background;
	protected Insets buttonMargin = new Insets(0,0,0,0);

	protected JLabel titleLabel;
	protected JScrollPane listScroll;
	protected JList list;
	protected JButton addButton;
	protected JButton upButton;
	protected JButton downButton;
	protected JButton removeButton;
	
	protected boolean showBackground;
	protected boolean totalMode;

	/** The underlying data. */
	protected VectorListModel model = null;

	/** Construct a panel in totals mode. */
	public ColumnListPanel(){
		// Defaults to totals mode with no title label.
		this(true,null);
	}

	/**
	 * Construct a panel with the given mode and label.
	 * @param totalsMode	<code>true</code> if totals columns are to be displayed.
	 * @param label	the title for the list.
	 */
	public ColumnListPanel(boolean totalsMode,String label){
		super();
		totalMode = totalsMode;
		// The background field exists only outside totals mode and stays null otherwise, so every
		// use of it is guarded by showBackground.
		showBackground = !totalMode;

		//create the combobox for managing either groups or totals
		if( totalMode ){
			// The selected index is stored directly as the item's total or order value, so the
			// order of these entries must match those values.
			String list[] = new String[]{LABundle.getLAString(90),
						     LABundle.getLAString(91),
						     LABundle.getLAString(92),
						     LABundle.getLAString(93),
						     LABundle.getLAString(94),
						     LABundle.getLAString(95)};
			modeCombo = new JComboBox(list);
			// The index is set before the listener is added, so building the combo never reaches
			// actionPerformed while the list is still null.
			modeCombo.setSelectedIndex(0);
			modeCombo.addActionListener(this);
			modeCombo.setToolTipText(LABundle.getLAString(96));
		}
		else{
			String list[] = new String[]{LABundle.getLAString(78),
						     LABundle.getLAString(79),
						     LABundle.getLAString(80)};
			modeCombo = new JComboBox(list);
			modeCombo.setSelectedIndex(0);
			modeCombo.addActionListener(this);
			modeCombo.setToolTipText(LABundle.getLAString(97));
		}

		if( showBackground ){
			//the background color for the selected item
			background = new JPaintField();
			background.setTransparentEnabled(false);
			background.addActionListener(this);
		}

		//create the buttons
		addButton = createButton(LABundle.getLAString(98),"images/add.gif");
		upButton = createButton(LABundle.getLAString(99),"images/up.gif");
		downButton = createButton(LABundle.getLAString(100),"images/down.gif");
		removeButton = createButton(LABundle.getLAString(101),"images/remove.gif");

		//place the buttons in the button panel
		JPanel buttonPanel = new JPanel(new GridLayout(1,4));
		buttonPanel.add(addButton);
		buttonPanel.add(upButton);
		buttonPanel.add(downButton);
		buttonPanel.add(removeButton);

		//build the top panel with the title and buttons
		JPanel topPanel = new JPanel(new FlowLayout());
		if( label != null ){
			titleLabel = new JLabel(label);
			titleLabel.setForeground(Color.black);
			topPanel.add(titleLabel);
		}
		topPanel.add(Box.createHorizontalStrut(20));
		topPanel.add(buttonPanel);

		//build the bottom panel with the combobox and background options
		JPanel bottomPanel = new JPanel(new FlowLayout());
		bottomPanel.add(modeCombo);
		bottomPanel.add(Box.createHorizontalStrut(20));
		if( showBackground )
			bottomPanel.add(background);

		//create the list
		listScroll = new JScrollPane();
		listScroll.setBorder(new CompoundBorder(
				BorderFactory.createEmptyBorder(0,10,0,10),
				BorderFactory.createEtchedBorder()));
		listScroll.setPreferredSize(new Dimension(200,100));

		//add the components to the panel
		setLayout(new BorderLayout());
		add(topPanel,BorderLayout.NORTH);
		add(listScroll,BorderLayout.CENTER);
		add(bottomPanel,BorderLayout.SOUTH);

		//disable all of the controls until a selection is made
		setControlsEnabled(false);
	}

	/** Helper method to build each button. */
	private JButton createButton(String tip,String icon){
		Class cl = getClass();
		JButton but = new JButton(com.qualavan.util.SwingUtil.loadIconFrom(icon,cl));
		but.setToolTipText(tip);
		but.setMargin(buttonMargin);
		but.addActionListener(this);
		return but;
	}

	/** Helper method to enable/disable all of the buttons. */
	private void setControlsEnabled(boolean val){
		upButton.setEnabled(val);
		downButton.setEnabled(val);
		removeButton.setEnabled(val);
		modeCombo.setEnabled(val);
		if(showBackground)
			background.setEnabled(val);
	}

	/**********************************************************************/
	/*
	/* These are the implementations of the above interfaces.
	/*
	/**********************************************************************/

	/** Updates the fields in the panel to reflect the selected item. */
	public void valueChanged(ListSelectionEvent e){
		int mode = 0;
		Paint color = null;
		boolean ok = false;
		Object objs[] = list.getSelectedValues();
		if( (objs != null) && (objs.length == 1) ){
			Object o = list.getSelectedValue();
			if( o instanceof ColumnInfo ){
				ColumnInfo info = (ColumnInfo)o;
				if( totalMode )
					mode = info.getTotal();
				else
					mode = info.getOrder();
				color = info.getBackground();
				ok = true;
			}
		}

		// With no single ColumnInfo selected, the fields reset to index 0 and no paint. Setting
		// the index also fires the combo's action event, which re-enters actionPerformed for the
		// selected value. A stored mode outside the combo's range makes JComboBox throw
		// IllegalArgumentException.
		modeCombo.setSelectedIndex(mode);
		if( showBackground )
			background.setPaint(color);
		// Controls are enabled only when exactly one ColumnInfo is selected.
		setControlsEnabled(ok);
	}

	/* Select the newly added item. */
	public void intervalAdded(ListDataEvent e){
		// getIndex1 is the last row of the added interval, so the newest row becomes selected,
		// which in turn updates the fields through valueChanged.
		list.setSelectedIndex(e.getIndex1());
	}

	/* If the list is empty or there is no selection than disable the
		buttons. */
	public void intervalRemoved(ListDataEvent e){
		if( (model.size() == 0) || (list.getSelectedValues() == null) )
			setControlsEnabled(false);
	}

	public void contentsChanged(ListDataEvent e){}

	/** Handles the buttons, the mode combobox and the background field. */
	public void actionPerformed(ActionEvent e){
		Object src = e.getSource();
		if( src == addButton ){
			int val = JOptionPane.showConfirmDialog(this,
						columnChooser,
						LABundle.getLAString(102),
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.PLAIN_MESSAGE);
			if( val == JOptionPane.OK_OPTION ){
				Object o = columnChooser.getSelectedObject();
				if( o instanceof Column ){
					Column col = (Column)o;
					ColumnInfo info = new ColumnInfo(col);
					if( model.add(info) ){
						// This assumes the model appends new items at the end. Nothing scrolls
						// when add reports false.
						list.ensureIndexIsVisible(model.size() - 1);
						list.invalidate();
						list.repaint();
					}
				}
			}
		}
		else if( src == removeButton ){
			// Values are removed by object rather than by index, so rows shifting after each
			// removal do not affect the rest of the loop.
			if( list.getSelectedIndex() != -1 ){
				Object objs[] = list.getSelectedValues();
				for(int j=0;j<objs.length;j++){
					Object o = objs[j];
					model.remove(o);
					list.repaint();
				}
			}
		}
		else if( src == upButton )
			moveSelected(MOVE_UP);
		else if( src == downButton )
			moveSelected(MOVE_DOWN);
		else if( src == modeCombo ){
			Object o = list.getSelectedValue();
			if( (o != null) && (o instanceof ColumnInfo) ){
				ColumnInfo info = (ColumnInfo)o;
				if( totalMode )
					info.setTotal(modeCombo.getSelectedIndex());
				else
					info.setOrder(modeCombo.getSelectedIndex());
				// reload is what makes the list repaint the changed item.
				model.reload(info);
			}
		}
		else if( src == background ){
			Object o = list.getSelectedValue();
			if( (o != null) && (o instanceof ColumnInfo) ){
				ColumnInfo info = (ColumnInfo)o;
				info.setBackground(background.getPaint());
				model.reload(info);
			}
		}
	}

	/** Move the current selection one place in the given direction. */
	protected void moveSelected(int direction){
		Object objs[] = list.getSelectedValues();
		//only a single selected item can be moved
		if( (objs != null) && (objs.length == 1) ){
			Object obj = list.getSelectedValue();

			int index = list.getSelectedIndex();
			switch( direction ){
				case MOVE_UP:
					if( index > 0 ){
						// set returns the previous element, so two calls swap the rows. For
						// example, moving index 3 up puts obj at 2 and the old row 2 at 3. The
						// selection then follows to 2. The first row cannot move up and the last
						// cannot move down.
						Object displaced = model.set(index - 1,obj);
						model.set(index,displaced);
						list.setSelectedIndex(index - 1);
					}
					break;
				case MOVE_DOWN:
					if( index < (model.size() - 1) ){
						Object displaced = model.set(index + 1,obj);
						model.set(index,displaced);
						list.setSelectedIndex(index + 1);
					}
					break;
			}
		}
	}

	/** 
	 * Change the model this panel uses. A <code>null</code> model is replaced
	 * by a new empty one.
	 */
	public void setModel(VectorListModel m){
		// The panel stops listening to the old model so that model no longer drives this panel's
		// selection or buttons.
		if( model != null )
			model.removeListDataListener(this);
		model = m;
		if( model == null )
			model = new VectorListModel();
		model.addListDataListener(this);

		//make a new list that uses this model
		list = new JList((ListModel)model);
		if( totalMode )
			list.setCellRenderer(new QueryItemRenderer(QueryItemRenderer.MODE_TOTAL));
		else
			list.setCellRenderer(new QueryItemRenderer(QueryItemRenderer.MODE_ORDER));
		list.addListSelectionListener(this);

		listScroll.setViewportView(list);
	}

	/** Get the underlying model. */
	public VectorListModel getModel(){
		return model;
	}

	/**
	 * Use the given collection as the origin data. Makes a new instance of 
	 * {@link VectorListModel} to handle the data.
	 */
	public void setItems(List v){
		// This local shadows the field. The field changes only through setModel.
		VectorListModel model = new VectorListModel();
		if( v != null )
			model.addAll(v);
		setModel(model);
	}

	//returns a COPY of the groups/totals
	public ArrayList getItems(){
		// The returned list is separate from the model, so changing it does not alter the panel.
		ArrayList v = new ArrayList(getModel().size());
		v.addAll(getModel());
		return v;
	}

	/** Set the source table. */
	public void setSource(DatabaseConnection con){
		// The chooser is static, so this and the two setters below change the choices offered by
		// every ColumnListPanel.
		columnChooser.setTable(con);
	}

	public void setColumnVector(Vector v){
		columnChooser.setColumns(v);
	}

	public void setChoices(Vector v){
		columnChooser.addColumns(v);
	}
}
