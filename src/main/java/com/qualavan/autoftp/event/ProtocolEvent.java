package com.qualavan.autoftp.event;

import java.util.EventObject;

/**
 * Protocol event object.
 */
public class ProtocolEvent extends EventObject
{
	/**
	 * Types run from -1, so toString maps each one to bundle id type+2. For example ERROR gives id
	 * 1 and DATA gives id 5.
	 */
	public static final int ERROR = -1;
	public static final int MESSAGE = 0;
	public static final int COMMAND = 1;
	public static final int RESPONSE = 2;
	public static final int DATA = 3;

	/** Type of event.  */
	protected int type;

	/** Event value. */
	protected Object value;

    /**
     * Constructor.
     *
     * @param	source	source of event
     * @param	type	type of event
     * @param	arg1	object of event
     */
    public ProtocolEvent(Object source, int type, Object arg1)
    {
		super(source);
		this.type = type;
		value = arg1;
    }

    /**
     * Getter.
     *
     * @return	event value.
     */
    public Object getValue()
    {
    	return value;
	}

	/**
	 * Convert event to a String object.
	 * @return a string representation of this object's value.
	 */
	public String toString()
	{
		// Each known type puts its bundle label before the value. The value must be non-null here.
		switch (type)
		{
			case ERROR:
				return LABundle.getLAString(1) + value.toString();
			case MESSAGE:
				return LABundle.getLAString(2) + value.toString();
			case COMMAND:
				return LABundle.getLAString(3) + value.toString();
			case RESPONSE:
				return LABundle.getLAString(4) + value.toString();
			case DATA:
				return LABundle.getLAString(5) + value.toString();
		}
		// Any other type gives only the id 6 error text, with no value.
		return LABundle.getLAString(6);
	}

	/** Serial version number. */
	static final long serialVersionUID = 1;
}
