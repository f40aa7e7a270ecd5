package com.teldelix.cats.XSecurity.m;

/**
 * Used to store substitute English language strings that are meant to be
 * substituted for substitute language Strings.
 **/
public class XSecurityLABundle_ja extends LABundle
{
//	Alternate language equivalents

private Object entries[][] =
{
	{ "", "Zero not used" }, // 0
	{ "", "Zero not used" }, // 1
	{ "", "XSecurityカタログ" }, // 2 XSecurity Catalog
};

// Identifies a group of language strings - makes the use of same
// Straightforward within the application

@Override
protected Object[][] getContents()
{
	// Holds the same three rows as LABundle_ja, and the title must stay at index 2, as in the base
	// table.
	return entries;
}
}
