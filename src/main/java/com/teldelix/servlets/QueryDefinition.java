/*
 * Describes a catalog navigation path as an ordered list of levels, each holding a table URL, a
 * two-letter token and a localized name derived from that token. Entries are appended with
 * addEntry and read back by zero-based level, which returns null outside the filled range. The
 * type field records which catalog this path belongs to.
 */
package com.teldelix.servlets;

public class QueryDefinition {
	public static final int CATEGORY = 0;
	public static final int BRANDS = 1;
	public static final int COLLECTIONS = 2;
	public static final int SALEPRICES = 3;

	private int type = 0;
	private int size = 0;
	/**
	 * Fixed to eight levels; a ninth addEntry call throws ArrayIndexOutOfBoundsException.
	 */
	private String [][] entries = new String[8][3];
public QueryDefinition(int typeValue) {
	type = typeValue;
}
/**
 * Each of the nine recognized tokens maps to its own LABundle string. An unrecognized token is
 * still stored, with a null name. Entries fill in call order, so the first call becomes level 0.
 */
public void addEntry(String tableURL, String tokenStatement) {
	String typeDescription = null;

	if (tokenStatement.equals("br")) {typeDescription = LABundle.getLAString(2);}
	else if (tokenStatement.equals("co")) {typeDescription = LABundle.getLAString(3);}
	else if (tokenStatement.equals("ln")) {typeDescription = LABundle.getLAString(4);}
	else if (tokenStatement.equals("cl")) {typeDescription = LABundle.getLAString(5);}
	else if (tokenStatement.equals("sc")) {typeDescription = LABundle.getLAString(6);}
	else if (tokenStatement.equals("ty")) {typeDescription = LABundle.getLAString(7);}
	else if (tokenStatement.equals("dp")) {typeDescription = LABundle.getLAString(8);}
	else if (tokenStatement.equals("st")) {typeDescription = LABundle.getLAString(9);}
	else if (tokenStatement.equals("it")) {typeDescription = LABundle.getLAString(10);}
	entries[size][0] = tableURL;
	entries[size][1] = tokenStatement;
	entries[size][2] = typeDescription;
	size = size + 1;
}
public int getType() {
	return type;
}
public int getSize() {
	return size;
}
/**
 * Valid levels are 0 to size-1; for example, after two addEntry calls, level 2 returns null.
 */
public String getUrl(int level) {
	if ((level > -1) && (level < size)) {
		return entries[level][0];
	}
	return null;
}
public String getToken(int level) {
	if ((level > -1) && (level < size)) {
		return entries[level][1];
	}
	return null;
}
public String getName(int level) {
  if ((level > -1) && (level < size)) {
    return entries[level][2];
  }
  return null;
}
@Override
public String toString() {
	String message = null;
	// Only the four type constants get a header line; any other type leaves message null before
	// the level lines are appended.
	switch (type) {
		case CATEGORY: message = "CATEGORY [url, token, name]\n"; break;
		case BRANDS: message = "BRANDS [url, token, name]\n"; break;
		case COLLECTIONS: message = "COLLECTIONS [url, token, name]\n"; break;
		case SALEPRICES: message = "SALEPRICES [url, token, name]\n"; break;
	}
  for (int i = 0; i < size; i++) {
  	message = message + "[";
    for (int j = 0; j < entries[i].length; j++) {
      message = message + " " + entries[i][j] + " ";
    }
    message = message + "]\n";
  }
  return message;
}
}
