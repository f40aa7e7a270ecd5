/*
 * Value object placing an item in a four-level hierarchy of line, class, subclass and type, each
 * level a name plus a code. It also carries an extra code, an active flag and a numeric index.
 * Every shorter constructor delegates to the eleven-argument one, so all field assignment happens
 * in one place. Setters allow each field to be changed afterwards.
 */
package com.teldelix.tools;

public class ItemClassification

{
	
	/**
	 * Set from itemClassificationID or setIndex; zero otherwise.
	 */
	private int index = 0;

	private String line = "";
	private String lineCode = "";
	
	private String className = "";
	private String classCode = "";
	private String subClassName = "";
	private String subClassCode = "";
	private String typeName = "";
	private String typeCode = "";
	
	private String extraCode = "";

	private boolean active = true;
	

	/**
	 * Leaves every string field as the empty string. The partial constructors instead fill the
	 * levels they are not given with a single space.
	 */
	public ItemClassification()
    { }



	
	/**
	 * Only the line is given. Class, subclass, type and extra code become " ", active is true and
	 * index is 0.
	 */
	public ItemClassification(String theLine, String theLineCode){
		
		this(theLine, theLineCode, " ", " ", " ", " ", " ", " "," ", true, 0); 
	}



	public ItemClassification(String theLine, String theLineCode, String theClass, String theClassCode){
		
		this(theLine, theLineCode, theClass, theClassCode, " ", " ", " ", " " , " ", true, 0); 
	}



	public ItemClassification(	String theLine, String theLineCode,
								String theClass, String theClassCode,
								String theSubClass, String theSubClassCode){
		
		this(theLine, theLineCode, theClass, theClassCode, theSubClass, theSubClassCode, " ", " ", " ", true, 0); 
	}



	/**
	 * All four levels are given. Active still defaults to true and index to 0, as in every shorter
	 * form.
	 */
	public ItemClassification(	String theLine, String theLineCode,
								String theClass, String theClassCode,
								String theSubClass, String theSubClassCode,
								String theType, String theTypeCode,
								String theExtraCode)
	{
		this(theLine, theLineCode,
				theClass, theClassCode,
				theSubClass, theSubClassCode,
				theType, theTypeCode,
				theExtraCode, true, 0);
	}



	public ItemClassification(	String theLine, String theLineCode,
								String theClass, String theClassCode,
								String theSubClass, String theSubClassCode,
								String theType, String theTypeCode,
								String theExtraCode, boolean isActive)
	{
		this(theLine, theLineCode,
				theClass, theClassCode,
				theSubClass, theSubClassCode,
				theType, theTypeCode,
				theExtraCode, isActive, 0);
	}
    


	/**
	 * Stores each argument as given, with no trimming or null checks, so a null stays null and
	 * prints as "null" in toString.
	 */
	public ItemClassification(	String theLine, String theLineCode,
								String theClass, String theClassCode,
								String theSubClass, String theSubClassCode,
								String theType, String theTypeCode,
								String theExtraCode,
								boolean isActive, int itemClassificationID )
     {

		line = theLine;
		lineCode = theLineCode;
		className = theClass;
		classCode = theClassCode;
		subClassName = theSubClass;
		subClassCode = theSubClassCode;
		typeName = theType;
		typeCode = theTypeCode;
		extraCode = theExtraCode;
		active = isActive;
		index = itemClassificationID;

    }
	


	/**
	 * Prints the four name and code pairs only. Because extraCode, active and index are left out,
	 * objects that differ only in those fields print alike.
	 */
	public String toString()
	{
		return new String(" \n[ theLine = " + line + " lineCode = " + lineCode + " theClass = " + className + " classCode = " + classCode +
						  " theSubClass = " + subClassName + " subClassCode = " + subClassCode +
						  " theType = " + typeName + " typeCode = " + typeCode + " ] " );
	}



	
	public String getLine()
	{ return line; }

	public void setLine(String inLine)
	{ line = inLine; }

	
	
	public String getClassName()
	{ return className; }

	public void setClassName(String inClassName)
	{ className = inClassName; }



	public String getSubClassName()
	{ return subClassName; }

	public void setSubClassName(String inSubClassName)
	{ subClassName = inSubClassName; }



	public String getTypeName()
	{ return typeName; }

	public void setTypeName(String inTypeName)
	{ typeName = inTypeName; }



	public String getLineCode()
	{ return lineCode; }

	public void setLineCode(String inLineCode)
	{ lineCode = inLineCode; }



	public String getClassCode()
	{ return classCode; }

	public void setClassCode(String inClassCode)
	{ classCode = inClassCode; }



	public String getSubClassCode()
	{ return subClassCode; }

	public void setSubClassCode(String inSubClassCode)
	{ subClassCode = inSubClassCode; }



	public String getTypeCode()
	{ return typeCode; }

	public void setTypeCode(String inTypeCode)
	{ typeCode = inTypeCode; }



	public String getExtraCode()
	{ return extraCode; }

	public void setExtraCode(String inExtraCode)
	{ extraCode = inExtraCode; }



	public boolean isActive()
	{ return active; }
	
	public void setActive(boolean inActive)
	{ active = inActive; }


	
	public void setIndex(int inIndex)
	{ index = inIndex; }


	
	public int getIndex()
	{ return index; }


}
