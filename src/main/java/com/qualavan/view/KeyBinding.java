package com.qualavan.view;

import javax.swing.Action;

/**
 * Pairs an action with the key code and modifier mask that fire it. MenuPanel.bindKeys registers
 * each binding for the window holding the panel.
 */
public class KeyBinding {

    protected Action action;
    protected int keyCode;
    protected int modifiers;

    public KeyBinding(Action action, int keyCode, int modifiers) {
        this.action = action;
        this.keyCode = keyCode;
        this.modifiers = modifiers;
    }

    public Action getAction() { return action; }

    public int getKeyCode() { return keyCode; }

    public int getModifiers() { return modifiers; }
}
