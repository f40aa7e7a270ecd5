package com.qualavan.ptComm;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * The KeyEventQueue class is an interface to intercept
 * raw keyboard events and redirect them to the communication keyboard
 * transfer facility while the keyboard download is in progress.
 */
class KeyEventQueue extends EventQueue	{

    private boolean enabled = false;
    /**
     * Both fields are set from the transfer thread and read during event dispatch.
     */
    private KeyListener listener = null;

    public void setListener(KeyListener newListener) {
	listener = newListener;
    }
    public KeyListener getListener() {
	return listener;
    }
    public void setEnabled(boolean state) {
	enabled = state;
    }
    public boolean isEnabled() {
	return enabled;
    }

    protected void dispatchEvent(AWTEvent event)	{
	// While enabled with a listener, every key event goes only to the listener and is never
	// dispatched, so focused components get no keystrokes. All other events, and every event while
	// disabled, dispatch normally.
	if (enabled && listener != null && event instanceof KeyEvent) {
	    KeyEvent keyEvent = (KeyEvent)event;
	    switch (keyEvent.getID())	{
    	    case KeyEvent.KEY_TYPED:
		listener.keyTyped(keyEvent);
		break;

    	    case KeyEvent.KEY_PRESSED:
    	        listener.keyPressed(keyEvent);
		break;

    	    case KeyEvent.KEY_RELEASED:
    	        listener.keyReleased(keyEvent);
		break;
	    }
    	}
	else	{
	    super.dispatchEvent(event);
	}
    }
}
