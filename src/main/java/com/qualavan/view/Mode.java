/*
 * Keeps one process-wide mode. Any value other than MODE_ON, including unknown integers, counts as
 * off for both isOn and isEnabled.
 */
package com.qualavan.view;

public class Mode {

	public static final int MODE_OFF = 0;
	public static final int MODE_ON = 1;

	private static int mode = MODE_ON;
	
	public static void setMode(int newMode) {
		mode = newMode;
	}
	
	public static int getMode() {
		return mode;
	}
	
	public static boolean isOn() {
		return mode==MODE_ON;
	}
	
	public static boolean isEnabled() {
		return mode==MODE_ON;
	}
	
}
