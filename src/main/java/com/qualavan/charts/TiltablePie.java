package com.qualavan.charts;

/**
 * An interface for pie charts that can be "tilted". 
 * 
 */
public interface TiltablePie extends Chart {

	/**
	 * Returns the share of the plot height that the tilted pie body takes.
	 * 
	 * @return tilt ratio
	 */
	public float getTiltRatio();
	
	/**
	 * Sets the share of the plot height that the tilted pie body takes.
	 * 
	 * @param ratio the tilt ratio
	 */
	public void setTiltRatio(float ratio);
}
