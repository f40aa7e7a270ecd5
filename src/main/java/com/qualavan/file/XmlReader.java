package com.qualavan.file;

/** An abstraction of 'XML file' persistent storage.
 * @class Files
 */
public class XmlReader extends TextFile {

	/// XmlAttribute: variable
	String line = null;													
	/// XmlAttribute: variable
	String name = null;													
	/// XmlAttribute: variable
	String value = null;												
	/// XmlAttribute: index
	int pos = -1;														
	/// XmlAttribute: index
	int quote = 0;														
	/// XmlAttribute: index
	int closeIndex = 0;													
	/// XmlAttribute: variable
	int scratch1 = 0;													
	/// XmlAttribute: index
	int spaceIndex = 0;													
	/// XmlAttribute: variable
	int scratch2 = 0;													
	/// XmlAttribute: index
	int ltIndex = 0;													
	/// XmlAttribute: index
	int equalsIndex = 0;												
	/// XmlAttribute: variable
	int length = 0;														
	/// XmlAttribute: variable
	boolean inTag = false;												

	////////////////////////////////////////////////////////////////
	// Constructor.
	////////////////////////////////////////////////////////////////

	/** XmlReader constructor.
	 * @method XmlReader
	 */
	public XmlReader(String path, boolean write)
	{
		super(path, write);
	}

	////////////////////////////////////////////////////////////////
	// Accessor method.
	////////////////////////////////////////////////////////////////

	/** @method readElement
	 */
	public XmlElement readElement()
	{
		// Each call returns one START, END or CHARS element, or null once the file is exhausted.
		// Parsing works line by line: pos is the cursor into line, and -1 means the next call
		// reads a fresh line.
		XmlElement temp = null;
		String scratch = null;
		for (;;)
		{
			// A cursor past the end of the line marks that line as used up.
			if (line != null && pos != -1 && pos >= line.length())
			{
				pos = -1;
			}
			// readNextLine also moves pos to the first non-space character.
			if ((line == null || pos == -1) && readNextLine() == false)
			{
				return temp;
			}
			inTag = false;
			if (line.substring(pos,pos+1).equals("<"))
			{
				// The end tag's name runs from "</" to the next ">". Anything after it on the same
				// line is skipped because pos becomes -1.
				if (line.substring(pos+1,pos+2).equals("/"))
				{
				   //</title>
					temp = new XmlElement(XmlElement.END,line.substring(pos+2,line.indexOf(">",pos+1)));									
					pos = -1;
					break;
				}
              	 else if (line.substring(pos+1,pos+2).equals("?"))
              	 {
								// <?XML version="1.0" encoding="ISO-8859-1" ?>
								pos = -1;
								// Processing instructions and "<!" lines are skipped up to the
								// line end.
								continue;
              	 }
              	 else if (line.substring(pos+1,pos+2).equals("!"))
              	 {
								// <! ... >
								pos = -1;
								continue;
              	 }
				else
				{
					//<text>My Text</text>
					spaceIndex = line.indexOf(" ",pos);
					closeIndex = line.indexOf(">",pos);
					// A ">" before any space means there are no attributes. For example "<title>"
					// gives START "title".
					if (closeIndex < spaceIndex || spaceIndex == -1)
					{
						//&&&&&&&&&&&&&&&&&&&&&&&&
						//&  no attributes  
						//&&&&&&&&&&&&&&&&&&&&&&&&
						temp = new XmlElement(XmlElement.START,line.substring(pos+1,closeIndex));
						pos = closeIndex + 1;
						break;
					}
					else
					{
						//&&&&&&&&&&&&&&&&&&&&&&&&
						//&  attributes  
						//&&&&&&&&&&&&&&&&&&&&&&&&
						//parse the attributes of the line into temp.
						temp = new XmlElement(XmlElement.START,line.substring(pos+1,spaceIndex));
						// Each attribute name runs up to the next "=". Its value is then taken
						// quoted, space-delimited, or up to ">".
						pos = spaceIndex + 1;
						for (;;)
						{
							name = line.substring(pos,line.indexOf("=",pos));
							pos = line.indexOf("=",pos) + 1;
							
							equalsIndex = line.indexOf("=",pos);
							spaceIndex = line.indexOf(" ",pos);
							closeIndex = line.indexOf(">",pos);
							ltIndex = line.indexOf("<",pos);
							quote = line.indexOf("\"",pos);
							// A quote before the next space marks a quoted value, which ends at
							// the matching quote. For example a="x y" sets a to x y.
							if (spaceIndex > quote && quote != -1)
							{
								//every thing inside quote
								value = line.substring(quote,line.indexOf("\"",quote+1) + 1);
								temp.setAttribute(name,stripQuotes(value));
								pos = line.indexOf("\"",quote+1) + 1;
							}
							else if (spaceIndex <= closeIndex && spaceIndex != -1)
							{
								//if date=4 blah
								if (spaceIndex == -1)
								{
									value = line.substring(spaceIndex+1,line.length());
									temp.setAttribute(name,stripQuotes(value));
									pos = -1;
									break;
								}
								else
								{
									value = line.substring(pos,line.indexOf(" ",pos));
									temp.setAttribute(name,stripQuotes(value));
									pos = line.indexOf(" ",pos);
									continue;
								}
								//no quote
							}
							else
							{
								//there are none
								value = line.substring(pos,line.indexOf(">",pos));
								temp.setAttribute(name,stripQuotes(value));
								// An ltIndex of -1 also takes this branch; the cursor moves past
								// the ">".
								if (ltIndex < line.length()-1)
								{
									//past the angle close
									pos = closeIndex + 1;
									break;
								}
								else
								{
									//done
									break;
								}
							}
							
							// Attribute parsing stops when no "=" comes before the next ">". The
							// cursor then moves past that ">".
							if (line.indexOf(">",pos)<line.indexOf("=",pos) || line.indexOf("=",pos) == -1)
							{
								//line terminated
								pos = line.indexOf(">",pos) + 1;
								break;
							}
						}
						break;
					}
				}
			}
			else
			{
				//read value
				length = line.length();
				// The text runs to the next "<" on the line. For example "My Text</text>" gives
				// CHARS "My Text", with pos left on "<".
				ltIndex = line.indexOf("<",pos+1);
				if (ltIndex < length && ltIndex != -1)
				{
					temp = new XmlElement(XmlElement.CHARS,line.substring(pos,ltIndex));
					pos = ltIndex;
					break;
				}
				else
				{
					//there is no more carats, value = the rest of the line
					temp = new XmlElement(XmlElement.CHARS,line.substring(pos,line.length()));
					pos = -1;
					break;
				}
			}
		}
		return temp;																   
	}

	////////////////////////////////////////////////////////////////
	// Internal accessors.
	////////////////////////////////////////////////////////////////

	/** @method readNextLine
	 */
	boolean readNextLine()
	{						
		// Empty lines and lines of only spaces are skipped. At end of file this returns false and line is null.
		do
		{
			line = readLine();
			if (line == null)
			{
				return false;
			}
		} while (line.replace(" ", "").length() == 0);
		pos = -1;
		// Only ' ' counts as leading space here; tabs are not skipped.
		do
		{
			pos++;
		} while (line.substring(pos,pos+1).equals(" "));
				  			
		return true;
	}

	/** @method stripQuotes
	 */
	String stripQuotes(String value)
	{				  
		// Removes a leading quote, then a trailing "/", then a trailing quote. For example "x"/
		// becomes x. The value must be non-empty.
		if (value.substring(0,1).equals("\""))
		{
			value = value.substring(1,value.length());
		}

		if (value.substring(value.length()-1,value.length()).equals("/"))
		{
			value = value.substring(0,value.length()-1);
		}				 

		if (value.substring(value.length()-1,value.length()).equals("\""))
		{
			value = value.substring(0,value.length()-1);
		}

		return value;
	}
}
