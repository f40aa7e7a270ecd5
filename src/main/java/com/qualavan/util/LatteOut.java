/*
 * Sends printed values to two places: the console, only while com.qualavan.view.Mode.isEnabled()
 * returns true, and each EventHandler in a static listener list shared by all callers, each
 * receiving a ValueEvent that wraps the value.
 */
package com.qualavan.util;

import com.qualavan.util.event.EventHandler;
import com.qualavan.util.event.ValueEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LatteOut {

	protected static List listeners = new ArrayList();

	public static void println(){
		println("");
	}

	public static void println(boolean value){
		println(new Boolean(value).toString());
	}

	public static void println(int value){
		println(new Integer(value).toString());
	}

	/**
	 * The boolean, int and no-argument overloads end here, passing a String.
	 */
	public static void println(Object obj){
		if(com.qualavan.view.Mode.isEnabled())
			System.out.println(obj.toString()); //$NON-NLS-1$
		publish(obj);
	}

	public static void addPrintLnListener(EventHandler listener) {
		listeners.add(listener);
	}

	public void removePrintLnListener(
		EventHandler listener) {
		listeners.remove(listener);
	}

	protected static void publish(Object obj){
		dispatchEvent(new ValueEvent(obj));
	}

	/**
	 * Handlers run on the caller's thread, in the order they were added.
	 */
	protected static void dispatchEvent(ValueEvent event) {
		Iterator iter = listeners.iterator();
		while (iter.hasNext()) {
			EventHandler listener = (EventHandler) iter.next();
			listener.handle(event);
		}
	}

}
