package com.qualavan.query;

/*
 * This interface is for copying objects travrsed with the hierachy
 *
 */
public interface Copier
{
	/**
	 * Returns copy of o
	 * @param o Object to copy from
	 * @return Copy of o
	 */
	public Object copy(Object o);
}
