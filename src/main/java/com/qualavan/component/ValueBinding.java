package com.qualavan.component;

import com.qualavan.util.Value;

import java.awt.Color;

import javax.swing.event.ChangeListener;

/**
 * This interface is for use by components to bind display
 * properties to a Value object.
 *
 * @see  Value
 */
public interface ValueBinding extends ChangeListener {
    //used by value components
    public static final Color background = Color.white;
    /**
     * Shared colors: the plain pair is used while idle, and the focus pair while a component has
     * focus.
     */
    public static final Color foreground = Color.black;
    public static final Color focusBackground = Color.yellow.brighter();
    public static final Color focusForeground = Color.black;
    //used by the value text area
    public static final Color invalidColor = Color.red.brighter();
    public static final Color selectedTextColor = Color.white;

    /**
     * pushToValue copies the component's state into the bound Value and returns false if nothing
     * was written. pullFromValue does the reverse.
     */
    public void bindValue(Value v);
    public Value getBoundValue();
    public boolean pushToValue();
    public void pullFromValue();
}
