package com.teldelix.tools;

/**
 * Pairs a minimum and maximum day count with an id. The bounds are stored as given and are not
 * checked for order.
 */
public class DaysRange 
{
	protected int minDays = 0;
	protected int maxDays = 0;
	protected int	id = 0;
	
	public DaysRange(int minDays, int maxDays, int id)
	{
		this.minDays = minDays;
		this.maxDays = maxDays;
		this.id = id;
	}

	/**
	* @see java.lang.Object#toString()
	*/
	public String toString()
	{
		// The leading newline puts each range on its own line when several are printed together.
		return new String("\n[minDays = " + minDays + " maxDays = " + maxDays + " Id = " + id + "]");
	}

	/**
	* Returns the minDays.
	* @return int
	*/
	public int getMinDays()
	{
		return minDays;
	}

	/**
	* Returns the maxDays.
	* @return int
	*/
	public int getMaxDays()
	{
		return maxDays;
	}

	/**
	* Returns the id.
	* @return int
	*/
	public int getId()
	{
		return id;
	}
}
