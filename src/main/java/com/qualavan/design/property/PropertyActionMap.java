/*
 * Fills the inherited actions map with the move-up, move-down, remove and customizer actions, each
 * built on the same PropertySheet; the toolbar asks the sheet for actions by these keys.
 */
package com.qualavan.design.property;

import com.qualavan.design.action.ActionRegistry2;

public class PropertyActionMap extends ActionRegistry2 {
	
	public static final String MOVE_UP = "move_up";
	public static final String MOVE_DOWN = "move_down";
	public static final String REMOVE = "remove";
	public static final String CUSTOMIZER = "customizer";
	
	public PropertyActionMap(PropertySheet propertySheet) {
		actions.put(MOVE_UP, new MoveUpAction(propertySheet));
		actions.put(MOVE_DOWN, new MoveDownAction(propertySheet));
		actions.put(REMOVE, new RemoveAction(propertySheet));
		actions.put(CUSTOMIZER, new CustomizerAction(propertySheet));
	}
	
}
