package com.qualavan.file;

import java.util.Hashtable;

/** An element of an 'XML file'.
 * @class Files
 */
public class XmlElement {

	/// Xml constant: type data.
	public static int START = 1;							 
	/// Xml constant: type data.
	public static int CHARS = 2;							 
	/// Xml constant: type data.
	public static int END = 3;								 
	/// Xml constant: type data.
	public static int INFO = 4;							 
	/// Xml constant: type data.
	public static int COMMENTS = 5;					 
	
	/// Xml class: attribute hash.
	Hashtable attributes = new Hashtable();					 
	/// Xml class: variable data.
	String value = null;										 
	/// Xml class: variable data.
	int type = 0;												 


	////////////////////////////////////////////////////////////////
	// Constructor.
	////////////////////////////////////////////////////////////////

	/** XmlElement constructor.
	 * @method XmlElement
	 */
	public XmlElement(int type, String value)
	{
		// For START and END the value is the tag name; for CHARS it is the text.
		this.type = type;
		this.value = value;
	}

	////////////////////////////////////////////////////////////////
	// Accessor method.
	////////////////////////////////////////////////////////////////

	/** setAttribute data.
	 * @method setAttribute
	 */
	public void setAttribute(String attribute, String value)
	{
		// Names are trimmed on both put and get, so " id" and "id" are the same key. A repeated
		// name keeps the last value, and Hashtable refuses a null value.
		attributes.put(attribute.trim(), value);
	}

	/** getAttribute data.
	 * @method getAttribute
	 */
	public String getAttribute(String attribute)
	{
		return (String)attributes.get(attribute.trim());
	}		

	/** getAttributes data.
	 * @method getAttributes
	 */
	public Hashtable getAttributes()
	{
		// This is the live table, so changes made by a caller alter this element.
		return attributes;
	}

	/** getType data.
	 * @method getType
	 */
	public int getType()
	{
		return type;
	}

	/** getValue data.
	 * @method getValue
	 */
	public String getValue()
	{
		return value;
	}

	/** toString data.
	 * @method toString
	 */
	public String toString()
	{
		String tempType = null;
		switch (type)
		{
			// Literal labels are used because START to COMMENTS are not final and so cannot be
			// case labels. An unknown type prints as null.
			case 1:
				tempType = "XML_START";
			break;
			case 2:
				tempType = "XML_CHARS";
			break;
			case 3:
				tempType = "XML_END";
			break;
			case 4:
				tempType = "XML_INFO";
			break;
			case 5:
				tempType = "XML_COMMENTS";
			break;
		}
		return "XMLElement: type = " + tempType + " value = " + value + " options = " + attributes;
	}
}
