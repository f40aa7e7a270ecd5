package com.qualavan.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * GridBagHelper assists with adding to and managing GridBag layouts.
 *
 */
public class GridBagHelper {
	
	/**
	 * Adds a component to the container specified. The container must use a GridBagLayout.
	 * @param container the container where the component should be added
	 * @param component the component to add
	 * @param gridBagFill the fill value passed to the java.awt.GridBagConstraints fill property.
	 * @param anchorValue the anchor value passed to the java.awt.GridBagConstraints anchor property.
	 * @param gridx passed to java.awt.GridBagConstraints.
	 * @param gridy passed to java.awt.GridBagConstraints.
	 * @param gridWidth passed to java.awt.GridBagConstraints.
	 * @param gridHeight passed to java.awt.GridBagConstraints.
	 * @param weightx passed to java.awt.GridBagConstraints.
	 * @param weighty passed to java.awt.GridBagConstraints.
	 */
	public static void addToGrid(Container container, JComponent component, int gridBagFill, int anchorValue,
	                             int gridx, int gridy, int gridWidth, int gridHeight, double weightx, double weighty) {
		// The container must already use a GridBagLayout, or this cast throws ClassCastException.
		GridBagLayout gbl = (GridBagLayout)container.getLayout();
			GridBagConstraints gbc = new GridBagConstraints();
			
			gbc.fill    = gridBagFill;
			gbc.anchor  = anchorValue;
			gbc.gridx    = gridx;
			gbc.gridy    = gridy;
			gbc.gridwidth = gridWidth;
			gbc.gridheight= gridHeight;
			gbc.weightx   = weightx;
			gbc.weighty   = weighty;
			// Every component gets a fixed 2-pixel margin on all four sides.
			gbc.insets  = new Insets(2,2,2,2);
			// Constraints are registered before add so the layout has them when the component
			// arrives.
			gbl.setConstraints(component, gbc);
			container.add(component);
	}
	
	
	/**
	 * Adds a component to the container specified. The container must use a GridBagLayout; 
	 * default insets, anchoring, and filling are supplied.
	 * @param container the container where the component should be added
	 * @param component the component to add
	 * @param gridx passed to java.awt.GridBagConstraints.
	 * @param gridy passed to java.awt.GridBagConstraints.
	 * @param gridWidth passed to java.awt.GridBagConstraints.
	 * @param gridHeight passed to java.awt.GridBagConstraints.
	 */
	public static void addToGridDefault(Container container, JComponent component,
                                      int gridx, int gridy, int gridWidth, int gridHeight) {
		// Zero weights give this component no extra space, and HORIZONTAL fill stretches only its
		// width within its cell.
		addToGrid(container, component, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, gridx, gridy, gridWidth, gridHeight, 0.0D, 0.0D);
	}
	

	
	/**
	 * Matches the sizes of a container's components to the largest one.
	 * @param container the container where the matching is done on the components
	 * @param dimension which dimension to match: 1 for both, 2 for width, 3 for height
	 */
	public static void matchSizes(Container container, int dimension) {
		// Sizes are current getSize values, which stay 0 until the container has been laid out.
		int maxWidth = 0;
		int maxHeight = 0;
		int componentCount = container.getComponentCount();
		for(int i = 0; i < componentCount; i++) {
			Component component = container.getComponent(i);
			Dimension componentSize = component.getSize();
			if(componentSize.width > maxWidth)
				maxWidth = componentSize.width;
			if(componentSize.height > maxHeight)
				maxHeight = componentSize.height;
		}

		Dimension superSize = new Dimension(maxWidth, maxHeight);
		for(int i = 0; i < componentCount; i++) {
			Component component = container.getComponent(i);

			// 1 applies both branches below; values other than 1, 2 or 3 change nothing.
			if(dimension == 2 || dimension == 1) {
				// setSize changes only the current bounds, and a later layout pass may reset them.
				component.setSize(superSize.width, component.getSize().height);
			}
			if(dimension == 3 || dimension == 1) {
				component.setSize(component.getSize().width, superSize.height);
			}
		}

	}

	
}
