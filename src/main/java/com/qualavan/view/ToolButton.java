/*
 * A JButton that reports itself as not focus traversable. Its constructors are package-private, so
 * only this package creates it.
 */
package com.qualavan.view;

import javax.swing.Icon;
import javax.swing.JButton;

public class ToolButton extends JButton {

    ToolButton() { super(); }
    ToolButton(String text) { super(text); }
    ToolButton(Icon icon) { super(icon); }
    ToolButton(String text, Icon icon) { super(text, icon); }
    
    public boolean isFocusTraversable() {
		return false;
    }

}
