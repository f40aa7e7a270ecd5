/*
 * Holds integer constants for form fields, banded by hundreds: the TYPE codes run from 101 to 107,
 * the KIND codes are 201 and 202, and the GROUP codes lie between 301 and 601. Implementing
 * classes, or code that imports them statically, can use them unqualified as interface constants.
 */
package com.qualavan.forms.gui;

/**
 * Type codes for form fields. The codes are plain integers and must be
 * unique.
 */
public interface DbTypeCodes {
	public static final int TYPE_STRING  =   101;

	public static final int TYPE_INT     =   102;

	public static final int TYPE_LONG    =   103;

	public static final int TYPE_DOUBLE  =   104;

	public static final int TYPE_BOOLEAN =   105;

	public static final int TYPE_DATE    =   106;

	public static final int TYPE_TIMESTAMP = 107;

	public static final int KIND_CHAR        = 201;

	public static final int KIND_CHAR_ARRAY  = 202;

	public static final int GROUP_301 = 301;
	
	public static final int GROUP_302 = 302;
	
	public static final int GROUP_303 = 303;
	
	public static final int GROUP_304 = 304;
	
	public static final int GROUP_401 = 401;
	
	public static final int GROUP_402 = 402;
	
	public static final int GROUP_403 = 403;
	
	public static final int GROUP_405 = 405;
	
	public static final int GROUP_406 = 406;
	
	public static final int GROUP_501 = 501;

	public static final int GROUP_601 = 601;


}
