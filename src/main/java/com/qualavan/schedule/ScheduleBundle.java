/*
 * A Configuration subclass whose setDefaults adds no defaults.
 */
package com.qualavan.schedule;

import com.qualavan.dialog.Configuration;

public class ScheduleBundle extends Configuration {

	public ScheduleBundle() {
		
	}
	
    @Override
    public void setDefaults() {
    	
	    
    }
}
