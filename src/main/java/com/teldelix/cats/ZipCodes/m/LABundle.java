/*
 * Serves the zip code catalog's display strings by index from a table loaded once through
 * ResourceBundle, using the locale from getDefaultLocale. Both getLAString methods return column 1
 * of row i. One falls back to the caller's default, and the other falls back to an error marker.
 */
package com.teldelix.cats.ZipCodes.m;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

public class LABundle extends ContentsBundle
{

    public static String packageName="com.teldelix.cats.ZipCodes.m.";
    private static LABundle bundle;

    // Returns the localized string at index i, or def when it is missing or empty.
    public static String getLAString( String def, int i)
    {
      String rtn = def;

	     // Indexes of zero or less and indexes at or past the table length fall back; for example,
	     // with 11 rows, i = 11 returns def.
	     if ( i > 0 )
	     {
	       if ( bundle.getContents().length > i )
	       {
	           if ( ((String)bundle.getContents()[i][1]).length() > 0 )
	           {
	               rtn = (String)bundle.getContents()[i][1];
	           }
	       }
	     }
	     return rtn;
    }

    public static String getLAString( int i )
    {
	      // Suffix (1) marks an empty entry, (2) an index past the end and (3) an index of zero or
	      // less; for example, i = 0 gives "LAString:ERROR(3)".
	      String rtn = "LAString:ERROR";

	     if ( i > 0 )
	     {
	       if ( bundle.getContents().length > i )
	       {
	           if ( ((String)bundle.getContents()[i][1]).length() > 0 )
	           {
	               rtn = (String)bundle.getContents()[i][1];
	           }
	           else
	           {
	             rtn = rtn + "(1)";
	           }
	       }
	       else
	       {
	         rtn = rtn + "(2)";
	       }
	     }
	     else
	     {
	       rtn = rtn + "(3)";
	     }

	     return rtn;

    }

    static
    {
      bundle = (LABundle)ResourceBundle.getBundle(packageName+"LABundle", getDefaultLocale() );
    }

    /**
     * Entries are matched only by position, because the key column is never read, so every
     * language table must keep this order.
     */
    private Object[][] defaultContents =
    {
	{ "","Zero not used",},
	{ "","Zip Codes Catalog"},
	{ "","Zip Code",},
	{ "","City:",},
	{ "","City this Zip Code belongs to",},
	{ "","Area Code:",},
	{ "","Area Code for this Zip Code",},
	{ "","Tax Type",},
	{ "","Tax Zone",},
	{ "","City",},
	{ "","Area Code",},
    };




    @Override
    protected Object[][] getContents()
    {
	  return defaultContents;
    }


}
