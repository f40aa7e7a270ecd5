package com.qualavan.design.action;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Base of the action registries: a table of ToolbarActions keyed by name.
 * Subclasses fill the actions table in their constructors.
 */
public class ActionRegistry2 {

  protected Hashtable actions = new Hashtable();

  public ActionRegistry2() {
  }

  /**
   * Get a registered action.
   * @param key the name the action was registered under
   * @return the action, or null if none is registered under key
   */
  public ToolbarAction getAction(Object key) {
    return (ToolbarAction)actions.get( key );
  }

  /**
   * Get the names of all registered actions.
   */
  public Enumeration keys() {
    return actions.keys();
  }
}
