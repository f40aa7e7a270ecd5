/*
 * A titled toggle button sits above a fixed-size scrolling list that displays a SortableListModel.
 * Each click on the button flips the model's sort direction and swaps the arrow icon between the
 * two loaded images. The icons are loaded as classpath resources, found by walking up from the
 * runtime class to its superclasses. Both constructors set target and toggleButton before calling
 * build, because build reads both of them.
 */
package com.qualavan.component;

import com.qualavan.util.LatteOut;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

////////////////////////////////////////////////////////////////////////////////
//
// ExpandablePanel
//
////////////////////////////////////////////////////////////////////////////////
//
public class ExpandablePanel extends JPanel implements ActionListener
{
	private ImageIcon upIcon;
	private ImageIcon downIcon;
	// The sort direction; the icons only show it, as either may be null.
	private boolean descending = false;

	/**
	 * The model is shared with the JList, so any reordering the model does shows in the list
	 * directly; this panel only ever calls setDescending on it.
	 */
	private SortableListModel 	target;
	private JScrollPane 		scrollPane;
	private JButton 			toggleButton;
	private JList 				list;

	////////////////////////////////////////////////////////////////////////////
	//
	// ExpandablePanel
	//
	//
	public ExpandablePanel(String title)
	{
		// This constructor creates a fresh empty model; the other constructor lets the caller
		// share an existing one, reachable later through getTarget.
		target = new SortableListModel();
		toggleButton = new JButton(title);
		build();
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// ExpandablePanel
	//
	//
	public ExpandablePanel(SortableListModel slm, String title)
	{
		target = slm;
		toggleButton = new JButton(title);
		build();
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// build
	//
	//
	private void build()
	{
		upIcon = loadIcon("images/up.gif");
		downIcon = loadIcon("images/down.gif");

		// The button starts on the down icon to match descending being false.
		toggleButton.setIcon(downIcon);
		toggleButton.setFocusPainted(false);
		toggleButton.addActionListener(this);
		toggleButton.setMargin(new Insets(0,0,0,0));
		toggleButton.setHorizontalTextPosition(SwingConstants.LEFT);

		list  = new JList(target);
		// The preferred, minimum and maximum sizes are all set to 280 by 130, so GridBagLayout can
		// neither stretch nor shrink the list.
		Dimension listDimension = new Dimension(280,130);

		scrollPane = new JScrollPane(list);
		scrollPane.setPreferredSize(listDimension);
		scrollPane.setMinimumSize(listDimension);
		scrollPane.setMaximumSize(listDimension);

		// Layout the components using GridBagConstraints
		GridBagConstraints gbc = new GridBagConstraints();
		// REMAINDER ends the row after each component, so the button and the scroll pane are
		// stacked vertically, and BOTH widens each one to fill its cell.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;

		setLayout(new GridBagLayout());
		add(toggleButton, gbc);
		add(scrollPane, gbc);
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// setListSize
	//
	//
	public void setListSize (Dimension listDimension)
	{
		// All three sizes are replaced, as in build, so the list keeps exactly this size under
		// GridBagLayout.
		scrollPane.setPreferredSize(listDimension);
		scrollPane.setMinimumSize(listDimension);
		scrollPane.setMaximumSize(listDimension);
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// getTarget
	//
	//
	public SortableListModel getTarget()
	{
		return target;
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// getList
	//
	//
	public JList getList()
	{
		return list;
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// actionPerformed
	//
	// Handle clicks on the toggle button by flipping the arrow icon and the
	// sort direction.
	//
	public void actionPerformed(ActionEvent e)
	{
		// Selection indices are positions in the list, so they are cleared before the model
		// reorders; otherwise they would mark different items.
		list.clearSelection();

		// Up means descending. The button starts on the down icon.
		if (descending)
		{
			descending = false;
			toggleButton.setIcon(downIcon);
			target.setDescending(false);
		}
		else
		{
			descending = true;
			toggleButton.setIcon(upIcon);
			target.setDescending(true);
		}
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// findResourceClass
	//
	//
	protected Class findResourceClass(String name)
	{
		// The search starts at the runtime class and climbs the superclass chain, so a subclass in
		// another package still finds images that sit next to an ancestor class.
		Class location = this.getClass();
		boolean foundClass = ( location.getResource(name) != null);

		while ((foundClass == false) && (location != null))
		{
			location = location.getSuperclass();
			foundClass = (location != null) && ( location.getResource(name) != null);
		}

		// Returns null when no class up to and including Object resolves the name.
		return ((foundClass == false) ? null : location);
	}

	////////////////////////////////////////////////////////////////////////////
	//
	// loadIcon
	//
	//
	protected ImageIcon loadIcon(String path)
	{
		Class location = findResourceClass(path);

		// A missing image is logged and yields null rather than an exception, so the button just
		// shows its title without an icon.
		if (location == null)
		{
			LatteOut.println("Can't find the image: " + path);
			return (null);
		}

		// The resource is known to resolve here, because findResourceClass already tested it on
		// this class.
		return (new ImageIcon(location.getResource(path)));
	}
}
